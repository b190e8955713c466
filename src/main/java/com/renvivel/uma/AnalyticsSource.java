/*
 * Abstract hook for subclasses that hand out a CountlyAnalytics instance; it declares no state.
 */
package com.renvivel.uma;

import com.renvivel.uma.countly.CountlyAnalytics;

public abstract class AnalyticsSource {
  public abstract CountlyAnalytics getAnalytics();  
}
