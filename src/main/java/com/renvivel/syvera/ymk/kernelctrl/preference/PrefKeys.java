/*
 * Key names and default values for the SDK settings preferences. The class is deprecated and
 * cannot be instantiated.
 */
package com.renvivel.syvera.ymk.kernelctrl.preference;

@Deprecated
public final class PrefKeys {

    private PrefKeys() {
    }

    /**
     * Defaults used for camera facing and sound when no value has been stored.
     */
    public static final boolean DEFAULT_IS_CAMERA_FACING_BACK = false;
    public static final boolean DEFAULT_IS_SOUND_ON = true;

    @Deprecated
    public static final String DEFAULT_CAPTURE_MODE = "GENERAL";
    /**
     * A stored value, not a key: it marks local as the save location.
     */
    public static final String PREF_VALUE_SAVE_LOCATION_LOCAL = "Local";
    public static final String MAKEUP_TEMPLATE_LANGUAGE = "MAKEUP_TEMPLATE_LANGUAGE";
    public static final String MAKEUP_TREE_VERSION = "MAKEUP_TREE_VERSION";

    /**
     * Each key string matches its constant's name, so renaming a string would leave values already
     * stored under the old name unread.
     */
    public static final String KEY_SAVE_COUNT = "KEY_SAVE_COUNT";
    public static final String CAMERA_SETTING_FACE_METERING = "CAMERA_SETTING_FACE_METERING";
    @Deprecated
    public static final String CAMERA_SETTING_PREVIEW_QUALITY = "CAMERA_SETTING_PREVIEW_QUALITY";
    public static final String KEY_BEAUTY_CATEGORY_ALL = "KEY_BEAUTY_CATEGORY_ALL";
    public static final String CAMERA_SETTING_FILTER = "CAMERA_SETTING_FILTER";
    public static final String CAMERA_SETTING_SOUND = "CAMERA_SETTING_SOUND";
    public static final String CAMERA_SETTING_CAMERA_FACING_BACK = "CAMERA_SETTING_CAMERA_FACING_BACK";
    @Deprecated
    public static final String CAMERA_SETTING_CAPTURE_MODE = "CAMERA_SETTING_CAPTURE_MODE";
    /**
     * Here the stored key drops the KEY_ prefix, so the string, not the constant name, must be
     * kept as is to reach existing data.
     */
    public static final String KEY_TEXTURE_MAX_SIZE = "TEXTURE_MAX_SIZE";
}
