/*
 * Supplies the shared CountlyAnalytics instance that DefaultTracker forwards every call to.
 */
package com.renvivel.uma;

import com.renvivel.uma.countly.CountlyAnalytics;

final class AnalyticsProvider {
  public static CountlyAnalytics getAnalytics() {
    return CountlyAnalytics.INSTANCE.get();
  }
}
