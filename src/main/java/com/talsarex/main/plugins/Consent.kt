/*
 * Holds one consent record, serialized with the JSON keys id, status and name, with value equality
 * over all three nullable fields.
 */
package com.talsarex.main.plugins

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Consent(
    @SerialName("id")
    val consentId: String?,
    @SerialName("status")
    val consentStatus: Boolean?,
    @SerialName("name")
    val consentName: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Consent) return false

        if (consentId != other.consentId) return false
        if (consentStatus != other.consentStatus) return false
        if (consentName != other.consentName) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so a Consent with all three fields null hashes to 0, and equal
        // instances always get the same hash.
        var result = consentId?.hashCode() ?: 0
        result = 31 * result + (consentStatus?.hashCode() ?: 0)
        result = 31 * result + (consentName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Consent(id=$consentId, status=$consentStatus, name=$consentName)"
    }
}
