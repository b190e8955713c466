/*
 * Static stream helpers: closing without throwing, copying one stream into another, building a
 * directory prefix, wrapping streams in UTF-8 readers and writers, and draining an input. The
 * closeNoThrow overloads all funnel into the single-Closeable version, which logs failures and
 * reports them through its boolean result. copyStream relies on that version to close both
 * streams.
 */
package com.renvivel.common.io;

import android.text.TextUtils;

import com.renvivel.common.java7.Charsets;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;

public final class IO {

    private IO() {
        // disable
    }

    /**
     * Returns true for null or a clean close and false when close() threw; the throwable is logged
     * and never propagated.
     */
    public static boolean closeNoThrow(final Closeable c) {
        boolean ret = true;

        if (c != null) {
            try {
                c.close();
            } catch (final Throwable t) {
                ret = false;
                Log.e("IO", "closeNoThrow", t);
            }
        }

        return ret;
    }

    public static boolean closeNoThrow(final Closeable... closeables) {
        return closeNoThrow(Arrays.asList(closeables));
    }

    public static boolean closeNoThrow(final Iterable<? extends Closeable> closeables) {
        boolean ret = true;
        for (final Closeable c : closeables) {
            // &= does not short-circuit, so every closeable is closed even after an earlier one
            // failed, and one failure makes the whole result false.
            ret &= closeNoThrow(c);
        }
        return ret;
    }

    public static boolean copyStream(final InputStream source, final OutputStream target) {
        return copyStream(source, target, true);
    }

    /**
     * Copies until end of stream and returns true or throws unchecked, or returns false when
     * autoClose is set and closing a stream failed; when autoClose is set, both
     * streams are closed even if the copy fails.
     */
    public static boolean copyStream(final InputStream source, final OutputStream target, final boolean autoClose) {
        boolean ret = true;
        try {
            final byte[] buf = new byte[8192];
            int length;
            // Reads up to 8 KB at a time until read() returns -1; a 0-byte read writes nothing and
            // loops again.
            while ((length = source.read(buf, 0, buf.length)) >= 0) {
                target.write(buf, 0, length);
            }
        } catch (final Throwable t) {
            // Any failure, checked or not, is rethrown through Unchecked.of, but only after the
            // finally block has closed both streams when autoClose is set.
            throw Unchecked.of(t);
        } finally {
            if (autoClose) {
                ret = closeNoThrow(source, target);
            }
        }
        return ret;
    }

    /**
     * "logs" gives "logs/", "logs/" is returned as it is, and null or "" gives "" so that a name
     * appended to it stays relative.
     */
    public static String makeDirPrefix(final String dir) {
        String ret;

        if (TextUtils.isEmpty(dir)) {
            // relative path
            ret = "";
        } else if (dir.endsWith("/")) {
            // already has trailing '/'
            ret = dir;
        } else {
            ret = dir + "/";
        }

        return ret;
    }

    public static InputStreamReader newReader(final InputStream is) {
        return new InputStreamReader(is, Charsets.UTF_8);
    }

    public static OutputStreamWriter newWriter(final OutputStream os) {
        return new OutputStreamWriter(os, Charsets.UTF_8);
    }

    public static void skipFullyByReading(final InputStream in) throws IOException {
        // Stops as soon as read() returns 0 or -1; the bytes land in the shared buffer and are
        // never looked at.
        while (in.read(SharedBuffer.getBuffer()) > 0) {
            // do nothing.
        }
    }

    /**
     * One static 4096-byte array handed to every caller, meant for data that is read and thrown
     * away.
     */
    public static class SharedBuffer {

        private static final byte[] buffer = new byte[4096];

        public static byte[] getBuffer() {
            return buffer;
        }
    }
}
