package com.renvivel.uma;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

final class UmaUtils {

    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not expected;
            // outside strict mode the text is sent unencoded.
            if (UmaCore.strictMode)
                throw new RuntimeException("Must not be happen! UTF-8 is always supported.", e);
            return s;
        }
    }

    public static int encodedLength(String s) {
        return urlEncode(s).length();
    }

    /**
     * Estimate the final request string size.
     * @param eventsStr The events string
     * @param body The HTTP post body
     * @return The estimated length of final request string
     */
    public static int estimateSize(String eventsStr, Map<String, String> body) {
        // 100 characters are reserved for the fixed parts of the request around the events.
        int size = 100 + encodedLength(eventsStr);
        if (body == null)
            return size;

        for (Map.Entry<String, String> entry : body.entrySet()) {
            // Each body entry adds 12 characters for its separators and framing on top of its
            // encoded key and value.
            size += 12 + encodedLength(entry.getKey()) + encodedLength(entry.getValue());
        }

        return size;
    }

    public static byte[] readFully(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] bytes = new byte[4096];
        // Reading stops at end of stream (-1); a read of 0 bytes also ends the loop.
        for (int read; (read = is.read(bytes)) > 0; ) {
            bos.write(bytes, 0, read);
        }

        return bos.toByteArray();
    }

    /**
     * Close i/o object without throwing an exception
     * @param closeable an i/o object such as OutputStream or InputStream
     * @return true if closed successfully or nothing happens, false for the other case.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {
                UmaCore.Log2.warn("UMAUtils", "closeNoThrow", t);
                // Failures are logged and reported through the return value rather than thrown, so
                // callers can close in finally blocks.
                return false;
            }
        }

        return true;
    }
}
