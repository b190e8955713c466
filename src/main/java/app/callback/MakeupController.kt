/*
 * The beauty mirror drives the make-up engine through this interface: binding the before/after
 * view, running the camera lifecycle, applying looks or render items, and capturing a picture as
 * an RxJava Completable. The default members only forward to the abstract ones. An implementation
 * therefore supplies the base methods, and the mirror's own names come with them.
 */
package app.callback

import android.content.Context
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import io.reactivex.Completable

/** The make-up engine as the beauty mirror drives it. */
interface MakeupController {
    /**
     * These are the only two values setState can receive.
     */
    enum class ProcessingState {
        RESET,
        CANCELLED,
    }

    val isCancelled: Boolean

    fun isCaptureInProgress(): Boolean

    fun setupView(makeupView: MFEBeforeAfterMakeupView)

    fun startCamera(context: Context)

    fun resume(context: Context)

    fun onPause()

    fun onConfigurationChanged(context: Context)

    fun close()

    fun setState(processingState: ProcessingState)

    fun reset()

    fun applyLook(look: Look)

    fun applyRenderItems(renderItems: List<RenderItem>)

    fun applyRenderItem(renderItem: RenderItem)

    fun applyCategory(category: String)

    fun clearLook()

    /**
     * The force flag and the listener reach this method unchanged when a caller uses
     * startRendering.
     */
    fun capturePictureCompletable(force: Boolean, pictureCallback: PictureCompletionListener): Completable

    // The names the mirror screen calls them by (SeldaRoActivity).
    val isActive: Boolean get() = isCaptureInProgress()

    val isBusy: Boolean get() = isCancelled

    /**
     * bindView and the other forwarding members add no logic, so any change in behaviour belongs
     * in the abstract method they call.
     */
    fun bindView(makeupView: MFEBeforeAfterMakeupView) = setupView(makeupView)

    fun register(context: Context) = startCamera(context)

    fun onConfigChanged(context: Context) = onConfigurationChanged(context)

    fun renderSingle(renderItem: RenderItem) = applyRenderItem(renderItem)

    fun renderItems(renderItems: List<RenderItem>) = applyRenderItems(renderItems)

    /** The rendered list changes right after; until then nothing of the removed product stays. */
    fun removeProduct(productId: String) = clearLook()

    /** The picture is stored and shown: the capture is over. */
    fun commit() = reset()

    /**
     * Returns the very Completable that capturePictureCompletable produces, so subscribing to it
     * is what starts the capture work.
     */
    fun startRendering(force: Boolean, pictureCallback: PictureCompletionListener): Completable =
        capturePictureCompletable(force, pictureCallback)
}
