/*
 * Mutable fluent builder that collects a download's source URI and target file, its priority
 * (FOREGROUND by default), part index, tag and part-start future, then passes itself to a new
 * MultiPartTaskManager in build. Priority and the future reject null with a message, while the
 * other setters accept any value.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.java7.Objects;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;

public final class DownloadRequestBuilder
{
    final DownloadExecutor owner;
    Priority priority = Priority.FOREGROUND;
    URI uri;
    File file;
    /**
     * No setter in this class assigns it, so from this builder it stays at its default of 0.
     */
    int retryCount;
    int partIndex = 0;
    Object tag;
    SettableFuture<Void> partStartFuture;

    public DownloadRequestBuilder setPartIndex(int partNum)
    {
        partIndex = partNum;
        return this;
    }

    public DownloadRequestBuilder setTag(Object tag)
    {
        this.tag = tag;
        return this;
    }

    public DownloadRequestBuilder setSource(URI uri, File file)
    {
        this.uri = uri;
        this.file = file;
        return this;
    }

    public DownloadRequestBuilder setPriority(Priority priority)
    {
        this.priority = Objects.requireNonNull(priority, "priority == null");
        return this;
    }

    public DownloadRequestBuilder setPartStartFuture(SettableFuture<Void> v)
    {
        this.partStartFuture = Objects.requireNonNull(v, "onPartStart == null");
        return this;
    }

    public MultiPartTaskManager build()
    {
        return new MultiPartTaskManager(this);
    }

    public DownloadRequestBuilder(DownloadExecutor owner)
    {
        this.owner = owner;
    }
}
