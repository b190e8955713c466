/*
 * Drives a camera-based skin analysis screen by turning quality responses from the analysis bridge
 * into animation steps, user instructions, audio and a single UI state. The init block starts one
 * collector over those responses: quality conditions feed the audio filter, may trigger a one-time
 * frame capture, and are combined with the current animation step to compute the next tracking
 * update. The tracking holder's resulting animation state is paired with an instruction and merged
 * with the latest quality condition into `uiStateFlow`. Camera frames, frame info and preview
 * sizes arrive through the overrides and are forwarded or cached. Results are saved on arrival,
 * restored when the start view is "result", and sent on continue, while screen actions go through
 * the close use case.
 */
package com.talsarex.skin_care.viewmodel

import android.graphics.Bitmap
import android.util.Size
import androidx.compose.foundation.ScrollState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.analysis.TrackingStateHolder
import app.animation.AnimationState
import app.animation.AnimationStateWithInstruction
import app.animation.NextStateUpdateData
import app.animation.toUserInstruction
import app.animation.StateBase
import app.audio.AudioInstruction
import app.audio.AudioInstructionController
import app.audio.AudioInstructionFilter
import app.telvovan.BitmapFrameConverter
import app.telvovan.FaceImageCache
import app.syvera.bridge.BitmapSender
import app.syvera.bridge.FrameSender
import app.syvera.bridge.PreviewSizeSender
import app.syvera.bridge.QualityCheckUseCase
import app.syvera.bridge.ReleaseSender
import app.raltavel.AnalysisStepForAnimationStateUseCase
import app.raltavel.CloseSylaRexUseCase
import app.raltavel.SylaRexStepUpdater
import com.talsarex.skin_care.domain.SendSylaRexResultUseCase
import com.renvivel.syvera.CameraFrame
import frame.FrameAction
import frame.FrameInfo
import frame.SylaRexViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import routing.Route
import skin.analysis2.SylaRexCleaner
import skin.analysis2.SylaRexFetcher
import skin.analysis2.SylaRexLoader
import skin.analysis2.SylaRexSaver
import skin.progress.SylaRexProgressState
import zenmetor.SylaRexState
import zenmetor.SylaRexStep

/**
 * All observers are started in the init block, which comes after every property declaration, so
 * each flow it collects is already initialized when it runs.
 */
