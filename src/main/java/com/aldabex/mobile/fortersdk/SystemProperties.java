/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class, with one typed getter per value kind. Each getter looks up the matching static method and
 * invokes it with the key and default. It returns the default if the class or method is missing,
 * the call throws, or the result has an unexpected type, as happens when running off-device.
 */
package com.aldabex.mobile.fortersdk;

import java.lang.reflect.Method;

public abstract class SystemProperties {
    public static Boolean getBooleanProperty(String key, boolean defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("getBoolean", String.class, boolean.class);
            // The method is static, so invoke does not use its first argument as a receiver.
            Object ret = m.invoke(c, key, defaultValue);
            // The type check falls back to the default if the reflected method returns something
            // other than the expected boxed type.
            if (ret instanceof Boolean) {
                return (Boolean) ret;
            } else {
                return defaultValue;
            }
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    public static Integer getIntProperty(String key, int defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("getInt", String.class, int.class);
            Object ret = m.invoke(c, key, defaultValue);
            if (ret instanceof Integer) {
                return (Integer) ret;
            } else {
                return defaultValue;
            }
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    public static Long getLongProperty(String key, long defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("getLong", String.class, long.class);
            Object ret = m.invoke(c, key, defaultValue);
            if (ret instanceof Long) {
                return (Long) ret;
            } else {
                return defaultValue;
            }
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    public static String getStringProperty(String key, String defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class, String.class);
            Object ret = m.invoke(c, key, defaultValue);
            if (ret instanceof String) {
                return (String) ret;
            } else {
                return defaultValue;
            }
        } catch (Throwable e) {
        }
        return defaultValue;
    }
}
