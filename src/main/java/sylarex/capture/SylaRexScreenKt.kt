/*
 * Builds the face-scan screen entirely from caller-supplied state and callbacks. While the scanner
 * is shown, it draws the Lottie face overlay, a written instruction and scan progress. Intro,
 * error and success overlays fade in and out, a mute-info dialog can appear, and a transparent app
 * bar offers back, close and an audio toggle. The composable keeps no state of its own: every
 * visibility flag arrives as a parameter and every user action leaves through a lambda. Page
 * tracking is reported for the current scan stage via mapState, and separately for each overlay
 * while it is visible.
 */
package sylarex.capture

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.AnimationState
import app.compose.components.TransparentAppBar
import app.compose.icons.InfoType
import app.lifecycle.PageView
import app.resources7.AnalysisStage
import app.resources.R
import app.sylarex.pages.DefaultPageView
import app.sylarex.pages.FrontalStep1PageView as FrontalPositionPageView
import app.sylarex.pages.CameraConditionsPageView as IntroPageView
import app.sylarex.pages.LeftStep2PageView as LeftRotationPageView
import app.sylarex.pages.LocalAppLocale
import app.sylarex.pages.SkinRightStep3Page as RightRotationPageView
import app.sylarex.pages.SylaRexErrorPageView
import app.sylarex.pages.SkinSuccessPage as SuccessPageView
import app.sylarex.pages.TrackPage as TrackPageView
import app.theme.TextStyles
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.talsarex.base.locale.supportsAudioInstructions
import skin.progress.SylaRexProgressState
import skincare.ui.components.ConfirmationDialog
import skincare.ui.components.InfoOverlay
import skincare.ui.components.IntroOverlay
import skincare.ui.components.LottieFaceOverlay

