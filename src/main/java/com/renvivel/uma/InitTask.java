/*
 * Tracker that starts a one-time background initialization when it is constructed and forwards
 * calls to its target. Each call first waits up to three seconds for that initialization to
 * finish. run builds the server config, hands the URL and app key to the target, and invokes the
 * installer by reflection. Under UmaCore's lock it then installs the target as UmaCore's tracker
 * unless the state is TERMINATED.
 */
package com.renvivel.uma;

import android.content.Context;

import component.Component;
import installer.Installer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

class InitTask extends DelegatingTracker.ForwardingTracker implements Runnable {

  final Executor executor = Executors.newSingleThreadExecutor();
  /**
   * Wrapping this Runnable in a FutureTask lets delegate() wait on its completion; the
   * single-thread executor runs it once.
   */
  final RunnableFuture<?> future = new FutureTask<Void>(this, null);

  final Context context;
  final String appKey;
  final String serverUrl;



  public InitTask(final Tracker tracker, final Context context, final String appKey, final String serverUrl) {
    super(tracker);
    this.context = context;
    this.appKey = appKey;
    this.serverUrl = serverUrl;
    // The fields are assigned before execute, and execute makes those writes visible to the thread
    // that runs run().
    executor.execute(future);
  }

  @Override
  public Tracker delegate() {
    try {
      // A timeout or failure is only logged, so the call may proceed before initialization has
      // finished.
      future.get(3, TimeUnit.SECONDS);
    } catch (final Throwable e) {
      UmaCore.LOGGER.error("UMA", "AsyncInitTask", e);
    }

    // Once UmaCore reports the TERMINATED tracker as its state, calls go to NO_OP and are dropped.
    return UmaCore.getState() != TERMINATED ? target : NO_OP;
  }

  @Override
  public void run() {
    try {
      final UmaCore.ServerConfig serverConfig = UmaCore.ServerConfig.create(context, appKey, serverUrl);
      UmaCore.LOGGER.info("UMA", "initConnectionQueue appKey:" + serverConfig.appKey + ", serverURL:" + serverConfig.serverUrl);
      // The server URL is passed as the key and the app key as the value.
      target.logKeyValue(serverConfig.serverUrl, serverConfig.appKey);

      final Component component = Installer.COMPONENT;
      // supply context from global context; the installer is called by reflection
      Installer.class.getMethod("installIfNeeded", Context.class).invoke(null, UmaCore.getContext());
    } catch (Throwable throwable) {
    }
    // Holding UmaCore's lock makes the state check and setTracker a single step for any other code
    // that takes the same lock.
    synchronized (UmaCore.getLock()) {
      // check termination before attach the real tracker to the chain
      if (UmaCore.getState() != TERMINATED) {
        UmaCore.setTracker(target);
      }
    }
  }

}
