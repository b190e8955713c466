/*
 * Rx mapping that wraps each ProgressEvent in an EventProgressReport, the type that
 * ToCompleteReportFunction later unwraps.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Function;

final class ToProgressReportFunction implements Function<BaseDownloadHandle.ProgressEvent, DownloadReport.ProgressReport>
{
    public DownloadReport.ProgressReport apply(BaseDownloadHandle.ProgressEvent progressEvent)
    {
        return toProgressReport(progressEvent);
    }

    public DownloadReport.ProgressReport toProgressReport(BaseDownloadHandle.ProgressEvent progressEvent)
    {
        return new BaseDownloadHandle.EventProgressReport(progressEvent);
    }
}
