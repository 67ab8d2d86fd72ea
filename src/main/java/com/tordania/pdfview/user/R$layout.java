/*
 * Assigns each named layout a fixed int handle for Android layout inflation. The fields are
 * compile-time constants, so every reader keeps the number from its last compile. Unlike R$id,
 * declaration order does not follow the values, so a field's position says nothing about its
 * number. All values lie between 2131427328 and 2131427585, and no two are equal.
 */
package com.tordania.pdfview.user;

/**
 * Final and static-only, with a private constructor, so it has no instances and no per-instance
 * data.
 */
public final class R$layout {
  public static final int abc_action_bar_title_item = 2131427328;

  public static final int abc_action_bar_up_container = 2131427329;

  public static final int abc_action_menu_item_layout = 2131427330;

  public static final int abc_action_menu_layout = 2131427331;

  public static final int abc_action_mode_bar = 2131427332;

  public static final int abc_action_mode_close_item_material = 2131427333;

  public static final int abc_activity_chooser_view = 2131427334;

  public static final int abc_activity_chooser_view_list_item = 2131427335;

  public static final int abc_alert_dialog_button_bar_material = 2131427336;

  public static final int abc_alert_dialog_material = 2131427337;

  public static final int abc_alert_dialog_title_material = 2131427338;

  public static final int abc_dialog_title_material = 2131427339;

  public static final int abc_expanded_menu_layout = 2131427340;

  public static final int abc_list_menu_item_checkbox = 2131427341;

  public static final int abc_list_menu_item_icon = 2131427342;

  public static final int abc_list_menu_item_layout = 2131427343;

  public static final int abc_list_menu_item_radio = 2131427344;

  public static final int abc_popup_menu_header_item_layout = 2131427345;

  public static final int abc_popup_menu_item_layout = 2131427346;

  public static final int abc_screen_content_include = 2131427347;

  public static final int abc_screen_simple = 2131427348;

  public static final int abc_screen_simple_overlay_action_mode = 2131427349;

  public static final int abc_screen_toolbar = 2131427350;

  public static final int abc_search_dropdown_item_icons_2line = 2131427351;

  public static final int abc_search_view = 2131427352;

  public static final int abc_select_dialog_material = 2131427353;

  public static final int abc_tooltip = 2131427354;

  /**
   * The abc_ entries run unbroken from 2131427328 to 2131427354. activity_authentication then
   * jumps to 2131427356, and no field takes 2131427355.
   */
  public static final int activity_authentication = 2131427356;

  public static final int activity_home_about = 2131427368;

  public static final int activity_home_about_back_problem = 2131427369;

  public static final int activity_push_web_page = 2131427389;

  /**
   * This field holds 2131427398 yet is declared before activity_user_info_layout at 2131427397, so
   * reordering these fields changes no value.
   */
  public static final int activity_user_re_sign_layout = 2131427398;

  public static final int activity_user_info_layout = 2131427397;

  public static final int activity_register_layout = 2131427391;

  public static final int activity_wps_pdf_login_layout = 2131427399;

  /**
   * This field sits among the activity layouts in the source but holds 2131427582, near the top of
   * the range.
   */
  public static final int user_single_selection_item = 2131427582;

  public static final int activity_clear_user_info_layout = 2131427360;

  public static final int fragment_mine_layout = 2131427434;

  /**
   * bottom_sheet_layout (2131427400) and circle_progress_layout (2131427401) follow the login
   * layout's 2131427399 in value, even though two fields with other numbers are declared between
   * them.
   */
  public static final int bottom_sheet_layout = 2131427400;

  public static final int circle_progress_layout = 2131427401;

  public static final int design_bottom_navigation_item = 2131427410;

  public static final int design_bottom_sheet_dialog = 2131427411;

  public static final int design_layout_snackbar = 2131427412;

  public static final int design_layout_snackbar_include = 2131427413;

  public static final int design_layout_tab_icon = 2131427414;

  public static final int design_layout_tab_text = 2131427415;

  public static final int design_menu_item_action_area = 2131427416;

  public static final int design_navigation_item = 2131427417;

  public static final int design_navigation_item_header = 2131427418;

  public static final int design_navigation_item_separator = 2131427419;

  public static final int design_navigation_item_subheader = 2131427420;

  public static final int design_navigation_menu = 2131427421;

  public static final int design_navigation_menu_item = 2131427422;

  public static final int design_text_input_password_icon = 2131427423;

  public static final int dialog_authentication = 2131427424;

  /**
   * http_auth_dialog (2131427439) follows dialog_authentication (2131427424) with fourteen numbers
   * between them taken by no field here.
   */
  public static final int http_auth_dialog = 2131427439;

  public static final int menu_float_pop_layout = 2131427440;

  public static final int notification_action = 2131427441;

  public static final int notification_action_tombstone = 2131427442;

  public static final int notification_media_action = 2131427443;

  public static final int notification_media_cancel_action = 2131427444;

  public static final int notification_template_big_media = 2131427445;

  public static final int notification_template_big_media_custom = 2131427446;

  public static final int notification_template_big_media_narrow = 2131427447;

  public static final int notification_template_big_media_narrow_custom = 2131427448;

  public static final int notification_template_custom_big = 2131427449;

  public static final int notification_template_icon_group = 2131427450;

  public static final int notification_template_lines_media = 2131427451;

  public static final int notification_template_media = 2131427452;

  public static final int notification_template_media_custom = 2131427453;

  public static final int notification_template_part_chronometer = 2131427454;

  public static final int notification_template_part_time = 2131427455;

  public static final int portrait_bottom_layout = 2131427562;

  public static final int public_toolbar_layout = 2131427565;

  /**
   * share_alert_input_layout (2131427575) is declared before select_dialog_item_material
   * (2131427570), out of value order.
   */
  public static final int share_alert_input_layout = 2131427575;

  public static final int select_dialog_item_material = 2131427570;

  public static final int select_dialog_multichoice_material = 2131427571;

  public static final int select_dialog_singlechoice_material = 2131427572;

  public static final int shadow_layout = 2131427573;

  public static final int share_action_layout = 2131427574;

  public static final int share_dialog_layout = 2131427576;

  public static final int share_item_layout = 2131427577;

  public static final int support_simple_spinner_dropdown_item = 2131427578;

  public static final int wps_cloud_introduce_dialog_layout = 2131427585;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$layout() {
  }
}
