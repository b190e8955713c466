/*
 * Supplies the current wall-clock time in epoch milliseconds.
 */
package app.prefs

import java.util.Calendar
import javax.inject.Inject

class Clock @Inject constructor() {
    private val calendar = Calendar.getInstance()
    fun now(): Long = System.currentTimeMillis()
}
