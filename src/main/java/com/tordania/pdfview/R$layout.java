/*
 * Maps each layout resource name to its 32-bit Android resource ID, the kind of key accepted by
 * LayoutInflater.inflate or Activity.setContentView to find a layout at run time. Each value packs
 * the package byte 0x7f, the type byte 0x0b and a 16-bit entry index. The entries run without gaps
 * from index 0 to 0x101 and appear in name order, 258 in all. The fields hold no mutable state, so
 * the class is only a table of constants read by name.
 */
package com.tordania.pdfview;

/**
 * Declared final with only static fields, so it has no behaviour to extend and no instance state;
 * every member is read as a qualified constant such as R$layout.activity_main.
 */
public final class R$layout {
  /**
   * Entry index 0: 0x7f0b0000 is 2131427328 in decimal, so subtracting that base from any decimal
   * ID here gives its index, e.g. 2131427339 minus the base is 11, which is 0x0b,
   * abc_dialog_title_material.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0000;

  public static final int abc_action_bar_up_container = 0x7f0b0001;

  public static final int abc_action_menu_item_layout = 0x7f0b0002;

  public static final int abc_action_menu_layout = 0x7f0b0003;

  public static final int abc_action_mode_bar = 0x7f0b0004;

  public static final int abc_action_mode_close_item_material = 0x7f0b0005;

  public static final int abc_activity_chooser_view = 0x7f0b0006;

  public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;

  public static final int abc_alert_dialog_material = 0x7f0b0009;

  public static final int abc_alert_dialog_title_material = 0x7f0b000a;

  public static final int abc_dialog_title_material = 0x7f0b000b;

  public static final int abc_expanded_menu_layout = 0x7f0b000c;

  public static final int abc_list_menu_item_checkbox = 0x7f0b000d;

  public static final int abc_list_menu_item_icon = 0x7f0b000e;

  public static final int abc_list_menu_item_layout = 0x7f0b000f;

  public static final int abc_list_menu_item_radio = 0x7f0b0010;

  public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;

  public static final int abc_popup_menu_item_layout = 0x7f0b0012;

  /**
   * Each field is a constant variable under Java rules, so the compiler copies its value into
   * every class that reads it; changing a number here without rebuilding those classes leaves them
   * holding the old ID.
   */
  public static final int abc_screen_content_include = 0x7f0b0013;

  public static final int abc_screen_simple = 0x7f0b0014;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;

  public static final int abc_screen_toolbar = 0x7f0b0016;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;

  public static final int abc_search_view = 0x7f0b0018;

  public static final int abc_select_dialog_material = 0x7f0b0019;

  public static final int abc_tooltip = 0x7f0b001a;

  /**
   * activity_ names start at index 0x1b, which is 27, directly after the 27 abc_ entries at
   * 0x00–0x1a, and they run through 0x47, 45 entries in all.
   */
  public static final int activity_all_document_layout = 0x7f0b001b;

  public static final int activity_authentication = 0x7f0b001c;

  public static final int activity_boot_guide = 0x7f0b001d;

  public static final int activity_boot_splash = 0x7f0b001e;

  public static final int activity_capture = 0x7f0b001f;

  public static final int activity_clear_user_info_layout = 0x7f0b0020;

  public static final int activity_cloud_document_common = 0x7f0b0021;

  public static final int activity_download_dialog = 0x7f0b0022;

  public static final int activity_drop_box_document_layout = 0x7f0b0023;

  public static final int activity_favorite_and_labels_layout = 0x7f0b0024;

  public static final int activity_file_search_empty_layout = 0x7f0b0025;

  /**
   * The numbering follows name order, not meaning: activity_file_search_empty_layout at 0x25 sorts
   * before this one at 0x26 because "e" comes before "l".
   */
  public static final int activity_file_search_layout = 0x7f0b0026;

  public static final int activity_google_drive_document_layout = 0x7f0b0027;

  public static final int activity_home_about = 0x7f0b0028;

  public static final int activity_home_about_back_problem = 0x7f0b0029;

  public static final int activity_home_pop_tips_view = 0x7f0b002a;

  public static final int activity_label_choose = 0x7f0b002b;

  public static final int activity_label_empty_layout = 0x7f0b002c;

  public static final int activity_label_filter = 0x7f0b002d;

  public static final int activity_label_filter_bottom_layout = 0x7f0b002e;

