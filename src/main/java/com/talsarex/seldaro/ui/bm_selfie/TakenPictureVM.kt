/*
 * Shows a captured picture and stores it on the device, with the work done off the main thread.
 * loadBitmap fetches the bitmap by its URL through BitmapStorage on the io scheduler and delivers
 * it or an error on the main thread. storeImage does the same for saving, and it drives the
 * progress flag and the save label. Results, errors and action requests go out as Consumable
 * LiveData events, so each is handled once. The disposables collected from every subscription are
 * dropped in onCleared.
 */
package com.talsarex.seldaro.ui.bm_selfie

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.bindField as observableProps
import app.resources4.BR
import app.resources4.StringResources
import app.viewmodel2.NotifyingViewModel
import com.talsarex.seldaro.ui.SeldaRoVM
import app.data.network.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.strings2.ResourceProvider
import com.talsarex.seldaro.util.Consumable
import com.talsarex.seldaro.util.BitmapStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TakenPictureVM @Inject constructor(app : Application, private val bitmapStorage : BitmapStorage, private val resourcesDelegate : ResourceProvider) : NotifyingViewModel(app) {
    private val application = app
    /**
     * One-shot requests for the activity-level SeldaRoVM to act on, such as store or share.
     */
    private val actions = MutableLiveData<Consumable<SeldaRoVM.Action>>()
    private val bitmapResult = MutableLiveData<Consumable<Bitmap>>()
    private val storedFlag = MutableLiveData<Consumable<Boolean>>()
    private val errorEvents = MutableLiveData<Consumable<ErrorMapper>>()
    /**
     * Holds the load and store subscriptions so that onCleared can dispose of any still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set back to false by each successful load and set to true only after a store succeeds.
     */
    var imageSaved = false

    /**
     * Set to true on any failed load or store. No shown code sets it back to false.
     */
    var storeFailed = false

    /**
     * A bound property registered under BR.progressVisible. It is true only while storeImage is
     * running.
     */
    var progressVisible: Boolean by this.observableProps(false, BR.progressVisible)

    /**
     * Starts as the save label and becomes the stored label after a successful store. The next
     * successful load puts the save label back.
     */
    var storeStateText: String by this.observableProps(resourcesDelegate.getString(StringResources.save), BR.storeStateText)

    override fun onCleared() {
        // Disposing here stops pending callbacks from writing to LiveData after the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    fun getBitmapResult(): LiveData<Consumable<Bitmap>> = bitmapResult
    fun getActions(): LiveData<Consumable<SeldaRoVM.Action>> = actions
    fun getStoredFlag(): LiveData<Consumable<Boolean>> = storedFlag
    fun getErrorEvents(): LiveData<Consumable<ErrorMapper>> = errorEvents

    /**
     * Fetches on the io scheduler and handles the result on the main thread, where LiveData.value
     * may be set directly.
     */
    fun loadBitmap(imageUrlFromArgs : String) {
        val disposable = bitmapStorage.fetchBitmap(imageUrlFromArgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    bitmap?.let {
                        // The save state is reset before the bitmap is posted, so observers of the
                        // new picture already see it as unsaved.
                        imageSaved = false

                        storeStateText = (resourcesDelegate.getString(StringResources.save))

                        bitmapResult.value = Consumable(it)
                    } ?: run {
                        storeFailed = true
                        errorEvents.value = Consumable(
                            ErrorMapper.CustomText(
                                StringResources.error_store_beauty_mirror_image_title,
                                StringResources.beauty_mirror_image_processing_error
                            )
                        )
                    }
                }, {
                    storeFailed = true
                    errorEvents.value = Consumable(
                        ErrorMapper.CustomText(
                            StringResources.error_store_beauty_mirror_image_title,
                            StringResources.beauty_mirror_image_processing_error
                        )
                    )
                })
        disposable.addTo(disposables)
    }

    fun requestStore() {
        // Only emits the request. The actual save happens when storeImage is called with the image
        // URL.
        actions.value = Consumable(SeldaRoVM.Action.STORE_SELFIE)
    }

    fun dismissError() {

    }

    fun requestShare() {
        actions.value = Consumable(SeldaRoVM.Action.SHARE_SELFIE)
    }

    fun storeImage(imageUrlFromArgs : String) {
        // Turned off once the store finishes, whether it succeeds or fails.
        progressVisible = true

        // The outcome is mapped to one of three results: a non-null value means stored, a null
        // value shows the free-space error, and a thrown error shows the processing error.
        val disposable = bitmapStorage.storeImage(imageUrlFromArgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    if (success != null) {
                        // Observers are told of the success before the label switches to the
                        // stored text.
                        storedFlag.value = Consumable(true)
                        imageSaved = true
                        progressVisible = false
                        storeStateText = resourcesDelegate.getString(StringResources.beauty_mirror_stored_selfie)
                    } else {
                        storeFailed = true
                        progressVisible = false
                        errorEvents.value = Consumable(
                                ErrorMapper.CustomText(
                                        StringResources.error_store_beauty_mirror_image_title,
                                        StringResources.beauty_mirror_selfie_free_space_error
                                )
                        )
                    }
                }, {
                    storeFailed = true
                    progressVisible = false
                    errorEvents.value = Consumable(
                            ErrorMapper.CustomText(
                                    StringResources.error_store_beauty_mirror_image_title,
                                    StringResources.beauty_mirror_image_processing_error
                            )
                    )
                })
        disposable.addTo(disposables)
    }
}
