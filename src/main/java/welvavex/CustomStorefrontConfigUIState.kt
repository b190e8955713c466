package welvavex

import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale

/**
 * The `CustomStorefrontConfigUIState` data class is used to manage the state of the custom storefront
 * configuration UI. It contains the following properties:
 *
 * - `url`: A string representing the URL or IP address. It defaults to an empty string.
 * - `hadInitialUrl`: A boolean indicating whether the URL was there from the start. It defaults to
 * `false`.
 * - `locale`: An instance of the `AppLocale` class representing the selected locale. It defaults to
 * `AppLocale.defaultLocale`.
 * - `isUrlValid`: A boolean indicating whether the URL is valid. It defaults to `false`.
 * - `isLocaleValid`: A boolean indicating whether the selected locale is valid. It defaults to `false`.
 * - `history`: A list representing the history of used URLs. It defaults to an empty list.
 */
data class CustomStorefrontConfigUIState (
    val url: String = "",
    val hadInitialUrl: Boolean = false,
    val locale: AppLocale = AppLocale.defaultLocale,
    val isUrlValid: Boolean = false,
    val isLocaleValid: Boolean = false,
    val history: List<CustomStorefrontConfig> = emptyList()
)
