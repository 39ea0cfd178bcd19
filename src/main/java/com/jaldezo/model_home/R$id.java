/*
 * Holds integer identifiers, one public static final int per name, in a final class that cannot be
 * instantiated and has no state or methods. Nothing here runs beyond loading constants. Code
 * elsewhere reads a field, and because each initializer is a constant expression, the Java
 * compiler copies the number straight into the class that reads it. The names are sorted in ASCII
 * order: uppercase letters come before the underscore, and the underscore comes before lowercase
 * letters. The hexadecimal values climb in that same order. Every value shares the high half
 * 0x7f09, so only the low sixteen bits tell two entries apart.
 */
package com.jaldezo.model_home;

/**
 * Fields are reached statically and need no setup or call order; for example, R$id.title yields
 * 0x7f09042a. With no instance state, concurrent readers see only fixed compile-time values.
 */
public final class R$id {
  /**
   * Names starting with capitals come first because 'B' (66) and 'T' (84) sort below '_' (95) and
   * every lowercase letter. BOTTOM_END at 0x7f090001 precedes BOTTOM_START at 0x7f090002 because
   * 'E' < 'S'.
   */
  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  /**
   * BaseQuickAdapter_databinding_support follows BOTTOM_START because the second characters
   * compare 'O' (79) against 'a' (97). Case decides placement position by position, not the
   * alphabet alone.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f090004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;

  /**
   * TOP_END and TOP_START sit after the BaseQuickAdapter group because 'T' (84) is above 'B' (66).
   * Within the pair END again precedes START, so 0x7f09000c < 0x7f09000d.
   */
  public static final int TOP_END = 0x7f09000c;

  public static final int TOP_START = 0x7f09000d;

  /**
   * A leading underscore places this name after the uppercase names and before ab_child_name,
   * since '_' is 95, between 'Z' (90) and 'a' (97). Its value 0x7f09000e lies between TOP_START
   * and ab_child_name for the same reason.
   */
  public static final int _ll_temp = 0x7f09000e;

  /**
   * The lowercase names start here. The ab_ trio is ordered child_name, name, phone by their
   * fourth characters, 'c' < 'n' < 'p', which gives 0x7f09000f, 0x7f090010 and 0x7f090011.
   */
  public static final int ab_child_name = 0x7f09000f;

  public static final int ab_name = 0x7f090010;

  public static final int ab_phone = 0x7f090011;

  /**
   * Within a shared prefix the suffix decides: arrow, layout, title and tv take 0x7f090012 through
   * 0x7f090015 in that order. That is because 'a' < 'l' < 't', and 'title' < 'tv' on their second
   * letters, 'i' < 'v'.
   */
  public static final int abnormal_arrow = 0x7f090012;

  public static final int abnormal_layout = 0x7f090013;

  public static final int abnormal_title = 0x7f090014;

  public static final int abnormal_tv = 0x7f090015;

  /**
   * abnormal sorts before absent because their third letters compare 'n' < 's'. The absent group
   * repeats the arrow, layout, title, tv suffix order at 0x7f090017 to 0x7f09001a.
   */
  public static final int absent_arrow = 0x7f090017;

  public static final int absent_layout = 0x7f090018;

  public static final int absent_title = 0x7f090019;

  public static final int absent_tv = 0x7f09001a;

  /**
   * 'accessibility_action' precedes 'accessibility_custom' because 'a' < 'c' right after the
   * common prefix. So this entry, 0x7f09001b, comes ahead of the numbered custom actions.
   */
  public static final int accessibility_action_clickable_span = 0x7f09001b;

  /**
   * The numbered suffixes sort as text, not as numbers: _0 is 0x7f09001c, _1 is 0x7f09001d, then
   * _10 through _19 take 0x7f09001e to 0x7f090027 before _2 gets 0x7f090028. Code that works out
   * one of these values from an action index cannot add the index to _0's value.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001c;

  public static final int accessibility_custom_action_1 = 0x7f09001d;

  /**
   * A worked case of the text order: when '_1' is compared with '_10', the shorter string is a
   * prefix of the longer, so _1 (0x7f09001d) comes first and _10 follows at 0x7f09001e.
   */
  public static final int accessibility_custom_action_10 = 0x7f09001e;

  public static final int accessibility_custom_action_11 = 0x7f09001f;

  public static final int accessibility_custom_action_12 = 0x7f090020;

  public static final int accessibility_custom_action_13 = 0x7f090021;

  public static final int accessibility_custom_action_14 = 0x7f090022;

  public static final int accessibility_custom_action_15 = 0x7f090023;

  public static final int accessibility_custom_action_16 = 0x7f090024;

  public static final int accessibility_custom_action_17 = 0x7f090025;

  public static final int accessibility_custom_action_18 = 0x7f090026;

  public static final int accessibility_custom_action_19 = 0x7f090027;

  /**
   * _2 takes 0x7f090028, which is 0x0b above _1. That step of eleven equals the eleven names _1
   * and _10 to _19 that sort between them, one value per name.
   */
  public static final int accessibility_custom_action_2 = 0x7f090028;

  public static final int accessibility_custom_action_20 = 0x7f090029;

  public static final int accessibility_custom_action_21 = 0x7f09002a;

  public static final int accessibility_custom_action_22 = 0x7f09002b;

  public static final int accessibility_custom_action_23 = 0x7f09002c;

  public static final int accessibility_custom_action_24 = 0x7f09002d;

  public static final int accessibility_custom_action_25 = 0x7f09002e;

  public static final int accessibility_custom_action_26 = 0x7f09002f;

  public static final int accessibility_custom_action_27 = 0x7f090030;

  public static final int accessibility_custom_action_28 = 0x7f090031;

  public static final int accessibility_custom_action_29 = 0x7f090032;

  public static final int accessibility_custom_action_3 = 0x7f090033;

  public static final int accessibility_custom_action_30 = 0x7f090034;

  /**
   * The series ends at _31 with 0x7f090035. _31 precedes _4 (0x7f090036) because '3' < '4' at the
   * first differing character, even though 31 is numerically larger than 4.
   */
  public static final int accessibility_custom_action_31 = 0x7f090035;

  public static final int accessibility_custom_action_4 = 0x7f090036;

  public static final int accessibility_custom_action_5 = 0x7f090037;

  public static final int accessibility_custom_action_6 = 0x7f090038;

  public static final int accessibility_custom_action_7 = 0x7f090039;

  public static final int accessibility_custom_action_8 = 0x7f09003a;

  public static final int accessibility_custom_action_9 = 0x7f09003b;

  /**
   * The bare name 'action' precedes 'action0' and 'action_bar' because a string that is a prefix
   * of another sorts first. Next, '0' (48) precedes '_' (95), giving 0x7f09003d, 0x7f09003e and
   * 0x7f09003f.
   */
  public static final int action = 0x7f09003d;

  public static final int action0 = 0x7f09003e;

  public static final int action_bar = 0x7f09003f;

  public static final int action_bar_activity_content = 0x7f090040;

  public static final int action_bar_container = 0x7f090041;

  public static final int action_bar_root = 0x7f090042;

  public static final int action_bar_spinner = 0x7f090043;

  public static final int action_bar_subtitle = 0x7f090044;

  public static final int action_bar_title = 0x7f090045;

  public static final int action_container = 0x7f090046;

  public static final int action_context_bar = 0x7f090047;

  public static final int action_divider = 0x7f090048;

  public static final int action_image = 0x7f090049;

  public static final int action_menu_divider = 0x7f09004a;

  public static final int action_menu_presenter = 0x7f09004b;

  public static final int action_mode_bar = 0x7f09004c;

  public static final int action_mode_bar_stub = 0x7f09004d;

  public static final int action_mode_close_button = 0x7f09004e;

  public static final int action_text = 0x7f09004f;

  /**
   * actionbarLayoutId follows all the action_ names because 'b' (98) is above '_' (95). The same
   * comparison puts actions (0x7f090051) right after it, since 'b' < 's'.
   */
  public static final int actionbarLayoutId = 0x7f090050;

  public static final int actions = 0x7f090051;

  public static final int activity_chooser_view_content = 0x7f090052;

  /**
   * Prefix first, then suffix letters: add (0x7f090053) comes before add_map (0x7f090054), which
   * comes before add_tv (0x7f090056) because 'm' < 't'.
   */
  public static final int add = 0x7f090053;

