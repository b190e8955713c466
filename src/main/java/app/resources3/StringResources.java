/*
 * Maps symbolic names to fixed int identifiers for strings; no text is stored here, only the
 * numbers that stand for it. The class is abstract and declares only public static int fields, 698
 * in all, so it cannot be created with new directly and is read through the class name. Values
 * rise from 2131951616 to 2131952366, a span of 751 numbers of which 53 are skipped, and no two
 * fields share a value. No field is final, so every read fetches the current value and any
 * assignment anywhere is seen by all later readers.
 */
package app.resources3;

// String resource identifiers.
public abstract class StringResources {
  /**
   * Because the field is static but not final, it is not a compile-time constant. The compiler
   * never inlines its value into other classes, and it cannot serve as a switch case label or an
   * annotation element value, so callers must compare it with if/else chains. Reading it also
   * triggers initialization of this class, which assigns every field below in declaration order.
   */
  public static int abc_action_bar_home_description = 2131951616;

  /**
   * Declaration order and value order agree. This field directly follows the one above, and its
   * value is exactly one higher: 2131951616 + 1 = 2131951617. The same step of one holds down the
   * list except where a number is skipped, as noted at each gap further on.
   */
  public static int abc_action_bar_up_description = 2131951617;

  /**
   * The values strictly increase down the list, so each number belongs to at most one field. A
   * reverse lookup from a number to a field name can stop at the first match without missing a
   * duplicate.
   */
  public static int abc_action_menu_overflow_description = 2131951618;

  public static int abc_action_mode_done = 2131951619;

  public static int abc_activity_chooser_view_see_all = 2131951620;

  public static int abc_activitychooserview_choose_application = 2131951621;

  /**
   * Paired names such as the off and on fields here are two independent numbers, 2131951622 and
   * 2131951623. Nothing in the class ties one to the other, so computing one from the other, for
   * example off + 1, depends only on their present literal values.
   */
  public static int abc_capital_off = 2131951622;

  public static int abc_capital_on = 2131951623;

  public static int abc_menu_alt_shortcut_label = 2131951624;

  public static int abc_menu_ctrl_shortcut_label = 2131951625;

  public static int abc_menu_delete_shortcut_label = 2131951626;

  /**
   * Every field is a plain int, so the type system cannot tell one of these identifiers apart from
   * any other int. A call that expects one of these numbers accepts a count, an index or an
   * identifier of another kind without complaint.
   */
  public static int abc_menu_enter_shortcut_label = 2131951627;

  public static int abc_menu_function_shortcut_label = 2131951628;

  public static int abc_menu_meta_shortcut_label = 2131951629;

  public static int abc_menu_shift_shortcut_label = 2131951630;

  public static int abc_menu_space_shortcut_label = 2131951631;

  public static int abc_menu_sym_shortcut_label = 2131951632;

  /**
   * Comparing two of these fields with == compares the numbers themselves. Once a value is boxed
   * into an Integer, for example as a map key, == compares object references instead. The standard
   * Integer cache only covers -128 to 127, and every value here lies far above that range, so
   * boxed copies must be compared with equals.
   */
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
   * This is the first skipped number. The field above holds 2131951642 and this one holds
   * 2131951644, so 2131951643 belongs to no field in this class. A reverse lookup for that number
   * finds no name.
   */
  public static int activate_voice_navigation = 2131951644;

  public static int add_all_products_to_basket_action = 2131951645;

  public static int add_product_to_basket_action = 2131951646;

  public static int allow = 2131951647;

  public static int androidx_startup = 2131951648;

  public static int answer_questions = 2131951649;

  public static int app_name = 2131951650;

  /**
   * Another skipped number: app_name holds 2131951650 and this field holds 2131951652, so
   * 2131951651 maps to no field here.
   */
  public static int appbar_scrolling_view_behavior = 2131951652;

  public static int applying_update = 2131951653;

  public static int are_you_in_store = 2131951654;

  public static int beauty_card = 2131951655;

  public static int beauty_mirror = 2131951656;

  public static int beauty_mirror_abort_selfie = 2131951657;

  /**
   * The beauty_mirror fields form one unbroken run. It starts at 2131951656 with beauty_mirror and
   * ends at 2131951688 with beauty_mirror_your_look, which is 33 numbers for 33 fields with no
   * gap.
   */
  public static int beauty_mirror_all_products = 2131951658;

  public static int beauty_mirror_all_products_selfie = 2131951659;

  public static int beauty_mirror_alternative_rendered_products = 2131951660;

  public static int beauty_mirror_before_after = 2131951661;

  public static int beauty_mirror_body = 2131951662;

  public static int beauty_mirror_current_rendered_products = 2131951663;

  public static int beauty_mirror_discard_selfie = 2131951664;

  public static int beauty_mirror_discard_selfie_dialog_title = 2131951665;

  public static int beauty_mirror_exit = 2131951666;

  public static int beauty_mirror_image_processing = 2131951667;

  public static int beauty_mirror_image_processing_error = 2131951668;

  public static int beauty_mirror_item_is_not_rendered = 2131951669;

  public static int beauty_mirror_item_is_rendered = 2131951670;

  public static int beauty_mirror_look_buy_all = 2131951671;

  public static int beauty_mirror_look_month = 2131951672;

  public static int beauty_mirror_no_selection = 2131951673;

  public static int beauty_mirror_retry_load = 2131951674;

  public static int beauty_mirror_selfie_dialog_message = 2131951675;

