/*
 * Compose screen for picking a country and, where a country offers several languages, one of its
 * languages. It reads the view model's country list and UI state, and routes every tap back into
 * the view model. The toolbar title, info text and confirm label come from the selected language
 * and fall back to string resources. A country with one language is marked with a checkmark in its
 * own row. A country with several languages instead shows a rotating dropdown arrow and expands
 * into a nested language list.
 */
package app.setup

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.locale.hasMultipleLanguages
import com.talsarex.base.locale.localizedName
import com.talsarex.main.setup.ui.TenantSelectionViewModel
import app.resources.R
import app.theme.AppColors
import expandable.ExpandableListItem
import ui.buttons.StandardButton

/**
 * Screen for selecting country and language for tenant setup.
 *
 * @param viewModel The ViewModel containing selection logic
 * @param onSelectionConfirmed Called when user confirms their selection
 * @param onNavigationIconClick Called when the toolbar's back icon is clicked; no icon is shown when null
 * @param onBackPressed Called when the system back button is pressed
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun TenantSelectionScreen(
    viewModel: TenantSelectionViewModel,
    onSelectionConfirmed: () -> Unit,
    onNavigationIconClick: (() -> Unit)?,
    onBackPressed: () -> Unit
) {
    // Both values are delegated reads of the view model's state holders, so the screen recomposes
    // whenever the country list or the selection state changes.
    val tenants by viewModel.countries
    val selectionState by viewModel.uiState

    MaterialTheme {
        // Always enabled, so the system back button goes to onBackPressed whether or not the
        // toolbar shows a back icon.
        BackHandler(enabled = true, onBack = onBackPressed)
        // The confirm click calls viewModel.confirmSelection with an empty callback and then calls
        // onSelectionConfirmed directly, so the caller is notified without going through that
        // callback.
        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTagsAsResourceId = true }
                .testTag("country_selection_screen"),
            topBar = {
                Toolbar(
                    title = getScreenTitle(selectionState),
                    onBackPressed = onNavigationIconClick
                )
            },
            bottomBar = {
                ConfirmButton(
                    text = getButtonText(selectionState),
                    enabled = selectionState.isConfirmEnabled,
                    onClick = {
                        viewModel.confirmSelection {}
                        onSelectionConfirmed()
                    }
                )
            }
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                InfoText(text = getInfoText(selectionState))
                // A language tap is forwarded only when the reported country is non-null. It
                // arrives as state.expandedCountryItem from LanguageList, so taps made while no
                // country is expanded are dropped.
                CountryList(
                    countries = tenants,
                    state = selectionState,
                    onSelect = { country ->
                        viewModel.onCountrySelected(country)
                    },
                    onLanguageSelected = { country, language ->
                        country?.let { viewModel.onLanguageSelected(language, it) }
                    }
                )
            }
        }
    }
}

@Composable
private fun Toolbar(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: (() -> Unit)?
) {
    // navigationIcon is set only when onBackPressed is non-null; passing null leaves the TopAppBar
    // with no icon slot.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.testTag("country_selection_screen_title"),
                style = TextStyle(
                    fontSize = 17.sp,
                    fontFamily = FontFamily(Font(R.font.avenir_next_bold)),
                    letterSpacing = (-0.3).sp,
                    lineHeight = 25.sp
                )
            )
        },
        modifier = modifier,
        navigationIcon = if (onBackPressed != null) {
            {
                IconButton(
                    onClick = onBackPressed,
                    modifier = Modifier.testTag("country_selection_screen_back_button")
                ) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        } else null,
        backgroundColor = Color.White,
        elevation = 4.dp
    )
}

@Composable
private fun InfoText(
    modifier: Modifier = Modifier,
    text: String
) {
    // Color(ULong) reads its argument as Compose's packed color value, so AppColors.colorOnSurface
    // is converted into that form here.
    Box(modifier = modifier) {
        Text(
            text = text,
            modifier = Modifier.testTag("country_selection_screen_description_text"),
            style = TextStyle(
                color = Color(AppColors.colorOnSurface.toULong()),
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(R.font.avenir_next_medium)),
                letterSpacing = (-0.3).sp,
                lineHeight = 18.sp
            )
        )
    }
}

@Composable
private fun CountryList(
    modifier: Modifier = Modifier,
    countries: List<DisplayCountry>,
    state: TenantSetupUiState,
    onSelect: (DisplayCountry) -> Unit,
    onLanguageSelected: (DisplayCountry?, DisplayLanguage) -> Unit
) {
    // Each country row gets a clickable modifier that reports the country to onSelect.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
    ) {
        items(countries) { country ->
            CountryItem(
                modifier = Modifier.clickable { onSelect(country) },
                country = country,
                state = state,
                onLanguageSelected = onLanguageSelected
            )
        }
        // Adds a divider after the last country only when that country is expanded, closing off
        // its language list. For example, with countries [A, B] and B expanded, the order is: B
        // row, divider, B languages, divider.
        item {
            countries.lastOrNull()?.let { lastCountry ->
                ExpandedCountryDivider(lastCountry, state.expandedCountryItem)
            }
        }
    }
}

@Composable
private fun CountryItem(
    modifier: Modifier = Modifier,
    country: DisplayCountry,
    state: TenantSetupUiState,
    onLanguageSelected: (DisplayCountry?, DisplayLanguage) -> Unit
) {
    val languages = country.languages
    // True only for a single-language country equal to selectedCountryItem; multi-language
    // countries show their selection in the language list instead.
    val isSelected = isSelectedNonExpandable(country, state.selectedCountryItem)

    // The tag uses the upper-cased code, e.g. code "de" gives "country_selection_screen_DE_item".
    // The passed modifier, which carries the click handler, is also reused for the dropdown column
    // and icon below.
    Row(
        modifier = modifier
            .testTag(String.format("country_selection_screen_%s_item", country.code.uppercase())),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 90 and 10 split the row width between the name column and the trailing
        // indicator.
        Column(
            modifier = Modifier.weight(90f)
        ) {
            Text(
                text = country.localizedName(),
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(start = 16.dp)
            )
        }

        if (country.hasMultipleLanguages()) {
            Column(
                modifier = modifier.weight(10f)
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = modifier
                        .rotate(getExpandIconRotation(country == state.expandedCountryItem))
                        .testTag("country_selection_screen_collapsed_indicator"),
                    tint = colorResource(R.color.very_dark_grey)
                )
            }
        } else {
            Checkmark(
                modifier = Modifier.padding(end = 16.dp),
                visible = isSelected
            )
        }
    }

    // The divider and language list exist only for multi-language countries; the divider draws
    // only while this country is expanded, and ExpandableListItem shows the list under the same
    // condition.
    if (country.hasMultipleLanguages()) {
        ExpandedCountryDivider(country, state.expandedCountryItem)
        ExpandableListItem(
            visible = (state.expandedCountryItem == country),
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            LanguageList(
                languages = languages,
                state = state,
                onSelect = onLanguageSelected
            )
        }
    }
}

@Composable
private fun LanguageList(
    modifier: Modifier = Modifier,
    languages: List<DisplayLanguage>,
    state: TenantSetupUiState,
    onSelect: (DisplayCountry?, DisplayLanguage) -> Unit
) {
    // This vertical list sits inside the outer LazyColumn, and a nested vertically scrolling list
    // needs a bounded height. heightIn(max) supplies that bound. For example, three languages cap
    // it at 3 × 56 + 32 = 200dp.
    LazyColumn(
        modifier = modifier.heightIn(max = getListHeight(languages))
    ) {
        // Clicks report state.expandedCountryItem rather than the list's owner. They match because
        // only the expanded country's list is visible. The tag's country code falls back to an
        // empty string when nothing is expanded.
        items(languages) { language ->
            LanguageItem(
                modifier = Modifier.clickable { onSelect(state.expandedCountryItem, language) },
                language = language,
                country = state.expandedCountryItem?.code.orEmpty(),
                selected = isAvailableLanguage(language, state)
            )
        }
    }
}

@Composable
private fun LanguageItem(
    modifier: Modifier = Modifier,
    language: DisplayLanguage,
    country: String,
    selected: Boolean
) {
    // For country "ch" and language code "FR" the tag is "country_selection_screen_CH_fr_item".
    Row(
        modifier = modifier
            .testTag(String.format("country_selection_screen_%s_%s_item", country.uppercase(), language.code.lowercase())),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(90f)
        ) {
            Text(
                text = language.name,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(PaddingValues(start = 16.dp))
            )
        }
        Checkmark(
            modifier = Modifier
                .padding(end = 16.dp)
                .testTag("country_selection_screen_selected_checkmark"),
            visible = selected
        )
    }
}

@Composable
private fun ConfirmButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The 8dp surface elevation sets the bottom bar apart from the scrolling list; enabled comes
    // from selectionState.isConfirmEnabled.
    Surface(
        elevation = 8.dp
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            StandardButton(
                text = text,
                enabled = enabled,
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 13.dp, end = 16.dp, bottom = 13.dp)
                    .testTag("country_selection_screen_confirm_button"),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                colors = Color(AppColors.colorPrimary.toULong())
            )
        }
    }
}

/**
 * Declared on RowScope so it can give its column weight(10f) inside the caller's Row. Once the
 * exit animation ends, the content leaves composition, and the 90-weight name column takes the
 * full remaining width.
 */
