/*
 * Builds the SDK init-setting request: one method assembles the HttpRequest with its query
 * parameters, and the other wraps the shared provider and a string converter into a RequestTask
 * builder.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.initsetting;

import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;

public final class InitSettingRequests
{
    public static RequestTask.Builder<String> createInitSettingBuilder()
    {
        // The provider builds a fresh request whenever asked, and StringConverter keeps the
        // response body as a String.
        return new RequestTask.Builder<>(InitSettingRequestProvider.getInstance(), new ResponseConverter.StringConverter());
    }

    public static HttpRequest createInitSettingRequest()
    {
        // Platform, product, version type and OS version are appended first; the fixed content
        // version, type, country and language parameters follow.
        HttpRequest httprequest = new HttpRequest(NetworkManager.Uris.getAppSetting());
        NetworkManager.appendPlatformProductVersionTypeAndOSVersion(httprequest);
        httprequest.addPara("contentver", "1.0");
        httprequest.addPara("type", "SdkInitSetting");
        httprequest.addPara("country", "us");
        httprequest.addPara("lang", "en_US");
        return httprequest;
    }
}
