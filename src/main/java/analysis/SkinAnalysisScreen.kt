/*
 * Shows the front camera preview under the scan overlay and switches between the intro, the
 * scanner and the success view. The view model's UI state and selected result are collected as
 * Compose state, so every new value recomposes the screen. The intro flag starts true only on the
 * SCAN step and is saved across recreation. Tapping start clears it, which hides the intro, shows
 * the scanner and turns the camera on.
 */
package analysis

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.animation.AnimationState
import app.animation.StateBase
import app.resources7.MiscResourceIds
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import frame.SylaRexViewModel
import routing.SkinRoute
import skincare.ui.components.CameraPreview
import sylarex.capture.SylaRexScreen

/**
 * The live face check: the front camera's frames go to the
 * view model while the face overlay animation, the written or spoken instructions and the scan progress
 * guide the user; the intro overlay comes first on the scan step, the success overlay once a result is
 * there.
 */
@Composable
fun SkinAnalysisScreen(
    navController: NavHostController,
    analysisStep: SkinRoute.AnalysisStep,
    viewModel: SylaRexViewModel,
    animationProgress: (AnimationState, Float) -> Unit,
    onScanRetry: () -> Unit,
    closeSylaRex: () -> Unit,
    showResults: () -> Unit,
    isScreenVisible: Boolean = false,
) {
    // Each new state recomposes the screen: its animation state picks the overlay composition, and
    // its audio flag sets the voice toggle.
    val state by viewModel.uiState.collectAsState()
    val result by viewModel.selectedResult.collectAsState()
    // rememberSaveable keeps the flag through rotation and saved-state restore, so the intro does
    // not come back once the user has started.
    var showIntro by rememberSaveable { mutableStateOf(analysisStep == SkinRoute.AnalysisStep.SCAN) }
    // Both compositions are loaded up front, so toggling the direction indication only swaps which
    // one is passed, with no new load.
    val faceOverlay by rememberLottieComposition(LottieCompositionSpec.RawRes(MiscResourceIds.face_overlay))
    val faceOverlayWithHiddenDirection by rememberLottieComposition(
        LottieCompositionSpec.RawRes(MiscResourceIds.face_overlay_with_hidden_direction_indication_layer)
    )
    Box(Modifier.fillMaxSize()) {
        // The camera runs only while the screen is visible and the intro is gone; for example,
        // visible with the intro still showing gives false.
        CameraPreview(isActive = isScreenVisible && !showIntro, viewModel = viewModel)
        // Back pops the navigation stack; when there is nothing left to pop, popBackStack returns
        // false and the whole flow closes instead.
        SylaRexScreen(
            sylaRexState = state,
            showIntroOverlay = showIntro,
            showScanner = !showIntro,
            lottieAnimatable = rememberLottieAnimatable(),
            lottieComposition = if (state.animationState.showDirectionIndication) faceOverlay else faceOverlayWithHiddenDirection,
            animationProgress = animationProgress,
            onAnimationEnd = {},
            onStartAnalysing = { showIntro = false },
            sendSylaRexResultToWeb = { viewModel.onContinueClicked() },
            closeSylaRex = closeSylaRex,
            onBack = { if (!navController.popBackStack()) closeSylaRex() },
            showSuccess = result != null,
            onSuccessButtonClicked = showResults,
            onScanRetry = onScanRetry,
            showError = false,
            onVoiceToggleClick = { viewModel.setCameraActive(it) },
            isVoiceEnabled = state.isAudioPlaybackActive,
            showMuteInfo = state.infoDialog == StateBase.Idle,
            infoDialogDismiss = { viewModel.updateInfoDialog(state.infoDialog) },
        )
    }
}
