/*
 * Plays one segment of a Lottie composition chosen by an AnimationState, draws it below a 125dp
 * top inset, reports the current progress to the caller and calls onAnimationEnd once progress
 * reaches exactly 1. The effect keyed on animationState restarts playback whenever a new state is
 * passed in.
 */
package skincare.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.animation.AnimationState
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec

@Composable
fun LottieFaceOverlay(
    animationState: AnimationState,
    lottieAnimatable: LottieAnimatable,
    lottieAnimationComposition: LottieComposition,
    animationProgress: (AnimationState, Float) -> Unit,
    onAnimationEnd: () -> Unit,
) {
    // Jump to the start of the state, then play up to its end.
    LaunchedEffect(animationState) {
        // Snapping first makes each new state start from its own start point rather than from
        // wherever the previous clip stopped.
        lottieAnimatable.snapTo(lottieAnimationComposition, animationState.start)
        lottieAnimatable.animate(lottieAnimationComposition, clipSpec = animationState.toLottieState())
    }

    LottieAnimation(
        composition = lottieAnimationComposition,
        progress = lottieAnimatable.progress,
        modifier =
            Modifier
                .padding(top = 125.dp)
                .fillMaxWidth()
                .testTag("skin-analysis-scanner-view-face-frame"),
        contentScale = ContentScale.Crop,
    )

    // Only a progress of exactly 1.0f counts as the end, so the callback depends on the playing
    // clip ending at full progress.
    if (lottieAnimatable.progress == 1.0f) {
        LaunchedEffect(lottieAnimatable.progress) { onAnimationEnd.invoke() }
    }

    // This runs on every recomposition, so the caller may receive the same state and progress more
    // than once.
    animationProgress(animationState, lottieAnimatable.progress)
}

/**
 * Maps the state's start and end onto a progress clip, so both values are fractions of the whole
 * composition.
 */
private fun AnimationState.toLottieState() = LottieClipSpec.Progress(start, end)
