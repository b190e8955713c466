/*
 * Wraps a DownloadHandle in a Runnable that, when run, hands it to
 * DownloadTaskCancelable.cancelHandle, so a cancellation can be scheduled as a task.
 */
package com.renvivel.syvera.internal;

import androidx.annotation.NonNull;

import com.renvivel.common.network.DownloadHandle;

final class CancelDownloadTask implements Runnable {

  private final DownloadHandle handle;

  private CancelDownloadTask(@NonNull DownloadHandle handle) {
    this.handle = handle;
  }

  public static Runnable create(@NonNull DownloadHandle handle) {
    return new CancelDownloadTask(handle);
  }

  @Override
  public void run() {
    DownloadTaskCancelable.cancelHandle(handle);
  }
}
