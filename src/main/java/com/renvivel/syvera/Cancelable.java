package com.renvivel.syvera;

/**
 * A task that can be cancelled; written from internal/DownloadTaskCancelable, which implements it.
 */
public interface Cancelable {
    void cancel();

    boolean isCanceled();
}