/**
 * The modifier parameter is applied only to the mute-info dialog, not to the root Box.
 * isVoiceEnabled and showMuteInfo default to false, so callers that omit them get written
 * instructions and no dialog.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SylaRexScreen(
    modifier: Modifier = Modifier,
    sylaRexState: SylaRexProgressState,
    showIntroOverlay: Boolean,
    showScanner: Boolean,
    lottieAnimatable: LottieAnimatable,
    lottieComposition: LottieComposition?,
    animationProgress: (AnimationState, Float) -> Unit,
    onAnimationEnd: () -> Unit,
    onStartAnalysing: () -> Unit,
    sendSylaRexResultToWeb: () -> Unit,
    closeSylaRex: () -> Unit,
    onBack: () -> Unit,
    showSuccess: Boolean,
    onSuccessButtonClicked: () -> Unit,
    onScanRetry: () -> Unit,
    showError: Boolean,
    onVoiceToggleClick: (Boolean) -> Unit,
    isVoiceEnabled: Boolean = false,
    showMuteInfo: Boolean = false,
    infoDialogDismiss: () -> Unit,
) {
    // System back and the app bar's back icon both call onBack, so the two paths behave
    // identically.
    BackHandler(onBack = onBack)
    // Runs on every composition with the current animationState. mapState gives frontal, left and
    // right rotation stages their own page views and sends every other stage, including null, to
    // DefaultPageView.
    TrackPageView(sylaRexState.animationState, mapState(sylaRexState.animationState))

    // testTagsAsResourceId exposes the testTag strings inside this Box as resource ids to UI
    // automation tools.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.Center,
    ) {
        if (showScanner) {
            // While the composition is still null, only the face overlay is skipped; the
            // instruction text and progress bar still render.
            if (lottieComposition != null) {
                LottieFaceOverlay(
                    sylaRexState.animationState,
                    lottieAnimatable,
                    lottieComposition,
                    animationProgress,
                    onAnimationEnd,
                )
            }
            // Written instructions are only shown while spoken instructions are off
            if (!isVoiceEnabled) {
                // The instruction comes from the resource id held in the current state. The 100dp
                // bottom padding sits inside a centered box, so the visible text ends up about
                // 50dp above the screen centre.
                Text(
                    text = stringResource(sylaRexState.userInstruction.instruction),
                    modifier = Modifier
                        .width(315.dp)
                        .align(Alignment.Center)
                        .padding(bottom = 100.dp)
                        .testTag("skin-analysis-scanner-view-text-instruction"),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyles.bodyLarge.copy(
                        shadow = Shadow(Color.Black, Offset(1.0f, 1.0f), 1.0f),
                    ),
                )
            }
            // Pinned to the bottom centre and driven by the same animationState as the face
            // overlay.
            ScanProgress(Modifier.align(Alignment.BottomCenter), sylaRexState.animationState)
        }
    }

    // The intro fades in over 1500 ms and out over 400 ms, while the error and success overlays
    // fade in faster, over 700 ms.
    AnimatedVisibility(
        visible = showIntroOverlay,
        enter = fadeIn(tween(1500)),
        exit = fadeOut(tween(400)),
    ) {
        TrackPageView(pageView = IntroPageView)
        // From the intro the voice toggle passes true, while the app bar icon passes false; what
        // the flag means is left to onVoiceToggleClick.
        IntroOverlay(
            { onStartAnalysing() },
            { onVoiceToggleClick(true) },
            isVoiceEnabled,
        )
    }

    AnimatedVisibility(
        visible = showError,
        enter = fadeIn(tween(700)),
        exit = fadeOut(tween(400)),
    ) {
        // The error page is always tracked with the ANALYZATION stage, whichever scan step failed.
        TrackPageView(pageView = SylaRexErrorPageView(AnalysisStage.ANALYZATION))
        // The single button on the error overlay retries the scan through onScanRetry.
        InfoOverlay(
            InfoType.Error,
            stringResource(R.string.error_overlay_title),
            stringResource(R.string.error_overlay_message_retry),
            stringResource(R.string.error_overlay_button_continue),
            { onScanRetry() },
        )
    }

    // The mute dialog is held back while the error overlay is visible. It reappears once showError
    // turns false, as long as showMuteInfo is still true.
    if (!showError && showMuteInfo) {
        ConfirmationDialog(
            modifier.widthIn(max = 288.dp),
            { Text(stringResource(R.string.mute_info_dialog_title)) },
            { Text(stringResource(R.string.mute_info_dialog_message)) },
            {
                // Spacing between the message and the OK row, which is aligned to the top end of
                // the dialog's width.
                Spacer(Modifier.height(13.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    // The modifier order matters here. clip comes before clickable so the ripple
                    // is rounded, and padding comes after clickable so the 15dp on each side is
                    // part of the touch target.
                    Text(
                        text = stringResource(R.string.dialog_button_ok).uppercase(),
                        modifier = Modifier
                            .testTag("skin-analysis-dialog-mute-button-ok")
                            .clip(RoundedCornerShape(25.dp))
                            .clickable { infoDialogDismiss() }
                            .padding(15.dp),
                        style = TextStyles.labelLarge,
                    )
                }
            },
            infoDialogDismiss,
            shape = MaterialTheme.shapes.medium,
        )
    }

    AnimatedVisibility(
        visible = showSuccess,
        enter = fadeIn(tween(700)),
        exit = fadeOut(tween(400)),
    ) {
        // The success page view is tracked while this overlay is visible, and its button hands off
        // to onSuccessButtonClicked.
        TrackPageView(pageView = SuccessPageView)
        InfoOverlay(
            InfoType.Success,
            stringResource(R.string.success_skin_analysed_title),
            stringResource(R.string.success_skin_analysed_message),
            stringResource(R.string.success_skin_analysed_next),
            { onSuccessButtonClicked() },
        )
        // sendSylaRexResultToWeb runs once each time this content enters the composition, not
        // from a click, and not again on recomposition or while the fade-out plays.
        LaunchedEffect(Unit) {
            sendSylaRexResultToWeb()
        }
    }

    // Close goes to closeSylaRex, while back reuses onBack, the same callback the system
    // BackHandler uses.
    TransparentAppBar(
        backgroundColor = Color.Transparent,
        onBackClick = onBack,
        onCloseClick = { closeSylaRex() },
        closeTag = "skin-analysis-scanner-view-button-close",
        backTag = "skin-analysis-scanner-view-button-back",
        title = {
            val locale = LocalAppLocale.current
            if (!showIntroOverlay) {
                // The toggle is hidden while the intro overlay is visible, because the intro has
                // its own voice control. For locales without audio support the IconButton still
                // occupies its 20dp and stays clickable; only its icon is omitted.
                IconButton(
                    onClick = { onVoiceToggleClick(false) },
                    modifier = Modifier.size(20.dp),
                ) {
                    // The audio toggle is only offered for locales with spoken instructions
                    if (locale.supportsAudioInstructions()) {
                        // Shows volume_up when voice is enabled and volume_off otherwise, so the
                        // icon reflects the current state rather than the action.
                        Icon(
                            painterResource(if (isVoiceEnabled) R.drawable.volume_up else R.drawable.volume_off),
                            "audio instructions",
                        )
                    }
                }
            }
        },
    )
}

/** Picks the tracked page view that belongs to the current scan stage. */
fun mapState(animationState: AnimationState?): PageView =
    when (animationState) {
        is AnimationState.FrontalPositionScan -> FrontalPositionPageView
        is AnimationState.LeftRotationPositionScan -> LeftRotationPageView
        is AnimationState.RightRotationPositionScan -> RightRotationPageView
        else -> DefaultPageView
    }
