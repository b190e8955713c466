/*
 * Supplies one lazily created formatter for day.month.year times with milliseconds; both public
 * getters return that same instance.
 */
package app.webbridge

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {

    val sharedDateFormat: SimpleDateFormat
        get() = FORMATTER

    val dateFormat: SimpleDateFormat
        get() = sharedDateFormat

    private val FORMATTER: SimpleDateFormat by lazy {
        SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.GERMANY)
    }
}
