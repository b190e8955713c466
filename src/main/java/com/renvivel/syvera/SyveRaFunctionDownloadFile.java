package com.renvivel.syvera;

import com.renvivel.common.network.DownloadReport;
import io.reactivex.functions.Function;

import java.io.File;

/**
 * Pairs the target file with the finished download report when it calls
 * SyveRa.onDownloadComplete.
 */
final class SyveRaFunctionDownloadFile implements Function {
    private final File file;

    private SyveRaFunctionDownloadFile(File file) {
        this.file = file;
    }

    public static Function create(File file) {
        return new SyveRaFunctionDownloadFile(file);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return SyveRa.onDownloadComplete(this.file, (DownloadReport.CompleteReport) obj);
    }
}
