/*
 * Picks out the finished download from a progress stream: test defers to isComplete, which accepts
 * only a report whose value equals 1.0 exactly.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Predicate;

final class CompleteProgressPredicate implements Predicate<DownloadReport.ProgressReport>
{
    @Override
    public boolean test(DownloadReport.ProgressReport t) throws Exception
    {
        return isComplete(t);
    }

    public boolean isComplete(DownloadReport.ProgressReport progressReport)
    {
        return progressReport.getValue() == 1.0;
    }
}
