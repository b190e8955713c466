/*
 * Declares the state flows and callbacks that a skin analysis view model must implement. The
 * default members at the end are second names that only forward to the abstract ones, so an
 * implementation overrides just the abstract members and both names behave alike.
 */
package frame

import android.util.Size
import androidx.lifecycle.MutableLiveData
import app.animation.AnimationState
import app.animation.StateBase
import com.renvivel.syvera.CameraFrame
import kotlinx.coroutines.flow.StateFlow
import skin.progress.SylaRexProgressState
import zenmetor.SylaRexState

/**
 * What the skin analysis screens ask of their view model.
 */
interface SylaRexViewModel {
    /**
     * The progress state the screens render; uiState returns this same flow.
     */
    val uiStateFlow: StateFlow<SylaRexProgressState>
    /**
     * Null until an analysis gives a result; NavigationEffects collects it here, and the results
     * screen collects it through analysisResult.
     */
    val selectedResult: StateFlow<SylaRexState.SylaRexOutcome.Result?>
    val analysisResultEvents: MutableLiveData<Boolean>

    fun resetAnalysis()
    fun onAnimationProgress(animationState: AnimationState, value: Float)
    fun onFrameInfo(frameInfo: FrameInfo)
    fun onStop()
    fun onContinueClicked()
    fun onPreviewSizeChanged(size: Size)
    fun updateInfoDialog(infoDialog: StateBase)
    fun onQuestionnaireClicked()
    fun playInstruction()
    fun onStartAnalysis()
    fun onCameraFrame(cameraFrame: CameraFrame)
    fun onOptimizeClicked()
    fun setCameraActive(isActive: Boolean)
    fun onCloseClicked()

    /**
     * Each alias below forwards with no work of its own. Note that startAnalysis plays the
     * instruction instead of calling onStartAnalysis, and onIntroInfoClick ends in
     * onQuestionnaireClicked.
     */
    val uiState: StateFlow<SylaRexProgressState> get() = uiStateFlow
    val analysisResult: StateFlow<SylaRexState.SylaRexOutcome.Result?> get() = selectedResult
    fun closeSylaRex() = onCloseClicked()
    fun onIntroInfoClick() = onQuestionnaireClicked()
    fun onAnimationStateChanged(animationState: AnimationState, progress: Float) = onAnimationProgress(animationState, progress)
    fun onAnalysisRetry() = resetAnalysis()
    fun startAnalysis() = playInstruction()
    fun onResultsContinue() = onContinueClicked()
    fun resetAnalysisState() = resetAnalysis()
    fun setPreviewSize(size: Size) = onPreviewSizeChanged(size)
}