  public static final int add_map = 0x7f090054;

  public static final int add_tv = 0x7f090056;

  public static final int address_content = 0x7f090058;

  public static final int address_name = 0x7f090059;

  public static final int address_rv = 0x7f09005a;

  public static final int alertTitle = 0x7f09005d;

  public static final int allsize_textview = 0x7f09005f;

  public static final int always = 0x7f090060;

  public static final int am_attendance = 0x7f090061;

  public static final int animation_view = 0x7f090062;

  public static final int approval = 0x7f090063;

  public static final int approval_layout = 0x7f090064;

  public static final int appsize_textview = 0x7f090065;

  public static final int area_address = 0x7f090066;

  public static final int area_bar = 0x7f090067;

  public static final int area_map = 0x7f090068;

  public static final int area_name = 0x7f090069;

  public static final int area_range = 0x7f09006a;

  public static final int area_tv = 0x7f09006b;

  public static final int arrow = 0x7f09006d;

  public static final int async = 0x7f09006e;

  public static final int attachPopupContainer = 0x7f09006f;

  public static final int atten_layout = 0x7f090070;

  public static final int atten_line = 0x7f090071;

  public static final int atten_rv = 0x7f090072;

  public static final int atten_state = 0x7f090073;

  public static final int atten_title = 0x7f090074;

  public static final int atten_type = 0x7f090075;

  public static final int attendance_group = 0x7f090076;

  public static final int auto = 0x7f090077;

  public static final int automatic = 0x7f090078;

  public static final int av_iv = 0x7f090079;

  public static final int back = 0x7f09007a;

  public static final int banner_body = 0x7f09007c;

  public static final int banner_content_root = 0x7f09007d;

  public static final int banner_image = 0x7f09007e;

  public static final int banner_image_only = 0x7f09007f;

  public static final int banner_root = 0x7f090080;

  public static final int banner_text_container = 0x7f090081;

  public static final int banner_title = 0x7f090082;

  public static final int banner_vp = 0x7f090083;

  public static final int bar_line = 0x7f090084;

  public static final int battery_tv = 0x7f090087;

  public static final int beginning = 0x7f090088;

  public static final int blocking = 0x7f090089;

  public static final int both_month_week_view = 0x7f09008a;

  public static final int bottom = 0x7f09008b;

  public static final int bottomLine = 0x7f09008d;

  public static final int bottomPopupContainer = 0x7f09008e;

  public static final int bottom_line = 0x7f09008f;

  public static final int breathe_data = 0x7f090090;

  public static final int breathe_data2 = 0x7f090091;

  public static final int breathe_data3 = 0x7f090092;

  public static final int bt = 0x7f090093;

  /**
   * The camelCase and snake_case spellings sort apart. btnCancel (0x7f090094) through btnSubmit
   * (0x7f090097) precede btn_cancel (0x7f090098) because 'C', 'O' and 'S' are all below '_' in
   * ASCII.
   */
  public static final int btnCancel = 0x7f090094;

  public static final int btnCheck = 0x7f090095;

  public static final int btnOk = 0x7f090096;

  public static final int btnSubmit = 0x7f090097;

  public static final int btn_cancel = 0x7f090098;

  public static final int btn_commit = 0x7f090099;

  public static final int btn_show_origin = 0x7f09009a;

  public static final int btn_update_cancel = 0x7f09009b;

  public static final int btn_update_sure = 0x7f09009c;

  public static final int buttonPanel = 0x7f09009d;

  public static final int bvp_layout_indicator = 0x7f09009e;

  /**
   * Because the initializer is a constant expression, a class that reads R$id.calendar compiles
   * the literal 0x7f09009f into its own bytecode. Changing the value here has no effect on classes
   * compiled earlier until they are recompiled too.
   */
  public static final int calendar = 0x7f09009f;

  public static final int calendarLayout = 0x7f0900a0;

  public static final int cameraView = 0x7f0900a1;

  /**
   * canClear precedes canWatchPwd because 'C' < 'W'. Both precede cancel_action at 0x7f0900a7
   * because uppercase 'C' sits below lowercase 'c' at the fourth character.
   */
  public static final int canClear = 0x7f0900a4;

  public static final int canWatchPwd = 0x7f0900a5;

  public static final int cancel_action = 0x7f0900a7;

  public static final int cancel_bg = 0x7f0900a8;

  public static final int cancel_button = 0x7f0900a9;

  public static final int cancel_imageview = 0x7f0900aa;

  public static final int cancel_iv = 0x7f0900ab;

  public static final int capture_layout = 0x7f0900ac;

  public static final int cb_original = 0x7f0900ae;

  public static final int center = 0x7f0900af;

  public static final int centerPopupContainer = 0x7f0900b0;

  public static final int centre = 0x7f0900b5;

  /**
   * As a constant variable, this field can serve as a case label in a switch on an int; for
   * example, case R$id.check matches 0x7f0900b8. Two labels with the same value in one switch
   * would not compile, so values used together as labels must differ.
   */
  public static final int check = 0x7f0900b8;

  public static final int check_title = 0x7f0900b9;

  public static final int check_tv = 0x7f0900ba;

  public static final int check_view = 0x7f0900bb;

  public static final int checkbox = 0x7f0900bc;

  public static final int checked = 0x7f0900bd;

  public static final int child_iv = 0x7f0900be;

  public static final int child_name = 0x7f0900bf;

  public static final int child_read = 0x7f0900c0;

  public static final int child_rv = 0x7f0900c1;

  public static final int chip = 0x7f0900c2;

  /**
   * chip, chip1, chip2, chip3 and chip_group run from 0x7f0900c2 to 0x7f0900c6. The bare prefix
   * comes first, the digits next, and the underscore after the digits, since '1' to '3' (49 to 51)
   * are below '_' (95).
   */
  public static final int chip1 = 0x7f0900c3;

  public static final int chip2 = 0x7f0900c4;

  public static final int chip3 = 0x7f0900c5;

  public static final int chip_group = 0x7f0900c6;

  public static final int chronometer = 0x7f0900c7;

  public static final int circle = 0x7f0900c8;

  public static final int circular = 0x7f0900c9;

  public static final int class_tv = 0x7f0900ce;

  public static final int clear_text = 0x7f0900cf;

  public static final int close = 0x7f0900d2;

  public static final int collapseActionView = 0x7f0900d7;

  public static final int color = 0x7f0900d8;

  public static final int compatible = 0x7f0900d9;

  public static final int complete_layout = 0x7f0900da;

  public static final int confirm_button = 0x7f0900de;

  public static final int confirm_tv = 0x7f0900e2;

  public static final int container = 0x7f0900e3;

  public static final int content = 0x7f0900e4;

  public static final int contentPanel = 0x7f0900e5;

  public static final int content_container = 0x7f0900e6;

  public static final int content_et = 0x7f0900e7;

  public static final int content_layout = 0x7f0900e8;

  public static final int content_textview = 0x7f0900eb;

  public static final int content_tv = 0x7f0900ec;

  public static final int controls_shadow = 0x7f0900ed;

  public static final int controls_wrapper = 0x7f0900ee;

  public static final int coordinator = 0x7f0900ef;

  public static final int custom = 0x7f0900f1;

  public static final int customPanel = 0x7f0900f2;

  public static final int cut = 0x7f0900f3;

  public static final int dash = 0x7f0900f4;

  public static final int dataBinding = 0x7f0900f5;

  public static final int date_picker_actions = 0x7f0900f8;

  /**
   * Each literal here is below 0x80000000, so each is a positive int. Ordering with < and sorting
   * in ascending order keep the same sequence as the hexadecimal text, with no sign flip.
   */
  public static final int day = 0x7f0900f9;

  public static final int decor_content_parent = 0x7f0900fa;

  public static final int default_activity_button = 0x7f0900fb;

  public static final int default_mode = 0x7f0900fc;

  public static final int delete_iv = 0x7f0900fe;

  public static final int departure_title = 0x7f090100;

  public static final int design_bottom_sheet = 0x7f090101;

  public static final int design_menu_item_action_area = 0x7f090102;

  public static final int design_menu_item_action_area_stub = 0x7f090103;

  public static final int design_menu_item_text = 0x7f090104;

  public static final int design_navigation_view = 0x7f090105;

