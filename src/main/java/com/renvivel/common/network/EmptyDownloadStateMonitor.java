/*
 * Implements every DownloadStateMonitor callback as a no-op, so it can be passed wherever a
 * monitor is required and no reaction to download state is wanted.
 */
package com.renvivel.common.network;

final class EmptyDownloadStateMonitor implements DownloadStateMonitor
{
    @Override
    public void onDownloadStart()
    {

    }

    @Override
    public void onDownloadComplete()
    {

    }

    @Override
    public void onFailed(Throwable t)
    {

    }

    @Override
    public void onAvailable()
    {
    }

    @Override
    public void onUIClick()
    {

    }

    @Override
    public void onAbort()
    {
    }
}
