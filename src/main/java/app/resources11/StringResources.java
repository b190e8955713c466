/*
 * Holds int identifiers for string entries as public static fields on an abstract class with no
 * methods, so code reads them by name, for example StringResources.chucker_save. The fields are
 * not final, so they are not compile-time constants: javac does not inline them into callers, and
 * each read fetches the field's current value at run time. The values rise with the field names in
 * alphabetical order, from 2131951616 on the first field to 2131952263 on the last. They are not
 * contiguous, so no identifier should be computed from another by adding an offset.
 */
package app.resources11;

/**
 * Declared abstract, so it cannot be instantiated directly with new; every member is static and is
 * reached through the class name.
 */
public abstract class StringResources {
    /**
     * The 27 abc_ fields run from 2131951616 here to 2131951642 on
     * abc_toolbar_collapse_description with no skipped value, so within this run each value is the
     * previous one plus one.
     */
    public static int abc_action_bar_home_description = 2131951616;
    public static int abc_action_bar_up_description = 2131951617;
    public static int abc_action_menu_overflow_description = 2131951618;
    public static int abc_action_mode_done = 2131951619;
    public static int abc_activity_chooser_view_see_all = 2131951620;
    public static int abc_activitychooserview_choose_application = 2131951621;
    public static int abc_capital_off = 2131951622;
    public static int abc_capital_on = 2131951623;
    public static int abc_menu_alt_shortcut_label = 2131951624;
    public static int abc_menu_ctrl_shortcut_label = 2131951625;
    public static int abc_menu_delete_shortcut_label = 2131951626;
    public static int abc_menu_enter_shortcut_label = 2131951627;
    public static int abc_menu_function_shortcut_label = 2131951628;
    public static int abc_menu_meta_shortcut_label = 2131951629;
    public static int abc_menu_shift_shortcut_label = 2131951630;
    public static int abc_menu_space_shortcut_label = 2131951631;
    public static int abc_menu_sym_shortcut_label = 2131951632;
    public static int abc_prepend_shortcut_label = 2131951633;
    public static int abc_search_hint = 2131951634;
    public static int abc_searchview_description_clear = 2131951635;
    public static int abc_searchview_description_query = 2131951636;
    public static int abc_searchview_description_search = 2131951637;
    public static int abc_searchview_description_submit = 2131951638;
    public static int abc_searchview_description_voice = 2131951639;
    public static int abc_shareactionprovider_share_with = 2131951640;
    public static int abc_shareactionprovider_share_with_application = 2131951641;
    public static int abc_toolbar_collapse_description = 2131951642;
    /**
     * The sequence jumps here from 2131951642 to 2131951652, and then to 2131951690 on the next
     * field, so neighbouring fields need not hold neighbouring values.
     */
    public static int appbar_scrolling_view_behavior = 2131951652;
    public static int bottom_sheet_behavior = 2131951690;
    public static int bottomsheet_action_expand_halfway = 2131951693;
    public static int character_counter_content_description = 2131951705;
    public static int character_counter_overflowed_content_description = 2131951706;
    public static int character_counter_pattern = 2131951707;
    /**
     * The 64 chucker_ fields are contiguous, running from 2131951708 here to 2131951771 on
     * chucker_yes; 2131951771 minus 2131951708 plus one gives 64, one value per field.
     */
    public static int chucker_binary_data = 2131951708;
    public static int chucker_body_content_truncated = 2131951709;
    public static int chucker_body_empty = 2131951710;
    public static int chucker_body_omitted = 2131951711;
    public static int chucker_body_unexpected_eof = 2131951712;
    public static int chucker_cancel = 2131951713;
    public static int chucker_check_readme = 2131951714;
    public static int chucker_clear = 2131951715;
    public static int chucker_clear_http_confirmation = 2131951716;
    public static int chucker_clear_throwable_confirmation = 2131951717;
    public static int chucker_duration = 2131951718;
    public static int chucker_encode_url = 2131951719;
    public static int chucker_export = 2131951720;
    public static int chucker_export_empty_text = 2131951721;
    public static int chucker_export_http_confirmation = 2131951722;
    public static int chucker_export_no_file = 2131951723;
    public static int chucker_export_postfix = 2131951724;
    public static int chucker_export_prefix = 2131951725;
    public static int chucker_export_separator = 2131951726;
    public static int chucker_file_not_saved = 2131951727;
    public static int chucker_file_saved = 2131951728;
    public static int chucker_http_notification_title = 2131951729;
    public static int chucker_method = 2131951730;
    public static int chucker_name = 2131951731;
    public static int chucker_network_notification_category = 2131951732;
    public static int chucker_network_tutorial = 2131951733;
    public static int chucker_no = 2131951734;
    public static int chucker_overview = 2131951735;
    public static int chucker_protocol = 2131951736;
    public static int chucker_request = 2131951737;
    public static int chucker_request_is_empty = 2131951738;
    public static int chucker_request_not_ready = 2131951739;
    public static int chucker_request_size = 2131951740;
    public static int chucker_request_time = 2131951741;
    public static int chucker_response = 2131951742;
    public static int chucker_response_is_empty = 2131951743;
    public static int chucker_response_size = 2131951744;
    public static int chucker_response_time = 2131951745;
    public static int chucker_save = 2131951746;
    public static int chucker_save_failed_to_open_document = 2131951747;
    public static int chucker_search = 2131951748;
    public static int chucker_setup = 2131951749;
    public static int chucker_share = 2131951750;
    public static int chucker_share_all_transactions_subject = 2131951751;
    public static int chucker_share_all_transactions_title = 2131951752;
    public static int chucker_share_as_curl = 2131951753;
    public static int chucker_share_as_file = 2131951754;
    public static int chucker_share_as_text = 2131951755;
    public static int chucker_share_throwable_content = 2131951756;
    public static int chucker_share_throwable_subject = 2131951757;
    public static int chucker_share_throwable_title = 2131951758;
    public static int chucker_share_transaction_subject = 2131951759;
    public static int chucker_share_transaction_title = 2131951760;
    public static int chucker_ssl = 2131951761;
    public static int chucker_status = 2131951762;
    public static int chucker_tab_errors = 2131951763;
    public static int chucker_tab_network = 2131951764;
    public static int chucker_throwable_notification_category = 2131951765;
    public static int chucker_throwable_tutorial = 2131951766;
    public static int chucker_tls_cipher_suite = 2131951767;
    public static int chucker_tls_version = 2131951768;
    public static int chucker_total_size = 2131951769;
    public static int chucker_url = 2131951770;
    public static int chucker_yes = 2131951771;
    /**
     * Takes 2131951772, directly after chucker_yes, after which the values spread out again and
     * reach 2131951868 on the next field.
     */
    public static int clear_text_end_icon_content_description = 2131951772;
    public static int error_icon_content_description = 2131951868;
    public static int exposed_dropdown_menu_content_description = 2131951893;
    public static int fab_transformation_scrim_behavior = 2131951894;
    public static int fab_transformation_sheet_behavior = 2131951895;
    public static int hide_bottom_view_on_scroll_behavior = 2131951925;
    public static int icon_content_description = 2131951931;
    public static int item_view_role_description = 2131951947;
    /**
     * Inside the material_ group the values mostly step by one but skip single numbers: 2131951985
     * on material_clock_toggle_content_description is followed by 2131951987, and 2131951997 on
     * material_slider_range_start is followed by 2131951999.
     */
    public static int material_clock_display_divider = 2131951984;
    public static int material_clock_toggle_content_description = 2131951985;
    public static int material_hour_selection = 2131951987;
    public static int material_hour_suffix = 2131951988;
    public static int material_minute_selection = 2131951989;
    public static int material_minute_suffix = 2131951990;
    public static int material_motion_easing_accelerated = 2131951991;
    public static int material_motion_easing_decelerated = 2131951992;
    public static int material_motion_easing_emphasized = 2131951993;
    public static int material_motion_easing_linear = 2131951994;
    public static int material_motion_easing_standard = 2131951995;
    public static int material_slider_range_end = 2131951996;
    public static int material_slider_range_start = 2131951997;
    public static int material_timepicker_am = 2131951999;
    public static int material_timepicker_clock_mode_description = 2131952000;
    public static int material_timepicker_hour = 2131952001;
    public static int material_timepicker_minute = 2131952002;
    public static int material_timepicker_pm = 2131952003;
    public static int material_timepicker_select_time = 2131952004;
    public static int material_timepicker_text_input_mode_description = 2131952005;
    /**
     * Takes 2131952006, directly after material_timepicker_text_input_mode_description at
     * 2131952005, and the next field jumps to 2131952018.
     */
    public static int mtrl_badge_numberless_content_description = 2131952006;
    public static int mtrl_chip_close_icon_content_description = 2131952018;
    public static int mtrl_exceed_max_badge_number_content_description = 2131952019;
    public static int mtrl_exceed_max_badge_number_suffix = 2131952020;
    /**
     * The mtrl_picker_ fields skip single values in several places, such as 2131952022 to
     * 2131952024 and 2131952031 to 2131952033, so their order follows the names but their numbers
     * cannot be counted from the first picker field.
     */
    public static int mtrl_picker_a11y_next_month = 2131952021;
    public static int mtrl_picker_a11y_prev_month = 2131952022;
    public static int mtrl_picker_announce_current_selection = 2131952024;
    public static int mtrl_picker_cancel = 2131952026;
    public static int mtrl_picker_confirm = 2131952027;
    public static int mtrl_picker_date_header_selected = 2131952028;
    public static int mtrl_picker_date_header_title = 2131952029;
    public static int mtrl_picker_date_header_unselected = 2131952030;
    public static int mtrl_picker_day_of_week_column_header = 2131952031;
    public static int mtrl_picker_invalid_format = 2131952033;
    public static int mtrl_picker_invalid_format_example = 2131952034;
    public static int mtrl_picker_invalid_format_use = 2131952035;
    public static int mtrl_picker_invalid_range = 2131952036;
    public static int mtrl_picker_navigate_to_year_description = 2131952038;
    public static int mtrl_picker_out_of_range = 2131952039;
    public static int mtrl_picker_range_header_only_end_selected = 2131952040;
    public static int mtrl_picker_range_header_only_start_selected = 2131952041;
    public static int mtrl_picker_range_header_selected = 2131952042;
    public static int mtrl_picker_range_header_title = 2131952043;
    public static int mtrl_picker_range_header_unselected = 2131952044;
    public static int mtrl_picker_save = 2131952045;
    public static int mtrl_picker_text_input_date_hint = 2131952047;
    public static int mtrl_picker_text_input_date_range_end_hint = 2131952048;
    public static int mtrl_picker_text_input_date_range_start_hint = 2131952049;
    public static int mtrl_picker_text_input_day_abbr = 2131952050;
    public static int mtrl_picker_text_input_month_abbr = 2131952051;
    public static int mtrl_picker_text_input_year_abbr = 2131952052;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952054;
    public static int mtrl_picker_toggle_to_day_selection = 2131952055;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131952056;
    public static int mtrl_picker_toggle_to_year_selection = 2131952057;
    /**
     * The password and path_password fields form a contiguous run of five values, from 2131952090
     * here to 2131952094.
     */
    public static int password_toggle_content_description = 2131952090;
    public static int path_password_eye = 2131952091;
    public static int path_password_eye_mask_strike_through = 2131952092;
    public static int path_password_eye_mask_visible = 2131952093;
    public static int path_password_strike_through = 2131952094;
    /**
     * The last two fields have the widest gaps: 2131952094 to 2131952197 here, and then 2131952263
     * on the final field, the largest value in the class.
     */
    public static int search_menu_title = 2131952197;
    public static int status_bar_notification_info_overflow = 2131952263;
}
