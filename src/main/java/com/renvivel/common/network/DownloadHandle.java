/*
 * Describes a running download that callers can cancel, query for its target file and progress, or
 * await as an Rx Single or a Guava ListenableFuture that yields the completion report.
 */
package com.renvivel.common.network;

import com.renvivel.common.network.DownloadReport.CompleteReport;
import com.renvivel.common.network.DownloadReport.ProgressReport;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * A started download: its file, progress, cancellation and result as a Single or a future.
 */
public interface DownloadHandle {
    boolean cancel();

    boolean isCancelled();

    File getFile();

    double getProgress();

    Single<CompleteReport> toSingle();

    Single<CompleteReport> toSingle(Consumer<ProgressReport> onProgress);

    /**
     * This overload also names the Scheduler on which results are observed; the shorter overloads
     * leave out progress or scheduling.
     */
    Single<CompleteReport> toSingle(Consumer<ProgressReport> onProgress, Scheduler observeOnScheduler);

    ListenableFuture<CompleteReport> toFuture(ProgressCallback progressCallback);
}