  public static int beauty_mirror_selfie_free_space_error = 2131951676;

  public static int beauty_mirror_selfie_permission_error = 2131951677;

  public static int beauty_mirror_selfie_stored_dialog_message = 2131951678;

  public static int beauty_mirror_share_selfie = 2131951679;

  public static int beauty_mirror_share_selfie_title = 2131951680;

  public static int beauty_mirror_store_selfie = 2131951681;

  public static int beauty_mirror_stored_selfie = 2131951682;

  public static int beauty_mirror_test_looks = 2131951683;

  public static int beauty_mirror_test_looks_info = 2131951684;

  public static int beauty_mirror_test_products = 2131951685;

  public static int beauty_mirror_test_products_info = 2131951686;

  public static int beauty_mirror_title = 2131951687;

  public static int beauty_mirror_your_look = 2131951688;

  /**
   * This field's name breaks the alphabetical order of its neighbours, yet its value 2131951689
   * continues the sequence from 2131951688 above. Values follow a field's position in the list,
   * not its name, so a search that assumes alphabetical order by value would misplace this entry.
   */
  public static int seldaro_product_label = 2131951689;

  public static int bottom_sheet_behavior = 2131951690;

  public static int bottomsheet_action_collapse = 2131951691;

  public static int bottomsheet_action_expand = 2131951692;

  public static int bottomsheet_action_expand_halfway = 2131951693;

  public static int bottomsheet_drag_handle_clicked = 2131951694;

  public static int bottomsheet_drag_handle_content_description = 2131951695;

  /**
   * The call_notification fields run from 2131951696 to 2131951702, seven consecutive numbers for
   * seven fields. As with the other prefixed groups, a shared name prefix coincides here with a
   * contiguous block of values.
   */
  public static int call_notification_answer_action = 2131951696;

  public static int call_notification_answer_video_action = 2131951697;

  public static int call_notification_decline_action = 2131951698;

  public static int call_notification_hang_up_action = 2131951699;

  public static int call_notification_incoming_text = 2131951700;

  public static int call_notification_ongoing_text = 2131951701;

  public static int call_notification_screening_text = 2131951702;

  public static int camera_permission_body = 2131951703;

  public static int camera_permission_title = 2131951704;

  public static int character_counter_content_description = 2131951705;

  public static int character_counter_overflowed_content_description = 2131951706;

  public static int character_counter_pattern = 2131951707;

  /**
   * The chucker fields occupy one contiguous block. The first holds 2131951708 and the last,
   * chucker_yes, holds 2131951771; 2131951771 - 2131951708 + 1 = 64, which matches the 64 fields
   * in the group, so no number inside the block is skipped.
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

  /**
   * Two fields whose names differ only in their middle word, such as the http and throwable
   * confirmations, hold adjacent but distinct numbers (2131951716 and 2131951717). Code that
   * selects one of them must choose by field, because neither value is derived from the other.
   */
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

  public static int clear_text_end_icon_content_description = 2131951772;

  public static int close = 2131951773;

  public static int close_confirm = 2131951774;

  public static int close_dismiss = 2131951775;

  public static int close_drawer = 2131951776;

  public static int close_sheet = 2131951777;

  public static int colors_category = 2131951778;

  /**
   * Skipped number: colors_category holds 2131951778 and this field holds 2131951780, so
   * 2131951779 has no field here.
   */
  public static int combination_skin = 2131951780;

  public static int combination_skin_description = 2131951781;

  /**
   * This prefixed group runs from 2131951782 to 2131951799, with 18 numbers for 18 fields and no
   * gap. Any field added inside the group would have to take a number outside this run, or the
   * values would stop rising with position.
   */
  public static int common_google_play_services_enable_button = 2131951782;

  public static int common_google_play_services_enable_text = 2131951783;

  public static int common_google_play_services_enable_title = 2131951784;

  public static int common_google_play_services_install_button = 2131951785;

  public static int common_google_play_services_install_text = 2131951786;

  public static int common_google_play_services_install_title = 2131951787;

  public static int common_google_play_services_notification_channel_name = 2131951788;

  public static int common_google_play_services_notification_ticker = 2131951789;

  public static int common_google_play_services_unknown_issue = 2131951790;

  public static int common_google_play_services_unsupported_text = 2131951791;

  public static int common_google_play_services_update_button = 2131951792;

  public static int common_google_play_services_update_text = 2131951793;

  public static int common_google_play_services_update_title = 2131951794;

  public static int common_google_play_services_updating_text = 2131951795;

  public static int common_google_play_services_wear_update_text = 2131951796;

  public static int common_open_on_phone = 2131951797;

  public static int common_signin_button_text = 2131951798;

  public static int common_signin_button_text_long = 2131951799;

  public static int components_category = 2131951800;

  /**
   * Short generic names such as confirm, copy, delete, save, ok, no and yes are common words. If
   * this class and another class with a field of the same simple name are both imported with
   * static on-demand imports, using that bare name is a compile error for ambiguity, so qualify it
   * with StringResources.
   */
  public static int confirm = 2131951801;

  public static int consent_adjust = 2131951802;

  public static int consent_app_center = 2131951803;

  public static int consent_firebase_crashlytics = 2131951804;

  public static int consent_instana = 2131951805;

  public static int consent_push_airship = 2131951806;

  public static int consent_push_zenvoto = 2131951807;

  public static int content_description_blank = 2131951808;

  public static int cookie_dialog_description = 2131951809;

  public static int cookie_dialog_title = 2131951810;

