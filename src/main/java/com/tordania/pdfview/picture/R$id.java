/*
 * Declares a fixed table of named int constants and nothing else. Each public static final field
 * maps one name to one value, and the class is read only through static field access, since it is
 * final and has only a private, empty constructor. Every value lies between 0x7f090003 and
 * 0x7f0902ff and shares the upper half 0x7f09, so only the low 16 bits tell entries apart. No two
 * fields hold the same value, and sorting the fields by value lists their names in case-sensitive
 * character-code order. There is no mutable state and no required call order.
 */
package com.tordania.pdfview.picture;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated from outside. Every
 * member is a compile-time constant, so the Java compiler copies each value into any class that
 * reads it. A value changed here reaches those classes only when they are recompiled as well.
 */
public final class R$id {

    /**
     * Holds the smallest value in the table, 0x7f090003, which is 2131296259 in decimal:
     * 0x7f090000 is 127 × 16777216 + 9 × 65536 = 2131296256, plus 3. The high byte 0x7f keeps this
     * value and every other one here below 0x80000000, so all of them are positive as a signed
     * int.
     */
    public static final int LinearLayout1                 = 0x7f090003;
    /**
     * No field in this class holds 0x7f090004 to 0x7f090009, so the values are not contiguous
     * overall. From here to activity_chooser_view_content at 0x7f09001e, however, 21 fields take
     * 21 consecutive values, one per field in name order.
     */
    public static final int action0                 = 0x7f09000a;
    public static final int action_bar                 = 0x7f09000b;
    public static final int action_bar_activity_content                 = 0x7f09000c;
    public static final int action_bar_container                 = 0x7f09000d;
    public static final int action_bar_root                 = 0x7f09000e;
    public static final int action_bar_spinner                 = 0x7f09000f;
    public static final int action_bar_subtitle                 = 0x7f090010;
    public static final int action_bar_title                 = 0x7f090011;
    public static final int action_container                 = 0x7f090012;
    public static final int action_context_bar                 = 0x7f090013;
    public static final int action_divider                 = 0x7f090014;
    public static final int action_image                 = 0x7f090015;
    public static final int action_menu_divider                 = 0x7f090016;
    public static final int action_menu_presenter                 = 0x7f090017;
    public static final int action_mode_bar                 = 0x7f090018;
    public static final int action_mode_bar_stub                 = 0x7f090019;
    public static final int action_mode_close_button                 = 0x7f09001a;
    public static final int action_settings                 = 0x7f09001b;
    public static final int action_text                 = 0x7f09001c;
    public static final int actions                 = 0x7f09001d;
    public static final int activity_chooser_view_content                 = 0x7f09001e;
    public static final int add                 = 0x7f09001f;
    public static final int adjust_height                 = 0x7f090020;
    public static final int adjust_width                 = 0x7f090021;
    /**
     * alertTitle (0x22) comes before alert_input (0x23) because 'T' (code 84) sorts before '_'
     * (code 95). The table follows this case-sensitive order rather than a case-insensitive one,
     * which is also why LinearLayout1, starting with an upper-case letter, holds the lowest value.
     */
    public static final int alertTitle                 = 0x7f090022;
    public static final int alert_input             = 0x7f090023;
    /**
     * Between alert_input (0x23) and arrow (0x2c), no field in this run uses the low values 0x24
     * to 0x2b. Three of them, 0x25 to 0x27, go to fields declared near the end of the class whose
     * names sort between these two.
     */
    public static final int arrow                 = 0x7f09002c;
    public static final int async                 = 0x7f09002d;
    public static final int auto                 = 0x7f09002f;
    public static final int back_skip             = 0x7f090032;
    public static final int blackwhite                 = 0x7f090038;
    public static final int blocking                 = 0x7f090039;
    /**
     * Between bottom (0x3c) and bottom_layout (0x47), the eight values 0x3e to 0x45 go to the
     * eight bottom_bar_* fields declared near the end, since "bottom_bar" sorts before
     * "bottom_layout" ('b' 98 before 'l' 108). 0x3d and 0x46 are held by no field.
     */
    public static final int bottom                 = 0x7f09003c;
    public static final int bottom_layout             = 0x7f090047;
    /**
     * buttonPanel sorts ahead of button_four because 'P' (80) is below '_' (95). The four button_*
     * names then take 0x50 to 0x53 in alphabetical order (four, one, three, two) rather than
     * numeric order, so a value tells nothing about the number in a name.
     */
    public static final int buttonPanel                 = 0x7f09004f;
    public static final int button_four             = 0x7f090050;
    public static final int button_one             = 0x7f090051;
    public static final int button_three             = 0x7f090052;
    public static final int button_two             = 0x7f090053;
    public static final int cameraButton                 = 0x7f090054;
    public static final int cancel                 = 0x7f090061;
    public static final int cancel_action                 = 0x7f090062;
    public static final int cb_favorite                 = 0x7f090066;
    public static final int center                 = 0x7f090068;
    public static final int checkbox                 = 0x7f090074;
    public static final int checked                 = 0x7f090075;
    public static final int chronometer                 = 0x7f090076;
    public static final int clean_reading_record                 = 0x7f090078;
    public static final int clean_reading_record_layout                 = 0x7f090079;
    public static final int cloud_list                 = 0x7f090080;
    public static final int color                 = 0x7f090082;
    public static final int com_microsoft_aad_adal_editDummyText                 = 0x7f090088;
    public static final int com_microsoft_aad_adal_progressBar                 = 0x7f090089;
    public static final int com_microsoft_aad_adal_webView1                 = 0x7f09008a;
    public static final int confirm                 = 0x7f09008c;
    public static final int container                 = 0x7f09008d;
    public static final int content                 = 0x7f09008e;
    public static final int contentPanel                 = 0x7f09008f;
    public static final int content_layout             = 0x7f090090;
    public static final int coordinator                 = 0x7f090096;
    public static final int custom                 = 0x7f090099;
    public static final int customPanel                 = 0x7f09009a;
    public static final int dark                 = 0x7f09009b;
    public static final int dataBinding                 = 0x7f09009c;
    public static final int decor_content_parent                 = 0x7f0900a0;
    public static final int default_activity_button                 = 0x7f0900a1;
    public static final int delete_file                 = 0x7f0900a2;
    public static final int design_bottom_sheet                 = 0x7f0900a5;
    public static final int design_menu_item_action_area                 = 0x7f0900a6;
    public static final int design_menu_item_action_area_stub                 = 0x7f0900a7;
    public static final int design_menu_item_text                 = 0x7f0900a8;
    public static final int design_navigation_view                 = 0x7f0900a9;
    public static final int directory_name                 = 0x7f0900ac;
    public static final int directory_scroll                 = 0x7f0900ad;
    public static final int document_list                 = 0x7f0900b0;
    public static final int doneButton                 = 0x7f0900b1;
    public static final int drop_box_email                 = 0x7f0900b6;
    public static final int drop_dox_sign                 = 0x7f0900b7;
    public static final int drop_dox_sign_layout             = 0x7f0900b8;
    public static final int editPassword                 = 0x7f0900ba;
    public static final int editUserName                 = 0x7f0900bb;
    public static final int edit_query                 = 0x7f0900be;
    public static final int empty_image                 = 0x7f0900c1;
    public static final int empty_recycler_view             = 0x7f0900c2;
    public static final int empty_stub                 = 0x7f0900c3;
    public static final int empty_text                 = 0x7f0900c4;
    public static final int end                 = 0x7f0900c8;
    public static final int end_padder                 = 0x7f0900c9;
    /**
     * Between end_padder (0xc9) and expand_activities_button (0xd6), the twelve values 0xca to
     * 0xd5 belong to no field in this class. Renumbering existing fields to close such a gap would
     * change the values already compiled into every class that reads them.
     */
    public static final int expand_activities_button                 = 0x7f0900d6;
    public static final int expanded_menu                 = 0x7f0900d7;
    public static final int file_info                 = 0x7f0900da;
    public static final int file_name                 = 0x7f0900db;
    public static final int file_size                 = 0x7f0900dc;
    public static final int fileradar_layout_divide                 = 0x7f0900dd;
    public static final int fill                 = 0x7f0900de;
    public static final int first_path                 = 0x7f0900e1;
    public static final int first_path_text                 = 0x7f0900e2;
    public static final int fixed                 = 0x7f0900e3;
    public static final int floating_bottom_sheet                 = 0x7f0900e6;
    public static final int folder_path                 = 0x7f0900e7;
    public static final int forever                 = 0x7f0900e8;
    public static final int fragment             = 0x7f0900eb;
    public static final int fragment_unsign_cloud             = 0x7f0900ec;
    public static final int ghost_view                 = 0x7f0900ed;
    public static final int glide_custom_view_target_tag                 = 0x7f0900ee;
    public static final int gone                 = 0x7f0900f0;
    public static final int google_email                 = 0x7f0900f1;
    public static final int google_file_item                 = 0x7f0900f2;
    public static final int google_sign                 = 0x7f0900f3;
    public static final int google_sign_layout             = 0x7f0900f4;
    public static final int gray                 = 0x7f0900f5;
    public static final int gray_layout             = 0x7f0900f7;
    public static final int gridView                 = 0x7f0900f9;
    public static final int home                 = 0x7f0900fd;
    public static final int home_radar_item_name                 = 0x7f090101;
    public static final int icon                 = 0x7f090104;
    /**
     * icon (0x104) comes first because a name that is a prefix of another sorts before it. icon0
     * to icon4 follow at 0x105 to 0x109, since digits ('0' is 48) sort below '_' (95). That is why
     * icon_group lands at 0x10a after icon4 rather than before icon0.
     */
    public static final int icon0                 = 0x7f090105;
    public static final int icon1                 = 0x7f090106;
    public static final int icon2                 = 0x7f090107;
    public static final int icon3                 = 0x7f090108;
    public static final int icon4                 = 0x7f090109;  
    public static final int icon_group                 = 0x7f09010a;
    public static final int icon_only                 = 0x7f09010b;
    public static final int image                 = 0x7f09010d;
    