  public static final int device_state = 0x7f090106;

  public static final int dialog_button = 0x7f090108;

  public static final int disableHome = 0x7f09010b;

  public static final int disabled = 0x7f09010c;

  public static final int divider = 0x7f09010d;

  public static final int dot_view = 0x7f09010f;

  public static final int down_iv = 0x7f090110;

  public static final int download_info_progress = 0x7f090111;

  /**
   * draw_iv and draw_view precede drawerContentContainer because '_' meets 'e' at the fifth
   * character and 95 < 101. drawerContentContainer then precedes drawerLayout because 'C' < 'L',
   * giving 0x7f090114 to 0x7f090117.
   */
  public static final int draw_iv = 0x7f090114;

  public static final int draw_view = 0x7f090115;

  public static final int drawerContentContainer = 0x7f090116;

  public static final int drawerLayout = 0x7f090117;

  public static final int dropdown_menu = 0x7f090118;

  public static final int dynamic = 0x7f090119;

  public static final int easy = 0x7f09011a;

  public static final int edit_query = 0x7f09011c;

  public static final int edit_street = 0x7f09011d;

  public static final int empty = 0x7f09011e;

  public static final int empty_iv = 0x7f090120;

  public static final int empty_sos_iv = 0x7f090121;

  public static final int empty_tv = 0x7f090122;

  public static final int enable_service_text = 0x7f090123;

  /**
   * end and its underscore family, 0x7f090124 to 0x7f09012b, come before enter_absent at
   * 0x7f09012e. After the shared 'en', 'd' (100) is below 't' (116).
   */
  public static final int end = 0x7f090124;

  public static final int end_area = 0x7f090125;

  public static final int end_layout = 0x7f090126;

  public static final int end_line = 0x7f090127;

  public static final int end_padder = 0x7f090128;

  public static final int end_time = 0x7f090129;

  public static final int end_title = 0x7f09012a;

  public static final int end_tv = 0x7f09012b;

  /**
   * The enter_ group is ordered absent, late, layout, leave, normal, title. 'late' precedes
   * 'layout' because 't' < 'y' at the third letter, and 'layout' precedes 'leave' because 'a' <
   * 'e' at the second.
   */
  public static final int enter_absent = 0x7f09012e;

  public static final int enter_late = 0x7f09012f;

  public static final int enter_layout = 0x7f090130;

  public static final int enter_leave = 0x7f090131;

  public static final int enter_normal = 0x7f090132;

  public static final int enter_title = 0x7f090133;

  public static final int et_input = 0x7f090137;

  public static final int expand = 0x7f09013b;

  public static final int expand_activities_button = 0x7f09013c;

  public static final int expand_collapse = 0x7f09013d;

  public static final int expandable_text = 0x7f09013e;

  public static final int expanded_menu = 0x7f09013f;

  public static final int fab = 0x7f090140;

  public static final int fade = 0x7f090141;

  public static final int fail_layout = 0x7f090142;

  public static final int file_name = 0x7f090144;

  public static final int file_rv = 0x7f090145;

  /**
   * fill, fillCenter, fillEnd and fillStart follow the prefix-then-uppercase rule, at 0x7f090147
   * to 0x7f09014a. filled (0x7f09014d) comes after them because lowercase 'e' is above 'C', 'E'
   * and 'S'.
   */
  public static final int fill = 0x7f090147;

  public static final int fillCenter = 0x7f090148;

  public static final int fillEnd = 0x7f090149;

  public static final int fillStart = 0x7f09014a;

  public static final int filled = 0x7f09014d;

  public static final int filter_bar = 0x7f09014e;

  public static final int fingerDragHelper = 0x7f09014f;

  public static final int first_day_of_month = 0x7f090150;

  public static final int first_image = 0x7f090151;

  public static final int fitCenter = 0x7f090152;

  public static final int fitEnd = 0x7f090153;

  public static final int fitStart = 0x7f090154;

  public static final int fixXY = 0x7f090156;

  public static final int fixed = 0x7f090157;

  public static final int floating = 0x7f09015b;

  public static final int floor_tv = 0x7f09015d;

  public static final int fm_center_progress_container = 0x7f09015e;

  public static final int fm_image_show_origin_container = 0x7f09015f;

  public static final int folder_list = 0x7f090160;

  public static final int footer_head = 0x7f090161;

  public static final int footer_name = 0x7f090162;

  public static final int footprint_layout = 0x7f090163;

  public static final int footprint_rv = 0x7f090164;

  public static final int forever = 0x7f090165;

  public static final int frameContent = 0x7f090167;

  public static final int frame_answer = 0x7f090168;

  public static final int frame_phone = 0x7f090169;

  public static final int front = 0x7f09016b;

  public static final int fullPopupContainer = 0x7f09016c;

  public static final int fullWebView = 0x7f09016d;

  public static final int fun_iv = 0x7f09016e;

  public static final int fun_layout = 0x7f09016f;

  public static final int fun_rv = 0x7f090170;

  public static final int fun_tv = 0x7f090171;

  public static final int fun_vp = 0x7f090172;

  public static final int ghost_view = 0x7f090173;

  public static final int ghost_view_holder = 0x7f090174;

  public static final int gif_view = 0x7f090175;

  public static final int glide_custom_view_target_tag = 0x7f090176;

  public static final int gone = 0x7f090177;

  public static final int grade_rv = 0x7f09017a;

  public static final int grade_tv = 0x7f09017b;

  public static final int group_divider = 0x7f09017c;

  public static final int hardware = 0x7f090181;

  /**
   * head precedes head_iv and head_line by the prefix rule. heart_data follows at 0x7f090187
   * because, after 'hea', 'd' (100) is below 'r' (114).
   */
  public static final int head = 0x7f090182;

  public static final int head_iv = 0x7f090183;

  public static final int head_line = 0x7f090184;

  /**
   * heart_data, heart_data2 and heart_data3 run from 0x7f090187 to 0x7f090189, followed by
   * heart_lately at 0x7f09018a. The bare name comes before its numbered copies, and '_d' comes
   * before '_l'.
   */
  public static final int heart_data = 0x7f090187;

  public static final int heart_data2 = 0x7f090188;

  public static final int heart_data3 = 0x7f090189;

  public static final int heart_lately = 0x7f09018a;

  public static final int heart_lately_tv = 0x7f09018b;

  public static final int heart_rate_more = 0x7f09018c;

  public static final int heart_rate_title = 0x7f09018d;

  /**
   * heath2_title at 0x7f09018e precedes heath_title at 0x7f09018f because '2' (50) is below '_'
   * (95). A digit attached directly to the stem sorts ahead of an underscore suffix.
   */
  public static final int heath2_title = 0x7f09018e;

  public static final int heath_title = 0x7f09018f;

  public static final int hms_message_text = 0x7f090191;

  public static final int hms_progress_bar = 0x7f090192;

  public static final int hms_progress_text = 0x7f090193;

  /**
   * homeAsUp (0x7f090195) falls between home (0x7f090194) and home_campus (0x7f090196) because 'A'
   * (65) is below '_' (95).
   */
  public static final int home = 0x7f090194;

  public static final int homeAsUp = 0x7f090195;

  public static final int home_campus = 0x7f090196;

  public static final int home_head = 0x7f090197;

  public static final int home_local = 0x7f090198;

  public static final int home_name = 0x7f090199;

  public static final int home_room = 0x7f09019b;

  public static final int home_school = 0x7f09019c;

  public static final int home_time = 0x7f09019e;

  /**
   * horizontal precedes horizontalBattery by the prefix rule. hour follows at 0x7f0901a1 because
   * the third letters compare 'r' (114) < 'u' (117).
   */
  public static final int horizontal = 0x7f09019f;

  public static final int horizontalBattery = 0x7f0901a0;

  public static final int hour = 0x7f0901a1;

  public static final int ib_delete = 0x7f0901a2;

  public static final int icon = 0x7f0901a5;

  public static final int icon_group = 0x7f0901a6;

  public static final int id_recycler = 0x7f0901a7;

  public static final int id_rv = 0x7f0901a8;

  public static final int identity_tv = 0x7f0901ab;

  public static final int ifRoom = 0x7f0901ac;

  public static final int image = 0x7f0901ad;

  public static final int image_flash = 0x7f0901ae;

  public static final int image_preview = 0x7f0901af;

