/*
 * Resolves file-system paths for model files used by the engine. Files checks for a file already
 * present in a caller-given folder and either returns null or throws when it is missing. Assets
 * copies a model from the APK assets into a fixed folder under the app's private files directory
 * on first use, and can delete older copies that share its prefix and postfix. Later calls reuse
 * the copy if it exists. Paths are built by plain string concatenation, so folder arguments must
 * end with a separator.
 */
package com.renvivel.syvera.core;

import android.content.Context;
import android.text.TextUtils;

import com.renvivel.common.android.Apk;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipException;

public final class VenusModel {
    /**
     * Model files that are looked up directly in a given folder.
     */
    public final static class Files {
        private final String fileName;

        public Files(String fileName) {
            this.fileName = fileName;
        }

        public static String getPathIfExist(String modelFolder, Files file) {
            // Example: folder /data/models/ and name face.dat give /data/models/face.dat; without
            // the trailing slash the name would be joined onto the folder name.
            String modelPathStr = modelFolder + file.fileName;

            if (!(new File(modelPathStr).exists())) {
                Log.d("VenusModel", "Doesn't have model " + modelPathStr);
                // A missing file yields null instead of the exception thrown by getPath.
                modelPathStr = null;
            }

            return modelPathStr;
        }

        public static String getPath(String modelFolder, Files file) {
            String modelPathStr = modelFolder + file.fileName;

            if (!(new File(modelPathStr).exists())) {
                throw new RuntimeException("Cannot find model. fileName=" + file.fileName);
            }

            return modelPathStr;
        }
    }

    /**
     * Model files that are in APK assets and will be copied to {@link #getExternalFolder(Context)}.
     *
     * <p>
     * When a prefix and postfix are given, older copied files matching them but not named {@code versionedName}
     * are deleted before copying.
     */
    public final static class Assets {
        /**
         * prefix and postfix identify earlier copies of the same model for stale cleanup;
         * versionedName is both the asset name and the copied file's name.
         */
        private final String prefix;
        private final String postfix;
        private final String versionedName;

        public Assets(String versionedName) {
            Preconditions.checkArgument(!TextUtils.isEmpty(versionedName),
                "versionedName can't be null or empty");
            this.prefix = "";
            this.postfix = "";
            this.versionedName = versionedName;
        }

        private static void deleteStaleVersions(Context context, Assets asset) throws IOException {
            // Cleanup runs only when both prefix and postfix are non-empty, which the
            // three-argument constructor guarantees.
            if (!TextUtils.isEmpty(asset.prefix) && !TextUtils.isEmpty(asset.postfix)) {
                deleteFiltered(new File(getExternalFolder(context)),
                    (dir, name) -> isStaleVersion(asset, dir, name));
            }
        }

        public Assets(String prefix, String postfix, String versionedName) {
            Preconditions.checkArgument(!TextUtils.isEmpty(prefix),
                "prefix can't be null or empty");
            Preconditions.checkArgument(!TextUtils.isEmpty(postfix),
                "postfix can't be null or empty");
            Preconditions.checkArgument(!TextUtils.isEmpty(versionedName),
                "versionedName can't be null or empty");

            this.prefix = prefix;
            this.postfix = postfix;
            this.versionedName = versionedName;
        }

        private static boolean isStaleVersion(Assets asset, File dir, String name) {
            // Example: prefix model_, postfix .bin and versionedName model_v3.bin mark
            // model_v2.bin as stale but keep model_v3.bin and other.bin.
            return name.startsWith(asset.prefix) && name.endsWith(asset.postfix) && !name.equals(
                asset.versionedName);
        }

        private static void deleteFiltered(File dir, FilenameFilter filter) throws IOException {
            // listFiles returns null when the folder is missing or can't be read, and that is
            // treated as nothing to delete.
            final File[] files = dir.listFiles(filter);

            if (files != null) {
                deleteFiles(files);
            }
        }

        private static void deleteFiles(File... files) throws IOException {
            for (File file : files) {
                // A false delete counts as a failure only if the file still exists, so a file
                // removed in the meantime is not an error.
                if (!file.delete() && file.exists()) {
                    throw new IOException("Delete file failed. file=" + file.getAbsolutePath());
                }
            }
        }

        private static void extractAssetWithRetry(Context context, String assetName, File dstFile)
            throws IOException {
            final File parent = Objects.requireNonNull(dstFile.getParentFile());
            // Creates the external model folder on first use; a folder that already exists skips
            // mkdirs.
            if (!parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Could not create directory at " + parent.getAbsolutePath());
            }

            int retryCount = 5;
            // The post-decrement runs the body for counts 5 down to 1, so five attempts swallow
            // ZipException, while any other IOException escapes at once.
            while (retryCount-- > 0) {
                try {
                    // copy file to destination
                    Apk.extractAsset(context, assetName, dstFile);
                    return;
                } catch (ZipException e) {
                    // retry
                }
            }
            // Sixth and last attempt, outside the loop, so its ZipException reaches the caller.
            Apk.extractAsset(context, assetName, dstFile);
        }

        public static String getExternalFolder(Context context) {
            // Ends with a slash so a file name can be appended directly.
            return context.getFilesDir().getAbsolutePath() + "/mcsdk/makeup_model/";
        }

        public static String getPath(Context context, String assetFolder, Assets asset) {
            // The application context is used for both the files directory and asset access.
            context = context.getApplicationContext();
            final String srcFile = assetFolder + asset.versionedName;
            final String dstFile = getExternalFolder(context) + asset.versionedName;
            File modelFile = new File(dstFile);

            // Only existence is checked, so an existing copy is reused as it is. Stale versions
            // are deleted before extraction, and an IOException from either step becomes a
            // RuntimeException.
            if (!modelFile.exists()) {
                try {
                    deleteStaleVersions(context, asset);
                    extractAssetWithRetry(context, srcFile, modelFile);
                } catch (IOException e) {
                    throw new RuntimeException("Cannot copy model. fileName=" + asset.versionedName,
                        e);
                }
            }

            return dstFile;
        }

        public static String getPathIfExist(Context context, String assetFolder, Assets asset) {
            context = context.getApplicationContext();
            final String srcFileStr = assetFolder + asset.versionedName;
            final String targetFileStr = getExternalFolder(context) + asset.versionedName;
            File targetFile = new File(targetFileStr);

            if (!targetFile.exists()) {
                try {
                    // Stale versions are removed before the asset is probed, so they are deleted
                    // even when this asset turns out to be missing.
                    deleteStaleVersions(context, asset);

                    InputStream is;
                    // Opening and closing the asset tests whether it exists; any Throwable here,
                    // not only IOException, counts as a missing model and yields null.
                    try {
                        is = Apk.openAsset(context, srcFileStr);
                        if (is != null) {
                            is.close();
                        }
                    } catch (Throwable e) {
                        Log.d("VenusModel", "Doesn't have model " + srcFileStr);
                        return null;
                    }

                    extractAssetWithRetry(context, srcFileStr, targetFile);
                } catch (IOException e) {
                    throw new RuntimeException("Cannot copy model. fileName=" + asset.versionedName,
                        e);
                }
            }

            return targetFileStr;
        }
    }

}
