package com.renvivel.common.downloader;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.renvivel.thirdparty.com.google.common.hash.Hashing;
import com.renvivel.thirdparty.com.google.common.io.Files;

import java.io.File;
import java.util.zip.ZipException;

final class CrcChecker implements AtomicFileOutputStream.FileCommitListener {

    final long expectedCrc;

    public CrcChecker(final long expectedCrc) {
        this.expectedCrc = expectedCrc;
    }

    @Override
    public void onFileReady(final File newTempFile) throws ZipException {
        // Only the low 32 bits of expectedCrc are compared, because the hash is read as an int.
        if (Files.hash(newTempFile, Hashing.a()).b() != (int) expectedCrc) {
            // The exception rejects the commit of the temporary file.
            throw new ZipException("CRC mismatch. The disk is bad.");
        }
    }

}
