/*
 * Holds public static int fields named after boolean-style configuration flags, each set to a
 * fixed integer, read directly by class name without an instance.
 */
package app.network2;

public abstract class ValueResIds {

    public static int abc_action_bar_embed_tabs = 2130968576;

    public static int abc_config_actionMenuItemAllCaps = 2130968577;



    /**
     * Numbering skips 2130968578 between the previous field and this one.
     */
    public static int enable_system_alarm_service_default = 2130968579;


    public static int enable_system_foreground_service_default = 2130968580;
    public static int enable_system_job_service_default = 2130968581;

    public static int mtrl_btn_textappearance_all_caps = 2130968583;



    public static int ua_iam_html_allow_fullscreen_display = 2130968584;
    public static int ua_iam_modal_allow_fullscreen_display = 2130968585;

    public static int workmanager_test_configuration = 2130968586;
}
