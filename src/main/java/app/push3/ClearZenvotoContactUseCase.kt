/*
 * Clears the contact in the Zenvoto session and returns the store's result unchanged. It logs a
 * warning only for an `Error` whose `enabled` flag is set.
 */
package app.push3

import app.zenvoto.ZenvotoWrapper
import app.prefs.AppLogger
import zenvoto.fields.OptInResult
import javax.inject.Inject

public class ClearZenvotoContactUseCase @Inject constructor(
    private val zenvotoWrapper: ZenvotoWrapper,
) {
    public suspend fun clearContact(): OptInResult {
        // `apply` returns the same result object, so logging is only a side effect and callers
        // still receive the error.
        return zenvotoWrapper.sessionStore().clearContact().apply {
            if (this is OptInResult.Error && this.enabled) {
                AppLogger.logWarningWithThrowable(LOGTAG, "unable to clear contact on Zenvoto", errorCause)
            }
        }
    }

    private companion object {
        const val LOGTAG: String = "ZENVOTO_CONTACT"
    }
}