@Composable
private fun RowScope.Checkmark(
    modifier: Modifier = Modifier,
    visible: Boolean
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut()
    ) {
        Column(
            modifier = modifier.weight(10f)
        ) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.testTag("country_selection_screen_selected_checkmark"),
                tint = colorResource(R.color.original_mint)
            )
        }
    }
}

@Composable
private fun ExpandedCountryDivider(
    country: DisplayCountry,
    expandedCountryItem: DisplayCountry?
) {
    // Relies on DisplayCountry equality, so a divider is drawn only for the country that equals
    // the expanded one.
    if (country == expandedCountryItem) {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp
        )
    }
}

@Composable
private fun getScreenTitle(state: TenantSetupUiState): String {
    // Uses the selected language's own screenTitle so the title switches language with the
    // selection; with no language selected it falls back to the resource string.
    return state.selectedLanguage?.screenTitle ?: stringResource(R.string.shop_select_title)
}

@Composable
private fun getButtonText(state: TenantSetupUiState): String {
    // Same fallback rule as the title: the selected language's confirmButtonText, otherwise the
    // resource string.
    return state.selectedLanguage?.confirmButtonText ?: stringResource(R.string.shop_select_confirm)
}

// Upper bound for the language list: 56dp per language plus 32dp.
private fun getListHeight(languages: List<DisplayLanguage>): Dp {
    // For example, two languages give 2 × 56 + 32 = 144dp. It is only a maximum, so shorter
    // content keeps its own height.
    return (languages.size * 56).dp + 32.dp
}

@Composable
private fun getInfoText(state: TenantSetupUiState): String {
    // Same fallback rule: the selected language's infoText, otherwise the resource string.
    return state.selectedLanguage?.infoText ?: stringResource(R.string.shop_select_info)
}

@Composable
private fun getExpandIconRotation(expanded: Boolean): Float {
    // animateFloatAsState keeps its state per call site, so each country's arrow animates on its
    // own, linearly over 250ms, between 0° and 180° when expansion changes.
    return animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing)
    ).value
}

private fun isAvailableLanguage(language: DisplayLanguage, state: TenantSetupUiState): Boolean {
    // Both checks must pass: the language equals selectedLanguage and is in the expanded country's
    // list. If another expanded country also lists the selected language, it is checked there too;
    // when no country is expanded, the safe call yields null and the result is false.
    return state.selectedLanguage == language &&
            state.expandedCountryItem?.languages?.contains(language) == true
}

private fun isSelectedNonExpandable(country: DisplayCountry, selectedCountryItem: DisplayCountry?): Boolean {
    // Multi-language countries always return false, so their rows never show a checkmark even when
    // selected.
    return country == selectedCountryItem && !country.hasMultipleLanguages()
}
