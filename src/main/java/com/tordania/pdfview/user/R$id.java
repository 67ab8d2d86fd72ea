/*
 * Gives each listed view or tag name a fixed int handle of the kind Android resource and view
 * lookups take in place of a name. Every field is a compile-time constant, so the Java compiler
 * copies its number into each class that reads it. A class compiled against an older value keeps
 * that old number until it is rebuilt. Values rise strictly with the names in ASCII order, from
 * 2131296259 for LinearLayout1 to 2131297023 for wrap_content. They skip numbers, though, so
 * neighbouring names do not always differ by one.
 */
package com.tordania.pdfview.user;

/**
 * Final, with only static constants and a private constructor, so it is never instantiated or
 * subclassed and holds no state. Because the fields are constant variables, they can serve as case
 * labels in a switch over a view id, which a non-final static int could not.
 */
public final class R$id {
    /**
     * Upper-case letters sort before lower-case ones in ASCII, which is why this name comes first
     * and carries the smallest value in the class.
     */
    public static final int LinearLayout1 = 2131296259;
    public static final int account_login = 2131296264;
    public static final int account_user = 2131296265;
    /**
     * action0 sorts before action_bar because the digit 0 (0x30) precedes the underscore (0x5F),
     * giving it 2131296266, one below action_bar.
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
     * The step from 2131296282 to 2131296284 shows the ids are not dense: no field holds
     * 2131296283, so code must not move from one id to the next by adding one.
     */
    public static final int action_text = 2131296284;
    public static final int actions = 2131296285;
    public static final int activity_chooser_view_content = 2131296286;
    public static final int add = 2131296287;
    public static final int adjust_height = 2131296288;
    public static final int adjust_width = 2131296289;
    public static final int alertTitle = 2131296290;
    public static final int alert_input = 2131296291;
    public static final int async = 2131296301;
    public static final int auto = 2131296303;
    public static final int back_skip = 2131296306;
    public static final int blocking = 2131296313;
    public static final int bottom = 2131296316;
    public static final int buttonPanel = 2131296335;
    /**
     * The button ids follow spelling order, not counting order. button_one is 2131296337,
     * button_two 2131296339 and button_three 2131296338, so adding an index to button_one reaches
     * button_three before button_two, and button_four (2131296336) lies below all of them.
     */
    public static final int button_four = 2131296336;
    public static final int button_one = 2131296337;
    public static final int button_three = 2131296338;
    public static final int button_two = 2131296339;
    public static final int cancel = 2131296353;
    public static final int cancel_action = 2131296354;
    public static final int center = 2131296360;
    public static final int check_updates = 2131296371;
    public static final int checkbox = 2131296372;
    public static final int chronometer = 2131296374;
    public static final int clear_account = 2131296379;
    public static final int clear_password = 2131296380;
    /**
     * Renaming a field breaks every caller at compile time. Changing only a value breaks nothing
     * at compile time, but callers that were already built keep the old number.
     */
    public static final int com_microsoft_aad_adal_editDummyText = 2131296392;
    public static final int com_microsoft_aad_adal_progressBar = 2131296393;
    public static final int com_microsoft_aad_adal_webView1 = 2131296394;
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
    public static final int design_bottom_sheet = 2131296421;
    public static final int design_menu_item_action_area = 2131296422;
    public static final int design_menu_item_action_area_stub = 2131296423;
    public static final int design_menu_item_text = 2131296424;
    public static final int design_navigation_view = 2131296425;
    public static final int editCount = 2131296441;
    public static final int editPassword = 2131296442;
    public static final int editUserName = 2131296443;
    public static final int edit_query = 2131296446;
    public static final int end = 2131296456;
    public static final int end_padder = 2131296457;
    public static final int expand_activities_button = 2131296470;
    public static final int expanded_menu = 2131296471;
    public static final int facebook_home = 2131296472;
    public static final int feedback_send = 2131296473;
    public static final int file_info = 2131296474;
    public static final int file_name = 2131296475;
    public static final int file_size = 2131296476;
    public static final int fill = 2131296478;
    public static final int fixed = 2131296483;
    public static final int fl_wps_pdf_login_root = 2131296485;
    public static final int floating_bottom_sheet = 2131296486;
    public static final int forever = 2131296488;
    public static final int forget_password = 2131296489;
    public static final int ghost_view = 2131296493;
    public static final int glide_custom_view_target_tag = 2131296494;
    public static final int gone = 2131296496;
    public static final int gridView = 2131296505;
    public static final int home = 2131296509;
    public static final int icon = 2131296516;
    /**
     * icon0 through icon4 are consecutive, 2131296517 to 2131296521, so icon0 + n gives iconN for
     * n from 0 to 4. icon_group follows directly at 2131296522, so n = 5 silently lands on a
     * different id.
     */
    public static final int icon0 = 2131296517;
    public static final int icon1 = 2131296518;
    public static final int icon2 = 2131296519;
    public static final int icon3 = 2131296520;
    public static final int icon4 = 2131296521;
    public static final int icon_group = 2131296522;
    public static final int icon_only = 2131296523;
    public static final int image = 2131296525;
    public static final int indicator = 2131296535;
    public static final int info = 2131296536;
    public static final int invisible = 2131296538;
    public static final int italic = 2131296539;
    public static final int itemView = 2131296540;
    public static final int item_touch_helper_previous_elevation = 2131296541;
    public static final int largeLabel = 2131296580;
    /**
     * layout0 to layout4 run unbroken from 2131296583 to 2131296587, and left comes right after at
     * 2131296588, so index arithmetic past layout4 yields left rather than failing.
     */
    public static final int layout0 = 2131296583;
    public static final int layout1 = 2131296584;
    public static final int layout2 = 2131296585;
    public static final int layout3 = 2131296586;
    public static final int layout4 = 2131296587;
    public static final int left = 2131296588;
    public static final int light = 2131296589;
    public static final int line = 2131296593;
    /**
     * There is no line2, so line1 (2131296594) and line3 (2131296595) are adjacent values despite
     * the gap in their names.
     */
    public static final int line1 = 2131296594;
    public static final int line3 = 2131296595;
    public static final int listMode = 2131296602;
    public static final int list_item = 2131296603;
    public static final int ll_feedback_question = 2131296608;
    public static final int ll_user_info_content = 2131296618;
    public static final int ll_wps_pdf_login_content = 2131296619;
    public static final int masked = 2131296625;
    public static final int media_actions = 2131296628;
    public static final int menu_button = 2131296629;
    public static final int message = 2131296630;
    public static final int mini = 2131296633;
    public static final int multiply = 2131296636;
    public static final int navigation_header_container = 2131296638;
    public static final int none = 2131296643;
    public static final int normal = 2131296644;
    public static final int notification_background = 2131296645;
    public static final int notification_main_column = 2131296646;
    public static final int notification_main_column_container = 2131296647;
    /**
     * Upper-case A (0x41) sorts before D (0x44), so onAttachStateChangeListener gets 2131296650
     * and onDateChanged 2131296651.
     */
    public static final int onAttachStateChangeListener = 2131296650;
    public static final int onDateChanged = 2131296651;
    public static final int open_source_statement = 2131296655;
    public static final int opinion = 2131296656;
    public static final int packed = 2131296659;
    public static final int parallax = 2131296660;
    public static final int parent = 2131296661;
    public static final int parentPanel = 2131296662;
    public static final int parent_matrix = 2131296663;
    public static final int password_user = 2131296664;
    /**
     * percent sits 43 above password_user (2131296707 against 2131296664), and no field in this
     * class holds the numbers between them.
     */
    public static final int percent = 2131296707;
    public static final int pin = 2131296709;
    public static final int problem_text = 2131296715;
    public static final int progress = 2131296716;
    public static final int progress_circular = 2131296717;
    public static final int progress_horizontal = 2131296718;
    public static final int questionRecyclerView = 2131296725;
    public static final int radio = 2131296727;
    public static final int register_email = 2131296735;
    public static final int right = 2131296741;
    public static final int right_icon = 2131296744;
    public static final int right_side = 2131296745;
    public static final int right_title = 2131296746;
    public static final int save_image_matrix = 2131296764;
    public static final int save_non_transition_alpha = 2131296765;
    public static final int save_scale_type = 2131296770;
    public static final int screen = 2131296776;
    public static final int scrollIndicatorDown = 2131296780;
    public static final int scrollIndicatorUp = 2131296781;
    public static final int scrollView = 2131296782;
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
    public static final int search_voice_btn = 2131296802;
    public static final int select_dialog_listview = 2131296804;
    public static final int selected_question_type = 2131296806;
    /**
     * The digit 4 (0x34) sorts before the underscore, so share0 to share4 (2131296811 to
     * 2131296815) come before share_list_layout at 2131296816.
     */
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
    public static final int tabMode = 2131296856;
    public static final int tag_transition_group = 2131296859;
    public static final int text = 2131296860;
    /**
     * text2 (2131296861) precedes textSpacerNoButtons because 2 sorts before S. textWatcher
     * (2131296866) precedes text_input_password_toggle because W sorts before the underscore.
     * textinput_counter, with a lower-case i after the underscore, jumps to 2131296891.
     */
    public static final int text2 = 2131296861;
    public static final int textSpacerNoButtons = 2131296862;
    public static final int textSpacerNoTitle = 2131296863;
    public static final int textWatcher = 2131296866;
    public static final int text_input_password_toggle = 2131296867;
    public static final int textinput_counter = 2131296891;
    public static final int textinput_error = 2131296892;
    public static final int time = 2131296897;
    public static final int title = 2131296898;
    public static final int titleDividerNoCustom = 2131296899;
    public static final int title_template = 2131296900;
    public static final int toolbar = 2131296902;
    public static final int top = 2131296903;
    public static final int topPanel = 2131296905;
    public static final int touch_outside = 2131296917;
    public static final int transition_current_scene = 2131296918;
    public static final int transition_layout_save = 2131296919;
    public static final int transition_position = 2131296920;
    public static final int transition_scene_layoutid_cache = 2131296921;
    public static final int transition_transform = 2131296922;
    public static final int tv_camera = 2131296928;
    public static final int tv_dir = 2131296935;
    public static final int twitter_home = 2131296991;
    public static final int uniform = 2131296994;
    public static final int up = 2131296995;
    public static final int user_account = 2131297001;
    public static final int user_account_logout = 2131297002;
    public static final int user_account_mode = 2131297003;
    public static final int user_account_other = 2131297004;
    public static final int user_header = 2131297005;
    public static final int user_id = 2131297006;
    public static final int user_license_agreement = 2131297007;
    public static final int user_nick_name = 2131297008;
    public static final int version = 2131297010;
    public static final int view_offset_helper = 2131297012;
    public static final int visible = 2131297014;
    /**
     * webView1 (2131297017) and webview (2131297018) differ only in letter case and are two
     * separate ids, so passing one where the other is meant finds a different view or none.
     */
    public static final int webView1 = 2131297017;
    public static final int webview = 2131297018;
    public static final int wide = 2131297020;
    public static final int wrap = 2131297022;
    /**
     * This is the last and largest id, still below 2131361792, the smallest value in R$integer, so
     * ids from the two tables never coincide.
     */
    public static final int wrap_content = 2131297023;

    /**
     * The private constructor blocks instances, so the class serves only as a holder for the
     * constants above.
     */
    private R$id() {
    }
}
