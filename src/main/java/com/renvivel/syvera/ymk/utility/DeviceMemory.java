/*
 * Reads total device memory in kB from the first line of /proc/meminfo and caches it in a static
 * field. LOCK guards the read, so concurrent callers wait for one read instead of racing.
 */
package com.renvivel.syvera.ymk.utility;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;

import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceMemory
{
    private static Integer memTotal;
    private static final Object LOCK = new Object();

    // Total memory in kB as reported by /proc/meminfo, cached after the first successful read
    public static Integer getMemTotal()
    {
        synchronized (LOCK)
        {
            // A failed read leaves memTotal null, so the next call retries, and callers must
            // handle a null return.
            if (memTotal == null)
            {
                try
                {
                    RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                    try
                    {
                        // The first line must match the pattern in full. For example, "MemTotal:
                        // 3875412 kB" gives 3875412. A null line or a number too large for int
                        // throws, and the catch below logs it.
                        String load = reader.readLine();
                        Pattern p = Pattern.compile("^MemTotal:\\s+(\\d+)\\s+kB$");
                        Matcher m = p.matcher(load);
                        if (m.find() && m.groupCount() >= 1) {
                            memTotal = Integer.parseInt(Objects.requireNonNull(m.group(1)));
                        }
                    }
                    finally
                    {
                        reader.close();
                    }
                }
                catch (Exception e)
                {
                    Log.e("DeviceInfoUtils", "Get MemTotal failed", e);
                }
            }
            return memTotal;
        }
    }

}
