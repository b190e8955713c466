// Stand-in for the MFE kit's stopwatch: milliseconds since it was made.
package com.selverel.mfecommon.utils;

import android.os.SystemClock;

public class Stopwatch {
    private final long startMs = SystemClock.elapsedRealtime();

    public long getElapsedMs() {
        return SystemClock.elapsedRealtime() - startMs;
    }
}
