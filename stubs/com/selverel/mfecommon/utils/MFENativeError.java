// Stand-in for the MFE kit's native error slot (its native library is a device here): the slot a native call reports
// into; the native stand-ins report no error.
package com.selverel.mfecommon.utils;

public class MFENativeError {
    private Throwable error;

    public MFENativeError() {
    }

    /** The slot handed to a native call; here the record itself. */
    public MFENativeError getNativeState() {
        return this;
    }

    public Throwable getNativeError() {
        return error;
    }
}
