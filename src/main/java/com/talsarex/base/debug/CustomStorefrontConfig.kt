/*
 * Serializable pair of a storefront URL and the AppLocale to use with it.
 */
package com.talsarex.base.debug

import com.talsarex.base.locale.AppLocale

import kotlinx.serialization.Serializable

@Serializable
data class CustomStorefrontConfig(
    val url: String,
    val locale: AppLocale,
)
