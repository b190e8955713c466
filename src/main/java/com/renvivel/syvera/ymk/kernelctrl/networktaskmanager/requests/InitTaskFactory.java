/*
 * Public entry point for the init call: it checks the domain, then pairs the init request provider
 * with the init response converter in a RequestTask builder.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.requests;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.network.RequestTask;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;

public final class InitTaskFactory {

    public static RequestTask.Builder<InitResponse> createTask(String domain, boolean developMode) {
        // Checked here because the domain is only concatenated later, where a null would become
        // the text "null" in the URL.
        Objects.requireNonNull(domain, "domain must not be null");
        return new RequestTask.Builder<>(
                Init.createProvider(domain, developMode),
                Init.getResponseConverter()
        );
    }
}
