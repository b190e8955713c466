/*
 * Both calls suspend; only fetchPushToken may return null.
 */
package push.device

/**
 * The push identifiers a device update sends: the Airship channel id and the FCM token.
 */
interface PushIdentifierProvider {
    suspend fun fetchChannelId(): String

    suspend fun fetchPushToken(): String?
}