  public static final int image_switch = 0x7f0901b0;

  public static final int image_view_crop = 0x7f0901b1;

  public static final int image_view_logo = 0x7f0901b2;

  public static final int image_view_state_aspect_ratio = 0x7f0901b3;

  public static final int image_view_state_rotate = 0x7f0901b4;

  public static final int image_view_state_scale = 0x7f0901b5;

  public static final int imgCloseButton = 0x7f0901b7;

  public static final int imgRichpushBtnBack = 0x7f0901b8;

  public static final int imgView = 0x7f0901b9;

  public static final int img_download = 0x7f0901ba;

  public static final int img_layout = 0x7f0901bb;

  public static final int immersion_fits_layout_overlap = 0x7f0901bc;

  public static final int immersion_navigation_bar_view = 0x7f0901bd;

  public static final int immersion_status_bar_view = 0x7f0901be;

  public static final int indicator = 0x7f0901bf;

  public static final int info = 0x7f0901c0;

  public static final int input_layout = 0x7f0901c1;

  public static final int invisible = 0x7f0901c2;

  public static final int italic = 0x7f0901c3;

  public static final int item_class = 0x7f0901c4;

  public static final int item_content = 0x7f0901c5;

  public static final int item_course = 0x7f0901c6;

  public static final int item_file_count = 0x7f0901c7;

  public static final int item_grade = 0x7f0901c8;

  public static final int item_time = 0x7f0901cd;

  public static final int item_title = 0x7f0901ce;

  public static final int item_touch_helper_previous_elevation = 0x7f0901cf;

  /**
   * iv1 at 0x7f0901d0 leads the iv names because '1' (49) is below both the uppercase letters of
   * ivArrow through ivPlay and the '_' of iv_answer at 0x7f0901d6.
   */
  public static final int iv1 = 0x7f0901d0;

  public static final int ivArrow = 0x7f0901d1;

  public static final int ivImage = 0x7f0901d2;

  public static final int ivPicture = 0x7f0901d3;

  public static final int ivPlay = 0x7f0901d4;

  public static final int iv_answer = 0x7f0901d6;

  public static final int iv_answer2 = 0x7f0901d7;

  public static final int iv_arrow = 0x7f0901d8;

  public static final int iv_bg = 0x7f0901d9;

  public static final int iv_bt = 0x7f0901da;

  public static final int iv_dot = 0x7f0901dd;

  public static final int iv_image = 0x7f0901e0;

  public static final int iv_local = 0x7f0901e1;

  public static final int iv_phone = 0x7f0901e2;

  public static final int iv_phone2 = 0x7f0901e3;

  public static final int iv_photo = 0x7f0901e4;

  public static final int iv_play = 0x7f0901e5;

  public static final int iv_rssi = 0x7f0901e6;

  public static final int iv_update_logo = 0x7f0901eb;

  public static final int iv_user = 0x7f0901ec;

  public static final int iv_video = 0x7f0901ed;

  public static final int label_relative = 0x7f0901ef;

  public static final int labeled = 0x7f0901f0;

  /**
   * largeLabel precedes last_select_day because 'r' < 's' at the fourth character. last_select_day
   * then precedes last_select_day_ignore_current as its prefix, 0x7f0901f2 before 0x7f0901f3.
   */
  public static final int largeLabel = 0x7f0901f1;

  public static final int last_select_day = 0x7f0901f2;

  public static final int last_select_day_ignore_current = 0x7f0901f3;

  public static final int late_arrow = 0x7f0901f4;

  public static final int late_layout = 0x7f0901f6;

  public static final int late_title = 0x7f0901f7;

  public static final int late_tv = 0x7f0901f8;

  public static final int lately = 0x7f0901f9;

  public static final int lately_tv = 0x7f0901fa;

  public static final int layout_aspect_ratio = 0x7f0901fb;

  public static final int layout_rotate_wheel = 0x7f0901fc;

  public static final int layout_scale_wheel = 0x7f0901fd;

  public static final int layout_version_2 = 0x7f0901fe;

  public static final int leave_absent = 0x7f0901ff;

  public static final int leave_arrow = 0x7f090200;

  public static final int leave_content = 0x7f090201;

  public static final int leave_late = 0x7f090202;

  public static final int leave_layout = 0x7f090203;

  public static final int leave_leave = 0x7f090204;

  public static final int leave_normal = 0x7f090205;

  public static final int leave_rv = 0x7f090206;

  public static final int leave_title = 0x7f090207;

  public static final int leave_tv = 0x7f090208;

  public static final int leave_type = 0x7f090209;

  public static final int left = 0x7f09020a;

  public static final int left_back = 0x7f09020b;

  public static final int left_icon = 0x7f09020c;

  /**
   * line, line1, line3, line_view, linear, linear2 and linear_1 show the whole rule in one run.
   * The prefix comes first, a digit comes before '_', '_' comes before the lowercase 'a' of
   * linear, and within linear '2' comes before '_1', ending at 0x7f09021e.
   */
  public static final int line = 0x7f090212;

  public static final int line1 = 0x7f090213;

  public static final int line3 = 0x7f090214;

  public static final int line_view = 0x7f090218;

  public static final int linear = 0x7f090219;

  public static final int linear2 = 0x7f09021b;

  public static final int linear_1 = 0x7f09021e;

  public static final int linear_class = 0x7f09021f;

  public static final int linear_start = 0x7f090220;

  public static final int linear_sure = 0x7f090221;

  public static final int listMode = 0x7f090222;

  public static final int list_item = 0x7f090223;

  public static final int list_rv = 0x7f090224;

  public static final int ll_week = 0x7f090227;

  public static final int load_more_load_end_view = 0x7f090228;

  public static final int load_more_load_fail_view = 0x7f090229;

  public static final int load_more_loading_view = 0x7f09022a;

  public static final int loading = 0x7f09022b;

  public static final int loading_layout = 0x7f09022c;

  public static final int loading_progress = 0x7f09022d;

  public static final int loading_text = 0x7f09022e;

  public static final int loadview = 0x7f09022f;

  public static final int longImg = 0x7f090234;

  public static final int lottie_layer_name = 0x7f090235;

  public static final int map_footprint = 0x7f090239;

  public static final int map_name = 0x7f09023a;

  public static final int map_rv = 0x7f09023b;

  public static final int masked = 0x7f09023d;

  /**
   * match_parent precedes the md_ names because 'a' (97) < 'd' (100) at the second letter. Within
   * md_, buttonDefaultNegative, content and icon order on their first letters, 'b' < 'c' < 'i'.
   */
  public static final int match_parent = 0x7f09023e;

  public static final int md_buttonDefaultNegative = 0x7f09023f;

  public static final int md_buttonDefaultNeutral = 0x7f090240;

  public static final int md_buttonDefaultPositive = 0x7f090241;

  public static final int md_content = 0x7f090242;

  public static final int md_contentListViewFrame = 0x7f090243;

  public static final int md_contentRecyclerView = 0x7f090244;

  public static final int md_contentScrollView = 0x7f090245;

  public static final int md_control = 0x7f090246;

  public static final int md_customViewFrame = 0x7f090247;

  public static final int md_icon = 0x7f090248;

  public static final int md_label = 0x7f090249;

  public static final int md_minMax = 0x7f09024a;

  public static final int md_promptCheckbox = 0x7f09024b;

  public static final int md_root = 0x7f09024c;

  public static final int md_title = 0x7f09024d;

  public static final int md_titleFrame = 0x7f09024e;

  public static final int media_actions = 0x7f09024f;

  public static final int menu_crop = 0x7f090250;

  public static final int menu_loader = 0x7f090251;

  public static final int message = 0x7f090252;

  public static final int middle = 0x7f090253;

  public static final int min = 0x7f090254;

  public static final int mini = 0x7f090256;

  public static final int mixed = 0x7f090257;

  public static final int mode_all = 0x7f090259;

  public static final int mode_fix = 0x7f09025a;

  public static final int mode_only_current = 0x7f09025b;

  public static final int mon = 0x7f09025c;

  public static final int money = 0x7f09025e;

  public static final int month = 0x7f09025f;

  public static final int month_forward = 0x7f090260;

  public static final int month_grid = 0x7f090261;

  public static final int month_navigation_bar = 0x7f090262;

  public static final int month_navigation_fragment_toggle = 0x7f090263;

