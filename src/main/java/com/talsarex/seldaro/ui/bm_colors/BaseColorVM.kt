/*
 * Provides shared loading, error and progress handling for color-selection view models built on Rx
 * streams of Resource values. Subclasses feed each emitted Resource into dispatchResource, which
 * shows progress on LOADING, routes ERROR to postError and hands SUCCESS data to their
 * handleSuccess. Errors also arrive from the resource loader's error subject, which is subscribed
 * once at construction. Both paths end in errorLiveData and hide progress. Subscriptions are
 * collected in disposables for subclasses to clear.
 */
package com.talsarex.seldaro.ui.bm_colors

import android.app.Application
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.bindField as observableBinding
import app.render.SeldaRoDataRepository
import app.render.SharedDataRepository
import app.resources4.BR
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.data.network.LookListStore
import app.data.network.Resource
import app.data.network.ErrorMapper as ResourceError
import app.data.network.ResourceStatus
import app.event.ColorListState
import app.viewmodel2.NotifyingViewModel

abstract class BaseColorVM(
    application: Application,
    private val seldaRoDataRepository: SeldaRoDataRepository,
    private val sharedDataRepository: SharedDataRepository
) : NotifyingViewModel(application) {


    /**
     * Subclasses write color lists here; it is exposed as LiveData through colors.
     */
    val mutableColors = MutableLiveData<ColorListState>()

    /**
     * Backed by observableBinding with its BR id, starting as false.
     */
    @get:Bindable
    var progressVisible by observableBinding(false, BR.progressVisible)

    @get:Bindable
    var colorsLoaded by observableBinding(
        false,
        BR.colorsLoaded
    )


    private val errorLiveData = MutableLiveData<ColorListState>()
    val disposables = CompositeDisposable()
    val resourceLoader: LookListStore = LookListStore()

    /**
     * Runs after resourceLoader and disposables are set, because Kotlin runs property initializers
     * and init blocks in declaration order; moved above them, it would subscribe through
     * uninitialized fields.
     */
    init {
        observeResources()
    }

    abstract fun sharedRepository(): SharedDataRepository
    abstract fun handleSuccess(data: Any?)

    val colors: LiveData<ColorListState> get() = mutableColors

    // Posts every error emitted by the resource loader.
    fun observeResources() {
        resourceLoader
            .errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { postError(ResourceError.fromThrowable(it)) }
            .addTo(disposables)
    }

    /**
     * Statuses other than the three handled here are ignored.
     */
    fun dispatchResource(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> showProgress()
            ResourceStatus.ERROR -> postError(resource.error)
            ResourceStatus.SUCCESS -> handleSuccess(resource.data)
            else -> {
            }
        }
    }


    fun selectCategory(category: String) {
        sharedRepository().setCategory(category)
    }

    fun retry() {
        resourceLoader.triggerRetry()
    }


    fun getErrorLiveData(): LiveData<ColorListState> {
        return errorLiveData
    }


    /**
     * Always hides progress, but a null error leaves errorLiveData unchanged; setting value
     * requires the main thread, which the observeOn calls provide.
     */
    fun postError(error: ResourceError?) {
        progressVisible = false
        error?.let { errorLiveData.value = ColorListState(it) }
    }


    fun showProgress() {
        progressVisible = true
    }

    /**
     * Creates a fresh single-item observable on each access; used with startWith so a LOADING
     * status comes before the real data.
     */
    val loadingSignal: Observable<Resource<Nothing>>
        get() = Observable.just(Resource.loading())
}
