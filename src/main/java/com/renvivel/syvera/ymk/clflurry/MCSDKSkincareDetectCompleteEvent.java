/*
 * Builds the skin-detect event from the basic params plus one "features" param, with the names
 * joined by commas: ["a","b"] gives "a,b", and an empty list gives "".
 */
package com.renvivel.syvera.ymk.clflurry;

import java.util.List;
import java.util.Map;

/**
 * Event recording which skin features a skin report covered.
 */
public final class MCSDKSkincareDetectCompleteEvent extends BaseEvent {
    public MCSDKSkincareDetectCompleteEvent(List<String> features) {
        super("MCSDK_Skincare_Detect_Complete", "1");
        Map<String, String> params = newBasicParams();
        params.put("features", String.join(",", features));
        setParams(params);
    }
}
