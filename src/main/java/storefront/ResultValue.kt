/*
 * An injectable wrapper that forwards a tag and a throwable to AppLogger.reportCrash, with the
 * throwable first.
 */
package storefront

import app.prefs.AppLogger
import javax.inject.Inject

/**
 * Logs a throwable to AppCenter under a tag (the "log to AppCenter" use case).
 */
class ResultValue @Inject constructor() {
    fun log(tag: String, throwable: Throwable) = AppLogger.reportCrash(throwable, tag)
}
