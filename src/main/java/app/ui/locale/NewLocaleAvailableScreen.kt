/*
 * Shows a full-screen prompt where the user picks one of the languages offered by
 * NewLocaleAvailableViewModel and confirms the choice. The entry composable wraps everything in
 * MaterialTheme and swallows back presses. Screen observes the view model's LiveData for the
 * locale model (title, text, button label, language list), the current selection and the proceed
 * flag. Tapping a row passes that language to setNewlyAvailableLanguage, and the observed
 * selection draws a check mark on the matching row. The button hands the onLocaleKept callback to
 * confirmNewLocale, and the remaining composables only lay out and style these values.
 */
package app.ui.locale

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.base_compose.clickableWithoutRipple
import com.talsarex.main.setup.newlocale.NewLocaleAvailableViewModel
import app.theme.AppColors
import app.resources10.FontRes
import ui.buttons.StandardButton

/**
 * Because back is blocked, onLocaleKept is never called from here directly; it only reaches the
 * view model through confirmNewLocale.
 */
@Composable
fun NewLocaleAvailableScreen(
    viewModel: NewLocaleAvailableViewModel,
    onLocaleKept: () -> Unit
) {
    MaterialTheme {
        // Back presses are consumed and ignored on this screen
        BackHandler(enabled = true, onBack = {})
        Screen(
            viewModel = viewModel,
            onKeep = onLocaleKept
        )
    }
}

@Composable
private fun Screen(
    viewModel: NewLocaleAvailableViewModel,
    onKeep: () -> Unit
) {
    // A null model or null language list both collapse to an empty list, so the LazyColumn simply
    // renders no rows before the model arrives.
    val languages = viewModel.selectedLocaleModelData.observeAsState().value?.availableLanguages.orEmpty()
    val selectedLanguage by viewModel.newlyAvailableLanguageData.observeAsState()
    // The initial value false keeps the button disabled until the view model emits its first
    // value.
    val canProceed by viewModel.canProceed.observeAsState(false)
    // Until the model is available, the header, info text and button label fall back to empty
    // strings.
    val localeModel by viewModel.selectedLocaleModelData.observeAsState()
    Scaffold(modifier = Modifier.fillMaxSize()) {
        Column {
            Header(
                modifier = Modifier
                    .padding(start = 16.dp, top = 64.dp, end = 16.dp),
                text = localeModel?.dialogTitle ?: ""
            )
            InfoText(
                modifier = Modifier
                    .padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 16.dp),
                text = localeModel?.dialogText ?: ""
            )
            LanguageList(
                languages = languages,
                selectedLanguage = selectedLanguage,
                onLanguageClick = viewModel::setNewlyAvailableLanguage
            )
            ConfirmationButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                text = localeModel?.buttonText ?: "",
                enabled = canProceed,
                onClick = { viewModel.confirmNewLocale(onKeep) }
            )
        }
    }
}

@Composable
private fun LanguageList(
    modifier: Modifier = Modifier,
    languages: List<NewlyAvailableLanguage>,
    selectedLanguage: NewlyAvailableLanguage?,
    onLanguageClick: (NewlyAvailableLanguage) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(0.dp, 8.dp)
    ) {
        // A divider follows every row, the last one included, and each row is fixed at 56dp.
        items(languages) { language ->
            LanguageItem(
                modifier = Modifier
                    .height(56.dp)
                    .clickableWithoutRipple { onLanguageClick(language) },
                language = language,
                selectedLanguage = selectedLanguage
            )
            // The 0.5dp divider is thinner than the 1dp default.
            Divider(thickness = 0.5.dp)
        }
    }
}

@Composable
private fun LanguageItem(
    modifier: Modifier = Modifier,
    language: NewlyAvailableLanguage,
    selectedLanguage: NewlyAvailableLanguage?
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weights 90 and 10 split the row's width 90% to the name and 10% to the check column,
        // so long names cannot push the icon off screen.
        Column(
            modifier = Modifier
                .weight(90f)
        ) {
            Text(
                modifier = Modifier
                    .padding(PaddingValues(start = 16.dp)),
                text = language.displayName,
                style = MaterialTheme.typography.body1
            )
        }
        Column(
            modifier = Modifier
                .weight(10f)
        ) {
            // The selection is compared with equals. A null selection matches no row, so no check
            // shows until one is chosen.
            AnimatedVisibility(visible = language == selectedLanguage) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
private fun InfoText(
    modifier: Modifier = Modifier,
    text: String
) {
    // The text style is fixed here instead of taken from the theme: black 14sp text in the bundled
    // font, with 22sp line height.
    Text(
        modifier = modifier,
        text = text,
        style = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(FontRes.avenir_next_medium)),
            letterSpacing = 0.5.sp,
            lineHeight = 22.sp
        )
    )
}

@Composable
private fun Header(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.h5
    )
}

@Composable
private fun ConfirmationButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Filling 0.9 of the centered Box's width leaves a 5% margin on each side of the button.
        StandardButton(
            modifier = Modifier.fillMaxWidth(0.9f),
            text = text,
            contentPadding = PaddingValues(),
            colors = Color(AppColors.colorPrimary.toULong()),
            isLoading = false,
            onClick = onClick,
            enabled = enabled
        )
    }
}
