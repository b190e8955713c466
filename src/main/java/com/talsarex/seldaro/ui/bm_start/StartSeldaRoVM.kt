/*
 * Loads looks from SeldaRoDataRepository with RxJava, doing the work on the io scheduler and
 * handing results to the main thread, where Resource states become the progress flag, the look
 * name and error events. observeLookList is the main path: it resets the store, starts the stream
 * with a loading item, and turns to fetchLookList when the failure is NoConnection, whether it
 * comes as a stream error or as an error resource. start subscribes to the store's error stream.
 * Every subscription joins one CompositeDisposable, which onCleared clears.
 */
package com.talsarex.seldaro.ui.bm_start

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ColorListState
import app.prefs.bindField
import app.render.SeldaRoDataRepository
import app.render.SharedDataRepository
import app.resources4.BR
import app.data.network.ErrorMapper
import app.data.network.LookListStore
import app.data.network.Resource
import app.data.network.ResourceStatus
import app.viewmodel2.NotifyingViewModel
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

@HiltViewModel
class StartSeldaRoVM @Inject constructor(
    application: Application,
    private val seldaRoDataRepository: SeldaRoDataRepository,
    private val sharedDataRepository: SharedDataRepository
) : NotifyingViewModel(application) {

    /**
     * Shared by observeLookList (reset and transformer), loadLookList (errorSubject) and
     * clearLookRequests (triggerRetry).
     */
    private val lookListStore = LookListStore()
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from the composite so that loadLookList can tell whether the error subscription
     * is still live.
     */
    private var errorDisposable: Disposable? = null

    private val events = MutableLiveData<ColorListState>()

    // binding fields.
    var progressVisible: Boolean by bindField(false, BR.progressVisible)
        private set

    var lookName: String by bindField("", BR.lookName)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun fetchLookList() {
        seldaRoDataRepository.lookResponse
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onError(ErrorMapper.fromThrowable(it)) },
                onNext = { evaluateLookListResponse(it) }
            )
            .addTo(disposables)
    }

    fun start() {
        loadLookList()
    }

    // The store emits its errors as items of this stream.
    private fun loadLookList() {
        // A live subscription makes repeated start calls do nothing; a null or disposed one, for
        // example after onCleared cleared the composite, lets it subscribe again.
        if (errorDisposable?.isDisposed == false) return
        errorDisposable = lookListStore.errorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onError(ErrorMapper.fromThrowable(it)) }.addTo(disposables)
    }

    /**
     * The progress flag is hidden even when the mapper is null, but then no event is posted.
     */
    private fun onError(e: ErrorMapper?) {
        progressVisible = false
        e?.also {
            events.value = ColorListState(it)
        }
    }

    private fun showLoading() {
        progressVisible = true
    }

    fun showLook(look: Look?) {
        progressVisible = false
        if (look != null) {
            // A null title keeps the previous lookName, yet the look is still saved.
            look.title?.run {
                lookName = this
            }
            sharedDataRepository.saveLook(look)
        }
    }

    fun evaluateLookResponse(f: Resource<*>) {
        when (f.status) {
            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> onError(f.error)
            // SUCCESS data must be a Look or null; any other type throws ClassCastException here.
            ResourceStatus.SUCCESS -> showLook(f.data as Look?)
        }
    }

    fun evaluateLookListResponse(f: Resource<*>) {
        when (f.status) {
            ResourceStatus.LOADING -> showLoading()
            ResourceStatus.ERROR -> {
                onError(f.error)
            }
            // Only the first look is shown; a null or empty list calls showLook(null), which only
            // hides progress.
            ResourceStatus.SUCCESS -> showLook((f.data as LookResponse?)?.looks?.firstOrNull())
        }
    }

    private fun loadingResource(): Observable<Resource<Nothing>> = Observable.just(Resource.loading())

    fun isNetworkErrorResource(f: Resource<*>): Boolean =
        f is Resource.ErrorResource && f.error is ErrorMapper.NoConnection

    fun observeLookList() {
        // Reset runs before the new subscription, so it does not cut across the stream built
        // below.
        lookListStore.reset()
        val fetchError = seldaRoDataRepository
            .look
            .subscribeOn(Schedulers.io())
            .startWith(loadingResource())
            .compose(lookListStore.getTransformer())
            .observeOn(AndroidSchedulers.mainThread())
        fetchError
            .subscribeBy(
                onError = {
                    val e = ErrorMapper.fromThrowable(it)
                    if (e is ErrorMapper.NoConnection) {
                        // A NoConnection failure falls back to the lookResponse stream instead of
                        // posting an error.
                        fetchLookList()
                    } else {
                        onError(e)
                    }
                },
                onNext = {
                    if (isNetworkErrorResource(it)) {
                        fetchLookList()
                    } else {
                        evaluateLookResponse(it)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Read-only view of events for observers.
     */
    val events2: LiveData<ColorListState>
        get() = events

    fun clearLookRequests() {
        // Only hands off to the store; this view model does not subscribe again here.
        lookListStore.triggerRetry()
    }
}