    public static final int img_add_folder                 = 0x7f09010e;
    public static final int img_icon                 = 0x7f090113;
    public static final int include_content             = 0x7f090114;
    public static final int include_item_folder             = 0x7f090115;
    public static final int include_item_pdf_file             = 0x7f090116;
    public static final int indicator                 = 0x7f090117;
    public static final int info                 = 0x7f090118;
    public static final int invisible                 = 0x7f09011a;
    public static final int italic                 = 0x7f09011b;
    public static final int itemView                 = 0x7f09011c;
    public static final int item_touch_helper_previous_elevation                 = 0x7f09011d;
    public static final int iv_BW_mode                 = 0x7f09011e;
    public static final int iv_enhance_mode                 = 0x7f090126;
     public static final int iv_folder_refresh_more                 = 0x7f090128;
    public static final int iv_item_icon                 = 0x7f09012d;
    public static final int iv_item_radar_icon                 = 0x7f09012e;
    public static final int iv_origin_mode                 = 0x7f090134;
    
    public static final int labelLayout                 = 0x7f09013e;
    public static final int label_first             = 0x7f09013f;
    public static final int label_name                 = 0x7f090140;
    public static final int label_second                 = 0x7f090141;
    public static final int label_switch             = 0x7f090142;
    public static final int label_third                 = 0x7f090143;
    public static final int largeLabel                 = 0x7f090144;
    /**
     * The values happen to satisfy layoutN = 0x7f090147 + N for N from 0 to 4, for example layout3
     * = 0x147 + 3 = 0x14a. Nothing declares that relation, so code that computed a field from an
     * index would silently break if any of these values changed.
     */
    public static final int layout0                 = 0x7f090147;
    public static final int layout1             = 0x7f090148;
    public static final int layout2             = 0x7f090149;
    public static final int layout3             = 0x7f09014a;
    public static final int layout4             = 0x7f09014b;
    public static final int left                 = 0x7f09014c;
    public static final int light                 = 0x7f09014d;
    public static final int line                 = 0x7f090151;
    /**
     * line1 (0x152) and line3 (0x153) hold adjacent values because no line2 field exists between
     * them. A numeric suffix in a name is not an offset.
     */
    public static final int line1                 = 0x7f090152;
    public static final int line3                 = 0x7f090153;
    public static final int linear_radar_icon                 = 0x7f090157;
    public static final int liner_content                 = 0x7f090158;
    public static final int list           = 0x7f090159;
    public static final int listMode                 = 0x7f09015a;
    public static final int list_item                 = 0x7f09015b;
    
