/*
 * Once register is called, it listens to DisplayManager. For each add, remove or change, it sends
 * one event through EventGenerator, but only when that action name appears in the configured
 * array. The event's label carries the display id, plus the display's name when the display can
 * still be looked up.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import org.json.JSONArray;

/**
 * Reports the display changes ("added", "removed", "changed") that the "app/display" rule lists.
 */
public final class DisplayMonitor implements DisplayManager.DisplayListener {
    public final DisplayManager displayManager;
    public final JSONArray actions;

    public DisplayMonitor(Context context, JSONArray actions) {
        this.displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        this.actions = actions;
    }

    public void register() {
        // Callbacks are posted to the main thread, whatever thread calls register.
        displayManager.registerDisplayListener(this, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onDisplayAdded(int displayId) {
        report("added", displayId);
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        report("removed", displayId);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        report("changed", displayId);
    }

    public void report(String action, int displayId) {
        // An empty actions array matches nothing, so no display event is ever sent.
        for (int i = 0; i < actions.length(); i++) {
            if (action.equals(actions.optString(i))) {
                RequestLabel label = new RequestLabel(displayId);
                // For a removed display, getDisplay can return null, which leaves only the id in
                // the label.
                Display display = displayManager.getDisplay(displayId);
                if (display != null) {
                    label.label = display.getName();
                }
                EventGenerator.send(action, label);
                // Returning after the first match means a duplicate entry in actions still sends
                // only one event.
                return;
            }
        }
    }
}
