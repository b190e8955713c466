/*
 * Compares two instants in the default time zone and calendar. A year change forces the quarter,
 * month and day flags, and a month change forces the day flag. The week flag is set after seven
 * full days or when the week number changes.
 */
package com.renvivel.uma;

import java.util.Calendar;

/**
 * The "qmwd_active_user" parameter: one digit each for
 * quarter, month, week and day, 1 when the user is seen for the first time in that period.
 */
final class ActiveUserUtils {
  static final String PARAM = "1111";

  private ActiveUserUtils() {
  }

  static String getValue(final long nowMs, final long lastSeenMs) {
    final Calendar now = Calendar.getInstance();
    now.setTimeInMillis(nowMs);
    final Calendar last = Calendar.getInstance();
    last.setTimeInMillis(lastSeenMs);
    final boolean year = now.get(Calendar.YEAR) != last.get(Calendar.YEAR);
    final boolean month = year || now.get(Calendar.MONTH) != last.get(Calendar.MONTH);
    // Calendar months are 0-based, so month/3 gives quarters 0 to 3: MONTH 2 vs 3 gives 0 vs 1 and
    // sets the flag, while 3 vs 5 both give 1.
    final boolean quarter = year || now.get(Calendar.MONTH) / 3 != last.get(Calendar.MONTH) / 3;
    // The seven-day test catches visits 52 weeks apart, which can share a week number yet still
    // count as a new week.
    final boolean week = nowMs - lastSeenMs >= 7L * 24 * 3600 * 1000
        || now.get(Calendar.WEEK_OF_YEAR) != last.get(Calendar.WEEK_OF_YEAR);
    final boolean day = month || now.get(Calendar.DAY_OF_MONTH) != last.get(Calendar.DAY_OF_MONTH);
    // Digits follow the quarter, month, week, day order: a visit last seen yesterday in the same
    // week and month gives "0001".
    return (quarter ? "1" : "0") + (month ? "1" : "0") + (week ? "1" : "0") + (day ? "1" : "0");
  }
}
