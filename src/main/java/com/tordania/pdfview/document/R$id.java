/*
 * Holds 317 integer constants that name view and tag ids by resource name, so other code can refer
 * to an id by its name instead of by its number. The class carries no logic or state, and nothing
 * needs calling in any order: each constant is a compile-time constant and is read statically. The
 * values rise strictly in the same order as the names, which are sorted by character code, but the
 * values are not contiguous. No two constants share a value, so an id found at run time maps back
 * to at most one name here.
 */
package com.tordania.pdfview.document;

/**
 * Because every field is static final with a constant initializer, Java inlines the number into
 * each class that reads it, so changing a value here has no effect on already compiled callers
 * until they are rebuilt. The same property lets these ids serve as case labels in a switch over a
 * view id.
 */
public final class R$id {
    /**
     * Sorts first because ordering is by character code and uppercase letters come before
     * lowercase ones; its 2131296259 is the smallest value in the class.
     */
    public static final int LinearLayout1 = 2131296259;
    /**
     * Comes before action_bar because '0' sorts before '_'. The jump from 2131296259 to 2131296266
     * shows that values skip numbers between neighbours.
     */
    public static final int action0 = 2131296266;
    public static final int action_bar = 2131296267;
    public static final int action_bar_activity_content = 2131296268;
    public static final int action_bar_container = 2131296269;
    public static final int action_bar_root = 2131296270;
    public static final int action_bar_spinner = 2131296271;
    public static final int action_bar_subtitle = 2131296272;
    public static final int action_bar_title = 2131296273;
    public static final int action_container = 2131296274;
    public static final int action_context_bar = 2131296275;
    public static final int action_divider = 2131296276;
    public static final int action_image = 2131296277;
    public static final int action_menu_divider = 2131296278;
    public static final int action_menu_presenter = 2131296279;
    public static final int action_mode_bar = 2131296280;
    public static final int action_mode_bar_stub = 2131296281;
    public static final int action_mode_close_button = 2131296282;
    /**
     * 2131296284 sits two above action_mode_close_button's 2131296282, so one value is skipped; an
     * id can never be found by adding one to its neighbour and must be taken by name.
     */
    public static final int action_text = 2131296284;
    public static final int actions = 2131296285;
    public static final int activity_chooser_view_content = 2131296286;
    public static final int add = 2131296287;
    public static final int adjust_height = 2131296288;
    public static final int adjust_width = 2131296289;
    public static final int alertTitle = 2131296290;
    public static final int alert_input = 2131296291;
    /**
     * Follows alert_input at 2131296291 with a gap of nine, another case where neighbouring names
     * are not neighbouring numbers.
     */
    public static final int arrow = 2131296300;
    public static final int async = 2131296301;
    public static final int auto = 2131296303;
    public static final int back_skip = 2131296306;
    public static final int blocking = 2131296313;
    public static final int bottom = 2131296316;
    public static final int bottom_layout = 2131296327;
    public static final int buttonPanel = 2131296335;
    public static final int button_four = 2131296336;
    public static final int button_one = 2131296337;
    public static final int button_three = 2131296338;
    public static final int button_two = 2131296339;
    public static final int cancel = 2131296353;
    public static final int cancel_action = 2131296354;
    public static final int cb_favorite = 2131296358;
    public static final int center = 2131296360;
    public static final int checkbox = 2131296372;
    public static final int checked = 2131296373;
    public static final int chronometer = 2131296374;
    public static final int clean_reading_record = 2131296376;
    public static final int clean_reading_record_layout = 2131296377;
    public static final int cloud_list = 2131296384;
    public static final int com_microsoft_aad_adal_editDummyText = 2131296392;
    public static final int com_microsoft_aad_adal_progressBar = 2131296393;
    public static final int com_microsoft_aad_adal_webView1 = 2131296394;
    public static final int confirm = 2131296396;
    public static final int container = 2131296397;
    public static final int contentPanel = 2131296399;
    public static final int content_layout = 2131296400;
    public static final int coordinator = 2131296406;
    public static final int custom = 2131296409;
    public static final int customPanel = 2131296410;
    public static final int dark = 2131296411;
    public static final int dataBinding = 2131296412;
    public static final int decor_content_parent = 2131296416;
    public static final int default_activity_button = 2131296417;
    public static final int delete_file = 2131296418;
    public static final int design_bottom_sheet = 2131296421;
    public static final int design_menu_item_action_area = 2131296422;
    public static final int design_menu_item_action_area_stub = 2131296423;
    public static final int design_menu_item_text = 2131296424;
    public static final int design_navigation_view = 2131296425;
    public static final int directory_name = 2131296428;
    public static final int directory_scroll = 2131296429;
    public static final int document_list = 2131296432;
    public static final int drop_box_email = 2131296438;
    public static final int drop_dox_sign = 2131296439;
    public static final int drop_dox_sign_layout = 2131296440;
    public static final int editPassword = 2131296442;
    public static final int editUserName = 2131296443;
    public static final int edit_query = 2131296446;
    public static final int empty_image = 2131296449;
    public static final int empty_recycler_view = 2131296450;
    public static final int empty_stub = 2131296451;
    public static final int empty_text = 2131296452;
    public static final int end = 2131296456;
    public static final int end_padder = 2131296457;
    public static final int expand_activities_button = 2131296470;
    public static final int expanded_menu = 2131296471;
    public static final int file_info = 2131296474;
    public static final int file_name = 2131296475;
    public static final int file_size = 2131296476;
    public static final int fileradar_layout_divide = 2131296477;
    public static final int fill = 2131296478;
    public static final int first_path = 2131296481;
    public static final int first_path_text = 2131296482;
    public static final int fixed = 2131296483;
    public static final int floating_bottom_sheet = 2131296486;
    public static final int folder_path = 2131296487;
    public static final int forever = 2131296488;
    public static final int fragment = 2131296491;
    public static final int fragment_unsign_cloud = 2131296492;
    public static final int ghost_view = 2131296493;
    /**
     * View.setTag(int, Object) accepts only resource ids as keys and rejects other ints, so a tag
     * slot needs a constant of this kind rather than an arbitrary number.
     */
    public static final int glide_custom_view_target_tag = 2131296494;
    public static final int gone = 2131296496;
    public static final int google_email = 2131296497;
    public static final int google_file_item = 2131296498;
    public static final int google_sign = 2131296499;
    public static final int google_sign_layout = 2131296500;
    public static final int gray_layout = 2131296503;
    public static final int gridView = 2131296505;
    public static final int home = 2131296509;
    public static final int home_radar_item_name = 2131296513;
    public static final int icon = 2131296516;
    public static final int icon0 = 2131296517;
    public static final int icon1 = 2131296518;
    public static final int icon2 = 2131296519;
    public static final int icon3 = 2131296520;
    public static final int icon4 = 2131296521;
    public static final int icon_group = 2131296522;
    public static final int icon_only = 2131296523;
    public static final int image = 2131296525;
    public static final int img_add_folder = 2131296526;
    public static final int img_icon = 2131296531;
    public static final int include_content = 2131296532;
    public static final int include_item_folder = 2131296533;
    public static final int include_item_pdf_file = 2131296534;
    public static final int indicator = 2131296535;
    public static final int info = 2131296536;
    public static final int invisible = 2131296538;
    public static final int italic = 2131296539;
    public static final int itemView = 2131296540;
    public static final int item_touch_helper_previous_elevation = 2131296541;
    public static final int iv_folder_refresh_more = 2131296552;
    public static final int iv_item_icon = 2131296557;
    public static final int iv_item_radar_icon = 2131296558;
    /**
     * Sorts ahead of label_first because 'L' comes before '_' in character code, even though a
     * case-insensitive sort would place it later.
     */
    public static final int labelLayout = 2131296574;
    public static final int label_first = 2131296575;
    public static final int label_name = 2131296576;
    public static final int label_second = 2131296577;
    public static final int label_switch = 2131296578;
    public static final int label_third = 2131296579;
    public static final int largeLabel = 2131296580;
    public static final int layout0 = 2131296583;
    public static final int layout1 = 2131296584;
    public static final int layout2 = 2131296585;
    public static final int layout3 = 2131296586;
    public static final int layout4 = 2131296587;
    public static final int left = 2131296588;
    public static final int light = 2131296589;
    /**
     * A name that is a prefix of another sorts first, so line, line1 and line3 come in that order,
     * and linear_radar_icon follows them because 'a' comes after '3'.
     */
    public static final int line = 2131296593;
    public static final int line1 = 2131296594;
    public static final int line3 = 2131296595;
    public static final int linear_radar_icon = 2131296599;
    public static final int liner_content = 2131296600;
    public static final int list = 2131296601;
    public static final int listMode = 2131296602;
    public static final int list_item = 2131296603;
    public static final int ll_sign_cloud = 2131296615;
    public static final int loading_size = 2131296620;
    public static final int loading_text = 2131296621;
    public static final int masked = 2131296625;
    public static final int media_actions = 2131296628;
    public static final int menu_button = 2131296629;
    public static final int message = 2131296630;
    public static final int midd_title = 2131296631;
    public static final int mini = 2131296633;
    public static final int multiply = 2131296636;
    public static final int navigation_document = 2131296637;
    public static final int navigation_header_container = 2131296638;
    public static final int navigation_me = 2131296639;
    public static final int navigation_tool = 2131296640;
    public static final int newest_file_from = 2131296642;
    public static final int none = 2131296643;
    public static final int normal = 2131296644;
    public static final int notification_background = 2131296645;
    public static final int notification_main_column = 2131296646;
    public static final int notification_main_column_container = 2131296647;
    public static final int ok = 2131296649;
    public static final int onAttachStateChangeListener = 2131296650;
    public static final int onDateChanged = 2131296651;
    public static final int one_drive_email = 2131296652;
    public static final int one_drive_layout = 2131296653;
    public static final int one_drive_sign = 2131296654;
    public static final int packed = 2131296659;
    public static final int parallax = 2131296660;
    public static final int parent = 2131296661;
    public static final int parentPanel = 2131296662;
    public static final int parent_matrix = 2131296663;
    public static final int path_gallery = 2131296665;
    public static final int path_image = 2131296666;
    public static final int path_item_text = 2131296667;
    public static final int path_scroll_view = 2131296668;
    /**
     * 2131296707 is 39 above path_scroll_view's 2131296668, the widest gap between any two
     * neighbours in this class.
     */
    public static final int percent = 2131296707;
    public static final int pin = 2131296709;
    public static final int progress = 2131296716;
    public static final int progress_circular = 2131296717;
    public static final int progress_horizontal = 2131296718;
    public static final int ptl_favorite_label_tablayout = 2131296719;
    public static final int ptl_tool_tablayout = 2131296720;
    public static final int radio = 2131296727;
    public static final int receive_new_icon = 2131296729;
    public static final int recycler = 2131296731;
    public static final int recycler_content = 2131296732;
    public static final int refresh_layout = 2131296734;
    public static final int right = 2131296741;
    public static final int right1 = 2131296742;
    public static final int right2 = 2131296743;
    public static final int right_icon = 2131296744;
    public static final int right_side = 2131296745;
    public static final int right_title = 2131296746;
    public static final int rv_all_pdf_header = 2131296756;
    public static final int rv_dir_header = 2131296758;
    public static final int rv_google_file_item = 2131296760;
    public static final int save_image_matrix = 2131296764;
    public static final int save_non_transition_alpha = 2131296765;
    public static final int save_scale_type = 2131296770;
    public static final int screen = 2131296776;
    public static final int scrollIndicatorDown = 2131296780;
    public static final int scrollIndicatorUp = 2131296781;
    public static final int scrollView = 2131296782;
    public static final int scroll_container = 2131296783;
    public static final int scrollable = 2131296784;
    public static final int search = 2131296785;
    public static final int search_badge = 2131296786;
    public static final int search_bar = 2131296787;
    public static final int search_button = 2131296790;
    public static final int search_close_btn = 2131296791;
    public static final int search_edit_frame = 2131296793;
    public static final int search_go_btn = 2131296794;
    public static final int search_mag_icon = 2131296795;
    public static final int search_plate = 2131296797;
    public static final int search_src_text = 2131296799;
    public static final int search_title = 2131296800;
    public static final int search_voice_btn = 2131296802;
    public static final int select_dialog_listview = 2131296804;
    public static final int send_document_frame_layout = 2131296808;
    public static final int share0 = 2131296811;
    public static final int share1 = 2131296812;
    public static final int share2 = 2131296813;
    public static final int share3 = 2131296814;
    public static final int share4 = 2131296815;
    public static final int share_list_layout = 2131296816;
    public static final int share_mid_line = 2131296817;
    public static final int share_pic = 2131296818;
    public static final int share_type = 2131296819;
    public static final int shortcut = 2131296820;
    public static final int sign_cloud = 2131296825;
    public static final int smallLabel = 2131296831;
    public static final int snackbar_action = 2131296832;
    public static final int snackbar_text = 2131296833;
    public static final int spacer = 2131296837;
    public static final int split_action_bar = 2131296839;
    public static final int spread = 2131296840;
    public static final int spread_inside = 2131296841;
    public static final int src_atop = 2131296842;
    public static final int src_in = 2131296843;
    public static final int src_over = 2131296844;
    public static final int standard = 2131296845;
    public static final int start = 2131296847;
    public static final int status_bar_latest_event_content = 2131296848;
    public static final int submenuarrow = 2131296849;
    public static final int submit_area = 2131296850;
    public static final int switch_btn = 2131296853;
    public static final int switch_screen_on = 2131296854;
    public static final int switch_volume_on = 2131296855;
    public static final int tabMode = 2131296856;
    /**
     * Like the glide tag above, this is only an int key; the id says nothing about the stored
     * object, and reading it back with a different id yields a different slot.
     */
    public static final int tag_transition_group = 2131296859;
    public static final int text = 2131296860;
    public static final int text2 = 2131296861;
    public static final int textSpacerNoButtons = 2131296862;
    public static final int textSpacerNoTitle = 2131296863;
    /**
     * Falls between text2 and text_input_password_toggle because 'W' sorts after '2' but before
     * '_', while textinput_counter comes later since 'i' sorts after '_'.
     */
    public static final int textWatcher = 2131296866;
    public static final int text_input_password_toggle = 2131296867;
    /**
     * 2131296891 is 24 above text_input_password_toggle's 2131296867, so even names that look
     * related by spelling need not have close values.
     */
    public static final int textinput_counter = 2131296891;
    public static final int textinput_error = 2131296892;
    public static final int time = 2131296897;
    public static final int title = 2131296898;
    public static final int titleDividerNoCustom = 2131296899;
    public static final int title_template = 2131296900;
    public static final int toolbar = 2131296902;
    public static final int top = 2131296903;
    public static final int topPanel = 2131296905;
    public static final int top_layout = 2131296916;
    public static final int touch_outside = 2131296917;
    public static final int transition_current_scene = 2131296918;
    public static final int transition_layout_save = 2131296919;
    public static final int transition_position = 2131296920;
    public static final int transition_scene_layoutid_cache = 2131296921;
    public static final int transition_transform = 2131296922;
    public static final int tv_add = 2131296923;
    public static final int tv_camera = 2131296928;
    public static final int tv_content = 2131296933;
    public static final int tv_dir = 2131296935;
    public static final int tv_file_item_tittle = 2131296939;
    public static final int tv_folder_item_tittle = 2131296941;
    public static final int tv_item_detail_date = 2131296943;
    public static final int tv_item_tittle = 2131296944;
    public static final int tv_left = 2131296945;
    public static final int tv_link = 2131296946;
    public static final int tv_login = 2131296947;
    public static final int tv_progress = 2131296964;
    public static final int tv_radar_folder_header_more = 2131296965;
    public static final int tv_recent = 2131296969;
    public static final int tv_right = 2131296973;
    public static final int tv_tip = 2131296981;
    public static final int tv_title = 2131296983;
    /**
     * Names here mix camelCase and snake_case; Java identifiers are case-sensitive, so a reference
     * must match the spelling exactly, and uniform and Uniform would be different constants.
     */
    public static final int uniform = 2131296994;
    public static final int up = 2131296995;
    public static final int upload_file_to_dropbox = 2131296996;
    public static final int upload_file_to_google = 2131296997;
    public static final int upload_file_to_one_drive = 2131296998;
    public static final int upload_file_to_wps_cloud = 2131296999;
    public static final int view_offset_helper = 2131297012;
    public static final int view_pager = 2131297013;
    public static final int visible = 2131297014;
    public static final int webView1 = 2131297017;
    public static final int webview = 2131297018;
    public static final int wide = 2131297020;
    public static final int wrap = 2131297022;
    /**
     * The last and largest value, 2131297023; all 317 values lie between 2131296259 and this one,
     * a spread of 764, so more than half the numbers in that span belong to no constant here.
     */
    public static final int wrap_content = 2131297023;

    /**
     * A private constructor with a final class means the type is never instantiated or subclassed;
     * members are read only as static fields, such as R$id.toolbar.
     */
    private R$id() {
    }
}
