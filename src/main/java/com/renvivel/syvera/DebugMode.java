/*
 * Logging settings built through a Builder. Enable and disable calls toggle logcat and the file
 * logger, and build copies the five fields into a DebugMode. A new Builder starts with both
 * outputs off, levels at 0 and no folder. The level ints are stored as given, with no range check.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.java7.Objects;
import com.google.common.base.MoreObjects;

import java.io.File;

@Keep
@KeepPublicClassMembers
public final class DebugMode {
    final boolean isLogcatEnabled;
    final int logcatLevel;
    final boolean isFileLoggerEnabled;
    final File fileLoggerFolder;
    final int fileLoggerLevel;

    /** Creates DebugMode. */
    public DebugMode(Builder builder) {
        // Reads the builder's package-private fields directly. The constructor is public, so new
        // DebugMode(builder) and builder.build() give the same result.
        isLogcatEnabled = builder.isLogcatEnabled;
        logcatLevel = builder.logcatLevel;
        isFileLoggerEnabled = builder.isFileLoggerEnabled;
        fileLoggerFolder = builder.fileLoggerFolder;
        fileLoggerLevel = builder.fileLoggerLevel;
    }

    /** Creates new {@link Builder}. */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("DebugMode")
                .add("isLogcatEnabled", isLogcatEnabled)
                .add("logcatLevel", logcatLevel)
                .add("isFileLoggerEnabled", isFileLoggerEnabled)
                .add("fileLoggerFolder", fileLoggerFolder)
                .add("fileLoggerLevel", fileLoggerLevel)
                .toString();
    }


    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        boolean isLogcatEnabled;
        int logcatLevel;
        boolean isFileLoggerEnabled;
        File fileLoggerFolder;
        int fileLoggerLevel;

        public DebugMode build() {
            return new DebugMode(this);
        }

        /**
         * Disables logcat.
         */
        public Builder disableLogcat() {
            // Only clears the flag; logcatLevel keeps its last value and still shows in toString.
            this.isLogcatEnabled = false;
            return this;
        }

        /**
         * Disables file logger.
         *
         * @see #enableFileLogger
         */
        public Builder disabledFileLogger() {
            // Likewise leaves fileLoggerFolder and fileLoggerLevel as they were, so enabling then
            // disabling still builds with the old folder but with the flag false.
            this.isFileLoggerEnabled = false;
            return this;
        }

        /**
         * Enables file logger.
         *
         * @param logFolder the folder to store log files.
         * @see #disabledFileLogger
         */
        public Builder enableFileLogger(File logFolder, int level) {
            // The folder is required only when enabling. The null check runs before any field
            // changes, so a rejected call leaves the builder unchanged.
            Objects.requireNonNull(logFolder, "logFolder can't be null");
            this.isFileLoggerEnabled = true;
            this.fileLoggerFolder = logFolder;
            this.fileLoggerLevel = level;
            return this;
        }

        /**
         * Enables logcat with the given level.
         */
        public Builder enableLogcat(int logcatLevel) {
            this.isLogcatEnabled = true;
            this.logcatLevel = logcatLevel;
            return this;
        }
    }
}
