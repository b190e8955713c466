/*
 * Stateless singleton provider that builds the skincare-features setting request by delegating to
 * SkincareFeaturesApi.createSettingRequest.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;

final class SkincareFeaturesRequestProvider implements HttpRequestProvider {

    private static final SkincareFeaturesRequestProvider INSTANCE = new SkincareFeaturesRequestProvider();

    private SkincareFeaturesRequestProvider() {
    }

    public static HttpRequestProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public HttpRequest get() {
        // Builds a new request on every call instead of caching one.
        return SkincareFeaturesApi.createSettingRequest();
    }
}
