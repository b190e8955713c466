/*
 * Logger backed by android.util.Log, where wtf logs and then always throws.
 */
package com.renvivel.uma;

import android.util.Log;

import com.renvivel.common.utility.Unchecked;

final class AndroidLogger implements Logger {
  public int wtf(final String tag, final String msg, final Throwable tr) {
    final int result = Log.wtf(tag, msg, tr);
    // The given throwable is rethrown, or an AssertionError carrying the tag and message when it
    // is null, so wtf never returns normally.
    throw Unchecked.of(tr == null ? new AssertionError("WTF tag:" + tag + " msg:" + msg) : tr);
  }

  public int println(final int priority, final String tag, final String msg) {
    return Log.println(priority, tag, msg);
  }
}