  public static final int month_navigation_next = 0x7f090264;

  public static final int month_navigation_previous = 0x7f090265;

  public static final int month_next = 0x7f090266;

  public static final int month_title = 0x7f090267;

  public static final int month_tv = 0x7f090268;

  public static final int msg_identity = 0x7f09026a;

  public static final int msg_layout = 0x7f09026b;

  public static final int msg_name = 0x7f09026c;

  public static final int msg_rv = 0x7f09026d;

  public static final int msg_status = 0x7f09026e;

  public static final int msg_time = 0x7f09026f;

  public static final int msg_time_week = 0x7f090270;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090272;

  public static final int mtrl_calendar_days_of_week = 0x7f090273;

  public static final int mtrl_calendar_frame = 0x7f090274;

  public static final int mtrl_calendar_main_pane = 0x7f090275;

  public static final int mtrl_calendar_months = 0x7f090276;

  public static final int mtrl_calendar_selection_frame = 0x7f090277;

  public static final int mtrl_calendar_text_input_frame = 0x7f090278;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090279;

  public static final int mtrl_card_checked_layer_id = 0x7f09027a;

  public static final int mtrl_child_content_container = 0x7f09027b;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09027c;

  public static final int mtrl_motion_snapshot_view = 0x7f09027d;

  public static final int mtrl_picker_fullscreen = 0x7f09027e;

  public static final int mtrl_picker_header = 0x7f09027f;

  public static final int mtrl_picker_header_selection_text = 0x7f090280;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090281;

  public static final int mtrl_picker_header_toggle = 0x7f090282;

  public static final int mtrl_picker_text_input_date = 0x7f090283;

  public static final int mtrl_picker_text_input_range_end = 0x7f090284;

  public static final int mtrl_picker_text_input_range_start = 0x7f090285;

  public static final int mtrl_picker_title_text = 0x7f090286;

  /**
   * multi_mode, multi_page, multi_page_overlap, multi_page_scale and then multiply run from
   * 0x7f090287 to 0x7f09028b. The prefix rule keeps multi_page ahead of its extensions, and '_'
   * (95) beats 'p' (112), which puts multiply last.
   */
  public static final int multi_mode = 0x7f090287;

  public static final int multi_page = 0x7f090288;

  public static final int multi_page_overlap = 0x7f090289;

  public static final int multi_page_scale = 0x7f09028a;

  public static final int multiply = 0x7f09028b;

  public static final int musicSeekBar = 0x7f09028c;

  /**
   * my_breathe, my_breathe2, my_breathe3 and then the my_heart trio rise by one per name from
   * 0x7f09028d to 0x7f090292, with no other names between. '_b' sorts before '_h'.
   */
  public static final int my_breathe = 0x7f09028d;

  public static final int my_breathe2 = 0x7f09028e;

  public static final int my_breathe3 = 0x7f09028f;

  public static final int my_heart = 0x7f090290;

  public static final int my_heart2 = 0x7f090291;

  public static final int my_heart3 = 0x7f090292;

  /**
   * name is a prefix of each name_ entry after it, so it takes the lowest value in the group,
   * 0x7f090295. name_tv at 0x7f09029b closes the group because 'textview' < 'title' < 'tv'.
   */
  public static final int name = 0x7f090295;

  public static final int name_input = 0x7f090296;

  public static final int name_layout = 0x7f090297;

  public static final int name_line = 0x7f090298;

  public static final int name_textview = 0x7f090299;

  public static final int name_title = 0x7f09029a;

  public static final int name_tv = 0x7f09029b;

  public static final int navigation_bar = 0x7f09029e;

  public static final int navigation_header_container = 0x7f09029f;

  public static final int negative_tv = 0x7f0902a0;

  public static final int never = 0x7f0902a1;

  public static final int none = 0x7f0902a6;

  public static final int normal = 0x7f0902a7;

  public static final int normal_arrow = 0x7f0902a8;

  public static final int normal_layout = 0x7f0902a9;

  public static final int normal_title = 0x7f0902aa;

  public static final int normal_tv = 0x7f0902ab;

  public static final int notice_content = 0x7f0902ad;

  public static final int notice_layout = 0x7f0902ae;

  public static final int notice_rv = 0x7f0902af;

  public static final int notice_title = 0x7f0902b0;

  public static final int notice_tv = 0x7f0902b1;

  public static final int notification_background = 0x7f0902b2;

  public static final int notification_main_column = 0x7f0902b3;

  public static final int notification_main_column_container = 0x7f0902b4;

  public static final int num = 0x7f0902b5;

  public static final int num_rv = 0x7f0902b6;

  public static final int off = 0x7f0902b8;

  public static final int on = 0x7f0902b9;

  /**
   * onAttachStateChangeListener precedes onDateChanged because 'A' < 'D'. Both precede
   * only_month_view at 0x7f0902bc because uppercase letters are below lowercase 'l'.
   */
  public static final int onAttachStateChangeListener = 0x7f0902ba;

  public static final int onDateChanged = 0x7f0902bb;

  public static final int only_month_view = 0x7f0902bc;

  public static final int only_week_view = 0x7f0902bd;

  /**
   * options1 to options3 precede optionspicker because the digits (49 to 51) are below lowercase
   * 'p'. The four run from 0x7f0902be to 0x7f0902c1.
   */
  public static final int options1 = 0x7f0902be;

  public static final int options2 = 0x7f0902bf;

  public static final int options3 = 0x7f0902c0;

  public static final int optionspicker = 0x7f0902c1;

  public static final int outline = 0x7f0902c2;

  public static final int outmost_container = 0x7f0902c3;

  public static final int oval = 0x7f0902c4;

  public static final int packed = 0x7f0902c5;

  public static final int pager = 0x7f0902c6;

  public static final int parallax = 0x7f0902c9;

  public static final int parent = 0x7f0902ca;

  public static final int parentPanel = 0x7f0902cb;

  public static final int parent_layout = 0x7f0902cc;

  public static final int parent_matrix = 0x7f0902cd;

  public static final int password_toggle = 0x7f0902ce;

  public static final int percent = 0x7f0902d0;

  public static final int performance = 0x7f0902d1;

  public static final int person_line = 0x7f0902d2;

  public static final int photoViewContainer = 0x7f0902d5;

  public static final int photo_input = 0x7f0902d6;

  public static final int photo_line = 0x7f0902d7;

  public static final int photo_view = 0x7f0902d8;

  public static final int pic_iv = 0x7f0902d9;

  public static final int pic_msg = 0x7f0902da;

  public static final int pic_rv = 0x7f0902db;

  /**
   * pictureLeftBack at 0x7f0902dc comes before picture_id_preview at 0x7f0902dd because 'L' (76) <
   * '_' (95) at the eighth character.
   */
  public static final int pictureLeftBack = 0x7f0902dc;

  public static final int picture_id_preview = 0x7f0902dd;

  public static final int picture_recycler = 0x7f0902de;

  public static final int picture_right = 0x7f0902df;

  public static final int picture_title = 0x7f0902e0;

  public static final int picture_tv_cancel = 0x7f0902e1;

  public static final int picture_tv_ok = 0x7f0902e2;

  public static final int picture_tv_photo = 0x7f0902e3;

  public static final int picture_tv_video = 0x7f0902e4;

  public static final int pin = 0x7f0902e5;

  public static final int placeholderView = 0x7f0902e6;

  public static final int play_icon = 0x7f0902e7;

  public static final int pm_attendance = 0x7f0902e9;

  public static final int popLayoutId = 0x7f0902ea;

  public static final int pressed = 0x7f0902ed;

  public static final int preview_image = 0x7f0902ee;

  public static final int preview_pager = 0x7f0902ef;

  public static final int progressBar = 0x7f0902f1;

  public static final int progress_circular = 0x7f0902f2;

  public static final int progress_horizontal = 0x7f0902f3;

  public static final int progress_view = 0x7f0902f4;

  /**
   * pushPrograssBar precedes each push_notification_ name because 'P' < '_'. push_root_view closes
   * the push group at 0x7f090317 because 'r' > 'n'.
   */
  public static final int pushPrograssBar = 0x7f0902f7;

  public static final int push_notification_banner_icon = 0x7f0902f8;

  public static final int push_notification_banner_img = 0x7f0902f9;

