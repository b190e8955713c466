package com.aldabex.mobile.fortersdk;

public abstract class SafeCall {

    // Returns the supplier's value, or the default when it is null or the supplier throws.
    public static Object callOrDefault(ValueSupplier code, Object supplierThrowsDefaultValue) {
        try {
            Object s = code.get();
            // A null result is treated the same as a failure.
            return s != null ? s : supplierThrowsDefaultValue;
        } catch (Throwable e) {
            return supplierThrowsDefaultValue;
        }
    }

    public interface ValueSupplier {
        Object get();
    }
}
