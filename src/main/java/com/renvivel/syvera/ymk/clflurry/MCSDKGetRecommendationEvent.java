/*
 * Builds the MCSDK_Get_Recommendation event, version 1, with the recommendation type's string as
 * the "type" parameter.
 */
package com.renvivel.syvera.ymk.clflurry;

import java.util.Map;

public final class MCSDKGetRecommendationEvent extends BaseEvent {

    public enum Type
    {
        SKINCARE("skincare"),
        SHADE_FINER("shade_finder");

        /**
         * Static form of getName; both return the string given to the constant, e.g. SHADE_FINER
         * gives "shade_finder".
         */
        public static String getValue(Type type)
        {
            return type.name;
        }

        public String getName()
        {
            return name;
        }

        Type(String s1)
        {
            name = s1;
        }

        private final String name;
    }


    public MCSDKGetRecommendationEvent(Type type)
    {
        super("MCSDK_Get_Recommendation", "1");
        Map<String,String> stringStringMap = newBasicParams();
        stringStringMap.put("type", Type.getValue(type));
        setParams(stringStringMap);
    }
}
