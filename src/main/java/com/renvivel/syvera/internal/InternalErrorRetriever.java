/*
 * Error-resume helpers for RxJava chains that re-emit the incoming error, replaced by a
 * NoNetworkConnectionException wrapping it when NetworkManager reports no connection.
 */
package com.renvivel.syvera.internal;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.exceptions.NoNetworkConnectionException;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public final class InternalErrorRetriever {
  private static final String TAG = "InternalErrorRetriever";

  private InternalErrorRetriever() {
  }

  /**
   * Shaped for onErrorResumeNext: takes the failure and returns a source that fails with the
   * possibly wrapped error.
   */
  public static CompletableSource onErrorResumeCompletable(final Throwable throwable) {
    return Completable.error(wrapNoNetworkExceptionIfNecessary(throwable));
  }

  public static <T> SingleSource<T> onErrorResumeSingle(final Throwable throwable) {
    return Single.error(wrapNoNetworkExceptionIfNecessary(throwable));
  }

  /**
   * Connectivity is checked when the error is handled, not when it occurred; with a connection the
   * throwable comes back unchanged.
   */
  public static Throwable wrapNoNetworkExceptionIfNecessary(final Throwable throwable) {
    if (!NetworkManager.isConnected()) {
      Log.e(TAG, "Network is not available.", throwable);
      return new NoNetworkConnectionException(throwable);
    }
    return throwable;
  }
}
