/*
 * Holds a fixed table of named int identifiers in one final class that has no behavior of its own.
 * There are 770 public static final constants, and their values run without gaps from 0x7f090000
 * to 0x7f090301, one more for each name in turn. Names appear in order of character code, so each
 * value's place follows from its name's sort position and not from any meaning of the name.
 * Nothing here reads or changes state, so no call order applies. Every field is a compile-time
 * constant, so the Java compiler copies each value into any class that names it, and such classes
 * keep the copied number until they are compiled again.
 */
package com.tordania.pdfview;

/**
 * Declared final, so it cannot be subclassed. Every value is static and read through the class
 * name, so an instance of this class carries no data at all.
 */
public final class R$id
{

    /**
     * Names that begin with an uppercase letter sort ahead of every lowercase name because
     * ordering is by character code. That is why ALT opens the table at 0x7f090000 and SYM ends
     * this uppercase run at 0x7f090006.
     */
    public static final int ALT = 0x7f090000;
    public static final int CTRL = 0x7f090001;
    public static final int FUNCTION = 0x7f090002;
    /**
     * This mixed-case name sits between FUNCTION and META because uppercase 'L' sorts before 'M'.
     * Its value 0x7f090003 is FUNCTION (0x7f090002) plus one.
     */
    public static final int LinearLayout1 = 0x7f090003;
    public static final int META = 0x7f090004;
    public static final int SHIFT = 0x7f090005;
    public static final int SYM = 0x7f090006;
    /**
     * This is the first lowercase name. Its value 0x7f090007 is SYM (0x7f090006) plus one, so
     * numbering continues without a gap across the change of case.
     */
    public static final int about_version_code = 0x7f090007;
    public static final int account_login = 0x7f090008;
    public static final int account_user = 0x7f090009;
    /**
     * The action and action_bar names form one run from 0x7f09000a to 0x7f09001d. Bare action0
     * comes first because the digit '0' sorts before '_'. Plain actions comes last at 0x7f09001d
     * because 's' sorts after every underscore-led suffix.
     */
    public static final int action0 = 0x7f09000a;
    public static final int action_bar = 0x7f09000b;
    public static final int action_bar_activity_content = 0x7f09000c;
    public static final int action_bar_container = 0x7f09000d;
    public static final int action_bar_root = 0x7f09000e;
    public static final int action_bar_spinner = 0x7f09000f;
    public static final int action_bar_subtitle = 0x7f090010;
    public static final int action_bar_title = 0x7f090011;
    public static final int action_container = 0x7f090012;
    public static final int action_context_bar = 0x7f090013;
    public static final int action_divider = 0x7f090014;
    public static final int action_image = 0x7f090015;
    public static final int action_menu_divider = 0x7f090016;
    public static final int action_menu_presenter = 0x7f090017;
    public static final int action_mode_bar = 0x7f090018;
    public static final int action_mode_bar_stub = 0x7f090019;
    public static final int action_mode_close_button = 0x7f09001a;
    public static final int action_settings = 0x7f09001b;
    public static final int action_text = 0x7f09001c;
    public static final int actions = 0x7f09001d;
    public static final int activity_chooser_view_content = 0x7f09001e;
    /**
     * A single-word name gets a value the same way as the longer ones do: add is actions
     * (0x7f09001d) plus one.
     */
    public static final int add = 0x7f09001f;
    public static final int adjust_height = 0x7f090020;
    public static final int adjust_width = 0x7f090021;
    public static final int alertTitle = 0x7f090022;
    public static final int alert_input = 0x7f090023;
    public static final int all = 0x7f090024;
    /**
     * The three all_picure names are adjacent at 0x7f090025, 0x7f090026 and 0x7f090027.
     * bottom_bar_container sorts before recycler, and recycler before top_bar_container.
     */
    public static final int all_picure_bottom_bar_container = 0x7f090025;
    public static final int all_picure_recycler = 0x7f090026;
    public static final int all_picure_top_bar_container = 0x7f090027;
    public static final int always = 0x7f090028;
    public static final int annotation = 0x7f090029;
    /**
     * The two annotation_dialog names take 0x7f09002a and 0x7f09002b, directly after bare
     * annotation at 0x7f090029. A shorter name that is a prefix of a longer one always sorts
     * first.
     */
    public static final int annotation_dialog_content_bg = 0x7f09002a;
    public static final int annotation_dialog_title_bg = 0x7f09002b;
    public static final int arrow = 0x7f09002c;
    public static final int async = 0x7f09002d;
    public static final int atv_feature_content = 0x7f09002e;
    public static final int auto = 0x7f09002f;
    public static final int auto_focus = 0x7f090030;
    public static final int back = 0x7f090031;
    public static final int back_skip = 0x7f090032;
    public static final int backward = 0x7f090033;
    public static final int barrier = 0x7f090034;
    public static final int base_buttonbar_layout = 0x7f090035;
    public static final int base_buttonbar_scrollView = 0x7f090036;
    public static final int beginning = 0x7f090037;
    public static final int blackwhite = 0x7f090038;
    public static final int blocking = 0x7f090039;
    public static final int bookmark_bt = 0x7f09003a;
    public static final int bookmark_stub = 0x7f09003b;
    public static final int bottom = 0x7f09003c;
    /**
     * This mixed-case name sorts before every bottom_bar_ name because uppercase 'N' has a smaller
     * character code than '_'. It takes 0x7f09003d, and bottom_bar_cancle follows at 0x7f09003e.
     */
    public static final int bottomNavigationView = 0x7f09003d;
    /**
     * The eight bottom_bar_ names run from 0x7f09003e to 0x7f090045 in letter order of their last
     * word. For example, bottom_bar_crop (0x7f090041) comes before bottom_bar_delete (0x7f090042).
     */
    public static final int bottom_bar_cancle = 0x7f09003e;
    public static final int bottom_bar_confim = 0x7f09003f;
    public static final int bottom_bar_container = 0x7f090040;
    public static final int bottom_bar_crop = 0x7f090041;
    public static final int bottom_bar_delete = 0x7f090042;
    public static final int bottom_bar_done = 0x7f090043;
    public static final int bottom_bar_preview = 0x7f090044;
    public static final int bottom_bar_rotate = 0x7f090045;
    public static final int bottom_bg = 0x7f090046;
    public static final int bottom_layout = 0x7f090047;
    public static final int brownTheme = 0x7f090048;
    public static final int bt_annotation_info_save = 0x7f090049;
    public static final int bt_save = 0x7f09004a;
    public static final int btn_confirm = 0x7f09004b;
    public static final int btn_preview = 0x7f09004c;
    public static final int btn_share = 0x7f09004d;
    public static final int btnsbar = 0x7f09004e;
    public static final int buttonPanel = 0x7f09004f;
    /**
     * These four are ordered by the spelling of the number word, not by its meaning. button_four
     * is 0x7f090050, button_one is 0x7f090051, button_three is 0x7f090052 and button_two is
     * 0x7f090053. No arithmetic on these values recovers the number the word names.
     */
    public static final int button_four = 0x7f090050;
    public static final int button_one = 0x7f090051;
    public static final int button_three = 0x7f090052;
    public static final int button_two = 0x7f090053;
    /**
     * The thirteen camera names run from 0x7f090054 to 0x7f090060. The mixed-case cameraButton at
     * 0x7f090054 comes first because 'B' sorts before '_'.
     */
    public static final int cameraButton = 0x7f090054;
    public static final int camera_bottom_bar_container = 0x7f090055;
    public static final int camera_bottom_bar_done = 0x7f090056;
    public static final int camera_bottom_bar_scan_picture = 0x7f090057;
    public static final int camera_bottom_bar_take_picture = 0x7f090058;
    public static final int camera_bottom_bar_thumb_container = 0x7f090059;
    public static final int camera_bottom_bar_thumb_num = 0x7f09005a;
    /**
     * camera_mask_view is 0x7f09005b, directly after the last camera_bottom_bar_ entry at
     * 0x7f09005a. Each value still follows only from sort position.
     */
    public static final int camera_mask_view = 0x7f09005b;
    public static final int camera_scan = 0x7f09005c;
    public static final int camera_texture_view = 0x7f09005d;
    public static final int camera_top_bar_container = 0x7f09005e;
    public static final int camera_top_cancle = 0x7f09005f;
    public static final int camera_top_flash = 0x7f090060;
    /**
     * cancel (0x7f090061) sorts before cancel_action (0x7f090062) because the shorter name is a
     * prefix of the longer one.
     */
    public static final int cancel = 0x7f090061;
    public static final int cancel_action = 0x7f090062;
    public static final int capture_anim_view = 0x7f090063;
    public static final int catalog_stub = 0x7f090064;
    public static final int cb_edit = 0x7f090065;
    public static final int cb_favorite = 0x7f090066;
    public static final int cb_reading = 0x7f090067;
    public static final int center = 0x7f090068;
    public static final int center_horizontal = 0x7f090069;
    public static final int center_vertical = 0x7f09006a;
    public static final int chains = 0x7f09006b;
    /**
     * checkMark and check_mark are separate identifiers because Java names are case-sensitive, and
     * each has its own value. checkMark comes first at 0x7f09006c because 'M' sorts before '_'.
     * The check_mark_ color variants then run in letter order up to check_mark_red at 0x7f090072.
     */
    public static final int checkMark = 0x7f09006c;
    public static final int check_mark = 0x7f09006d;
    public static final int check_mark_blue = 0x7f09006e;
    public static final int check_mark_dark = 0x7f09006f;
    public static final int check_mark_green = 0x7f090070;
    public static final int check_mark_line = 0x7f090071;
    public static final int check_mark_red = 0x7f090072;
    public static final int check_updates = 0x7f090073;
    /**
     * checkbox (0x7f090074) sorts after check_updates (0x7f090073) because lowercase 'b' has a
     * larger character code than '_'.
     */
    public static final int checkbox = 0x7f090074;
    public static final int checked = 0x7f090075;
    public static final int chronometer = 0x7f090076;
    public static final int cl_title = 0x7f090077;
    public static final int clean_reading_record = 0x7f090078;
    public static final int clean_reading_record_layout = 0x7f090079;
    public static final int clear = 0x7f09007a;
    public static final int clear_account = 0x7f09007b;
    public static final int clear_password = 0x7f09007c;
    public static final int clip_horizontal = 0x7f09007d;
    public static final int clip_vertical = 0x7f09007e;
    public static final int close = 0x7f09007f;
    public static final int cloud_list = 0x7f090080;
    public static final int collapseActionView = 0x7f090081;
    public static final int color = 0x7f090082;
    /**
     * The five color_ names are single-digit suffixed and adjacent, from 0x7f090083 to 0x7f090087.
     * So color_0 plus n equals color_n for n from 0 through 4. Bare color sits just before them at
     * 0x7f090082.
     */
    public static final int color_0 = 0x7f090083;
    public static final int color_1 = 0x7f090084;
    public static final int color_2 = 0x7f090085;
    public static final int color_3 = 0x7f090086;
    public static final int color_4 = 0x7f090087;
    /**
     * These three share a long prefix and run from 0x7f090088 to 0x7f09008a. They sort after
     * color_4 because "com" follows "col".
     */
    public static final int com_microsoft_aad_adal_editDummyText = 0x7f090088;
    public static final int com_microsoft_aad_adal_progressBar = 0x7f090089;
    public static final int com_microsoft_aad_adal_webView1 = 0x7f09008a;
    public static final int compress_bottom_layout = 0x7f09008b;
    public static final int confirm = 0x7f09008c;
    public static final int container = 0x7f09008d;
    public static final int content = 0x7f09008e;
    public static final int contentPanel = 0x7f09008f;
    public static final int content_layout = 0x7f090090;
    /**
     * The three content_ line names sort by their middle word: mid (0x7f090091), then text
     * (0x7f090092), then top (0x7f090093).
     */
    public static final int content_mid_line = 0x7f090091;
    public static final int content_text_line = 0x7f090092;
    public static final int content_top_line = 0x7f090093;
    public static final int context_menu_divideline = 0x7f090094;
    public static final int continueMode = 0x7f090095;
    public static final int coordinator = 0x7f090096;
    public static final int crop_view = 0x7f090097;
    public static final int cst_layout = 0x7f090098;
    public static final int custom = 0x7f090099;
    public static final int customPanel = 0x7f09009a;
    public static final int dark = 0x7f09009b;
    public static final int dataBinding = 0x7f09009c;
    /**
     * decode, decode_failed and decode_succeeded are adjacent at 0x7f09009d, 0x7f09009e and
     * 0x7f09009f.
     */
    public static final int decode = 0x7f09009d;
    public static final int decode_failed = 0x7f09009e;
    public static final int decode_succeeded = 0x7f09009f;
    public static final int decor_content_parent = 0x7f0900a0;
    public static final int default_activity_button = 0x7f0900a1;
    public static final int delete_file = 0x7f0900a2;
    public static final int delete_line = 0x7f0900a3;
    public static final int desc = 0x7f0900a4;
    public static final int design_bottom_sheet = 0x7f0900a5;
    public static final int design_menu_item_action_area = 0x7f0900a6;
    /**
     * The two action_area names differ only by a trailing _stub. The stub name is the larger
     * value, 0x7f0900a7 against 0x7f0900a6, because the shorter name sorts first.
     */
    public static final int design_menu_item_action_area_stub = 0x7f0900a7;
    public static final int design_menu_item_text = 0x7f0900a8;
    public static final int design_navigation_view = 0x7f0900a9;
    public static final int dimensions = 0x7f0900aa;
    public static final int direct = 0x7f0900ab;
    public static final int directory_name = 0x7f0900ac;
    public static final int directory_scroll = 0x7f0900ad;
    public static final int disableHome = 0x7f0900ae;
    public static final int doc_wifi_share_content = 0x7f0900af;
    public static final int document_list = 0x7f0900b0;
    public static final int doneButton = 0x7f0900b1;
    public static final int dot_Layout = 0x7f0900b2;
    public static final int draw = 0x7f0900b3;
    public static final int drawable_layout = 0x7f0900b4;
    public static final int drawer_layout = 0x7f0900b5;
    /**
     * This run mixes two spellings, drop_box and drop_dox. Each name is taken as it stands:
     * drop_box_email is 0x7f0900b6, and the two drop_dox names follow at 0x7f0900b7 and
     * 0x7f0900b8.
     */
    public static final int drop_box_email = 0x7f0900b6;
    public static final int drop_dox_sign = 0x7f0900b7;
    public static final int drop_dox_sign_layout = 0x7f0900b8;
    /**
     * The mixed-case edit names (editCount, editPassword, editUserName) come before every edit_
     * name because uppercase letters sort before '_'.
     */
    public static final int editCount = 0x7f0900b9;
    public static final int editPassword = 0x7f0900ba;
    public static final int editUserName = 0x7f0900bb;
    public static final int edit_BW_mode = 0x7f0900bc;
    public static final int edit_origin_mode = 0x7f0900bd;
    public static final int edit_query = 0x7f0900be;
    public static final int edit_remark = 0x7f0900bf;
    public static final int emptyLayout = 0x7f0900c0;
    public static final int empty_image = 0x7f0900c1;
    public static final int empty_recycler_view = 0x7f0900c2;
    public static final int empty_stub = 0x7f0900c3;
    public static final int empty_text = 0x7f0900c4;
    public static final int empty_view = 0x7f0900c5;
    /**
     * As with the decode pair, failed sorts before succeeded. So encode_failed at 0x7f0900c6 is
     * one less than encode_succeeded at 0x7f0900c7.
     */
    public static final int encode_failed = 0x7f0900c6;
    public static final int encode_succeeded = 0x7f0900c7;
    public static final int end = 0x7f0900c8;
    public static final int end_padder = 0x7f0900c9;
    public static final int enterAlways = 0x7f0900ca;
    public static final int enterAlwaysCollapsed = 0x7f0900cb;
    public static final int erase_layout = 0x7f0900cc;
    public static final int eraser_seek_bar = 0x7f0900cd;
    public static final int eraser_seek_layout = 0x7f0900ce;
    public static final int et_annotation_info_content = 0x7f0900cf;
    /**
     * The four et_ names order edit before reading, and within each, confirm_password before
     * password. The result is 0x7f0900d0 through 0x7f0900d3.
     */
    public static final int et_edit_confirm_password = 0x7f0900d0;
    public static final int et_edit_password = 0x7f0900d1;
    public static final int et_reading_confirm_password = 0x7f0900d2;
    public static final int et_reading_password = 0x7f0900d3;
    public static final int exit = 0x7f0900d4;
    public static final int exitUntilCollapsed = 0x7f0900d5;
    public static final int expand_activities_button = 0x7f0900d6;
    public static final int expanded_menu = 0x7f0900d7;
    public static final int facebook_home = 0x7f0900d8;
    public static final int feedback_send = 0x7f0900d9;
    public static final int file_info = 0x7f0900da;
    public static final int file_name = 0x7f0900db;
    public static final int file_size = 0x7f0900dc;
    public static final int fileradar_layout_divide = 0x7f0900dd;
    public static final int fill = 0x7f0900de;
    public static final int fill_horizontal = 0x7f0900df;
    public static final int fill_vertical = 0x7f0900e0;
    /**
     * first_path (0x7f0900e1) precedes first_path_text (0x7f0900e2), again because the prefix name
     * sorts first.
     */
    public static final int first_path = 0x7f0900e1;
    public static final int first_path_text = 0x7f0900e2;
    public static final int fixed = 0x7f0900e3;
    public static final int fl_right = 0x7f0900e4;
    public static final int fl_wps_pdf_login_root = 0x7f0900e5;
    public static final int floating_bottom_sheet = 0x7f0900e6;
    public static final int folder_path = 0x7f0900e7;
    public static final int forever = 0x7f0900e8;
    public static final int forget_password = 0x7f0900e9;
    public static final int forward = 0x7f0900ea;
    public static final int fragment = 0x7f0900eb;
    public static final int fragment_unsign_cloud = 0x7f0900ec;
    /**
     * Names ending in _tag, such as glide_custom_view_target_tag at 0x7f0900ee, are numbered by
     * the same rule as view-like names. Nothing in the value separates one kind of name from
     * another.
     */
    public static final int ghost_view = 0x7f0900ed;
    public static final int glide_custom_view_target_tag = 0x7f0900ee;
    public static final int go_into_home = 0x7f0900ef;
    public static final int gone = 0x7f0900f0;
    public static final int google_email = 0x7f0900f1;
    public static final int google_file_item = 0x7f0900f2;
    public static final int google_sign = 0x7f0900f3;
    public static final int google_sign_layout = 0x7f0900f4;
    public static final int gray = 0x7f0900f5;
    public static final int grayTheme = 0x7f0900f6;
    public static final int gray_layout = 0x7f0900f7;
    public static final int greenTheme = 0x7f0900f8;
    /**
     * gridView and gridview differ only in case, so they are two constants with the adjacent
     * values 0x7f0900f9 and 0x7f0900fa. They are not interchangeable.
     */
    public static final int gridView = 0x7f0900f9;
    public static final int gridview = 0x7f0900fa;
    public static final int groups = 0x7f0900fb;
    public static final int guide_ViewPager = 0x7f0900fc;
    public static final int home = 0x7f0900fd;
    public static final int homeAsUp = 0x7f0900fe;
    public static final int home_document = 0x7f0900ff;
    public static final int home_main = 0x7f090100;
    public static final int home_radar_item_name = 0x7f090101;
    public static final int home_tool = 0x7f090102;
    public static final int home_user_info = 0x7f090103;
    /**
     * Bare icon is 0x7f090104, and icon0 through icon4 follow at 0x7f090105 through 0x7f090109. So
     * icon_n equals icon plus n plus one. icon_group and icon_only come after because '_' sorts
     * after the digits.
     */
    public static final int icon = 0x7f090104;
    public static final int icon0 = 0x7f090105;
    public static final int icon1 = 0x7f090106;
    public static final int icon2 = 0x7f090107;
    public static final int icon3 = 0x7f090108;
    public static final int icon4 = 0x7f090109;
    public static final int icon_group = 0x7f09010a;
    public static final int icon_only = 0x7f09010b;
    public static final int ifRoom = 0x7f09010c;
    public static final int image = 0x7f09010d;
    public static final int img_add_folder = 0x7f09010e;
    public static final int img_anno_draw_eraser = 0x7f09010f;
    public static final int img_anno_draw_pen = 0x7f090110;
    public static final int img_font_plus = 0x7f090111;
    public static final int img_font_reduce = 0x7f090112;
    public static final int img_icon = 0x7f090113;
    public static final int include_content = 0x7f090114;
    public static final int include_item_folder = 0x7f090115;
    public static final int include_item_pdf_file = 0x7f090116;
    public static final int indicator = 0x7f090117;
    public static final int info = 0x7f090118;
    public static final int input_psswd = 0x7f090119;
    public static final int invisible = 0x7f09011a;
    public static final int italic = 0x7f09011b;
    public static final int itemView = 0x7f09011c;
    public static final int item_touch_helper_previous_elevation = 0x7f09011d;
    /**
     * The uppercase part of iv_BW_mode places it first among the iv_ names at 0x7f09011e, ahead of
     * iv_all_selector at 0x7f09011f.
     */
    public static final int iv_BW_mode = 0x7f09011e;
    public static final int iv_all_selector = 0x7f09011f;
    public static final int iv_annotation_edit = 0x7f090120;
    public static final int iv_annotation_type = 0x7f090121;
    public static final int iv_back = 0x7f090122;
    public static final int iv_card_code = 0x7f090123;
    public static final int iv_column = 0x7f090124;
    public static final int iv_delete = 0x7f090125;
    public static final int iv_enhance_mode = 0x7f090126;
    public static final int iv_features_icon = 0x7f090127;
    public static final int iv_folder_refresh_more = 0x7f090128;
    public static final int iv_footer = 0x7f090129;
    public static final int iv_header = 0x7f09012a;
    public static final int iv_icon = 0x7f09012b;
    public static final int iv_image = 0x7f09012c;
    public static final int iv_item_icon = 0x7f09012d;
    public static final int iv_item_radar_icon = 0x7f09012e;
    public static final int iv_left = 0x7f09012f;
    public static final int iv_list = 0x7f090130;
    public static final int iv_menu = 0x7f090131;
    public static final int iv_model_image = 0x7f090132;
    public static final int iv_more = 0x7f090133;
    public static final int iv_origin_mode = 0x7f090134;
    public static final int iv_preview = 0x7f090135;
    public static final int iv_qr_code = 0x7f090136;
    public static final int iv_reply_edit = 0x7f090137;
    public static final int iv_right = 0x7f090138;
    public static final int iv_selector = 0x7f090139;
    /**
     * The four iv_stroke_ names are adjacent from 0x7f09013a to 0x7f09013d, so iv_stroke_n equals
     * iv_stroke_0 plus n for n from 0 through 3.
     */
    public static final int iv_stroke_0 = 0x7f09013a;
    public static final int iv_stroke_1 = 0x7f09013b;
    public static final int iv_stroke_2 = 0x7f09013c;
    public static final int iv_stroke_3 = 0x7f09013d;
    public static final int labelLayout = 0x7f09013e;
    public static final int label_first = 0x7f09013f;
    public static final int label_name = 0x7f090140;
    public static final int label_second = 0x7f090141;
    public static final int label_switch = 0x7f090142;
    public static final int label_third = 0x7f090143;
    public static final int largeLabel = 0x7f090144;
    public static final int launch_product_query = 0x7f090145;
    /**
     * Bare layout is 0x7f090146, and layout0 through layout4 follow at 0x7f090147 through
     * 0x7f09014b. This repeats the icon pattern, where each suffixed value is the base plus the
     * digit plus one.
     */
    public static final int layout = 0x7f090146;
    public static final int layout0 = 0x7f090147;
    public static final int layout1 = 0x7f090148;
    public static final int layout2 = 0x7f090149;
    public static final int layout3 = 0x7f09014a;
    public static final int layout4 = 0x7f09014b;
    public static final int left = 0x7f09014c;
    public static final int light = 0x7f09014d;
    public static final int lightDown = 0x7f09014e;
    public static final int lightSeekbar = 0x7f09014f;
    public static final int lightUp = 0x7f090150;
    /**
     * line is 0x7f090151, line1 is 0x7f090152 and line3 is 0x7f090153. line3 comes right after
     * line1, so the digit in these names is not an offset from line.
     */
    public static final int line = 0x7f090151;
    public static final int line1 = 0x7f090152;
    public static final int line3 = 0x7f090153;
    /**
     * The unsuffixed lineSpacingUnit (0x7f090154) comes before lineSpacingUnit2 (0x7f090155) and
     * lineSpacingUnit3 (0x7f090156).
     */
    public static final int lineSpacingUnit = 0x7f090154;
    public static final int lineSpacingUnit2 = 0x7f090155;
    public static final int lineSpacingUnit3 = 0x7f090156;
    public static final int linear_radar_icon = 0x7f090157;
    public static final int liner_content = 0x7f090158;
    public static final int list = 0x7f090159;
    public static final int listMode = 0x7f09015a;
    public static final int list_item = 0x7f09015b;
    /**
     * The sixteen ll_ names run from 0x7f09015c to 0x7f09016b in letter order of what follows the
     * prefix.
     */
    public static final int ll_bottom_bar = 0x7f09015c;
    public static final int ll_bottom_card = 0x7f09015d;
    public static final int ll_card_word = 0x7f09015e;
    public static final int ll_encrypt = 0x7f09015f;
    public static final int ll_feedback_question = 0x7f090160;
    public static final int ll_gesture_bottom = 0x7f090161;
    public static final int ll_item = 0x7f090162;
    public static final int ll_main_content = 0x7f090163;
    public static final int ll_model = 0x7f090164;
    public static final int ll_parent = 0x7f090165;
    public static final int ll_shade_layer = 0x7f090166;
    public static final int ll_sign_cloud = 0x7f090167;
    public static final int ll_title = 0x7f090168;
    public static final int ll_upload_wps_progress_text = 0x7f090169;
    public static final int ll_user_info_content = 0x7f09016a;
    public static final int ll_wps_pdf_login_content = 0x7f09016b;
    public static final int loading_size = 0x7f09016c;
    public static final int loading_text = 0x7f09016d;
    public static final int login_title_view = 0x7f09016e;
    public static final int mainList = 0x7f09016f;
    public static final int mask = 0x7f090170;
    public static final int masked = 0x7f090171;
    public static final int max_linear_layout = 0x7f090172;
    public static final int max_scroll_view = 0x7f090173;
    public static final int media_actions = 0x7f090174;
    public static final int menu_button = 0x7f090175;
    public static final int message = 0x7f090176;
    public static final int midd_title = 0x7f090177;
    public static final int middle = 0x7f090178;
    public static final int mini = 0x7f090179;
    public static final int mode = 0x7f09017a;
    public static final int more_divide = 0x7f09017b;
    public static final int multiply = 0x7f09017c;
    public static final int navigation_document = 0x7f09017d;
    public static final int navigation_header_container = 0x7f09017e;
    public static final int navigation_me = 0x7f09017f;
    public static final int navigation_tool = 0x7f090180;
    public static final int never = 0x7f090181;
    public static final int newest_file_from = 0x7f090182;
    public static final int none = 0x7f090183;
    public static final int normal = 0x7f090184;
    public static final int notification_background = 0x7f090185;
    public static final int notification_main_column = 0x7f090186;
    public static final int notification_main_column_container = 0x7f090187;
    public static final int num = 0x7f090188;
    public static final int ok = 0x7f090189;
    public static final int onAttachStateChangeListener = 0x7f09018a;
    public static final int onDateChanged = 0x7f09018b;
    /**
     * The three one_drive names do not share one sort prefix, so they are not all adjacent by
     * stem. one_drive_email (0x7f09018c) and one_drive_layout (0x7f09018d) precede one_drive_sign
     * (0x7f09018e).
     */
    public static final int one_drive_email = 0x7f09018c;
    public static final int one_drive_layout = 0x7f09018d;
    public static final int one_drive_sign = 0x7f09018e;
    public static final int open_source_statement = 0x7f09018f;
    public static final int opinion = 0x7f090190;
    public static final int original = 0x7f090191;
    public static final int outline_bt = 0x7f090192;
    public static final int packed = 0x7f090193;
    public static final int parallax = 0x7f090194;
    public static final int parent = 0x7f090195;
    public static final int parentPanel = 0x7f090196;
    public static final int parent_matrix = 0x7f090197;
    public static final int password_user = 0x7f090198;
    public static final int path_gallery = 0x7f090199;
    public static final int path_image = 0x7f09019a;
    public static final int path_item_text = 0x7f09019b;
    public static final int path_scroll_view = 0x7f09019c;
    public static final int pb_state = 0x7f09019d;
    /**
     * The pdf_ names form the largest block with a single prefix apart from tv_. It has 37
     * constants from 0x7f09019e to 0x7f0901c2, sorted by the text after the prefix.
     */
    public static final int pdf_annotation_view = 0x7f09019e;
    public static final int pdf_bookmark = 0x7f09019f;
    public static final int pdf_bottom_bar = 0x7f0901a0;
    public static final int pdf_bottom_content = 0x7f0901a1;
    public static final int pdf_choose_picture_bottom_container = 0x7f0901a2;
    public static final int pdf_choose_picture_content = 0x7f0901a3;
    public static final int pdf_choose_picture_top_container = 0x7f0901a4;
    public static final int pdf_close = 0x7f0901a5;
    public static final int pdf_decrypt_stub = 0x7f0901a6;
    /**
     * Each pdf_doc_info_ field name is followed directly by its _title variant. For example,
     * author is 0x7f0901a7 and author_title is 0x7f0901a8. desc at 0x7f0901a9 has no _title
     * partner, so the pairs after it shift by one position.
     */
    public static final int pdf_doc_info_author = 0x7f0901a7;
    public static final int pdf_doc_info_author_title = 0x7f0901a8;
    public static final int pdf_doc_info_desc = 0x7f0901a9;
    public static final int pdf_doc_info_heading = 0x7f0901aa;
    public static final int pdf_doc_info_heading_title = 0x7f0901ab;
    public static final int pdf_doc_info_modify_time = 0x7f0901ac;
    public static final int pdf_doc_info_modify_time_title = 0x7f0901ad;
    public static final int pdf_doc_info_pages = 0x7f0901ae;
    public static final int pdf_doc_info_pages_title = 0x7f0901af;
    public static final int pdf_doc_info_path = 0x7f0901b0;
    public static final int pdf_doc_info_path_title = 0x7f0901b1;
    public static final int pdf_doc_info_size = 0x7f0901b2;
    public static final int pdf_doc_info_size_title = 0x7f0901b3;
    public static final int pdf_framelayout = 0x7f0901b4;
    public static final int pdf_loading_view = 0x7f0901b5;
    public static final int pdf_loading_view_container = 0x7f0901b6;
    public static final int pdf_more = 0x7f0901b7;
    public static final int pdf_outline = 0x7f0901b8;
    public static final int pdf_popmenu_arrow_bottom = 0x7f0901b9;
    /**
     * This name ends in a trailing underscore and is used as it stands. Its value 0x7f0901ba is
     * just pdf_popmenu_arrow_bottom plus one.
     */
    public static final int pdf_popmenu_content_anchor_ = 0x7f0901ba;
    public static final int pdf_render_attached_view = 0x7f0901bb;
    public static final int pdf_render_view = 0x7f0901bc;
    public static final int pdf_search = 0x7f0901bd;
    public static final int pdf_share_text_content = 0x7f0901be;
    public static final int pdf_shell_content = 0x7f0901bf;
    public static final int pdf_title_bar = 0x7f0901c0;
    public static final int pdf_title_content = 0x7f0901c1;
    public static final int pdf_title_space = 0x7f0901c2;
    public static final int percent = 0x7f0901c3;
    public static final int pic_select = 0x7f0901c4;
    public static final int pin = 0x7f0901c5;
    public static final int polygonView = 0x7f0901c6;
    public static final int popup_list_view = 0x7f0901c7;
    public static final int preview_bottom_bar = 0x7f0901c8;
    public static final int preview_title_bar = 0x7f0901c9;
    public static final int preview_view = 0x7f0901ca;
    public static final int problem_text = 0x7f0901cb;
    public static final int progress = 0x7f0901cc;
    public static final int progress_circular = 0x7f0901cd;
    public static final int progress_horizontal = 0x7f0901ce;
    /**
     * The two ptl_ names sort by their middle word: favorite at 0x7f0901cf comes before tool at
     * 0x7f0901d0.
     */
    public static final int ptl_favorite_label_tablayout = 0x7f0901cf;
    public static final int ptl_tool_tablayout = 0x7f0901d0;
    public static final int public_file_float_pop_tips_view_root = 0x7f0901d1;
    public static final int public_file_radar_pop_view_content_view = 0x7f0901d2;
    public static final int public_file_radar_pop_view_title = 0x7f0901d3;
    public static final int quality_title = 0x7f0901d4;
    public static final int questionRecyclerView = 0x7f0901d5;
    public static final int quit = 0x7f0901d6;
    public static final int radio = 0x7f0901d7;
    public static final int receive_btn = 0x7f0901d8;
    public static final int receive_new_icon = 0x7f0901d9;
    public static final int recycle_panel = 0x7f0901da;
    public static final int recycler = 0x7f0901db;
    public static final int recycler_content = 0x7f0901dc;
    public static final int recycler_view_container = 0x7f0901dd;
    public static final int refresh_layout = 0x7f0901de;
    public static final int register_email = 0x7f0901df;
    /**
     * relativeLayout and relative_layout are distinct constants with adjacent values 0x7f0901e0
     * and 0x7f0901e1. This is the same case-and-underscore split seen with checkMark and
     * check_mark.
     */
    public static final int relativeLayout = 0x7f0901e0;
    public static final int relative_layout = 0x7f0901e1;
    public static final int remark = 0x7f0901e2;
    public static final int restart_preview = 0x7f0901e3;
    public static final int return_scan_result = 0x7f0901e4;
    /**
     * right, right1 and right2 are adjacent at 0x7f0901e5 to 0x7f0901e7. Then right_icon,
     * right_side and right_title follow, because '_' sorts after the digits.
     */
    public static final int right = 0x7f0901e5;
    public static final int right1 = 0x7f0901e6;
    public static final int right2 = 0x7f0901e7;
    public static final int right_icon = 0x7f0901e8;
    public static final int right_side = 0x7f0901e9;
    public static final int right_title = 0x7f0901ea;
    public static final int rl_content = 0x7f0901eb;
    public static final int rl_enhance_mode = 0x7f0901ec;
    public static final int rl_open_encrypt_view = 0x7f0901ed;
    public static final int rl_pdf_model_selected = 0x7f0901ee;
    public static final int rl_switch_encrypt = 0x7f0901ef;
    public static final int rl_thumbnail_item = 0x7f0901f0;
    public static final int rl_title = 0x7f0901f1;
    public static final int rl_tittle_bar = 0x7f0901f2;
    public static final int root_view = 0x7f0901f3;
    /**
     * The eight rv_ names run from 0x7f0901f4 to 0x7f0901fb. rv_all_pdf_header comes first and
     * rv_model last.
     */
    public static final int rv_all_pdf_header = 0x7f0901f4;
    public static final int rv_content = 0x7f0901f5;
    public static final int rv_dir_header = 0x7f0901f6;
    public static final int rv_document_conversion = 0x7f0901f7;
    public static final int rv_google_file_item = 0x7f0901f8;
    public static final int rv_info_list = 0x7f0901f9;
    public static final int rv_list = 0x7f0901fa;
    public static final int rv_model = 0x7f0901fb;
    public static final int save_image_matrix = 0x7f0901fc;
    public static final int save_non_transition_alpha = 0x7f0901fd;
    public static final int save_picture_add_picture = 0x7f0901fe;
    public static final int save_picture_empty_view = 0x7f0901ff;
    /**
     * save_picure_recycler sorts after save_picture_empty_view because at the sixth letter 'u'
     * follows 't'. So the two spellings do not group together.
     */
    public static final int save_picure_recycler = 0x7f090200;
    public static final int save_picure_top_bar = 0x7f090201;
    public static final int save_scale_type = 0x7f090202;
    public static final int scanButton = 0x7f090203;
    public static final int scan_tip1 = 0x7f090204;
    public static final int scan_tip2 = 0x7f090205;
    public static final int scannedImage = 0x7f090206;
    public static final int scanner_view = 0x7f090207;
    public static final int screen = 0x7f090208;
    /**
     * screenAtuo (0x7f090209) and screenLock (0x7f09020a) follow bare screen (0x7f090208) because
     * uppercase 'A' and 'L' sort after the end of the shorter name.
     */
    public static final int screenAtuo = 0x7f090209;
    public static final int screenLock = 0x7f09020a;
    public static final int scroll = 0x7f09020b;
    public static final int scrollIndicatorDown = 0x7f09020c;
    public static final int scrollIndicatorUp = 0x7f09020d;
    public static final int scrollView = 0x7f09020e;
    public static final int scroll_container = 0x7f09020f;
    public static final int scrollable = 0x7f090210;
    /**
     * The search names run from bare search at 0x7f090211 to search_voice_btn at 0x7f090222.
     * search_next and search_pre are not adjacent: search_plate sits between them at 0x7f09021d.
     */
    public static final int search = 0x7f090211;
    public static final int search_badge = 0x7f090212;
    public static final int search_bar = 0x7f090213;
    public static final int search_book_contents_failed = 0x7f090214;
    public static final int search_book_contents_succeeded = 0x7f090215;
    public static final int search_button = 0x7f090216;
    public static final int search_close_btn = 0x7f090217;
    public static final int search_edit = 0x7f090218;
    public static final int search_edit_frame = 0x7f090219;
    public static final int search_go_btn = 0x7f09021a;
    public static final int search_mag_icon = 0x7f09021b;
    public static final int search_next = 0x7f09021c;
    public static final int search_plate = 0x7f09021d;
    public static final int search_pre = 0x7f09021e;
    public static final int search_src_text = 0x7f09021f;
    public static final int search_title = 0x7f090220;
    public static final int search_top = 0x7f090221;
    public static final int search_voice_btn = 0x7f090222;
    public static final int selectButton = 0x7f090223;
    public static final int select_dialog_listview = 0x7f090224;
    public static final int selected_label = 0x7f090225;
    public static final int selected_question_type = 0x7f090226;
    public static final int send_btn = 0x7f090227;
    public static final int send_document_frame_layout = 0x7f090228;
    public static final int setting = 0x7f090229;
    /**
     * Bare share is 0x7f09022a, and share0 through share4 follow at 0x7f09022b through 0x7f09022f.
     * This is the same base-then-digits layout as icon and layout.
     */
    public static final int share = 0x7f09022a;
    public static final int share0 = 0x7f09022b;
    public static final int share1 = 0x7f09022c;
    public static final int share2 = 0x7f09022d;
    public static final int share3 = 0x7f09022e;
    public static final int share4 = 0x7f09022f;
    public static final int share_list_layout = 0x7f090230;
    public static final int share_mid_line = 0x7f090231;
    public static final int share_pic = 0x7f090232;
    public static final int share_type = 0x7f090233;
    public static final int shortcut = 0x7f090234;
    public static final int showCustom = 0x7f090235;
    public static final int showHome = 0x7f090236;
    public static final int showTitle = 0x7f090237;
    public static final int sideLayout = 0x7f090238;
    public static final int sign_cloud = 0x7f090239;
    public static final int simple_fragment = 0x7f09023a;
    public static final int singleMode = 0x7f09023b;
    public static final int sketchpad = 0x7f09023c;
    public static final int slide_bg = 0x7f09023d;
    public static final int slide_panel = 0x7f09023e;
    public static final int smallLabel = 0x7f09023f;
    public static final int snackbar_action = 0x7f090240;
    public static final int snackbar_text = 0x7f090241;
    public static final int snap = 0x7f090242;
    public static final int sourceFrame = 0x7f090243;
    public static final int sourceImageView = 0x7f090244;
    public static final int spacer = 0x7f090245;
    public static final int split = 0x7f090246;
    public static final int split_action_bar = 0x7f090247;
    public static final int spread = 0x7f090248;
    public static final int spread_inside = 0x7f090249;
    public static final int src_atop = 0x7f09024a;
    public static final int src_in = 0x7f09024b;
    public static final int src_over = 0x7f09024c;
    public static final int standard = 0x7f09024d;
    public static final int standard_title = 0x7f09024e;
    public static final int start = 0x7f09024f;
    public static final int status_bar_latest_event_content = 0x7f090250;
    public static final int submenuarrow = 0x7f090251;
    public static final int submit_area = 0x7f090252;
    public static final int sw_card_word = 0x7f090253;
    public static final int sw_qr_code = 0x7f090254;
    public static final int switch_btn = 0x7f090255;
    public static final int switch_screen_on = 0x7f090256;
    public static final int switch_volume_on = 0x7f090257;
    public static final int tabMode = 0x7f090258;
    public static final int tab_line = 0x7f090259;
    public static final int tab_move_line = 0x7f09025a;
    public static final int tag_transition_group = 0x7f09025b;
    /**
     * text, text2, the mixed-case textSpacer and textView names, and then textWatcher, all come
     * before text_input_password_toggle. Every uppercase letter and digit sorts before '_'.
     */
    public static final int text = 0x7f09025c;
    public static final int text2 = 0x7f09025d;
    public static final int textSpacerNoButtons = 0x7f09025e;
    public static final int textSpacerNoTitle = 0x7f09025f;
    public static final int textView = 0x7f090260;
    public static final int textView2 = 0x7f090261;
    public static final int textWatcher = 0x7f090262;
    public static final int text_input_password_toggle = 0x7f090263;
    /**
     * The 23 text_share_ names run from 0x7f090264 to 0x7f09027a. The color-word groups black,
     * blue, default and yellow each appear with _content and _layout variants right after the bare
     * word.
     */
    public static final int text_share_black = 0x7f090264;
    public static final int text_share_black_content = 0x7f090265;
    public static final int text_share_black_layout = 0x7f090266;
    public static final int text_share_blue = 0x7f090267;
    public static final int text_share_blue_content = 0x7f090268;
    public static final int text_share_blue_layout = 0x7f090269;
    public static final int text_share_blue_top = 0x7f09026a;
    public static final int text_share_bottom_menu = 0x7f09026b;
    public static final int text_share_day = 0x7f09026c;
    public static final int text_share_default = 0x7f09026d;
    public static final int text_share_default_content = 0x7f09026e;
    public static final int text_share_default_layout = 0x7f09026f;
    public static final int text_share_icon = 0x7f090270;
    public static final int text_share_mark = 0x7f090271;
    public static final int text_share_month = 0x7f090272;
    public static final int text_share_pic = 0x7f090273;
    public static final int text_share_text = 0x7f090274;
    public static final int text_share_text_author = 0x7f090275;
    public static final int text_share_text_time = 0x7f090276;
    public static final int text_share_top = 0x7f090277;
    public static final int text_share_yellow = 0x7f090278;
    public static final int text_share_yellow_content = 0x7f090279;
    public static final int text_share_yellow_layout = 0x7f09027a;
    public static final int textinput_counter = 0x7f09027b;
    public static final int textinput_error = 0x7f09027c;
    /**
     * The til_ names mirror the order of the et_ names: edit before reading, confirm_password
     * before password. Only their relative order matches. til_edit_confirm_password is 0x7f09027d,
     * while et_edit_confirm_password is 0x7f0900d0.
     */
    public static final int til_edit_confirm_password = 0x7f09027d;
    public static final int til_edit_password = 0x7f09027e;
    public static final int til_reading_confirm_password = 0x7f09027f;
    public static final int til_reading_password = 0x7f090280;
    public static final int time = 0x7f090281;
    public static final int title = 0x7f090282;
    public static final int titleDividerNoCustom = 0x7f090283;
    public static final int title_template = 0x7f090284;
    public static final int toast = 0x7f090285;
    public static final int toolbar = 0x7f090286;
    public static final int top = 0x7f090287;
    public static final int topBar = 0x7f090288;
    public static final int topPanel = 0x7f090289;
    /**
     * The top_bar_ names include both top_bar_confim (0x7f09028d) and top_bar_confirm
     * (0x7f09028e). These are two separate constants with different values, so code that names one
     * does not match the other.
     */
    public static final int top_bar_all_picture = 0x7f09028a;
    public static final int top_bar_back = 0x7f09028b;
    public static final int top_bar_cancle = 0x7f09028c;
    public static final int top_bar_confim = 0x7f09028d;
    public static final int top_bar_confirm = 0x7f09028e;
    public static final int top_bar_container = 0x7f09028f;
    public static final int top_bar_done = 0x7f090290;
    public static final int top_bar_num = 0x7f090291;
    public static final int top_bar_save = 0x7f090292;
    public static final int top_bg = 0x7f090293;
    public static final int top_layout = 0x7f090294;
    public static final int touch_outside = 0x7f090295;
    public static final int transition_current_scene = 0x7f090296;
    public static final int transition_layout_save = 0x7f090297;
    public static final int transition_position = 0x7f090298;
    public static final int transition_scene_layoutid_cache = 0x7f090299;
    public static final int transition_transform = 0x7f09029a;
    /**
     * The tv_ block is the largest here. It has 68 constants from 0x7f09029b to 0x7f0902de, sorted
     * by the text after the prefix.
     */
    public static final int tv_add = 0x7f09029b;
    public static final int tv_annotation_content = 0x7f09029c;
    public static final int tv_annotation_info_clear = 0x7f09029d;
    public static final int tv_annotation_mark = 0x7f09029e;
    public static final int tv_annotation_type = 0x7f09029f;
    public static final int tv_camera = 0x7f0902a0;
    public static final int tv_cancel = 0x7f0902a1;
    public static final int tv_card = 0x7f0902a2;
    public static final int tv_change_path = 0x7f0902a3;
    public static final int tv_confirm = 0x7f0902a4;
    public static final int tv_content = 0x7f0902a5;
    public static final int tv_desc = 0x7f0902a6;
    public static final int tv_dir = 0x7f0902a7;
    public static final int tv_diver_title = 0x7f0902a8;
    public static final int tv_document = 0x7f0902a9;
    public static final int tv_empty_tips = 0x7f0902aa;
    public static final int tv_file_item_tittle = 0x7f0902ab;
    public static final int tv_file_name = 0x7f0902ac;
    public static final int tv_folder_item_tittle = 0x7f0902ad;
    public static final int tv_gray = 0x7f0902ae;
    public static final int tv_item_detail_date = 0x7f0902af;
    public static final int tv_item_tittle = 0x7f0902b0;
    public static final int tv_left = 0x7f0902b1;
    public static final int tv_link = 0x7f0902b2;
    public static final int tv_login = 0x7f0902b3;
    public static final int tv_long_pic = 0x7f0902b4;
    public static final int tv_model = 0x7f0902b5;
    public static final int tv_model_des = 0x7f0902b6;
    public static final int tv_more = 0x7f0902b7;
    public static final int tv_name = 0x7f0902b8;
    public static final int tv_new = 0x7f0902b9;
    public static final int tv_next = 0x7f0902ba;
    public static final int tv_not_yet = 0x7f0902bb;
    public static final int tv_page_index = 0x7f0902bc;
    public static final int tv_page_pics = 0x7f0902bd;
    public static final int tv_pagenum = 0x7f0902be;
    public static final int tv_password = 0x7f0902bf;
    /**
     * The four tv_pdf_annotation_ names sort as delete, edit, item_divide and reply. That gives
     * 0x7f0902c0 through 0x7f0902c3.
     */
    public static final int tv_pdf_annotation_delete = 0x7f0902c0;
    public static final int tv_pdf_annotation_edit = 0x7f0902c1;
    public static final int tv_pdf_annotation_item_divide = 0x7f0902c2;
    public static final int tv_pdf_annotation_reply = 0x7f0902c3;
    public static final int tv_progress = 0x7f0902c4;
    public static final int tv_radar_folder_header_more = 0x7f0902c5;
    public static final int tv_rating = 0x7f0902c6;
    public static final int tv_receive_detail = 0x7f0902c7;
    public static final int tv_receive_title = 0x7f0902c8;
    public static final int tv_recent = 0x7f0902c9;
    public static final int tv_reply_content = 0x7f0902ca;
    public static final int tv_reply_mark = 0x7f0902cb;
    public static final int tv_resend = 0x7f0902cc;
    public static final int tv_right = 0x7f0902cd;
    public static final int tv_save = 0x7f0902ce;
    public static final int tv_scan_tips = 0x7f0902cf;
    public static final int tv_select_all = 0x7f0902d0;
    public static final int tv_send_detail = 0x7f0902d1;
    public static final int tv_send_title = 0x7f0902d2;
    public static final int tv_share = 0x7f0902d3;
    public static final int tv_ssid = 0x7f0902d4;
    public static final int tv_tip = 0x7f0902d5;
    public static final int tv_tips = 0x7f0902d6;
    public static final int tv_title = 0x7f0902d7;
    public static final int tv_tool_item_image = 0x7f0902d8;
    public static final int tv_tool_item_name = 0x7f0902d9;
    public static final int tv_upload_wps_cancel = 0x7f0902da;
    public static final int tv_upload_wps_cloud_progress = 0x7f0902db;
    public static final int tv_version_wifi_button = 0x7f0902dc;
    public static final int tv_vomit = 0x7f0902dd;
    public static final int tv_wifi = 0x7f0902de;
    public static final int twitter_home = 0x7f0902df;
    public static final int typewriter = 0x7f0902e0;
    public static final int under_line = 0x7f0902e1;
    public static final int uniform = 0x7f0902e2;
    public static final int up = 0x7f0902e3;
    /**
     * The four upload_file_to_ names are adjacent from 0x7f0902e4 to 0x7f0902e7, ordered by the
     * name of their target word.
     */
    public static final int upload_file_to_dropbox = 0x7f0902e4;
    public static final int upload_file_to_google = 0x7f0902e5;
    public static final int upload_file_to_one_drive = 0x7f0902e6;
    public static final int upload_file_to_wps_cloud = 0x7f0902e7;
    public static final int useLogo = 0x7f0902e8;
    /**
     * Bare user_account (0x7f0902e9) comes before its three suffixed variants, which end at
     * user_account_other (0x7f0902ec).
     */
    public static final int user_account = 0x7f0902e9;
    public static final int user_account_logout = 0x7f0902ea;
    public static final int user_account_mode = 0x7f0902eb;
    public static final int user_account_other = 0x7f0902ec;
    public static final int user_header = 0x7f0902ed;
    public static final int user_id = 0x7f0902ee;
    public static final int user_license_agreement = 0x7f0902ef;
    public static final int user_nick_name = 0x7f0902f0;
    public static final int v_divide_line = 0x7f0902f1;
    public static final int version = 0x7f0902f2;
    public static final int view_grey_line = 0x7f0902f3;
    public static final int view_offset_helper = 0x7f0902f4;
    public static final int view_pager = 0x7f0902f5;
    public static final int visible = 0x7f0902f6;
    public static final int vp_guide = 0x7f0902f7;
    public static final int warp = 0x7f0902f8;
    /**
     * webView1 (0x7f0902f9) and webview (0x7f0902fa) differ in case and in the trailing digit.
     * They are two distinct constants.
     */
    public static final int webView1 = 0x7f0902f9;
    public static final int webview = 0x7f0902fa;
    public static final int whiteTheme = 0x7f0902fb;
    public static final int wide = 0x7f0902fc;
    public static final int withText = 0x7f0902fd;
    public static final int wrap = 0x7f0902fe;
    public static final int wrap_content = 0x7f0902ff;
    public static final int yellowTheme = 0x7f090300;
    /**
     * This is the last constant. Its value 0x7f090301 is ALT plus 769, which makes it the 770th
     * entry. Since the values have no gaps, an int lies in this class's set exactly when it falls
     * between ALT and zoom_title inclusive.
     */
    public static final int zoom_title = 0x7f090301;

    /**
     * Takes no arguments and does nothing. Every member is static, so creating an instance gives
     * access to nothing that the class name does not already give.
     */
    public R$id()
    {
    }
}
