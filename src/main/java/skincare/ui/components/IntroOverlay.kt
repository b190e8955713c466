/*
 * Draws a full-screen translucent overlay shown before a skin analysis starts: a headline, a fixed
 * list of three icon-and-text hints, an optional voice-navigation switch and a start button.
 * IntroOverlay lays these out in one column. HintsList renders each entry of hintItems through
 * HintItem and adds VoiceToggle only for a German app locale. The overlay keeps no state of its
 * own: voiceOn and both click callbacks come from the caller, which must flip voiceOn when
 * onVoiceToggleClick fires for the switch to change.
 */
package skincare.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ui.buttons.StandardButton
import com.talsarex.base.locale.isGerman
import app.sylarex.pages.LocalAppLocale
import app.resources7.ColorRes
import app.resources7.DrawableIds
import app.resources7.StringIds
import app.theme.TextStyles

/**
 * The hints appear in this fixed order. Each pairs a string id, used both as the visible text and
 * as the icon's content description, with a drawable id.
 */
private val hintItems = listOf(
    HintItem(StringIds.hint_wash, DrawableIds.ic_hint_wash),
    HintItem(StringIds.hint_light, DrawableIds.ic_hint_light),
    HintItem(StringIds.hint_hair, DrawableIds.ic_hint_hair)
)

@Composable
fun IntroOverlay(
    onStartAnalysisClick: () -> Unit,
    onVoiceToggleClick: () -> Unit,
    voiceOn: Boolean = false
) {
    // Marking the column as a traversal group keeps screen readers reading the overlay's children
    // together before moving on.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(ColorRes.black_transparent))
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one below share the leftover height equally, so the headline and
        // hints sit centred in the space above the button.
        Spacer(Modifier.weight(1f))
        HeadlineText()
        Spacer(Modifier.height(16.dp))
        HintsList(
            list = hintItems,
            onVoiceToggleClick = onVoiceToggleClick,
            voiceOn = voiceOn
        )
        Spacer(Modifier.weight(1f))
        // The test tags here and below are the hooks that UI tests look up, so renaming them
        // breaks those tests.
        StandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag("skin-analysis-before-you-start-button-start"),
            text = stringResource(StringIds.start_analysis),
            enabled = true,
            colors = Color.Transparent,
            onClick = onStartAnalysisClick
        )
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
private fun HeadlineText(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(StringIds.hint_headline),
        modifier = modifier.testTag("skin-analysis-before-you-start-text-title"),
        style = TextStyles.headlineLarge,
        color = Color.White,
    )
}

@Composable
private fun HintsList(
    list: List<HintItem>,
    modifier: Modifier = Modifier,
    onVoiceToggleClick: () -> Unit,
    voiceOn: Boolean,
) {
    // The locale is read from a composition local, so a locale change recomposes this list.
    val locale = LocalAppLocale.current

    list.forEach { item -> HintItem(modifier = modifier, item = item) }

    // Outside German locales only the three hints appear, and onVoiceToggleClick is never used.
    if(locale.isGerman()) {
        VoiceToggle(
            voiceOn = voiceOn,
            onVoiceToggleClick = onVoiceToggleClick
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun HintItem(
    modifier: Modifier = Modifier,
    item: HintItem,
) {
    // Icon and text both come from the same string id, so the icon's content description
    // duplicates the row text.
    ListItem(
        modifier = modifier
            .background(Color.Transparent)
            .padding(start = 24.dp, top = 8.dp, end = 24.dp),
        icon = {
            Icon(
                painter = painterResource(item.icon),
                contentDescription = stringResource(item.text),
                modifier = Modifier
                    .size(50.dp)
                    .height(50.dp)
                    .testTag("skin-analysis-before-you-start-image-instruction"),
                tint = Color.White
            )
        },
        text = {
            Text(
                text = stringResource(item.text),
                modifier = modifier
                    .padding(start = 8.dp)
                    .testTag("skin-analysis-before-you-start-text-instruction"),
                style = TextStyles.bodyMedium,
                color = Color.White,
            )
        },
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun VoiceToggle(
    modifier: Modifier = Modifier,
    onVoiceToggleClick: () -> Unit,
    voiceOn: Boolean,
) {
    // Runs once on first composition; invokes the toggle twice while voice is on
    LaunchedEffect(Unit) {
        // With Unit as the key, voiceOn is read only at first composition; later changes to
        // voiceOn do not rerun this block.
        if(voiceOn) {
            onVoiceToggleClick()
            onVoiceToggleClick()
        }
    }


    ListItem(
        modifier = modifier
            .background(Color.Transparent)
            .padding(start = 24.dp, top = 8.dp, end = 24.dp),
        icon = {
            Switch(
                modifier = Modifier
                    .size(50.dp)
                    .height(50.dp)
                ,
                checked = voiceOn,
                onCheckedChange = {
                    onVoiceToggleClick()
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color.White,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color.White,
                )
            )
        },
        text = {
            Text(
                text = stringResource(StringIds.activate_voice_navigation),
                modifier = modifier
                    .padding(start = 8.dp),
                style = TextStyles.bodyMedium,
                color = Color.White,
            )
        },
    )
}
