/*
 * Stands in for the Zenvoto SDK where it is not enabled for the country, behind the same
 * SessionStore contract as ZenvotoSdkWrapperImpl. Calls that report a result fail with
 * UnsupportedCountryException, and the rest return Unit without doing anything. It keeps no state
 * apart from the cached singleton.
 */
package app.zenvoto

import com.talsarex.push.UnsupportedCountryException
import zenvoto.fields.ZenvotoContactUpdate
import zenvoto.fields.OptInResult
import event.EmarsysEventData
import hm.ZenvotoConfig
import app.action.InboxActionResult
import app.action.InboxLoadResult
import app.action.toActionFailureResult as toActionErrorResult
import app.action.toLoadFailureResult as toErrorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import app.result.Result

/**
 * Used where Zenvoto is not enabled for the country; every call fails with
 * UnsupportedCountryException or does nothing.
 */
internal class NoOpZenvotoSdkWrapper private constructor() : SessionStore {
    /**
     * Returns an Error built from the exception alone, while ZenvotoSdkWrapperImpl also passes
     * true as a second argument.
     */
    override suspend fun setContact(contactUpdate: ZenvotoContactUpdate): OptInResult =
        OptInResult.Error(UnsupportedCountryException("Zenvoto is not enabled at this country"))

    /**
     * Emits a single failure result and then completes, with no progress result before it.
     */
    override suspend fun updateMessageTag(eventData: EmarsysEventData): Flow<Result> = flow {
        emit(
            InboxActionResult.InboxActionFailure.InboxActionErrorResult(
                UnsupportedCountryException("Zenvoto is not enabled at this country")
            ).toActionErrorResult()
        )
    }

    /**
     * Ignores both arguments, and updateCompleted is not invoked.
     */
    override fun changeApplicationCode(applicationCode: String?, updateCompleted: (Throwable?) -> Unit) = Unit

    override fun setPushToken(pushToken: String) = Unit

    override fun clearPushToken() = Unit

    /**
     * Builds a new flow on each call, holding one failure value that never changes, so
     * refreshInbox has nothing to update.
     */
    override suspend fun fetchInbox(): StateFlow<Result?> = MutableStateFlow(InboxLoadResult.InboxLoadFailure.InboxLoadErrorResult(UnsupportedCountryException("Zenvoto is not enabled at this country")).toErrorResult()).asStateFlow()

    override suspend fun clearContact(): OptInResult = OptInResult.Error(UnsupportedCountryException("Zenvoto is not enabled at this country"))

    override fun setInAppEventHandler(inAppEventHandler: po.EventHandler) = Unit

    override fun setNotificationEventHandler(notificationEventHandler: po.EventHandler) = Unit

    override suspend fun refreshInbox() = Unit

    override fun setup(zenvotoConfig: ZenvotoConfig) = Unit

    companion object {
        /**
         * Set on the first create call and returned by every later one.
         */
        private var instance: NoOpZenvotoSdkWrapper? = null

        /**
         * Creates an instance of NoOpZenvotoSdkWrapper if one doesn't already exist. If an instance exists,
         * returns the existing instance.
         *
         * @return The singleton instance of NoOpZenvotoSdkWrapper.
         */
        fun create(): NoOpZenvotoSdkWrapper = (instance ?: NoOpZenvotoSdkWrapper()).also { instance = it }
    }
}
