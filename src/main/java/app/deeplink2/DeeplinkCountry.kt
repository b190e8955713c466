/*
 * Per-country flags read by DeeplinkValidator and DeeplinkingComponentsUseCase.
 */
package app.deeplink2

import com.talsarex.base.locale.Country

data class DeeplinkCountry(
    val country: Country,
    val isDeeplinkingActivated: Boolean,
    val isMultilingualTenant: Boolean
)
