/*
 * One view model is shared by the mirror's activity and fragments. It sends them one-shot events
 * through LiveData of Consumable: navigation, render items and removals. It also holds data-bound
 * flags that notify the layout by their BR ids. The screens call navigate or the click handlers,
 * restore a chosen event, and collect refreshPreview while they run.
 */
package com.talsarex.seldaro.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.bindField
import app.render.SharedDataRepository
import app.resources4.BR
import app.resources4.Colors
import app.resources4.DrawableIds
import app.viewmodel2.NotifyingViewModel
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.util.Consumable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.rx2.asFlow

/**
 * The beauty mirror's screen state, shared by its activity and fragments: which screen to show,
 * what to render, the before/after and rendering state.
 */
@HiltViewModel
class SeldaRoVM @Inject constructor(
    application: Application,
    private val sharedDataRepository: SharedDataRepository,
) : NotifyingViewModel(application) {

    /**
     * Each value is sent once through clickEvents, so an observer that comes back after a
     * configuration change does not handle it again.
     */
    enum class ClickEvent {
        SHOW_PRODUCTS,
        SHOW_TESTME,
        SHOW_LOOKS,
        SHOW_START,
        BEFORE_AFTER,
        TAKE_PICTURE,
        STORE_SELFIE,
        SHARE_SELFIE,
    }

    enum class Action {
        STORE_SELFIE,
        SHARE_SELFIE,
    }

    /**
     * The mutable stream stays private, and observers get only the read-only LiveData.
     */
    private val clickEventsData = MutableLiveData<Consumable<ClickEvent>>()
    val clickEvents: LiveData<Consumable<ClickEvent>> get() = clickEventsData

    private val renderedItemsData = MutableLiveData<Consumable<List<RenderItem>>>()
    val renderedItems: LiveData<Consumable<List<RenderItem>>> get() = renderedItemsData

    private val removalsData = MutableLiveData<Consumable<String>>()
    val removals: LiveData<Consumable<String>> get() = removalsData

    /**
     * The JvmName gives the getter the is-prefix that data-binding expressions look up.
     */
    @get:JvmName("isListVisible")
    var listVisible: Boolean by bindField(true, BR.listVisible)

    @get:JvmName("isReady")
    var ready: Boolean by bindField(true, BR.ready)

    @get:JvmName("isLoading")
    @set:JvmName("updateLoading")
    var loading: Boolean by bindField(false, BR.loading)

    /**
     * The default is the white camera icon. A new value notifies the layout through BR.imageRes.
     */
    var imageRes: Int by bindField(DrawableIds.ic_camera_white, BR.imageRes)

    var textColorRes: Int by bindField(Colors.Weiss_90P, BR.textColorRes)

    /**
     * Plain field without binding, so a change does not notify the layout.
     */
    private var beforeVisible = false

    fun isBeforeVisible(): Boolean = beforeVisible

    fun isBeforeVisible(visible: Boolean) {
        beforeVisible = visible
    }

    fun setPreviewVisible(visible: Boolean) {
        listVisible = visible
    }

    /**
     * setRendering, setLoading and setProgressVisible all write the same loading flag, so the last
     * call wins.
     */
    fun setRendering(rendering: Boolean) {
        loading = rendering
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setProgressVisible(visible: Boolean) {
        loading = visible
    }

    fun navigate(event: ClickEvent) {
        clickEventsData.value = Consumable(event)
    }

    /** The take-picture button of the image-processing bar. */
    fun onContainerClicked() = navigate(ClickEvent.TAKE_PICTURE)

    /** The before/after button of the image-processing bar. */
    fun onCloseClicked() = navigate(ClickEvent.BEFORE_AFTER)

    /** A variant passed by the web page opens its colours; otherwise the start screen. */
    fun resolveInitialEvent(variantId: String?, persistedRestorationData: String?): ClickEvent =
        if (variantId != null) ClickEvent.SHOW_TESTME else ClickEvent.SHOW_START

    /**
     * Sends the event again as a new Consumable, so observers handle it as fresh.
     */
    fun restoreState(event: ClickEvent) = navigate(event)

    /** Passes the items to render to the activity while it is started. */
    suspend fun refreshPreview() {
        // Keeps collecting until the calling coroutine is cancelled. LiveData.setValue must run on
        // the main thread, so the caller must collect there.
        sharedDataRepository.renderItems().asFlow().collect {
            renderedItemsData.value = Consumable(it)
        }
    }
}
