package app.callback

import android.content.Context
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import io.reactivex.Completable

/** The make-up engine as the beauty mirror drives it (written from its implementation and callers). */
interface MakeupController {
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

    fun capturePictureCompletable(force: Boolean, pictureCallback: PictureCompletionListener): Completable
}
