/*
 * Computes the CRC-32 of a finished temporary file and throws a ZipException when it differs from
 * the expected value.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.util.zip.ZipException;

final class CrcChecker implements AtomicFileOutputStream.FileCommitListener {

    final long expectedCrc;

    public CrcChecker(final long expectedCrc) {
        this.expectedCrc = expectedCrc;
    }

    @Override
    public void onFileReady(final File newTempFile) throws java.io.IOException {
        // Only the low 32 bits of expectedCrc take part: asInt() gives a signed int, so an
        // expected 0xFFFFFFFFL casts to -1 and matches a file whose CRC-32 asInt() is -1.
        if (Files.hash(newTempFile, Hashing.crc32()).asInt() != (int) expectedCrc) {
            throw new ZipException("CRC mismatch. The disk is bad.");
        }
    }

}
