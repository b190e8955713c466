/*
 * Adapts the view model's selectLanguage into a two-argument callback that takes the language and
 * the country. This is the shape that LanguageClickableModifier and LanguageListItemsContent
 * expect for onSelect.
 */
package app.setup

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.main.setup.ui.TenantSelectionViewModel
import kotlin.jvm.functions.Function2

class SelectLanguageFunction(
    val receiver: TenantSelectionViewModel
) : Function2<DisplayLanguage, DisplayCountry, Unit> {
    fun onLanguageSelected(language: DisplayLanguage, country: DisplayCountry) {
        receiver.selectLanguage(language, country)
    }

    override fun invoke(language: DisplayLanguage, country: DisplayCountry) {
        onLanguageSelected(language, country)
    }
}
