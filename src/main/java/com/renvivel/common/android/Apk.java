/*
 * Opens named assets of the app's package and copies one into a file, creating any missing parent
 * directories first.
 */
package com.renvivel.common.android;

import android.content.Context;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the app's assets.
 */
public final class Apk {
    private Apk() {
    }

    public static InputStream openAsset(Context context, String name) throws IOException {
        return context.getAssets().open(name);
    }

    public static void extractAsset(Context context, String name, File destination) throws IOException {
        File parent = destination.getParentFile();
        // The parent is created only when it is not already a directory, and a failed mkdirs stops
        // before any file is opened.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can't create " + parent);
        }
        // FileOutputStream truncates an existing destination; both streams close even when the
        // copy throws.
        try (InputStream in = openAsset(context, name); OutputStream out = new FileOutputStream(destination)) {
            ByteStreams.copy(in, out);
        }
    }
}
