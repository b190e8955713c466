/*
 * Builds the Json instance that PaymentPlugin creates lazily, set to accept lenient input and to
 * skip keys that have no matching property.
 */
package com.talsarex.main.payment

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object JsonProvider : () -> Json {
    override fun invoke(): Json = Json {
        JsonConfigurer(this)
    }

    private object JsonConfigurer : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.apply {
                // Extra fields in plugin call data then don't make decoding fail.
                ignoreUnknownKeys = true
                isLenient = true
            }
        }
    }
}