  public static final int push_notification_banner_layout = 0x7f0902fa;

  public static final int push_notification_big_icon = 0x7f0902fb;

  public static final int push_notification_content = 0x7f0902fc;

  public static final int push_notification_content_one_line = 0x7f0902fd;

  public static final int push_notification_date = 0x7f0902fe;

  public static final int push_notification_dot = 0x7f0902ff;

  public static final int push_notification_fb_content = 0x7f090300;

  /**
   * push_notification_fb_content (0x7f090300) precedes its no_like1 to no_like4 extensions as
   * their prefix. Those four run from 0x7f090301 to 0x7f090304 in digit order.
   */
  public static final int push_notification_fb_content_no_like1 = 0x7f090301;

  public static final int push_notification_fb_content_no_like2 = 0x7f090302;

  public static final int push_notification_fb_content_no_like3 = 0x7f090303;

  public static final int push_notification_fb_content_no_like4 = 0x7f090304;

  public static final int push_notification_for_bottom_margin = 0x7f090305;

  public static final int push_notification_header_expand = 0x7f090306;

  public static final int push_notification_header_neg_fb = 0x7f090307;

  public static final int push_notification_layout_lefttop = 0x7f090308;

  public static final int push_notification_layout_time = 0x7f090309;

  public static final int push_notification_main_layout = 0x7f09030a;

  public static final int push_notification_null = 0x7f09030b;

  public static final int push_notification_small_icon = 0x7f09030c;

  /**
   * style_1 and its underscore extensions come before style_default because '1' (49) is below 'd'.
   * The extensions are ordered banner_icon, big_icon, content, date, main_layout and title by
   * their letters, with 'ba' < 'bi'.
   */
  public static final int push_notification_style_1 = 0x7f09030d;

  public static final int push_notification_style_1_banner_icon = 0x7f09030e;

  public static final int push_notification_style_1_big_icon = 0x7f09030f;

  public static final int push_notification_style_1_content = 0x7f090310;

  public static final int push_notification_style_1_date = 0x7f090311;

  public static final int push_notification_style_1_main_layout = 0x7f090312;

  public static final int push_notification_style_1_title = 0x7f090313;

  public static final int push_notification_style_default = 0x7f090314;

  public static final int push_notification_sub_title = 0x7f090315;

  public static final int push_notification_title = 0x7f090316;

  public static final int push_root_view = 0x7f090317;

  public static final int radial = 0x7f09031e;

  public static final int radio = 0x7f09031f;

  public static final int radio_time = 0x7f090322;

  public static final int radio_title = 0x7f090323;

  public static final int range_mode = 0x7f090324;

  public static final int read_status = 0x7f090325;

  public static final int reason_et = 0x7f090326;

  public static final int reason_title = 0x7f090327;

  public static final int rectangle = 0x7f090328;

  public static final int recyclerView = 0x7f090329;

  public static final int refresh_layout = 0x7f09032b;

  public static final int relative = 0x7f09032c;

  public static final int release_btn = 0x7f09032d;

  public static final int restart = 0x7f090331;

  public static final int reverse = 0x7f090332;

  public static final int right = 0x7f090333;

  public static final int right_icon = 0x7f090334;

  public static final int right_side = 0x7f090335;

  public static final int right_text = 0x7f090336;

  public static final int right_unread_text = 0x7f090337;

  public static final int ring = 0x7f090338;

  public static final int ripple = 0x7f090339;

  public static final int rlAlbum = 0x7f09033a;

  public static final int rlRichpushTitleBar = 0x7f09033b;

  public static final int rlSeekBar = 0x7f09033c;

  /**
   * rootView and rootViewBg precede root_layout because 'V' < '_'. rootViewBg follows rootView as
   * the longer string that shares its prefix.
   */
  public static final int rootView = 0x7f09033e;

  public static final int rootViewBg = 0x7f09033f;

  public static final int root_layout = 0x7f090340;

  public static final int rotate_scroll_wheel = 0x7f090341;

  public static final int round_rect = 0x7f090342;

  public static final int rounded = 0x7f090343;

  public static final int row_index_key = 0x7f090344;

  public static final int rtl = 0x7f090345;

  public static final int rv_gallery = 0x7f090347;

  public static final int rv_topbar = 0x7f090348;

  public static final int safety_layout = 0x7f090349;

  public static final int safety_rv = 0x7f09034a;

  public static final int sat = 0x7f09034b;

  public static final int save_area = 0x7f09034d;

  public static final int save_non_transition_alpha = 0x7f09034e;

  public static final int save_overlay_view = 0x7f09034f;

  public static final int save_tv = 0x7f090350;

  public static final int scale = 0x7f090351;

  public static final int scale_scroll_wheel = 0x7f090352;

  public static final int schedule_iv = 0x7f090354;

  public static final int score_rv = 0x7f09035b;

  public static final int score_subject = 0x7f09035c;

  public static final int score_time = 0x7f09035d;

  public static final int score_tv = 0x7f09035e;

  public static final int screen = 0x7f09035f;

  /**
   * The scroll names show all three bands. scrollIndicatorDown, scrollIndicatorUp, scrollView and
   * scrollView2 use uppercase and come first; scroll_layout, with '_', comes next at 0x7f090365;
   * scrollable, with lowercase 'a', comes last at 0x7f090366.
   */
  public static final int scrollIndicatorDown = 0x7f090361;

  public static final int scrollIndicatorUp = 0x7f090362;

  public static final int scrollView = 0x7f090363;

  public static final int scrollView2 = 0x7f090364;

  public static final int scroll_layout = 0x7f090365;

  public static final int scrollable = 0x7f090366;

  public static final int search_badge = 0x7f090367;

  public static final int search_bar = 0x7f090368;

  public static final int search_button = 0x7f090369;

  public static final int search_close_btn = 0x7f09036a;

  public static final int search_ed = 0x7f09036b;

  public static final int search_edit_frame = 0x7f09036c;

  public static final int search_go_btn = 0x7f09036e;

  public static final int search_ll = 0x7f09036f;

  public static final int search_mag_icon = 0x7f090370;

  public static final int search_plate = 0x7f090371;

  public static final int search_src_text = 0x7f090372;

  public static final int search_tv = 0x7f090373;

  public static final int search_voice_btn = 0x7f090374;

  public static final int second = 0x7f090375;

  /**
   * selectLayout at 0x7f090377 precedes select_bar_layout and select_dialog_listview. selected and
   * selected_time follow at 0x7f09037a and 0x7f09037b because 'e' is above '_'.
   */
  public static final int selectLayout = 0x7f090377;

  public static final int select_bar_layout = 0x7f090378;

  public static final int select_dialog_listview = 0x7f090379;

  public static final int selected = 0x7f09037a;

  public static final int selected_time = 0x7f09037b;

  public static final int send_agree = 0x7f09037c;

  public static final int send_iv = 0x7f09037d;

  public static final int send_no_agree = 0x7f09037e;

  public static final int send_tv = 0x7f09037f;

  public static final int sh_progress_text = 0x7f090380;

  public static final int sh_progress_view = 0x7f090381;

  public static final int shape_id = 0x7f090382;

  public static final int shortcut = 0x7f090383;

  /**
   * showCustom, showHome and showTitle are ordered by 'C' < 'H' < 'T'. shrink follows at
   * 0x7f090387 because the third letters compare 'o' (111) < 'r' (114).
   */
  public static final int showCustom = 0x7f090384;

  public static final int showHome = 0x7f090385;

  public static final int showTitle = 0x7f090386;

  public static final int shrink = 0x7f090387;

  public static final int single_mode = 0x7f09038a;

  public static final int size_layout = 0x7f09038b;

  public static final int slide = 0x7f09038d;

  public static final int smallLabel = 0x7f09038e;

  public static final int smart_rv = 0x7f09038f;

  public static final int smooth = 0x7f090390;

  public static final int snackbar_action = 0x7f090392;

  public static final int snackbar_text = 0x7f090393;

  public static final int software = 0x7f090396;

  public static final int sort_tv = 0x7f090397;

  public static final int sos_name = 0x7f090398;

  public static final int sos_num = 0x7f090399;

  public static final int sos_status = 0x7f09039a;

  public static final int spacer = 0x7f09039b;

  public static final int split_action_bar = 0x7f09039c;

  public static final int spread = 0x7f09039d;

