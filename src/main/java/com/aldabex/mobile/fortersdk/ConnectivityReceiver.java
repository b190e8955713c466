/*
 * Reacts to connectivity-change broadcasts while DeviceIds reports a usable state. If sending is
 * not currently allowed, it flushes the event queue, then it sends a network event. It also
 * records the connected flag, so onConnectionRestored runs on a change from offline to online.
 */
package com.aldabex.mobile.fortersdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public final class ConnectivityReceiver extends BroadcastReceiver {
  public static final IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
  public boolean registered = false;

  public final synchronized void register(Context context) {
    if (context != null && !registered) {
      // The flag is set before registering, so later calls do not register the receiver a second
      // time.
      registered = true;
      context.registerReceiver(this, connectivityFilter);
    }
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    DeviceIds sdk = DeviceIds.getInstance();
    if (!sdk.checkState(false)) return;
    if (!LifecycleState.getInstance().isSendable()) {
      EventGenerator.flushQueue(context);
    }
    EventGenerator.sendNetworkEvent(context);
    sdk = DeviceIds.getInstance();
    boolean connected = NetworkInfoCollector.isNetworkAvailable(context);
    if (sdk.checkState(false)) {
      // onConnectionRestored runs only when the stored state was disconnected and the network is
      // now available. The new value is stored afterwards, so the next broadcast compares against
      // it.
      if (!sdk.connectionState.isConnected() && connected) {
        sdk.onConnectionRestored();
      }
      sdk.connectionState.setConnected(connected);
    }
  }
}
