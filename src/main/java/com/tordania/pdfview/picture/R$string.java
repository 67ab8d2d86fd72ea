/*
 * Defines a fixed table of named int constants and nothing else: 891 public static final fields,
 * each set from an integer literal, inside a final class whose only constructor is private.
 * Callers read the fields statically, so there is no shared mutable state, no method and no call
 * order to respect. Names are sorted in code-point order, and the values rise by exactly one along
 * that order from 2131689472 to 2131690384. The sequence skips 22 values in six breaks, so no two
 * fields share a value.
 */
package com.tordania.pdfview.picture;

/**
 * The class is final and its one constructor is private, so it can neither be subclassed nor
 * instantiated, and every use is a static read such as R$string.ok. The dollar sign is a legal
 * Java identifier character, so source code can name this top-level class directly with that
 * spelling. Because every field is a static final int initialised from a literal, each one is a
 * compile-time constant. Java copies such constants into the classes that reference them, so a
 * changed value here only reaches a caller once that caller is recompiled.
 */
public final class R$string {
	/**
	 * This field starts the first unbroken run, at 2131689472, and each following field adds one.
	 * A field's value in this run is therefore 2131689472 plus the count of fields above it. For
	 * example, character_counter_pattern has 298 fields above it, giving 2131689472 + 298 =
	 * 2131689770. That is the last value before the first break. All values here lie well below
	 * Integer.MAX_VALUE (2147483647) and are positive, so they fit in an int with no sign change.
	 */
	public static final int abc_action_bar_home_description = 2131689472;
	public static final int abc_action_bar_up_description = 2131689473;
	public static final int abc_action_menu_overflow_description = 2131689474;
	public static final int abc_action_mode_done = 2131689475;
	public static final int abc_activity_chooser_view_see_all = 2131689476;
	public static final int abc_activitychooserview_choose_application = 2131689477;
	/**
	 * The capital_off/capital_on pair shows that order follows the name, not the meaning. Off
	 * comes first because f (0x66) sorts before n (0x6E), so it holds 2131689478 and on holds
	 * 2131689479. Code that assumes on is lower, or that the pair is ordered by some on/off
	 * convention, would read the wrong constant.
	 */
	public static final int abc_capital_off = 2131689478;
	public static final int abc_capital_on = 2131689479;
	public static final int abc_font_family_body_1_material = 2131689480;
	public static final int abc_font_family_body_2_material = 2131689481;
	public static final int abc_font_family_button_material = 2131689482;
	public static final int abc_font_family_caption_material = 2131689483;
	public static final int abc_font_family_display_1_material = 2131689484;
	public static final int abc_font_family_display_2_material = 2131689485;
	public static final int abc_font_family_display_3_material = 2131689486;
	public static final int abc_font_family_display_4_material = 2131689487;
	public static final int abc_font_family_headline_material = 2131689488;
	public static final int abc_font_family_menu_material = 2131689489;
	public static final int abc_font_family_subhead_material = 2131689490;
	public static final int abc_font_family_title_material = 2131689491;
	/**
	 * The five searchview entries that follow are consecutive, 2131689493 through 2131689497,
	 * because their suffixes clear, query, search, submit and voice are already in alphabetical
	 * order. Adjacent names always hold adjacent integers in a run. There is no spare value
	 * between two neighbours, so a new constant cannot be slotted between them without reusing a
	 * value another field already holds.
	 */
	public static final int abc_search_hint = 2131689492;
	public static final int abc_searchview_description_clear = 2131689493;
	public static final int abc_searchview_description_query = 2131689494;
	public static final int abc_searchview_description_search = 2131689495;
	public static final int abc_searchview_description_submit = 2131689496;
	public static final int abc_searchview_description_voice = 2131689497;
	public static final int abc_shareactionprovider_share_with = 2131689498;
	public static final int abc_shareactionprovider_share_with_application = 2131689499;
	public static final int abc_toolbar_collapse_description = 2131689500;
	/**
	 * This name falls between the abc_ block and the als_ block because its second letter c sits
	 * between b and l. It holds 2131689501, one above the last abc_ field (2131689500) and one
	 * below the first als_ field (2131689502). Block boundaries therefore carry no gap, and
	 * nothing in the numbers marks where one prefix group ends and the next begins.
	 */
	public static final int action_settings = 2131689501;
	public static final int als_about_check_update = 2131689502;
	public static final int als_about_facebook = 2131689503;
	public static final int als_about_favor = 2131689504;
	public static final int als_about_open_source = 2131689505;
	public static final int als_about_twitter = 2131689506;
	public static final int als_about_user_license = 2131689507;
	public static final int als_all_document_folder_label = 2131689508;
	public static final int als_all_document_folder_phone = 2131689509;
	public static final int als_all_document_folder_recent = 2131689510;
	public static final int als_all_pdf_mobile_catalog = 2131689511;
	public static final int als_all_pdf_open_doc = 2131689512;
	public static final int als_all_pdf_scroll = 2131689513;
	public static final int als_annotation_cancelnote = 2131689514;
	public static final int als_annotation_complete = 2131689515;
	/**
	 * Upper-case letters sort before lower-case ones here, because ordering is by character code.
	 * Capital S is 0x53 and lower-case h is 0x68, so deleteStrikethrough holds 2131689516 and
	 * deletehighlight holds 2131689517, even though h precedes s in a case-blind alphabet. Java
	 * names are case-sensitive, so a reference must use the mixed-case spelling exactly as
	 * declared.
	 */
	public static final int als_annotation_deleteStrikethrough = 2131689516;
	public static final int als_annotation_deletehighlight = 2131689517;
	public static final int als_annotation_deleteink = 2131689518;
	public static final int als_annotation_deleteunderline = 2131689519;
	public static final int als_annotation_entrance = 2131689520;
	public static final int als_annotation_format = 2131689521;
	public static final int als_annotation_highlight = 2131689522;
	public static final int als_annotation_highlightcolor = 2131689523;
	public static final int als_annotation_highlightdetail = 2131689524;
	public static final int als_annotation_ink = 2131689525;
	public static final int als_annotation_ink_eraser = 2131689526;
	public static final int als_annotation_inkcolor = 2131689527;
	public static final int als_annotation_inkdetail = 2131689528;
	public static final int als_annotation_inkthickness = 2131689529;
	public static final int als_annotation_inserthighlight = 2131689530;
	public static final int als_annotation_insertstrikethrough = 2131689531;
	public static final int als_annotation_insertunderline = 2131689532;
	public static final int als_annotation_list = 2131689533;
	public static final int als_annotation_list_add_reply = 2131689534;
	public static final int als_annotation_list_delete = 2131689535;
	public static final int als_annotation_list_delete_dialog = 2131689536;
	public static final int als_annotation_list_delete_reply = 2131689537;
	public static final int als_annotation_list_edit = 2131689538;
	public static final int als_annotation_list_edit_reply = 2131689539;
	public static final int als_annotation_list_return = 2131689540;
	public static final int als_annotation_note = 2131689541;
	public static final int als_annotation_redo = 2131689542;
	public static final int als_annotation_savenote = 2131689543;
	public static final int als_annotation_selectnote = 2131689544;
	public static final int als_annotation_strikethrough = 2131689545;
	public static final int als_annotation_strikethroughcolor = 2131689546;
	public static final int als_annotation_strikethroughdetail = 2131689547;
	public static final int als_annotation_typewriter = 2131689548;
	public static final int als_annotation_typewriter_edit = 2131689549;
	public static final int als_annotation_typewritercolor = 2131689550;
	public static final int als_annotation_typewriterdelete = 2131689551;
	public static final int als_annotation_typewriterdetail = 2131689552;
	public static final int als_annotation_underline = 2131689553;
	public static final int als_annotation_underlinecolor = 2131689554;
	public static final int als_annotation_underlinedetail = 2131689555;
	/**
	 * This field closes the annotation block, which runs from als_annotation_cancelnote at
	 * 2131689514 to here at 2131689556. That is 2131689556 − 2131689514 + 1 = 43 consecutive
	 * constants. A range test such as value >= 2131689514 && value <= 2131689556 would match
	 * exactly this prefix group, though nothing in the class promises that such a range stays tied
	 * to the prefix.
	 */
	public static final int als_annotation_undo = 2131689556;
	public static final int als_app_frame_search = 2131689557;
	public static final int als_app_frame_search_open = 2131689558;
	public static final int als_cloud_drop_box_reading = 2131689559;
	public static final int als_cloud_google_drive_reading = 2131689560;
	public static final int als_cloud_one_drive_reading = 2131689561;
	public static final int als_cloud_wps_reading = 2131689562;
	public static final int als_convert_delete_all_reading_record = 2131689563;
	public static final int als_convert_pic_bottom_card = 2131689564;
	public static final int als_convert_pic_format = 2131689565;
	public static final int als_convert_pic_mode = 2131689566;
	public static final int als_convert_pic_page_num = 2131689567;
	public static final int als_convert_pic_page_selection = 2131689568;
	public static final int als_convert_pic_preview_page_selection_share = 2131689569;
	public static final int als_convert_pic_preview_share = 2131689570;
	public static final int als_convert_pic_share_entrance = 2131689571;
	public static final int als_delete_all_doc = 2131689572;
	public static final int als_delete_label = 2131689573;
	public static final int als_delete_phone = 2131689574;
	public static final int als_delete_recent = 2131689575;
	public static final int als_delete_recent_rec = 2131689576;
	public static final int als_directory_external_sdcard = 2131689577;
	public static final int als_doc_view_bookmarks_skip = 2131689578;
	public static final int als_doc_view_file_info = 2131689579;
	public static final int als_doc_view_more = 2131689580;
	public static final int als_doc_view_print = 2131689581;
	public static final int als_doc_view_reset = 2131689582;
	public static final int als_doc_view_thumbnail = 2131689583;
	public static final int als_doc_view_thumbnail_skip = 2131689584;
	public static final int als_gesture_bookmark = 2131689585;
	public static final int als_gesture_circle = 2131689586;
	public static final int als_gesture_effect = 2131689587;
	public static final int als_gesture_invalid = 2131689588;
	public static final int als_gesture_line = 2131689589;
	public static final int als_gesture_off = 2131689590;
	public static final int als_gesture_on = 2131689591;
	public static final int als_gesture_time = 2131689592;
	public static final int als_homepage_about = 2131689593;
	public static final int als_homepage_all_pdf = 2131689594;
	public static final int als_homepage_delete = 2131689595;
	public static final int als_homepage_more_center = 2131689596;
	/**
	 * The camel-case tail recentDoc sorts by the code point of each character. It must be written
	 * with that exact capitalisation wherever it is referenced. The same holds for the second
	 * field ending in recentDoc further down the settings group. Both are ordinary constants,
	 * 2131689597 and 2131689709, with no link between their values despite the shared suffix.
	 */
	public static final int als_homepage_more_path_recentDoc = 2131689597;
	public static final int als_homepage_more_settings = 2131689598;
	public static final int als_homepage_rename = 2131689599;
	public static final int als_homepage_scroll = 2131689600;
	public static final int als_homepage_search = 2131689601;
	public static final int als_homepage_share = 2131689602;
	public static final int als_img_preview_action_cancel = 2131689603;
	public static final int als_img_preview_action_entrance = 2131689604;
	public static final int als_img_preview_action_preview = 2131689605;
	public static final int als_img_preview_action_save = 2131689606;
	public static final int als_img_preview_action_share = 2131689607;
	public static final int als_img_preview_dialog_cancel = 2131689608;
	public static final int als_img_preview_dialog_save = 2131689609;
	public static final int als_img_preview_dialog_share = 2131689610;
	public static final int als_label_add_label_label = 2131689611;
	public static final int als_label_add_label_name = 2131689612;
	public static final int als_label_add_label_phone = 2131689613;
	public static final int als_label_add_label_recent = 2131689614;
	public static final int als_label_delete_label = 2131689615;
	public static final int als_label_filter_recent = 2131689616;
	public static final int als_label_new_label_label = 2131689617;
	public static final int als_label_new_label_name = 2131689618;
	public static final int als_label_new_label_phone = 2131689619;
	public static final int als_label_new_label_recent = 2131689620;
	public static final int als_label_rename_label = 2131689621;
	public static final int als_long_press_label = 2131689622;
	public static final int als_long_press_phone_phone = 2131689623;
	public static final int als_long_press_recent = 2131689624;
	public static final int als_long_press_recent_rec = 2131689625;
	public static final int als_long_press_sd = 2131689626;
	public static final int als_long_share_all_doc = 2131689627;
	public static final int als_long_share_label = 2131689628;
	public static final int als_long_share_more = 2131689629;
	public static final int als_long_share_phone = 2131689630;
	public static final int als_long_share_reader_share = 2131689631;
	public static final int als_long_share_recent = 2131689632;
	public static final int als_long_share_recent_rec = 2131689633;
	/**
	 * The five open_error constants are consecutive, 2131689634 to 2131689638. The shorter name
	 * error is placed first because, when one name is a prefix of the next, the shorter one sorts
	 * before the longer. Code that maps these to some index can compute value − 2131689634 to get
	 * 0 to 4, in the order error, file_format_error, need_certificate, security_handler, suffix.
	 */
	public static final int als_open_error_error = 2131689634;
	public static final int als_open_error_file_format_error = 2131689635;
	public static final int als_open_error_need_certificate = 2131689636;
	public static final int als_open_error_security_handler = 2131689637;
	public static final int als_open_error_suffix = 2131689638;
	public static final int als_public_choose_compress_high = 2131689639;
	public static final int als_public_choose_compress_low = 2131689640;
	public static final int als_public_choose_compress_normal = 2131689641;
	public static final int als_public_compress_open = 2131689642;
	public static final int als_public_compress_share = 2131689643;
	public static final int als_public_read_compress = 2131689644;
	public static final int als_public_read_compress_two = 2131689645;
	public static final int als_public_share_compress = 2131689646;
	public static final int als_radar_open_doc = 2131689647;
	public static final int als_radar_scroll = 2131689648;
	public static final int als_radar_whats_app = 2131689649;
	public static final int als_reader_add_bookmark = 2131689650;
	public static final int als_reader_all_doc = 2131689651;
	public static final int als_reader_bookmark_jump = 2131689652;
	public static final int als_reader_bookmark_list = 2131689653;
	public static final int als_reader_enter = 2131689654;
	public static final int als_reader_label = 2131689655;
	public static final int als_reader_outline_jump = 2131689656;
	public static final int als_reader_outline_list = 2131689657;
	public static final int als_reader_phone = 2131689658;
	public static final int als_reader_recent = 2131689659;
	public static final int als_reader_recent_rec = 2131689660;
	/**
	 * The reader_settings group spans 2131689661 to 2131689669. Its background entries hold
	 * 2131689662 to 2131689666 in the order black, green, grey, white_default, yellow. That order
	 * is alphabetical, so the default background is neither first nor last in value. Any lookup
	 * table built from these numbers must follow that order rather than assume the default comes
	 * first.
	 */
	public static final int als_reader_settings_auto_rotate = 2131689661;
	public static final int als_reader_settings_background_black = 2131689662;
	public static final int als_reader_settings_background_green = 2131689663;
	public static final int als_reader_settings_background_grey = 2131689664;
	public static final int als_reader_settings_background_white_default = 2131689665;
	public static final int als_reader_settings_background_yellow = 2131689666;
	public static final int als_reader_settings_enter = 2131689667;
	public static final int als_reader_settings_light = 2131689668;
	public static final int als_reader_settings_lock_horizontal = 2131689669;
	/**
	 * Underscore (0x5F) sorts before every lower-case letter. So als_reading_long_image
	 * (2131689670) precedes als_reading_mode (2131689671), and als_reading_mode precedes its own
	 * longer forms continuous, reflow and single (2131689672 to 2131689674). Each longer name is a
	 * separate constant; none is derived from the shorter one it extends.
	 */
	public static final int als_reading_long_image = 2131689670;
	public static final int als_reading_mode = 2131689671;
	public static final int als_reading_mode_continuous = 2131689672;
	public static final int als_reading_mode_reflow = 2131689673;
	public static final int als_reading_mode_single = 2131689674;
	public static final int als_reading_path_other_app = 2131689675;
	public static final int als_reading_pop_set = 2131689676;
	public static final int als_reading_search_commit = 2131689677;
	public static final int als_reading_search_path = 2131689678;
	public static final int als_reading_share = 2131689679;
	public static final int als_reading_skip_to = 2131689680;
	public static final int als_recent_clear = 2131689681;
	public static final int als_recent_doc_clear = 2131689682;
	public static final int als_recent_doc_rename = 2131689683;
	public static final int als_recent_rec_path = 2131689684;
	public static final int als_recommend_entrance = 2131689685;
	/**
	 * The reflow entries run 2131689686 to 2131689691. Inside the space family, the bare space
	 * name comes first (2131689688), followed by big, middle and small (2131689689 to 2131689691).
	 * This is alphabetical order, not size order, so small holds the highest value of the three
	 * sizes. That is worth remembering before comparing these constants numerically.
	 */
	public static final int als_reflow_bigwordsize = 2131689686;
	public static final int als_reflow_smallwordsize = 2131689687;
	public static final int als_reflow_space = 2131689688;
	public static final int als_reflow_space_big = 2131689689;
	public static final int als_reflow_space_middle = 2131689690;
	public static final int als_reflow_space_small = 2131689691;
	public static final int als_rename_all_doc = 2131689692;
	public static final int als_rename_label = 2131689693;
	public static final int als_rename_phone = 2131689694;
	public static final int als_rename_recent = 2131689695;
	public static final int als_rename_recent_rec = 2131689696;
	public static final int als_save_as = 2131689697;
	public static final int als_save_as_cloud = 2131689698;
	public static final int als_save_as_default = 2131689699;
	public static final int als_save_as_merge_mode = 2131689700;
	public static final int als_save_as_mobile = 2131689701;
	public static final int als_save_as_noraml_mode = 2131689702;
	public static final int als_save_as_sd = 2131689703;
	public static final int als_search_back = 2131689704;
	public static final int als_search_opendoc = 2131689705;
	public static final int als_settings_clear = 2131689706;
	public static final int als_settings_label_off = 2131689707;
	public static final int als_settings_label_on = 2131689708;
	public static final int als_settings_path_recentDoc = 2131689709;
	public static final int als_settings_path_settings = 2131689710;
	public static final int als_settings_path_userCenter = 2131689711;
	public static final int als_text_share_back = 2131689712;
	public static final int als_text_share_background_2 = 2131689713;
	public static final int als_text_share_background_3 = 2131689714;
	public static final int als_text_share_background_4 = 2131689715;
	public static final int als_text_share_background_default = 2131689716;
	public static final int als_text_share_change = 2131689717;
	public static final int als_text_share_enter = 2131689718;
	public static final int als_text_share_share = 2131689719;
	public static final int als_thumbnail_entrance_path_reading = 2131689720;
	public static final int als_thumbnail_page_turn = 2131689721;
	public static final int als_thumbnail_three_line = 2131689722;
	public static final int als_thumbnail_two_line = 2131689723;
	/**
	 * The transmission constants occupy 2131689724 to 2131689731, eight values with no break. The
	 * receive entries come before the send entries because c sorts before e at the fourth
	 * character. The finish_num_format name sorts ahead of both because f precedes r and s. The
	 * values say nothing about whether an entry belongs to sending or receiving.
	 */
	public static final int als_transmission_finish_num_format = 2131689724;
	public static final int als_transmission_receive_openfile = 2131689725;
	public static final int als_transmission_receive_receive = 2131689726;
	public static final int als_transmission_receive_sendfile = 2131689727;
	public static final int als_transmission_send_continue = 2131689728;
	public static final int als_transmission_send_filesend = 2131689729;
	public static final int als_transmission_send_forward = 2131689730;
	public static final int als_transmission_send_resend = 2131689731;
	public static final int als_wps_cloud_drop_box = 2131689732;
	public static final int als_wps_cloud_folder_drop_box = 2131689733;
	public static final int als_wps_cloud_folder_google_drive = 2131689734;
	public static final int als_wps_cloud_folder_one_drive = 2131689735;
	public static final int als_wps_cloud_folder_wps_cloud = 2131689736;
	public static final int als_wps_cloud_google_drive = 2131689737;
	public static final int als_wps_cloud_link_key = 2131689738;
	public static final int als_wps_cloud_no_net = 2131689739;
	public static final int als_wps_cloud_one_drive = 2131689740;
	public static final int als_wps_cloud_reading = 2131689741;
	public static final int als_wps_cloud_unlink_key = 2131689742;
	public static final int als_wps_cloud_upload_error_key = 2131689743;
	public static final int als_wps_cloud_upload_manual_key = 2131689744;
	public static final int als_wps_cloud_upload_time_key = 2131689745;
	public static final int als_wps_cloud_view_key = 2131689746;
	public static final int als_wps_cloud_wps_cloud = 2131689747;
	public static final int als_wps_pdf_user_center_feedback_path_about = 2131689748;
	public static final int als_wps_pdf_user_center_feedback_send = 2131689749;
	public static final int als_wps_pdf_user_login_login_network_error = 2131689750;
	public static final int als_wps_pdf_user_login_login_ok = 2131689751;
	public static final int als_wps_pdf_user_login_login_password_forgot = 2131689752;
	public static final int als_wps_pdf_user_login_login_path_all_doc_folder_wps_cloud = 2131689753;
	public static final int als_wps_pdf_user_login_login_path_settings_wps_cloud_intru = 2131689754;
	public static final int als_wps_pdf_user_login_login_path_upload_wps_cloud = 2131689755;
	public static final int als_wps_pdf_user_login_login_register = 2131689756;
	public static final int als_wps_pdf_user_login_profile_login_out = 2131689757;
	public static final int als_wps_pdf_user_login_profile_photo = 2131689758;
	public static final int als_wps_pdf_user_login_profile_photo_camera = 2131689759;
	public static final int als_wps_pdf_user_login_profile_photo_gallery = 2131689760;
	public static final int als_wps_pdf_user_login_sign_in_successful = 2131689761;
	public static final int als_wps_pdf_user_login_success = 2131689762;
	/**
	 * Here the prefix changes from als_ to app_ with no jump in value: the last als_ field holds
	 * 2131689762 and this one 2131689763, since l (0x6C) sorts before p (0x70). Unbroken runs like
	 * this cover most of the class. Only six places skip values, and each is noted where it
	 * occurs.
	 */
	public static final int app_loading = 2131689763;
	public static final int app_name = 2131689764;
	public static final int appbar_scrolling_view_behavior = 2131689765;
	public static final int auth_upload_wps_cloud_file = 2131689766;
	public static final int bottom_sheet_behavior = 2131689767;
	public static final int broker_processing = 2131689768;
	public static final int cantCrop = 2131689769;
	public static final int character_counter_pattern = 2131689770;
	/**
	 * First break: no field holds 2131689771, so the value steps from 2131689770 to 2131689772
	 * here. This field opens the second run, which continues unbroken through 2131689790.
	 * Arithmetic that assumes one value per field across the whole class must account for this
	 * skip; counting fields alone gives a result one too low from this point on.
	 */
	public static final int common_google_play_services_enable_button = 2131689772;
	public static final int common_google_play_services_enable_text = 2131689773;
	public static final int common_google_play_services_enable_title = 2131689774;
	public static final int common_google_play_services_install_button = 2131689775;
	public static final int common_google_play_services_install_text = 2131689776;
	public static final int common_google_play_services_install_title = 2131689777;
	public static final int common_google_play_services_notification_channel_name = 2131689778;
	public static final int common_google_play_services_notification_ticker = 2131689779;
	public static final int common_google_play_services_unknown_issue = 2131689780;
	public static final int common_google_play_services_unsupported_text = 2131689781;
	public static final int common_google_play_services_update_button = 2131689782;
	public static final int common_google_play_services_update_text = 2131689783;
	public static final int common_google_play_services_update_title = 2131689784;
	public static final int common_google_play_services_updating_text = 2131689785;
	public static final int common_google_play_services_wear_update_text = 2131689786;
	public static final int common_open_on_phone = 2131689787;
	public static final int common_signin_button_text = 2131689788;
	public static final int common_signin_button_text_long = 2131689789;
	public static final int debug = 2131689790;
	/**
	 * Second break: 2131689791 is held by no field, so the value goes from 2131689790 directly to
	 * 2131689792 at this entry. The run that starts here is short. It covers 2131689792 to
	 * 2131689799, eight fields, before the next and larger skip.
	 */
	public static final int done = 2131689792;
	public static final int dropbox_app_key = 2131689793;
	public static final int dropbox_app_secret = 2131689794;
	public static final int favorite_label_document_favorite_text = 2131689795;
	public static final int favorite_label_document_label_text = 2131689796;
	public static final int favorite_label_document_title_text = 2131689797;
	public static final int favorite_label_empty_file_list = 2131689798;
	public static final int fcm_fallback_notification_channel_label = 2131689799;
	/**
	 * Third break: the field just above holds 2131689799 and this one holds 2131689806, so the six
	 * values 2131689800 through 2131689805 belong to no field. From here a long run of 448 fields
	 * follows without interruption. It ends at permission_title, where 2131689806 + 447 =
	 * 2131690253.
	 */
	public static final int hello_world = 2131689806;
	public static final int home_about_check_updates = 2131689807;
	public static final int home_about_facebook_home = 2131689808;
	public static final int home_about_feedback_problem = 2131689809;
	public static final int home_about_high_opinion = 2131689810;
	public static final int home_about_open_source_statement = 2131689811;
	public static final int home_about_twitter_home = 2131689812;
	public static final int home_about_user_license_agreement = 2131689813;
	public static final int home_about_version = 2131689814;
	public static final int home_account_button_register_text = 2131689815;
	public static final int home_account_failed_check_account_and_password = 2131689816;
	public static final int home_account_hint_sign_email_account = 2131689817;
	public static final int home_account_hint_sign_password = 2131689818;
	public static final int home_account_recommend_friends = 2131689819;
	public static final int home_account_sign = 2131689820;
	public static final int home_account_title_forget_password = 2131689821;
	public static final int home_account_title_register = 2131689822;
	public static final int home_account_upload_failed = 2131689823;
	public static final int home_account_user_delete_account_content = 2131689824;
	public static final int home_account_user_delete_account_content_action = 2131689825;
	public static final int home_account_user_delete_account_title = 2131689826;
	public static final int home_account_user_delete_text_content_first = 2131689827;
	public static final int home_account_user_delete_text_content_second = 2131689828;
	public static final int home_account_user_delete_text_title = 2131689829;
	public static final int home_account_user_dialog_button_cancel = 2131689830;
	public static final int home_account_user_dialog_button_confirm = 2131689831;
	public static final int home_account_user_dialog_title = 2131689832;
	public static final int home_account_user_info_about_software = 2131689833;
	public static final int home_account_user_info_center = 2131689834;
	public static final int home_account_user_info_delete_account = 2131689835;
	public static final int home_account_user_info_empty = 2131689836;
	public static final int home_account_user_info_feedback = 2131689837;
	public static final int home_account_user_info_header_info = 2131689838;
	public static final int home_account_user_info_logout = 2131689839;
	public static final int home_account_user_info_nick_name = 2131689840;
	public static final int home_account_user_info_other_sign = 2131689841;
	public static final int home_account_user_info_personal_information = 2131689842;
	public static final int home_account_user_info_setting = 2131689843;
	public static final int home_account_user_info_user_id = 2131689844;
	public static final int home_account_user_info_using_help = 2131689845;
	public static final int home_account_user_info_wps_account = 2131689846;
	public static final int home_account_user_logout_success = 2131689847;
	public static final int home_account_user_password_empty = 2131689848;
	public static final int home_account_user_sign_status = 2131689849;
	public static final int home_all_documents = 2131689850;
	public static final int home_delete_file_reading_record = 2131689851;
	public static final int home_delete_reading_record = 2131689852;
	public static final int home_delete_reading_record_and_file = 2131689853;
	public static final int home_external_sdcard_remove_read_tip = 2131689854;
	public static final int home_feedback_crashing = 2131689855;
	public static final int home_feedback_dialog_context_message = 2131689856;
	public static final int home_feedback_dialog_un_find_mail_message = 2131689857;
	public static final int home_feedback_email_address = 2131689858;
	public static final int home_feedback_function_suggest = 2131689859;
	public static final int home_feedback_input_your_problem = 2131689860;
	public static final int home_feedback_problem = 2131689861;
	public static final int home_feedback_problem_not_null = 2131689862;
	public static final int home_feedback_problem_not_type = 2131689863;
	/**
	 * The feedback group shows again that prefix order decides value. home_feedback_problem
	 * (2131689861) precedes problem_not_null, problem_not_type and problem_text_count (2131689862
	 * to 2131689864) because it is a prefix of each. Those three follow each other alphabetically
	 * by their fourth word: null, type, text is not the order. The actual order is not_null,
	 * not_type, then text_count, because n sorts before t.
	 */
	public static final int home_feedback_problem_text_count = 2131689864;
	public static final int home_feedback_question_recommendations = 2131689865;
	public static final int home_feedback_question_type = 2131689866;
	public static final int home_feedback_question_type_other = 2131689867;
	public static final int home_feedback_select_email_app = 2131689868;
	public static final int home_feedback_success = 2131689869;
	public static final int home_file_delete = 2131689870;
	public static final int home_file_filter_no_data = 2131689871;
	public static final int home_file_filter_search_all_pdf = 2131689872;
	public static final int home_file_look_title = 2131689873;
	public static final int home_file_radar_file_early = 2131689874;
	public static final int home_file_radar_file_seven_days = 2131689875;
	public static final int home_file_radar_file_yesterday = 2131689876;
	public static final int home_file_radar_float_tips_text = 2131689877;
	public static final int home_file_radar_from = 2131689878;
	public static final int home_guide_button = 2131689879;
	public static final int home_guide_text1 = 2131689880;
	public static final int home_guide_text2 = 2131689881;
	public static final int home_guide_text3 = 2131689882;
	public static final int home_mobile_directory_title = 2131689883;
	public static final int home_mobile_external_access_back_press = 2131689884;
	public static final int home_mobile_external_access_cancel = 2131689885;
	public static final int home_mobile_external_access_confirm = 2131689886;
	public static final int home_mobile_external_access_help = 2131689887;
	public static final int home_mobile_external_access_help_link = 2131689888;
	public static final int home_mobile_external_access_retry_confirm = 2131689889;
	public static final int home_mobile_external_access_retry_tip_content = 2131689890;
	public static final int home_mobile_external_access_retry_tip_title = 2131689891;
	public static final int home_mobile_external_access_tip = 2131689892;
	public static final int home_mobile_external_backup_cancel = 2131689893;
	public static final int home_mobile_external_backup_confirm = 2131689894;
	public static final int home_mobile_external_backup_mem_tip_content = 2131689895;
	public static final int home_mobile_external_backup_open = 2131689896;
	public static final int home_mobile_external_backup_override_content = 2131689897;
	public static final int home_mobile_external_backup_progress_format = 2131689898;
	public static final int home_mobile_external_backup_tip_title = 2131689899;
	public static final int home_mobile_external_backup_title = 2131689900;
	public static final int home_pdf_label = 2131689901;
	public static final int home_pdf_label_add = 2131689902;
	public static final int home_pdf_label_add_empty_tips = 2131689903;
	public static final int home_pdf_label_add_fail = 2131689904;
	public static final int home_pdf_label_add_input_hint = 2131689905;
	public static final int home_pdf_label_already_exist = 2131689906;
	public static final int home_pdf_label_choose = 2131689907;
	public static final int home_pdf_label_clear_all = 2131689908;
	/**
	 * The four numbered defaults hold 2131689909 to 2131689912, and here the digit order matches
	 * the numeric order because each suffix is a single digit. So default_n equals 2131689908 + n
	 * for n from 1 to 4. The formula would stop working if a two-digit suffix were added, as the
	 * month constants later in the class show.
	 */
	public static final int home_pdf_label_default_1 = 2131689909;
	public static final int home_pdf_label_default_2 = 2131689910;
	public static final int home_pdf_label_default_3 = 2131689911;
	public static final int home_pdf_label_default_4 = 2131689912;
	public static final int home_pdf_label_delete_message = 2131689913;
	public static final int home_pdf_label_file_fail = 2131689914;
	public static final int home_pdf_label_filter = 2131689915;
	public static final int home_pdf_label_filter_clear_all = 2131689916;
	public static final int home_pdf_label_filter_sub_title = 2131689917;
	public static final int home_pdf_label_main_empty = 2131689918;
	public static final int home_pdf_label_management = 2131689919;
	public static final int home_pdf_label_max_count = 2131689920;
	public static final int home_pdf_label_modify_empty = 2131689921;
	public static final int home_pdf_label_name = 2131689922;
	public static final int home_pdf_label_new = 2131689923;
	public static final int home_pdf_label_new_empty = 2131689924;
	public static final int home_pdf_label_prompt = 2131689925;
	public static final int home_pdf_label_prompt_message = 2131689926;
	public static final int home_pdf_label_result_empty = 2131689927;
	public static final int home_pdf_label_save = 2131689928;
	public static final int home_pdf_label_save_prompt = 2131689929;
	public static final int home_pdf_label_unclassified = 2131689930;
	public static final int home_radar_file_item_name = 2131689931;
	public static final int home_radar_folder_empty = 2131689932;
	public static final int home_radar_folder_header = 2131689933;
	public static final int home_radar_folder_header_more_expand = 2131689934;
	/**
	 * Names that run straight into the next prefix still sort by character.
	 * home_read_later_remind_today (2131689935) precedes home_recent (2131689936) because a (0x61)
	 * sorts before c (0x63) at the sixth character. home_sdcard follows at 2131689937. None of the
	 * three share a group in value beyond being adjacent integers.
	 */
	public static final int home_read_later_remind_today = 2131689935;
	public static final int home_recent = 2131689936;
	public static final int home_sdcard = 2131689937;
	public static final int home_setting_clean = 2131689938;
	public static final int home_setting_cleaned = 2131689939;
	public static final int home_setting_cloud_log_out_dialog_text = 2131689940;
	public static final int home_setting_cloud_sign_in = 2131689941;
	public static final int home_setting_cloud_sign_out = 2131689942;
	public static final int home_setting_delete_all_reading_record = 2131689943;
	public static final int home_setting_delete_reading_record = 2131689944;
	public static final int home_setting_delete_reading_record_text = 2131689945;
	public static final int home_setting_features_set = 2131689946;
	public static final int home_setting_function_introduce = 2131689947;
	public static final int home_setting_google_drive_sign_fail = 2131689948;
	public static final int home_setting_label_sub_title = 2131689949;
	public static final int home_setting_label_title = 2131689950;
	public static final int home_setting_oauth_cloud_drive = 2131689951;
	public static final int home_setting_screen_on_tip = 2131689952;
	public static final int home_setting_screen_on_title = 2131689953;
	public static final int home_setting_title = 2131689954;
	public static final int home_setting_volume_tip = 2131689955;
	public static final int home_setting_volume_title = 2131689956;
	public static final int home_setting_wps_cloud_auto_update = 2131689957;
	public static final int home_setting_wps_cloud_space = 2131689958;
	public static final int home_setting_wps_cloud_space_none = 2131689959;
	public static final int home_setting_wps_cloud_space_size = 2131689960;
	public static final int home_setting_wps_cloud_wifi_auto_update = 2131689961;
	public static final int home_splash_content = 2131689962;
	public static final int home_splash_title = 2131689963;
	public static final int home_upload_cloud_cover_file = 2131689964;
	public static final int home_upload_cloud_cover_file_dialog = 2131689965;
	public static final int home_upload_document_to_cloud = 2131689966;
	public static final int home_upload_file_name_same_content = 2131689967;
	/**
	 * This field, 2131689968, sits between the upload_ and user_ groups because, after u, s sorts
	 * before p only when compared against later letters: upload starts with up, usb with us, and
	 * user with use. Since p precedes s, all upload names come first. Then usb comes before user
	 * because b precedes e at the third character.
	 */
	public static final int home_usb = 2131689968;
	public static final int home_user_comment_guide_content = 2131689969;
	public static final int home_user_comment_guide_next_button = 2131689970;
	public static final int home_user_comment_guide_rating_button = 2131689971;
	public static final int home_user_comment_guide_title = 2131689972;
	public static final int home_user_comment_guide_vomit_button = 2131689973;
	public static final int home_version_update_feature_title = 2131689974;
	public static final int home_version_update_go_to_google_play = 2131689975;
	public static final int home_version_update_new_text = 2131689976;
	public static final int home_version_update_no_yet = 2131689977;
	public static final int home_version_update_wifi_content = 2131689978;
	public static final int home_wps_cloud_cancel = 2131689979;
	public static final int home_wps_cloud_check_update = 2131689980;
	public static final int home_wps_cloud_check_update_completed = 2131689981;
	public static final int home_wps_cloud_download_cancelled = 2131689982;
	public static final int home_wps_cloud_loading = 2131689983;
	public static final int home_wps_cloud_update = 2131689984;
	public static final int http_auth_dialog_cancel = 2131689985;
	public static final int http_auth_dialog_login = 2131689986;
	public static final int http_auth_dialog_password = 2131689987;
	public static final int http_auth_dialog_title = 2131689988;
	public static final int http_auth_dialog_username = 2131689989;
	public static final int main_document = 2131689990;
	public static final int main_home = 2131689991;
	public static final int main_me = 2131689992;
	public static final int main_tool = 2131689993;
	/**
	 * This two-letter name holds 2131689994 and sorts before the next field because its second
	 * letter k comes before n. Short names receive no special range. They take their place in the
	 * same single sequence as every long name, so their values cannot be told apart from
	 * neighbouring constants by size.
	 */
	public static final int ok = 2131689994;
	public static final int one_drive_client_id = 2131689995;
	public static final int password_toggle_content_description = 2131689996;
	public static final int path_password_eye = 2131689997;
	public static final int path_password_eye_mask_strike_through = 2131689998;
	public static final int path_password_eye_mask_visible = 2131689999;
	/**
	 * The sequence passes from 2131689999 on the field above to 2131690000 here without a break.
	 * The change in leading digits is only the point where the counting reaches that number and
	 * does not mark a new group. The path_password entries span 2131689997 to 2131690000, four
	 * consecutive values.
	 */
	public static final int path_password_strike_through = 2131690000;
	public static final int pdf_annotation_color = 2131690001;
	public static final int pdf_annotation_delete = 2131690002;
	public static final int pdf_annotation_delete_tip = 2131690003;
	public static final int pdf_annotation_detail = 2131690004;
	public static final int pdf_annotation_edit = 2131690005;
	public static final int pdf_annotation_enter_multi_points_tips = 2131690006;
	public static final int pdf_annotation_erase = 2131690007;
	public static final int pdf_annotation_finish = 2131690008;
	public static final int pdf_annotation_font_decrease = 2131690009;
	public static final int pdf_annotation_font_increase = 2131690010;
	public static final int pdf_annotation_highlight = 2131690011;
	public static final int pdf_annotation_info_edit_clear = 2131690012;
	public static final int pdf_annotation_info_edit_save = 2131690013;
	public static final int pdf_annotation_ink = 2131690014;
	public static final int pdf_annotation_insert = 2131690015;
	public static final int pdf_annotation_label = 2131690016;
	public static final int pdf_annotation_list = 2131690017;
	/**
	 * Within the annotation list entries, bare list (2131690017) comes first, then
	 * list_empty_tips, list_page_number, list_show_all and list_show_reply (2131690018 to
	 * 2131690021). show_all precedes show_reply because a sorts before r. The whole pdf_annotation
	 * family runs 2131690001 to 2131690029, twenty-nine constants.
	 */
	public static final int pdf_annotation_list_empty_tips = 2131690018;
	public static final int pdf_annotation_list_page_number = 2131690019;
	public static final int pdf_annotation_list_show_all = 2131690020;
	public static final int pdf_annotation_list_show_reply = 2131690021;
	public static final int pdf_annotation_popup_text = 2131690022;
	public static final int pdf_annotation_quite_tip = 2131690023;
	public static final int pdf_annotation_reflow_disable_tip = 2131690024;
	public static final int pdf_annotation_reply = 2131690025;
	public static final int pdf_annotation_strikeout = 2131690026;
	public static final int pdf_annotation_stroke_width = 2131690027;
	public static final int pdf_annotation_typewriter = 2131690028;
	public static final int pdf_annotation_underline = 2131690029;
	public static final int pdf_bookmark_add = 2131690030;
	public static final int pdf_bookmark_add_default = 2131690031;
	public static final int pdf_bookmark_add_empty = 2131690032;
	public static final int pdf_bookmark_add_success = 2131690033;
	public static final int pdf_bookmark_del_failed = 2131690034;
	public static final int pdf_bookmark_del_success = 2131690035;
	public static final int pdf_bookmark_empty = 2131690036;
	public static final int pdf_bookmark_rename_failed = 2131690037;
	public static final int pdf_bottom_reflow = 2131690038;
	/**
	 * The page bounds are ordered by name, so max (2131690039) comes before min (2131690040)
	 * because a sorts before i. Code that needs the lower bound must name min explicitly. Taking
	 * whichever of the two constants is smaller would select max.
	 */
	public static final int pdf_choose_page_max = 2131690039;
	public static final int pdf_choose_page_min = 2131690040;
	public static final int pdf_choose_page_title = 2131690041;
	public static final int pdf_compress_begin = 2131690042;
	public static final int pdf_compress_clear_compression = 2131690043;
	public static final int pdf_compress_clear_compression_detail = 2131690044;
	public static final int pdf_compress_estimate_finish = 2131690045;
	public static final int pdf_compress_estimated = 2131690046;
	public static final int pdf_compress_estimating = 2131690047;
	public static final int pdf_compress_fail = 2131690048;
	public static final int pdf_compress_finish_text = 2131690049;
	public static final int pdf_compress_open = 2131690050;
	public static final int pdf_compress_reduce_compression = 2131690051;
	public static final int pdf_compress_reduce_compression_detail = 2131690052;
	public static final int pdf_compress_standard_compression = 2131690053;
	public static final int pdf_compress_standard_compression_detail = 2131690054;
	public static final int pdf_compress_title = 2131690055;
	public static final int pdf_compressed_open_file_text = 2131690056;
	public static final int pdf_compressing = 2131690057;
	public static final int pdf_convert_pic_bottom_card = 2131690058;
	public static final int pdf_convert_pic_bottom_card_code = 2131690059;
	public static final int pdf_convert_pic_bottom_card_word = 2131690060;
	public static final int pdf_convert_pic_bottom_card_word_1st = 2131690061;
	public static final int pdf_convert_pic_bottom_card_word_2nd = 2131690062;
	public static final int pdf_convert_pic_long_pic = 2131690063;
	public static final int pdf_convert_pic_model = 2131690064;
	public static final int pdf_convert_pic_model_default_pic_text = 2131690065;
	public static final int pdf_convert_pic_page_index = 2131690066;
	public static final int pdf_convert_pic_page_select = 2131690067;
	public static final int pdf_convert_pic_preview = 2131690068;
	public static final int pdf_convert_pic_produce_long_pic = 2131690069;
	public static final int pdf_convert_pic_produce_page_pics = 2131690070;
	public static final int pdf_convert_pic_re_select_toast = 2131690071;
	public static final int pdf_convert_pic_select_all = 2131690072;
	public static final int pdf_convert_pic_select_page = 2131690073;
	public static final int pdf_convert_pic_share = 2131690074;
	/**
	 * The crypt dialog entries edit, open and title hold 2131690075 to 2131690077. The float
	 * entries bt and content follow at 2131690078 and 2131690079, then pwd_error at 2131690080.
	 * dialog, float and pwd are ordered d, f, p, which is why the dialog entries come first
	 * regardless of when each appears on screen.
	 */
	public static final int pdf_crypt_dialog_edit = 2131690075;
	public static final int pdf_crypt_dialog_open = 2131690076;
	public static final int pdf_crypt_dialog_title = 2131690077;
	public static final int pdf_crypt_float_bt = 2131690078;
	public static final int pdf_crypt_float_content = 2131690079;
	public static final int pdf_crypt_pwd_error = 2131690080;
	public static final int pdf_doc_info_author = 2131690081;
	public static final int pdf_doc_info_dlg_title = 2131690082;
	public static final int pdf_doc_info_heading = 2131690083;
	public static final int pdf_doc_info_modify_time = 2131690084;
	public static final int pdf_doc_info_pagecount = 2131690085;
	public static final int pdf_doc_info_pages = 2131690086;
	public static final int pdf_doc_info_path = 2131690087;
	public static final int pdf_doc_info_size = 2131690088;
	public static final int pdf_encrypt_pdf_button_modify = 2131690089;
	public static final int pdf_encrypt_pdf_change_password_permission = 2131690090;
	public static final int pdf_encrypt_pdf_confirm_button = 2131690091;
	public static final int pdf_encrypt_pdf_confirm_password = 2131690092;
	public static final int pdf_encrypt_pdf_edit_protection = 2131690093;
	public static final int pdf_encrypt_pdf_enter_edit_password = 2131690094;
	public static final int pdf_encrypt_pdf_enter_reading_password = 2131690095;
	public static final int pdf_encrypt_pdf_password_condition = 2131690096;
	public static final int pdf_encrypt_pdf_password_modify = 2131690097;
	public static final int pdf_encrypt_pdf_password_not_same = 2131690098;
	public static final int pdf_encrypt_pdf_password_protection = 2131690099;
	public static final int pdf_encrypt_pdf_reading_and_edit_permission_off = 2131690100;
	public static final int pdf_encrypt_pdf_reading_and_edit_permission_on = 2131690101;
	public static final int pdf_encrypt_pdf_reading_edit_password_same = 2131690102;
	public static final int pdf_encrypt_pdf_reading_protection = 2131690103;
	public static final int pdf_encrypt_pdf_show_password = 2131690104;
	public static final int pdf_encrypt_pdf_title = 2131690105;
	/**
	 * The gesture entries under this prefix run 2131690106 to 2131690115 in the order arrow,
	 * bookmark, circle, enter_tips, exit_tips, first_tips, first_tips_2, invalid, line, rect.
	 * first_tips_2 directly follows first_tips because it only adds a suffix, so first_tips holds
	 * 2131690111 and first_tips_2 holds 2131690112.
	 */
	public static final int pdf_gesture_arrow = 2131690106;
	public static final int pdf_gesture_bookmark = 2131690107;
	public static final int pdf_gesture_circle = 2131690108;
	public static final int pdf_gesture_enter_tips = 2131690109;
	public static final int pdf_gesture_exit_tips = 2131690110;
	public static final int pdf_gesture_first_tips = 2131690111;
	public static final int pdf_gesture_first_tips_2 = 2131690112;
	public static final int pdf_gesture_invalid = 2131690113;
	public static final int pdf_gesture_line = 2131690114;
	public static final int pdf_gesture_rect = 2131690115;
	public static final int pdf_hyperlink_link_to = 2131690116;
	public static final int pdf_menu_img_load_fail = 2131690117;
	public static final int pdf_menu_img_preview = 2131690118;
	public static final int pdf_menu_img_save_fail = 2131690119;
	public static final int pdf_menu_img_save_success = 2131690120;
	public static final int pdf_outline_empty = 2131690121;
	public static final int pdf_outline_invalid_line = 2131690122;
	public static final int pdf_picture_all_picture_font_regular = 2131690123;
	public static final int pdf_picture_all_picture_limit_toast_text = 2131690124;
	public static final int pdf_picture_all_picture_title_text = 2131690125;
	public static final int pdf_picture_allpicture_dialog_message = 2131690126;
	public static final int pdf_picture_back_dialog_message_cancel = 2131690127;
	public static final int pdf_picture_camera_dialog_message = 2131690128;
	public static final int pdf_picture_camera_text = 2131690129;
	public static final int pdf_picture_confirm_text = 2131690130;
	public static final int pdf_picture_create_pdf_dialog_edit_hint = 2131690131;
	public static final int pdf_picture_create_pdf_dialog_message = 2131690132;
	public static final int pdf_picture_create_pdf_dialog_title = 2131690133;
	public static final int pdf_picture_empty_text = 2131690134;
	public static final int pdf_picture_exit_message = 2131690135;
	public static final int pdf_picture_exit_title = 2131690136;
	public static final int pdf_picture_gallery_text = 2131690137;
	public static final int pdf_picture_permission_gallery = 2131690138;
	public static final int pdf_picture_permission_scan = 2131690139;
	public static final int pdf_picture_preview_dialog_message = 2131690140;
	public static final int pdf_picture_save_dialog_message = 2131690141;
	public static final int pdf_picture_save_picture_add_text = 2131690142;
	public static final int pdf_picture_save_picture_top_text = 2131690143;
	public static final int pdf_picture_save_text = 2131690144;
	public static final int pdf_prompt_error_title = 2131690145;
	public static final int pdf_prompt_format_error = 2131690146;
	public static final int pdf_prompt_no_space_error = 2131690147;
	public static final int pdf_prompt_open_file_noexists = 2131690148;
	public static final int pdf_prompt_password_error = 2131690149;
	public static final int pdf_save_as = 2131690150;
	public static final int pdf_save_as_cloud_file = 2131690151;
	public static final int pdf_save_as_cloud_file_add = 2131690152;
	public static final int pdf_save_as_confirm_tip = 2131690153;
	public static final int pdf_save_as_filename = 2131690154;
	public static final int pdf_save_as_local_file = 2131690155;
	public static final int pdf_save_as_local_file_external = 2131690156;
	public static final int pdf_save_as_local_file_mobile = 2131690157;
	public static final int pdf_save_as_net_poor = 2131690158;
	public static final int pdf_save_as_net_restore = 2131690159;
	public static final int pdf_save_as_new_folder = 2131690160;
	public static final int pdf_save_as_new_folder_tip = 2131690161;
	public static final int pdf_save_as_ok = 2131690162;
	public static final int pdf_save_as_override_path_tip = 2131690163;
	public static final int pdf_save_as_path_tip = 2131690164;
	public static final int pdf_save_as_save = 2131690165;
	public static final int pdf_save_as_save_change_path = 2131690166;
	public static final int pdf_save_as_save_type = 2131690167;
	public static final int pdf_save_as_saving = 2131690168;
	public static final int pdf_save_as_timeout = 2131690169;
	public static final int pdf_save_as_tip = 2131690170;
	public static final int pdf_save_as_type_immutable = 2131690171;
	public static final int pdf_save_as_type_mutable = 2131690172;
	public static final int pdf_save_as_wps_cloud_drop = 2131690173;
	public static final int pdf_save_as_wps_cloud_file = 2131690174;
	public static final int pdf_save_as_wps_cloud_file_login = 2131690175;
	public static final int pdf_save_as_wps_cloud_google = 2131690176;
	public static final int pdf_save_as_wps_cloud_grant = 2131690177;
	public static final int pdf_save_as_wps_cloud_one = 2131690178;
	public static final int pdf_setting_page_mode_continue = 2131690179;
	public static final int pdf_setting_page_mode_single = 2131690180;
	public static final int pdf_setting_page_screen_auto = 2131690181;
	public static final int pdf_setting_page_screen_lock = 2131690182;
	public static final int pdf_shell_long_pic_limited = 2131690183;
	public static final int pdf_text_share_app_description = 2131690184;
	public static final int pdf_text_share_app_name = 2131690185;
	public static final int pdf_text_share_generate_fail = 2131690186;
	/**
	 * Month constants are sorted as text, not as numbers: month_1 = 2131690187, month_10 =
	 * 2131690188, month_11 = 2131690189, month_12 = 2131690190, then month_2 = 2131690191 up to
	 * month_9 = 2131690198. Mapping a month number n to its constant therefore needs two formulas.
	 * For n = 1, the value is 2131690187. For n from 10 to 12, it is 2131690178 + n. For n from 2
	 * to 9, it is 2131690189 + n. Adding one per month from month_1 gives wrong results from
	 * February on.
	 */
	public static final int pdf_text_share_month_1 = 2131690187;
	public static final int pdf_text_share_month_10 = 2131690188;
	public static final int pdf_text_share_month_11 = 2131690189;
	public static final int pdf_text_share_month_12 = 2131690190;
	public static final int pdf_text_share_month_2 = 2131690191;
	public static final int pdf_text_share_month_3 = 2131690192;
	public static final int pdf_text_share_month_4 = 2131690193;
	public static final int pdf_text_share_month_5 = 2131690194;
	public static final int pdf_text_share_month_6 = 2131690195;
	public static final int pdf_text_share_month_7 = 2131690196;
	public static final int pdf_text_share_month_8 = 2131690197;
	public static final int pdf_text_share_month_9 = 2131690198;
	public static final int pdf_title_bar_print = 2131690199;
	public static final int pdf_title_bar_print_permission_toast = 2131690200;
	public static final int pdf_title_bar_thumbnail = 2131690201;
	public static final int pdf_transpose_graph_share_text = 2131690202;
	public static final int pdf_version_title_name = 2131690203;
	/**
	 * The wifi group is the largest single prefix near the end of the class. It runs from
	 * 2131690204 here to the write_setting_request entry at 2131690248, which is 45 consecutive
	 * constants. Within it, the receive_ entries (2131690215 to 2131690225) precede receiving
	 * (2131690226) because underscore sorts before i.
	 */
	public static final int pdf_wifi_ap_qr_invalid = 2131690204;
	public static final int pdf_wifi_ap_refresh = 2131690205;
	public static final int pdf_wifi_app_qr_code_tips = 2131690206;
	public static final int pdf_wifi_connect_error = 2131690207;
	public static final int pdf_wifi_connect_failed_tips = 2131690208;
	public static final int pdf_wifi_denied_rationale_request = 2131690209;
	public static final int pdf_wifi_no_install_tips = 2131690210;
	public static final int pdf_wifi_open_gps_tips = 2131690211;
	public static final int pdf_wifi_pwd_format = 2131690212;
	public static final int pdf_wifi_qr_code_error_tips = 2131690213;
	public static final int pdf_wifi_rationale_request = 2131690214;
	public static final int pdf_wifi_receive_bar_result_tip = 2131690215;
	public static final int pdf_wifi_receive_bar_success_tip = 2131690216;
	public static final int pdf_wifi_receive_bar_tip = 2131690217;
	public static final int pdf_wifi_receive_btn_reconnect = 2131690218;
	public static final int pdf_wifi_receive_btn_send = 2131690219;
	public static final int pdf_wifi_receive_connecting = 2131690220;
	public static final int pdf_wifi_receive_failed_tip = 2131690221;
	public static final int pdf_wifi_receive_open_file = 2131690222;
	public static final int pdf_wifi_receive_pdf = 2131690223;
	public static final int pdf_wifi_receive_pdf_detail = 2131690224;
	public static final int pdf_wifi_receive_success = 2131690225;
	public static final int pdf_wifi_receiving = 2131690226;
	public static final int pdf_wifi_reconnect = 2131690227;
	public static final int pdf_wifi_save_network_traffic = 2131690228;
	public static final int pdf_wifi_scan_tip1 = 2131690229;
	public static final int pdf_wifi_scan_tip2 = 2131690230;
	public static final int pdf_wifi_scan_tips = 2131690231;
	public static final int pdf_wifi_send_bar_result_tip = 2131690232;
	public static final int pdf_wifi_send_bar_see = 2131690233;
	public static final int pdf_wifi_send_bar_sending = 2131690234;
	public static final int pdf_wifi_send_bar_success_tip = 2131690235;
	public static final int pdf_wifi_send_btn_again = 2131690236;
	public static final int pdf_wifi_send_btn_forward = 2131690237;
	public static final int pdf_wifi_send_btn_resend = 2131690238;
	public static final int pdf_wifi_send_count = 2131690239;
	public static final int pdf_wifi_send_failed_tip = 2131690240;
	public static final int pdf_wifi_send_pdf = 2131690241;
	public static final int pdf_wifi_send_pdf_detail = 2131690242;
	public static final int pdf_wifi_send_success = 2131690243;
	public static final int pdf_wifi_sending = 2131690244;
	public static final int pdf_wifi_share_title = 2131690245;
	public static final int pdf_wifi_ssid_format = 2131690246;
	public static final int pdf_wifi_transfer_cancel_confirm = 2131690247;
	public static final int pdf_wifi_write_setting_request = 2131690248;
	public static final int permission_rationale_ask = 2131690249;
	public static final int permission_rationale_ask_again = 2131690250;
	public static final int permission_rationale_rw_storage = 2131690251;
	public static final int permission_rationale_setting = 2131690252;
	/**
	 * This field ends the long fourth run at 2131690253. It holds the highest value in the
	 * permission group, whose five constants span 2131690249 to 2131690253. permission_title comes
	 * last because t sorts after r, the first letter of rationale shared by the other four.
	 */
	public static final int permission_title = 2131690253;
	/**
	 * Fourth break: 2131690254 is held by no field, so the value jumps from 2131690253 to
	 * 2131690255 here. The run that starts with this field continues unbroken through 2131690326.
	 * That is 72 fields, all beginning with public_.
	 */
	public static final int public_about = 2131690255;
	public static final int public_account_sign = 2131690256;
	public static final int public_auth_upload_wps_cloud_file = 2131690257;
	public static final int public_auth_upload_wps_cloud_file_cancel = 2131690258;
	public static final int public_auth_upload_wps_cloud_file_fail = 2131690259;
	public static final int public_auth_upload_wps_cloud_file_success = 2131690260;
	public static final int public_auth_upload_wps_cloud_file_zero = 2131690261;
	public static final int public_back = 2131690262;
	public static final int public_camera_permission_rationale_request = 2131690263;
	public static final int public_cancel = 2131690264;
	public static final int public_close = 2131690265;
	public static final int public_copy = 2131690266;
	public static final int public_crash_message_format = 2131690267;
	public static final int public_delete = 2131690268;
	public static final int public_delete_if = 2131690269;
	public static final int public_dialog_view_camera = 2131690270;
	public static final int public_dialog_view_icon = 2131690271;
	public static final int public_dialog_view_title = 2131690272;
	public static final int public_documents_drop_box_title = 2131690273;
	public static final int public_documents_google_drive_title = 2131690274;
	public static final int public_documents_one_drive_title = 2131690275;
	public static final int public_download_fail = 2131690276;
	public static final int public_edit = 2131690277;
	public static final int public_error_service = 2131690278;
	public static final int public_error_title = 2131690279;
	/**
	 * The date entries alternate singular and plural because each singular name is a prefix of its
	 * plural: day 2131690280, days 2131690281, hour 2131690282, hours 2131690283, minute
	 * 2131690284, minutes 2131690285, month 2131690286, months 2131690287. For each unit, the
	 * plural is the singular's value plus one, a pattern that holds only while no other name sorts
	 * between them.
	 */
	public static final int public_file_date_day = 2131690280;
	public static final int public_file_date_days = 2131690281;
	public static final int public_file_date_hour = 2131690282;
	public static final int public_file_date_hours = 2131690283;
	public static final int public_file_date_minute = 2131690284;
	public static final int public_file_date_minutes = 2131690285;
	public static final int public_file_date_month = 2131690286;
	public static final int public_file_date_months = 2131690287;
	public static final int public_file_exist = 2131690288;
	public static final int public_input_file = 2131690289;
	public static final int public_loading = 2131690290;
	public static final int public_more = 2131690291;
	public static final int public_nothing = 2131690292;
	public static final int public_ok = 2131690293;
	public static final int public_pdf_no_space_error = 2131690294;
	public static final int public_pdf_save_as_local_file_default = 2131690295;
	public static final int public_pdf_save_as_save_path = 2131690296;
	public static final int public_pdf_tool_converter = 2131690297;
	public static final int public_pdf_tool_editor = 2131690298;
	public static final int public_pdf_tool_fill_sign = 2131690299;
	public static final int public_progress_format = 2131690300;
	public static final int public_recommend_friend = 2131690301;
	public static final int public_recommend_friend_subject = 2131690302;
	public static final int public_recommend_friend_success = 2131690303;
	public static final int public_rename = 2131690304;
	public static final int public_save = 2131690305;
	public static final int public_save_as = 2131690306;
	public static final int public_search = 2131690307;
	/**
	 * The search entries bof, empty_tips, eof and not_found hold 2131690308 to 2131690311,
	 * alphabetical order. The bare public_search name sits just before them at 2131690307, and
	 * search_title after them at 2131690312. Numeric nearness of two search constants says nothing
	 * about how related they are.
	 */
	public static final int public_search_bof = 2131690308;
	public static final int public_search_empty_tips = 2131690309;
	public static final int public_search_eof = 2131690310;
	public static final int public_search_not_found = 2131690311;
	public static final int public_search_title = 2131690312;
	public static final int public_select_all = 2131690313;
	public static final int public_send = 2131690314;
	public static final int public_setting_wps_cloud_introduction = 2131690315;
	public static final int public_settings = 2131690316;
	public static final int public_share = 2131690317;
	public static final int public_special_characters_not_allowed = 2131690318;
	public static final int public_title_bar_long_pic = 2131690319;
	public static final int public_tool_new = 2131690320;
	public static final int public_upload_file_notify_title_uploading = 2131690321;
	public static final int public_upload_no_net = 2131690322;
	public static final int public_user_info = 2131690323;
	public static final int public_wifi_share_btn_send = 2131690324;
	public static final int public_wifi_share_file = 2131690325;
	public static final int public_wps_cloud_title = 2131690326;
	/**
	 * Fifth break: the field above holds 2131690326 and this one holds 2131690329, so 2131690327
	 * and 2131690328 belong to no field. The run beginning here covers 2131690329 to 2131690371,
	 * 43 fields. It ends at the last tool_document entry.
	 */
	public static final int rule_text = 2131690329;
	public static final int scan = 2131690330;
	public static final int scanning = 2131690331;
	public static final int search_menu_title = 2131690332;
	public static final int server_web_client_id = 2131690333;
	public static final int status_bar_notification_info_overflow = 2131690334;
	public static final int tool_document_activity_title = 2131690335;
	public static final int tool_document_cloud_search_all_pdf = 2131690336;
	public static final int tool_document_cloud_sign_title_1 = 2131690337;
	public static final int tool_document_cloud_sign_title_2 = 2131690338;
	public static final int tool_document_cloud_sign_title_3 = 2131690339;
	public static final int tool_document_cloud_title = 2131690340;
	public static final int tool_document_dialog_feature = 2131690341;
	/**
	 * The dialog content entries come in numbered pairs, content_1 then content_2, for each tool.
	 * The single extract entry has only content_1 at 2131690344. So the pairing is not uniform:
	 * merge holds 2131690345 and 2131690346, and a lookup that assumes two constants per tool
	 * would be off by one for every tool after extract.
	 */
	public static final int tool_document_dialog_pdf_adjustment_content_1 = 2131690342;
	public static final int tool_document_dialog_pdf_adjustment_content_2 = 2131690343;
	public static final int tool_document_dialog_pdf_extract_content_1 = 2131690344;
	public static final int tool_document_dialog_pdf_merge_content_1 = 2131690345;
	public static final int tool_document_dialog_pdf_merge_content_2 = 2131690346;
	public static final int tool_document_dialog_pdf_to_doc_content_1 = 2131690347;
	public static final int tool_document_dialog_pdf_to_doc_content_2 = 2131690348;
	public static final int tool_document_dialog_pdf_to_excel_content_1 = 2131690349;
	public static final int tool_document_dialog_pdf_to_excel_content_2 = 2131690350;
	public static final int tool_document_dialog_pdf_to_ppt_content_1 = 2131690351;
	public static final int tool_document_dialog_pdf_to_ppt_content_2 = 2131690352;
	public static final int tool_document_item_title_coming_soon = 2131690353;
	public static final int tool_document_item_title_conversion_name = 2131690354;
	public static final int tool_document_item_title_document_processing_name = 2131690355;
	public static final int tool_document_item_title_photomizer_name = 2131690356;
	public static final int tool_document_local_title = 2131690357;
	public static final int tool_document_pdf_conversion_doc = 2131690358;
	public static final int tool_document_pdf_conversion_excel = 2131690359;
	public static final int tool_document_pdf_conversion_image = 2131690360;
	public static final int tool_document_pdf_conversion_ppt = 2131690361;
	public static final int tool_document_photomizer_scan_camera = 2131690362;
	public static final int tool_document_photomizer_scan_image_conversion_pdf = 2131690363;
	public static final int tool_document_processing_compression = 2131690364;
	public static final int tool_document_processing_extract = 2131690365;
	public static final int tool_document_processing_free_flow = 2131690366;
	public static final int tool_document_processing_merge = 2131690367;
	public static final int tool_document_processing_page_adjustment = 2131690368;
	public static final int tool_document_recent_title = 2131690369;
	public static final int tool_document_scan_camera = 2131690370;
	public static final int tool_document_scan_gallery = 2131690371;
	/**
	 * Sixth and largest break: the value jumps from 2131690371 on the field above to 2131690383
	 * here. The eleven values 2131690372 through 2131690382 belong to no field. Together with the
	 * earlier breaks, that makes 1 + 1 + 6 + 1 + 2 + 11 = 22 skipped values between the first and
	 * last constants.
	 */
	public static final int user_rename_failed = 2131690383;
	/**
	 * This is the highest value in the class, 2131690384. The full range is 2131690384 −
	 * 2131689472 + 1 = 913 integers. 891 fields hold distinct values and 22 are skipped, which
	 * accounts for every integer in the range. Because all values are distinct compile-time
	 * constants, any selection of them can appear together as case labels in one switch without a
	 * duplicate-label error.
	 */
	public static final int wps_dw_android_app_key = 2131690384;

	/**
	 * Being private and empty, this constructor is the only one the class declares. That stops the
	 * compiler from adding a public default constructor, so no code outside the class can create
	 * an instance. Nothing inside the class calls it either.
	 */
	private R$string() {
	}
}
