/*
 * Holds fixed content version strings, each set to 1.0, and reads the current language locale code
 * through SettingHelper.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager;

import com.renvivel.syvera.ymk.utility.SettingHelper;

public final class Value
{
    public static final String HAIR_CARE_CONTENT_VER = "1.0";
    public static final String HAIR_COLOR_CONTENT_VER = "1.0";
    public static final String SDK_INIT_CONTENT_VER = "1.0";
    public static final String SHADE_FINDER_CONTENT_VER = "1.0";
    public static final String SKIN_CARE_3_DETECTION_FEATURES_CONTENT_VER = "1.0";
    public static final String SKIN_CARE_3_DETECTION_MODE_CONTENT_VER = "1.0";
    public static final String SKIN_CARE_CONTENT_VER = "1.0";

    private Value()
    {
    }

    public static String getLanguage()
    {
        // Looked up from SettingHelper on every call; nothing is cached here.
        return SettingHelper.getLanguageLocaleCode();
    }
}
