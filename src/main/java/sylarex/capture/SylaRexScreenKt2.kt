/*
 * Wraps SylaRexScreen in a stateful composable. It collects the view model's uiState, copies three
 * flags from the repository once, and picks one of two face-overlay compositions. It also turns
 * calls on navController and viewModel into the callbacks SylaRexScreen receives. State flows from
 * viewModel.uiState and state into SylaRexScreen's parameters, and user events flow back out
 * through navController, viewModel and the caller's lambdas.
 */
package sylarex.capture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.animation.StateBase
import app.resources7.MiscResourceIds
import screens.AudioInstructionActiveStateRepository
import screens.Route
import frame.SylaRexViewModel
import x8.y_2

@Composable
public fun SylaRexScreenWithState(
    navController: y_2,
    state: AudioInstructionActiveStateRepository,
    viewModel: SylaRexViewModel,
    animationProgress: suspend kb.a_2.() -> Unit,
    sendSylaRexResultToWeb: () -> Unit,
    closeSylaRex: () -> Unit,
    onSuccessButtonClicked: () -> Unit,
    isMicrophonePluggedIn: Boolean = false
) {
    // collectAsState recomposes this function on each new uiState value, so every argument derived
    // from uiState below follows the latest state.
    val uiState by viewModel.uiState.collectAsState()
    // These flags start false and are filled in by the effect below; remember keeps them across
    // recompositions so they aren't reset.
    var isFirstFlagSet by remember { mutableStateOf(false) }
    var isSecondFlagSet by remember { mutableStateOf(false) }
    var isThirdFlagSet by remember { mutableStateOf(false) }
    // Keyed on a constant, so this runs once while the composable stays in composition. Later
    // repository changes to these three flags are not picked up, unlike isAudioInstructionActive,
    // which is read from state on every recomposition.
    LaunchedEffect(true) {
        isFirstFlagSet = state.firstFlag
        isSecondFlagSet = state.secondFlag
        isThirdFlagSet = state.thirdFlag
    }
    val animatable = kb.d()
    val faceOverlay by kb.r(kb.j_2.a_2(MiscResourceIds.face_overlay))
    val faceOverlayWithHiddenDirectionIndication by kb.r(kb.j_2.a_2(MiscResourceIds.face_overlay_with_hidden_direction_indication_layer))
    // showInfoDialog is true only when a microphone is plugged in and infoDialog equals
    // StateBase.Idle.
    SylaRexScreen(
        uiState = uiState,
        isFirstFlagSet = isFirstFlagSet,
        isAudioInstructionActive = state.isAudioInstructionActive,
        animatable = animatable,
        composition = if (uiState.animationState.showDirectionIndication) faceOverlay else faceOverlayWithHiddenDirectionIndication,
        animationProgress = animationProgress,
        onInstructionsClicked = { navController.e0(Route.Instructions.route) },
        onAnalyzeClicked = {
            // Drop the analysis entry when it is the first one on the back stack
            if (navController.F().value.isNotEmpty() && navController.F().value[0].f().s() == Route.Analysis.route) {
                // The emptiness test before the [0] index keeps it from throwing on an empty back
                // stack.
                navController.i0()
            }
            navController.e0(Route.Results.route)
            viewModel.onResultsOpened()
        },
        sendSylaRexResultToWeb = sendSylaRexResultToWeb,
        closeSylaRex = closeSylaRex,
        onBackClicked = {
            navController.m0(Route.Analysis.route, true)
            if (navController.F().value.isEmpty()) {
                // The isEmpty check keeps g0 from being called on an empty back stack, so the
                // caller's closeSylaRex handles that case.
                closeSylaRex()
            } else {
                navController.g0()
            }
        },
        isSecondFlagSet = isSecondFlagSet,
        onSuccessButtonClicked = { onSuccessButtonClicked() },
        onShowResultsClicked = { navController.Z(Route.Results.route) { e(Route.Results.route) } },
        isThirdFlagSet = isThirdFlagSet,
        onToggleChanged = { viewModel.onToggleChanged(it) },
        isAudioPlaybackActive = uiState.isAudioPlaybackActive,
        showInfoDialog = isMicrophonePluggedIn && uiState.infoDialog == StateBase.Idle,
        onInfoDialogDismissed = { viewModel.onInfoDialogDismissed(uiState.infoDialog) }
    )
}
