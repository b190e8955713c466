/*
 * Wraps the input stream of one named ZipFile entry. Once a read reports end of stream, it
 * compares the bytes read against the CRC-32 recorded in the entry and throws ZipException on a
 * mismatch. open chooses between this class and ZipFileEntryStream, which also closes the ZipFile
 * on close. Entries whose CRC is -1 get an unwrapped stream and no check.
 */
package com.renvivel.common.zip;

import com.renvivel.common.io.IO;
import com.renvivel.common.java7.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class UnzipEntryStream extends InputStream {
    protected InputStream inputStream;
    private final String entryName;
    private final long crc;

    private UnzipEntryStream(ZipFile zip, String name) throws IOException {
        final ZipEntry entry = zip.getEntry(name);
        // A missing entry fails at open with EntryNotFoundException, a ZipException subtype, so
        // callers can tell it apart from a CRC failure.
        if (entry == null)
            throw new EntryNotFoundException(name + " entry does not exist.");

        final InputStream input = Objects.requireNonNull(zip.getInputStream(entry), "FATAL: zip.getInputStream(entry) == null.");
        entryName = name;
        crc = entry.getCrc();
        // ZipEntry reports -1 when the CRC is unknown. checkCrc's crc != -1 test then stops its
        // CheckedInputStream cast from running on the plain stream.
        inputStream = (crc == -1) ? input : new CheckedInputStream(input, new CRC32());
    }

    public static UnzipEntryStream open(ZipFile zip, String name) throws IOException {
        return open(zip, name, false);
    }

    /**
     * @param enabledCache if true, closing the returned stream also closes {@code zip}
     * @return {@link UnzipEntryStream}
     */
    public static UnzipEntryStream open(ZipFile zip, String name, boolean enabledCache) throws IOException {
        return enabledCache ? new ZipFileEntryStream(zip, name) : new UnzipEntryStream(zip, name);
    }

    public long getCrc() {
        return crc;
    }

    @Override
    public int read() throws IOException {
        return checkCrc(inputStream.read());
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return checkCrc(inputStream.read(buffer));
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return checkCrc(inputStream.read(buffer, offset, count));
    }

    private int checkCrc(int result) throws ZipException {
        // Only a negative result, which means end of stream, triggers the comparison, and by then
        // every byte has passed through CRC32. A zero-length read returns 0 and checks nothing.
        if (result < 0 && crc != -1 && crc != ((CheckedInputStream)inputStream).getChecksum().getValue())
            throw new ZipException("CRC mismatch. " + this);
        return result;
    }

    @Override
    public int available() throws IOException {
        return inputStream.available();
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null) {
            IO.closeNoThrow(inputStream);
            inputStream = null;
        }
    }

    @Override
    public String toString() {
        // Prints the low 32 bits as eight hex digits, so a crc of -1 shows as FFFFFFFF.
        return "UnzipEntryStream [entryName='" + entryName + "', crc32=" + String.format(Locale.US, "%08X", (int)crc) + "]";
    }

    public static final class EntryNotFoundException extends ZipException {
        public EntryNotFoundException(String message) {
            super(message);
        }
    }

    public static class ZipFileEntryStream extends UnzipEntryStream {
        private final ZipFile zipFile;

        private ZipFileEntryStream(ZipFile zip, String name) throws IOException {
            super(zip, name);
            zipFile = zip;
        }

        @Override
        public void close() throws IOException {
            // The null test means a second close neither closes the stream again nor closes the
            // ZipFile again.
            if (inputStream != null) {
                IO.closeNoThrow(inputStream);
                inputStream = null;
                zipFile.close();
            }
        }
    }
}
