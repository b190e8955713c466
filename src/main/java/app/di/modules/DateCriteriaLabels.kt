package app.di.modules

import android.content.Context
import app.resources10.StringIds

/**
 * Provides labels for the date criteria.
 */
object DateCriteriaLabels {

    /**
     * Reads the label from the context's resources each time, so it follows the current locale
     * configuration.
     */
    fun earliestDateLabel(context: Context): String =
        context.resources.getString(StringIds.database_criteria_date_earliest)
}
