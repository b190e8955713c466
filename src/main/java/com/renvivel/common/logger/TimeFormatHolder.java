/*
 * Gives each thread its own formatter for the time-of-day column, with milliseconds, in each
 * record.
 */
package com.renvivel.common.logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class TimeFormatHolder extends ThreadLocal<SimpleDateFormat> {
    public TimeFormatHolder() {}

    @Override
    public SimpleDateFormat initialValue() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    }
}
