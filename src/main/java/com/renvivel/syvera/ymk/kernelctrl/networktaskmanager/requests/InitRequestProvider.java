/*
 * Request provider for the init call: it keeps the domain and develop flag and builds the request
 * through Init.buildRequest whenever get is called.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.requests;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;

final class InitRequestProvider implements HttpRequestProvider {

    private final String domain;
    private final boolean developMode;

    private InitRequestProvider(String domain, boolean developMode) {
        this.domain = domain;
        this.developMode = developMode;
    }

    public static HttpRequestProvider create(String domain, boolean developMode) {
        return new InitRequestProvider(domain, developMode);
    }

    @Override
    public HttpRequest get() {
        // A new request is built on each call, so the api key and locale country are read at that
        // moment, not when the provider was created.
        return Init.buildRequest(domain, developMode);
    }
}
