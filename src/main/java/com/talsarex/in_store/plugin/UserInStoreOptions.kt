/*
 * Data class holding one in-store flag, serializable with kotlinx.serialization.
 */
package com.talsarex.in_store.plugin

import kotlinx.serialization.Serializable

@Serializable
data class UserInStoreOptions(val isInStore: Boolean)
