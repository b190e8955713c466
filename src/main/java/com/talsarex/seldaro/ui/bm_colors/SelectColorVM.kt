/*
 * Loads makeup categories, category colors and color products from the SeldaRo repository and
 * turns each Rx emission into LiveData for the UI. Each load resets the shared resource loader,
 * prepends a loading signal, applies the loader's transformer and observes on the main thread
 * before adding its subscription to the base class disposables. loadAllColors and
 * loadColorsForCategory go through dispatchResource, whose SUCCESS branch reaches handleSuccess
 * and sorts data by type. updateColor handles statuses inline and writes the title and colors into
 * the shared repository.
 */
package com.talsarex.seldaro.ui.bm_colors

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.CategoryColors
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategories
import app.render.SeldaRoDataRepository
import app.render.SharedDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.data.network.ErrorMapper as ResourceError
import app.data.network.ResourceStatus
import app.event.ColorListState

@HiltViewModel
class SelectColorVM @Inject constructor(
    application: Application,
    private val seldaRoDataRepository: SeldaRoDataRepository,
    private val sharedDataRepository: SharedDataRepository
) : BaseColorVM(
    application,
    seldaRoDataRepository,
    sharedDataRepository
) {


    private val categoriesLiveData = MutableLiveData<ColorListState>()
    private val productLiveData = MutableLiveData<ColorListState>()

    /**
     * Clears subscriptions before the view model is destroyed, so no callback writes LiveData
     * afterwards.
     */
    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }


    override fun sharedRepository(): SharedDataRepository {
        return sharedDataRepository
    }

    /**
     * Example: a CategoryColors result becomes a list of ColorItem in mutableColors. A null or
     * unrecognized payload throws; inside subscribeBy's onNext, RxJava passes that exception to
     * onError, which posts it as an error.
     */
    override fun handleSuccess(data: Any?) {
        progressVisible = false
        when (data) {
            is MakeUpCategories -> categoriesLiveData.value = ColorListState(data)
            is CategoryColors -> postColors(data)
            is Product -> productLiveData.value = ColorListState(data)
            else -> throw RuntimeException("Handle Success Case went wrong")


        }

    }

    /**
     * clear disposes the current subscriptions but keeps the container usable, unlike dispose, so
     * later loads can still add to it.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    fun seldaRoRepository(): SeldaRoDataRepository {
        return seldaRoDataRepository
    }

    val categories: LiveData<ColorListState>
        get() = categoriesLiveData

    fun loadColorsForCategory(category: String) {
        resourceLoader.reset()
        val source =
            seldaRoDataRepository
                .getCategoryColors(category)
                .startWith(loadingSignal)
                .compose(resourceLoader.getTransformer())
                .observeOn(AndroidSchedulers.mainThread())

        // colorsLoaded is set on every emission, whatever its status.
        source.subscribeBy(
            onNext = { this@SelectColorVM.dispatchResource(it)
                colorsLoaded = true},
            onError = { this@SelectColorVM.postError(ResourceError.fromThrowable(it)) }
        ).addTo(disposables)
    }

    fun loadAllColors() {
        resourceLoader.reset()
        // The upstream subscription happens on the io scheduler, while results are delivered on
        // the main thread.
        val source =
            seldaRoDataRepository
                .makeUpCategories
                .startWith(loadingSignal)
                .compose(resourceLoader.getTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        source.subscribeBy(
            onNext = { this@SelectColorVM.dispatchResource(it) },
            onError = { this@SelectColorVM.postError(ResourceError.fromThrowable(it)) }
        ).addTo(disposables)
    }

    /**
     * Colors without a code are dropped; for example, three colors with one null code yield two
     * ColorItem entries.
     */
    fun postColors(colors: CategoryColors) {
        val colorList = colors
            .colors
            .mapNotNull {
                it.code?.let { code -> ColorItem(code) }
            }
        mutableColors.value = ColorListState(colorList)
    }

    fun getProductLiveData(): LiveData<ColorListState> {
        return productLiveData
    }


    /**
     * id and color select the products; title is stored only when the SUCCESS data is non-null.
     */
    fun updateColor(id: String, title: String, color: String) {
        resourceLoader.reset()
        val source =
            seldaRoDataRepository.getColorProducts(id, color)
                .startWith(loadingSignal)
                .compose(resourceLoader.getTransformer())
                .observeOn(AndroidSchedulers.mainThread())

        source.subscribeBy(
            onNext = {
                when (it.status){
                    ResourceStatus.LOADING-> showProgress()
                    ResourceStatus.ERROR -> postError(it.error)
                    // Stores the title before the colors in the shared repository; a null payload
                    // only hides progress.
                    ResourceStatus.SUCCESS -> {
                        progressVisible = false
                        it.data?.let {
                            sharedRepository().setTitle(title)
                            sharedRepository().colors = it
                        }
                    }
                }
            },
            onError = { this@SelectColorVM.postError(ResourceError.fromThrowable(it)) }
        ).addTo(disposables)

    }
}
