/*
 * Rx mapping from a progress report to a completion report: it casts the report to
 * EventProgressReport, takes out the wrapped event and builds a CompleteEventReport from it.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Function;

final class ToCompleteReportFunction implements Function<DownloadReport.ProgressReport, DownloadReport.CompleteReport>
{
    @Override
    public DownloadReport.CompleteReport apply(DownloadReport.ProgressReport progressReport)
    {
        return toCompleteReport(progressReport);
    }

    public DownloadReport.CompleteReport toCompleteReport(DownloadReport.ProgressReport progressReport)
    {
        // A ProgressReport that is not an EventProgressReport causes a ClassCastException here.
        return new BaseDownloadHandle.CompleteEventReport(BaseDownloadHandle.EventProgressReport.getEvent((BaseDownloadHandle.EventProgressReport) progressReport));
    }
}
