/*
 * Pairs an environment key with its services for kotlinx.serialization.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.Serializable

@Serializable
data class Environment(
    val key: String,
    val services: List<Service>
)