@HiltViewModel
class SkinCareViewModel @Inject constructor(
    private val sylaRexUiStateUpdateProvider: TrackingStateHolder,
    private val sendSylaRexResultUseCase: SendSylaRexResultUseCase,
    private val sendCloseEventToProceedInWebUseCase: CloseSylaRexUseCase,
    private val initFaceAnalysisUseCase: ReleaseSender,
    private val setFaceAnalysisCameraOpenedUseCase: PreviewSizeSender,
    private val updateFaceAnalysisCameraFrameUseCase: FrameSender,
    private val analyseFaceImageUseCase: BitmapSender,
    private val observeFaceAnalysisResponseUseCase: QualityCheckUseCase,
    private val getAnalysisStepUpdateUseCase: SylaRexStepUpdater,
    private val getAnalysisStepForAnimationStateUseCase: AnalysisStepForAnimationStateUseCase,
    private val getLastSylaRexResultUseCase: SylaRexFetcher,
    private val setSylaRexResultUseCase: SylaRexSaver,
    private val removeAllSylaRexResultsUseCase: SylaRexCleaner,
    private val hasSylaRexResultUseCase: SylaRexLoader,
    private val savedStateHandle: SavedStateHandle,
    private val faceImageCache: FaceImageCache,
    private val convertCameraFrameToBitmapUseCase: BitmapFrameConverter,
    private val audioInstructionPlayer: AudioInstructionController,
    private val audioInstructionIssueValidator: AudioInstructionFilter
) : ViewModel(), SylaRexViewModel {

    companion object

    /**
     * Latest quality conditions from the bridge, null until the first response; both combines
     * below read it.
     */
    private val analysisResultState =
        MutableStateFlow<SylaRexState.SylaRexOutcome.QualityConditions?>(null)

    /**
     * Starts at Finished; it changes only through onAnimationProgress and returns to Finished on
     * resetAnalysis.
     */
    private val animationStepState =
        MutableStateFlow<SylaRexStep>(SylaRexStep.Finished)

    /**
     * Pending update for the tracking holder; null means nothing to apply, and the collector skips
     * it.
     */
    private val faceRectState =
        MutableStateFlow<NextStateUpdateData?>(null)
    private val providerStateFlow: Flow<AnimationState> =
        sylaRexUiStateUpdateProvider.state
    /**
     * Pairs the holder's animation state with the instruction shown for it, carrying the previous
     * instruction forward when a state yields none.
     */
    private val animationStateInput = MutableStateFlow(AnimationStateWithInstruction.createInitial())

    /**
     * Written by several collectors; the audio and dialog observers change single fields via copy,
     * so each writer keeps the fields it does not own.
     */
    private val uiStateField = MutableStateFlow(SylaRexProgressState.createDefault())
    override val uiStateFlow: StateFlow<SylaRexProgressState> =
        uiStateField.asStateFlow()

    private val selectedResultState =
        MutableStateFlow<SylaRexState.SylaRexOutcome.Result?>(null)

    override val selectedResult: StateFlow<SylaRexState.SylaRexOutcome.Result?>
        get() = selectedResultState.asStateFlow()

    private val frameInfoHolder = ScrollState(0)

    override val analysisResultEvents = MutableLiveData<Boolean>()

    val startAnalysisTrigger = MutableLiveData<Boolean>()

    private val faceRectInput = MutableStateFlow<AnimationState?>(null)
    val faceRectFlow: StateFlow<AnimationState?> =
        faceRectInput.asStateFlow()

    private val resultVisibleState =
        MutableStateFlow(false)

    val resultVisibleFlow: StateFlow<Boolean> =
        resultVisibleState.asStateFlow()

    /**
     * Default SharedFlow with no replay, so emit suspends until current collectors take the value
     * and later subscribers miss earlier events; resetAnalysis emits null here.
     */
    private val actionEventChannel =
        MutableSharedFlow<SylaRexState.Unfinished?>()

    val actionEvents = actionEventChannel.asSharedFlow()

    private val loadingState =
        MutableStateFlow(false)

    /**
     * Read from saved state on first access only; startView keeps that value for the ViewModel's
     * lifetime.
     */
    private val startViewSource = lazy {
        savedStateHandle.get<String>("startView")
    }

    val startView: String?
        get() = startViewSource.value

    init {
        viewModelScope.launch{ observeFaceAnalysisResponseUseCase.collectQuality()
                .filterNotNull()
                .onEach { sylaRexState ->

                    when (sylaRexState) {
                        is SylaRexState.SylaRexOutcome.QualityConditions -> {

                            audioInstructionIssueValidator.updateQualityConditions(sylaRexState)
                            // A capture is attempted only while no bitmap is cached, so once
                            // cacheFaceBitmap has stored one, later quality reports no longer
                            // capture.
                            if (faceImageCache.cachedBitmap() == null) {
                                if (sylaRexState.isAllConditionsMet) {
                                    captureAndProcessFrame()
                                }
                            }

                            // StateFlow already ignores equal values, so this check only skips the
                            // assignment.
                            if (analysisResultState.value != sylaRexState) {
                                analysisResultState.value = sylaRexState
                            }
                        }

                        is SylaRexState.Ready -> requestOptimizeRecommendations()

                        is SylaRexState.Unfinished ->
                            actionEventChannel.emit(sylaRexState)

                        is SylaRexState.SylaRexOutcome.Result -> {
                            selectedResultState.value = sylaRexState
                            processSelectedResult(sylaRexState)
                        }
                    }
                }.launchIn(this)

            // Waits for the first non-null condition, then recomputes whenever either the step or
            // the condition changes; a null result from computeNextStep leaves the pending update
            // untouched.
            combine(
                animationStepState,
                analysisResultState.filterNotNull()
            ) { currentStep, currentQualityCondition ->

                val nextAnimationState = getAnalysisStepUpdateUseCase.computeNextStep(
                    step = currentStep,
                    condition = currentQualityCondition
                )

                nextAnimationState?.let {

                    // The step's correct flag becomes forceUpdate, so two updates with the same
                    // step but a different flag still count as different.
                    val nextAnimation = NextStateUpdateData(
                        sylaRexStep = nextAnimationState.step,
                        forceUpdate = nextAnimationState.correct
                    )
                    if (faceRectState.value != nextAnimation) {
                        faceRectState.value = nextAnimation
                    }
                }
            }.launchIn(this)

            // The holder publishes its new animation state through providerStateFlow, which closes
            // the loop back into the UI state.
            faceRectState.filterNotNull().onEach {
                sylaRexUiStateUpdateProvider.applyUpdate(it)

            }.launchIn(this)


            // States equal to the one already in the UI state are ignored, so re-emitted states do
            // not reset the instruction.
            providerStateFlow.onEach { currentState ->

                if (currentState != uiStateField.value.animationState) {
                    val userInstruction =
                        currentState.toUserInstruction()

                    // If the new state maps to no instruction, the previous instruction is kept,
                    // e.g. moving into a state without its own hint leaves the last hint on
                    // screen.
                    val resolvedInstruction =
                        userInstruction ?: animationStateInput.value.userInstruction

                    animationStateInput.value =
                        AnimationStateWithInstruction(currentState, resolvedInstruction)

                }

            }.launchIn(this)

            // Unlike the step combine, the condition is not filtered here; a null condition
            // produces null, which is dropped below.
            combine(
                animationStateInput,
                analysisResultState
            ) { animationStateWithInstruction,
                currentQualityCondition ->

                currentQualityCondition?.let {

                    // An instruction change alone does not rebuild the state: with the same
                    // animation state and condition, the block returns null and nothing is
                    // published.
                    val update =
                        uiStateField.value.animationState != animationStateWithInstruction.animationState ||
                                uiStateField.value.analysisQualityCondition != it.faceAnalysisCondition

                    if (update) {

                        // Audio activity and dialog state are copied from the current value
                        // because other observers own those fields.
                        SylaRexProgressState(
                            animationState = animationStateWithInstruction.animationState,
                            userInstruction = animationStateWithInstruction.userInstruction,
                            analysisQualityCondition = it.faceAnalysisCondition,
                            isAudioPlaybackActive = uiStateField.value.isAudioPlaybackActive,
                            infoDialog = uiStateField.value.infoDialog
                        )

                    } else null

                }

            }.filterNotNull().distinctUntilChanged().onEach {
                // The same animation state is mirrored into faceRectFlow for consumers that need
                // only it.
                uiStateField.value = it
                faceRectInput.value = it.animationState
            }.launchIn(this)

            observeResultFlows()
            observeConsentState()
            observeDialogState()
        }

        initFaceAnalysis()
        playTutorialIfNeeded()
        loadSavedResult()
    }

    /**
     * Persisting runs in its own coroutine, so the response collector does not wait for the save.
     */
    private fun processSelectedResult(result: SylaRexState.SylaRexOutcome.Result){
        viewModelScope.launch {
            setSylaRexResultUseCase(result)
        }
    }

     /**
      * Returns early while a frame is already being converted; the flag is set before conversion
      * so overlapping quality reports cannot start a second capture.
      */
     private suspend fun captureAndProcessFrame() {
        if (faceImageCache.isProcessing()) {
            return
        }

        val latestFrame = faceImageCache.latestFrame()

        if (latestFrame != null) {
            faceImageCache.setProcessing(true)
            val bitmap = convertCameraFrameToBitmapUseCase.convertFrameToBitmap(latestFrame)
            if (bitmap != null) {
                processBitmap(bitmap)
            } else {
                // A frame that cannot be converted is reported as a Failed event, which
                // observeResultFlows uses to cancel audio.
                actionEventChannel.emit(SylaRexState.Unfinished.Failed)
            }
        }
    }


    override fun onCleared() {
        audioInstructionPlayer.release()
        super.onCleared()
    }


    /**
     * Clearing the cache first lets the next all-conditions-met report capture again; the null
     * event and null update make the collectors ignore anything pending, and the step returns to
     * its initial Finished value.
     */
    override fun resetAnalysis() {
        viewModelScope.launch {
            faceImageCache.clear()
            sylaRexUiStateUpdateProvider.resetState()
            actionEventChannel.emit(null)
            faceRectState.value = null
            animationStepState.value = SylaRexStep.Finished
        }
    }

    /**
     * A step is looked up only when the reported progress value reaches the animation's end.
     * Unknown states give no step, and the current step is kept.
     */
    override fun onAnimationProgress(animationState: AnimationState, value: Float) {
        if (value >= animationState.end) {
            viewModelScope.launch {
                getAnalysisStepForAnimationStateUseCase.getStep(animationState)?.let {
                    animationStepState.value = it
                }
            }
        }
    }

    /**
     * Caching before sending makes faceImageCache report a bitmap, which stops further captures in
     * the response collector.
     */
    fun cacheFaceBitmap(bitmap: Bitmap) {
        faceImageCache.cacheBitmap(bitmap)
        analyseFaceImageUseCase.sendBitmap(bitmap)
    }

    fun stopAudioInstructions() {
        audioInstructionPlayer.release()
    }

    override fun onFrameInfo(frameInfo: FrameInfo) {
        // Frames arriving during processing are dropped, so the stored frame stays the one being
        // converted.
        if (faceImageCache.isProcessing()) return

        faceImageCache.storeFrame(frameInfo)
    }

    override fun onCloseClicked() {
        sendNavigationEvent(FrameAction.CLOSE)
    }

    override fun onStop() {
        audioInstructionPlayer.release()
    }

    fun playTutorialIfNeeded() {
        // Starting from the tutorial removes every stored result, so the flow starts without a
        // previous outcome.
        if (startView == "tutorial") {
            viewModelScope.launch {
                removeAllSylaRexResultsUseCase()
            }
        }
    }

    fun resolveNextDestination(): Route {
        // runBlocking blocks the calling thread until the loader returns, because the route must
        // be known before this method returns.
        val hasResult = runBlocking { hasSylaRexResultUseCase() }
        // Both conditions are needed: startView "result" with no stored result, or any other start
        // view, gives Route.Start.
        return if (startView == "result" && hasResult) {
            Route.Result
        } else {
            Route.Start
        }
    }

    override fun onCameraFrame(cameraFrame: CameraFrame) {
        updateFaceAnalysisCameraFrameUseCase.sendFrame(cameraFrame)
    }

    override fun onOptimizeClicked() {
        sendNavigationEvent(FrameAction.OPTIMIZE_RECOMMENDATIONS)
    }

    override fun setCameraActive(isActive: Boolean) {
        // The player is notified first; the intro is queued only when the camera becomes active
        // and the player's active state is true.
        audioInstructionPlayer.onActiveStateChanged()
        viewModelScope.launch {
            if (isActive && audioInstructionPlayer.activeState.value == true)
                audioInstructionPlayer.handleInstruction(
                    AudioInstruction.IntroInstruction()
                )
        }
    }

    override fun onContinueClicked() {
        // Does nothing until a result has been selected, either from the bridge or restored by
        // loadSavedResult.
        selectedResultState.value?.let {
            sendSylaRexResultUseCase.sendResult(it)
        }
    }

    override fun onPreviewSizeChanged(size: Size) {
        setFaceAnalysisCameraOpenedUseCase.sendPreviewSize(size = size)
    }

    private fun observeResultFlows() {
        viewModelScope.launch {
            // Every new instruction state forwards its audio cue to the player.
            animationStateInput.filterNotNull().onEach {
                audioInstructionPlayer.handleInstruction(it.userInstruction.audio)
            }.launchIn(this)

            // Any non-null Unfinished event, such as Failed, cancels pending audio jobs; the null
            // sent by resetAnalysis leaves audio running.
            actionEventChannel.onEach {
                it?.let {
                    audioInstructionPlayer.cancelAllJobs()
                }
            }.launchIn(this)
        }
    }

     private fun initFaceAnalysis() {
        initFaceAnalysisUseCase.release()
    }

    override fun updateInfoDialog(infoDialog: StateBase) {
        uiStateField.value = uiStateField.value.copy(
            infoDialog = StateBase.Running
        )
    }

    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    override fun onQuestionnaireClicked() {
        sendNavigationEvent(FrameAction.QUESTIONNAIRE)
    }


    fun setResultVisible(isVisible: Boolean) {
        resultVisibleState.value = isVisible
    }

     private fun requestOptimizeRecommendations() {
        analysisResultEvents.value = true
    }

     private fun observeConsentState() {
        // Mirrors the player's active state into the UI so the screen shows whether audio playback
        // is on.
        audioInstructionPlayer.activeState.onEach {
            uiStateField.value = uiStateField.value.copy(
                isAudioPlaybackActive = it
            )
        }.launchIn(viewModelScope)
    }

     private fun observeDialogState() {
        // The dialog is Idle only when instructions are enabled and loading is true at once; any
        // other pair, e.g. enabled but not loading, sets Running.
        combine(audioInstructionPlayer.activeState, loadingState) { isInstructionsEnabled, isLoading ->
            if (isInstructionsEnabled && isLoading) {
                uiStateField.value = uiStateField.value.copy(
                    infoDialog = StateBase.Idle
                )
            } else {
                uiStateField.value = uiStateField.value.copy(
                    infoDialog = StateBase.Running
                )
            }
        }.launchIn(viewModelScope)
    }

    override fun playInstruction(){
        viewModelScope.launch {
            audioInstructionPlayer.handleInstruction(
                AudioInstruction.InitialPositioningInstruction()
            )
        }
    }

    fun processBitmap(bitmap: Bitmap) {
        cacheFaceBitmap(bitmap)
    }

    override fun onStartAnalysis() {
        startAnalysisTrigger.value = true
    }

    private fun loadSavedResult() {
        // Restoring applies only to a "result" start; if nothing is stored, the selected result
        // stays null.
        if (startView != "result") return
        viewModelScope.launch {
            val saved: SylaRexState.SylaRexOutcome.Result? =
                getLastSylaRexResultUseCase()
            if (saved != null) {
                selectedResultState.value = saved
            }
        }
    }

    /**
     * Close, optimize and questionnaire actions all leave the screen through this single call.
     */
    fun sendNavigationEvent(action: FrameAction) {
        sendCloseEventToProceedInWebUseCase.closeSylaRex(action)
    }
}