    public static final int ll_sign_cloud                 = 0x7f090167;
   
    public static final int media_actions                 = 0x7f090174;
    public static final int menu_button                 = 0x7f090175;
    public static final int message                 = 0x7f090176;
    public static final int midd_title                 = 0x7f090177;
    public static final int mini                 = 0x7f090179;
    public static final int multiply             = 0x7f09017c;
    public static final int navigation_document             = 0x7f09017d;
    public static final int navigation_header_container                 = 0x7f09017e;
    public static final int navigation_me                 = 0x7f09017f;
    public static final int navigation_tool             = 0x7f090180;
    public static final int newest_file_from             = 0x7f090182;
    public static final int none                 = 0x7f090183;
    public static final int normal                 = 0x7f090184;
    public static final int notification_background                 = 0x7f090185;
    public static final int notification_main_column                 = 0x7f090186;
    public static final int notification_main_column_container                 = 0x7f090187;
    
    /**
     * The run from notification_background (0x185) to one_drive_sign (0x18e) has no gap once num
     * (0x188), declared near the end, is counted. "nu" sorts after "no" and before "ok".
     */
    public static final int ok                 = 0x7f090189;
    public static final int onAttachStateChangeListener                 = 0x7f09018a;
    public static final int onDateChanged             = 0x7f09018b;
    public static final int one_drive_email                 = 0x7f09018c;
    public static final int one_drive_layout                 = 0x7f09018d;
    public static final int one_drive_sign                 = 0x7f09018e;
    public static final int original             = 0x7f090191;
    public static final int packed                 = 0x7f090193;
    public static final int parallax                 = 0x7f090194;
    public static final int parent                 = 0x7f090195;
    public static final int parentPanel                 = 0x7f090196;
    public static final int parent_matrix             = 0x7f090197;
    public static final int path_gallery                 = 0x7f090199;
    public static final int path_image                 = 0x7f09019a;
    public static final int path_item_text                 = 0x7f09019b;
    public static final int path_scroll_view                 = 0x7f09019c;
    
