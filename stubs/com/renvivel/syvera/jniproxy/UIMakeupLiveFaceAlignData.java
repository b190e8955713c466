// Stand-in for the make-up engine's SWIG face-alignment holder (native engine, a device here): each holder gets its own handle.
package com.renvivel.syvera.jniproxy;

import java.util.concurrent.atomic.AtomicLong;

public class UIMakeupLiveFaceAlignData {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private final long cPtr = NEXT.getAndIncrement();

    public static long getCPtr(UIMakeupLiveFaceAlignData data) {
        return data == null ? 0 : data.cPtr;
    }
}
