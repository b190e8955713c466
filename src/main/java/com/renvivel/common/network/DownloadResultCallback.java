/*
 * Connects a download future to a result future. On success it sets the result to a completion
 * report built from the handle's key and file. On failure it passes the error on, and wraps it in
 * SkipCallbackException when the download future was cancelled.
 */
package com.renvivel.common.network;

import com.renvivel.syvera.internal.SkipCallbackException;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

class DownloadResultCallback implements FutureCallback
{
    final BaseDownloadHandle handle;
    final SettableFuture resultFuture;
    final ListenableFuture downloadFuture;

    public DownloadResultCallback(BaseDownloadHandle handle, SettableFuture resultFuture, ListenableFuture downloadFuture)
    {
        this.handle = handle;
        this.resultFuture = resultFuture;
        this.downloadFuture = downloadFuture;
    }

    @Override
    public void onSuccess(Object result)
    {
        completeWithFile((File) result);
    }

    public void completeWithFile(File file)
    {
        // The report is built only from the handle, so it holds the handle's key and file.
        resultFuture.set(new BaseDownloadHandle.CompleteEventReport(handle.getKey(), handle.getFile()));
    }

    @Override
    public void onFailure(Throwable t)
    {
        // Cancellation is told apart from real failure so later handlers can recognise it by the
        // SkipCallbackException type, while the original cause is kept.
        if (downloadFuture.isCancelled())
        {
            resultFuture.setException(new SkipCallbackException("Download task had been canceled.", t));
        }
        else
        {
            resultFuture.setException(t);
        }
    }
}
