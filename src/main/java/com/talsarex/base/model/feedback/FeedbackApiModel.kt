/*
 * A plain data class of six string fields that can be serialized with kotlinx.serialization and
 * parceled through @Parcelize-generated code.
 */
package com.talsarex.base.model.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FeedbackApiModel(
    val clientNumber: String,
    val email: String,
    val message: String,
    val name: String,
    val subject: String,
    val telephone: String,
) : Parcelable
