/*
 * Builds the intro screen shown before a skin analysis. A scaffold keeps a fixed footer with start
 * and skip buttons. Above it, a scrollable column shows a two-line title and the three entries of
 * introSteps. A transparent app bar is stacked over that scrolling content, and its back action
 * calls onCloseClick. The callbacks are only passed on to buttons, and the screen keeps no state
 * beyond its scroll position.
 */
package skin.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.components.TransparentAppBar
import app.resources7.ColorRes
import app.resources7.DrawableIds
import app.resources7.StringIds
import app.sylarex.pages.TrackPage
import app.sylarex.pages.SkinTutorialPage
import app.theme.TextStyles
import androidx.compose.ui.semantics.testTagsAsResourceId
import testtags.StepSemantics
import ui.buttons.StandardButton

/**
 * Display order of the intro steps. In each entry, id is the string resource used for both the
 * label and the icon's content description, and imageRes is the drawable shown above it.
 */
private val introSteps = listOf(
    AudioInstructionActiveStateRepository(
        id = StringIds.intro_step_scan_face,
        imageRes = DrawableIds.ic_scan_face,
    ),
    AudioInstructionActiveStateRepository(
        id = StringIds.intro_step_state_preferences,
        imageRes = DrawableIds.ic_preferences,
    ),
    AudioInstructionActiveStateRepository(
        id = StringIds.intro_step_get_recommendations,
        imageRes = DrawableIds.ic_recommendations,
    ),
)

/**
 * Intro-Screen of the skin analysis.
 * [onBackClick] is invoked by the skip button in the footer.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun IntroScreenKt(
    onCloseClick: () -> Unit,
    onStartSylaRexClick: () -> Unit,
    onBackClick: () -> Unit = {},
) {
    // Setting testTagsAsResourceId on the root semantics lets UI Automator tests read every nested
    // testTag as a resource id; this API is why the OptIn annotation is needed.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        bottomBar = {
            ShowFooter(onStartSylaRexClick, onBackClick)
        },
    ) { innerPadding ->
        TrackPage(pageView = SkinTutorialPage)
        // Box stacks children in declaration order, so the app bar declared after the column is
        // drawn above it and stays put while the column scrolls underneath.
        Box {
            // The bottom padding adds the footer height reported by innerPadding plus 16dp, so the
            // last step can scroll clear of the footer; a 150dp footer gives 166dp. The 56dp top
            // padding leaves a band at the top where the app bar is overlaid.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 16.dp,
                        top = 56.dp,
                        end = 16.dp,
                        bottom = innerPadding.calculateBottomPadding() + 16.dp,
                    ),
            ) {
                IntroTitle()
                IntroStepList(introSteps)
                // Adds a 32dp gap after the last step, on top of the bottom padding.
                Spacer(modifier = Modifier.height(32.dp))
            }

            // The close button is hidden, and the back button calls onCloseClick rather than
            // onBackClick while carrying the close test tag.
            TransparentAppBar(
                showCloseButton = false,
                onBackClick = onCloseClick,
                backgroundColor = Color.Transparent,
                contentColor = Color.Black,
                backTag = "skin-analysis-tutorial-view-button-close",
            )
        }
    }
}


/**
 * Draws the footer on a white background. Here onSkipClick receives IntroScreenKt's onBackClick,
 * and both buttons are always enabled.
 */
@Composable
private fun ShowFooter(onStartSylaRexClick: () -> Unit, onSkipClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
    ) {
        // A 1dp dark grey line separates the footer from the scrolling content above it.
        Divider(
            color = colorResource(id = ColorRes.dark_grey),
            thickness = 1.dp,
        )
        Column(
            modifier = Modifier
                .padding(16.dp),
        ) {
            StandardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("skin-analysis-tutorial-view-button-start"),
                text = stringResource(id = StringIds.start_analysis),
                enabled = true,
                colors = colorResource(id = ColorRes.black),
                onClick = onStartSylaRexClick,
            )
            // The 16dp spacer separates the two full-width buttons.
            Spacer(modifier = Modifier.height(16.dp))
            // The skip-tagged button shows the answer_questions string as its label.
            StandardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("skin-analysis-tutorial-view-button-skip"),
                text = stringResource(id = StringIds.answer_questions),
                onClick = onSkipClick,
                enabled = true,
                colors = colorResource(id = ColorRes.black),
            )
        }
    }
}

@Composable
private fun IntroTitle(
    modifier: Modifier = Modifier,
) {
    // Both title lines are centred horizontally, with the second line in the larger headline
    // style.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = modifier.testTag("skin-analysis-tutorial-view-text-title"),
            text = stringResource(id = StringIds.intro_title_first_line),
            style = TextStyles.bodyMedium,
            color = Color.Black,
        )
        // The second line sits 5dp below the first.
        Text(
            modifier = modifier
                .padding(top = 5.dp)
                .testTag("skin-analysis-tutorial-view-text-title-second-line"),
            text = stringResource(id = StringIds.intro_title_second_line),
            style = TextStyles.headlineLarge,
            color = Color.Black,
        )
    }
}

@Composable
private fun IntroStepList(steps: List<AudioInstructionActiveStateRepository>) {
    // Steps are drawn in list order; an empty list draws nothing, leaving only the title and the
    // spacer.
    steps.forEach { key ->
        IntroStep(key)
    }
}

@Composable
private fun IntroStep(step: AudioInstructionActiveStateRepository) {
    // The 40dp top padding separates each step from whatever is above it.
    Box(modifier = Modifier.padding(top = 40.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon's test tag is built by StepSemantics from the drawable id, and its content
            // description reuses the label string.
            Image(
                painterResource(id = step.imageRes),
                contentDescription = stringResource(id = step.id),
                modifier = Modifier.testTag(StepSemantics.iconTint(step.imageRes)),
            )
        }
        // The label is aligned to the bottom centre of the Box and raised 24dp, so it overlaps the
        // lower part of the icon column. Because it is declared later, it is drawn on top of the
        // icon.
        Text(
            text = stringResource(id = step.id),
            color = Color.Black,
            style = TextStyles.titleMedium,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
                .testTag(StepSemantics.textTint(step.id)),
        )
    }
}
