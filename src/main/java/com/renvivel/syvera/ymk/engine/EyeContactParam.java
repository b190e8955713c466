/*
 * value starts at 0, so a call that does not write it leaves 0 behind; Decoder passes a separate
 * holder for each output.
 */
package com.renvivel.syvera.ymk.engine;

/**
 * An int the make-up engine writes back (sizes, levels, frame delays): passed to a native call,
 * read from value afterwards.
 */
public final class EyeContactParam {
    public int value;
}
