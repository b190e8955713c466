/*
 * Read-only accessors that a download implementation supplies; nothing here checks or combines
 * them.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager.download;

/**
 * What names a downloaded file: its URL, folder (extra string), download id and guid.
 */
public interface DownloadMetadata {
    String getDownloadUrl();

    String getExtraString();

    long getDownloadId();

    String getGuid();
}