  public static int copy = 2131951811;

  /**
   * Skipped number: copy holds 2131951811 and this field holds 2131951813, so 2131951812 has no
   * field here.
   */
  public static int criteria_distance = 2131951813;

  public static int criteria_lighting = 2131951814;

  public static int criteria_over_exposed = 2131951815;

  public static int criteria_perfect = 2131951816;

  public static int criteria_too_close = 2131951817;

  public static int criteria_too_far_away = 2131951818;

  public static int criteria_under_exposed = 2131951819;

  public static int criteria_uneven = 2131951820;

  public static int criteria_unknown = 2131951821;

  public static int customer_full_name_format = 2131951822;

  /**
   * Skipped number: customer_full_name_format holds 2131951822 and this field holds 2131951824, so
   * 2131951823 has no field here.
   */
  public static int default_error_message = 2131951824;

  public static int default_popup_window_title = 2131951825;

  /**
   * Two numbers are skipped here. default_popup_window_title holds 2131951825 and this field holds
   * 2131951828, so 2131951826 and 2131951827 both have no field.
   */
  public static int delete = 2131951828;

  public static int deny = 2131951829;

  public static int dest_title = 2131951830;

  public static int dialog_button_ok = 2131951831;

  public static int dialog_camera_permission_info_seldaro = 2131951832;

  public static int dialog_camera_permission_info_generic = 2131951833;

  public static int dialog_camera_permission_info_generic_storage = 2131951834;

  public static int dialog_close = 2131951835;

  public static int dialog_feedback_ask_negative = 2131951836;

  public static int dialog_feedback_ask_positive = 2131951837;

  public static int dialog_feedback_improve_positive = 2131951838;

  public static int dialog_feedback_improve_title = 2131951839;

  public static int dialog_feedback_liked_positive = 2131951840;

  public static int dialog_feedback_liked_title = 2131951841;

  public static int dialog_feedback_sent_message = 2131951842;

  public static int dialog_feedback_sent_title = 2131951843;

  public static int dialog_mute_text = 2131951844;

  public static int dialog_mute_title = 2131951845;

  public static int dialog_permission_allow = 2131951846;

  public static int dialog_permission_deny = 2131951847;

  public static int dialog_permission_info_change_in_settings = 2131951848;

  public static int dialog_permission_info_missing = 2131951849;

  public static int dialog_push_enabled_confirmation_text = 2131951850;

  public static int dialog_push_enabled_confirmation_title = 2131951851;

  public static int dialog_storage_permission_info_seldaro = 2131951852;

  public static int douglas_inbox_title = 2131951853;

  public static int dropdown_menu = 2131951854;

  public static int dry_skin = 2131951855;

  public static int dry_skin_description = 2131951856;

  public static int edit_hint_email = 2131951857;

  public static int edit_hint_phone = 2131951858;

  public static int email_stock_reminder_action = 2131951859;

  public static int email_stock_reminder_already = 2131951860;

  public static int email_stock_reminder_error = 2131951861;

  public static int email_stock_reminder_not_logged_in = 2131951862;

  public static int email_stock_reminder_success = 2131951863;

  /**
   * The field named empty still holds a non-zero number, 2131951864. No field in the class holds
   * zero or a negative number, so a value of 0 tested by a caller can never be mistaken for any of
   * these identifiers.
   */
  public static int empty = 2131951864;

  public static int error_a11y_label = 2131951865;

  public static int error_check_your_connection = 2131951866;

  public static int error_general_problem = 2131951867;

  public static int error_icon_content_description = 2131951868;

  public static int error_info = 2131951869;

  public static int error_no_calendar_app_found = 2131951870;

  public static int error_no_net_info = 2131951871;

  public static int error_no_network = 2131951872;

  public static int error_overlay_button_continue = 2131951873;

  public static int error_overlay_message_retry = 2131951874;

  public static int error_overlay_title = 2131951875;

  public static int error_perfect_corp = 2131951876;

  public static int error_pls_retry_shortly = 2131951877;

  public static int error_screen_button_retry = 2131951878;

  public static int error_screen_message_retry = 2131951879;

  public static int error_screen_title = 2131951880;

  public static int error_store_beauty_mirror_image_title = 2131951881;

  public static int error_title = 2131951882;

  /**
   * This is the second-largest skip. error_title holds 2131951882 and this field holds 2131951892.
   * The difference is 10, so the nine numbers 2131951883 through 2131951891 have no field here.
   */
  public static int expand_button_title = 2131951892;

  public static int exposed_dropdown_menu_content_description = 2131951893;

  public static int fab_transformation_scrim_behavior = 2131951894;

  public static int fab_transformation_sheet_behavior = 2131951895;

  /**
   * Three numbers are skipped: fab_transformation_sheet_behavior holds 2131951895 and this field
   * holds 2131951899, so 2131951896 through 2131951898 have no field.
   */
  public static int fcm_fallback_notification_channel_label = 2131951899;

  public static int feedback_footer_subtitle = 2131951900;

  public static int feedback_footer_title = 2131951901;

  public static int feedback_form_disclaimer = 2131951902;

  public static int feedback_form_error_message = 2131951903;

  public static int feedback_form_error_name = 2131951904;

  public static int feedback_form_from_title = 2131951905;

  public static int feedback_form_id_hint = 2131951906;

  public static int feedback_form_message_hint = 2131951907;

  public static int feedback_form_message_title = 2131951908;

  public static int feedback_form_name_hint = 2131951909;

