/*
 * Listener for download lifecycle events; NOP is one shared EmptyDownloadStateMonitor, the default
 * monitor of both download builders.
 */
package com.renvivel.common.network;

public interface DownloadStateMonitor {
    DownloadStateMonitor NOP = new EmptyDownloadStateMonitor();

    void onDownloadComplete();

    void onAbort();

    void onFailed(Throwable e);

    void onDownloadStart();

    void onAvailable();

    void onUIClick();
}
