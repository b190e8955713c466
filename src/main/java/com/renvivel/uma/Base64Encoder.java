/*
 * Encodes bytes as single-line, URL-safe Base64 and replaces each '=' padding character with '~'.
 */
package com.renvivel.uma;

import android.util.Base64;

final class Base64Encoder {

  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encode(final byte[] bytes) {
        final String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
        // For example, two input bytes encode to three characters plus one '=', which becomes '~'.
        String base64=encoded.replace('=', '~');
        return base64;
    }
}
