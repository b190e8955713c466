/*
 * Default-network callback for NetworkCallbackTrigger. Each time a default network becomes
 * available it runs the network task manager's init, and losing a network is only logged.
 */
package com.renvivel.syvera.internal;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build.VERSION_CODES;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;

@RequiresApi(VERSION_CODES.N)
class NetworkStateCallback
    extends ConnectivityManager.NetworkCallback {

  @NonNull
  final NetworkTrigger.NetworkCallbackTrigger trigger;

  public NetworkStateCallback(@NonNull NetworkTrigger.NetworkCallbackTrigger trigger) {
    this.trigger = trigger;
  }

  @Override
  public void onAvailable(Network network) {
    Log.d("NetworkCallbackTrigger", "onAvailable");
    NetworkTaskManagerHolder.get().init();
  }

  @Override
  public void onLost(Network network) {
    Log.d("NetworkCallbackTrigger", "onLost");
  }
}
