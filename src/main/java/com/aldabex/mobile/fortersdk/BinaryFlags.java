/*
 * Encodes a boolean as two counters, exactly one of which is set to 1.
 */
package com.aldabex.mobile.fortersdk;

public final class BinaryFlags {
    public int offFlag=0;
    public int onFlag=0;

    public BinaryFlags(boolean value) {
        if (value) {
            onFlag =1;
        } else {
            offFlag = 1;
        }
    }
}