    /**
     * Between path_scroll_view (0x19c) and percent (0x1c3) lie 38 values, 0x19d to 0x1c2. Only
     * five of them are used, by the pdf_* fields declared near the end (0x1a2 to 0x1a4, 0x1b5 and
     * 0x1b6); the other 33 belong to no field here.
     */
    public static final int percent                 = 0x7f0901c3;
    public static final int pin                 = 0x7f0901c5;
    public static final int polygonView                 = 0x7f0901c6;
    public static final int progress                 = 0x7f0901cc;
    public static final int progress_circular                 = 0x7f0901cd;
    public static final int progress_horizontal                 = 0x7f0901ce;
    public static final int ptl_favorite_label_tablayout                 = 0x7f0901cf;
    public static final int ptl_tool_tablayout             = 0x7f0901d0;
    public static final int radio                 = 0x7f0901d7;
    public static final int receive_new_icon                 = 0x7f0901d9;
    public static final int recycler                 = 0x7f0901db;
    public static final int recycler_content             = 0x7f0901dc;
    
    public static final int refresh_layout             = 0x7f0901de;
    /**
     * The six right* fields take the consecutive values 0x1e5 to 0x1ea. The next field,
     * rl_enhance_mode, sits at 0x1ec, so 0x1eb is unused.
     */
    public static final int right                 = 0x7f0901e5;
    public static final int right1              = 0x7f0901e6;
    public static final int right2              = 0x7f0901e7;
    public static final int right_icon                 = 0x7f0901e8;
    public static final int right_side                 = 0x7f0901e9;
    public static final int right_title             = 0x7f0901ea;
    
   
    /**
     * rv_all_pdf_header (0x1f4), rv_dir_header (0x1f6) and rv_google_file_item (0x1f8) are two
     * apart each time. 0x1f5, 0x1f7 and 0x1f9 to 0x1fb are held by no field here.
     */
    public static final int rv_all_pdf_header             = 0x7f0901f4;
   
    public static final int rv_dir_header                 = 0x7f0901f6;
   
    public static final int rv_google_file_item             = 0x7f0901f8;
    
