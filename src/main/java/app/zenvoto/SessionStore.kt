/*
 * Contract of the Zenvoto SDK wrapper. setup takes the configuration, and the contact calls
 * suspend and return an opt-in result. Push tokens and event handlers are set directly, while the
 * inbox calls suspend and hand back flows of results.
 */
package app.zenvoto

import app.action.InboxActionResult
import app.action.InboxLoadResult
import app.result.Result
import event.EmarsysEventData
import hm.ZenvotoConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import zenvoto.fields.OptInResult
import zenvoto.fields.ZenvotoContactUpdate

/**
 * The Zenvoto SDK wrapper's calls, which ZenvotoSdkWrapperImpl and NoOpZenvotoSdkWrapper implement.
 */
interface SessionStore {
    fun setup(zenvotoConfig: ZenvotoConfig)

    suspend fun setContact(contactUpdate: ZenvotoContactUpdate): OptInResult

    suspend fun clearContact(): OptInResult

    fun setPushToken(pushToken: String)

    fun clearPushToken()

    fun setInAppEventHandler(inAppEventHandler: po.EventHandler)

    fun setNotificationEventHandler(notificationEventHandler: po.EventHandler)

    fun changeApplicationCode(applicationCode: String?, updateCompleted: (Throwable?) -> Unit)

    /**
     * The flow's element type is nullable, so collectors must handle a null Result as well as
     * loaded ones.
     */
    suspend fun fetchInbox(): StateFlow<Result?>

    suspend fun refreshInbox()

    suspend fun updateMessageTag(eventData: EmarsysEventData): Flow<Result>
}