  public static final int activity_label_main = 0x7f0b002f;

  public static final int activity_label_main_empty_layout = 0x7f0b0030;

  /**
   * activity_label_main_item (0x31) sorts after activity_label_main_empty_layout (0x30) and before
   * activity_label_management_bottom_layout (0x32), since "main_" differs from "mana" at "i"
   * versus "n".
   */
  public static final int activity_label_main_item = 0x7f0b0031;

  public static final int activity_label_management_bottom_layout = 0x7f0b0032;

  public static final int activity_label_management_item_layout = 0x7f0b0033;

  public static final int activity_label_management_layout = 0x7f0b0034;

  public static final int activity_label_modify = 0x7f0b0035;

  public static final int activity_label_modify_empty_layout = 0x7f0b0036;

  public static final int activity_label_result = 0x7f0b0037;

  public static final int activity_label_result_empty_layout = 0x7f0b0038;

  /**
   * Because these are compile-time constants they are legal as case labels in a switch on a layout
   * ID, and no two labels can clash, since every value in this class is distinct.
   */
  public static final int activity_main = 0x7f0b0039;

  public static final int activity_one_drive_document_layout = 0x7f0b003a;

  public static final int activity_pdf_file_cloud_search_layout = 0x7f0b003b;

  public static final int activity_phone_document_layout = 0x7f0b003c;

  public static final int activity_push_web_page = 0x7f0b003d;

  public static final int activity_recently_layout = 0x7f0b003e;

  public static final int activity_register_layout = 0x7f0b003f;

  public static final int activity_send_document_layout = 0x7f0b0040;

  public static final int activity_setting_layout = 0x7f0b0041;

  public static final int activity_setting_switch_layout = 0x7f0b0042;

  public static final int activity_sub_recently_layout = 0x7f0b0043;

  public static final int activity_tool_document_layout = 0x7f0b0044;

  public static final int activity_user_info_layout = 0x7f0b0045;

  public static final int activity_user_re_sign_layout = 0x7f0b0046;

  public static final int activity_wps_pdf_login_layout = 0x7f0b0047;

  /**
   * Reading a constant field like this does not trigger initialization of the class, because its
   * value is already embedded at each place that uses it.
   */
  public static final int bottom_sheet_layout = 0x7f0b0048;

  public static final int circle_progress_layout = 0x7f0b0049;

  public static final int cloud_document_type_file = 0x7f0b004a;

  public static final int cloud_document_type_folder = 0x7f0b004b;

  public static final int cloud_folder_item = 0x7f0b004c;

  public static final int cloud_list_item_layout = 0x7f0b004d;

  public static final int cloud_pdf_file = 0x7f0b004e;

  public static final int comment_dialog_layout = 0x7f0b004f;

  public static final int debug_activity = 0x7f0b0050;

  public static final int delete_reading_record_dialog = 0x7f0b0051;

  /**
   * The design_ names occupy indices 0x52 through 0x5f, fourteen consecutive entries.
   */
  public static final int design_bottom_navigation_item = 0x7f0b0052;

  public static final int design_bottom_sheet_dialog = 0x7f0b0053;

  public static final int design_layout_snackbar = 0x7f0b0054;

  public static final int design_layout_snackbar_include = 0x7f0b0055;

  public static final int design_layout_tab_icon = 0x7f0b0056;

  public static final int design_layout_tab_text = 0x7f0b0057;

  public static final int design_menu_item_action_area = 0x7f0b0058;

  public static final int design_navigation_item = 0x7f0b0059;

  public static final int design_navigation_item_header = 0x7f0b005a;

  public static final int design_navigation_item_separator = 0x7f0b005b;

  public static final int design_navigation_item_subheader = 0x7f0b005c;

  public static final int design_navigation_menu = 0x7f0b005d;

  public static final int design_navigation_menu_item = 0x7f0b005e;

  public static final int design_text_input_password_icon = 0x7f0b005f;

  public static final int dialog_authentication = 0x7f0b0060;

  public static final int dialog_external_backup_layout = 0x7f0b0061;

  public static final int dialog_external_backup_tip_layout = 0x7f0b0062;

  public static final int dialog_external_check_permission = 0x7f0b0063;

  public static final int files_item = 0x7f0b0064;

  public static final int fragment_cloud_document_layout = 0x7f0b0065;

  public static final int fragment_favorite_document_layout = 0x7f0b0066;

