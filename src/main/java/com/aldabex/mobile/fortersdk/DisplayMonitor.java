package com.aldabex.mobile.fortersdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.json.JSONArray;

/**
 * Listens for the display broadcasts that the "app/display" rule lists and reports each one.
 */
public final class DisplayMonitor extends BroadcastReceiver {
    public final Context context;
    public final IntentFilter filter = new IntentFilter();

    public DisplayMonitor(Context context, JSONArray actions) {
        this.context = context;
        for (int i = 0; i < actions.length(); i++) {
            String action = actions.optString(i);
            if (!action.isEmpty()) {
                filter.addAction(action);
            }
        }
    }

    public void register() {
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RequestLabel label = new RequestLabel(intent.getIntExtra("android.intent.extra.user_handle", 0));
        label.detail = intent.getPackage();
        EventGenerator.send(intent.getAction(), label);
    }
}
