/*
 * Receives the connectivity broadcast for BroadcastReceiverTrigger and runs the network task
 * manager's init whenever the broadcast reports a connection; loss of connectivity is only logged.
 */
package com.renvivel.syvera.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;

class ConnectivityBroadcastReceiver extends BroadcastReceiver {

  @NonNull
  final NetworkTrigger.BroadcastReceiverTrigger trigger;

  public ConnectivityBroadcastReceiver(@NonNull NetworkTrigger.BroadcastReceiverTrigger trigger) {
    this.trigger = trigger;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing EXTRA_NO_CONNECTIVITY defaults to false, so a broadcast without that extra counts
    // as connected.
    final boolean isConnected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    Log.d("BroadcastReceiverTrigger", "isConnected=" + isConnected);
    if (isConnected) {
      NetworkTaskManagerHolder.get().init();
    }
  }
}
