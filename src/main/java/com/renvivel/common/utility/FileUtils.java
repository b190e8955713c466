/*
 * Helpers that delete or copy whole file trees, walking directories depth-first through listFiles,
 * and that read a whole file as UTF-8 text.
 */
package com.renvivel.common.utility;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: recursive delete and copy, whole-file text read.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            // Nothing to delete counts as success, so both null and a missing file return true.
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored; only this file's own delete decides the
                // result, which is false if a child stayed and left the directory non-empty.
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public static String readText(String path) throws IOException {
        // Reads the whole file into memory; Guava throws IOException if it is missing or
        // unreadable.
        return Files.asCharSource(new File(path), StandardCharsets.UTF_8).read();
    }

    public static void copy(File source, File destination) throws IOException {
        if (source.isDirectory()) {
            // Reuses an existing destination directory and creates any missing parents; files
            // already in the target are overwritten by Files.copy.
            if (!destination.isDirectory() && !destination.mkdirs()) {
                throw new IOException("Can't create " + destination);
            }
            File[] children = source.listFiles();
            // listFiles returns null on an I/O error; in that case nothing is copied and no
            // exception is thrown.
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(destination, child.getName()));
                }
            }
        } else {
            Files.copy(source, destination);
        }
    }
}