  public static final int fragment_favorite_result_empty_layout = 0x7f0b0067;

  public static final int fragment_home = 0x7f0b0068;

  public static final int fragment_local_document_layout = 0x7f0b0069;

  /**
   * Indices count in hexadecimal, so the entry after 0x7f0b0069 is 0x7f0b006a, not 0x7f0b0070;
   * decimal reasoning on the literals gives the wrong neighbour.
   */
  public static final int fragment_mine_layout = 0x7f0b006a;

  public static final int fragment_recent_document_layout = 0x7f0b006b;

  public static final int fragment_tool = 0x7f0b006c;

  public static final int fragment_tool_cloud_unsign_layout = 0x7f0b006d;

  public static final int google_item_file_layout = 0x7f0b006e;

  public static final int http_auth_dialog = 0x7f0b006f;

  public static final int menu_float_pop_layout = 0x7f0b0070;

  /**
   * The notification_ names occupy indices 0x71 through 0x7f, fifteen entries, ending at the last
   * index whose high nibble is 7.
   */
  public static final int notification_action = 0x7f0b0071;

  public static final int notification_action_tombstone = 0x7f0b0072;

  public static final int notification_media_action = 0x7f0b0073;

  public static final int notification_media_cancel_action = 0x7f0b0074;

  public static final int notification_template_big_media = 0x7f0b0075;

  public static final int notification_template_big_media_custom = 0x7f0b0076;

  public static final int notification_template_big_media_narrow = 0x7f0b0077;

  public static final int notification_template_big_media_narrow_custom = 0x7f0b0078;

  public static final int notification_template_custom_big = 0x7f0b0079;

  public static final int notification_template_icon_group = 0x7f0b007a;

  public static final int notification_template_lines_media = 0x7f0b007b;

  public static final int notification_template_media = 0x7f0b007c;

  public static final int notification_template_media_custom = 0x7f0b007d;

  public static final int notification_template_part_chronometer = 0x7f0b007e;

  public static final int notification_template_part_time = 0x7f0b007f;

  /**
   * The pdf_ names begin at index 0x80, which is 128, and run to 0xe5, 102 entries. The top byte
   * stays 0x7f, below 0x80, so every ID here remains a positive int and never turns negative when
   * widened.
   */
  public static final int pdf_activity_save_as = 0x7f0b0080;

  public static final int pdf_annotation_color_item = 0x7f0b0081;

  public static final int pdf_annotation_divide_item = 0x7f0b0082;

  public static final int pdf_annotation_draw_item = 0x7f0b0083;

  public static final int pdf_annotation_font_item = 0x7f0b0084;

  public static final int pdf_annotation_fragment = 0x7f0b0085;

  public static final int pdf_annotation_info_dialog = 0x7f0b0086;

  public static final int pdf_annotation_info_edit_dialog = 0x7f0b0087;

  public static final int pdf_annotation_light_item = 0x7f0b0088;

  public static final int pdf_annotation_line_item = 0x7f0b0089;

  public static final int pdf_annotation_list_filter = 0x7f0b008a;

  public static final int pdf_annotation_list_fragment = 0x7f0b008b;

  public static final int pdf_annotation_list_item = 0x7f0b008c;

  public static final int pdf_annotation_list_reply_edit = 0x7f0b008d;

  public static final int pdf_annotation_list_reply_item = 0x7f0b008e;

  public static final int pdf_annotation_list_text_edit = 0x7f0b008f;

  public static final int pdf_annotation_menu_color_choice = 0x7f0b0090;

  public static final int pdf_annotation_menu_ink_stroke_width_choice = 0x7f0b0091;

  public static final int pdf_annotation_remark_edit_layout = 0x7f0b0092;

  public static final int pdf_annotation_type_write_item = 0x7f0b0093;

  public static final int pdf_compress_layout = 0x7f0b0094;

  public static final int pdf_convert_page_select_fragment = 0x7f0b0095;

  public static final int pdf_convert_page_select_recycler_item = 0x7f0b0096;

  public static final int pdf_convert_pic_model_recycler_item = 0x7f0b0097;

  public static final int pdf_convert_pic_output_pop_window = 0x7f0b0098;

  public static final int pdf_convert_pic_preview_fragment = 0x7f0b0099;

  public static final int pdf_convert_pic_preview_recycler_item = 0x7f0b009a;

