/*
 * Draws a screen where a storefront URL override is typed in and an app locale is picked, then
 * saved or cleared together with a restart. All data arrives in CustomStorefrontConfigUIState and
 * every user action leaves through a callback, so the caller must feed a new state back before the
 * screen shows any change. The bottom bar shows two hint rows: one for the URL and one for the
 * locale. Save is enabled only when the state reports both the URL and the locale as valid.
 * Picking a country rebuilds the whole locale, while picking a language keeps the current country.
 */
package welvavex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ui.buttons.StandardButton as AppButton

import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language

import app.storefront.CustomStorefrontHistoryList as UrlConfigHistory

import resources.R
import app.fonts.R as FontR

import app.theme.AppColors
import app.theme.TextStyles

/**
 * Every callback defaults to an empty lambda, so a caller that omits one gets a control that does
 * nothing. The screen never checks the URL or the locale itself; it only reads the flags in
 * uiState.
 */
@Composable
fun StorefrontUrlOverrideScreen(
    uiState: CustomStorefrontConfigUIState,
    onUrlChanged: (urlString: String) -> Unit = {},
    onBack: () -> Unit = {},
    onSave: () -> Unit = {},
    onClear: () -> Unit = {},
    onLocaleChanged: (locale: AppLocale) -> Unit = {},
    onRestart: (config: CustomStorefrontConfig) -> Unit = {},
    onConfigChanged: (config: CustomStorefrontConfig) -> Unit = {},
) {
    // The controller is nullable, so the field below hides the keyboard through safe calls, and
    // nothing happens when no controller is present.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Both values are read again on each recomposition, and the dropdown lambdas capture them, so
    // a selection always combines with the locale currently in uiState.
    val country = uiState.locale.country
    val language = uiState.locale.language

    Scaffold(
        topBar = {
            TopBar(onBack)
        },
        bottomBar = {
            Column(modifier = Modifier.padding(8.dp)) {
                Spacer(modifier = Modifier.height(8.dp))
                // The URL hint uses isUrlValid, but the locale hint checks the locale value itself
                // and not uiState.isLocaleValid, so the locale icon and the Save button can
                // disagree.
                InputHints(uiState.isUrlValid, uiState.locale)
                Spacer(modifier = Modifier.height(24.dp))
                // The loading flag is fixed at false, so the button never shows progress while a
                // save is underway.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Save & restart",
                    isLoading = false,
                    onClick = onSave,
                    enabled = isBothEnabled(uiState.isUrlValid, uiState.isLocaleValid)
                )
                // Clear is shown only when the state says an override URL existed at the start.
                // Unlike Save, it has no enabled condition.
                if (uiState.hadInitialUrl) {
                    Spacer(modifier = Modifier.height(4.dp))
                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Clear & restart",
                        isLoading = false,
                        onClick = onClear
                    )
                }
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.Companion
                .padding(innerPadding)
                .padding(8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // These sample addresses are static text only; nothing on the screen copies them into
            // the field.
            Row(
                modifier = Modifier.Companion
            ) {

                Text(
                    text = "Examples:",
                    style = TextStyles.labelSmall
                )
                Spacer(modifier = Modifier.Companion.width(16.dp))
                Column(
                    modifier = Modifier
                ) {
                    Text(
                        text = "https://storefront-test.example",
                        style = TextStyles.labelSmall
                    )
                    Text(
                        text = "http://192.168.178.113:3100",
                        style = TextStyles.labelSmall
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            // The field shows uiState.url and reports each edit through onUrlChanged; validity
            // comes back as a flag and is not computed here.
            UrlInputField(
                placeholder = { Text(text = "URL") },
                keyboardController = keyboardController,
                onValueChanged = onUrlChanged,
                isUrlValid = uiState.isUrlValid,
                value = uiState.url
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = "Native app locale (we recommend picking the one that matches your web tenant):",
                fontWeight = FontWeight.Bold,
                style = TextStyles.bodyMedium
            )

            Spacer(modifier = Modifier.height(8.dp))

            Row(modifier = Modifier.Companion.fillMaxWidth()) {
                Column(
                    modifier = Modifier.Companion
                        .weight(.5f)
                ) {
                    // localesForCountry must return at least one language for each country the
                    // menu offers, because first() throws on an empty list.
                    CountryDropdownMenu(
                        country = country,
                        onSelectedCountry = { lang: Country ->
                            // Switching the country also resets the language to the country's first one
                            val firstLang = localesForCountry(lang).first()
                            onLocaleChanged(AppLocale(country = lang, language = firstLang))
                        }
                    )
                }
                Column(
                    modifier = Modifier.Companion
                        .weight(.5f)
                ) {
                    // Only the languages of the current country are offered, and a pick replaces
                    // the language while keeping that country.
                    LanguageDropdownMenu(
                        availableLanguages = localesForCountry(country),
                        language = language,
                        onSelectedLanguage = { language ->
                            onLocaleChanged(AppLocale(language = language, country = country))
                        }
                    )
                }
            }


            // With an empty history, the list is left out entirely rather than drawn empty.
            if (uiState.history.isNotEmpty()) {
                val history = uiState.history
                // A tap on an entry goes to onConfigChanged, and the edit action goes to
                // onRestart; both pass the entry's CustomStorefrontConfig.
                UrlConfigHistory(
                    modifier = Modifier.padding(top = 16.dp),
                    data = history,
                    onClick = onConfigChanged,
                    onEdit = onRestart
                )
            }
        }
    }
}

@Composable
private fun AppLocaleHintIcon(locale: AppLocale) {
    // The locale counts as set when it is not equal to the all-default locale. Because the whole
    // pair is compared, a changed country with the default language still shows the checkmark.
    val isValid = locale != AppLocale(Language.DEFAULT, country = Country.DEFAULT)

    if (isValid) {
        DoneHintIcon(text = "App tenant and language was selected")
    } else {
        WarningHintIcon(text = "App tenant and language must be selected")
    }
}

@Composable
private fun UrlHintIcon(isUrlValid: Boolean) {
    // The text becomes the icon's content description, so screen readers announce which of the two
    // states applies.
    if (isUrlValid) {
        DoneHintIcon(text = "An url was entered")
    } else {
        WarningHintIcon("Hint that url is missing")
    }
}

@Composable
private fun WarningHintIcon(text: String) {
    // Drawn with the theme's warning color; the success icon below uses the same layout with the
    // success color.
    Icon(
        painter = painterResource(R.drawable.ic_warning),
        contentDescription = text,
        tint = Color(AppColors.Instance.colorWarning.toULong())
    )
}

@Composable
private fun DoneHintIcon(text: String) {
    Icon(
        painter = painterResource(R.drawable.ic_checkmark),
        contentDescription = text,
        tint = Color(AppColors.Instance.colorSuccess.toULong())
    )
}

@Composable
private fun InputHints(showUrlHint: Boolean, locale: AppLocale) {
    Column(
        modifier =
            Modifier
                .padding(start = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The parameter carries the URL validity flag, so true shows the checkmark and false
            // shows the warning.
            UrlHintIcon(showUrlHint)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "valid URL or local IP address", style = TextStyles.titleMedium)
        }

        Spacer(modifier = Modifier.height(4.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            AppLocaleHintIcon(locale)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "country and language", style = TextStyles.titleMedium)
        }
    }
}

@Composable
private fun TopBar(onBack: () -> Unit) {
    // The title is empty, so the close icon is the only content; it calls onBack.
    TopAppBar(
        title = { },
        backgroundColor = Color.White,
        navigationIcon = {
            IconButton(
                onClick = { onBack() }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "close"
                )
            }
        }
    )
}

@Composable
private fun UrlInputField(
    placeholder: @Composable () -> Unit,
    keyboardController: SoftwareKeyboardController?,
    onValueChanged: (value: String) -> Unit,
    isUrlValid: Boolean,
    value : String
) {
    // This is a plain local variable, not remembered state, so each recomposition starts it again
    // from value. The text shown therefore follows whatever url the caller sends back.
    var inputValueModel = value

    TextField(
        value = inputValueModel.trim(),
        onValueChange = {
            inputValueModel = it
            onValueChanged(it)
        },
        modifier =
            Modifier
                .fillMaxWidth()
                .onPreviewKeyEvent { event ->
                    // Enter closes the keyboard instead of reaching the field
                    if (event.key == Key.Enter) {
                        // Returning true consumes the Enter event whatever its event type, so no
                        // newline reaches the field. Any other key returns false and is handled as
                        // usual.
                        keyboardController?.hide()
                        true
                    } else {
                        false
                    }
                },
        textStyle =
            TextStyle(
                fontSize = 17.sp,
                fontFamily = FontFamily(Font(FontR.font.avenir_next_regular)),
                letterSpacing = (-0.3).sp
            ),
        placeholder = placeholder,
        trailingIcon = {
            if (inputValueModel.isNotBlank()) {
                // The clear icon appears only for non-blank text. A tap sends an empty string
                // upward, which the caller must store to empty the field.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Delete input",
                    modifier = Modifier.clickable {
                        inputValueModel = ""
                        onValueChanged("")
                    }
                )
            }
        },
        isError = inputValueModel.isNotEmpty() && !isUrlValid,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
    )
}

/**
 * Both flags must be true; for example, a valid URL with an invalid locale (true, false) gives
 * false, which disables Save.
 */
private fun isBothEnabled(isHintVisibleLeft : Boolean,
                  isHintVisibleRight: Boolean) = isHintVisibleLeft && isHintVisibleRight
