/*
 * Tracker that forwards each logging and lifecycle call to the shared CountlyAnalytics from
 * AnalyticsProvider, and holds no state of its own. Construction initializes that shared instance
 * with the application context and the session provider, so a DefaultTracker must exist before its
 * other calls reach the analytics.
 */
package com.renvivel.uma;

import android.content.Context;

import com.renvivel.uma.internal.SessionInfoProvider;

import java.util.Map;

class DefaultTracker implements Tracker {

  @Override
  public void logEvent(final String key) {
    AnalyticsProvider.getAnalytics().logEvent(key);
  }

  @Override
  public void logEventWithSegmentation(final String key, final Map<String, String> segmentation, final int count, final double sum) {
    AnalyticsProvider.getAnalytics().logEventWithSegmentation(key, segmentation, count, sum);
  }

  @Override
  public void logKeyValue(final String key, final String value) {
    AnalyticsProvider.getAnalytics().logKeyValue(key, value);
  }

  public DefaultTracker(final Context context, final SessionInfoProvider sessionInfoProvider) {
    // The application context is passed, so the long-lived analytics singleton does not keep a
    // shorter-lived context such as an Activity.
    AnalyticsProvider.getAnalytics().init(context.getApplicationContext(), sessionInfoProvider);
  }

  @Override
  public void onStart() {
    AnalyticsProvider.getAnalytics().onStart();
  }

  @Override
  public void onStop() {
    AnalyticsProvider.getAnalytics().onStop();
  }

  @Override
  public void onTerminate() {
    AnalyticsProvider.getAnalytics().onTerminate();
  }
}
