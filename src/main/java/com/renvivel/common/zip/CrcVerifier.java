/*
 * Checks a file that AtomicFileOutputStream reports through its commit listener against an
 * expected CRC-32, and throws ZipException when the two differ.
 */
package com.renvivel.common.zip;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.util.zip.ZipException;

final class CrcVerifier implements AtomicFileOutputStream.FileCommitListener {
    final long crc;
    public CrcVerifier(long crc) {
        this.crc = crc;
    }

    @Override
    public void onFileReady(File file) throws java.io.IOException {
        long actualCrc = Files.hash(file, Hashing.crc32()).asInt();
        // Both sides are compared as 32-bit values, so a stored 4294967295L matches a computed
        // hash of -1.
        if (actualCrc != (int)crc)
            throw new ZipException("CRC mismatch. The disk is bad.");
    }
}
