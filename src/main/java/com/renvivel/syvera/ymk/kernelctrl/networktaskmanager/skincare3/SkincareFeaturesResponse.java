package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fields are final with defaults; Gson overwrites them by reflection when the keys are present.
 */
@Gsonlizable
public final class SkincareFeaturesResponse extends GsonBaseResponse {
    /**
     * Stays null when the response has no result object.
     */
    public final Result result = null;

    @Gsonlizable
    public static class Result {

        // Assigned in the constructor so it is not a compile-time constant and Gson can fill it.
        public final long lastModified;

        /**
         * Defaults to an empty list when the key is missing from the response.
         */
        public final List<String> features = Collections.emptyList();

        public final Map<String, String> featureColor = Collections.emptyMap();

        /**
         * -1 marks that no lastModified value came back.
         */
        public Result() {
            lastModified = -1L;
        }
    }
}
