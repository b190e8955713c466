/*
 * Groups the disposables and download handles of one download task so that a single cancel()
 * disposes all of them, with a shared NOP instance whose methods ignore every call. Each added
 * handle is recorded in a set and is also wrapped by toDisposable into the composite, so disposing
 * the composite runs the task built for that handle. isCanceled then reads the recorded handles to
 * decide whether cancellation took effect. The composite doubles as the lock guarding the handle
 * set.
 */
package com.renvivel.syvera.internal;

import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.Cancelable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class DownloadTaskCancelable implements Cancelable {
  private static final String TAG = "DownloadTaskCancelable";

  /**
   * Also the monitor for handles; RxJava disposes right away any disposable added to a composite
   * that is already disposed.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  private final boolean nop;
  private final String name;
  /**
   * Shared instance for callers that need a Cancelable but no cancellation: it never records
   * anything and never reports canceled.
   */
  public static final DownloadTaskCancelable NOP = new DownloadTaskCancelable(true, "NOP");
  private final Collection<DownloadHandle> handles = new HashSet<>();

  public void addDisposables(final List<? extends Disposable> disposables2) {
    if (nop) {
      return;
    }

    Log.d(TAG, "[addDisposables] add " + disposables2.size() + " disposables");
    for (Disposable disposable : disposables2) {
      disposables.add(disposable);
    }
  }
  /**
   * Cancels the handle directly and logs its cancelled state before and after the call.
   */
  public static void cancelHandle(final DownloadHandle handle) {
    Log.d(TAG, "[toDisposable] cancel handle=" + handle);
    handle.cancel();
    Log.d(TAG, "[toDisposable] cancel handle=" + handle + "handle.isCancelled()=" + handle.isCancelled());
  }

  public void addDisposables(final Disposable... disposables2) {
    addDisposables(Arrays.asList(disposables2));
  }

  private boolean isDisposed() {
    if (nop) {
      return false;
    }

    return disposables.isDisposed();
  }

  public static Disposable toDisposable(final DownloadHandle handle) {
    return Disposables.fromRunnable(CancelDownloadTask.create(handle));
  }

  public void addDownloadHandles(final List<? extends DownloadHandle> handles2) {
    if (nop) {
      return;
    }

    Log.d(TAG, "[addDownloadHandle] add " + handles2.size() + " handles");
    // Handles are recorded only while not yet disposed, yet the loop below still wraps every
    // handle; once disposed, each new wrapper is disposed as soon as it is added.
    synchronized (disposables) {
      if (!isDisposed()) {
        handles.addAll(handles2);
      }
    }
    for (DownloadHandle handle : handles2) {
      disposables.add(toDisposable(handle));
    }
  }

  @Override
  public void cancel() {
    if (nop) {
      return;
    }

    disposables.dispose();
  }

  private DownloadTaskCancelable(final boolean nop, final String name) {
    this.nop = nop;
    this.name = name;
  }

  public DownloadTaskCancelable(final String name) {
    this(/* nop */ false, name);
  }

  @Override
  public boolean isCanceled() {
    if (nop) {
      return false;
    }

    // Canceled means disposed and either no handle was recorded or at least one reports cancelled,
    // e.g. disposed with two handles, neither cancelled, gives false.
    if (isDisposed()) {
      synchronized (disposables) {
        if (handles.isEmpty()) {
          return true;
        }
        for (DownloadHandle handle : handles) {
          if (handle.isCancelled()) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @SuppressWarnings("ErrorNotRethrown")
  public void throwIfCanceled() {
    if (nop) {
      return;
    }

    if (isDisposed()) {
      throw new SkipCallbackException("Cancelable had been canceled.");
    }
  }

  @Override
  public String toString() {
    return "DownloadTaskCancelable name:" + name;
  }
}
