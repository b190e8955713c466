/*
 * Builds the SDK init request and parses its reply, giving a request task its two parts: a
 * provider that rebuilds the request on demand and a converter from reply text to InitResponse.
 * buildRequest appends the init path to the given domain. It then adds platform and version info
 * through NetworkManager, the configured api key, an optional develop-mode flag and the country of
 * the device's first locale. parseResponse maps empty text to null and rethrows any parse failure
 * unchecked.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.requests;

import android.os.LocaleList;
import android.text.TextUtils;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.syvera.ymk.SdkConfigLoader;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;

import java.util.Locale;

final class Init {

    public static HttpRequestProvider createProvider(String domain, boolean developMode) {
        return InitRequestProvider.create(domain, developMode);
    }

    private static Locale getDefaultLocale() {
        // Takes the first entry of the system locale list, the user's top preference, whose
        // country may be empty if the locale names none.
        return LocaleList.getDefault().get(0);
    }

    public static InitResponse parseResponse(String content) {
        // Both null and "" give null instead of reaching the InitResponse constructor.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new InitResponse(content);
        } catch (Throwable e) {
            // Checked failures from the constructor pass through Unchecked.of so this method
            // declares none.
            throw Unchecked.of(e);
        }
    }

    private Init() {
    }

    public static HttpRequest buildRequest(String domain, boolean developMode) {
        final HttpRequest request = new HttpRequest(domain + "/service/sdk/v2/init");
        NetworkManager.appendPlatformProductVersionTypeAndOSVersion(request);
        request.addPara("apikey", SdkConfigLoader.config.apiKey);

        if (developMode) {
            request.addPara("mode", "develop");
        }

        request.addPara("country", getDefaultLocale().getCountry());

        return request;
    }

    public static ResponseConverter<InitResponse> getResponseConverter() {
        return InitResponseConverter.getInstance();
    }
}
