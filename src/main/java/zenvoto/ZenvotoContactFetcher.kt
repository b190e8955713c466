/*
 * Exposes the inbox fetch of zenvotoWrapper.sessionStore() as an injectable callable.
 */
package zenvoto

import app.zenvoto.ZenvotoWrapper

class ZenvotoContactFetcher @javax.inject.Inject constructor(private val zenvotoWrapper: ZenvotoWrapper) {

    suspend operator fun invoke() = zenvotoWrapper.sessionStore().fetchInbox()
}
