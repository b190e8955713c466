/*
 * Collects bytes in a ".part" temp file beside the target and replaces the target only on close(),
 * and only when markTransactionSuccessful() was called first; otherwise close() deletes the temp
 * file and leaves the target untouched. The expected order is: write, mark success, then close;
 * once marked, writes and flushes throw. An optional FileCommitListener is given the temp file
 * before the swap and the target after it. An exception from the second call deletes the target
 * again. finalize() clears the success flag, so a stream dropped without close() is discarded
 * rather than committed.
 */
package com.renvivel.common.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipException;

public final class AtomicFileOutputStream extends OutputStream {
    private final File targetFile;
    private final File tempFile;
    private boolean transactionSuccessful;
    private FileCommitListener listener;
    private FileOutputStream tempOutputStream;

    public AtomicFileOutputStream(final File file) throws IOException {
        // output directory should already exists
        if (file.isDirectory()) {
            throw new IOException(file + " is a directory.");
        }

        this.targetFile = file;
        // File.createTempFile rejects prefixes shorter than three characters, so short names are
        // padded: "ab" becomes "ab___".
        final String prefix = file.getName().length() < 3 ? file.getName() + "___" : file.getName();
        // The temp file is created in the target's own directory, so the final renameTo only moves
        // a file within that directory.
        this.tempFile = File.createTempFile(prefix, ".part", file.getParentFile());
        tempOutputStream = new FileOutputStream(tempFile);
    }

    public AtomicFileOutputStream setListener(final FileCommitListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Guards every write and flush; once the transaction is marked, the content is frozen until
     * close() commits it.
     */
    private void ensureWritable() {
        if (transactionSuccessful) {
            throw new IllegalStateException("No method can be called except close() after setTransactionSuccessful() being invoked.");
        }
    }

    @Override
    public void write(final int oneByte) throws IOException {
        ensureWritable();
        tempOutputStream.write(oneByte);
    }

    @Override
    public void write(final byte[] buffer) throws IOException {
        ensureWritable();
        tempOutputStream.write(buffer);
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count) throws IOException {
        ensureWritable();
        tempOutputStream.write(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {
        // can only call close() once
        if (tempOutputStream == null) {
            // A second close(), including the one made by finalize(), ends here because the stream
            // field is nulled after its first close.
            return;
        }

        // Stays true on every path that does not reach a successful rename, so the finally block
        // removes the temp file after an unmarked transaction, a throwing first listener call or a
        // failed rename.
        boolean writeTempFile = true;
        try {
            tempOutputStream.close();
            tempOutputStream = null;

            if (transactionSuccessful) {
                // prepare override
                if (listener != null) {
                    listener.onFileReady(tempFile);
                }
                // override existed file
                targetFile.delete();
                // The target is deleted just above so that renameTo can put the temp file in its
                // place; a false result becomes an IOException.
                if (!tempFile.renameTo(targetFile)) {
                    throw new IOException("Could not rename " + tempFile + " to " + targetFile);
                }
                // From here the temp file no longer exists under its own name, so the finally
                // block must not delete anything.
                writeTempFile = false;

                if (listener != null) {
                    try {
                        listener.onFileReady(targetFile);
                    } catch (final Throwable t) {
                        // rollback, no side effect to user code
                        targetFile.delete();
                        // The target is removed before rethrowing, so a rejecting listener leaves
                        // no committed file behind.
                        throw t;
                    }
                }
            } else {
                // no side effect
            }
        } finally {
            if (writeTempFile) {
                tempFile.delete();
            } else {
                // all side effect are done
            }
        }
    }

    @Override
    public void flush() throws IOException {
        ensureWritable();
        tempOutputStream.flush();
    }

    /**
     * Must be called after the last write and before close() for the data to reach the target;
     * calling it again changes nothing.
     */
    public void markTransactionSuccessful() {
        transactionSuccessful = true;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            transactionSuccessful = false;
            close();
        } finally {
            super.finalize();
        }
    }

    /**
     * Called during commit, first with the finished temp file and then with the target after the
     * rename. Throwing from the first call aborts the commit before the target is touched.
     */
    public interface FileCommitListener {
        void onFileReady(File file) throws IOException;
    }
}
