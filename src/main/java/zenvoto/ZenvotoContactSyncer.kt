/*
 * Wraps the inbox refresh of zenvotoWrapper.sessionStore() as an injectable callable returning
 * Unit.
 */
package zenvoto

import app.zenvoto.ZenvotoWrapper

class ZenvotoContactSyncer @javax.inject.Inject constructor(private val zenvotoWrapper: ZenvotoWrapper) {

    suspend operator fun invoke() {
        zenvotoWrapper.sessionStore().refreshInbox()
    }
}