  public static int feedback_form_phone_hint = 2131951910;

  public static int feedback_form_send_button = 2131951911;

  public static int feedback_form_title = 2131951912;

  public static int feedback_mail_content = 2131951913;

  public static int feedback_mail_footer = 2131951914;

  public static int feedback_message_subject = 2131951915;

  public static int forced_update_skip = 2131951916;

  /**
   * Skipped number: forced_update_skip holds 2131951916 and this field holds 2131951918, so
   * 2131951917 has no field here.
   */
  public static int gender_diverse = 2131951918;

  public static int gender_female = 2131951919;

  public static int gender_male = 2131951920;

  /**
   * Four numbers are skipped: gender_male holds 2131951920 and this field holds 2131951925, so
   * 2131951921 through 2131951924 have no field.
   */
  public static int hide_bottom_view_on_scroll_behavior = 2131951925;

  public static int hint_hair = 2131951926;

  public static int hint_headline = 2131951927;

  public static int hint_light = 2131951928;

  public static int hint_wash = 2131951929;

  public static int huawei_app_gallery = 2131951930;

  public static int icon_content_description = 2131951931;

  public static int image_analysis_legend_dry = 2131951932;

  public static int image_analysis_legend_hydrated = 2131951933;

  public static int image_analysis_legend_oily = 2131951934;

  public static int image_analysis_legend_wrinkles = 2131951935;

  public static int in_progress = 2131951936;

  public static int inbox_consent_missing = 2131951937;

  public static int indeterminate = 2131951938;

  public static int input_error_email_invalid = 2131951939;

  /**
   * Two numbers are skipped: input_error_email_invalid holds 2131951939 and this field holds
   * 2131951942, so 2131951940 and 2131951941 have no field.
   */
  public static int intro_step_get_recommendations = 2131951942;

  public static int intro_step_scan_face = 2131951943;

  public static int intro_step_state_preferences = 2131951944;

  public static int intro_title_first_line = 2131951945;

  public static int intro_title_second_line = 2131951946;

  public static int item_view_role_description = 2131951947;

  public static int learn_less = 2131951948;

  public static int learn_more = 2131951949;

  /**
   * This is the largest skip in the class. learn_more holds 2131951949 and this field holds
   * 2131951968. The difference is 19, so the 18 numbers 2131951950 through 2131951967 have no
   * field. After it, the m3 group runs unbroken from 2131951968 to 2131951983, 16 numbers for 16
   * fields.
   */
  public static int m3_exceed_max_badge_text_suffix = 2131951968;

  public static int m3_ref_typeface_brand_medium = 2131951969;

  public static int m3_ref_typeface_brand_regular = 2131951970;

  public static int m3_ref_typeface_plain_medium = 2131951971;

  public static int m3_ref_typeface_plain_regular = 2131951972;

  public static int m3_sys_motion_easing_emphasized = 2131951973;

  public static int m3_sys_motion_easing_emphasized_accelerate = 2131951974;

  public static int m3_sys_motion_easing_emphasized_decelerate = 2131951975;

  public static int m3_sys_motion_easing_emphasized_path_data = 2131951976;

  public static int m3_sys_motion_easing_legacy = 2131951977;

  public static int m3_sys_motion_easing_legacy_accelerate = 2131951978;

  public static int m3_sys_motion_easing_legacy_decelerate = 2131951979;

  public static int m3_sys_motion_easing_linear = 2131951980;

  public static int m3_sys_motion_easing_standard = 2131951981;

  public static int m3_sys_motion_easing_standard_accelerate = 2131951982;

  public static int m3_sys_motion_easing_standard_decelerate = 2131951983;

  public static int material_clock_display_divider = 2131951984;

  public static int material_clock_toggle_content_description = 2131951985;

  public static int material_hour_24h_suffix = 2131951986;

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

  public static int material_slider_value = 2131951998;

  public static int material_timepicker_am = 2131951999;

  /**
   * The step from 2131951999 to 2131952000 is an ordinary increase by one. Every value in the
   * class has ten decimal digits, so ordering by number and ordering by the decimal text of the
   * number give the same sequence.
   */
  public static int material_timepicker_clock_mode_description = 2131952000;

  public static int material_timepicker_hour = 2131952001;

  public static int material_timepicker_minute = 2131952002;

  public static int material_timepicker_pm = 2131952003;

  public static int material_timepicker_select_time = 2131952004;

  public static int material_timepicker_text_input_mode_description = 2131952005;

  /**
   * The mtrl fields form one block from 2131952006 to 2131952067. That is 62 numbers for 62
   * fields, so the whole block is free of gaps.
   */
  public static int mtrl_badge_numberless_content_description = 2131952006;

  public static int mtrl_checkbox_button_icon_path_checked = 2131952007;

  public static int mtrl_checkbox_button_icon_path_group_name = 2131952008;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 2131952009;

  public static int mtrl_checkbox_button_icon_path_name = 2131952010;

  public static int mtrl_checkbox_button_path_checked = 2131952011;

  public static int mtrl_checkbox_button_path_group_name = 2131952012;

  public static int mtrl_checkbox_button_path_name = 2131952013;

  public static int mtrl_checkbox_button_path_unchecked = 2131952014;

  public static int mtrl_checkbox_state_description_checked = 2131952015;

  public static int mtrl_checkbox_state_description_indeterminate = 2131952016;

  public static int mtrl_checkbox_state_description_unchecked = 2131952017;

  public static int mtrl_chip_close_icon_content_description = 2131952018;

