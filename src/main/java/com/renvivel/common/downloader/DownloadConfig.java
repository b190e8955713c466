/*
 * A single shared instance picks connect and read timeouts from fixed rising ladders. The update
 * methods only raise the largest timeout recorded so far. The getters then return the first ladder
 * value above that record, or the last value once the ladder is used up. isTimedOut reports
 * whether either record has reached the top of its ladder.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.ByteUnit;
import com.renvivel.common.utility.Log;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connection/read timeouts that only ever increase as larger timeouts are reported.
 */
public final class DownloadConfig
{
  public static final DownloadConfig INSTANCE = new DownloadConfig();

  private volatile List<Integer> connectTimeouts = ImmutableList.of(
    3000, 6000, 21000);
  private volatile List<Integer> readTimeouts = ImmutableList.of(
    3000, 30000, 60000);

  public static final int ONE_MB = (int) ByteUnit.MBS.toBytes(1);
  public static final int HALF_MB = ONE_MB >> 1;

  private final AtomicInteger connectTimeoutMs = new AtomicInteger(0);
  private final AtomicInteger readTimeoutMs = new AtomicInteger(0);

  public final void updateConnectTimeout(int timeoutMs)
  {
    if (timeoutMs > connectTimeoutMs.get())
    {
      Log.d("Config", "timeoutMs:" + timeoutMs);
      connectTimeoutMs.set(timeoutMs);
    }
  }

  public final void updateReadTimeout(int timeoutMs)
  {
    if (timeoutMs > readTimeoutMs.get())
    {
      Log.d("Config", "timeoutMs:" + timeoutMs);
      readTimeoutMs.set(timeoutMs);
    }
  }

  public final synchronized int getConnectTimeout()
  {
    return selectTimeout(connectTimeouts, connectTimeoutMs.get());
  }

  public final synchronized int getReadTimeout()
  {
    return selectTimeout(readTimeouts, readTimeoutMs.get());
  }

  /**
   * For example, with connect record 0 this gives 3000, with 6000 it gives 21000, and with 21000
   * or more it falls back to the last entry, 21000.
   */
  private static int selectTimeout(List<Integer> timeouts, int timeoutMs)
  {
    for (int tm : timeouts)
    {
      if (tm > timeoutMs)
      {
        return tm;
      }
    }

    return timeouts.get(timeouts.size() - 1);
  }

  public final boolean isTimedOut()
  {
    // True once either record reaches the top rung: connect 21000 or read 60000.
    return connectTimeoutMs.get() >= connectTimeouts.get(connectTimeouts.size() - 1)
      || readTimeoutMs.get() >= readTimeouts.get(readTimeouts.size() - 1);
  }
}
