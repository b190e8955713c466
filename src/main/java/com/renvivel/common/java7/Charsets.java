/*
 * Holds UTF-8 under two names, so code using CHARSET follows the SDK default while UTF_8 always
 * means UTF-8.
 */
package com.renvivel.common.java7;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charset constants; CHARSET is the SDK's default (UTF-8).
 */
public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset CHARSET = UTF_8;

    private Charsets() {
    }
}
