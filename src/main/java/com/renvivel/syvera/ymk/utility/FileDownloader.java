package com.renvivel.syvera.ymk.utility;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.downloader.UnzipHelper;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Unzips downloads on one shared background thread.
 */
public final class FileDownloader {

    private FileDownloader() {
    }

    /**
     * Being single-threaded means unzip jobs run one at a time in submission order, so two jobs
     * never extract concurrently.
     */
    private static final Executor DOWNLOAD_EXECUTOR = Executors.newSingleThreadExecutor(NamedThreadFactory.withName("FileDownloader"));

    /**
     * Unzip the pass in {@code ListenableFuture<File> input} and return a new {@code ListenableFuture<File>} that represents the unzip File.
     * @param input The input {@code ListenableFuture<File>}
     * @param targetFolder The target folder to save the unzip file.
     */
    public static ListenableFuture<File> transformToUnzipFuture(final ListenableFuture<File> input, final File targetFolder) {
        // The returned future completes only after input completes and the unzip on
        // DOWNLOAD_EXECUTOR finishes.
        return UnzipHelper.transform(input, targetFolder, DOWNLOAD_EXECUTOR);
    }
}
