/*
 * Holds a flat table of named int identifiers as static fields of one class, with no methods that
 * read or change them. Callers refer to an entry by field name, such as StringResources.ua_ok, and
 * get back the int it was given at class initialization. Fields are declared in alphabetical order
 * of name, and the values rise with that order, forming contiguous runs by prefix with jumps
 * between runs. Because each field is static and not final, any code that assigns one changes the
 * value every later reader sees.
 */
package app.resources8;

/**
 * Marked abstract, with no abstract methods and no constructor shown, so it cannot be instantiated
 * and is used only through its static fields.
 */
public abstract class StringResources {

    /**
     * The abc_ run starts here and steps by one per field up to abc_toolbar_collapse_description
     * at 2131951642, twenty-seven fields in total.
     */
    static public int abc_action_bar_home_description = 2131951616;
    static public int abc_action_bar_up_description = 2131951617;
    static public int abc_action_menu_overflow_description = 2131951618;
    static public int abc_action_mode_done = 2131951619;
    static public int abc_activity_chooser_view_see_all = 2131951620;
    static public int abc_activitychooserview_choose_application = 2131951621;
    static public int abc_capital_off = 2131951622;
    static public int abc_capital_on = 2131951623;
    static public int abc_menu_alt_shortcut_label = 2131951624;
    static public int abc_menu_ctrl_shortcut_label = 2131951625;
    static public int abc_menu_delete_shortcut_label = 2131951626;
    static public int abc_menu_enter_shortcut_label = 2131951627;
    static public int abc_menu_function_shortcut_label = 2131951628;
    static public int abc_menu_meta_shortcut_label = 2131951629;
    static public int abc_menu_shift_shortcut_label = 2131951630;
    static public int abc_menu_space_shortcut_label = 2131951631;
    static public int abc_menu_sym_shortcut_label = 2131951632;
    static public int abc_prepend_shortcut_label = 2131951633;
    static public int abc_search_hint = 2131951634;
    static public int abc_searchview_description_clear = 2131951635;
    static public int abc_searchview_description_query = 2131951636;
    static public int abc_searchview_description_search = 2131951637;
    static public int abc_searchview_description_submit = 2131951638;
    static public int abc_searchview_description_voice = 2131951639;
    static public int abc_shareactionprovider_share_with = 2131951640;
    static public int abc_shareactionprovider_share_with_application = 2131951641;
    static public int abc_toolbar_collapse_description = 2131951642;
    /**
     * Not adjacent to the abc_ run: the value jumps from 2131951642 to 2131951648, so no field
     * holds 2131951643 through 2131951647, and code that derives an identifier by adding an offset
     * to another field must not cross such a gap.
     */
    static public int androidx_startup = 2131951648;
    /**
     * The common_ run is contiguous from 2131951782 through 2131951799, eighteen fields, and
     * continues past the google_play_services names into common_open_on_phone and the two sign-in
     * button entries.
     */
    static public int common_google_play_services_enable_button = 2131951782;
    static public int common_google_play_services_enable_text = 2131951783;
    static public int common_google_play_services_enable_title = 2131951784;
    static public int common_google_play_services_install_button = 2131951785;
    static public int common_google_play_services_install_text = 2131951786;
    static public int common_google_play_services_install_title = 2131951787;
    static public int common_google_play_services_notification_channel_name = 2131951788;
    static public int common_google_play_services_notification_ticker = 2131951789;
    static public int common_google_play_services_unknown_issue = 2131951790;
    static public int common_google_play_services_unsupported_text = 2131951791;
    static public int common_google_play_services_update_button = 2131951792;
    static public int common_google_play_services_update_text = 2131951793;
    static public int common_google_play_services_update_title = 2131951794;
    static public int common_google_play_services_updating_text = 2131951795;
    static public int common_google_play_services_wear_update_text = 2131951796;
    static public int common_open_on_phone = 2131951797;
    static public int common_signin_button_text = 2131951798;
    static public int common_signin_button_text_long = 2131951799;
    /**
     * This field and the next stand alone, each separated from its neighbours by large jumps in
     * value (2131952197, then 2131952263).
     */
    static public int search_menu_title = 2131952197;
    static public int status_bar_notification_info_overflow = 2131952263;
    /**
     * The ua_ run begins at 2131952284 and runs without a gap to 2131952361 at the end of the
     * class, 78 fields; adding a field in the middle would break the one-step order, and reusing
     * an existing value would make two names map to the same identifier.
     */
    static public int ua_cancel = 2131952284;
    static public int ua_channel_copy_toast = 2131952285;
    static public int ua_channel_id = 2131952286;
    static public int ua_channel_notification_ticker = 2131952287;
    static public int ua_connection_error = 2131952288;
    static public int ua_content_error = 2131952289;
    /**
     * Most channel prefixes here have an _id, a _name and a _description field, but the default
     * channel has only _name and _description, so code that builds all three names from a prefix
     * cannot assume an _id exists.
     */
    static public int ua_default_channel_description = 2131952290;
    static public int ua_default_channel_name = 2131952291;
    static public int ua_delete = 2131952292;
    static public int ua_emoji_happy = 2131952293;
    static public int ua_emoji_sad = 2131952294;
    static public int ua_emoji_thumbs_down = 2131952295;
    static public int ua_emoji_thumbs_up = 2131952296;
    static public int ua_empty_message_list = 2131952297;
    static public int ua_low_priority_channel_description = 2131952298;
    static public int ua_low_priority_channel_id = 2131952299;
    static public int ua_low_priority_channel_name = 2131952300;
    static public int ua_mark_read = 2131952301;
    /**
     * The ua_mc_ fields, eight in a row from 2131952302 to 2131952309, share one prefix but sit
     * inside the contiguous ua_ run rather than in a run of their own.
     */
    static public int ua_mc_action_click = 2131952302;
    static public int ua_mc_action_select = 2131952303;
    static public int ua_mc_action_unselect = 2131952304;
    static public int ua_mc_description_state_selected = 2131952305;
    static public int ua_mc_description_state_unread = 2131952306;
    static public int ua_mc_description_title_and_date = 2131952307;
    static public int ua_mc_failed_to_load = 2131952308;
    static public int ua_mc_no_longer_available = 2131952309;
    static public int ua_message_center_title = 2131952310;
    static public int ua_message_not_selected = 2131952311;
    static public int ua_min_priority_channel_description = 2131952312;
    static public int ua_min_priority_channel_id = 2131952313;
    static public int ua_min_priority_channel_name = 2131952314;
    static public int ua_news_channel_description = 2131952315;
    static public int ua_news_channel_id = 2131952316;
    static public int ua_news_channel_name = 2131952317;
    /**
     * The ua_notification_button_ fields are ordered alphabetically by suffix, from accept to yes,
     * 26 entries at 2131952318 through 2131952343.
     */
    static public int ua_notification_button_accept = 2131952318;
    static public int ua_notification_button_add = 2131952319;
    static public int ua_notification_button_add_to_calendar = 2131952320;
    static public int ua_notification_button_book_now = 2131952321;
    static public int ua_notification_button_buy_now = 2131952322;
    static public int ua_notification_button_copy = 2131952323;
    static public int ua_notification_button_decline = 2131952324;
    static public int ua_notification_button_dislike = 2131952325;
    static public int ua_notification_button_download = 2131952326;
    static public int ua_notification_button_follow = 2131952327;
    static public int ua_notification_button_less_like = 2131952328;
    static public int ua_notification_button_like = 2131952329;
    static public int ua_notification_button_more_like = 2131952330;
    static public int ua_notification_button_no = 2131952331;
    static public int ua_notification_button_opt_in = 2131952332;
    static public int ua_notification_button_opt_out = 2131952333;
    static public int ua_notification_button_rate_now = 2131952334;
    static public int ua_notification_button_remind = 2131952335;
    static public int ua_notification_button_save = 2131952336;
    static public int ua_notification_button_search = 2131952337;
    static public int ua_notification_button_send_info = 2131952338;
    static public int ua_notification_button_share = 2131952339;
    static public int ua_notification_button_shop_now = 2131952340;
    static public int ua_notification_button_tell_me_more = 2131952341;
    static public int ua_notification_button_unfollow = 2131952342;
    static public int ua_notification_button_yes = 2131952343;
    static public int ua_ok = 2131952344;
    static public int ua_open = 2131952345;
    static public int ua_rate_app_action_default_body = 2131952346;
    static public int ua_rate_app_action_default_rate_negative_button = 2131952347;
    static public int ua_rate_app_action_default_rate_positive_button = 2131952348;
    static public int ua_rate_app_action_default_title = 2131952349;
    static public int ua_rate_app_action_generic_display_name = 2131952350;
    static public int ua_refresh = 2131952351;
    static public int ua_retry_button = 2131952352;
    static public int ua_select_all = 2131952353;
    static public int ua_select_none = 2131952354;
    static public int ua_service_channel_description = 2131952355;
    static public int ua_service_channel_id = 2131952356;
    static public int ua_service_channel_name = 2131952357;
    static public int ua_share_dialog_title = 2131952358;
    static public int ua_urgent_channel_description = 2131952359;
    static public int ua_urgent_channel_id = 2131952360;
    /**
     * Last field and highest value in the class; a field appended after it with the next integer
     * keeps both the alphabetical and the ascending order only if its name sorts after
     * ua_urgent_channel_name.
     */
    static public int ua_urgent_channel_name = 2131952361;

}