  public static int mtrl_exceed_max_badge_number_content_description = 2131952019;

  public static int mtrl_exceed_max_badge_number_suffix = 2131952020;

  public static int mtrl_picker_a11y_next_month = 2131952021;

  public static int mtrl_picker_a11y_prev_month = 2131952022;

  public static int mtrl_picker_announce_current_range_selection = 2131952023;

  public static int mtrl_picker_announce_current_selection = 2131952024;

  public static int mtrl_picker_announce_current_selection_none = 2131952025;

  public static int mtrl_picker_cancel = 2131952026;

  public static int mtrl_picker_confirm = 2131952027;

  public static int mtrl_picker_date_header_selected = 2131952028;

  public static int mtrl_picker_date_header_title = 2131952029;

  public static int mtrl_picker_date_header_unselected = 2131952030;

  public static int mtrl_picker_day_of_week_column_header = 2131952031;

  public static int mtrl_picker_end_date_description = 2131952032;

  public static int mtrl_picker_invalid_format = 2131952033;

  public static int mtrl_picker_invalid_format_example = 2131952034;

  public static int mtrl_picker_invalid_format_use = 2131952035;

  /**
   * Fields are not grouped by any type or enum; the only structure is the shared name prefix. Code
   * that needs every field of a group has to list them or filter by name, for example through
   * reflection on this class.
   */
  public static int mtrl_picker_invalid_range = 2131952036;

  public static int mtrl_picker_navigate_to_current_year_description = 2131952037;

  public static int mtrl_picker_navigate_to_year_description = 2131952038;

  public static int mtrl_picker_out_of_range = 2131952039;

  public static int mtrl_picker_range_header_only_end_selected = 2131952040;

  public static int mtrl_picker_range_header_only_start_selected = 2131952041;

  public static int mtrl_picker_range_header_selected = 2131952042;

  public static int mtrl_picker_range_header_title = 2131952043;

  public static int mtrl_picker_range_header_unselected = 2131952044;

  public static int mtrl_picker_save = 2131952045;

  public static int mtrl_picker_start_date_description = 2131952046;

  public static int mtrl_picker_text_input_date_hint = 2131952047;

  public static int mtrl_picker_text_input_date_range_end_hint = 2131952048;

  public static int mtrl_picker_text_input_date_range_start_hint = 2131952049;

  public static int mtrl_picker_text_input_day_abbr = 2131952050;

  public static int mtrl_picker_text_input_month_abbr = 2131952051;

  public static int mtrl_picker_text_input_year_abbr = 2131952052;

  public static int mtrl_picker_today_description = 2131952053;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952054;

  public static int mtrl_picker_toggle_to_day_selection = 2131952055;

  public static int mtrl_picker_toggle_to_text_input_mode = 2131952056;

  /**
   * Class.getDeclaredFields makes no promise about the order of the fields it returns. A tool that
   * rebuilds the number-to-name table by reflection should sort by value rather than trust the
   * array order, even though the source order here matches the value order.
   */
  public static int mtrl_picker_toggle_to_year_selection = 2131952057;

  public static int mtrl_switch_thumb_group_name = 2131952058;

  public static int mtrl_switch_thumb_path_checked = 2131952059;

  public static int mtrl_switch_thumb_path_morphing = 2131952060;

  public static int mtrl_switch_thumb_path_name = 2131952061;

  public static int mtrl_switch_thumb_path_pressed = 2131952062;

  public static int mtrl_switch_thumb_path_unchecked = 2131952063;

  public static int mtrl_switch_track_decoration_path = 2131952064;

  public static int mtrl_switch_track_path = 2131952065;

  public static int mtrl_timepicker_cancel = 2131952066;

  public static int mtrl_timepicker_confirm = 2131952067;

  public static int nav_app_bar_navigate_up_description = 2131952068;

  public static int nav_app_bar_open_drawer_description = 2131952069;

  public static int nav_cart = 2131952070;

  public static int nav_home = 2131952071;

  public static int nav_mydouglas = 2131952072;

  public static int nav_shop = 2131952073;

  public static int nav_wishlist = 2131952074;

  public static int navigate_back = 2131952075;

  /**
   * A subclass of this abstract class does not get its own copies of these fields. A static field
   * has a single storage slot, so reading or writing it through a subclass name touches the same
   * value that StringResources itself holds.
   */
  public static int navigation_menu = 2131952076;

  public static int no = 2131952077;

  public static int no_permission_body = 2131952078;

  public static int no_permission_title = 2131952079;

  public static int normal_skin = 2131952080;

  public static int normal_skin_description = 2131952081;

  public static int not_selected = 2131952082;

  public static int not_set = 2131952083;

  public static int oily_skin = 2131952084;

  public static int oily_skin_description = 2131952085;

  public static int ok = 2131952086;

  public static int open_settings = 2131952087;

  public static int optimize_recommendations = 2131952088;

  public static int orders = 2131952089;

  public static int password_toggle_content_description = 2131952090;

  public static int path_password_eye = 2131952091;

  public static int path_password_eye_mask_strike_through = 2131952092;

  public static int path_password_eye_mask_visible = 2131952093;

  public static int path_password_strike_through = 2131952094;

  public static int playstore_uri = 2131952095;

  public static int pref_add_beauty_booking_calendar_entry = 2131952096;

  public static int pref_adjust_enabled = 2131952097;

