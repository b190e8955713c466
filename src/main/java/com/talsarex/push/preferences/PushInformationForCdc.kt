package com.talsarex.push.preferences

import kotlinx.serialization.Serializable

/**
 * Serialized as the "pushInformation" input string for ZenvotoUpdateDeviceWorker; cdcUid may be
 * null.
 */
@Serializable
data class PushInformationForCdc(
    val isSystemPushOptInGranted: Boolean,
    val isPushCampaignEnabled: Boolean,
    val cdcUid: String?
)
