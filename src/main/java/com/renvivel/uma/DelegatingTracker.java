/*
 * Base for trackers that route every Tracker call to whatever delegate() returns at the moment of
 * that call. Because delegate() is called again for each call, a subclass can choose or wait per
 * call. ForwardingTracker fixes the delegate to one target given at construction.
 */
package com.renvivel.uma;

import java.util.Map;

abstract class DelegatingTracker implements Tracker {

  public abstract Tracker delegate();

  @Override
  public void logEvent(final String key) {
    delegate().logEvent(key);
  }

  @Override
  public void logEventWithSegmentation(final String key, final Map<String, String> segmentation, final int count, final double sum) {
    delegate().logEventWithSegmentation(key, segmentation, count, sum);
  }

  @Override
  public void logKeyValue(final String key, final String value) {
    delegate().logKeyValue(key, value);
  }

  @Override
  public void onStart() {
    delegate().onStart();
  }

  @Override
  public void onStop() {
    delegate().onStop();
  }

  @Override
  public void onTerminate() {
    delegate().onTerminate();
  }
  
  public static class ForwardingTracker extends DelegatingTracker {

    /**
     * Fixed at construction; subclasses such as InitTask read it directly instead of going through
     * delegate().
     */
    protected final Tracker target;
    
    public ForwardingTracker(final Tracker target) {
      this.target = target;
    }

    @Override
    public Tracker delegate() {
      return target;
    }

  }
}
