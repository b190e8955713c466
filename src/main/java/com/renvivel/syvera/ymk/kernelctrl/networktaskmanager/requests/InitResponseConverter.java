/*
 * Stateless singleton that turns init reply text into an InitResponse by handing it to
 * Init.parseResponse.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.requests;

import com.renvivel.common.network.ResponseConverter;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;

final class InitResponseConverter implements ResponseConverter<InitResponse> {

    private static final InitResponseConverter INSTANCE = new InitResponseConverter();

    private InitResponseConverter() {
    }

    public static ResponseConverter<InitResponse> getInstance() {
        return INSTANCE;
    }

    @Override
    public InitResponse convert(String content) {
        // Empty content yields null, and parse failures surface as unchecked exceptions.
        return Init.parseResponse(content);
    }
}
