/*
 * Maps each drawable name to a fixed int through public static final fields, so other code can
 * pass a name such as camera or public_back wherever an int is expected. The class holds no
 * behaviour and no mutable state: every field is a compile-time constant, and the private
 * constructor leaves it with no instances. Names appear in ascending character order, and the
 * values rise strictly with them, so no two names share a value. Runs of names with a common
 * prefix mostly take consecutive values, while the sequence skips values between some runs.
 */
package com.tordania.pdfview.wifi;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated, and callers only
 * read its static fields, as in R$drawable.camera. Because every field is a compile-time constant,
 * javac copies the value into each class that refers to it. A value changed here therefore reaches
 * a caller only after that caller is recompiled as well. The same rule lets these fields serve as
 * case labels in a switch.
 */
public final class R$drawable {

    /**
     * First of the abc_ run, which covers 83 names and takes 2131230727 through 2131230809 with no
     * gap: 2131230809 − 2131230727 = 82, plus one gives 83 entries. Inserting a new name inside
     * this run would collide with a neighbour unless every later value shifted up.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;

    public static final int abc_btn_colored_material = 2131230733;

    public static final int abc_btn_default_mtrl_shape = 2131230734;

    public static final int abc_btn_radio_material = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;

    public static final int abc_cab_background_internal_bg = 2131230740;

    public static final int abc_cab_background_top_material = 2131230741;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;

    public static final int abc_control_background_material = 2131230743;

    public static final int abc_dialog_material_background = 2131230744;

    public static final int abc_edit_text_material = 2131230745;

    public static final int abc_ic_ab_back_material = 2131230746;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;

    public static final int abc_ic_clear_material = 2131230748;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;

    public static final int abc_ic_go_search_api_material = 2131230750;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;

    public static final int abc_ic_menu_overflow_material = 2131230753;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;

    public static final int abc_ic_search_api_material = 2131230757;

    public static final int abc_ic_star_black_16dp = 2131230758;

    public static final int abc_ic_star_black_36dp = 2131230759;

    public static final int abc_ic_star_black_48dp = 2131230760;

    public static final int abc_ic_star_half_black_16dp = 2131230761;

    public static final int abc_ic_star_half_black_36dp = 2131230762;

    public static final int abc_ic_star_half_black_48dp = 2131230763;

    public static final int abc_ic_voice_search_api_material = 2131230764;

    public static final int abc_item_background_holo_dark = 2131230765;

    public static final int abc_item_background_holo_light = 2131230766;

    public static final int abc_list_divider_mtrl_alpha = 2131230767;

    public static final int abc_list_focused_holo = 2131230768;

    public static final int abc_list_longpressed_holo = 2131230769;

    public static final int abc_list_pressed_holo_dark = 2131230770;

    public static final int abc_list_pressed_holo_light = 2131230771;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    public static final int abc_list_selector_background_transition_holo_light = 2131230773;

    public static final int abc_list_selector_disabled_holo_dark = 2131230774;

    public static final int abc_list_selector_disabled_holo_light = 2131230775;

    public static final int abc_list_selector_holo_dark = 2131230776;

    public static final int abc_list_selector_holo_light = 2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    public static final int abc_popup_background_mtrl_mult = 2131230779;

    public static final int abc_ratingbar_indicator_material = 2131230780;

    public static final int abc_ratingbar_material = 2131230781;

    public static final int abc_ratingbar_small_material = 2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

    public static final int abc_seekbar_thumb_material = 2131230788;

    public static final int abc_seekbar_tick_mark_material = 2131230789;

    public static final int abc_seekbar_track_material = 2131230790;

    public static final int abc_spinner_mtrl_am_alpha = 2131230791;

    public static final int abc_spinner_textfield_background_material = 2131230792;

    public static final int abc_switch_thumb_material = 2131230793;

    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    public static final int abc_tab_indicator_material = 2131230795;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    public static final int abc_text_cursor_material = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_material = 2131230808;

    /**
     * Last of the abc_ run. The next name, all_pdf_external_img, continues at exactly one more,
     * 2131230810, so this prefix boundary has no skip.
     */
    public static final int abc_vector_test = 2131230809;