  public static final int pdf_convert_pic_recycler_footer = 0x7f0b009b;

  public static final int pdf_convert_pic_recycler_header = 0x7f0b009c;

  public static final int pdf_doc_info = 0x7f0b009d;

  public static final int pdf_document_tool_pdf_file = 0x7f0b009e;

  public static final int pdf_document_type_directory = 0x7f0b009f;

  public static final int pdf_document_type_gray_non_prompt = 0x7f0b00a0;

  public static final int pdf_document_type_gray_prompt = 0x7f0b00a1;

  public static final int pdf_document_type_gray_separator = 0x7f0b00a2;

  public static final int pdf_document_type_more = 0x7f0b00a3;

  public static final int pdf_document_type_pdf_file = 0x7f0b00a4;

  public static final int pdf_document_type_radar = 0x7f0b00a5;

  public static final int pdf_document_type_unknown = 0x7f0b00a6;

  public static final int pdf_encrypt_file_dialog_layout = 0x7f0b00a7;

  public static final int pdf_encrypt_file_fragment_layout = 0x7f0b00a8;

  public static final int pdf_fragment_save_path_layout = 0x7f0b00a9;

  public static final int pdf_gesture_fragment = 0x7f0b00aa;

  public static final int pdf_gesture_guide_dialog = 0x7f0b00ab;

  public static final int pdf_gesture_guide_item = 0x7f0b00ac;

  public static final int pdf_img_preview_dialog = 0x7f0b00ad;

  public static final int pdf_img_preview_fragment = 0x7f0b00ae;

  public static final int pdf_item_diver_title = 0x7f0b00af;

  public static final int pdf_op_base_bar = 0x7f0b00b0;

  public static final int pdf_op_base_buttonbar = 0x7f0b00b1;

  public static final int pdf_outline_fragment = 0x7f0b00b2;

  public static final int pdf_picture_activity_layout = 0x7f0b00b3;

  public static final int pdf_picture_all_picture_main_layout = 0x7f0b00b4;

  public static final int pdf_picture_all_picture_popup_list_layout = 0x7f0b00b5;

  public static final int pdf_picture_all_picture_popuplist_item_layout = 0x7f0b00b6;

  public static final int pdf_picture_all_picture_recycler_item_layout = 0x7f0b00b7;

  public static final int pdf_picture_camera_layout = 0x7f0b00b8;

  public static final int pdf_picture_edit_filter_panel_layout = 0x7f0b00b9;

  public static final int pdf_picture_edit_layout = 0x7f0b00ba;

  public static final int pdf_picture_popup_list_view_item = 0x7f0b00bb;

  public static final int pdf_picture_preview_layout = 0x7f0b00bc;

  public static final int pdf_picture_save_picture_bottom_sheet_dialog_item = 0x7f0b00bd;

  public static final int pdf_picture_save_picture_bottom_sheet_dialog_layout = 0x7f0b00be;

  public static final int pdf_picture_save_picture_header = 0x7f0b00bf;

  public static final int pdf_picture_save_picture_main_layout = 0x7f0b00c0;

  public static final int pdf_picture_save_picture_recycler_item_layout = 0x7f0b00c1;

  public static final int pdf_pop_menu_color_choice = 0x7f0b00c2;

  public static final int pdf_pop_menu_image_item = 0x7f0b00c3;

  public static final int pdf_pop_menu_text_item = 0x7f0b00c4;

  public static final int pdf_pop_menu_with_arrow = 0x7f0b00c5;

  public static final int pdf_reader_bottom_settings_layout = 0x7f0b00c6;

  public static final int pdf_reader_floating_dialog_list_layout = 0x7f0b00c7;

  public static final int pdf_reader_main_layout = 0x7f0b00c8;

  public static final int pdf_reader_outline_bookmark_empty_layout = 0x7f0b00c9;

  public static final int pdf_reader_outline_bookmark_item_layout = 0x7f0b00ca;

  public static final int pdf_reader_page_choose_button = 0x7f0b00cb;

  public static final int pdf_save_as_layout_fragment = 0x7f0b00cc;

  public static final int pdf_save_as_progress_layout_dialog = 0x7f0b00cd;

  public static final int pdf_save_path_content_item = 0x7f0b00ce;

  public static final int pdf_save_path_title_item = 0x7f0b00cf;

  public static final int pdf_search_layout = 0x7f0b00d0;

