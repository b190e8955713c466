/*
 * Gives each thread its own formatter for log file names, whose pattern uses dashes and an
 * underscore instead of colons and spaces.
 */
package com.renvivel.common.logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class FileNameFormatHolder extends ThreadLocal<SimpleDateFormat> {
    public FileNameFormatHolder() {}

    @Override
    public SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    }
}
