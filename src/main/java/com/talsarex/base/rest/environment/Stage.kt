/*
 * Serializable named stage that groups its list of environments; UrlConfig holds a list of these.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.Serializable

@Serializable
data class Stage(
    val name: String,
    val environments: List<Environment>
)
