/*
 * Flush listener for CountlyAnalytics that logs a debug line under the CLFlurryAgentHelper tag
 * when a flush finishes and ignores progress updates.
 */
package com.renvivel.syvera.ymk.clflurry;

import com.renvivel.common.utility.Log;
import com.renvivel.uma.countly.CountlyAnalytics;

final class CountlyFlushListener
    implements CountlyAnalytics.FlushListener {

    public CountlyFlushListener() {
    }

    @Override
    public void onFlushDone() {
        Log.d("CLFlurryAgentHelper", "onFlushDone");
    }

    @Override
    public void onFlushProgress(int i) {
    }
}
