/*
 * Integer identifiers for XML resources, one public static field per resource name, with
 * consecutive values.
 */
package app.resources10;

/**
 * The fields are not final, so any code can reassign them, and readers get whatever value is
 * current.
 */
public abstract class XmlResourceIds {
    public static int chucker_provider_paths = 2132148224;
    public static int config = 2132148225;
    public static int image_share_filepaths = 2132148226;
    public static int network_security_config = 2132148227;
    public static int preferences = 2132148228;
    public static int preferences_country_selection = 2132148229;
    public static int provider_paths = 2132148230;
    public static int ua_automation_actions = 2132148231;
    public static int ua_default_actions = 2132148232;
    public static int ua_default_channels = 2132148233;
    public static int ua_message_center_actions = 2132148234;
    public static int ua_notification_button_overrides = 2132148235;
    public static int ua_notification_buttons = 2132148236;
}