    public static final int all_pdf_external_img = 2131230810;

    public static final int all_pdf_image = 2131230811;

    /**
     * The sequence skips here: all_pdf_image is 2131230811 and app_splash_bg is 2131230813, so no
     * name in this class holds 2131230812. Stepping from one constant to the next by adding one is
     * therefore not reliable.
     */
    public static final int app_splash_bg = 2131230813;

    public static final int app_splash_drawable = 2131230814;

    public static final int avd_hide_password = 2131230815;

    public static final int avd_show_password = 2131230816;

    /**
     * Another skip: avd_show_password is 2131230816 and bottom_navigation_selector is 2131230820,
     * leaving three values between them unused by any name here.
     */
    public static final int bottom_navigation_selector = 2131230820;

    public static final int button_focus = 2131230822;

    public static final int button_unfocus = 2131230823;

    public static final int camera = 2131230824;

    public static final int camera_dialog_background_drawable = 2131230825;

    public static final int cloud_pdf_file_icon = 2131230830;

    /**
     * Start of the common_ run of 19 names, holding 2131230835 through 2131230853 with no gap.
     * Variants that differ only in suffix, such as _focused, _normal and _normal_background, sit
     * next to each other because the values follow name order.
     */
    public static final int common_full_open_on_phone = 2131230835;

    public static final int common_google_signin_btn_icon_dark = 2131230836;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230837;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230838;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230839;

    public static final int common_google_signin_btn_icon_disabled = 2131230840;

    public static final int common_google_signin_btn_icon_light = 2131230841;

    public static final int common_google_signin_btn_icon_light_focused = 2131230842;

    public static final int common_google_signin_btn_icon_light_normal = 2131230843;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230844;

    public static final int common_google_signin_btn_text_dark = 2131230845;

    public static final int common_google_signin_btn_text_dark_focused = 2131230846;

    public static final int common_google_signin_btn_text_dark_normal = 2131230847;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230848;

    public static final int common_google_signin_btn_text_disabled = 2131230849;

    public static final int common_google_signin_btn_text_light = 2131230850;

    public static final int common_google_signin_btn_text_light_focused = 2131230851;

    public static final int common_google_signin_btn_text_light_normal = 2131230852;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230853;

    /**
     * Takes 2131230854, one more than the last common_ entry. The consecutive values carry on
     * across the change of prefix, so a new prefix does not always start after a skip.
     */
    public static final int defult_header = 2131230854;

    public static final int design_bottom_navigation_item_background = 2131230855;

    public static final int design_fab_background = 2131230856;

    public static final int design_ic_visibility = 2131230857;

    public static final int design_ic_visibility_off = 2131230858;

    public static final int design_password_eye = 2131230859;

    public static final int design_snackbar_background = 2131230860;

    public static final int documents_icon_pdf = 2131230870;

    public static final int dropbox = 2131230873;

    public static final int face_to_face_send = 2131230879;

    public static final int file_compresstor = 2131230883;

    public static final int google = 2131230886;

    /**
     * The order google, google_drive, googleg_disabled_color_18 shows that names are compared by
     * plain character codes. A shorter name that prefixes a longer one sorts first, and '_' (95)
     * sorts before 'g' (103).
     */
    public static final int google_drive = 2131230887;

    public static final int googleg_disabled_color_18 = 2131230888;

    public static final int googleg_standard_color_18 = 2131230889;

    public static final int home_red_point = 2131230895;

    public static final int image_to_pdf = 2131230900;

    public static final int navigation_empty_icon = 2131230906;

    /**
     * Start of the notification run of 12 names, 2131230910 through 2131230921, all consecutive,
     * ending with notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131230910;

    public static final int notification_bg = 2131230911;

    public static final int notification_bg_low = 2131230912;

    public static final int notification_bg_low_normal = 2131230913;

    public static final int notification_bg_low_pressed = 2131230914;

    public static final int notification_bg_normal = 2131230915;

    public static final int notification_bg_normal_pressed = 2131230916;

    public static final int notification_icon_background = 2131230917;

    public static final int notification_template_icon_bg = 2131230918;

    public static final int notification_template_icon_low_bg = 2131230919;

    public static final int notification_tile_bg = 2131230920;

    public static final int notify_panel_notification_icon_bg = 2131230921;

    public static final int one_drive = 2131230924;

    /**
     * A wide skip: one_drive is 2131230924 and pdf_bottom_sheet_radius_bg is 2131230968, so 968 −
     * 924 − 1 = 43 values in between are held by no name in this class.
     */
    public static final int pdf_bottom_sheet_radius_bg = 2131230968;

