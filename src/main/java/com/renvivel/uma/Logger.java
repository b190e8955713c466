/*
 * Logging interface with a Log-backed implementation and one that discards every message.
 */
package com.renvivel.uma;

public interface Logger {
  int wtf(String tag, String msg, Throwable tr);
  int println(int priority, String tag, String msg);

  static final Logger ANDROID_LOGGER = new AndroidLogger();
  static final Logger NO_OP_LOGGER = new NoOpLogger();
}
