/*
 * Holds six IDs as public static, non-final int fields, consecutive from 2131886081 to 2131886086
 * in name order and above every font and drawable value.
 */
package app.resources7;

// Canonical IDs for raw resources

public abstract class MiscResourceIds {

  public static int face_overlay                            = 2131886081;
  public static int face_overlay_with_hidden_direction_indication_layer = 2131886082;
  public static int firebase_common_keep                    = 2131886083;
  public static int firebase_crashlytics_keep               = 2131886084;
  public static int ua_blank_favicon                        = 2131886085;
  public static int ua_native_bridge                        = 2131886086;
}
