/*
 * Lets closing the current ZipInputStream entry go through Closeable, so try-with-resources can
 * end an entry without closing the stream.
 */
package com.renvivel.common.downloader;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipInputStream;

/**
 * Closes the current entry of a ZipInputStream.
 */
final class ZipEntryCloser implements Closeable {
    final ZipInputStream zipStream;

    public ZipEntryCloser(final ZipInputStream zipStream) {
        this.zipStream = zipStream;
    }

    @Override
    public void close() throws IOException {
        // closeEntry positions the stream to read the next entry.
        zipStream.closeEntry();
    }
}
