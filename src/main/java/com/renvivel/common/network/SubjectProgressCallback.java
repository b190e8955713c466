/*
 * Passes download progress into an Rx Subject as ProgressEvents tagged with the handle's key and
 * file.
 */
package com.renvivel.common.network;

import io.reactivex.subjects.Subject;

final class SubjectProgressCallback implements ProgressCallback
{

    final Subject subject;
    final BaseDownloadHandle handle;

    public SubjectProgressCallback(Subject subject, BaseDownloadHandle handle)
    {
        this.subject = subject;
        this.handle = handle;
    }

    @Override
    public void onProgressChange(double progress)
    {
        // Values of 1.0 or more are dropped because the completion callback sends the only 1.0
        // event; 0.4 passes, 1.0 does not.
        if (progress < 1.0)
        {
            subject.onNext(new BaseDownloadHandle.ProgressEvent(handle.getKey(), progress, handle.getFile()));
        }
    }

}
