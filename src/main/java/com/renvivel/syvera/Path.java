package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.java7.Objects;
import com.google.common.base.MoreObjects;

/**
 * Path to specify assets or file system path.
 */
@Keep
@KeepPublicClassMembers
public final class Path {
    final boolean isAssets;
    final String path;

    /**
     * @param isAssets true: get file from assets, false: use path to File system to get file
     */
    private Path(boolean isAssets, String path) {
        this.isAssets = isAssets;
        // Null is rejected, but an empty string is allowed; DEFAULT uses it for the assets root.
        this.path = Objects.requireNonNull(path, "path can't be null");
    }

    /**
     * Creates {@link Path} to get data from Assets folder of APK.
     */
    public static Path assets(String path) {
        return new Path(true, path);
    }

    /**
     * Creates {@link Path} to get data from file system.
     */
    public static Path file(String path) {
        return new Path(false, path);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("Path")
                .add("isAssets", isAssets)
                .add("path", path)
                .toString();
    }
}
