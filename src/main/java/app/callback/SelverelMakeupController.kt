/*
 * Adapts MFEMakeupEngine to the MakeupController interface. Lifecycle calls go straight to the
 * engine, and each apply method first turns its input into an MFEMakeupLook through a
 * MakeupLookProvider, then passes it to setMakeupLook. Two fields track capture: state, which
 * starts at RESET, and captureInProgress. Setting CANCELLED clears captureInProgress, blocks new
 * captures, and drops any result that arrives after the cancel. reset clears both fields, and
 * setupView prepares the provider and loads engine resources before binding the view.
 */
package app.callback

import android.content.Context
import app.callback.MakeupController.ProcessingState
import app.callback.MakeupController.ProcessingState.CANCELLED
import app.callback.MakeupController.ProcessingState.RESET
import app.look.DefaultMakeupLookProvider
import app.look.MakeupLookProvider
import com.talsarex.seldaro.model.PictureCompletionResult
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.selverel.mfecommon.camera.MFEAndroidCameraParameters
import com.selverel.mfemakeupkit.MFEMakeupEngine
import com.selverel.mfemakeupkit.data.MFEMakeupRenderingParameters
import com.selverel.mfemakeupkit.effects.MFEMakeupLook
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import io.reactivex.Completable

class SelverelMakeupController(private val selverelEngine: MFEMakeupEngine) : MakeupController {

    private var lookProvider: MakeupLookProvider = DefaultMakeupLookProvider()

    private var state = RESET
    private var captureInProgress = false

    override fun onConfigurationChanged(context: Context) {
        selverelEngine.onConfigurationChanged(context)
    }

    override fun startCamera(context: Context) {
        selverelEngine.setCameraParameters(context, createCameraParameters())
        selverelEngine.startRunningWithCamera(context)
    }

    override fun setState(processingState: ProcessingState) {
        // Cancelling clears the capture flag at once, even if an engine callback is still pending.
        // Other states leave the flag as it is.
        if (processingState == CANCELLED) {
            captureInProgress = false
        }
        state = processingState
    }

    override fun resume(context: Context) {
        selverelEngine.onResume(context)
    }

    override fun close() {
        selverelEngine.close()
    }

    override val isCancelled: Boolean
        get() = state == CANCELLED

    override fun isCaptureInProgress(): Boolean = captureInProgress

    override fun reset() {
        captureInProgress = false
        state = RESET
    }

    override fun onPause() {
        selverelEngine.onPause()
    }

    override fun applyLook(look: Look) {
        val makeupLook = lookProvider.lookForLook(look)
        selverelEngine.setMakeupLook(makeupLook)
    }

    override fun applyRenderItems(renderItems: List<RenderItem>) {
        val makeupLook = lookProvider.lookForRenderItems(renderItems)
        selverelEngine.setMakeupLook(makeupLook)
    }

    override fun applyRenderItem(renderItem: RenderItem) {
        val makeupLook = lookProvider.lookForRenderItem(renderItem)
        selverelEngine.setMakeupLook(makeupLook)
    }

    override fun applyCategory(category: String) {
        val makeupLook: MFEMakeupLook = lookProvider.lookForCategory(category)
        selverelEngine.setMakeupLook(makeupLook)
    }

    override fun clearLook() {
        selverelEngine.setMakeupLook(lookProvider.emptyLook())
    }

    override fun capturePictureCompletable(
        force: Boolean,
        pictureCallback: PictureCompletionListener
    ): Completable {
        // Nothing is captured until the Completable is subscribed to. It completes when
        // capturePicture returns, and the picture itself arrives later through pictureCallback.
        return Completable.fromRunnable { capturePicture(pictureCallback) }
    }


    override fun setupView(makeupView: MFEBeforeAfterMakeupView) {
        lookProvider.prepare()
        // The resource-loading completion is not acted on, so this method returns without waiting
        // for the load.
        selverelEngine.loadResources(makeupView.context) { /* No further action required */ }
        selverelEngine.setMakeupRenderingParameters(MFEMakeupRenderingParameters(false))
        makeupView.setup(selverelEngine)
    }


    private fun createCameraParameters(): MFEAndroidCameraParameters {
        return MFEAndroidCameraParameters().apply {
            // Capture uses the front camera with continuous autofocus.
            isContinuousAutoFocusOn = true
            isFrontCamera = true
        }
    }

    private fun capturePicture(pictureCallback: PictureCompletionListener) {
        // If cancelled, this returns before setting captureInProgress, so no capture is started.
        if (isCancelled) return
        // This class never clears the flag when the callback finishes. Only reset or
        // setState(CANCELLED) clears it.
        captureInProgress = true
        engine@ selverelEngine.captureOutputWithCompletionHandler { originalBitmap, bitmap ->
            if (!isCancelled) {
                // A non-null bitmap gives a success result holding both bitmaps. A null bitmap
                // gives a result with null bitmaps and a RuntimeException, and originalBitmap is
                // discarded.
                if (bitmap != null) pictureCallback.onPictureCompleted(
                    PictureCompletionResult(
                        originalBitmap,
                        bitmap,
                        null
                    )
                )
                else pictureCallback.onPictureCompleted(
                    PictureCompletionResult(
                        null,
                        null,
                        RuntimeException("Selverel Error!")
                    )
                )
            }
        }
    }
}
