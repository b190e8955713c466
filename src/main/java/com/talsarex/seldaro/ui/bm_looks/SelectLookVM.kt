/*
 * Loads a list of looks through a LookListStore, shows progress while loading, and sends each
 * result or error to the screen as a one-shot event in LiveData. Errors reported by the store are
 * watched from construction onward. loadLooks resets the store and subscribes to the repository
 * stream, which starts with a LOADING value. refresh asks the same store to retry. Every
 * subscription goes into one CompositeDisposable, which onCleared empties; the chosen look goes to
 * the shared repository and a selected index is kept alongside.
 */
package com.talsarex.seldaro.ui.bm_looks

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources4.BR
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import com.talsarex.seldaro.util.Consumable as Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.prefs.bindField as bindable
import app.render.SeldaRoDataRepository
import app.render.SharedDataRepository
import app.data.network.ErrorMapper
import app.data.network.LookListStore
import app.data.network.Resource
import app.data.network.ResourceStatus
import app.viewmodel2.NotifyingViewModel
import io.reactivex.Observable

@HiltViewModel
class SelectLookVM @Inject constructor(
    application: Application,
    private val seldaRoDataRepository: SeldaRoDataRepository,
    private val sharedDataRepository: SharedDataRepository
) : NotifyingViewModel(application) {

    /**
     * observeErrors, loadLooks and refresh all use this one instance, so its error subject,
     * transformer and retry trigger belong to the same store.
     */
    private val loader = LookListStore()
    /**
     * Holds every Rx subscription made here until onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Backed by the BR.progressVisible binding field, so bound layouts are told of each change; it
     * starts hidden.
     */
    var progressVisible by bindable(false, BR.progressVisible)

    private val looksData = MutableLiveData<Event<LookResponse>>()
    fun getLooksData(): LiveData<Event<LookResponse>> = looksData

    private val errorData = MutableLiveData<Event<ErrorMapper>>()
    fun getErrorData(): LiveData<Event<ErrorMapper>> = errorData

    init {
        observeErrors()
    }

    private fun observeErrors() {

        // Subscribed in init, so errors from the store reach showError even before loadLooks has
        // run.
        loader.errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error: Throwable ->
                showError(ErrorMapper.fromThrowable(error))
            }
            .addTo(disposables)
    }

    fun loadLooks() {
        // Each call adds a new subscription to disposables; earlier ones stay there until
        // onCleared.
        loader.reset().apply {


            val resultObservable =
                seldaRoDataRepository.lookResponse
                    .startWith(initialLoadingState())

            resultObservable
                .compose(loader.getTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { result: Resource<LookResponse> ->
                        handleResult(result)
                    },
                    onError = { error: Throwable ->
                        showError(ErrorMapper.fromThrowable(error))
                    })
                .addTo(disposables)
        }
    }

    fun selectLook(look: Look){
        sharedDataRepository.setSelectedLook(look)

    }

    fun refresh() {
        // This does not subscribe again; results still arrive through the chain that loadLooks
        // built.
        loader.triggerRetry()
    }

    private fun handleResult(result: Resource<LookResponse>) {
        // LOADING shows the progress bar, while SUCCESS and ERROR both hide it.
        when (result.status) {

            ResourceStatus.LOADING -> showLoading()

            ResourceStatus.SUCCESS -> {
                val response: LookResponse? = result.data
                showResponse(response)
            }

            ResourceStatus.ERROR -> {
                val error: ErrorMapper? = result.error
                showError(error)
            }
        }

    }


    fun showResponse(response: LookResponse?) {
        progressVisible = false
        // A null response still hides progress but posts no event.
        response?.let {
            looksData.value = Event(it)
        }
    }

    private fun showLoading() {
        progressVisible = true
    }


    private fun showError(error: ErrorMapper?) {
        progressVisible = false
        error?.let { errorData.value = Event(it) }
    }


    private fun initialLoadingState(): Observable<Resource<LookResponse>> =
        Observable.just(Resource.loading())

    /**
     * Not checked when set; bounds are applied only when it is read through coerceSelectedIndex.
     */
    private var selectedIndex: Int = 0

    // Falls back to the first look when the stored index is outside the loaded list.
    fun coerceSelectedIndex(): Int {
        // With no loaded response yet, the result is 0. With 3 looks, lastIndex is 2, so a stored
        // 2 is kept and a stored 5 gives 0.
        val looks = getLooksData().value?.peekContent()?.looks ?: return 0
        return if (looks.lastIndex >= selectedIndex) selectedIndex else 0
    }


    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun onCleared() {
        // This also removes the error subscription made in init.
        disposables.clear()
        super.onCleared()
    }
}
