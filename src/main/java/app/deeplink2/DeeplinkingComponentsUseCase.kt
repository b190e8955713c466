/*
 * Maps every deeplink-activated country code to a manifest component name, then splits the names
 * into the one for the stored locale's country and all the others.
 */
package app.deeplink2

import app.prefs.AppPreferences

class DeeplinkingComponentsUseCase(
    val ntsPreferences: AppPreferences,
    private val deeplinkCountries: List<DeeplinkCountry>
) {
    fun computeComponentNames(): DeeplinkingComponentNames {
        val currentLocaleName = ntsPreferences.locale.country.code

        val deeplinkableLocales = deeplinkCountries
            .filter { it.isDeeplinkingActivated }
            .associate { country ->
                val componentName = componentNameForLocale(country.country.code)
                country.country.code to componentName
            }

        val activeName = deeplinkableLocales[currentLocaleName]
        // Example: with de and at activated and locale fr, active is null and both names are
        // inactive; with locale de, only the at name is inactive.
        val inactiveNames = deeplinkableLocales.values.filter { it != activeName }

        return DeeplinkingComponentNames(active = activeName, inactive = inactiveNames)
    }

    private fun componentNameForLocale(name: String): String {
        // This name has been taken from the manifest
        return "com.talsarex.main.universalLinks$name"
    }
}
