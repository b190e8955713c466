/*
 * Starts and stops listening for connectivity changes that re-run the network task manager's init.
 * There are two listeners: one uses the connectivity broadcast, the other ConnectivityManager's
 * default network callback. create returns the callback listener wrapped in SafeTrigger, which
 * logs instead of throwing when register or unregister fails. Each trigger owns one receiver or
 * callback object, so unregister must be called on the same instance that registered.
 */
package com.renvivel.syvera.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build.VERSION_CODES;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.renvivel.common.PfCommons;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;

public abstract class NetworkTrigger {

  /**
   * The private constructor limits subclasses to the nested classes below.
   */
  private NetworkTrigger() {}

  @NonNull
  public static NetworkTrigger create() {
    return new SafeTrigger(new NetworkCallbackTrigger());
  }

  public abstract void register();

  public abstract void unregister();

  public static final class BroadcastReceiverTrigger extends NetworkTrigger {

    @NonNull
    private final IntentFilter intentFilter;
    @NonNull
    private final BroadcastReceiver receiver;

    public BroadcastReceiverTrigger() {
      Log.d("BroadcastReceiverTrigger", "BroadcastReceiverTrigger");
      this.intentFilter = new IntentFilter();
      intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      this.receiver = new ConnectivityBroadcastReceiver(this);
    }

    @Override
    public void register() {
      PfCommons.getApplicationContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void unregister() {
      // The platform throws IllegalArgumentException if this receiver is not currently registered.
      PfCommons.getApplicationContext().unregisterReceiver(receiver);
    }
  }

  @RequiresApi(VERSION_CODES.N)
  public static final class NetworkCallbackTrigger extends NetworkTrigger {

    @NonNull
    private final ConnectivityManager.NetworkCallback networkCallback;

    private NetworkCallbackTrigger() {
      Log.d("NetworkCallbackTrigger", "NetworkCallbackTrigger");
      this.networkCallback = new NetworkStateCallback(this);
    }

    @Override
    public void register() {
      // requireNonNull throws if the connectivity service is unavailable. Under SafeTrigger that
      // is logged rather than thrown.
      Objects.requireNonNull((ConnectivityManager) PfCommons.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public void unregister() {
      // The platform throws IllegalArgumentException for a callback that was never registered or
      // was already unregistered.
      Objects.requireNonNull((ConnectivityManager) PfCommons.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
    }
  }

  public static final class SafeTrigger extends NetworkTrigger {

    @NonNull
    private final NetworkTrigger delegate;

    private SafeTrigger(@NonNull NetworkTrigger delegate) {
      this.delegate = delegate;
    }

    @Override
    public void register() {
      // Catching Throwable means even errors from the delegate never reach the caller, and the
      // success log is skipped when the call fails.
      try {
        delegate.register();
        Log.d("SafeTrigger", "register success");
      } catch (Throwable e) {
        Log.e("SafeTrigger", "register failed", e);
      }
    }

    @Override
    public void unregister() {
      try {
        delegate.unregister();
        Log.d("SafeTrigger", "unregister success");
      } catch (Throwable e) {
        Log.e("SafeTrigger", "unregister failed", e);
      }
    }
  }
}
