/*
 * Builds the MCSDK_Create_Functionality event, version 1, carrying the chosen functionality as a
 * "functionality" parameter next to "ver".
 */
package com.renvivel.syvera.ymk.clflurry;

import java.util.Map;

public final class MCSDKCreateFunctionalityEvent extends BaseEvent {
    public enum Functionality {
        MAKEUP("makeup"),
        NAILS("nails"),
        SKINCARE("skincare"),
        SHADE_FINER("shade_finder"),
        FACE_ATTRIBUTE("face_attribute");

        public String getName() {
            return name;
        }

        Functionality(String s1) {
            name = s1;
        }

        private final String name;
    }


    public MCSDKCreateFunctionalityEvent(Functionality functionality) {
        super("MCSDK_Create_Functionality", "1");
        Map<String, String> stringStringMap = newBasicParams();
        // The sent value is the string given to the constant, not its enum name, e.g. SHADE_FINER
        // sends "shade_finder"; a null argument throws NullPointerException here.
        stringStringMap.put("functionality", functionality.getName());
        setParams(stringStringMap);
    }

}
