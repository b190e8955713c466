/*
 * Parses the init response. When its status is OK, the constructor reads the testbed, production
 * and heServer domains; otherwise all three stay null. The nested AdvSetting and FeaturePeriods
 * types are filled by Gson on demand from the "sdkSetting" object. Each getter parses again and
 * returns a new object, or null when its section is absent.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager.task;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitResponse extends BaseResponse {
    private final String heServerDomain;
    private final String productionDomain;
    private final String testbedDomain;

    @Gsonlizable
    public static final class AdvSetting {
        /**
         * Gson replaces this empty default when the JSON holds a "collectData" array.
         */
        public final List<String> collectData = Collections.emptyList();
        public final int countlyEventQueueSize;

        // Assigned here rather than inline so reads are not folded into a constant and see Gson's value.
        public AdvSetting() {
            countlyEventQueueSize = 0;
        }
    }

    @Gsonlizable
    public static final class FeaturePeriods {
        /**
         * Each feature field stays null unless the "period" JSON contains a matching key.
         */
        public final PeriodRange aiFaceAnalyzer = null;
        public final PeriodRange earring = null;
        public final PeriodRange eyewear = null;
        public final PeriodRange eyewear3D = null;
        public final PeriodRange funSticker = null;
        public final PeriodRange hairColor = null;
        public final PeriodRange haircare = null;
        public final PeriodRange makeup = null;
        public final PeriodRange nail = null;
        public final PeriodRange reshape = null;
        public final PeriodRange shadeFinder = null;
        public final PeriodRange skincare = null;

        @Gsonlizable
        public static final class PeriodRange {
            /**
             * Both dates default to -1, and Gson overwrites only those present. For example,
             * {"startDate":100} leaves endDate at -1.
             */
            public final long endDate;
            public final long startDate;

            public PeriodRange() {
                endDate = -1;
                startDate = -1;
            }
        }
    }

    /**
     * When the status is OK, a missing domain key makes getString throw JSONException, so the
     * whole response fails to construct.
     */
    public InitResponse(String content) throws JSONException {
        super(content);
        if (this.mStatus != NetworkManager.ResponseStatus.OK) {
            this.testbedDomain = null;
            this.productionDomain = null;
            this.heServerDomain = null;
            return;
        }
        this.testbedDomain = this.mJsonObject.getString("testbeddomain");
        this.productionDomain = this.mJsonObject.getString("productiondomain");
        this.heServerDomain = this.mJsonObject.getString("heServerDomain");
    }

    public String getTestbedDomain() {
        return this.testbedDomain;
    }

    public String getProductionDomain() {
        return this.productionDomain;
    }

    public String getHeServerDomain() {
        return this.heServerDomain;
    }

    /**
     * Reads sdkSetting.advSetting. Returns null if either level is missing or is not an object,
     * since optJSONObject gives null in both cases.
     */
    public AdvSetting getAdvSetting() {
        AdvSetting advSetting = null;
        JSONObject optJSONObject = this.mJsonObject.optJSONObject("sdkSetting");
        if (optJSONObject != null) {
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("advSetting");
            if (optJSONObject2 != null) {
                // The sub-object is turned back into text because the shared Gson instance parses
                // strings, not org.json objects.
                advSetting = (AdvSetting) GsonBaseResponse.GSON.fromJson(optJSONObject2.toString(), AdvSetting.class);
            }
        }
        return advSetting;
    }

    /**
     * Same lookup as getAdvSetting, but for sdkSetting.period.
     */
    public FeaturePeriods getPeriod() {
        FeaturePeriods featurePeriods = null;
        JSONObject optJSONObject = this.mJsonObject.optJSONObject("sdkSetting");
        if (optJSONObject != null) {
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("period");
            if (optJSONObject2 != null) {
                featurePeriods = (FeaturePeriods) GsonBaseResponse.GSON.fromJson(optJSONObject2.toString(), FeaturePeriods.class);
            }
        }
        return featurePeriods;
    }
}