    public static final int pdf_convert = 2131230977;

    public static final int pdf_convert_home = 2131230978;

    public static final int pdf_convert_new = 2131230979;

    public static final int pdf_drop_down_icon = 2131230998;

    public static final int pdf_editor = 2131230999;

    public static final int pdf_editor_home = 2131231000;

    public static final int pdf_editor_new = 2131231001;

    public static final int pdf_file_delete_icon = 2131231012;

    public static final int pdf_gesture_guide_close = 2131231016;

    public static final int pdf_home_filter_icon = 2131231025;

    /**
     * pdf_home_filter_icon is 2131231025 and pdf_share is 2131231114, so 1114 − 1025 − 1 = 88
     * values are skipped here. This is the widest gap in the table.
     */
    public static final int pdf_share = 2131231114;

    /**
     * Skips again from 2131231114 to 2131231132, leaving 17 values unused between pdf_share and
     * pdf_to_image.
     */
    public static final int pdf_to_image = 2131231132;

    /**
     * Start of the pdf_wifi_ run of 8 names, 2131231138 through 2131231145, consecutive.
     * pdf_wifi_send_fail follows pdf_wifi_send because the shorter prefix sorts first.
     */
    public static final int pdf_wifi_install_tips = 2131231138;

    public static final int pdf_wifi_invalid = 2131231139;

    public static final int pdf_wifi_receive = 2131231140;

    public static final int pdf_wifi_send = 2131231141;

    public static final int pdf_wifi_send_fail = 2131231142;

    public static final int pdf_wifi_send_success = 2131231143;

    public static final int pdf_wifi_state_error = 2131231144;

    public static final int pdf_wifi_state_success = 2131231145;

    public static final int pdf_wps_cloud_introduction_bg = 2131231146;

    public static final int photo_file = 2131231147;

    public static final int portrait_layout_bg = 2131231148;

    /**
     * Start of the public_ run: 45 names span 2131231152 through 2131231201, which is 50 values.
     * The five skipped values are 2131231167, 2131231176–2131231177 and 2131231183–2131231184.
     */
    public static final int public_add_icon = 2131231152;

    public static final int public_alert_dialog_background = 2131231153;

    public static final int public_alert_password_icon = 2131231154;

    public static final int public_alert_pd_close = 2131231155;

    public static final int public_alert_pd_open = 2131231156;

    public static final int public_back = 2131231157;

    public static final int public_checkbox_rect_selected = 2131231158;

    public static final int public_checkbox_rect_selector = 2131231159;

    public static final int public_checkbox_rect_unselected = 2131231160;

    public static final int public_checkbox_select = 2131231161;

    public static final int public_checkbox_unselect = 2131231162;

    public static final int public_circle_progress_bar = 2131231163;

    public static final int public_clean = 2131231164;

    public static final int public_close = 2131231165;

    public static final int public_cloud_upload_button_background = 2131231166;

    /**
     * First skip inside the public_ run: public_cloud_upload_button_background is 2131231166 and
     * this entry is 2131231168.
     */
    public static final int public_color_picker_checked_icon = 2131231168;

    public static final int public_convert_pic_share = 2131231169;

    public static final int public_cursor_selector = 2131231170;

    public static final int public_delete_icon = 2131231171;

    public static final int public_dialog_blue_touch_rectangle = 2131231172;

    public static final int public_dialog_gray_touch_rectangle = 2131231173;

    public static final int public_dialog_shape_touch_rectangle = 2131231174;

    public static final int public_file_icon = 2131231175;