  /**
   * Skipped number: pref_adjust_enabled holds 2131952097 and this field holds 2131952099, so
   * 2131952098 has no field here.
   */
  public static int pref_audio_playback_active_skin_analysis = 2131952099;

  public static int pref_backup_locale = 2131952100;

  public static int pref_category_dev_settings = 2131952101;

  public static int pref_category_push = 2131952102;

  public static int pref_cdcuid = 2131952103;

  /**
   * Skipped number: pref_cdcuid holds 2131952103 and this field holds 2131952105, so 2131952104
   * has no field here.
   */
  public static int pref_consent_shown_from_settings = 2131952105;

  public static int pref_crash_now = 2131952106;

  public static int pref_custom_storefront = 2131952107;

  public static int pref_deeplink = 2131952108;

  /**
   * Skipped number: pref_deeplink holds 2131952108 and this field holds 2131952110, so 2131952109
   * has no field here.
   */
  public static int pref_environment = 2131952110;

  /**
   * Skipped number: pref_environment holds 2131952110 and this field holds 2131952112, so
   * 2131952111 has no field here.
   */
  public static int pref_instore_detector = 2131952112;

  public static int pref_locale = 2131952113;

  public static int pref_locales_seen_by_user = 2131952114;

  public static int pref_open_barcode_scanner = 2131952115;

  public static int pref_open_seldaro = 2131952116;

  public static int pref_open_inbox = 2131952117;

  public static int pref_open_showkase = 2131952118;

  public static int pref_open_source_licences = 2131952119;

  /**
   * Skipped number: pref_open_source_licences holds 2131952119 and this field holds 2131952121, so
   * 2131952120 has no field here.
   */
  public static int pref_push_enabled = 2131952121;

  /**
   * Skipped number: pref_push_enabled holds 2131952121 and this field holds 2131952123, so
   * 2131952122 has no field here.
   */
  public static int pref_push_received_timestamp = 2131952123;

  public static int pref_scan_and_go = 2131952124;

  public static int pref_search_shortcut_tooltip = 2131952125;

  public static int pref_service_worker_stopped = 2131952126;

  public static int pref_should_show_belgium_forced_update_screen = 2131952127;

  public static int pref_skin_analysis = 2131952128;

  public static int pref_started_from_cmdline_info = 2131952129;

  /**
   * Skipped number: pref_started_from_cmdline_info holds 2131952129 and this field holds
   * 2131952131, so 2131952130 has no field here.
   */
  public static int preference_copied = 2131952131;

  public static int preview_dialog_btn_negative = 2131952132;

  public static int preview_dialog_btn_positive = 2131952133;

  public static int preview_dialog_text = 2131952134;

  public static int preview_dialog_title = 2131952135;

  public static int preview_text_field_hint = 2131952136;

  public static int product_article_number_format = 2131952137;

  public static int product_availability_available_text = 2131952138;

  public static int product_availability_future_text = 2131952139;

  public static int product_availability_in_future_shop = 2131952140;

  public static int product_availability_unavailable_text = 2131952141;

  public static int product_beautycard_price_format = 2131952142;

  public static int product_list_baseprice_format = 2131952143;

  public static int product_list_baseprice_with_tax_format = 2131952144;

  public static int product_list_price_format = 2131952145;

  public static int product_list_size_with_baseprice_format = 2131952146;

  public static int product_lowest_price_within_30_days_format = 2131952147;

  public static int product_old_price_formatted = 2131952148;

  public static int product_old_price_label = 2131952149;

  public static int product_price_and_size_format = 2131952150;

  public static int product_price_discount_format = 2131952151;

  public static int product_scanner_action_retry = 2131952152;

  public static int product_scanner_action_send = 2131952153;

  public static int product_scanner_camera_distance_hint = 2131952154;

  public static int product_scanner_description_full = 2131952155;

  public static int product_scanner_description_title = 2131952156;

  public static int product_scanner_enter_art_num_description = 2131952157;

  public static int product_scanner_enter_art_num_hint = 2131952158;

  public static int product_scanner_enter_art_num_title = 2131952159;

  public static int product_scanner_enter_manually = 2131952160;

  public static int product_scanner_error_general = 2131952161;

  public static int product_scanner_error_no_internet = 2131952162;

  public static int product_scanner_error_not_found = 2131952163;

  public static int product_scanner_intro_continue = 2131952164;

  public static int product_scanner_intro_header_1 = 2131952165;

  public static int product_scanner_intro_header_2 = 2131952166;

  public static int product_scanner_unknown_art_num = 2131952167;

  /**
   * Skipped number: product_scanner_unknown_art_num holds 2131952167 and this field holds
   * 2131952169, so 2131952168 has no field here.
   */
  public static int push_delete_dialog_message = 2131952169;

  public static int push_dialog_button_cancel = 2131952170;

  public static int push_dialog_button_delete = 2131952171;

  public static int push_permission_body = 2131952172;

  public static int push_permission_title = 2131952173;

  public static int pushlist_empty_subtitle = 2131952174;

  public static int pushlist_empty_subtitle_zenvoto = 2131952175;

  public static int pushlist_empty_title = 2131952176;

  public static int pushlist_empty_title_zenvoto = 2131952177;

  public static int qr_scanner_error_unsupported = 2131952178;

  public static int range_end = 2131952179;

  public static int range_start = 2131952180;

  public static int received_hours_ago = 2131952181;

  public static int received_minutes_ago = 2131952182;

  public static int received_moments_ago = 2131952183;

  public static int received_one_hour_ago = 2131952184;

  public static int received_one_minute_ago = 2131952185;

