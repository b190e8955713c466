/*
 * Runnable that calls update() on its owning CountlyAnalytics each time it runs.
 */
package com.renvivel.uma.countly;

class UpdateRunnable implements Runnable {

    final CountlyAnalytics owner;
    public UpdateRunnable(CountlyAnalytics owner) { this.owner = owner; }

    @Override public void run() { owner.update(); }
}
