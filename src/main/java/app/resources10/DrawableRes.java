/*
 * Maps each drawable name to a fixed int ID held in a public static field, read as
 * DrawableRes.name. The class is abstract, declares no methods and cannot be instantiated
 * directly, so it serves only as a holder of these fields. The 395 values run from 2131165228 to
 * 2131165622 with no gaps or repeats, each one more than the field before it. Field order follows
 * the character-code order of the names, so a name's place in that sort alone fixes its value. No
 * field is final, so none is a compile-time constant and each use reads the field's current value.
 */
package app.resources10;

/**
 * This file contains all resource IDs of type Drawable for this app.
 */
public abstract class DrawableRes {
    /**
     * Lowest ID in the class. The field at zero-based position k holds 2131165228 + k, so the
     * tenth field, abc_btn_radio_material at position 9, holds 2131165237.
     */
    public static int abc_ab_share_pack_mtrl_alpha = /* drawable */ 2131165228;
    /**
     * Being static but not final, this field is not a constant variable. The Java compiler
     * therefore does not copy 2131165229 into callers, and the field cannot appear as a case label
     * in a switch, so code compares against it with if and ==.
     */
    public static int abc_action_bar_item_background_material = /* drawable */ 2131165229;
    /**
     * No two fields in this class share a value, so an int tested against them with == matches at
     * most one field. 2131165230 belongs to this name alone.
     */
    public static int abc_btn_borderless_material = /* drawable */ 2131165230;
    /**
     * Adjacent names in the sort get adjacent values: 2131165231 here and 2131165232 for the _anim
     * variant. The variant sorts after this one because the shorter name is a prefix of it.
     */
    public static int abc_btn_check_material = /* drawable */ 2131165231;
    public static int abc_btn_check_material_anim = /* drawable */ 2131165232;
    /**
     * The 000 suffix does not feed into the value. This field is 2131165233 and the 015 field is
     * 2131165234, one apart by position only, because '0' sorts before '1' at the first character
     * where the names differ.
     */
    public static int abc_btn_check_to_on_mtrl_000 = /* drawable */ 2131165233;
    public static int abc_btn_check_to_on_mtrl_015 = /* drawable */ 2131165234;
    public static int abc_btn_colored_material = /* drawable */ 2131165235;
    public static int abc_btn_default_mtrl_shape = /* drawable */ 2131165236;
    public static int abc_btn_radio_material = /* drawable */ 2131165237;
    public static int abc_btn_radio_material_anim = /* drawable */ 2131165238;
    public static int abc_btn_radio_to_on_mtrl_000 = /* drawable */ 2131165239;
    public static int abc_btn_radio_to_on_mtrl_015 = /* drawable */ 2131165240;
    /**
     * The five-digit suffixes compare character by character. 00001 and 00012 first differ at the
     * fourth digit, '0' against '1', so this field takes 2131165241 and the next one 2131165242.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = /* drawable */ 2131165241;
    public static int abc_btn_switch_to_on_mtrl_00012 = /* drawable */ 2131165242;
    /**
     * internal_bg sorts before top_material because 'i' comes before 't', giving 2131165243 here
     * and 2131165244 to the next field.
     */
    public static int abc_cab_background_internal_bg = /* drawable */ 2131165243;
    public static int abc_cab_background_top_material = /* drawable */ 2131165244;
    public static int abc_cab_background_top_mtrl_alpha = /* drawable */ 2131165245;
    public static int abc_control_background_material = /* drawable */ 2131165246;
    public static int abc_dialog_material_background = /* drawable */ 2131165247;
    public static int abc_edit_text_material = /* drawable */ 2131165248;
    /**
     * abc_ic_ab_back_material comes first among the abc_ic_ names because 'b' in ab_ precedes 'r'
     * in arrow. It holds 2131165249 and the arrow field holds 2131165250.
     */
    public static int abc_ic_ab_back_material = /* drawable */ 2131165249;
    public static int abc_ic_arrow_drop_right_black_24dp = /* drawable */ 2131165250;
    public static int abc_ic_clear_material = /* drawable */ 2131165251;
    public static int abc_ic_commit_search_api_mtrl_alpha = /* drawable */ 2131165252;
    public static int abc_ic_go_search_api_material = /* drawable */ 2131165253;
    public static int abc_ic_menu_copy_mtrl_am_alpha = /* drawable */ 2131165254;
    public static int abc_ic_menu_cut_mtrl_alpha = /* drawable */ 2131165255;
    public static int abc_ic_menu_overflow_material = /* drawable */ 2131165256;
    public static int abc_ic_menu_paste_mtrl_am_alpha = /* drawable */ 2131165257;
    public static int abc_ic_menu_selectall_mtrl_alpha = /* drawable */ 2131165258;
    public static int abc_ic_menu_share_mtrl_alpha = /* drawable */ 2131165259;
    public static int abc_ic_search_api_material = /* drawable */ 2131165260;
    public static int abc_ic_voice_search_api_material = /* drawable */ 2131165261;
    public static int abc_item_background_holo_dark = /* drawable */ 2131165262;
    public static int abc_item_background_holo_light = /* drawable */ 2131165263;
    /**
     * divider_material precedes divider_mtrl_alpha because, after the shared 'm', 'a' is lower
     * than 't'. The two values are 2131165264 and 2131165265.
     */
    public static int abc_list_divider_material = /* drawable */ 2131165264;
    public static int abc_list_divider_mtrl_alpha = /* drawable */ 2131165265;
    public static int abc_list_focused_holo = /* drawable */ 2131165266;
    public static int abc_list_longpressed_holo = /* drawable */ 2131165267;
    public static int abc_list_pressed_holo_dark = /* drawable */ 2131165268;
    public static int abc_list_pressed_holo_light = /* drawable */ 2131165269;
    /**
     * The selector_ variants order as background_transition, disabled, holo ('b' < 'd' < 'h'),
     * each as a dark then light pair. Together they fill 2131165270 through 2131165275.
     */
    public static int abc_list_selector_background_transition_holo_dark = /* drawable */ 2131165270;
    public static int abc_list_selector_background_transition_holo_light = /* drawable */ 2131165271;
    public static int abc_list_selector_disabled_holo_dark = /* drawable */ 2131165272;
    public static int abc_list_selector_disabled_holo_light = /* drawable */ 2131165273;
    public static int abc_list_selector_holo_dark = /* drawable */ 2131165274;
    public static int abc_list_selector_holo_light = /* drawable */ 2131165275;
    public static int abc_menu_hardkey_panel_mtrl_mult = /* drawable */ 2131165276;
    public static int abc_popup_background_mtrl_mult = /* drawable */ 2131165277;
    public static int abc_ratingbar_indicator_material = /* drawable */ 2131165278;
    public static int abc_ratingbar_material = /* drawable */ 2131165279;
    public static int abc_ratingbar_small_material = /* drawable */ 2131165280;
    public static int abc_scrubber_control_off_mtrl_alpha = /* drawable */ 2131165281;
    /**
     * The 000 and 005 forms of control_to_pressed sit between control_off and primary, holding
     * 2131165282 and 2131165283, because "control_t" is higher than "control_o" and "control" is
     * lower than "primary".
     */
    public static int abc_scrubber_control_to_pressed_mtrl_000 = /* drawable */ 2131165282;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = /* drawable */ 2131165283;
    public static int abc_scrubber_primary_mtrl_alpha = /* drawable */ 2131165284;
    public static int abc_scrubber_track_mtrl_alpha = /* drawable */ 2131165285;
    public static int abc_seekbar_thumb_material = /* drawable */ 2131165286;
    public static int abc_seekbar_tick_mark_material = /* drawable */ 2131165287;
    public static int abc_seekbar_track_material = /* drawable */ 2131165288;
    public static int abc_spinner_mtrl_am_alpha = /* drawable */ 2131165289;
    public static int abc_spinner_textfield_background_material = /* drawable */ 2131165290;
    public static int abc_star_black_48dp = /* drawable */ 2131165291;
    public static int abc_star_half_black_48dp = /* drawable */ 2131165292;
    public static int abc_switch_thumb_material = /* drawable */ 2131165293;
    public static int abc_switch_track_mtrl_alpha = /* drawable */ 2131165294;
    public static int abc_tab_indicator_material = /* drawable */ 2131165295;
    public static int abc_tab_indicator_mtrl_alpha = /* drawable */ 2131165296;
    /**
     * left, middle and right follow alphabetical order, not screen order, and take 2131165298,
     * 2131165299 and 2131165300.
     */
    public static int abc_text_cursor_material = /* drawable */ 2131165297;
    public static int abc_text_select_handle_left_mtrl = /* drawable */ 2131165298;
    public static int abc_text_select_handle_middle_mtrl = /* drawable */ 2131165299;
    public static int abc_text_select_handle_right_mtrl = /* drawable */ 2131165300;
    /**
     * Every abc_textfield_ name comes after every abc_text_ name because '_' (code 95) is lower
     * than 'f' (code 102). This first one holds 2131165301.
     */
    public static int abc_textfield_activated_mtrl_alpha = /* drawable */ 2131165301;
    public static int abc_textfield_default_mtrl_alpha = /* drawable */ 2131165302;
    public static int abc_textfield_search_activated_mtrl_alpha = /* drawable */ 2131165303;
    public static int abc_textfield_search_default_mtrl_alpha = /* drawable */ 2131165304;
    public static int abc_textfield_search_material = /* drawable */ 2131165305;
    /**
     * Last of the abc_ names. The group spans 2131165228 to 2131165306, which is 306 − 228 + 1 =
     * 79 fields.
     */
    public static int abc_vector_test = /* drawable */ 2131165306;
    /**
     * First name after the abc_ group and the 80th field overall, so its value is 2131165228 + 79
     * = 2131165307.
     */
    public static int article_number_input = /* drawable */ 2131165307;
    public static int avd_hide_password = /* drawable */ 2131165308;
    public static int avd_show_password = /* drawable */ 2131165309;
    /**
     * The background_ names fill eight consecutive values, 2131165310 through 2131165317, in the
     * sorted order bottom_bar, button_oval_normal, button_oval_pressed, circle_black, preview,
     * product_list, rectangle_black, toolbar.
     */
    public static int background_bottom_bar = /* drawable */ 2131165310;
    public static int background_button_oval_normal = /* drawable */ 2131165311;
    public static int background_button_oval_pressed = /* drawable */ 2131165312;
    public static int background_circle_black = /* drawable */ 2131165313;
    public static int background_preview = /* drawable */ 2131165314;
    public static int background_product_list = /* drawable */ 2131165315;
    public static int background_rectangle_black = /* drawable */ 2131165316;
    public static int background_toolbar = /* drawable */ 2131165317;
    /**
     * Every btn_ name sorts before every button_ name because the third letters, 't' and 'u', are
     * the first to differ. The btn_ block therefore ends at 2131165325, and button_bg_wishlist
     * starts at 2131165326.
     */
    public static int btn_checkbox_checked_mtrl = /* drawable */ 2131165318;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = /* drawable */ 2131165319;
    public static int btn_checkbox_unchecked_mtrl = /* drawable */ 2131165320;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = /* drawable */ 2131165321;
    public static int btn_radio_off_mtrl = /* drawable */ 2131165322;
    public static int btn_radio_off_to_on_mtrl_animation = /* drawable */ 2131165323;
    public static int btn_radio_on_mtrl = /* drawable */ 2131165324;
    public static int btn_radio_on_to_off_mtrl_animation = /* drawable */ 2131165325;
    /**
     * The base name holds 2131165326 and the _disabled form holds 2131165327, because a name that
     * is a prefix of another sorts first.
     */
    public static int button_bg_wishlist = /* drawable */ 2131165326;
    public static int button_bg_wishlist_disabled = /* drawable */ 2131165327;
    public static int button_outline = /* drawable */ 2131165328;
    public static int button_pink_2dp_corners = /* drawable */ 2131165329;
    public static int button_pully = /* drawable */ 2131165330;
    public static int camera_distance_hint_bg = /* drawable */ 2131165331;
    public static int chucker_empty_payload = /* drawable */ 2131165332;
    public static int chucker_ic_decoded_url_white = /* drawable */ 2131165333;
    public static int chucker_ic_delete_white = /* drawable */ 2131165334;
    public static int chucker_ic_encoded_url_white = /* drawable */ 2131165335;
    public static int chucker_ic_error_notifications = /* drawable */ 2131165336;
    /**
     * This _http name holds 2131165337 and the _https one below it holds 2131165338, again because
     * the shorter name is a prefix of the longer.
     */
    public static int chucker_ic_http = /* drawable */ 2131165337;
    public static int chucker_ic_https = /* drawable */ 2131165338;
    public static int chucker_ic_save_white = /* drawable */ 2131165339;
    public static int chucker_ic_search_white = /* drawable */ 2131165340;
    public static int chucker_ic_share_white = /* drawable */ 2131165341;
    public static int chucker_ic_transaction_notification = /* drawable */ 2131165342;
    public static int circle_mintspecial = /* drawable */ 2131165343;
    public static int circle_selector = /* drawable */ 2131165344;
    public static int circle_white_stroke_black = /* drawable */ 2131165345;
    /**
     * The common_ names run from 2131165346 here to 2131165364, 19 fields. Within them icon_ sorts
     * before text_, and each dark and light name comes before its _focused, _normal and
     * _normal_background forms.
     */
    public static int common_full_open_on_phone = /* drawable */ 2131165346;
    public static int common_google_signin_btn_icon_dark = /* drawable */ 2131165347;
    public static int common_google_signin_btn_icon_dark_focused = /* drawable */ 2131165348;
    public static int common_google_signin_btn_icon_dark_normal = /* drawable */ 2131165349;
    public static int common_google_signin_btn_icon_dark_normal_background = /* drawable */ 2131165350;
    public static int common_google_signin_btn_icon_disabled = /* drawable */ 2131165351;
    public static int common_google_signin_btn_icon_light = /* drawable */ 2131165352;
    public static int common_google_signin_btn_icon_light_focused = /* drawable */ 2131165353;
    public static int common_google_signin_btn_icon_light_normal = /* drawable */ 2131165354;
    public static int common_google_signin_btn_icon_light_normal_background = /* drawable */ 2131165355;
    public static int common_google_signin_btn_text_dark = /* drawable */ 2131165356;
    public static int common_google_signin_btn_text_dark_focused = /* drawable */ 2131165357;
    public static int common_google_signin_btn_text_dark_normal = /* drawable */ 2131165358;
    public static int common_google_signin_btn_text_dark_normal_background = /* drawable */ 2131165359;
    public static int common_google_signin_btn_text_disabled = /* drawable */ 2131165360;
    public static int common_google_signin_btn_text_light = /* drawable */ 2131165361;
    public static int common_google_signin_btn_text_light_focused = /* drawable */ 2131165362;
    public static int common_google_signin_btn_text_light_normal = /* drawable */ 2131165363;
    public static int common_google_signin_btn_text_light_normal_background = /* drawable */ 2131165364;
    public static int dbc_doi_envelope = /* drawable */ 2131165365;
    public static int debug_logo = /* drawable */ 2131165366;
    public static int default_small_notification_icon = /* drawable */ 2131165367;
    public static int design_fab_background = /* drawable */ 2131165368;
    public static int design_ic_visibility = /* drawable */ 2131165369;
    public static int design_ic_visibility_off = /* drawable */ 2131165370;
    public static int design_password_eye = /* drawable */ 2131165371;
    public static int design_snackbar_background = /* drawable */ 2131165372;
    public static int do_logo_outline_grey = /* drawable */ 2131165373;
    public static int douglas_partner_logo = /* drawable */ 2131165374;
    public static int error_hint_bg = /* drawable */ 2131165375;
    public static int flat_rounded_border = /* drawable */ 2131165376;
    public static int forced_update_image = /* drawable */ 2131165377;
    public static int frame_selector = /* drawable */ 2131165378;
    public static int google_play_badge = /* drawable */ 2131165379;
    public static int googleg_disabled_color_18 = /* drawable */ 2131165380;
    public static int googleg_standard_color_18 = /* drawable */ 2131165381;
    public static int huawei_appgallery_badge = /* drawable */ 2131165382;
    /**
     * Digits sort below letters ('1' is code 49, 'a' is 97), so ic_100tb opens the ic_ names at
     * 2131165383, one below ic_all_products_white.
     */
    public static int ic_100tb = /* drawable */ 2131165383;
    public static int ic_all_products_white = /* drawable */ 2131165384;
    public static int ic_arrow_back = /* drawable */ 2131165385;
    public static int ic_arrow_back_black_24 = /* drawable */ 2131165386;
    public static int ic_arrow_down = /* drawable */ 2131165387;
    public static int ic_arrow_down_24dp = /* drawable */ 2131165388;
    public static int ic_back = /* drawable */ 2131165389;
    public static int ic_basket = /* drawable */ 2131165390;
    public static int ic_before_after_mint = /* drawable */ 2131165391;
    public static int ic_before_after_white = /* drawable */ 2131165392;
    public static int ic_call_answer = /* drawable */ 2131165393;
    public static int ic_call_answer_low = /* drawable */ 2131165394;
    public static int ic_call_answer_video = /* drawable */ 2131165395;
    public static int ic_call_answer_video_low = /* drawable */ 2131165396;
    public static int ic_call_decline = /* drawable */ 2131165397;
    public static int ic_call_decline_low = /* drawable */ 2131165398;
    public static int ic_camera_gray = /* drawable */ 2131165399;
    public static int ic_camera_white = /* drawable */ 2131165400;
    public static int ic_check = /* drawable */ 2131165401;
    public static int ic_check_white = /* drawable */ 2131165402;
    public static int ic_checkmark = /* drawable */ 2131165403;
    public static int ic_checkmark_left_aligned = /* drawable */ 2131165404;
    public static int ic_clear_black_24 = /* drawable */ 2131165405;
    public static int ic_clock_black_24dp = /* drawable */ 2131165406;
    public static int ic_close = /* drawable */ 2131165407;
    public static int ic_close_black = /* drawable */ 2131165408;
    public static int ic_do_logo_no_text_darker = /* drawable */ 2131165409;
    public static int ic_do_placeholder = /* drawable */ 2131165410;
    public static int ic_douglas_logo_font = /* drawable */ 2131165411;
    public static int ic_download_gray = /* drawable */ 2131165412;
    public static int ic_download_white = /* drawable */ 2131165413;
    public static int ic_ellipse_unread = /* drawable */ 2131165414;
    public static int ic_error = /* drawable */ 2131165415;
    public static int ic_forward = /* drawable */ 2131165416;
    public static int ic_hint_hair = /* drawable */ 2131165417;
    public static int ic_hint_light = /* drawable */ 2131165418;
    public static int ic_hint_wash = /* drawable */ 2131165419;
    public static int ic_inbox_dot = /* drawable */ 2131165420;
    public static int ic_input_arrow_right = /* drawable */ 2131165421;
    public static int ic_keyboard_black_24dp = /* drawable */ 2131165422;
    public static int ic_launcher_foreground = /* drawable */ 2131165423;
    public static int ic_m3_chip_check = /* drawable */ 2131165424;
    public static int ic_m3_chip_checked_circle = /* drawable */ 2131165425;
    public static int ic_m3_chip_close = /* drawable */ 2131165426;
    public static int ic_mode_edit = /* drawable */ 2131165427;
    public static int ic_mtrl_checked_circle = /* drawable */ 2131165428;
    public static int ic_mtrl_chip_checked_black = /* drawable */ 2131165429;
    public static int ic_mtrl_chip_checked_circle = /* drawable */ 2131165430;
    public static int ic_mtrl_chip_close_circle = /* drawable */ 2131165431;
    /**
     * Each ic_nav_ base name is followed by its _selected and _unselected forms, so cart takes
     * three consecutive values, 2131165432 to 2131165434. Home also has _layer_list, which falls
     * between its base and _selected forms because 'l' precedes 's'.
     */
    public static int ic_nav_cart = /* drawable */ 2131165432;
    public static int ic_nav_cart_selected = /* drawable */ 2131165433;
    public static int ic_nav_cart_unselected = /* drawable */ 2131165434;
    public static int ic_nav_home = /* drawable */ 2131165435;
    public static int ic_nav_home_layer_list = /* drawable */ 2131165436;
    public static int ic_nav_home_selected = /* drawable */ 2131165437;
    public static int ic_nav_home_unselected = /* drawable */ 2131165438;
    public static int ic_nav_mydouglas = /* drawable */ 2131165439;
    public static int ic_nav_mydouglas_selected = /* drawable */ 2131165440;
    public static int ic_nav_mydouglas_unselected = /* drawable */ 2131165441;
    public static int ic_nav_search = /* drawable */ 2131165442;
    public static int ic_nav_search_selected = /* drawable */ 2131165443;
    public static int ic_nav_search_unselected = /* drawable */ 2131165444;
    public static int ic_nav_wishlist = /* drawable */ 2131165445;
    public static int ic_nav_wishlist_selected = /* drawable */ 2131165446;
    public static int ic_nav_wishlist_unselected = /* drawable */ 2131165447;
    /**
     * ic_navigation_back comes after all the ic_nav_ names because the next character after ic_nav
     * is 'i' here and '_' there, and '_' is lower. It holds 2131165448.
     */
    public static int ic_navigation_back = /* drawable */ 2131165448;
    public static int ic_no_color_bubbles = /* drawable */ 2131165449;
    public static int ic_notification = /* drawable */ 2131165450;
    public static int ic_preferences = /* drawable */ 2131165451;
    public static int ic_recommendations = /* drawable */ 2131165452;
    public static int ic_redo = /* drawable */ 2131165453;
    /**
     * ic_scan_face (2131165454) precedes ic_scanner (2131165455) because its eighth character,
     * '_', is lower than 'n'.
     */
    public static int ic_scan_face = /* drawable */ 2131165454;
    public static int ic_scanner = /* drawable */ 2131165455;
    public static int ic_search_black = /* drawable */ 2131165456;
    public static int ic_search_black_24 = /* drawable */ 2131165457;
    public static int ic_share_gray = /* drawable */ 2131165458;
    public static int ic_share_white = /* drawable */ 2131165459;
    public static int ic_shortcut_beauty_card = /* drawable */ 2131165460;
    public static int ic_shortcut_orders = /* drawable */ 2131165461;
    public static int ic_shortcut_search = /* drawable */ 2131165462;
    public static int ic_shortcut_wishlist = /* drawable */ 2131165463;
    public static int ic_success = /* drawable */ 2131165464;
    public static int ic_torch_off = /* drawable */ 2131165465;
    public static int ic_torch_on = /* drawable */ 2131165466;
    public static int ic_trash = /* drawable */ 2131165467;
    public static int ic_warning = /* drawable */ 2131165468;
    public static int ic_wishlist_filled = /* drawable */ 2131165469;
    public static int ic_wishlist_outline_dark_grey = /* drawable */ 2131165470;
    /**
     * Last ic_ name, at 2131165471. outline_dark_grey sorts before outlined because '_' is lower
     * than 'd'. The ic_ block spans 2131165383 to 2131165471, which is 89 fields.
     */
    public static int ic_wishlist_outlined = /* drawable */ 2131165471;
    public static int indeterminate_static = /* drawable */ 2131165472;
    public static int legacy_selectable_item_background = /* drawable */ 2131165473;
    public static int logo_lettering = /* drawable */ 2131165474;
    /**
     * The m3_ names precede the material_ names because '3' (code 51) is lower than 'a'. The m3_
     * block holds 2131165475 to 2131165485, 11 fields.
     */
    public static int m3_avd_hide_password = /* drawable */ 2131165475;
    public static int m3_avd_show_password = /* drawable */ 2131165476;
    public static int m3_bottom_sheet_drag_handle = /* drawable */ 2131165477;
    public static int m3_password_eye = /* drawable */ 2131165478;
    public static int m3_popupmenu_background_overlay = /* drawable */ 2131165479;
    public static int m3_radiobutton_ripple = /* drawable */ 2131165480;
    public static int m3_selection_control_ripple = /* drawable */ 2131165481;
    public static int m3_tabs_background = /* drawable */ 2131165482;
    public static int m3_tabs_line_indicator = /* drawable */ 2131165483;
    public static int m3_tabs_rounded_line_indicator = /* drawable */ 2131165484;
    public static int m3_tabs_transparent_background = /* drawable */ 2131165485;
    public static int material_cursor_drawable = /* drawable */ 2131165486;
    public static int material_ic_calendar_black_24dp = /* drawable */ 2131165487;
    public static int material_ic_clear_black_24dp = /* drawable */ 2131165488;
    public static int material_ic_edit_black_24dp = /* drawable */ 2131165489;
    public static int material_ic_keyboard_arrow_left_black_24dp = /* drawable */ 2131165490;
    public static int material_ic_keyboard_arrow_next_black_24dp = /* drawable */ 2131165491;
    public static int material_ic_keyboard_arrow_previous_black_24dp = /* drawable */ 2131165492;
    public static int material_ic_keyboard_arrow_right_black_24dp = /* drawable */ 2131165493;
    public static int material_ic_menu_arrow_down_black_24dp = /* drawable */ 2131165494;
    public static int material_ic_menu_arrow_up_black_24dp = /* drawable */ 2131165495;
    /**
     * The mtrl_ names span 2131165496 to 2131165532, 37 fields. mtrl_checkbox_button sits before
     * mtrl_checkbox_button_checked_unchecked because the shorter name is a prefix of the longer.
     */
    public static int mtrl_bottomsheet_drag_handle = /* drawable */ 2131165496;
    public static int mtrl_checkbox_button = /* drawable */ 2131165497;
    public static int mtrl_checkbox_button_checked_unchecked = /* drawable */ 2131165498;
    public static int mtrl_checkbox_button_icon = /* drawable */ 2131165499;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = /* drawable */ 2131165500;
    public static int mtrl_checkbox_button_icon_checked_unchecked = /* drawable */ 2131165501;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = /* drawable */ 2131165502;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = /* drawable */ 2131165503;
    public static int mtrl_checkbox_button_icon_unchecked_checked = /* drawable */ 2131165504;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = /* drawable */ 2131165505;
    public static int mtrl_checkbox_button_unchecked_checked = /* drawable */ 2131165506;
    public static int mtrl_dialog_background = /* drawable */ 2131165507;
    public static int mtrl_dropdown_arrow = /* drawable */ 2131165508;
    public static int mtrl_ic_arrow_drop_down = /* drawable */ 2131165509;
    public static int mtrl_ic_arrow_drop_up = /* drawable */ 2131165510;
    public static int mtrl_ic_cancel = /* drawable */ 2131165511;
    public static int mtrl_ic_check_mark = /* drawable */ 2131165512;
    public static int mtrl_ic_checkbox_checked = /* drawable */ 2131165513;
    public static int mtrl_ic_checkbox_unchecked = /* drawable */ 2131165514;
    public static int mtrl_ic_error = /* drawable */ 2131165515;
    public static int mtrl_ic_indeterminate = /* drawable */ 2131165516;
    public static int mtrl_navigation_bar_item_background = /* drawable */ 2131165517;
    public static int mtrl_popupmenu_background = /* drawable */ 2131165518;
    public static int mtrl_popupmenu_background_overlay = /* drawable */ 2131165519;
    /**
     * Ten mtrl_switch_thumb names take 2131165520 to 2131165529, ordered as the base name, then
     * the checked, pressed and unchecked forms. Each state name's value comes from the sort, not
     * from what the state means.
     */
    public static int mtrl_switch_thumb = /* drawable */ 2131165520;
    public static int mtrl_switch_thumb_checked = /* drawable */ 2131165521;
    public static int mtrl_switch_thumb_checked_pressed = /* drawable */ 2131165522;
    public static int mtrl_switch_thumb_checked_unchecked = /* drawable */ 2131165523;
    public static int mtrl_switch_thumb_pressed = /* drawable */ 2131165524;
    public static int mtrl_switch_thumb_pressed_checked = /* drawable */ 2131165525;
    public static int mtrl_switch_thumb_pressed_unchecked = /* drawable */ 2131165526;
    public static int mtrl_switch_thumb_unchecked = /* drawable */ 2131165527;
    public static int mtrl_switch_thumb_unchecked_checked = /* drawable */ 2131165528;
    public static int mtrl_switch_thumb_unchecked_pressed = /* drawable */ 2131165529;
    public static int mtrl_switch_track = /* drawable */ 2131165530;
    public static int mtrl_switch_track_decoration = /* drawable */ 2131165531;
    public static int mtrl_tabs_default_indicator = /* drawable */ 2131165532;
    public static int nav_header_img = /* drawable */ 2131165533;
    public static int navigation_empty_icon = /* drawable */ 2131165534;
    /**
     * The twelve notification_ names fill 2131165535 to 2131165546.
     * notify_panel_notification_icon_bg follows them at 2131165547 because 'y' in notify is higher
     * than 'i' in notification.
     */
    public static int notification_action_background = /* drawable */ 2131165535;
    public static int notification_bg = /* drawable */ 2131165536;
    public static int notification_bg_low = /* drawable */ 2131165537;
    public static int notification_bg_low_normal = /* drawable */ 2131165538;
    public static int notification_bg_low_pressed = /* drawable */ 2131165539;
    public static int notification_bg_normal = /* drawable */ 2131165540;
    public static int notification_bg_normal_pressed = /* drawable */ 2131165541;
    public static int notification_icon_background = /* drawable */ 2131165542;
    public static int notification_oversize_large_icon_bg = /* drawable */ 2131165543;
    public static int notification_template_icon_bg = /* drawable */ 2131165544;
    public static int notification_template_icon_low_bg = /* drawable */ 2131165545;
    public static int notification_tile_bg = /* drawable */ 2131165546;
    public static int notify_panel_notification_icon_bg = /* drawable */ 2131165547;
    public static int placeholder_inbox = /* drawable */ 2131165548;
    public static int preference_list_divider_material = /* drawable */ 2131165549;
    public static int product_image_placeholder_list = /* drawable */ 2131165550;
    public static int productlist_badge_cardpreis = /* drawable */ 2131165551;
    public static int productlist_badge_geschenk = /* drawable */ 2131165552;
    public static int productlist_badge_limitiert = /* drawable */ 2131165553;
    public static int productlist_badge_new = /* drawable */ 2131165554;
    public static int productlist_badge_nurbeidouglas = /* drawable */ 2131165555;
    public static int push_image_placeholder = /* drawable */ 2131165556;
    /**
     * rect_red (2131165557) precedes rectangle_rounded_white_8 (2131165558) because '_' is lower
     * than 'a'.
     */
    public static int rect_red = /* drawable */ 2131165557;
    public static int rectangle_rounded_white_8 = /* drawable */ 2131165558;
    public static int round_checkbox_checked = /* drawable */ 2131165559;
    public static int round_checkbox_unchecked = /* drawable */ 2131165560;
    public static int selector_button_before_after = /* drawable */ 2131165561;
    public static int selector_button_oval = /* drawable */ 2131165562;
    public static int selector_button_save = /* drawable */ 2131165563;
    public static int selector_button_share = /* drawable */ 2131165564;
    public static int selector_button_take_picture = /* drawable */ 2131165565;
    public static int selector_button_text = /* drawable */ 2131165566;
    public static int selector_button_try_looks = /* drawable */ 2131165567;
    public static int selector_button_try_products = /* drawable */ 2131165568;
    public static int selector_round_checkbox = /* drawable */ 2131165569;
    public static int shape_pink_2dp_corners_disabled = /* drawable */ 2131165570;
    public static int shape_pink_2dp_corners_enabled = /* drawable */ 2131165571;
    public static int splash = /* drawable */ 2131165572;
    /**
     * star, star_filled and star_half_filled take 2131165573 to 2131165575. The bare name comes
     * first as a prefix of the other two, and 'f' before 'h' orders the rest.
     */
    public static int star = /* drawable */ 2131165573;
    public static int star_filled = /* drawable */ 2131165574;
    public static int star_half_filled = /* drawable */ 2131165575;
    public static int strike_through = /* drawable */ 2131165576;
    public static int test_level_drawable = /* drawable */ 2131165577;
    public static int toast_fail = /* drawable */ 2131165578;
    public static int toast_success = /* drawable */ 2131165579;
    public static int tooltip_frame_dark = /* drawable */ 2131165580;
    public static int tooltip_frame_light = /* drawable */ 2131165581;
    public static int torch_state = /* drawable */ 2131165582;
    public static int try_looks_gray = /* drawable */ 2131165583;
    public static int try_looks_white = /* drawable */ 2131165584;
    public static int try_products_gray = /* drawable */ 2131165585;
    public static int try_products_white = /* drawable */ 2131165586;
    /**
     * The ua_ names span 2131165587 to 2131165619, 33 fields. The ua_ic_ names come before
     * ua_item_ because 'c' is lower than 't'.
     */
    public static int ua_iam_banner_pull_background = /* drawable */ 2131165587;
    public static int ua_iam_dismiss_background = /* drawable */ 2131165588;
    public static int ua_ic_close = /* drawable */ 2131165589;
    public static int ua_ic_close_white = /* drawable */ 2131165590;
    public static int ua_ic_image_placeholder = /* drawable */ 2131165591;
    public static int ua_ic_notification_button_accept = /* drawable */ 2131165592;
    public static int ua_ic_notification_button_add = /* drawable */ 2131165593;
    public static int ua_ic_notification_button_book = /* drawable */ 2131165594;
    public static int ua_ic_notification_button_cart = /* drawable */ 2131165595;
    public static int ua_ic_notification_button_copy = /* drawable */ 2131165596;
    public static int ua_ic_notification_button_decline = /* drawable */ 2131165597;
    public static int ua_ic_notification_button_download = /* drawable */ 2131165598;
    public static int ua_ic_notification_button_event = /* drawable */ 2131165599;
    public static int ua_ic_notification_button_follow = /* drawable */ 2131165600;
    public static int ua_ic_notification_button_happy = /* drawable */ 2131165601;
    public static int ua_ic_notification_button_info = /* drawable */ 2131165602;
    public static int ua_ic_notification_button_open_browser = /* drawable */ 2131165603;
    public static int ua_ic_notification_button_remind = /* drawable */ 2131165604;
    public static int ua_ic_notification_button_sad = /* drawable */ 2131165605;
    public static int ua_ic_notification_button_save = /* drawable */ 2131165606;
    public static int ua_ic_notification_button_search = /* drawable */ 2131165607;
    public static int ua_ic_notification_button_send = /* drawable */ 2131165608;
    public static int ua_ic_notification_button_share = /* drawable */ 2131165609;
    public static int ua_ic_notification_button_thumbs_down = /* drawable */ 2131165610;
    public static int ua_ic_notification_button_thumbs_up = /* drawable */ 2131165611;
    public static int ua_ic_notification_button_unfollow = /* drawable */ 2131165612;
    public static int ua_ic_urbanairship_notification = /* drawable */ 2131165613;
    public static int ua_item_mc_background = /* drawable */ 2131165614;
    public static int ua_layout_ic_arrow_back = /* drawable */ 2131165615;
    public static int ua_layout_ic_arrow_forward = /* drawable */ 2131165616;
    public static int ua_layout_ic_check = /* drawable */ 2131165617;
    public static int ua_layout_ic_close = /* drawable */ 2131165618;
    public static int ua_layout_imagebutton_ripple = /* drawable */ 2131165619;
    /**
     * volume_off (2131165620) precedes volume_up (2131165621) because 'o' sorts before 'u'.
     */
    public static int volume_off = /* drawable */ 2131165620;
    public static int volume_up = /* drawable */ 2131165621;
    /**
     * Highest drawable ID: 2131165622 = 2131165228 + 394, the 395th field. The lowest font ID in
     * FontRes, 2131230720, is 65098 higher, so no drawable value equals a font value. Adding a
     * name anywhere but after this one keeps the gap-free sorted pattern only if every later value
     * also rises by one.
     */
    public static int woman_yellow_nails = /* drawable */ 2131165622;
}
