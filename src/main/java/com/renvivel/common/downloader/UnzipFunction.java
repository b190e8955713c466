/*
 * Wraps UnzipHelper.unzip as a Guava Function that unzips its input file into a fixed target.
 */
package com.renvivel.common.downloader;

import com.google.common.base.Function;

import java.io.File;

final class UnzipFunction implements Function<File, File> {

    final File target;

    public UnzipFunction(final File target) {
        this.target = target;
    }

    public File unzipInto(final File file) {
        System.nanoTime();
        UnzipHelper.unzip(file, target);

        // Returns target, not the input file, so callers receive the extraction location.
        return target;
    }

    @Override
    public File apply(final File input) {
        return unzipInto(input);
    }

}