    /**
     * save_image_matrix (0x1fc) and save_non_transition_alpha (0x1fd) are followed by four
     * save_pic* fields declared near the end (0x1fe to 0x201), and then by save_scale_type
     * (0x202). At the first differing character, 't' (116) before 'u' (117) decides that
     * save_picture_empty_view (0x1ff) precedes save_picure_recycler (0x200).
     */
    public static final int save_image_matrix                 = 0x7f0901fc;
    public static final int save_non_transition_alpha                 = 0x7f0901fd;
    public static final int save_scale_type                 = 0x7f090202;
    public static final int scanButton                 = 0x7f090203;
    public static final int scannedImage             = 0x7f090206;
    public static final int screen                 = 0x7f090208;
    public static final int scrollIndicatorDown                 = 0x7f09020c;
    public static final int scrollIndicatorUp                 = 0x7f09020d;
    public static final int scrollView                 = 0x7f09020e;
    public static final int scroll_container                 = 0x7f09020f;
    public static final int scrollable                 = 0x7f090210;
    public static final int search                 = 0x7f090211;
    public static final int search_badge                 = 0x7f090212;
    public static final int search_bar                 = 0x7f090213;
    public static final int search_button                 = 0x7f090216;
    public static final int search_close_btn             = 0x7f090217;
    public static final int search_edit_frame                 = 0x7f090219;
    public static final int search_go_btn                 = 0x7f09021a;
    public static final int search_mag_icon                 = 0x7f09021b;
    public static final int search_plate                 = 0x7f09021d;
    public static final int search_src_text                 = 0x7f09021f;
    public static final int search_title                 = 0x7f090220;
    public static final int search_voice_btn             = 0x7f090222;
    public static final int selectButton                 = 0x7f090223;
    public static final int select_dialog_listview                 = 0x7f090224;
    public static final int send_document_frame_layout                 = 0x7f090228;
    /**
     * share0 to share4 take 0x22b to 0x22f, one apart in digit order. share_list_layout follows at
     * 0x230 because '_' sorts after every digit.
     */
    public static final int share0                 = 0x7f09022b;
    public static final int share1                 = 0x7f09022c;
    public static final int share2             = 0x7f09022d;
    public static final int share3             = 0x7f09022e;
    public static final int share4                 = 0x7f09022f;
    public static final int share_list_layout             = 0x7f090230;
    public static final int share_mid_line                 = 0x7f090231;
    public static final int share_pic                 = 0x7f090232;
    public static final int share_type                 = 0x7f090233;
    public static final int shortcut                 = 0x7f090234;
    public static final int sign_cloud                 = 0x7f090239;
    public static final int smallLabel                 = 0x7f09023f;
    public static final int snackbar_action                 = 0x7f090240;
    public static final int snackbar_text                 = 0x7f090241;
    public static final int sourceFrame                 = 0x7f090243;
    public static final int sourceImageView             = 0x7f090244;
    public static final int spacer                 = 0x7f090245;
    public static final int split_action_bar                 = 0x7f090247;
    public static final int spread                 = 0x7f090248;
    public static final int spread_inside                 = 0x7f090249;
    /**
     * src_atop, src_in and src_over take three consecutive values, 0x24a to 0x24c, in alphabetical
     * order.
     */
    public static final int src_atop                 = 0x7f09024a;
    public static final int src_in                 = 0x7f09024b;
    public static final int src_over                 = 0x7f09024c;
    public static final int standard                 = 0x7f09024d;
    public static final int start                 = 0x7f09024f;
    public static final int status_bar_latest_event_content                 = 0x7f090250;
    public static final int submenuarrow                 = 0x7f090251;
    public static final int submit_area                 = 0x7f090252;
    public static final int switch_btn             = 0x7f090255;
    public static final int switch_screen_on             = 0x7f090256;
    public static final int switch_volume_on                 = 0x7f090257;
    public static final int tabMode                 = 0x7f090258;
    public static final int tag_transition_group                 = 0x7f09025b;
    public static final int text                 = 0x7f09025c;
    public static final int text2                 = 0x7f09025d;
    public static final int textSpacerNoButtons                 = 0x7f09025e;
    public static final int textSpacerNoTitle             = 0x7f09025f;
    public static final int textWatcher             = 0x7f090262;
    public static final int text_input_password_toggle                 = 0x7f090263;
    /**
     * textinput_counter (0x27b) comes after text_input_password_toggle (0x263) because, after
     * "text", 'i' (105) is above '_' (95). The 23 values between them, 0x264 to 0x27a, belong to
     * no field.
     */
    public static final int textinput_counter                 = 0x7f09027b;
    public static final int textinput_error             = 0x7f09027c;
    
