/*
 * Ends an Rx Subject stream of download progress when the download future settles. On success it
 * emits a final progress event at 1.0 with the handle's key and file, then completes the subject.
 * On failure it errors the subject, and wraps the cause in SkipCallbackException if the download
 * future was cancelled.
 */
package com.renvivel.common.network;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.syvera.internal.SkipCallbackException;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.subjects.Subject;

import java.io.File;

final class SubjectCompletionCallback extends DefaultFutureCallback
{
    final Subject subject;
    final BaseDownloadHandle handle;
    final ListenableFuture downloadFuture;

    public SubjectCompletionCallback(Subject subject, BaseDownloadHandle handle, ListenableFuture downloadFuture)
    {
        this.subject = subject;
        this.handle = handle;
        this.downloadFuture = downloadFuture;
    }

    @Override
    public void onSuccess(Object result)
    {
        emitComplete((File) result);
    }

    public void emitComplete(File file)
    {
        // The 1.0 event is sent here because SubjectProgressCallback drops values of 1.0 or more;
        // so subscribers get exactly one full-progress event before onComplete.
        subject.onNext(new BaseDownloadHandle.ProgressEvent(handle.getKey(), 1.0, handle.getFile()));
        subject.onComplete();
    }

    @Override
    public void onFailure(Throwable t)
    {
        if (downloadFuture.isCancelled())
        {
            subject.onError(new SkipCallbackException("Download task had been canceled.", t));
        }
        else
        {
            subject.onError(t);
        }
    }
}
