/*
 * Logs completion or failure of a single task, tagged with the index given when it was registered.
 * The single-task paths register index 1, while multi-part downloads use zero-based part indices.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;

import java.io.File;

class PartCallback extends DefaultFutureCallback {
    final MultiPartTaskManager manager;
    final int partIndex;

    public PartCallback(MultiPartTaskManager manager, int partIndex) {
        this.manager = manager;
        this.partIndex = partIndex;
    }

    public void onPartDownloaded(File partDownloadedPath) {
        Log.d("MultiPartTaskManager", "[part#" + MultiPartTaskManager.getInstanceId(manager) + "] part=" + partIndex
                + " end, downloadUri=" + MultiPartTaskManager.getDownloadUri(manager));
    }

    @Override
    public void onFailure(Throwable t) {
        Log.d("MultiPartTaskManager", "[part#" + MultiPartTaskManager.getInstanceId(manager) + "] part=" + partIndex
                + " failed, downloadUri=" + MultiPartTaskManager.getDownloadUri(manager), t);
    }

    @Override
    public void onSuccess(Object result) {
        onPartDownloaded((File) result);
    }
}