    public static final int time                 = 0x7f090281;
    public static final int titleDividerNoCustom                 = 0x7f090283;
    public static final int title_template                 = 0x7f090284;
    public static final int toolbar                 = 0x7f090286;
    /**
     * top (0x287), topBar (0x288) and topPanel (0x289) come first, since upper-case letters sort
     * below '_'. The nine top_bar_* fields declared near the end then take 0x28a to 0x292, 0x293
     * is unused, and top_layout follows at 0x294 because 'b' sorts before 'l'.
     */
    public static final int top                 = 0x7f090287;
    public static final int topBar                 = 0x7f090288;
    public static final int topPanel             = 0x7f090289;
    
   
    public static final int top_layout             = 0x7f090294;
    public static final int touch_outside             = 0x7f090295;
    public static final int transition_current_scene             = 0x7f090296;
    public static final int transition_layout_save                 = 0x7f090297;
    public static final int transition_position                 = 0x7f090298;
    public static final int transition_scene_layoutid_cache             = 0x7f090299;
    public static final int transition_transform                 = 0x7f09029a;
    public static final int tv_add                 = 0x7f09029b;
   
    public static final int tv_camera                 = 0x7f0902a0;
    
    public static final int tv_content             = 0x7f0902a5;
   
    public static final int tv_dir                 = 0x7f0902a7;
    
    public static final int tv_file_item_tittle                 = 0x7f0902ab;
    
    public static final int tv_folder_item_tittle             = 0x7f0902ad;
    
    public static final int tv_item_detail_date             = 0x7f0902af;
    public static final int tv_item_tittle                 = 0x7f0902b0;
    public static final int tv_left             = 0x7f0902b1;
   
    public static final int tv_link                 = 0x7f0902b2;
   
    public static final int tv_login             = 0x7f0902b3;
    
   
    public static final int tv_progress                 = 0x7f0902c4;
    public static final int tv_radar_folder_header_more                 = 0x7f0902c5;
   
    public static final int tv_recent                 = 0x7f0902c9;
   
    public static final int tv_right             = 0x7f0902cd;
    
    public static final int tv_tip                 = 0x7f0902d5;
    public static final int tv_title                 = 0x7f0902d7;
    
    /**
     * uniform (0x2e2), up (0x2e3) and the four upload_file_to_* fields (0x2e4 to 0x2e7) form six
     * consecutive values, because "up" is a prefix of "upload" and sorts first.
     */
    public static final int uniform                 = 0x7f0902e2;
    public static final int up                 = 0x7f0902e3;
    public static final int upload_file_to_dropbox             = 0x7f0902e4;
    public static final int upload_file_to_google             = 0x7f0902e5;
    public static final int upload_file_to_one_drive             = 0x7f0902e6;
    public static final int upload_file_to_wps_cloud             = 0x7f0902e7;
   
    public static final int view_offset_helper                 = 0x7f0902f4;
    
    public static final int visible                 = 0x7f0902f6;
    
