/*
 * Shared, stateless HttpRequestProvider whose get builds the SDK init-setting request through
 * InitSettingRequests.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.initsetting;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;

final class InitSettingRequestProvider
    implements HttpRequestProvider
{
    private static final InitSettingRequestProvider INSTANCE;

    static 
    {
        INSTANCE = new InitSettingRequestProvider();
    }

    private InitSettingRequestProvider()
    {
    }

    public static HttpRequestProvider getInstance()
    {
        return INSTANCE;
    }

    @Override
    public HttpRequest get()
    {
        // Delegates on every call, so each get returns a newly constructed HttpRequest, not a
        // cached one.
        return InitSettingRequests.createInitSettingRequest();
    }
}
