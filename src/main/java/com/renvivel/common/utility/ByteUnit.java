/*
 * Binary units of 1, 1024, 1024² and 1024³ bytes; toBytes multiplies, e.g. MBS.toBytes(3) is
 * 3145728.
 */
package com.renvivel.common.utility;

/**
 * Binary size units.
 */
public enum ByteUnit {
    BYTES(1L),
    KBS(1L << 10),
    MBS(1L << 20),
    GBS(1L << 30);

    private final long bytes;

    ByteUnit(long bytes) {
        this.bytes = bytes;
    }

    public long toBytes(long amount) {
        return amount * bytes;
    }
}