    public static final int webView1                 = 0x7f0902f9;
    public static final int webview                 = 0x7f0902fa;
    public static final int wide                 = 0x7f0902fc;
    public static final int wrap                 = 0x7f0902fe;
    /**
     * wrap_content holds the largest value in the class, 0x7f0902ff, which is 2131296256 + 767 =
     * 2131297023. None of the fields declared after it exceeds it.
     */
    public static final int wrap_content                 = 0x7f0902ff;
    /**
     * From here to the end, the fields are not declared in the order used above. Each value still
     * fills a gap of that sequence at the point where its name sorts: for example, crop_view at
     * the end gets 0x97, between coordinator (0x96) and custom (0x99). Declaration order does not
     * affect any value, so these fields behave like the ones above.
     */
    public static final int all_picure_bottom_bar_container           =0x7f090025;
    public static final int  all_picure_recycler                   =0x7f090026;
    public static final int  all_picure_top_bar_container                     =0x7f090027;
    public static final int   bottom_bar_cancle          =0x7f09003e;
    public static final int  bottom_bar_confim                      =0x7f09003f;
    public static final int   bottom_bar_container          =0x7f090040;
    public static final int  bottom_bar_crop                      =0x7f090041;
    public static final int  bottom_bar_delete                     =0x7f090042;
    public static final int   bottom_bar_done              =0x7f090043;
    public static final int   bottom_bar_preview              =0x7f090044;
    public static final int  bottom_bar_rotate                  =0x7f090045;
    /**
     * The camera_* fields take 0x55 to 0x60, between cameraButton (0x54) and cancel (0x61), except
     * that 0x5c between camera_mask_view and camera_texture_view is unused. "cameraButton" sorts
     * first because 'B' (66) is below '_'.
     */
    public static final int   camera_bottom_bar_container           =0x7f090055;
    public static final int   camera_bottom_bar_done               =0x7f090056;
    public static final int   camera_bottom_bar_scan_picture               =0x7f090057;
    public static final int   camera_bottom_bar_take_picture                  =0x7f090058;
    public static final int   camera_bottom_bar_thumb_container               =0x7f090059;
    public static final int    camera_bottom_bar_thumb_num            =0x7f09005a;
    public static final int  camera_mask_view                 =0x7f09005b;
    public static final int  camera_texture_view                  =0x7f09005d;
    public static final int   camera_top_bar_container             =0x7f09005e;
    public static final int  camera_top_cancle                    =0x7f09005f;
    public static final int  camera_top_flash                   =0x7f090060;
    public static final int  capture_anim_view                   =0x7f090063;
    public static final int  crop_view                 =0x7f090097;
    /**
     * Upper-case 'B' (66) sorts before lower-case 'o' (111), so edit_BW_mode takes 0xbc and
     * edit_origin_mode takes 0xbd. Both fall between editUserName (0xbb) and edit_query (0xbe).
     */
    public static final int   edit_BW_mode            =0x7f0900bc;
    public static final int  edit_origin_mode                    =0x7f0900bd;
    public static final int  ll_parent                    =0x7f090165;
    public static final int  mask                   =0x7f090170;
    public static final int  num                   =0x7f090188;
    public static final int   pdf_choose_picture_bottom_container                =0x7f0901a2;
    public static final int   pdf_choose_picture_content              =0x7f0901a3;
    public static final int   pdf_choose_picture_top_container                 =0x7f0901a4;
    public static final int   pdf_loading_view               =0x7f0901b5;
    public static final int    pdf_loading_view_container               =0x7f0901b6;
    /**
     * popup_list_view gets 0x1c7, directly after polygonView (0x1c6), because "pol" sorts before
     * "pop".
     */
    public static final int popup_list_view                     =0x7f0901c7;
    public static final int recycler_view_container                 =0x7f0901dd;
    public static final int rl_enhance_mode                 =0x7f0901ec;
    public static final int  save_picture_add_picture                   =0x7f0901fe;
    public static final int  save_picture_empty_view                     =0x7f0901ff;
    public static final int  save_picure_recycler                    =0x7f090200;
    public static final int  save_picure_top_bar                  =0x7f090201;
    /**
     * title takes 0x282, between time (0x281) and titleDividerNoCustom (0x283). "time" sorts
     * before "title" ('m' before 't'), and "title" is a prefix of the longer name, so it sorts
     * first.
     */
    public static final int    title                   =0x7f090282;
    public static final int  top_bar_all_picture                   =0x7f09028a;
    public static final int   top_bar_back                   =0x7f09028b;
    public static final int  top_bar_cancle                    =0x7f09028c;
    /**
     * top_bar_confim (0x28d) and top_bar_confirm (0x28e) are separate fields with distinct values.
     * Readers that compare against one will not match the other; after "confi", 'm' (109) sorts
     * before 'r' (114).
     */
    public static final int top_bar_confim                    =0x7f09028d;
    public static final int   top_bar_confirm               =0x7f09028e;
    public static final int   top_bar_container                 =0x7f09028f;
    public static final int   top_bar_done               =0x7f090290;
    public static final int  top_bar_num                 =0x7f090291;
    public static final int   top_bar_save                =0x7f090292;
  /**
   * view_pager takes 0x2f5, the one value between view_offset_helper (0x2f4) and visible (0x2f6),
   * so that stretch has no gap.
   */
  public static final int  view_pager                 =0x7f0902f5;

    /**
     * Empty and private, so no instance is created anywhere. Every member is static, so nothing
     * needs one.
     */
    private R$id() {}
}