  public static final int pdf_text_share_black_layout = 0x7f0b00d1;

  public static final int pdf_text_share_blue_layout = 0x7f0b00d2;

  public static final int pdf_text_share_default_layout = 0x7f0b00d3;

  public static final int pdf_text_share_layout = 0x7f0b00d4;

  public static final int pdf_text_share_yellow_layout = 0x7f0b00d5;

  public static final int pdf_thumbnail_preview_fragment = 0x7f0b00d6;

  public static final int pdf_thumbnail_recycler_item = 0x7f0b00d7;

  public static final int pdf_thumbnail_select_fragment = 0x7f0b00d8;

  public static final int pdf_thumbnail_select_recycler_item = 0x7f0b00d9;

  /**
   * pdf_too_scan_bottom_sheet_select_layout (0xda) sorts before pdf_toolbar_decrypt_layout (0xdb)
   * because "_" is 0x5F and "l" is 0x6C in ASCII, which places the underscore first.
   */
  public static final int pdf_too_scan_bottom_sheet_select_layout = 0x7f0b00da;

  public static final int pdf_toolbar_decrypt_layout = 0x7f0b00db;

  public static final int pdf_toolbar_layout = 0x7f0b00dc;

  public static final int pdf_tools_item = 0x7f0b00dd;

  public static final int pdf_wifi_base_layout_activity = 0x7f0b00de;

  public static final int pdf_wifi_entrance_fragment = 0x7f0b00df;

  public static final int pdf_wifi_failed_file_item = 0x7f0b00e0;

  public static final int pdf_wifi_file_recycler_item = 0x7f0b00e1;

  public static final int pdf_wifi_install_tips_fragment = 0x7f0b00e2;

  public static final int pdf_wifi_receiver_activity = 0x7f0b00e3;

  public static final int pdf_wifi_send_failed_fragment = 0x7f0b00e4;

  public static final int pdf_wifi_send_fragment = 0x7f0b00e5;

  public static final int phone_home_path_gallery = 0x7f0b00e6;

  public static final int phone_home_path_gallery_item = 0x7f0b00e7;

  public static final int phone_pdf_file_item_label_layout = 0x7f0b00e8;

  public static final int pick_image_fragment = 0x7f0b00e9;

  public static final int portrait_bottom_layout = 0x7f0b00ea;

  public static final int public_local_file_download_dialog = 0x7f0b00eb;

  public static final int public_login_title_view = 0x7f0b00ec;

  public static final int public_toolbar_layout = 0x7f0b00ed;

  public static final int radar_file_item_header = 0x7f0b00ee;

  public static final int result_layout = 0x7f0b00ef;

  public static final int scan_fragment_layout = 0x7f0b00f0;

  public static final int scan_layout = 0x7f0b00f1;

  public static final int select_dialog_item_material = 0x7f0b00f2;

  public static final int select_dialog_multichoice_material = 0x7f0b00f3;

  public static final int select_dialog_singlechoice_material = 0x7f0b00f4;

  public static final int shadow_layout = 0x7f0b00f5;

  public static final int share_action_layout = 0x7f0b00f6;

  public static final int share_alert_input_layout = 0x7f0b00f7;

  public static final int share_dialog_layout = 0x7f0b00f8;

  public static final int share_item_layout = 0x7f0b00f9;

  public static final int support_simple_spinner_dropdown_item = 0x7f0b00fa;

  public static final int tool_coming_features_dialog_layout = 0x7f0b00fb;

  public static final int tool_document_item_layout = 0x7f0b00fc;

  public static final int tool_fragment_gray_item_layout = 0x7f0b00fd;

  public static final int user_single_selection_item = 0x7f0b00fe;

  /**
   * Index 0xff, 255, is the last entry whose index fits in one byte.
   */
  public static final int version_update_dialog_layout = 0x7f0b00ff;

  /**
   * 0x7f0b0100 follows 0x7f0b00ff: the index carries into its second byte to give 256, while the
   * type byte 0x0b above it stays unchanged because the index field is 16 bits wide.
   */
  public static final int wifi_hotspot_qr_code_fragment = 0x7f0b0100;

  /**
   * 0x101, 257, is the highest index, so the table holds 258 entries; in decimal this ID is
   * 2131427328 + 257 = 2131427585.
   */
  public static final int wps_cloud_introduce_dialog_layout = 0x7f0b0101;
}
