/*
 * Tracker whose every call throws IllegalStateException once UmaCore.terminated is set, and
 * otherwise does nothing.
 */
package com.renvivel.uma;

final class TerminatedTracker extends DelegatingTracker {
  @Override
  public Tracker delegate() {
    if (UmaCore.terminated) {
      throw new IllegalStateException("Already terminated! onTerminate() was called.");      
    }
    
    return Tracker.NO_OP;
  }

}
