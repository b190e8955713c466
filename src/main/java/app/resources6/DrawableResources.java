/*
 * Maps each drawable name to a fixed int through one public static field per name, with no
 * methods, so a caller gets a number just by reading a field such as tooltip_frame_light. The
 * class is abstract and declares no constructor, so it is not itself instantiated and is reached
 * only through its static fields. No field is final, so none is a compile-time constant: reads see
 * whatever value was last assigned, any code may overwrite one, and none can appear as a switch
 * case label. The values skip many integers, so a field's value cannot be derived from its
 * position in the list.
 */
package app.resources6;

/**
 * Resource drawable
 */
public abstract class DrawableResources {
    // Drawable
    public static int abc_ab_share_pack_mtrl_alpha = 2131165228;
    /**
     * Values rise strictly from 2131165228 to 2131165581 in declaration order, with names
     * ascending alongside, so each field has its own number. That span covers 581 - 228 + 1 = 354
     * integers, but only 188 fields are declared, so 166 integers inside the range match no field
     * here and turning such a number back into a name finds nothing.
     */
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
    /**
     * abc_vector_test, at 2131165306, closes an unbroken run that began at 2131165228: 79
     * consecutive values for 79 fields, so within the abc_ prefix each value is the previous one
     * plus one.
     */
    public static int abc_vector_test = 2131165306;
    /**
     * The next value is 2131165308, not 2131165307; this is the first gap in the sequence, so
     * incrementing one field's value does not reliably give the next field's.
     */
    public static int avd_hide_password = 2131165308;
    public static int avd_show_password = 2131165309;
    /**
     * Here the step is nine (2131165309 to 2131165318); the btn_ fields then resume single steps
     * through 2131165325.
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
     * A step of 43, from 2131165325 to 2131165368, opens the design_ group, whose five fields run
     * contiguously to 2131165372.
     */
    public static int design_fab_background = 2131165368;
    public static int design_ic_visibility = 2131165369;
    public static int design_ic_visibility_off = 2131165370;
    public static int design_password_eye = 2131165371;
    public static int design_snackbar_background = 2131165372;
    /**
     * Skips 14, from 2131165372 to 2131165386; this field stands alone, since the next value is
     * 2131165393.
     */
    public static int ic_arrow_back_black_24 = 2131165386;
    /**
     * The six ic_call_ fields take the consecutive values 2131165393 through 2131165398.
     */
    public static int ic_call_answer = 2131165393;
    public static int ic_call_answer_low = 2131165394;
    public static int ic_call_answer_video = 2131165395;
    public static int ic_call_answer_video_low = 2131165396;
    public static int ic_call_decline = 2131165397;
    public static int ic_call_decline_low = 2131165398;
    /**
     * After a step of seven, ic_clear_black_24 and ic_clock_black_24dp sit at the adjacent values
     * 2131165405 and 2131165406.
     */
    public static int ic_clear_black_24 = 2131165405;
    public static int ic_clock_black_24dp = 2131165406;
    /**
     * An isolated value, 2131165422, reached by a step of 16; the three ic_m3_chip_ fields then
     * follow after one skipped integer, at 2131165424 to 2131165426.
     */
    public static int ic_keyboard_black_24dp = 2131165422;
    public static int ic_m3_chip_check = 2131165424;
    public static int ic_m3_chip_checked_circle = 2131165425;
    public static int ic_m3_chip_close = 2131165426;
    /**
     * Another single skipped integer precedes the four ic_mtrl_ fields, numbered 2131165428 to
     * 2131165431.
     */
    public static int ic_mtrl_checked_circle = 2131165428;
    public static int ic_mtrl_chip_checked_black = 2131165429;
    public static int ic_mtrl_chip_checked_circle = 2131165430;
    public static int ic_mtrl_chip_close_circle = 2131165431;
    /**
     * Steps of 26 and then 15 set ic_search_black_24 (2131165457) and indeterminate_static
     * (2131165472) apart from their neighbours, and a step of three follows before the next field.
     */
    public static int ic_search_black_24 = 2131165457;
    public static int indeterminate_static = 2131165472;
    /**
     * From here a gap-free block of 58 fields runs from 2131165475 to 2131165532, the longest in
     * the class; any value in that range matches exactly one field between here and
     * mtrl_tabs_default_indicator.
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
    /**
     * The ten material_ fields fill 2131165486 through 2131165495, so
     * material_ic_keyboard_arrow_right_black_24dp, the eighth, is 2131165486 + 7 = 2131165493.
     */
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
     * The ten mtrl_checkbox_button fields hold 2131165497 to 2131165506 in name order; for
     * example, mtrl_checkbox_button_icon_unchecked_checked is the eighth, so 2131165497 + 7 =
     * 2131165504.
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
     * Likewise the ten mtrl_switch_thumb fields occupy 2131165520 through 2131165529 with no gaps,
     * followed directly by the two mtrl_switch_track fields.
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
    /**
     * The step of two from 2131165532 ends the long block; navigation_empty_icon starts a fresh
     * unbroken run of 14 values that ends at 2131165547.
     */
    public static int navigation_empty_icon = 2131165534;
    /**
     * The twelve notification_ fields take 2131165535 to 2131165546, and
     * notify_panel_notification_icon_bg follows at 2131165547, since its name sorts after them.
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
    /**
     * A step of 30, from 2131165547 to 2131165577, precedes test_level_drawable.
     */
    public static int test_level_drawable = 2131165577;
    /**
     * After a step of three, the final two fields take the adjacent values 2131165580 and
     * 2131165581.
     */
    public static int tooltip_frame_dark = 2131165580;
    /**
     * 2131165581 is the largest value here, 16318066 below Integer.MAX_VALUE (2147483647), so int
     * arithmetic that adds more than that to it overflows to a negative number.
     */
    public static int tooltip_frame_light = 2131165581;
}