    /**
     * Skips two values, 2131231176 and 2131231177, after public_file_icon at 2131231175.
     */
    public static final int public_gray_button_drawable_touch = 2131231178;

    public static final int public_large_button_bg = 2131231179;

    public static final int public_list_check_checked = 2131231180;

    public static final int public_list_check_normal = 2131231181;

    public static final int public_list_item_check = 2131231182;

    /**
     * Skips two values, 2131231183 and 2131231184, after public_list_item_check at 2131231182.
     */
    public static final int public_new_tool_background = 2131231185;

    public static final int public_pdf_log = 2131231186;

    public static final int public_pop_window_bg = 2131231187;

    public static final int public_progress_drawable = 2131231188;

    public static final int public_progress_horizontal = 2131231189;

    public static final int public_refresh_more = 2131231190;

    public static final int public_search = 2131231191;

    public static final int public_selected_touch_bg_rectangle = 2131231192;

    public static final int public_shadow_bottom = 2131231193;

    public static final int public_shadow_up = 2131231194;

    public static final int public_share_more = 2131231195;

    public static final int public_toast_bg = 2131231196;

    public static final int public_tool_fill_sign = 2131231197;

    public static final int public_toolbar_more = 2131231198;

    /**
     * Sits between public_toolbar_more and public_toolbar_search, because a name that prefixes a
     * longer one sorts before it, and "more_red" sorts before "search".
     */
    public static final int public_toolbar_more_red = 2131231199;

    public static final int public_toolbar_search = 2131231200;

    public static final int public_unselected_touch_bg_rectangle = 2131231201;

    /**
     * Start of the reader_ run of 9 names, 2131231203 through 2131231211, consecutive. The single
     * value 2131231202 after public_unselected_touch_bg_rectangle is skipped.
     */
    public static final int reader_share_dialog_default_bg = 2131231203;

    public static final int reader_share_dialog_gray_bg = 2131231204;

    public static final int reader_share_dialog_green_bg = 2131231205;

    public static final int reader_share_dialog_night_bg = 2131231206;

    public static final int reader_share_dialog_yellow_bg = 2131231207;

    public static final int reader_theme_gray_touch = 2131231208;

    public static final int reader_theme_green_touch = 2131231209;

    public static final int reader_theme_night_touch = 2131231210;

    public static final int reader_theme_yellow_touch = 2131231211;

    public static final int scaner_line = 2131231213;

    public static final int share_dot_focus = 2131231216;

    public static final int share_dot_selector = 2131231217;

    public static final int share_dot_unfocus = 2131231218;

    public static final int sign_logo = 2131231222;

    public static final int title_wps_white = 2131231227;

    /**
     * tool_unselected comes before toolbar_shadow because '_' (95) sorts before 'b' (98) at the
     * first differing character.
     */
    public static final int tool_unselected = 2131231231;

    public static final int toolbar_shadow = 2131231232;

    public static final int tooltip_frame_dark = 2131231233;

    public static final int tooltip_frame_light = 2131231234;

    /**
     * Start of the touch_ run of 5 names, 2131231235 through 2131231239. The following user_ run
     * starts at 2131231241, skipping 2131231240.
     */
    public static final int touch_bg_cycle = 2131231235;

    public static final int touch_bg_rectangle = 2131231236;

    public static final int touch_bg_toolbar = 2131231237;

    public static final int touch_bottom_bar = 2131231238;

    public static final int touch_theme_bg_cycle = 2131231239;

    public static final int user_about_soft = 2131231241;

    public static final int user_feedback = 2131231242;

    public static final int user_help = 2131231243;

    public static final int user_recommend = 2131231244;

    public static final int user_setting = 2131231245;

    /**
     * The last three names, 2131231247 through 2131231249, follow a skip of 2131231246. 2131231249
     * is the largest value in the table.
     */
    public static final int wps_cloud_introduce_button_sign_background = 2131231247;

    public static final int wps_cloud_introduction_icon = 2131231248;

    public static final int wps_cloud_uplod_logo = 2131231249;

    /**
     * Empty, and never called inside the class, so it exists only to stop any instance from being
     * created elsewhere.
     */
    private R$drawable() {

    }
}
