/*
 * Holds integer identifiers for attribute entries as public static fields on an abstract class,
 * read by name without an instance. The fields are not final, so readers load them at run time and
 * any code may reassign them. Values run 2130968576 to 2130968586 without gaps.
 */
package app.core;

public abstract class AttrResources {
  public static int abc_action_bar_embed_tabs = 2130968576;

  public static int abc_config_actionMenuItemAllCaps = 2130968577;

  public static int config_materialPreferenceIconSpaceReserved = 2130968578;

  public static int enable_system_alarm_service_default = 2130968579;

  public static int enable_system_foreground_service_default = 2130968580;

  public static int enable_system_job_service_default = 2130968581;

  public static int isTablet = 2130968582;

  public static int mtrl_btn_textappearance_all_caps = 2130968583;

  public static int ua_iam_html_allow_fullscreen_display = 2130968584;

  public static int ua_iam_modal_allow_fullscreen_display = 2130968585;

  public static int workmanager_test_configuration = 2130968586;
}
