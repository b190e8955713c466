/*
 * Forwards event data to updateMessageTag on zenvotoWrapper.sessionStore() and returns that call's
 * result.
 */
package zenvoto

import event.EmarsysEventData as ZenvotoEventData
import app.zenvoto.ZenvotoWrapper

class ZenvotoEventTracker @javax.inject.Inject constructor(private val zenvotoWrapper: ZenvotoWrapper) {

    suspend operator fun invoke(eventData: ZenvotoEventData) =
        zenvotoWrapper.sessionStore().updateMessageTag(eventData)
}
