/*
 * Registers activity lifecycle callbacks at startup that keep a weak reference to the foreground
 * activity in PushPermissionStateProxy's activity state. Creating or starting any activity clears
 * that state. A resume publishes that activity 500 ms later on a background coroutine. Pausing
 * clears the state if it refers to that activity, and always cancels the pending publish.
 * Stopping, saving state and destroying clear the state and cancel the publish only when the state
 * refers to that activity.
 */
package com.zenvoto

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import state.PushPermissionStateProxy

/**
 * Registers a global activity lifecycle listener to keep a weak reference
 * to the current visible activity.
 */
class ZenvotoSdkInitializer: Initializer<Unit> {

  /**
   * SupervisorJob stops one failed publish from cancelling the scope, so later resumes can still
   * schedule a publish.
   */
  private val scope : CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  /**
   * Holds only the most recently scheduled publish, and that is the one the other callbacks
   * cancel.
   */
  private var job : Job? = null

  override fun create(context: Context) {
    val application = context.applicationContext as Application
    application.registerActivityLifecycleCallbacks(
      object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
          // Clears the state without checking which activity it refers to.
          PushPermissionStateProxy.activityState().value = null
        }

        override fun onActivityStarted(activity: Activity) {
          PushPermissionStateProxy.activityState().value = null
        }

        override fun onActivityResumed(activity: Activity) {
          // publish the activity only after a short delay
          job = scope.launch {
            delay(500)
            // This write runs on a Default dispatcher thread, not the main thread.
            PushPermissionStateProxy.activityState().value = WeakReference(activity)
          }
        }

        override fun onActivityPaused(activity: Activity) {
          // A null or collected reference never equals the activity, so the state is left as it
          // is.
          if (activity == PushPermissionStateProxy.activityState().value?.get()) {
            PushPermissionStateProxy.activityState().value = null
          }
          // Cancels a pending publish so a paused activity is not published after it left the
          // foreground, also when it pauses within 500 ms of its resume.
          job?.cancel()
        }

        override fun onActivityStopped(activity: Activity) {
          if (activity == PushPermissionStateProxy.activityState().value?.get()) {
            PushPermissionStateProxy.activityState().value = null
            job?.cancel()
          }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
          if (activity == PushPermissionStateProxy.activityState().value?.get()) {
            PushPermissionStateProxy.activityState().value = null
            job?.cancel()
          }
        }

        override fun onActivityDestroyed(activity: Activity) {
          if (activity == PushPermissionStateProxy.activityState().value?.get()) {
            PushPermissionStateProxy.activityState().value = null
            job?.cancel()
          }
        }
      }
    )
  }

  /**
   * No other initializer has to run before this one.
   */
  override fun dependencies() : List<Class<out Initializer<*>>> {
    return emptyList()
  }
}
