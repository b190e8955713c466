/*
 * Tracking contract for logging events and key/value pairs, plus start, stop and terminate
 * lifecycle calls. NO_OP ignores every call. TERMINATED is the sentinel that InitTask compares
 * UmaCore's state against, and it rejects calls after termination.
 */
package com.renvivel.uma;

import java.util.Map;

interface Tracker {
  /**
   * These are single shared instances, so code compares trackers against them by identity.
   */
  Tracker NO_OP = new NoOpTracker();
  Tracker TERMINATED = new TerminatedTracker();

  void logEvent(final String key);
  void logEventWithSegmentation(final String key, final Map<String, String> segmentation, final int count, final double sum);
  void logKeyValue(final String key, final String value);

  void onStart();
  void onStop();
  void onTerminate();

  static class NoOpTracker implements Tracker {
    public void logEvent(final String key) {}

    public void logKeyValue(final String key, final String value) {}

    public void logEventWithSegmentation(final String key, final Map<String, String> segmentation, final int count, final double sum) {}

    public void onStart() {}

    public void onStop() {}

    public void onTerminate() {}
  }
}
