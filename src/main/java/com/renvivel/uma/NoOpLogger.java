/*
 * Logger that discards every message and returns 0; unlike AndroidLogger, its wtf never throws.
 */
package com.renvivel.uma;

final class NoOpLogger implements Logger {


  public int wtf(final String tag, final String msg, final Throwable tr) {
    return 0;
  }


  public int println(final int priority, final String tag, final String msg) {
    return 0;
  }

}
