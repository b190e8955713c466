/*
 * Wraps a JSON response body, keeping the raw text, the parsed object and a status taken from its
 * "status" field. The no-argument form stands for an OK response with no body.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager.task;

import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {
    protected final String mContent;
    protected final JSONObject mJsonObject;
    protected final NetworkManager.ResponseStatus mStatus;

    /**
     * Throws JSONException when content is not a JSON object or lacks "status". An unknown status
     * word makes valueOf throw IllegalArgumentException.
     */
    public BaseResponse(String content) throws JSONException {
        this.mContent = content;
        this.mJsonObject = new JSONObject(content);
        String string = this.mJsonObject.getString("status");
        if (string == null) {
            this.mStatus = NetworkManager.ResponseStatus.ERROR;
        } else {
            // Matching ignores case, so "ok" becomes OK. Locale.US keeps the upper-casing
            // independent of the device locale.
            this.mStatus = NetworkManager.ResponseStatus.valueOf(string.toUpperCase(Locale.US));
        }
    }

    public BaseResponse() {
        this.mContent = null;
        this.mJsonObject = null;
        this.mStatus = NetworkManager.ResponseStatus.OK;
    }

    public String getContent() {
        return this.mContent;
    }

    public JSONObject getJSONObject() {
        return this.mJsonObject;
    }

    public NetworkManager.ResponseStatus getStatus() {
        return this.mStatus;
    }
}
