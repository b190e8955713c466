/*
 * Holds a country code with its own base URL, which is read from the JSON key baseURL.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialCountry(val code: String, @SerialName("baseURL") val baseUrl: String)
