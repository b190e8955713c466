/*
 * Describes one named service, whose url is serialized under baseURL.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * specialCountries defaults to an empty list when absent.
 */
@Serializable
data class Service(
    val name: String,
    @SerialName("baseURL")
    val url: String,
    val specialCountries: List<SpecialCountry> = listOf()
)
