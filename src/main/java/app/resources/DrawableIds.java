/*
 * Maps drawable names to integer identifiers, one public static int field per drawable, so other
 * code can refer to a drawable by field name instead of by a raw number. There are no methods and
 * no instances; the class is only a holder that is read through its name. Fields are listed in
 * ascending name order, and each value is larger than the one before it. The listing therefore
 * also works as a sorted index from name to number. Values are not contiguous: several runs of
 * single steps are separated by jumps of two or more.
 */
package app.resources;

/**
 * Being abstract, the class cannot be created with new, so access is always static, as in
 * DrawableIds.ic_close. The fields are static but not final, so they are not compile-time
 * constants. The compiler does not inline them into callers, and each read loads the field's
 * current value. Any assignment to one of them changes what every later reader sees.
 */
public abstract class DrawableIds {

	
	/**
	 * This starts a run in which each value is exactly one more than the last, from 2131165228
	 * here to 2131165306 at abc_vector_test. That is 306 − 228 + 1 = 79 values for the 79 fields
	 * that share this first name prefix.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131165228;
	public static int abc_action_bar_item_background_material = 2131165229;
	public static int abc_btn_borderless_material = 2131165230;
	public static int abc_btn_check_material = 2131165231;
	public static int abc_btn_check_material_anim = 2131165232;
	public static int abc_btn_check_to_on_mtrl_000 = 2131165233;
	public static int abc_btn_check_to_on_mtrl_015 = 2131165234;
	public static int abc_btn_colored_material = 2131165235;
	public static int abc_btn_default_mtrl_shape = 2131165236;
	public static int abc_btn_radio_material = 2131165237;
	public static int abc_btn_radio_material_anim = 2131165238;
	public static int abc_btn_radio_to_on_mtrl_000 = 2131165239;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131165240;
	/**
	 * Numeric suffixes sort as text, one character at a time. So _00001 comes before _00012, and
	 * the values keep that order: 2131165241, then 2131165242.
	 */
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131165241;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131165242;
	public static int abc_cab_background_internal_bg = 2131165243;
	public static int abc_cab_background_top_material = 2131165244;
	public static int abc_cab_background_top_mtrl_alpha = 2131165245;
	public static int abc_control_background_material = 2131165246;
	public static int abc_dialog_material_background = 2131165247;
	public static int abc_edit_text_material = 2131165248;
	public static int abc_ic_ab_back_material = 2131165249;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131165250;
	public static int abc_ic_clear_material = 2131165251;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131165252;
	public static int abc_ic_go_search_api_material = 2131165253;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131165254;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131165255;
	public static int abc_ic_menu_overflow_material = 2131165256;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131165257;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131165258;
	public static int abc_ic_menu_share_mtrl_alpha = 2131165259;
	public static int abc_ic_search_api_material = 2131165260;
	public static int abc_ic_voice_search_api_material = 2131165261;
	public static int abc_item_background_holo_dark = 2131165262;
	public static int abc_item_background_holo_light = 2131165263;
	public static int abc_list_divider_material = 2131165264;
	public static int abc_list_divider_mtrl_alpha = 2131165265;
	public static int abc_list_focused_holo = 2131165266;
	public static int abc_list_longpressed_holo = 2131165267;
	public static int abc_list_pressed_holo_dark = 2131165268;
	public static int abc_list_pressed_holo_light = 2131165269;
	public static int abc_list_selector_background_transition_holo_dark = 2131165270;
	public static int abc_list_selector_background_transition_holo_light = 2131165271;
	public static int abc_list_selector_disabled_holo_dark = 2131165272;
	public static int abc_list_selector_disabled_holo_light = 2131165273;
	public static int abc_list_selector_holo_dark = 2131165274;
	public static int abc_list_selector_holo_light = 2131165275;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131165276;
	public static int abc_popup_background_mtrl_mult = 2131165277;
	public static int abc_ratingbar_indicator_material = 2131165278;
	public static int abc_ratingbar_material = 2131165279;
	public static int abc_ratingbar_small_material = 2131165280;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131165281;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165282;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165283;
	public static int abc_scrubber_primary_mtrl_alpha = 2131165284;
	public static int abc_scrubber_track_mtrl_alpha = 2131165285;
	public static int abc_seekbar_thumb_material = 2131165286;
	public static int abc_seekbar_tick_mark_material = 2131165287;
	public static int abc_seekbar_track_material = 2131165288;
	public static int abc_spinner_mtrl_am_alpha = 2131165289;
	public static int abc_spinner_textfield_background_material = 2131165290;
	public static int abc_star_black_48dp = 2131165291;
	public static int abc_star_half_black_48dp = 2131165292;
	public static int abc_switch_thumb_material = 2131165293;
	public static int abc_switch_track_mtrl_alpha = 2131165294;
	public static int abc_tab_indicator_material = 2131165295;
	public static int abc_tab_indicator_mtrl_alpha = 2131165296;
	public static int abc_text_cursor_material = 2131165297;
	public static int abc_text_select_handle_left_mtrl = 2131165298;
	public static int abc_text_select_handle_middle_mtrl = 2131165299;
	public static int abc_text_select_handle_right_mtrl = 2131165300;
	public static int abc_textfield_activated_mtrl_alpha = 2131165301;
	public static int abc_textfield_default_mtrl_alpha = 2131165302;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131165303;
	public static int abc_textfield_search_default_mtrl_alpha = 2131165304;
	public static int abc_textfield_search_material = 2131165305;
	public static int abc_vector_test = 2131165306;
	/**
	 * This is the first gap: abc_vector_test holds 2131165306 and this field holds 2131165308, so
	 * no field here holds 2131165307. Code that scans for a value must not assume every integer
	 * between the smallest and largest id has a name.
	 */
	public static int avd_hide_password = 2131165308;
	public static int avd_show_password = 2131165309;
	/**
	 * The value jumps by four, from 2131165309 to 2131165313, and the next field jumps again by
	 * three, to 2131165316.
	 */
	public static int background_circle_black = 2131165313;
	public static int background_rectangle_black = 2131165316;
	/**
	 * This follows 2131165316, and 2131165317 has no field here. The four checkbox fields and the
	 * four radio fields below them run in single steps, from 2131165318 to 2131165325.
	 */
	public static int btn_checkbox_checked_mtrl = 2131165318;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165319;
	public static int btn_checkbox_unchecked_mtrl = 2131165320;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165321;
	public static int btn_radio_off_mtrl = 2131165322;
	public static int btn_radio_off_to_on_mtrl_animation = 2131165323;
	public static int btn_radio_on_mtrl = 2131165324;
	public static int btn_radio_on_to_off_mtrl_animation = 2131165325;
	/**
	 * After 2131165325 the values skip 2131165326 and 2131165327, and this field and the next sit
	 * at 2131165328 and 2131165329.
	 */
	public static int button_outline = 2131165328;
	public static int button_pink_2dp_corners = 2131165329;
	/**
	 * After a skip of two from 2131165329, the eleven fields starting here run in single steps
	 * from 2131165332 to 2131165342.
	 */
	public static int chucker_empty_payload = 2131165332;
	public static int chucker_ic_decoded_url_white = 2131165333;
	public static int chucker_ic_delete_white = 2131165334;
	public static int chucker_ic_encoded_url_white = 2131165335;
	public static int chucker_ic_error_notifications = 2131165336;
	public static int chucker_ic_http = 2131165337;
	public static int chucker_ic_https = 2131165338;
	public static int chucker_ic_save_white = 2131165339;
	public static int chucker_ic_search_white = 2131165340;
	public static int chucker_ic_share_white = 2131165341;
	public static int chucker_ic_transaction_notification = 2131165342;
	/**
	 * Three values, 2131165343 through 2131165345, are absent before this field's 2131165346.
	 */
	public static int common_full_open_on_phone = 2131165346;
	/**
	 * The eighteen fields with this prefix are contiguous, from 2131165347 to 2131165364. The run
	 * then goes on without a break through the next ten fields, up to 2131165374.
	 */
	public static int common_google_signin_btn_icon_dark = 2131165347;
	public static int common_google_signin_btn_icon_dark_focused = 2131165348;
	public static int common_google_signin_btn_icon_dark_normal = 2131165349;
	public static int common_google_signin_btn_icon_dark_normal_background = 2131165350;
	public static int common_google_signin_btn_icon_disabled = 2131165351;
	public static int common_google_signin_btn_icon_light = 2131165352;
	public static int common_google_signin_btn_icon_light_focused = 2131165353;
	public static int common_google_signin_btn_icon_light_normal = 2131165354;
	public static int common_google_signin_btn_icon_light_normal_background = 2131165355;
	public static int common_google_signin_btn_text_dark = 2131165356;
	public static int common_google_signin_btn_text_dark_focused = 2131165357;
	public static int common_google_signin_btn_text_dark_normal = 2131165358;
	public static int common_google_signin_btn_text_dark_normal_background = 2131165359;
	public static int common_google_signin_btn_text_disabled = 2131165360;
	public static int common_google_signin_btn_text_light = 2131165361;
	public static int common_google_signin_btn_text_light_focused = 2131165362;
	public static int common_google_signin_btn_text_light_normal = 2131165363;
	public static int common_google_signin_btn_text_light_normal_background = 2131165364;
	public static int dbc_doi_envelope = 2131165365;
	public static int debug_logo = 2131165366;
	public static int default_small_notification_icon = 2131165367;
	public static int design_fab_background = 2131165368;
	public static int design_ic_visibility = 2131165369;
	public static int design_ic_visibility_off = 2131165370;
	public static int design_password_eye = 2131165371;
	public static int design_snackbar_background = 2131165372;
	public static int do_logo_outline_grey = 2131165373;
	public static int douglas_partner_logo = 2131165374;
	/**
	 * 2131165375 is skipped before this field. After it, 2131165377 and 2131165378 are skipped, so
	 * the next field lands on 2131165379.
	 */
	public static int flat_rounded_border = 2131165376;
	/**
	 * From here five fields run in single steps, 2131165379 to 2131165383, ending at ic_100tb.
	 */
	public static int google_play_badge = 2131165379;
	public static int googleg_disabled_color_18 = 2131165380;
	public static int googleg_standard_color_18 = 2131165381;
	public static int huawei_appgallery_badge = 2131165382;
	/**
	 * Digits sort before letters, since '1' is code 49 and 'a' is code 97. So ic_100tb comes ahead
	 * of ic_arrow_back and holds the lower value, 2131165383 against 2131165385.
	 */
	public static int ic_100tb = 2131165383;
	/**
	 * No field holds 2131165384, the value between ic_100tb and this one.
	 */
	public static int ic_arrow_back = 2131165385;
	public static int ic_arrow_back_black_24 = 2131165386;
	public static int ic_arrow_down = 2131165387;
	public static int ic_arrow_down_24dp = 2131165388;
	public static int ic_back = 2131165389;
	public static int ic_basket = 2131165390;
	/**
	 * After ic_basket at 2131165390, two values are skipped. The six call fields starting here
	 * then run in single steps from 2131165393 to 2131165398.
	 */
	public static int ic_call_answer = 2131165393;
	public static int ic_call_answer_low = 2131165394;
	public static int ic_call_answer_video = 2131165395;
	public static int ic_call_answer_video_low = 2131165396;
	public static int ic_call_decline = 2131165397;
	public static int ic_call_decline_low = 2131165398;
	/**
	 * Three values, 2131165399 to 2131165401, are absent between ic_call_decline_low and this
	 * field.
	 */
	public static int ic_check_white = 2131165402;
	public static int ic_checkmark = 2131165403;
	/**
	 * 2131165404 is skipped before this field. The four fields starting here run 2131165405 to
	 * 2131165408 with no gap.
	 */
	public static int ic_clear_black_24 = 2131165405;
	public static int ic_clock_black_24dp = 2131165406;
	public static int ic_close = 2131165407;
	public static int ic_close_black = 2131165408;
	/**
	 * This field holds 2131165409. 2131165410 is skipped before the next field at 2131165411, and
	 * 2131165412 and 2131165413 are skipped after it.
	 */
	public static int ic_do_logo_no_text_darker = 2131165409;
	public static int ic_douglas_logo_font = 2131165411;
	/**
	 * ic_ellipse_unread and ic_error are adjacent, at 2131165414 and 2131165415. Then four values,
	 * 2131165416 through 2131165419, are absent.
	 */
	public static int ic_ellipse_unread = 2131165414;
	public static int ic_error = 2131165415;
	/**
	 * One value is skipped before the next field and one after it. So this field,
	 * ic_keyboard_black_24dp and ic_m3_chip_check sit two apart, at 2131165420, 2131165422 and
	 * 2131165424.
	 */
	public static int ic_inbox_dot = 2131165420;
	public static int ic_keyboard_black_24dp = 2131165422;
	/**
	 * From here 24 fields run unbroken, 2131165424 to 2131165447, since 447 − 424 + 1 = 24.
	 */
	public static int ic_m3_chip_check = 2131165424;
	public static int ic_m3_chip_checked_circle = 2131165425;
	public static int ic_m3_chip_close = 2131165426;
	public static int ic_mode_edit = 2131165427;
	public static int ic_mtrl_checked_circle = 2131165428;
	public static int ic_mtrl_chip_checked_black = 2131165429;
	public static int ic_mtrl_chip_checked_circle = 2131165430;
	public static int ic_mtrl_chip_close_circle = 2131165431;
	/**
	 * Each navigation name appears as a base field, a _selected field and an _unselected field,
	 * with values in that order, for example 2131165432, 2131165433, 2131165434. The home entry
	 * has a fourth, _layer_list, which sorts between its base and _selected fields.
	 */
	public static int ic_nav_cart = 2131165432;
	public static int ic_nav_cart_selected = 2131165433;
	public static int ic_nav_cart_unselected = 2131165434;
	public static int ic_nav_home = 2131165435;
	public static int ic_nav_home_layer_list = 2131165436;
	public static int ic_nav_home_selected = 2131165437;
	public static int ic_nav_home_unselected = 2131165438;
	public static int ic_nav_mydouglas = 2131165439;
	public static int ic_nav_mydouglas_selected = 2131165440;
	public static int ic_nav_mydouglas_unselected = 2131165441;
	public static int ic_nav_search = 2131165442;
	public static int ic_nav_search_selected = 2131165443;
	public static int ic_nav_search_unselected = 2131165444;
	public static int ic_nav_wishlist = 2131165445;
	public static int ic_nav_wishlist_selected = 2131165446;
	public static int ic_nav_wishlist_unselected = 2131165447;
	/**
	 * Two values, 2131165448 and 2131165449, are skipped before this field's 2131165450. Five
	 * more, 2131165451 through 2131165455, are skipped after it.
	 */
	public static int ic_notification = 2131165450;
	public static int ic_search_black = 2131165456;
	public static int ic_search_black_24 = 2131165457;
	/**
	 * Six values, 2131165458 to 2131165463, are absent before this field. The five fields starting
	 * here then run 2131165464 to 2131165468 in single steps.
	 */
	public static int ic_success = 2131165464;
	public static int ic_torch_off = 2131165465;
	public static int ic_torch_on = 2131165466;
	public static int ic_trash = 2131165467;
	public static int ic_warning = 2131165468;
	/**
	 * Three values, 2131165469 to 2131165471, are skipped before this field. One value,
	 * 2131165474, is skipped after the next field.
	 */
	public static int indeterminate_static = 2131165472;
	public static int legacy_selectable_item_background = 2131165473;
	/**
	 * This begins the longest unbroken run: 86 fields, from 2131165475 here to 2131165560 at
	 * round_checkbox_unchecked, since 560 − 475 + 1 = 86.
	 */
	public static int m3_avd_hide_password = 2131165475;
	public static int m3_avd_show_password = 2131165476;
	public static int m3_bottom_sheet_drag_handle = 2131165477;
	public static int m3_password_eye = 2131165478;
	public static int m3_popupmenu_background_overlay = 2131165479;
	public static int m3_radiobutton_ripple = 2131165480;
	public static int m3_selection_control_ripple = 2131165481;
	public static int m3_tabs_background = 2131165482;
	public static int m3_tabs_line_indicator = 2131165483;
	public static int m3_tabs_rounded_line_indicator = 2131165484;
	public static int m3_tabs_transparent_background = 2131165485;
	public static int material_cursor_drawable = 2131165486;
	public static int material_ic_calendar_black_24dp = 2131165487;
	public static int material_ic_clear_black_24dp = 2131165488;
	public static int material_ic_edit_black_24dp = 2131165489;
	public static int material_ic_keyboard_arrow_left_black_24dp = 2131165490;
	public static int material_ic_keyboard_arrow_next_black_24dp = 2131165491;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131165492;
	public static int material_ic_keyboard_arrow_right_black_24dp = 2131165493;
	public static int material_ic_menu_arrow_down_black_24dp = 2131165494;
	public static int material_ic_menu_arrow_up_black_24dp = 2131165495;
	public static int mtrl_bottomsheet_drag_handle = 2131165496;
	/**
	 * Names sharing this prefix sort character by character, and 'c' < 'i' < 'u'. So the order is:
	 * the bare name, then _checked_unchecked, then the _icon family, then _unchecked_checked. The
	 * values follow that order from 2131165497 to 2131165506.
	 */
	public static int mtrl_checkbox_button = 2131165497;
	public static int mtrl_checkbox_button_checked_unchecked = 2131165498;
	public static int mtrl_checkbox_button_icon = 2131165499;
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131165500;
	public static int mtrl_checkbox_button_icon_checked_unchecked = 2131165501;
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131165502;
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165503;
	public static int mtrl_checkbox_button_icon_unchecked_checked = 2131165504;
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165505;
	public static int mtrl_checkbox_button_unchecked_checked = 2131165506;
	public static int mtrl_dialog_background = 2131165507;
	public static int mtrl_dropdown_arrow = 2131165508;
	public static int mtrl_ic_arrow_drop_down = 2131165509;
	public static int mtrl_ic_arrow_drop_up = 2131165510;
	public static int mtrl_ic_cancel = 2131165511;
	public static int mtrl_ic_check_mark = 2131165512;
	public static int mtrl_ic_checkbox_checked = 2131165513;
	public static int mtrl_ic_checkbox_unchecked = 2131165514;
	public static int mtrl_ic_error = 2131165515;
	public static int mtrl_ic_indeterminate = 2131165516;
	public static int mtrl_navigation_bar_item_background = 2131165517;
	public static int mtrl_popupmenu_background = 2131165518;
	public static int mtrl_popupmenu_background_overlay = 2131165519;
	/**
	 * Ten thumb fields run 2131165520 to 2131165529. The two track fields continue at 2131165530
	 * and 2131165531 without a gap.
	 */
	public static int mtrl_switch_thumb = 2131165520;
	public static int mtrl_switch_thumb_checked = 2131165521;
	public static int mtrl_switch_thumb_checked_pressed = 2131165522;
	public static int mtrl_switch_thumb_checked_unchecked = 2131165523;
	public static int mtrl_switch_thumb_pressed = 2131165524;
	public static int mtrl_switch_thumb_pressed_checked = 2131165525;
	public static int mtrl_switch_thumb_pressed_unchecked = 2131165526;
	public static int mtrl_switch_thumb_unchecked = 2131165527;
	public static int mtrl_switch_thumb_unchecked_checked = 2131165528;
	public static int mtrl_switch_thumb_unchecked_pressed = 2131165529;
	public static int mtrl_switch_track = 2131165530;
	public static int mtrl_switch_track_decoration = 2131165531;
	public static int mtrl_tabs_default_indicator = 2131165532;
	public static int nav_header_img = 2131165533;
	public static int navigation_empty_icon = 2131165534;
	/**
	 * Thirteen notification background fields run in single steps, 2131165535 to 2131165547.
	 * notify_panel_notification_icon_bg comes last because, at the sixth character, 'i' sorts
	 * before 'y'.
	 */
	public static int notification_action_background = 2131165535;
	public static int notification_bg = 2131165536;
	public static int notification_bg_low = 2131165537;
	public static int notification_bg_low_normal = 2131165538;
	public static int notification_bg_low_pressed = 2131165539;
	public static int notification_bg_normal = 2131165540;
	public static int notification_bg_normal_pressed = 2131165541;
	public static int notification_icon_background = 2131165542;
	public static int notification_oversize_large_icon_bg = 2131165543;
	public static int notification_template_icon_bg = 2131165544;
	public static int notification_template_icon_low_bg = 2131165545;
	public static int notification_tile_bg = 2131165546;
	public static int notify_panel_notification_icon_bg = 2131165547;
	public static int placeholder_inbox = 2131165548;
	public static int preference_list_divider_material = 2131165549;
	public static int product_image_placeholder_list = 2131165550;
	/**
	 * The five badge fields are adjacent, 2131165551 to 2131165555. They are ordered by the text
	 * after their shared prefix.
	 */
	public static int productlist_badge_cardpreis = 2131165551;
	public static int productlist_badge_geschenk = 2131165552;
	public static int productlist_badge_limitiert = 2131165553;
	public static int productlist_badge_new = 2131165554;
	public static int productlist_badge_nurbeidouglas = 2131165555;
	public static int push_image_placeholder = 2131165556;
	/**
	 * rect_red sorts before rectangle_rounded_white_8 because, at the fifth character, the
	 * underscore (code 95) is less than 'a' (code 97). Their values, 2131165557 and 2131165558,
	 * keep that order.
	 */
	public static int rect_red = 2131165557;
	public static int rectangle_rounded_white_8 = 2131165558;
	public static int round_checkbox_checked = 2131165559;
	public static int round_checkbox_unchecked = 2131165560;
	/**
	 * Eight values, 2131165561 to 2131165568, are absent between round_checkbox_unchecked and this
	 * field's 2131165569.
	 */
	public static int selector_round_checkbox = 2131165569;
	public static int shape_pink_2dp_corners_disabled = 2131165570;
	public static int shape_pink_2dp_corners_enabled = 2131165571;
	/**
	 * 2131165572 is skipped before this field. From here the run continues in single steps for ten
	 * fields, ending at 2131165582 on torch_state.
	 */
	public static int star = 2131165573;
	public static int star_filled = 2131165574;
	public static int star_half_filled = 2131165575;
	public static int strike_through = 2131165576;
	public static int test_level_drawable = 2131165577;
	public static int toast_fail = 2131165578;
	public static int toast_success = 2131165579;
	public static int tooltip_frame_dark = 2131165580;
	public static int tooltip_frame_light = 2131165581;
	public static int torch_state = 2131165582;
	/**
	 * Four values, 2131165583 to 2131165586, are skipped before this field. The fields with this
	 * prefix then run unbroken to 2131165619, 33 in all.
	 */
	public static int ua_iam_banner_pull_background = 2131165587;
	public static int ua_iam_dismiss_background = 2131165588;
	public static int ua_ic_close = 2131165589;
	public static int ua_ic_close_white = 2131165590;
	public static int ua_ic_image_placeholder = 2131165591;
	/**
	 * Twenty-one notification button fields run 2131165592 to 2131165612. They are sorted by the
	 * word after the shared prefix, from accept through unfollow.
	 */
	public static int ua_ic_notification_button_accept = 2131165592;
	public static int ua_ic_notification_button_add = 2131165593;
	public static int ua_ic_notification_button_book = 2131165594;
	public static int ua_ic_notification_button_cart = 2131165595;
	public static int ua_ic_notification_button_copy = 2131165596;
	public static int ua_ic_notification_button_decline = 2131165597;
	public static int ua_ic_notification_button_download = 2131165598;
	public static int ua_ic_notification_button_event = 2131165599;
	public static int ua_ic_notification_button_follow = 2131165600;
	public static int ua_ic_notification_button_happy = 2131165601;
	public static int ua_ic_notification_button_info = 2131165602;
	public static int ua_ic_notification_button_open_browser = 2131165603;
	public static int ua_ic_notification_button_remind = 2131165604;
	public static int ua_ic_notification_button_sad = 2131165605;
	public static int ua_ic_notification_button_save = 2131165606;
	public static int ua_ic_notification_button_search = 2131165607;
	public static int ua_ic_notification_button_send = 2131165608;
	public static int ua_ic_notification_button_share = 2131165609;
	public static int ua_ic_notification_button_thumbs_down = 2131165610;
	public static int ua_ic_notification_button_thumbs_up = 2131165611;
	public static int ua_ic_notification_button_unfollow = 2131165612;
	public static int ua_ic_urbanairship_notification = 2131165613;
	/**
	 * This sorts after every ua_ic field because, comparing ic with item, 'c' < 't' at the second
	 * letter. It continues the run at 2131165614.
	 */
	public static int ua_item_mc_background = 2131165614;
	public static int ua_layout_ic_arrow_back = 2131165615;
	public static int ua_layout_ic_arrow_forward = 2131165616;
	public static int ua_layout_ic_check = 2131165617;
	public static int ua_layout_ic_close = 2131165618;
	public static int ua_layout_imagebutton_ripple = 2131165619;
	/**
	 * The last field follows a skip of 2131165620 and 2131165621, and its value is the largest in
	 * the class. Every value here lies between 2131165228 and 2131165622 inclusive. That span
	 * covers 395 integers, of which 330 hold a field, leaving 65 with no name in this class.
	 */
	public static int woman_yellow_nails = 2131165622;
}