  public static final int spread_inside = 0x7f09039e;

  public static final int src_atop = 0x7f09039f;

  public static final int src_in = 0x7f0903a0;

  public static final int src_over = 0x7f0903a1;

  public static final int start = 0x7f0903a3;

  public static final int start_area = 0x7f0903a4;

  public static final int start_line = 0x7f0903a5;

  public static final int start_time = 0x7f0903a6;

  public static final int start_title = 0x7f0903a7;

  public static final int start_tv = 0x7f0903a8;

  public static final int state_aspect_ratio = 0x7f0903a9;

  public static final int state_rotate = 0x7f0903ac;

  public static final int state_scale = 0x7f0903ad;

  public static final int status_bar_latest_event_content = 0x7f0903b1;

  public static final int stretch = 0x7f0903b3;

  public static final int stu_layout = 0x7f0903b5;

  /**
   * stu_name comes first, then stu_name1 to stu_name6, then stu_rv at 0x7f0903bf. The bare name
   * comes first, the digits next, and 'n' < 'r' settles name against rv.
   */
  public static final int stu_name = 0x7f0903b8;

  public static final int stu_name1 = 0x7f0903b9;

  public static final int stu_name2 = 0x7f0903ba;

  public static final int stu_name3 = 0x7f0903bb;

  public static final int stu_name4 = 0x7f0903bc;

  public static final int stu_name5 = 0x7f0903bd;

  public static final int stu_name6 = 0x7f0903be;

  public static final int stu_rv = 0x7f0903bf;

  /**
   * stu_state (0x7f0903c0) precedes stu_state4 to stu_state6 (0x7f0903c1 to 0x7f0903c3). The
   * numbered copies are ordered only by the characters present, not by where the numbering starts.
   */
  public static final int stu_state = 0x7f0903c0;

  public static final int stu_state4 = 0x7f0903c1;

  public static final int stu_state5 = 0x7f0903c2;

  public static final int stu_state6 = 0x7f0903c3;

  public static final int stu_time = 0x7f0903c4;

  public static final int sub_btn = 0x7f0903c7;

  public static final int submenuarrow = 0x7f0903c9;

  public static final int submit_area = 0x7f0903ca;

  public static final int sum_layout = 0x7f0903cc;

  public static final int sun = 0x7f0903cd;

  public static final int sweep = 0x7f0903d0;

  public static final int swipe = 0x7f0903d1;

  public static final int swipeRefresh = 0x7f0903d2;

  /**
   * t_version at 0x7f0903d4 precedes tabMode at 0x7f0903d5 because '_' (95) < 'a' (97) at the
   * second character.
   */
  public static final int t_version = 0x7f0903d4;

  public static final int tabMode = 0x7f0903d5;

  public static final int tab_line = 0x7f0903d7;

  public static final int tab_subject = 0x7f0903d9;

  public static final int tab_text = 0x7f0903da;

  /**
   * The tag_ names follow tab_text because 'g' > 'b'. Within them, the accessibility_ entries
   * precede screen_reader_focusable, transition_group and the unhandled_ names, ordered 'a' < 's'
   * < 't' < 'u'.
   */
  public static final int tag_accessibility_actions = 0x7f0903db;

  public static final int tag_accessibility_clickable_spans = 0x7f0903dc;

  public static final int tag_accessibility_heading = 0x7f0903dd;

  public static final int tag_accessibility_pane_title = 0x7f0903de;

  public static final int tag_screen_reader_focusable = 0x7f0903df;

  public static final int tag_transition_group = 0x7f0903e0;

  public static final int tag_unhandled_key_event_manager = 0x7f0903e1;

  public static final int tag_unhandled_key_listeners = 0x7f0903e2;

  public static final int target_layout = 0x7f0903e3;

  public static final int target_tv = 0x7f0903e4;

  public static final int teacher_absent_title = 0x7f0903ec;

  public static final int teacher_absent_tv = 0x7f0903ed;

  public static final int teacher_atten_layout = 0x7f0903ee;

  public static final int teacher_atten_line = 0x7f0903ef;

  public static final int teacher_atten_title = 0x7f0903f0;

  public static final int teacher_late_title = 0x7f0903f3;

  public static final int teacher_late_tv = 0x7f0903f4;

  public static final int teacher_layout = 0x7f0903f5;

  public static final int teacher_leave_title = 0x7f0903f6;

  public static final int teacher_normal_title = 0x7f0903f8;

  public static final int teacher_normal_tv = 0x7f0903f9;

  public static final int teacher_smart_rv = 0x7f0903fb;

  public static final int temp = 0x7f0903fe;

  public static final int temp_layout = 0x7f0903ff;

  public static final int temp_more = 0x7f090400;

  public static final int temp_title = 0x7f090401;

  public static final int temp_tv = 0x7f090402;

  public static final int temperature_line = 0x7f090403;

  public static final int temperature_title = 0x7f090404;

  public static final int temperature_tv = 0x7f090405;

  public static final int test_checkbox_android_button_tint = 0x7f090406;

  public static final int test_checkbox_app_button_tint = 0x7f090407;

  public static final int test_radiobutton_android_button_tint = 0x7f090408;

  public static final int test_radiobutton_app_button_tint = 0x7f090409;

  /**
   * The order here is text, text2, the textSpacer pair, textWatcher, text_count and the
   * text_input_ names, then textinput_counter at 0x7f090417. That is: prefix, digit, uppercase,
   * underscore, then lowercase 'i'.
   */
  public static final int text = 0x7f09040a;

  public static final int text2 = 0x7f09040b;

  public static final int textSpacerNoButtons = 0x7f09040d;

  public static final int textSpacerNoTitle = 0x7f09040e;

  public static final int textWatcher = 0x7f090410;

  public static final int text_count = 0x7f090411;

  public static final int text_input_end_icon = 0x7f090412;

  public static final int text_input_start_icon = 0x7f090413;

  public static final int text_view_crop = 0x7f090414;

  public static final int text_view_rotate = 0x7f090415;

  public static final int text_view_scale = 0x7f090416;

  public static final int textinput_counter = 0x7f090417;

  public static final int textinput_error = 0x7f090418;

  public static final int textinput_helper_text = 0x7f090419;

  public static final int textinput_placeholder = 0x7f09041a;

  public static final int textinput_prefix_text = 0x7f09041b;

  public static final int textinput_suffix_text = 0x7f09041c;

  public static final int third_app_dl_progress_text = 0x7f09041d;

  public static final int third_app_dl_progressbar = 0x7f09041e;

  public static final int third_app_warn_text = 0x7f09041f;

  public static final int time = 0x7f090421;

  public static final int time_tv = 0x7f090426;

  public static final int timepicker = 0x7f090427;

  public static final int timer = 0x7f090428;

  public static final int tips_title = 0x7f090429;

  /**
   * title, titleBar, titleDividerNoCustom, title_template and title_tv run from 0x7f09042a to
   * 0x7f09042f. The prefix comes first, uppercase 'B' comes before 'D', and then the '_' names
   * follow with 'te' < 'tv'.
   */
  public static final int title = 0x7f09042a;

  public static final int titleBar = 0x7f09042b;

  public static final int titleDividerNoCustom = 0x7f09042c;

  public static final int title_template = 0x7f09042e;

  public static final int title_tv = 0x7f09042f;

  public static final int to_teach = 0x7f090430;

  public static final int toolbar = 0x7f090431;

  public static final int toolbar_title = 0x7f090432;

  public static final int top = 0x7f090433;

  public static final int topPanel = 0x7f090434;

  public static final int top_bar = 0x7f090435;

  public static final int top_layout = 0x7f090436;

  public static final int top_line = 0x7f090437;

  public static final int touch_outside = 0x7f090438;

  public static final int transition_current_scene = 0x7f090439;

  public static final int transition_layout_save = 0x7f09043a;

  public static final int transition_position = 0x7f09043b;

  public static final int transition_scene_layoutid_cache = 0x7f09043c;

  public static final int transition_transform = 0x7f09043d;

  /**
   * tvCamera to tvTitle (0x7f090445 to 0x7f090448) precede tv_PlayPause. Within tv_, the
   * capitalised PlayPause, Quit and Stop (0x7f090449 to 0x7f09044b) come before tv_address,
   * because uppercase sorts below lowercase even after the underscore.
   */
  public static final int tvCamera = 0x7f090445;