  public static int redo_analysis_button_label = 2131952186;

  public static int redo_analysis_dismiss_label = 2131952187;

  public static int redo_analysis_info_text = 2131952188;

  public static int redo_analysis_title = 2131952189;

  public static int reload = 2131952190;

  public static int salutation_diverse = 2131952191;

  public static int salutation_female = 2131952192;

  public static int salutation_male = 2131952193;

  public static int save = 2131952194;

  public static int scanner_mail_template = 2131952195;

  public static int search_label = 2131952196;

  public static int search_menu_title = 2131952197;

  public static int search_order_no_result = 2131952198;

  public static int search_refine_highlights_bestseller = 2131952199;

  public static int search_refine_highlights_brandnew = 2131952200;

  public static int search_refine_highlights_dcprice = 2131952201;

  public static int search_refine_highlights_engravable = 2131952202;

  public static int search_refine_highlights_exclusive = 2131952203;

  public static int search_refine_highlights_gift = 2131952204;

  public static int search_refine_highlights_giveaway = 2131952205;

  public static int search_refine_highlights_niceprice = 2131952206;

  public static int search_refine_highlights_offer = 2131952207;

  public static int search_refine_highlights_restricted = 2131952208;

  public static int search_refined = 2131952209;

  public static int searchbar_scrolling_view_behavior = 2131952210;

  public static int searchview_clear_text_content_description = 2131952211;

  public static int searchview_navigation_content_description = 2131952212;

  public static int selected = 2131952213;

  public static int settings = 2131952214;

  public static int settings_cookies = 2131952215;

  public static int settings_data_protection_header = 2131952216;

  public static int settings_oss_licenses = 2131952217;

  public static int settings_oss_licenses_show = 2131952218;

  public static int settings_push = 2131952219;

  /**
   * The fields are neither volatile nor guarded by a lock. Under the Java memory model, a value
   * assigned to one of them on one thread is not guaranteed to be visible on another thread unless
   * the two threads synchronize.
   */
  public static int settings_push_header = 2131952220;

  public static int settings_storefront_url_override = 2131952221;

  public static int settings_title = 2131952222;

  public static int shop_select_confirm = 2131952223;

  public static int shop_select_info = 2131952224;

  public static int shop_select_title = 2131952225;

  public static int showkase_browser_hide_documentation = 2131952226;

  public static int showkase_browser_show_documentation = 2131952227;

  public static int showkase_title = 2131952228;

  public static int side_sheet_accessibility_pane_title = 2131952229;

  public static int side_sheet_behavior = 2131952230;

  public static int skin_analysis_body = 2131952231;

  public static int skin_analysis_instruction_action_center = 2131952232;

  public static int skin_analysis_instruction_action_freeze = 2131952233;

  public static int skin_analysis_instruction_action_rotate_left = 2131952234;

  public static int skin_analysis_instruction_action_rotate_right = 2131952235;

  public static int skin_analysis_instruction_issue_light_over_exposed = 2131952236;

  public static int skin_analysis_instruction_issue_position_to_close_to_camera = 2131952237;

  public static int skin_analysis_instruction_issue_position_to_far_from_camera = 2131952238;

  public static int skin_analysis_instruction_issue_under_exposed = 2131952239;

  public static int skin_analysis_instruction_issue_uneven = 2131952240;

  public static int skin_analysis_title = 2131952241;

  public static int skin_concern_hydration = 2131952242;

  public static int skin_concern_hydration_result_good = 2131952243;

  public static int skin_concern_hydration_result_medium = 2131952244;

  public static int skin_concern_hydration_result_poor = 2131952245;

  public static int skin_concern_oiliness = 2131952246;

  public static int skin_concern_oiliness_result_good = 2131952247;

  public static int skin_concern_oiliness_result_medium = 2131952248;

  public static int skin_concern_oiliness_result_poor = 2131952249;

  public static int skin_concern_wrinkles = 2131952250;

  public static int skin_concern_wrinkles_result_good = 2131952251;

  public static int skin_concern_wrinkles_result_medium = 2131952252;

  public static int skin_concern_wrinkles_result_poor = 2131952253;

  public static int skin_convern_hydration_description = 2131952254;

  public static int skin_convern_oiliness_description = 2131952255;

  public static int skin_convern_wrinkles_description = 2131952256;

  public static int skin_type_label = 2131952257;

  public static int special_offer = 2131952258;

  public static int start_analysis = 2131952259;

  public static int state_empty = 2131952260;

  public static int state_off = 2131952261;

  public static int state_on = 2131952262;

  public static int status_bar_notification_info_overflow = 2131952263;

  public static int storage_permission_body = 2131952264;

  public static int storage_permission_title = 2131952265;

  public static int success_skin_analysed_message = 2131952266;

  public static int success_skin_analysed_next = 2131952267;

  public static int success_skin_analysed_title = 2131952268;

  public static int summary_collapsed_preference_list = 2131952269;

  public static int switch_role = 2131952270;

  public static int tab = 2131952271;

  public static int template_percent = 2131952272;

  public static int text_code_scanner_body = 2131952273;

  public static int text_code_scanner_title = 2131952274;

  /**
   * This is the last skipped number: text_code_scanner_title holds 2131952274 and this field holds
   * 2131952276, so 2131952275 has no field. From here to the end, every value rises by exactly
   * one.
   */
  public static int title_dr = 2131952276;

  public static int title_none = 2131952277;

  public static int title_prof = 2131952278;

