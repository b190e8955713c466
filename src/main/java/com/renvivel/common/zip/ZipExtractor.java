/*
 * Copies one zip entry into outFile through an AtomicFileOutputStream. The CRC is checked while
 * reading and, through CrcVerifier, on the written file.
 */
package com.renvivel.common.zip;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.renvivel.common.io.IO;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public final class ZipExtractor {
    public static void extractEntry(ZipFile zip, String name, File outFile) throws IOException {
        UnzipEntryStream input = null;
        AtomicFileOutputStream output = null;
        try {
            input = UnzipEntryStream.open(zip, name);
            output = new AtomicFileOutputStream(outFile);
            long crc32 = input.getCrc();
            if (crc32 != -1)
                output.setListener(new CrcVerifier(crc32));
            IO.copyStream(input, output, false);     // close streams manually
            // Reached only when the copy finished without throwing. On failure the finally block
            // closes output without this mark.
            output.markTransactionSuccessful();
        } finally {
            IO.closeNoThrow(input);
            if (output != null)
                output.close();
        }
    }
}