  public static final int tvCheck = 0x7f090446;

  public static final int tvRichpushTitle = 0x7f090447;

  public static final int tvTitle = 0x7f090448;

  public static final int tv_PlayPause = 0x7f090449;

  public static final int tv_Quit = 0x7f09044a;

  public static final int tv_Stop = 0x7f09044b;

  public static final int tv_address = 0x7f09044c;

  public static final int tv_bd = 0x7f09044f;

  public static final int tv_cancel = 0x7f090450;

  public static final int tv_confirm = 0x7f090453;

  public static final int tv_content = 0x7f090454;

  public static final int tv_content_name = 0x7f090455;

  public static final int tv_delete = 0x7f090458;

  public static final int tv_duration = 0x7f090459;

  public static final int tv_empty = 0x7f09045a;

  public static final int tv_folder_name = 0x7f09045b;

  public static final int tv_gif = 0x7f09045c;

  public static final int tv_indicator = 0x7f09045f;

  public static final int tv_isGif = 0x7f090460;

  public static final int tv_line = 0x7f090461;

  public static final int tv_long_chart = 0x7f090462;

  public static final int tv_lt = 0x7f090463;

  public static final int tv_media_num = 0x7f090464;

  public static final int tv_message_number = 0x7f090465;

  public static final int tv_modify = 0x7f090466;

  /**
   * tv_month, tv_month_front and tv_month_next run from 0x7f090467 to 0x7f090469: the prefix
   * first, then 'f' < 'n'. The same shape repeats for tv_year at 0x7f09048d to 0x7f09048f.
   */
  public static final int tv_month = 0x7f090467;

  public static final int tv_month_front = 0x7f090468;

  public static final int tv_month_next = 0x7f090469;

  public static final int tv_musicStatus = 0x7f09046a;

  public static final int tv_musicTime = 0x7f09046b;

  public static final int tv_musicTotal = 0x7f09046c;

  public static final int tv_name = 0x7f09046d;

  public static final int tv_pager_indicator = 0x7f090471;

  public static final int tv_phone = 0x7f090472;

  public static final int tv_prompt = 0x7f090473;

  public static final int tv_save = 0x7f090474;

  public static final int tv_search = 0x7f090476;

  public static final int tv_selected = 0x7f090477;

  public static final int tv_sersion = 0x7f090478;

  public static final int tv_sign = 0x7f090479;

  public static final int tv_sure = 0x7f09047c;

  public static final int tv_tab_red = 0x7f090480;

  public static final int tv_text = 0x7f090482;

  public static final int tv_time = 0x7f090483;

  public static final int tv_tip = 0x7f090486;

  public static final int tv_title = 0x7f090487;

  public static final int tv_toast = 0x7f090488;

  public static final int tv_update_content = 0x7f09048a;

  public static final int tv_update_title = 0x7f09048b;

  public static final int tv_user = 0x7f09048c;

  public static final int tv_year = 0x7f09048d;

  public static final int tv_year_front = 0x7f09048e;

  public static final int tv_year_next = 0x7f09048f;

  public static final int type_line = 0x7f090490;

  public static final int type_name = 0x7f090491;

  public static final int type_title = 0x7f090493;

  public static final int type_tv = 0x7f090494;

  public static final int ucrop = 0x7f090495;

  public static final int ucrop_frame = 0x7f090496;

  public static final int ucrop_photobox = 0x7f090497;

  public static final int unchecked = 0x7f09049a;

  public static final int uniform = 0x7f09049b;

  public static final int unlabeled = 0x7f09049c;

  public static final int up = 0x7f09049d;

  public static final int useLogo = 0x7f0904a0;

  public static final int user_name = 0x7f0904a1;

  /**
   * The utv names are ordered Bottom, Left, Right, Top by 'B' < 'L' < 'R' < 'T', at 0x7f0904a2 to
   * 0x7f0904a5, and they follow user_name because 't' > 's'.
   */
  public static final int utvBottomIconView = 0x7f0904a2;

  public static final int utvLeftIconView = 0x7f0904a3;

  public static final int utvRightIconView = 0x7f0904a4;

  public static final int utvTopIconView = 0x7f0904a5;

  public static final int v = 0x7f0904a6;

  public static final int v21 = 0x7f0904a7;

  public static final int version_layout = 0x7f0904a8;

  public static final int version_textview = 0x7f0904a9;

  public static final int vertical = 0x7f0904ab;

  public static final int vf_msg = 0x7f0904ac;

  public static final int vf_msg_teach = 0x7f0904ad;

  public static final int video = 0x7f0904ae;

  public static final int video_line = 0x7f0904af;

  public static final int video_play_preview = 0x7f0904b0;

  public static final int video_view = 0x7f0904b1;

  /**
   * view, viewBorder, viewClickMask, viewPager and viewPager_relative come before view_count_tag
   * at 0x7f0904b7. The uppercase suffixes come first and the '_' suffixes after, with
   * viewPager_relative right after viewPager by the prefix rule.
   */
  public static final int view = 0x7f0904b2;

  public static final int viewBorder = 0x7f0904b3;

  public static final int viewClickMask = 0x7f0904b4;

  public static final int viewPager = 0x7f0904b5;

  public static final int viewPager_relative = 0x7f0904b6;

  public static final int view_count_tag = 0x7f0904b7;

  public static final int view_index_tag = 0x7f0904b8;

  public static final int view_line = 0x7f0904b9;

  public static final int view_offset_helper = 0x7f0904ba;

  public static final int view_overlay = 0x7f0904bb;

  public static final int view_tag = 0x7f0904bc;

  public static final int visible = 0x7f0904be;

  public static final int vp_main = 0x7f0904bf;

  public static final int vp_month = 0x7f0904c0;

  public static final int vp_week = 0x7f0904c1;

  public static final int vv_divider = 0x7f0904c2;

  /**
   * Each wheel_ pair puts end before start because 'e' < 's'. The pairs are ordered branch, date,
   * time by their first letters, giving 0x7f0904c6 to 0x7f0904cc.
   */
  public static final int wheel_branch_end = 0x7f0904c6;

  public static final int wheel_branch_start = 0x7f0904c7;

  public static final int wheel_date_end = 0x7f0904c8;

  public static final int wheel_date_start = 0x7f0904c9;

  public static final int wheel_time_end = 0x7f0904cb;

  public static final int wheel_time_start = 0x7f0904cc;

  /**
   * withText precedes withinBounds because 'T' (84) < 'i' (105) at the fifth character. The work_
   * names follow because 'o' > 'i' at the second.
   */
  public static final int withText = 0x7f0904cd;

  public static final int withinBounds = 0x7f0904ce;

  public static final int work_content = 0x7f0904cf;

  public static final int work_rv = 0x7f0904d0;

  public static final int work_title = 0x7f0904d1;

  public static final int worm = 0x7f0904d2;

  public static final int wrap = 0x7f0904d3;

  public static final int wrap_content = 0x7f0904d4;

  public static final int wrapper_controls = 0x7f0904d5;

  public static final int wrapper_reset_rotate = 0x7f0904d6;

  public static final int wrapper_rotate_by_angle = 0x7f0904d7;

  public static final int wrapper_states = 0x7f0904d8;

  public static final int wvPopwin = 0x7f0904d9;

  /**
   * xpopup_divider, xpopup_divider1 and xpopup_divider2 take 0x7f0904da to 0x7f0904dc, in the same
   * prefix-then-digit order as the heart_data and stu_name runs.
   */
  public static final int xpopup_divider = 0x7f0904da;

  public static final int xpopup_divider1 = 0x7f0904db;

  public static final int xpopup_divider2 = 0x7f0904dc;

  public static final int year = 0x7f0904dd;

  public static final int year_forward = 0x7f0904de;

  public static final int year_layout = 0x7f0904df;

  public static final int year_next = 0x7f0904e0;

  public static final int year_tv = 0x7f0904e1;

  /**
   * zero_corner_chip closes the table with the highest value, 0x7f0904e2, because 'z' is the
   * largest first letter among the names.
   */
  public static final int zero_corner_chip = 0x7f0904e2;

  /**
   * With only this private constructor declared, new R$id() compiles nowhere outside this class,
   * and the final modifier rules out subclasses.
   */
  private R$id() {}
}
