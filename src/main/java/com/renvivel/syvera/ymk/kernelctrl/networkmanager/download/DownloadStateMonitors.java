/*
 * Supplies DownloadStateMonitor implementations for download-look events: a shared no-op DEFAULT
 * and an ActiveDownloadMonitor that reports start, completion and failure through
 * MCSDKDownloadLookEvent. Call onUIClick before the download starts, or no start or completion
 * event gets a timing. onAbort sets a volatile flag that later events read.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager.download;

import com.renvivel.common.network.DownloadStateMonitor;
import com.renvivel.syvera.ymk.clflurry.MCSDKDownloadLookEvent;
import com.renvivel.syvera.ymk.clflurry.MCSDKDownloadLookEvent.Status;

import java.util.concurrent.TimeUnit;

public final class DownloadStateMonitors {
    /**
     * A single stateless instance is shared by all callers, since every method does nothing.
     */
    public static final DownloadStateMonitor DEFAULT = new NoOpDownloadStateMonitor();

    private DownloadStateMonitors() {
    }

    /**
     * The marker argument is passed as null because the constructor ignores it.
     */
    public static DownloadStateMonitor createDownloadLookMonitor(MCSDKDownloadLookEvent.Source source, String guid, long fileSize) {
        return new ActiveDownloadMonitor(guid, fileSize, source, null);
    }

    public static class ActiveDownloadMonitor extends NoOpDownloadStateMonitor {
        private final String guid;
        private final long fileSize;
        private volatile boolean aborted;
        /**
         * Holds the System.nanoTime of the last click. A value of 0 means no click was recorded,
         * which suppresses start and completion events.
         */
        private long uiClickNanos;
        private final MCSDKDownloadLookEvent.Source source;

        public ActiveDownloadMonitor(String guid, long fileSize, MCSDKDownloadLookEvent.Source source, DownloadMonitorMarker downloadMonitorMarker) {
            this(guid, fileSize, source);
        }

        private ActiveDownloadMonitor(String guid, long fileSize, MCSDKDownloadLookEvent.Source source) {
            this.guid = guid;
            this.fileSize = fileSize;
            this.source = source;
        }

        public void onUIClick() {
            this.uiClickNanos = System.nanoTime();
        }

        public void onAvailable() {
        }

        // Events are only reported for downloads started by a UI click.
        public void onDownloadStart() {
            if (this.uiClickNanos != 0) {
                // Elapsed time runs from the click to now, in milliseconds. For example, a click
                // 1,500,000,000 ns earlier gives 1500 ms.
                new MCSDKDownloadLookEvent.Builder(Status.START_DOWNLOAD, this.source).setFileSize(this.fileSize).setGuid(this.guid).setDiffTimeMs(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.uiClickNanos)).setIgnore(this.aborted).send();
            }
        }

        public void onDownloadComplete() {
            if (this.uiClickNanos != 0) {
                new MCSDKDownloadLookEvent.Builder(Status.COMPLETE_DOWNLOAD, this.source).setFileSize(this.fileSize).setGuid(this.guid).setDiffTimeMs(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.uiClickNanos)).setIgnore(this.aborted).send();
            }
        }

        /**
         * Failures are sent whether or not a click was recorded, but not after onAbort, and they
         * carry no elapsed time.
         */
        public void onFailed(Throwable throwable) {
            if (!this.aborted) {
                new MCSDKDownloadLookEvent.Builder(Status.FAIL_DOWNLOAD, this.source).setFileSize(this.fileSize).setGuid(this.guid).setIgnore(this.aborted).send();
            }
        }

        /**
         * Start or completion events sent after this are still sent, but flagged with
         * setIgnore(true).
         */
        public void onAbort() {
            this.aborted = true;
        }
    }

    /**
     * Every callback is empty, so subclasses override only the events they report.
     */
    public static class NoOpDownloadStateMonitor implements DownloadStateMonitor {
        private NoOpDownloadStateMonitor() {
        }

        public NoOpDownloadStateMonitor(DownloadMonitorMarker downloadMonitorMarker) {
            this();
        }

        public void onUIClick() {
        }

        public void onAvailable() {
        }

        public void onDownloadStart() {
        }

        public void onDownloadComplete() {
        }

        public void onFailed(Throwable throwable) {
        }

        public void onAbort() {
        }
    }
}
