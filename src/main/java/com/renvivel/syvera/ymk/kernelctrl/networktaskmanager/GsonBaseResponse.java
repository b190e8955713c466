/*
 * Base for Gson-parsed responses: a shared Gson instance plus a status string that getStatus
 * converts to ResponseStatus.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Locale;

@Gsonlizable
public class GsonBaseResponse {
    public static final Gson GSON = new GsonBuilder().create();
    /**
     * Defaults to "OK" when the JSON has no "status" key. An empty string maps to ERROR, and an
     * unknown word throws IllegalArgumentException.
     */
    private final String status = NetworkManager.ResponseStatus.OK.name();

    public final NetworkManager.ResponseStatus getStatus() {
        if (TextUtils.isEmpty(this.status)) {
            return NetworkManager.ResponseStatus.ERROR;
        }
        return NetworkManager.ResponseStatus.valueOf(this.status.toUpperCase(Locale.US));
    }
}