  public static int title_prof_dr = 2131952279;

  public static int tooltip_description = 2131952280;

  public static int tooltip_label = 2131952281;

  public static int tooltip_search_shortcut = 2131952282;

  public static int typography_category = 2131952283;

  /**
   * The ua fields form the longest gap-free block. It runs from 2131952284 to 2131952361, and
   * 2131952361 - 2131952284 + 1 = 78, which matches the 78 fields that carry the prefix.
   */
  public static int ua_cancel = 2131952284;

  public static int ua_channel_copy_toast = 2131952285;

  public static int ua_channel_id = 2131952286;

  public static int ua_channel_notification_ticker = 2131952287;

  public static int ua_connection_error = 2131952288;

  public static int ua_content_error = 2131952289;

  public static int ua_default_channel_description = 2131952290;

  public static int ua_default_channel_name = 2131952291;

  public static int ua_delete = 2131952292;

  public static int ua_emoji_happy = 2131952293;

  public static int ua_emoji_sad = 2131952294;

  public static int ua_emoji_thumbs_down = 2131952295;

  public static int ua_emoji_thumbs_up = 2131952296;

  public static int ua_empty_message_list = 2131952297;

  public static int ua_low_priority_channel_description = 2131952298;

  public static int ua_low_priority_channel_id = 2131952299;

  public static int ua_low_priority_channel_name = 2131952300;

  public static int ua_mark_read = 2131952301;

  public static int ua_mc_action_click = 2131952302;

  public static int ua_mc_action_select = 2131952303;

  public static int ua_mc_action_unselect = 2131952304;

  public static int ua_mc_description_state_selected = 2131952305;

  public static int ua_mc_description_state_unread = 2131952306;

  public static int ua_mc_description_title_and_date = 2131952307;

  public static int ua_mc_failed_to_load = 2131952308;

  public static int ua_mc_no_longer_available = 2131952309;

  public static int ua_message_center_title = 2131952310;

  public static int ua_message_not_selected = 2131952311;

  public static int ua_min_priority_channel_description = 2131952312;

  public static int ua_min_priority_channel_id = 2131952313;

  public static int ua_min_priority_channel_name = 2131952314;

  public static int ua_news_channel_description = 2131952315;

  public static int ua_news_channel_id = 2131952316;

  public static int ua_news_channel_name = 2131952317;

  public static int ua_notification_button_accept = 2131952318;

  public static int ua_notification_button_add = 2131952319;

  public static int ua_notification_button_add_to_calendar = 2131952320;

  public static int ua_notification_button_book_now = 2131952321;

  public static int ua_notification_button_buy_now = 2131952322;

  public static int ua_notification_button_copy = 2131952323;

  public static int ua_notification_button_decline = 2131952324;

  public static int ua_notification_button_dislike = 2131952325;

  public static int ua_notification_button_download = 2131952326;

  public static int ua_notification_button_follow = 2131952327;

  public static int ua_notification_button_less_like = 2131952328;

  public static int ua_notification_button_like = 2131952329;

  public static int ua_notification_button_more_like = 2131952330;

  public static int ua_notification_button_no = 2131952331;

  public static int ua_notification_button_opt_in = 2131952332;

  public static int ua_notification_button_opt_out = 2131952333;

  public static int ua_notification_button_rate_now = 2131952334;

  public static int ua_notification_button_remind = 2131952335;

  public static int ua_notification_button_save = 2131952336;

  public static int ua_notification_button_search = 2131952337;

  public static int ua_notification_button_send_info = 2131952338;

  public static int ua_notification_button_share = 2131952339;

  public static int ua_notification_button_shop_now = 2131952340;

  public static int ua_notification_button_tell_me_more = 2131952341;

  public static int ua_notification_button_unfollow = 2131952342;

  public static int ua_notification_button_yes = 2131952343;

  public static int ua_ok = 2131952344;

  public static int ua_open = 2131952345;

  public static int ua_rate_app_action_default_body = 2131952346;

  public static int ua_rate_app_action_default_rate_negative_button = 2131952347;

  public static int ua_rate_app_action_default_rate_positive_button = 2131952348;

  public static int ua_rate_app_action_default_title = 2131952349;

  public static int ua_rate_app_action_generic_display_name = 2131952350;

  public static int ua_refresh = 2131952351;

  public static int ua_retry_button = 2131952352;

  public static int ua_select_all = 2131952353;

  public static int ua_select_none = 2131952354;

  public static int ua_service_channel_description = 2131952355;

  public static int ua_service_channel_id = 2131952356;

  public static int ua_service_channel_name = 2131952357;

  public static int ua_share_dialog_title = 2131952358;

  public static int ua_urgent_channel_description = 2131952359;

  public static int ua_urgent_channel_id = 2131952360;

  public static int ua_urgent_channel_name = 2131952361;

  /**
   * These last fields continue directly from the ua block: 2131952361, then 2131952362 here, then
   * on to the end with no skip.
   */
  public static int unknown_skin = 2131952362;

  public static int v7_preference_off = 2131952363;

  public static int v7_preference_on = 2131952364;

  public static int x_app_header = 2131952365;

  /**
   * This is the highest value in the class. The gap to Integer.MAX_VALUE is 2147483647 -
   * 2131952366 = 15531281, so continuing the step-by-one sequence after this field stays within
   * positive int range for that many more numbers. Across the class, 751 numbers minus 53 skipped
   * leaves the 698 fields declared.
   */
  public static int yes = 2131952366;
}
