/*
 * Holds integer identifiers as public constants, one per name, for other code to pass wherever an
 * int id is expected and to compare against ids it receives. No method reads or changes them, and
 * the class keeps no other state. Each value is a compile-time constant whose top sixteen bits are
 * 0x7f0a. Callers therefore compile the number itself into their own code instead of reading this
 * class at run time. Down the class the values climb as the names advance in character-code order,
 * with occasional gaps between neighbours.
 */
package com.jaldezo.model_local;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated, and callers reach the fields through the class name alone. Every field is a
 * constant int, so reading one needs no class initialisation. The values can also serve as case
 * labels in a switch, where two labels with the same value would stop that switch from compiling.
 * Two fields sharing a number would be indistinguishable at run time, since only the number
 * travels.
 */
public final class R$id {
    /**
     * Worked value: 0x7f0a0000 is 2131361792 in decimal, so this field equals 2131361793. The
     * values below lie between that base plus 1 and the base plus 0x04e2 (1250). The high byte
     * 0x7f keeps every number below Integer.MAX_VALUE (2147483647), so all of them are positive
     * ints. A value with the top bit set would read as negative in Java and would sort below these
     * in any numeric comparison.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * Uppercase letters sort ahead of the underscore and of lowercase letters by character code:
     * 'B' is 66, 'T' is 84, '_' is 95 and 'a' is 97. The values follow that order. BOTTOM_START at
     * 0x7f0a0002 sits below BaseQuickAdapter_databinding_support at 0x7f0a0003, and TOP_END at
     * 0x7f0a000c sits below _ll_temp at 0x7f0a000e. Sorting these names alphabetically without
     * regard to case would not match the numbers.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;
    /**
     * The value jumps from 0x7f0a0006 above to 0x7f0a000c here, so the five numbers 0x7f0a0007
     * through 0x7f0a000b belong to no field in this class. Look ids up by field name rather than
     * derive one by adding an offset to a neighbour: 0x7f0a0006 plus 1 is not the id of TOP_END.
     * In decimal, TOP_END is 2131361792 + 12 = 2131361804.
     */
    public static final int TOP_END = 0x7f0a000c;
    public static final int TOP_START = 0x7f0a000d;
    /**
     * Classes that use these fields hold the number, not a link to the field. After any value here
     * changes, every class that reads it must be recompiled, or it keeps using the old number. A
     * leading underscore is legal in a Java identifier, so this name is referenced exactly as
     * spelled.
     */
    public static final int _ll_temp = 0x7f0a000e;
    public static final int ab_child_name = 0x7f0a000f;
    public static final int ab_name = 0x7f0a0010;
    public static final int ab_phone = 0x7f0a0011;
    public static final int abnormal_arrow = 0x7f0a0012;
    public static final int abnormal_layout = 0x7f0a0013;
    public static final int abnormal_title = 0x7f0a0014;
    public static final int abnormal_tv = 0x7f0a0015;
    /**
     * absent_arrow at 0x7f0a0017 follows abnormal_tv at 0x7f0a0015, so 0x7f0a0016 belongs to no
     * field here. Names that look like a set, such as arrow, layout, title and tv, are consecutive
     * only when no gap falls between them. This group runs 0x7f0a0017 to 0x7f0a001a without one,
     * while the abnormal group before it runs 0x7f0a0012 to 0x7f0a0015.
     */
    public static final int absent_arrow = 0x7f0a0017;
    public static final int absent_layout = 0x7f0a0018;
    public static final int absent_title = 0x7f0a0019;
    public static final int absent_tv = 0x7f0a001a;
    /**
     * After the shared prefix, 'a' (97) comes before 'c' (99), so this name sorts ahead of the
     * custom actions. It takes 0x7f0a001b, and the custom actions start at 0x7f0a001c.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a001b;
    /**
     * The numbered custom actions are ordered by the characters of their suffixes, not by the
     * numbers they spell. _1 is 0x7f0a001d, then _10 through _19 take 0x7f0a001e to 0x7f0a0027,
     * and only then does _2 get 0x7f0a0028. Computing action N as 0x7f0a001c + N works only for N
     * = 0 and N = 1. For N = 2 it yields 0x7f0a001e, which is _10. A table built from the fields
     * gives correct results where that arithmetic does not.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a001c;
    public static final int accessibility_custom_action_1 = 0x7f0a001d;
    public static final int accessibility_custom_action_10 = 0x7f0a001e;
    public static final int accessibility_custom_action_11 = 0x7f0a001f;
    public static final int accessibility_custom_action_12 = 0x7f0a0020;
    public static final int accessibility_custom_action_13 = 0x7f0a0021;
    public static final int accessibility_custom_action_14 = 0x7f0a0022;
    public static final int accessibility_custom_action_15 = 0x7f0a0023;
    public static final int accessibility_custom_action_16 = 0x7f0a0024;
    public static final int accessibility_custom_action_17 = 0x7f0a0025;
    public static final int accessibility_custom_action_18 = 0x7f0a0026;
    public static final int accessibility_custom_action_19 = 0x7f0a0027;
    public static final int accessibility_custom_action_2 = 0x7f0a0028;
    /**
     * _20 follows _2 directly, 0x7f0a0029 after 0x7f0a0028, because "_2" is a prefix of "_20" and
     * the shorter string sorts first. The same rule puts _3 at 0x7f0a0033, right before _30 at
     * 0x7f0a0034 and _31 at 0x7f0a0035.
     */
    public static final int accessibility_custom_action_20 = 0x7f0a0029;
    public static final int accessibility_custom_action_21 = 0x7f0a002a;
    public static final int accessibility_custom_action_22 = 0x7f0a002b;
    public static final int accessibility_custom_action_23 = 0x7f0a002c;
    public static final int accessibility_custom_action_24 = 0x7f0a002d;
    public static final int accessibility_custom_action_25 = 0x7f0a002e;
    public static final int accessibility_custom_action_26 = 0x7f0a002f;
    public static final int accessibility_custom_action_27 = 0x7f0a0030;
    public static final int accessibility_custom_action_28 = 0x7f0a0031;
    public static final int accessibility_custom_action_29 = 0x7f0a0032;
    public static final int accessibility_custom_action_3 = 0x7f0a0033;
    public static final int accessibility_custom_action_30 = 0x7f0a0034;
    public static final int accessibility_custom_action_31 = 0x7f0a0035;
    /**
     * The suffixes 4 to 9 have no two-digit names after them, so _4 through _9 run consecutively
     * from 0x7f0a0036 to 0x7f0a003b. For these six, the base-plus-suffix sum happens to fail as
     * well, since _4 is 0x7f0a001c + 26 rather than + 4.
     */
    public static final int accessibility_custom_action_4 = 0x7f0a0036;
    public static final int accessibility_custom_action_5 = 0x7f0a0037;
    public static final int accessibility_custom_action_6 = 0x7f0a0038;
    public static final int accessibility_custom_action_7 = 0x7f0a0039;
    public static final int accessibility_custom_action_8 = 0x7f0a003a;
    public static final int accessibility_custom_action_9 = 0x7f0a003b;
    /**
     * action takes 0x7f0a003d, skipping 0x7f0a003c after accessibility_custom_action_9. action0
     * follows at 0x7f0a003e because the digit '0' (48) sorts before the underscore (95) that
     * begins the action_bar names.
     */
    public static final int action = 0x7f0a003d;
    public static final int action0 = 0x7f0a003e;
    public static final int action_bar = 0x7f0a003f;
    public static final int action_bar_activity_content = 0x7f0a0040;
    public static final int action_bar_container = 0x7f0a0041;
    public static final int action_bar_root = 0x7f0a0042;
    public static final int action_bar_spinner = 0x7f0a0043;
    public static final int action_bar_subtitle = 0x7f0a0044;
    public static final int action_bar_title = 0x7f0a0045;
    public static final int action_container = 0x7f0a0046;
    public static final int action_context_bar = 0x7f0a0047;
    public static final int action_divider = 0x7f0a0048;
    public static final int action_image = 0x7f0a0049;
    public static final int action_menu_divider = 0x7f0a004a;
    public static final int action_menu_presenter = 0x7f0a004b;
    public static final int action_mode_bar = 0x7f0a004c;
    public static final int action_mode_bar_stub = 0x7f0a004d;
    public static final int action_mode_close_button = 0x7f0a004e;
    public static final int action_text = 0x7f0a004f;
    /**
     * actionbarLayoutId sorts after every action_ name because '_' (95) is less than 'b' (98).
     * actions comes after it because 'b' is less than 's' (115). Their values, 0x7f0a0050 and
     * 0x7f0a0051, follow that order.
     */
    public static final int actionbarLayoutId = 0x7f0a0050;
    public static final int actions = 0x7f0a0051;
    public static final int activity_chooser_view_content = 0x7f0a0052;
    public static final int add = 0x7f0a0053;
    public static final int add_map = 0x7f0a0054;
    public static final int add_tv = 0x7f0a0056;
    public static final int address_content = 0x7f0a0058;
    public static final int address_name = 0x7f0a0059;
    public static final int address_rv = 0x7f0a005a;
    /**
     * Between add_map and alertTitle the values skip 0x7f0a0055, 0x7f0a0057, 0x7f0a005b and
     * 0x7f0a005c. Code stepping through the numbers one at a time would meet values that match no
     * name in this class. Any reverse lookup from number to name has to tolerate such holes.
     */
    public static final int alertTitle = 0x7f0a005d;
    public static final int allsize_textview = 0x7f0a005f;
    public static final int always = 0x7f0a0060;
    public static final int am_attendance = 0x7f0a0061;
    public static final int animation_view = 0x7f0a0062;
    public static final int approval = 0x7f0a0063;
    public static final int approval_layout = 0x7f0a0064;
    public static final int appsize_textview = 0x7f0a0065;
    public static final int area_address = 0x7f0a0066;
    public static final int area_bar = 0x7f0a0067;
    public static final int area_map = 0x7f0a0068;
    public static final int area_name = 0x7f0a0069;
    public static final int area_range = 0x7f0a006a;
    public static final int area_tv = 0x7f0a006b;
    public static final int arrow = 0x7f0a006d;
    public static final int async = 0x7f0a006e;
    public static final int attachPopupContainer = 0x7f0a006f;
    public static final int atten_layout = 0x7f0a0070;
    public static final int atten_line = 0x7f0a0071;
    public static final int atten_rv = 0x7f0a0072;
    public static final int atten_state = 0x7f0a0073;
    public static final int atten_title = 0x7f0a0074;
    public static final int atten_type = 0x7f0a0075;
    public static final int attendance_group = 0x7f0a0076;
    public static final int auto = 0x7f0a0077;
    public static final int automatic = 0x7f0a0078;
    public static final int av_iv = 0x7f0a0079;
    public static final int back = 0x7f0a007a;
    public static final int banner_body = 0x7f0a007c;
    public static final int banner_content_root = 0x7f0a007d;
    public static final int banner_image = 0x7f0a007e;
    public static final int banner_image_only = 0x7f0a007f;
    public static final int banner_root = 0x7f0a0080;
    public static final int banner_text_container = 0x7f0a0081;
    public static final int banner_title = 0x7f0a0082;
    public static final int banner_vp = 0x7f0a0083;
    public static final int bar_line = 0x7f0a0084;
    public static final int battery_tv = 0x7f0a0087;
    public static final int beginning = 0x7f0a0088;
    public static final int blocking = 0x7f0a0089;
    public static final int both_month_week_view = 0x7f0a008a;
    public static final int bottom = 0x7f0a008b;
    /**
     * Names that differ only by case or underscore are separate fields with separate values.
     * bottomLine is 0x7f0a008d and bottom_line is 0x7f0a008f. bottomPopupContainer sits between
     * them at 0x7f0a008e because 'P' (80) comes before '_' (95). Writing one name where the other
     * was meant still compiles and simply yields the other number.
     */
    public static final int bottomLine = 0x7f0a008d;
    public static final int bottomPopupContainer = 0x7f0a008e;
    public static final int bottom_line = 0x7f0a008f;
    public static final int breathe_data = 0x7f0a0090;
    public static final int breathe_data2 = 0x7f0a0091;
    public static final int breathe_data3 = 0x7f0a0092;
    public static final int bt = 0x7f0a0093;
    /**
     * btnCancel at 0x7f0a0094 and btn_cancel at 0x7f0a0098 are four apart, with btnCheck, btnOk
     * and btnSubmit between them. Every camel-case btn name sorts ahead of the underscore form
     * because uppercase letters have lower character codes than '_'.
     */
    public static final int btnCancel = 0x7f0a0094;
    public static final int btnCheck = 0x7f0a0095;
    public static final int btnOk = 0x7f0a0096;
    public static final int btnSubmit = 0x7f0a0097;
    public static final int btn_cancel = 0x7f0a0098;
    public static final int btn_commit = 0x7f0a0099;
    public static final int btn_show_origin = 0x7f0a009a;
    public static final int btn_update_cancel = 0x7f0a009b;
    public static final int btn_update_sure = 0x7f0a009c;
    public static final int buttonPanel = 0x7f0a009d;
    public static final int bvp_layout_indicator = 0x7f0a009e;


    /**
     * calendar at 0x7f0a009f comes before calendarLayout at 0x7f0a00a0 because a name that is a
     * prefix of another sorts first. cameraView follows at 0x7f0a00a1 because "cal" sorts before
     * "cam".
     */
    public static final int calendar = 0x7f0a009f;
    public static final int calendarLayout = 0x7f0a00a0;
    public static final int cameraView = 0x7f0a00a1;


    /**
     * canClear (0x7f0a00a4) and canWatchPwd (0x7f0a00a5) precede cancel_action because uppercase
     * 'C' (67) and 'W' (87) sort below lowercase 'c' (99). cancel_action then skips to 0x7f0a00a7,
     * leaving 0x7f0a00a6 without a field here.
     */
    public static final int canClear = 0x7f0a00a4;
    public static final int canWatchPwd = 0x7f0a00a5;
    public static final int cancel_action = 0x7f0a00a7;
    public static final int cancel_bg = 0x7f0a00a8;
    public static final int cancel_button = 0x7f0a00a9;
    public static final int cancel_imageview = 0x7f0a00aa;
    public static final int cancel_iv = 0x7f0a00ab;
    public static final int capture_layout = 0x7f0a00ac;
    public static final int cb_original = 0x7f0a00ae;
    public static final int center = 0x7f0a00af;
    public static final int centerPopupContainer = 0x7f0a00b0;


    /**
     * centre at 0x7f0a00b5 comes after centerPopupContainer (0x7f0a00b0) because "cente" sorts
     * before "centr", 'e' being 101 and 'r' 114. The four values 0x7f0a00b1 to 0x7f0a00b4 lie
     * between them with no field in this class.
     */
    public static final int centre = 0x7f0a00b5;


    public static final int check = 0x7f0a00b8;
    public static final int check_title = 0x7f0a00b9;
    public static final int check_tv = 0x7f0a00ba;
    public static final int check_view = 0x7f0a00bb;
    /**
     * checkbox at 0x7f0a00bc lands after all the check_ names because the underscore (95) precedes
     * 'b' (98). checked follows at 0x7f0a00bd because 'b' precedes 'e'.
     */
    public static final int checkbox = 0x7f0a00bc;
    public static final int checked = 0x7f0a00bd;
    public static final int child_iv = 0x7f0a00be;
    public static final int child_name = 0x7f0a00bf;
    public static final int child_read = 0x7f0a00c0;
    public static final int child_rv = 0x7f0a00c1;
    public static final int chip = 0x7f0a00c2;
    public static final int chip1 = 0x7f0a00c3;
    public static final int chip2 = 0x7f0a00c4;
    public static final int chip3 = 0x7f0a00c5;
    public static final int chip_group = 0x7f0a00c6;
    public static final int chronometer = 0x7f0a00c7;
    public static final int circle = 0x7f0a00c8;
    public static final int circular = 0x7f0a00c9;
    /**
     * class_rv takes 0x7f0a00cc after circular at 0x7f0a00c9, so 0x7f0a00ca and 0x7f0a00cb belong
     * to no field here. class_tv is two further on at 0x7f0a00ce, not one.
     */
    public static final int class_rv = 0x7f0a00cc;


    public static final int class_tv = 0x7f0a00ce;


    public static final int clear_text = 0x7f0a00cf;


    public static final int close = 0x7f0a00d2;
    public static final int close_iv = 0x7f0a00d3;


    public static final int collapseActionView = 0x7f0a00d7;
    public static final int color = 0x7f0a00d8;
    public static final int compatible = 0x7f0a00d9;
    public static final int complete_layout = 0x7f0a00da;


    public static final int confirm_button = 0x7f0a00de;


    public static final int confirm_tv = 0x7f0a00e2;
    public static final int container = 0x7f0a00e3;
    public static final int content = 0x7f0a00e4;
    public static final int contentPanel = 0x7f0a00e5;
    public static final int content_container = 0x7f0a00e6;
    public static final int content_et = 0x7f0a00e7;
    public static final int content_layout = 0x7f0a00e8;
    public static final int content_textview = 0x7f0a00eb;


    public static final int content_tv = 0x7f0a00ec;


    public static final int controls_shadow = 0x7f0a00ed;
    public static final int controls_wrapper = 0x7f0a00ee;
    public static final int coordinator = 0x7f0a00ef;
    public static final int custom = 0x7f0a00f1;
    public static final int customPanel = 0x7f0a00f2;
    public static final int cut = 0x7f0a00f3;
    public static final int dash = 0x7f0a00f4;
    /**
     * dataBinding at 0x7f0a00f5 precedes date_picker_actions at 0x7f0a00f8 because "data" sorts
     * before "date". Within a region, the numbers reflect spelling alone. Fields whose names
     * merely look related can be separated by unrelated ones.
     */
    public static final int dataBinding = 0x7f0a00f5;
    public static final int date_picker_actions = 0x7f0a00f8;
    public static final int day = 0x7f0a00f9;


    public static final int decor_content_parent = 0x7f0a00fa;
    public static final int default_activity_button = 0x7f0a00fb;
    public static final int default_mode = 0x7f0a00fc;


    public static final int delete_iv = 0x7f0a00fe;


    public static final int departure_title = 0x7f0a0100;


    public static final int design_bottom_sheet = 0x7f0a0101;
    public static final int design_menu_item_action_area = 0x7f0a0102;
    public static final int design_menu_item_action_area_stub = 0x7f0a0103;
    public static final int design_menu_item_text = 0x7f0a0104;
    public static final int design_navigation_view = 0x7f0a0105;
    public static final int device_state = 0x7f0a0106;
    public static final int dialog_button = 0x7f0a0108;


    /**
     * disableHome (0x7f0a010b) precedes disabled (0x7f0a010c) because 'H' (72) has a lower code
     * than 'd' (100). Both share the prefix "disable".
     */
    public static final int disableHome = 0x7f0a010b;
    public static final int disabled = 0x7f0a010c;
    public static final int divider = 0x7f0a010d;
    public static final int dot_view = 0x7f0a010f;
    public static final int down_iv = 0x7f0a0110;
    public static final int download_info_progress = 0x7f0a0111;


    public static final int draw_iv = 0x7f0a0114;
    public static final int draw_view = 0x7f0a0115;
    /**
     * drawerContentContainer (0x7f0a0116) and drawerLayout (0x7f0a0117) come after draw_iv and
     * draw_view because '_' (95) sorts below 'e' (101), which continues "drawer".
     */
    public static final int drawerContentContainer = 0x7f0a0116;
    public static final int drawerLayout = 0x7f0a0117;
    public static final int dropdown_menu = 0x7f0a0118;
    public static final int dynamic = 0x7f0a0119;


    public static final int easy = 0x7f0a011a;
    public static final int edit_query = 0x7f0a011c;
    public static final int edit_street = 0x7f0a011d;


    public static final int empty = 0x7f0a011e;
    public static final int empty_iv = 0x7f0a0120;
    public static final int empty_sos_iv = 0x7f0a0121;
    public static final int empty_tv = 0x7f0a0122;
    public static final int enable_service_text = 0x7f0a0123;
    public static final int end = 0x7f0a0124;
    public static final int end_area = 0x7f0a0125;
    public static final int end_layout = 0x7f0a0126;
    public static final int end_line = 0x7f0a0127;
    public static final int end_padder = 0x7f0a0128;
    public static final int end_time = 0x7f0a0129;
    public static final int end_title = 0x7f0a012a;
    public static final int end_tv = 0x7f0a012b;


    public static final int enter_absent = 0x7f0a012e;
    public static final int enter_late = 0x7f0a012f;
    public static final int enter_layout = 0x7f0a0130;
    public static final int enter_leave = 0x7f0a0131;
    public static final int enter_normal = 0x7f0a0132;
    public static final int enter_title = 0x7f0a0133;


    public static final int et_input = 0x7f0a0137;


    public static final int expand = 0x7f0a013b;
    public static final int expand_activities_button = 0x7f0a013c;
    public static final int expand_collapse = 0x7f0a013d;
    public static final int expandable_text = 0x7f0a013e;
    public static final int expanded_menu = 0x7f0a013f;


    public static final int fab = 0x7f0a0140;


    public static final int fade = 0x7f0a0141;
    public static final int fail_layout = 0x7f0a0142;


    public static final int file_name = 0x7f0a0144;
    public static final int file_rv = 0x7f0a0145;


    public static final int fill = 0x7f0a0147;
    public static final int fillCenter = 0x7f0a0148;
    public static final int fillEnd = 0x7f0a0149;
    /**
     * fillStart at 0x7f0a014a is followed by filled at 0x7f0a014d. 'S' (83) sorts below 'e' (101),
     * and 0x7f0a014b and 0x7f0a014c are skipped between them.
     */
    public static final int fillStart = 0x7f0a014a;


    public static final int filled = 0x7f0a014d;
    public static final int filter_bar = 0x7f0a014e;
    public static final int fingerDragHelper = 0x7f0a014f;
    public static final int first_day_of_month = 0x7f0a0150;
    public static final int first_image = 0x7f0a0151;
    public static final int fitCenter = 0x7f0a0152;
    public static final int fitEnd = 0x7f0a0153;
    public static final int fitStart = 0x7f0a0154;


    /**
     * fixXY (0x7f0a0156) sorts ahead of fixed (0x7f0a0157) because 'X' (88) is lower than 'e'
     * (101). The two names therefore appear in an order that case-insensitive sorting would
     * reverse.
     */
    public static final int fixXY = 0x7f0a0156;
    public static final int fixed = 0x7f0a0157;


    public static final int floating = 0x7f0a015b;


    public static final int floor_tv = 0x7f0a015d;
    public static final int fm_center_progress_container = 0x7f0a015e;
    public static final int fm_image_show_origin_container = 0x7f0a015f;
    public static final int folder_list = 0x7f0a0160;
    public static final int footer_head = 0x7f0a0161;
    public static final int footer_name = 0x7f0a0162;
    public static final int footprint_layout = 0x7f0a0163;
    public static final int footprint_rv = 0x7f0a0164;
    public static final int forever = 0x7f0a0165;


    public static final int frameContent = 0x7f0a0167;
    public static final int frame_answer = 0x7f0a0168;
    public static final int frame_phone = 0x7f0a0169;
    public static final int front = 0x7f0a016b;


    public static final int fullPopupContainer = 0x7f0a016c;
    public static final int fullWebView = 0x7f0a016d;
    public static final int fun_iv = 0x7f0a016e;
    public static final int fun_layout = 0x7f0a016f;
    public static final int fun_rv = 0x7f0a0170;
    public static final int fun_tv = 0x7f0a0171;
    public static final int fun_vp = 0x7f0a0172;
    public static final int ghost_view = 0x7f0a0173;
    public static final int ghost_view_holder = 0x7f0a0174;
    public static final int gif_view = 0x7f0a0175;
    public static final int glide_custom_view_target_tag = 0x7f0a0176;
    public static final int gone = 0x7f0a0177;
    public static final int grade_rv = 0x7f0a017a;


    public static final int grade_tv = 0x7f0a017b;
    public static final int group_divider = 0x7f0a017c;


    public static final int hardware = 0x7f0a0181;
    public static final int head = 0x7f0a0182;
    public static final int head_iv = 0x7f0a0183;


    public static final int head_line = 0x7f0a0185;


    public static final int heart_data = 0x7f0a0187;
    public static final int heart_data2 = 0x7f0a0188;
    public static final int heart_data3 = 0x7f0a0189;
    public static final int heart_lately = 0x7f0a018a;
    public static final int heart_lately_tv = 0x7f0a018b;
    public static final int heart_rate_more = 0x7f0a018c;
    public static final int heart_rate_title = 0x7f0a018d;
    /**
     * heath2_title at 0x7f0a018e precedes heath_title at 0x7f0a018f because the digit '2' (50)
     * sorts below '_' (95). Both come after the heart_ names because "hear" sorts before "heat".
     */
    public static final int heath2_title = 0x7f0a018e;
    public static final int heath_title = 0x7f0a018f;
    public static final int hms_message_text = 0x7f0a0191;
    public static final int hms_progress_bar = 0x7f0a0192;
    public static final int hms_progress_text = 0x7f0a0193;
    public static final int home = 0x7f0a0194;
    public static final int homeAsUp = 0x7f0a0195;
    public static final int home_campus = 0x7f0a0196;
    public static final int home_head = 0x7f0a0197;
    public static final int home_local = 0x7f0a0198;
    public static final int home_name = 0x7f0a0199;
    public static final int home_room = 0x7f0a019b;
    public static final int home_school = 0x7f0a019c;
    public static final int home_time = 0x7f0a019e;
    public static final int horizontal = 0x7f0a019f;
    public static final int horizontalBattery = 0x7f0a01a0;
    public static final int hour = 0x7f0a01a1;
    public static final int ib_delete = 0x7f0a01a2;


    public static final int icon = 0x7f0a01a5;
    public static final int icon_group = 0x7f0a01a6;
    public static final int id_recycler = 0x7f0a01a7;
    public static final int id_rv = 0x7f0a01a8;


    /**
     * identity_tv at 0x7f0a01ab comes after id_recycler and id_rv because "id_" sorts before
     * "ide", '_' being 95 and 'e' 101. The values 0x7f0a01a9 and 0x7f0a01aa between them belong to
     * no field here.
     */
    public static final int identity_tv = 0x7f0a01ab;
    public static final int ifRoom = 0x7f0a01ac;
    public static final int image = 0x7f0a01ad;


    public static final int image_flash = 0x7f0a01ae;


    public static final int image_preview = 0x7f0a01af;
    public static final int image_switch = 0x7f0a01b0;
    public static final int image_view_crop = 0x7f0a01b1;
    public static final int image_view_logo = 0x7f0a01b2;
    public static final int image_view_state_aspect_ratio = 0x7f0a01b3;
    public static final int image_view_state_rotate = 0x7f0a01b4;
    public static final int image_view_state_scale = 0x7f0a01b5;
    public static final int imgCloseButton = 0x7f0a01b7;


    public static final int imgRichpushBtnBack = 0x7f0a01b8;
    public static final int imgView = 0x7f0a01b9;
    public static final int img_download = 0x7f0a01ba;
    public static final int img_layout = 0x7f0a01bb;
    public static final int immersion_fits_layout_overlap = 0x7f0a01bc;
    public static final int immersion_navigation_bar_view = 0x7f0a01bd;
    public static final int immersion_status_bar_view = 0x7f0a01be;
    public static final int indicator = 0x7f0a01bf;
    public static final int info = 0x7f0a01c0;
    public static final int input_layout = 0x7f0a01c1;
    public static final int invisible = 0x7f0a01c2;
    public static final int italic = 0x7f0a01c3;
    public static final int item_class = 0x7f0a01c4;
    public static final int item_content = 0x7f0a01c5;
    public static final int item_course = 0x7f0a01c6;
    public static final int item_file_count = 0x7f0a01c7;
    public static final int item_grade = 0x7f0a01c8;








    /**
     * item_time at 0x7f0a01cd follows item_grade at 0x7f0a01c8, skipping the four values
     * 0x7f0a01c9 to 0x7f0a01cc. item_time also precedes item_title because "tim" sorts before
     * "tit".
     */
    public static final int item_time = 0x7f0a01cd;
    public static final int item_title = 0x7f0a01ce;
    public static final int item_touch_helper_previous_elevation = 0x7f0a01cf;
    /**
     * iv1 takes 0x7f0a01d0, ahead of ivArrow, because '1' (49) is lower than 'A' (65). The
     * camel-case iv names end with ivPlay at 0x7f0a01d4. iv_answer then starts the underscore
     * names at 0x7f0a01d6, with 0x7f0a01d5 unassigned here.
     */
    public static final int iv1 = 0x7f0a01d0;
    public static final int ivArrow = 0x7f0a01d1;
    public static final int ivImage = 0x7f0a01d2;
    public static final int ivPicture = 0x7f0a01d3;
    public static final int ivPlay = 0x7f0a01d4;
    public static final int iv_answer = 0x7f0a01d6;
    public static final int iv_answer2 = 0x7f0a01d7;
    public static final int iv_arrow = 0x7f0a01d8;
    public static final int iv_bg = 0x7f0a01d9;


    public static final int iv_bt = 0x7f0a01da;


    public static final int iv_class = 0x7f0a01dc;


    public static final int iv_dot = 0x7f0a01dd;


    public static final int iv_grade = 0x7f0a01de;


    public static final int iv_image = 0x7f0a01e0;
    public static final int iv_local = 0x7f0a01e1;
    public static final int iv_phone = 0x7f0a01e2;


    /**
     * iv_phone2 at 0x7f0a01e3 falls between iv_phone (0x7f0a01e2) and iv_photo (0x7f0a01e4). A
     * prefix sorts before its extension, and "phone" sorts before "photo" because 'n' precedes
     * 't'.
     */
    public static final int iv_phone2 = 0x7f0a01e3;
    public static final int iv_photo = 0x7f0a01e4;


    public static final int iv_play = 0x7f0a01e5;


    public static final int iv_rssi = 0x7f0a01e6;


    public static final int iv_student = 0x7f0a01e8;




    public static final int iv_update_logo = 0x7f0a01eb;
    public static final int iv_user = 0x7f0a01ec;
    public static final int iv_video = 0x7f0a01ed;
    public static final int label_relative = 0x7f0a01ef;
    public static final int labeled = 0x7f0a01f0;


    /**
     * largeLabel at 0x7f0a01f1 comes after label_relative and labeled because "lab" sorts before
     * "lar". labeled itself follows label_relative because '_' (95) sorts before 'e' (101).
     */
    public static final int largeLabel = 0x7f0a01f1;
    public static final int last_select_day = 0x7f0a01f2;
    public static final int last_select_day_ignore_current = 0x7f0a01f3;
    public static final int late_arrow = 0x7f0a01f4;


    public static final int late_layout = 0x7f0a01f6;
    public static final int late_title = 0x7f0a01f7;
    public static final int late_tv = 0x7f0a01f8;
    public static final int lately = 0x7f0a01f9;


    public static final int lately_tv = 0x7f0a01fa;
    public static final int layout_aspect_ratio = 0x7f0a01fb;


    public static final int layout_rotate_wheel = 0x7f0a01fc;


    public static final int layout_scale_wheel = 0x7f0a01fd;


    public static final int layout_version_2 = 0x7f0a01fe;
    public static final int leave_absent = 0x7f0a01ff;
    public static final int leave_arrow = 0x7f0a0200;
    public static final int leave_content = 0x7f0a0201;
    public static final int leave_late = 0x7f0a0202;
    public static final int leave_layout = 0x7f0a0203;
    public static final int leave_leave = 0x7f0a0204;
    public static final int leave_normal = 0x7f0a0205;
    public static final int leave_rv = 0x7f0a0206;
    public static final int leave_title = 0x7f0a0207;
    public static final int leave_tv = 0x7f0a0208;
    public static final int leave_type = 0x7f0a0209;


    public static final int left = 0x7f0a020a;


    public static final int left_back = 0x7f0a020b;


    public static final int left_icon = 0x7f0a020c;


    /**
     * line takes 0x7f0a0212 after left_icon at 0x7f0a020c, so the five values 0x7f0a020d to
     * 0x7f0a0211 have no field here. line1 and line3 then follow consecutively; their suffix
     * digits give no offset from line.
     */
    public static final int line = 0x7f0a0212;
    public static final int line1 = 0x7f0a0213;
    public static final int line3 = 0x7f0a0214;
    public static final int line_class = 0x7f0a0215;


    public static final int line_grade = 0x7f0a0216;
    public static final int line_student = 0x7f0a0217;
    public static final int line_view = 0x7f0a0218;


    /**
     * linear is 0x7f0a0219, linear2 is 0x7f0a021b and linear_1 is 0x7f0a021e. '2' (50) sorts
     * before '_' (95). 0x7f0a021a, 0x7f0a021c and 0x7f0a021d are skipped, so even the similarly
     * named linear fields cannot be reached from one another by counting.
     */
    public static final int linear = 0x7f0a0219;
    public static final int linear2 = 0x7f0a021b;
    public static final int linear_1 = 0x7f0a021e;
    public static final int linear_class = 0x7f0a021f;
    public static final int linear_start = 0x7f0a0220;
    public static final int linear_sure = 0x7f0a0221;
    public static final int listMode = 0x7f0a0222;
    public static final int list_item = 0x7f0a0223;
    public static final int list_rv = 0x7f0a0224;


    public static final int ll_week = 0x7f0a0227;
    public static final int load_more_load_end_view = 0x7f0a0228;
    public static final int load_more_load_fail_view = 0x7f0a0229;
    public static final int load_more_loading_view = 0x7f0a022a;
    public static final int loading = 0x7f0a022b;
    public static final int loading_layout = 0x7f0a022c;
    public static final int loading_progress = 0x7f0a022d;
    public static final int loading_text = 0x7f0a022e;
    public static final int loadview = 0x7f0a022f;


    public static final int longImg = 0x7f0a0234;
    public static final int lottie_layer_name = 0x7f0a0235;


    public static final int map_footprint = 0x7f0a0239;
    public static final int map_name = 0x7f0a023a;
    public static final int map_rv = 0x7f0a023b;
    public static final int map_view = 0x7f0a023c;


    public static final int masked = 0x7f0a023d;
    public static final int match_parent = 0x7f0a023e;


    public static final int md_buttonDefaultNegative = 0x7f0a023f;
    public static final int md_buttonDefaultNeutral = 0x7f0a0240;


    /**
     * The three md_buttonDefault names run Negative, Neutral, Positive at 0x7f0a023f, 0x7f0a0240
     * and 0x7f0a0241. "Neg" sorts before "Neu", which sorts before "Pos". Their consecutive values
     * come from spelling, not from any meaning of the words.
     */
    public static final int md_buttonDefaultPositive = 0x7f0a0241;
    public static final int md_content = 0x7f0a0242;
    public static final int md_contentListViewFrame = 0x7f0a0243;
    public static final int md_contentRecyclerView = 0x7f0a0244;
    public static final int md_contentScrollView = 0x7f0a0245;
    public static final int md_control = 0x7f0a0246;


    public static final int md_customViewFrame = 0x7f0a0247;
    public static final int md_icon = 0x7f0a0248;
    public static final int md_label = 0x7f0a0249;
    public static final int md_minMax = 0x7f0a024a;
    public static final int md_promptCheckbox = 0x7f0a024b;
    public static final int md_root = 0x7f0a024c;
    public static final int md_title = 0x7f0a024d;
    public static final int md_titleFrame = 0x7f0a024e;
    public static final int media_actions = 0x7f0a024f;


    public static final int menu_crop = 0x7f0a0250;
    public static final int menu_loader = 0x7f0a0251;
    public static final int message = 0x7f0a0252;
    public static final int middle = 0x7f0a0253;
    public static final int min = 0x7f0a0254;


    public static final int mini = 0x7f0a0256;
    public static final int mixed = 0x7f0a0257;


    public static final int mode_all = 0x7f0a0259;
    public static final int mode_fix = 0x7f0a025a;
    public static final int mode_only_current = 0x7f0a025b;
    /**
     * mon at 0x7f0a025c follows the mode_ names because "mod" sorts before "mon". money then
     * follows at 0x7f0a025e, after a skipped 0x7f0a025d, since a name sorts before its own
     * extensions.
     */
    public static final int mon = 0x7f0a025c;


    public static final int money = 0x7f0a025e;
    public static final int month = 0x7f0a025f;
    public static final int month_forward = 0x7f0a0260;
    public static final int month_grid = 0x7f0a0261;
    public static final int month_navigation_bar = 0x7f0a0262;
    public static final int month_navigation_fragment_toggle = 0x7f0a0263;
    public static final int month_navigation_next = 0x7f0a0264;
    public static final int month_navigation_previous = 0x7f0a0265;
    public static final int month_next = 0x7f0a0266;
    public static final int month_title = 0x7f0a0267;
    public static final int month_tv = 0x7f0a0268;


    public static final int msg_identity = 0x7f0a026a;
    public static final int msg_layout = 0x7f0a026b;
    public static final int msg_name = 0x7f0a026c;
    public static final int msg_rv = 0x7f0a026d;
    public static final int msg_status = 0x7f0a026e;
    public static final int msg_time = 0x7f0a026f;
    public static final int msg_time_week = 0x7f0a0270;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0272;
    public static final int mtrl_calendar_days_of_week = 0x7f0a0273;
    public static final int mtrl_calendar_frame = 0x7f0a0274;
    public static final int mtrl_calendar_main_pane = 0x7f0a0275;
    public static final int mtrl_calendar_months = 0x7f0a0276;
    public static final int mtrl_calendar_selection_frame = 0x7f0a0277;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0278;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0279;
    public static final int mtrl_card_checked_layer_id = 0x7f0a027a;


    public static final int mtrl_child_content_container = 0x7f0a027b;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a027c;
    public static final int mtrl_motion_snapshot_view = 0x7f0a027d;
    public static final int mtrl_picker_fullscreen = 0x7f0a027e;
    public static final int mtrl_picker_header = 0x7f0a027f;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0280;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0281;
    public static final int mtrl_picker_header_toggle = 0x7f0a0282;
    public static final int mtrl_picker_text_input_date = 0x7f0a0283;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a0284;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a0285;
    public static final int mtrl_picker_title_text = 0x7f0a0286;
    public static final int multi_mode = 0x7f0a0287;
    public static final int multi_page = 0x7f0a0288;
    public static final int multi_page_overlap = 0x7f0a0289;
    public static final int multi_page_scale = 0x7f0a028a;
    public static final int multiply = 0x7f0a028b;
    public static final int musicSeekBar = 0x7f0a028c;
    public static final int my_breathe = 0x7f0a028d;
    public static final int my_breathe2 = 0x7f0a028e;
    public static final int my_breathe3 = 0x7f0a028f;
    public static final int my_heart = 0x7f0a0290;
    public static final int my_heart2 = 0x7f0a0291;
    public static final int my_heart3 = 0x7f0a0292;
    /**
     * name takes 0x7f0a0295 after my_heart3 at 0x7f0a0292, skipping 0x7f0a0293 and 0x7f0a0294. The
     * name_ fields that follow run consecutively up to name_tv at 0x7f0a029b.
     */
    public static final int name = 0x7f0a0295;
    public static final int name_input = 0x7f0a0296;
    public static final int name_layout = 0x7f0a0297;
    public static final int name_line = 0x7f0a0298;
    public static final int name_textview = 0x7f0a0299;
    public static final int name_title = 0x7f0a029a;
    public static final int name_tv = 0x7f0a029b;


    public static final int nav = 0x7f0a029c;
    public static final int navigation_bar = 0x7f0a029e;
    public static final int navigation_header_container = 0x7f0a029f;
    public static final int negative_tv = 0x7f0a02a0;


    public static final int never = 0x7f0a02a1;


    public static final int none = 0x7f0a02a6;
    public static final int normal = 0x7f0a02a7;
    public static final int normal_arrow = 0x7f0a02a8;


    public static final int normal_layout = 0x7f0a02a9;
    public static final int normal_title = 0x7f0a02aa;
    public static final int normal_tv = 0x7f0a02ab;


    public static final int notice_content = 0x7f0a02ad;
    public static final int notice_layout = 0x7f0a02ae;
    public static final int notice_rv = 0x7f0a02af;
    public static final int notice_title = 0x7f0a02b0;
    public static final int notice_tv = 0x7f0a02b1;
    public static final int notification_background = 0x7f0a02b2;
    public static final int notification_main_column = 0x7f0a02b3;
    public static final int notification_main_column_container = 0x7f0a02b4;


    public static final int num = 0x7f0a02b5;
    public static final int num_rv = 0x7f0a02b6;


    public static final int off = 0x7f0a02b8;
    public static final int on = 0x7f0a02b9;
    /**
     * on (0x7f0a02b9) is a prefix of the next three names, so it sorts first.
     * onAttachStateChangeListener (0x7f0a02ba) and onDateChanged (0x7f0a02bb) come next because
     * 'A' (65) and 'D' (68) sort before the lowercase 'l' of only_month_view (0x7f0a02bc).
     */
    public static final int onAttachStateChangeListener = 0x7f0a02ba;
    public static final int onDateChanged = 0x7f0a02bb;
    public static final int only_month_view = 0x7f0a02bc;


    public static final int only_week_view = 0x7f0a02bd;
    /**
     * options1, options2 and options3 take consecutive values 0x7f0a02be to 0x7f0a02c0.
     * optionspicker comes after them because digits (48 to 57) sort below 'p' (112).
     */
    public static final int options1 = 0x7f0a02be;
    public static final int options2 = 0x7f0a02bf;
    public static final int options3 = 0x7f0a02c0;
    public static final int optionspicker = 0x7f0a02c1;
    public static final int outline = 0x7f0a02c2;
    public static final int outmost_container = 0x7f0a02c3;
    public static final int oval = 0x7f0a02c4;
    public static final int packed = 0x7f0a02c5;


    public static final int pager = 0x7f0a02c6;
    public static final int parallax = 0x7f0a02c9;


    public static final int parent = 0x7f0a02ca;
    public static final int parentPanel = 0x7f0a02cb;
    public static final int parent_layout = 0x7f0a02cc;
    public static final int parent_matrix = 0x7f0a02cd;
    public static final int password_toggle = 0x7f0a02ce;
    public static final int percent = 0x7f0a02d0;
    public static final int performance = 0x7f0a02d1;
    public static final int person_line = 0x7f0a02d2;


    public static final int photoViewContainer = 0x7f0a02d5;
    public static final int photo_input = 0x7f0a02d6;
    public static final int photo_line = 0x7f0a02d7;
    public static final int photo_view = 0x7f0a02d8;
    public static final int pic_iv = 0x7f0a02d9;
    public static final int pic_msg = 0x7f0a02da;
    public static final int pic_rv = 0x7f0a02db;
    public static final int pictureLeftBack = 0x7f0a02dc;
    public static final int picture_id_preview = 0x7f0a02dd;
    public static final int picture_recycler = 0x7f0a02de;
    public static final int picture_right = 0x7f0a02df;
    public static final int picture_title = 0x7f0a02e0;
    public static final int picture_tv_cancel = 0x7f0a02e1;
    public static final int picture_tv_ok = 0x7f0a02e2;
    public static final int picture_tv_photo = 0x7f0a02e3;
    public static final int picture_tv_video = 0x7f0a02e4;
    public static final int pin = 0x7f0a02e5;


    public static final int placeholderView = 0x7f0a02e6;
    public static final int play_icon = 0x7f0a02e7;


    public static final int pm_attendance = 0x7f0a02e9;


    public static final int popLayoutId = 0x7f0a02ea;


    public static final int pressed = 0x7f0a02ed;
    public static final int preview_image = 0x7f0a02ee;
    public static final int preview_pager = 0x7f0a02ef;


    public static final int progressBar = 0x7f0a02f1;
    public static final int progress_circular = 0x7f0a02f2;
    public static final int progress_horizontal = 0x7f0a02f3;
    public static final int progress_view = 0x7f0a02f4;


    /**
     * pushPrograssBar (0x7f0a02f7) precedes every push_notification name because 'P' (80) sorts
     * below '_' (95). Within the group, style_1_title (0x7f0a0313) precedes style_default
     * (0x7f0a0314) because '1' sorts before 'd'. The fb_content_no_like1 to 4 fields run
     * consecutively, 0x7f0a0301 to 0x7f0a0304.
     */
    public static final int pushPrograssBar = 0x7f0a02f7;
    public static final int push_notification_banner_icon = 0x7f0a02f8;
    public static final int push_notification_banner_img = 0x7f0a02f9;
    public static final int push_notification_banner_layout = 0x7f0a02fa;
    public static final int push_notification_big_icon = 0x7f0a02fb;
    public static final int push_notification_content = 0x7f0a02fc;
    public static final int push_notification_content_one_line = 0x7f0a02fd;
    public static final int push_notification_date = 0x7f0a02fe;
    public static final int push_notification_dot = 0x7f0a02ff;
    public static final int push_notification_fb_content = 0x7f0a0300;
    public static final int push_notification_fb_content_no_like1 = 0x7f0a0301;
    public static final int push_notification_fb_content_no_like2 = 0x7f0a0302;
    public static final int push_notification_fb_content_no_like3 = 0x7f0a0303;
    public static final int push_notification_fb_content_no_like4 = 0x7f0a0304;
    public static final int push_notification_for_bottom_margin = 0x7f0a0305;
    public static final int push_notification_header_expand = 0x7f0a0306;
    public static final int push_notification_header_neg_fb = 0x7f0a0307;
    public static final int push_notification_layout_lefttop = 0x7f0a0308;
    public static final int push_notification_layout_time = 0x7f0a0309;
    public static final int push_notification_main_layout = 0x7f0a030a;
    public static final int push_notification_null = 0x7f0a030b;
    public static final int push_notification_small_icon = 0x7f0a030c;
    public static final int push_notification_style_1 = 0x7f0a030d;
    public static final int push_notification_style_1_banner_icon = 0x7f0a030e;
    public static final int push_notification_style_1_big_icon = 0x7f0a030f;
    public static final int push_notification_style_1_content = 0x7f0a0310;
    public static final int push_notification_style_1_date = 0x7f0a0311;
    public static final int push_notification_style_1_main_layout = 0x7f0a0312;
    public static final int push_notification_style_1_title = 0x7f0a0313;
    public static final int push_notification_style_default = 0x7f0a0314;
    public static final int push_notification_sub_title = 0x7f0a0315;
    public static final int push_notification_title = 0x7f0a0316;
    public static final int push_root_view = 0x7f0a0317;


    /**
     * radial takes 0x7f0a031e after push_root_view at 0x7f0a0317. The six values 0x7f0a0318 to
     * 0x7f0a031d in between belong to no field in this class.
     */
    public static final int radial = 0x7f0a031e;
    public static final int radio = 0x7f0a031f;


    public static final int radio_time = 0x7f0a0322;
    public static final int radio_title = 0x7f0a0323;
    public static final int range_mode = 0x7f0a0324;
    public static final int read_status = 0x7f0a0325;
    public static final int reason_et = 0x7f0a0326;
    public static final int reason_title = 0x7f0a0327;
    public static final int rectangle = 0x7f0a0328;
    public static final int recyclerView = 0x7f0a0329;
    public static final int refresh = 0x7f0a032a;
    public static final int refresh_layout = 0x7f0a032b;
    public static final int relative = 0x7f0a032c;


    public static final int release_btn = 0x7f0a032d;


    public static final int restart = 0x7f0a0331;


    public static final int reverse = 0x7f0a0332;
    public static final int right = 0x7f0a0333;
    public static final int right_icon = 0x7f0a0334;
    public static final int right_side = 0x7f0a0335;
    public static final int right_text = 0x7f0a0336;
    public static final int right_unread_text = 0x7f0a0337;
    public static final int ring = 0x7f0a0338;
    public static final int ripple = 0x7f0a0339;


    public static final int rlAlbum = 0x7f0a033a;


    public static final int rlRichpushTitleBar = 0x7f0a033b;
    public static final int rlSeekBar = 0x7f0a033c;


    public static final int rootView = 0x7f0a033e;
    public static final int rootViewBg = 0x7f0a033f;
    public static final int root_layout = 0x7f0a0340;


    public static final int rotate_scroll_wheel = 0x7f0a0341;
    public static final int round_rect = 0x7f0a0342;
    public static final int rounded = 0x7f0a0343;
    public static final int row_index_key = 0x7f0a0344;


    public static final int rtl = 0x7f0a0345;


    public static final int rv_gallery = 0x7f0a0347;
    public static final int rv_topbar = 0x7f0a0348;
    public static final int safety_layout = 0x7f0a0349;
    public static final int safety_rv = 0x7f0a034a;
    public static final int sat = 0x7f0a034b;


    public static final int save_area = 0x7f0a034d;
    public static final int save_non_transition_alpha = 0x7f0a034e;
    public static final int save_overlay_view = 0x7f0a034f;
    public static final int save_tv = 0x7f0a0350;
    public static final int scale = 0x7f0a0351;


    public static final int scale_scroll_wheel = 0x7f0a0352;


    public static final int schedule_iv = 0x7f0a0354;


    public static final int score_rv = 0x7f0a035b;
    public static final int score_subject = 0x7f0a035c;
    public static final int score_time = 0x7f0a035d;
    public static final int score_tv = 0x7f0a035e;
    public static final int screen = 0x7f0a035f;
    /**
     * scrollIndicatorDown and scrollIndicatorUp come first, then scrollView (0x7f0a0363),
     * scrollView2 (0x7f0a0364), scroll_layout (0x7f0a0365) and scrollable (0x7f0a0366). The last
     * three letters at the split are ordered 'V' (86) < '_' (95) < 'a' (97).
     */
    public static final int scrollIndicatorDown = 0x7f0a0361;
    public static final int scrollIndicatorUp = 0x7f0a0362;
    public static final int scrollView = 0x7f0a0363;
    public static final int scrollView2 = 0x7f0a0364;
    public static final int scroll_layout = 0x7f0a0365;
    public static final int scrollable = 0x7f0a0366;
    public static final int search_badge = 0x7f0a0367;
    public static final int search_bar = 0x7f0a0368;
    public static final int search_button = 0x7f0a0369;
    public static final int search_close_btn = 0x7f0a036a;


    public static final int search_ed = 0x7f0a036b;
    public static final int search_edit_frame = 0x7f0a036c;


    public static final int search_go_btn = 0x7f0a036e;
    public static final int search_ll = 0x7f0a036f;
    public static final int search_mag_icon = 0x7f0a0370;
    public static final int search_plate = 0x7f0a0371;
    public static final int search_src_text = 0x7f0a0372;


    public static final int search_tv = 0x7f0a0373;
    public static final int search_voice_btn = 0x7f0a0374;
    public static final int second = 0x7f0a0375;


    public static final int selectLayout = 0x7f0a0377;
    public static final int select_bar_layout = 0x7f0a0378;
    public static final int select_dialog_listview = 0x7f0a0379;
    public static final int selected = 0x7f0a037a;


    public static final int selected_time = 0x7f0a037b;
    public static final int send_agree = 0x7f0a037c;
    public static final int send_iv = 0x7f0a037d;
    public static final int send_no_agree = 0x7f0a037e;
    public static final int send_tv = 0x7f0a037f;
    public static final int sh_progress_text = 0x7f0a0380;
    public static final int sh_progress_view = 0x7f0a0381;
    public static final int shape_id = 0x7f0a0382;


    public static final int shortcut = 0x7f0a0383;
    public static final int showCustom = 0x7f0a0384;


    public static final int showHome = 0x7f0a0385;
    public static final int showTitle = 0x7f0a0386;


    public static final int shrink = 0x7f0a0387;


    public static final int single_mode = 0x7f0a038a;


    public static final int size_layout = 0x7f0a038b;
    public static final int slide = 0x7f0a038d;
    public static final int smallLabel = 0x7f0a038e;
    public static final int smart_rv = 0x7f0a038f;
    public static final int smooth = 0x7f0a0390;


    public static final int snackbar_action = 0x7f0a0392;
    public static final int snackbar_text = 0x7f0a0393;


    public static final int software = 0x7f0a0396;


    public static final int sort_tv = 0x7f0a0397;
    public static final int sos_name = 0x7f0a0398;
    public static final int sos_num = 0x7f0a0399;
    public static final int sos_status = 0x7f0a039a;
    public static final int spacer = 0x7f0a039b;
    public static final int split_action_bar = 0x7f0a039c;
    public static final int spread = 0x7f0a039d;
    public static final int spread_inside = 0x7f0a039e;
    public static final int src_atop = 0x7f0a039f;
    public static final int src_in = 0x7f0a03a0;
    public static final int src_over = 0x7f0a03a1;


    public static final int start = 0x7f0a03a3;
    public static final int start_area = 0x7f0a03a4;
    public static final int start_line = 0x7f0a03a5;
    public static final int start_time = 0x7f0a03a6;
    public static final int start_title = 0x7f0a03a7;
    public static final int start_tv = 0x7f0a03a8;
    public static final int state_aspect_ratio = 0x7f0a03a9;
    public static final int state_layout = 0x7f0a03aa;


    public static final int state_rotate = 0x7f0a03ac;
    public static final int state_scale = 0x7f0a03ad;


    public static final int status_bar_latest_event_content = 0x7f0a03b1;


    public static final int stretch = 0x7f0a03b3;
    public static final int stu_layout = 0x7f0a03b5;
    public static final int stu_local = 0x7f0a03b6;
    public static final int stu_message_layout = 0x7f0a03b7;
    public static final int stu_name = 0x7f0a03b8;
    /**
     * stu_name1 to stu_name6 take consecutive values 0x7f0a03b9 to 0x7f0a03be, each a single digit
     * past stu_name at 0x7f0a03b8. Only for this run does name plus suffix equal the value. By
     * contrast, stu_state4 is stu_state (0x7f0a03c0) plus 1, not plus 4.
     */
    public static final int stu_name1 = 0x7f0a03b9;
    public static final int stu_name2 = 0x7f0a03ba;
    public static final int stu_name3 = 0x7f0a03bb;
    public static final int stu_name4 = 0x7f0a03bc;
    public static final int stu_name5 = 0x7f0a03bd;
    public static final int stu_name6 = 0x7f0a03be;
    public static final int stu_rv = 0x7f0a03bf;
    public static final int stu_state = 0x7f0a03c0;
    public static final int stu_state4 = 0x7f0a03c1;
    public static final int stu_state5 = 0x7f0a03c2;
    public static final int stu_state6 = 0x7f0a03c3;
    public static final int stu_time = 0x7f0a03c4;
    public static final int student_rv = 0x7f0a03c6;


    public static final int sub_btn = 0x7f0a03c7;


    public static final int submenuarrow = 0x7f0a03c9;
    public static final int submit_area = 0x7f0a03ca;


    public static final int sum_layout = 0x7f0a03cc;
    public static final int sun = 0x7f0a03cd;


    public static final int sweep = 0x7f0a03d0;


    public static final int swipe = 0x7f0a03d1;
    public static final int swipeRefresh = 0x7f0a03d2;


    public static final int t_version = 0x7f0a03d4;
    public static final int tabMode = 0x7f0a03d5;


    public static final int tab_line = 0x7f0a03d7;


    public static final int tab_subject = 0x7f0a03d9;


    public static final int tab_text = 0x7f0a03da;
    public static final int tag_accessibility_actions = 0x7f0a03db;
    public static final int tag_accessibility_clickable_spans = 0x7f0a03dc;
    public static final int tag_accessibility_heading = 0x7f0a03dd;
    public static final int tag_accessibility_pane_title = 0x7f0a03de;
    public static final int tag_screen_reader_focusable = 0x7f0a03df;
    public static final int tag_transition_group = 0x7f0a03e0;
    public static final int tag_unhandled_key_event_manager = 0x7f0a03e1;
    public static final int tag_unhandled_key_listeners = 0x7f0a03e2;
    public static final int target_layout = 0x7f0a03e3;
    public static final int target_tv = 0x7f0a03e4;


    /**
     * teacher_absent_title takes 0x7f0a03ec after target_tv at 0x7f0a03e4, so the seven values
     * 0x7f0a03e5 to 0x7f0a03eb have no field here. Holes also appear inside the teacher_ names
     * that follow.
     */
    public static final int teacher_absent_title = 0x7f0a03ec;
    public static final int teacher_absent_tv = 0x7f0a03ed;
    public static final int teacher_atten_layout = 0x7f0a03ee;
    public static final int teacher_atten_line = 0x7f0a03ef;
    public static final int teacher_atten_title = 0x7f0a03f0;


    public static final int teacher_late_title = 0x7f0a03f3;
    public static final int teacher_late_tv = 0x7f0a03f4;
    public static final int teacher_layout = 0x7f0a03f5;
    public static final int teacher_leave_title = 0x7f0a03f6;


    public static final int teacher_normal_title = 0x7f0a03f8;
    public static final int teacher_normal_tv = 0x7f0a03f9;


    public static final int teacher_smart_rv = 0x7f0a03fb;


    public static final int temp = 0x7f0a03fe;
    public static final int temp_layout = 0x7f0a03ff;
    public static final int temp_more = 0x7f0a0400;
    public static final int temp_title = 0x7f0a0401;
    public static final int temp_tv = 0x7f0a0402;
    public static final int temperature_line = 0x7f0a0403;
    public static final int temperature_title = 0x7f0a0404;
    public static final int temperature_tv = 0x7f0a0405;
    /**
     * Four test_ names take consecutive values 0x7f0a0406 to 0x7f0a0409. checkbox precedes
     * radiobutton, and within each pair android precedes app, because 'a' then 'n' sorts before
     * 'a' then 'p'.
     */
    public static final int test_checkbox_android_button_tint = 0x7f0a0406;
    public static final int test_checkbox_app_button_tint = 0x7f0a0407;
    public static final int test_radiobutton_android_button_tint = 0x7f0a0408;
    public static final int test_radiobutton_app_button_tint = 0x7f0a0409;
    public static final int text = 0x7f0a040a;
    public static final int text2 = 0x7f0a040b;


    public static final int textSpacerNoButtons = 0x7f0a040d;
    public static final int textSpacerNoTitle = 0x7f0a040e;


    public static final int textWatcher = 0x7f0a0410;
    public static final int text_count = 0x7f0a0411;
    public static final int text_input_end_icon = 0x7f0a0412;
    public static final int text_input_start_icon = 0x7f0a0413;
    public static final int text_view_crop = 0x7f0a0414;
    public static final int text_view_rotate = 0x7f0a0415;
    public static final int text_view_scale = 0x7f0a0416;
    public static final int textinput_counter = 0x7f0a0417;
    public static final int textinput_error = 0x7f0a0418;
    public static final int textinput_helper_text = 0x7f0a0419;
    public static final int textinput_placeholder = 0x7f0a041a;
    public static final int textinput_prefix_text = 0x7f0a041b;
    public static final int textinput_suffix_text = 0x7f0a041c;
    public static final int third_app_dl_progress_text = 0x7f0a041d;
    public static final int third_app_dl_progressbar = 0x7f0a041e;
    public static final int third_app_warn_text = 0x7f0a041f;


    public static final int time = 0x7f0a0421;


    public static final int time_tv = 0x7f0a0426;


    public static final int timepicker = 0x7f0a0427;


    public static final int timer = 0x7f0a0428;


    public static final int tips_title = 0x7f0a0429;


    public static final int title = 0x7f0a042a;
    public static final int titleBar = 0x7f0a042b;


    public static final int titleDividerNoCustom = 0x7f0a042c;


    public static final int title_template = 0x7f0a042e;


    public static final int title_tv = 0x7f0a042f;
    public static final int to_teach = 0x7f0a0430;


    public static final int toolbar = 0x7f0a0431;
    public static final int toolbar_title = 0x7f0a0432;
    public static final int top = 0x7f0a0433;
    public static final int topPanel = 0x7f0a0434;
    public static final int top_bar = 0x7f0a0435;
    public static final int top_layout = 0x7f0a0436;
    public static final int top_line = 0x7f0a0437;
    public static final int touch_outside = 0x7f0a0438;
    public static final int transition_current_scene = 0x7f0a0439;
    public static final int transition_layout_save = 0x7f0a043a;
    public static final int transition_position = 0x7f0a043b;


    public static final int transition_scene_layoutid_cache = 0x7f0a043c;
    public static final int transition_transform = 0x7f0a043d;


    /**
     * tvCamera takes 0x7f0a0445 after transition_transform at 0x7f0a043d, leaving seven values
     * without a field. The camel-case tv names come first. tv_PlayPause, tv_Quit and tv_Stop then
     * precede tv_address because uppercase 'P', 'Q' and 'S' sort below lowercase 'a'.
     */
    public static final int tvCamera = 0x7f0a0445;
    public static final int tvCheck = 0x7f0a0446;


    public static final int tvRichpushTitle = 0x7f0a0447;
    public static final int tvTitle = 0x7f0a0448;
    public static final int tv_PlayPause = 0x7f0a0449;
    public static final int tv_Quit = 0x7f0a044a;
    public static final int tv_Stop = 0x7f0a044b;
    public static final int tv_address = 0x7f0a044c;


    public static final int tv_all = 0x7f0a044e;


    public static final int tv_bd = 0x7f0a044f;


    public static final int tv_cancel = 0x7f0a0450;
    public static final int tv_class = 0x7f0a0452;


    public static final int tv_confirm = 0x7f0a0453;
    public static final int tv_content = 0x7f0a0454;


    public static final int tv_content_name = 0x7f0a0455;
    public static final int tv_delete = 0x7f0a0458;
    public static final int tv_duration = 0x7f0a0459;
    public static final int tv_empty = 0x7f0a045a;
    public static final int tv_folder_name = 0x7f0a045b;
    public static final int tv_gif = 0x7f0a045c;
    public static final int tv_grade = 0x7f0a045e;
    public static final int tv_indicator = 0x7f0a045f;
    public static final int tv_isGif = 0x7f0a0460;
    public static final int tv_line = 0x7f0a0461;
    public static final int tv_long_chart = 0x7f0a0462;
    public static final int tv_lt = 0x7f0a0463;
    public static final int tv_media_num = 0x7f0a0464;
    public static final int tv_message_number = 0x7f0a0465;
    public static final int tv_modify = 0x7f0a0466;
    public static final int tv_month = 0x7f0a0467;


    /**
     * tv_month (0x7f0a0467) precedes tv_month_front (0x7f0a0468) and tv_month_next (0x7f0a0469)
     * because a name sorts before its extensions, and "front" sorts before "next". The year names
     * later follow the same pattern at 0x7f0a048d to 0x7f0a048f.
     */
    public static final int tv_month_front = 0x7f0a0468;
    public static final int tv_month_next = 0x7f0a0469;
    public static final int tv_musicStatus = 0x7f0a046a;
    public static final int tv_musicTime = 0x7f0a046b;
    public static final int tv_musicTotal = 0x7f0a046c;
    public static final int tv_name = 0x7f0a046d;


    public static final int tv_pager_indicator = 0x7f0a0471;
    public static final int tv_phone = 0x7f0a0472;


    public static final int tv_prompt = 0x7f0a0473;


    public static final int tv_save = 0x7f0a0474;


    public static final int tv_search = 0x7f0a0476;
    public static final int tv_selected = 0x7f0a0477;
    public static final int tv_sersion = 0x7f0a0478;
    public static final int tv_sign = 0x7f0a0479;


    public static final int tv_student = 0x7f0a047b;


    public static final int tv_sure = 0x7f0a047c;


    public static final int tv_tab_red = 0x7f0a0480;


    public static final int tv_text = 0x7f0a0482;
    public static final int tv_time = 0x7f0a0483;


    public static final int tv_tip = 0x7f0a0486;
    public static final int tv_title = 0x7f0a0487;
    public static final int tv_toast = 0x7f0a0488;


    public static final int tv_update_content = 0x7f0a048a;
    public static final int tv_update_title = 0x7f0a048b;
    public static final int tv_user = 0x7f0a048c;
    public static final int tv_year = 0x7f0a048d;


    public static final int tv_year_front = 0x7f0a048e;
    public static final int tv_year_next = 0x7f0a048f;
    public static final int type_line = 0x7f0a0490;


    public static final int type_name = 0x7f0a0491;


    public static final int type_title = 0x7f0a0493;
    public static final int type_tv = 0x7f0a0494;
    public static final int ucrop = 0x7f0a0495;
    public static final int ucrop_frame = 0x7f0a0496;
    public static final int ucrop_photobox = 0x7f0a0497;
    public static final int unchecked = 0x7f0a049a;
    public static final int uniform = 0x7f0a049b;
    public static final int unlabeled = 0x7f0a049c;
    public static final int up = 0x7f0a049d;


    /**
     * useLogo (0x7f0a04a0) precedes user_name (0x7f0a04a1) because 'L' (76) sorts below 'r' (114)
     * at the first differing position. The utv names follow because "use" sorts before "utv".
     */
    public static final int useLogo = 0x7f0a04a0;
    public static final int user_name = 0x7f0a04a1;
    public static final int utvBottomIconView = 0x7f0a04a2;
    public static final int utvLeftIconView = 0x7f0a04a3;
    public static final int utvRightIconView = 0x7f0a04a4;
    public static final int utvTopIconView = 0x7f0a04a5;
    /**
     * v is the shortest name here, so it takes the lowest value of its run, 0x7f0a04a6. v21
     * follows at 0x7f0a04a7, and version_layout comes after because '2' (50) sorts below 'e'
     * (101).
     */
    public static final int v = 0x7f0a04a6;
    public static final int v21 = 0x7f0a04a7;
    public static final int version_layout = 0x7f0a04a8;
    public static final int version_textview = 0x7f0a04a9;


    public static final int vertical = 0x7f0a04ab;
    public static final int vf_msg = 0x7f0a04ac;
    public static final int vf_msg_teach = 0x7f0a04ad;
    public static final int video = 0x7f0a04ae;
    public static final int video_line = 0x7f0a04af;
    public static final int video_play_preview = 0x7f0a04b0;
    public static final int video_view = 0x7f0a04b1;
    public static final int view = 0x7f0a04b2;
    public static final int viewBorder = 0x7f0a04b3;
    public static final int viewClickMask = 0x7f0a04b4;
    public static final int viewPager = 0x7f0a04b5;
    public static final int viewPager_relative = 0x7f0a04b6;
    public static final int view_count_tag = 0x7f0a04b7;
    public static final int view_index_tag = 0x7f0a04b8;
    public static final int view_line = 0x7f0a04b9;
    public static final int view_offset_helper = 0x7f0a04ba;
    public static final int view_overlay = 0x7f0a04bb;
    public static final int view_tag = 0x7f0a04bc;


    public static final int visible = 0x7f0a04be;


    /**
     * vp_main, vp_month and vp_week take consecutive values 0x7f0a04bf to 0x7f0a04c1. "mai" sorts
     * before "mon", which sorts before "wee".
     */
    public static final int vp_main = 0x7f0a04bf;
    public static final int vp_month = 0x7f0a04c0;
    public static final int vp_week = 0x7f0a04c1;


    public static final int vv_divider = 0x7f0a04c2;


    /**
     * wheel_branch_end takes 0x7f0a04c6 after vv_divider at 0x7f0a04c2, skipping three values.
     * Within the wheel names, wheel_date_start (0x7f0a04c9) is followed by wheel_time_end at
     * 0x7f0a04cb, skipping 0x7f0a04ca. Each end name precedes its start partner because "end"
     * sorts before "start".
     */
    public static final int wheel_branch_end = 0x7f0a04c6;
    public static final int wheel_branch_start = 0x7f0a04c7;
    public static final int wheel_date_end = 0x7f0a04c8;
    public static final int wheel_date_start = 0x7f0a04c9;


    public static final int wheel_time_end = 0x7f0a04cb;
    public static final int wheel_time_start = 0x7f0a04cc;
    public static final int withText = 0x7f0a04cd;
    public static final int withinBounds = 0x7f0a04ce;
    public static final int work_content = 0x7f0a04cf;
    public static final int work_rv = 0x7f0a04d0;
    public static final int work_title = 0x7f0a04d1;
    public static final int worm = 0x7f0a04d2;
    public static final int wrap = 0x7f0a04d3;
    /**
     * wrap_content (0x7f0a04d4) precedes the wrapper_ names starting at 0x7f0a04d5 because '_'
     * (95) sorts below 'p' (112). wrap itself comes first at 0x7f0a04d3 as the shared prefix.
     */
    public static final int wrap_content = 0x7f0a04d4;


    public static final int wrapper_controls = 0x7f0a04d5;


    public static final int wrapper_reset_rotate = 0x7f0a04d6;
    public static final int wrapper_rotate_by_angle = 0x7f0a04d7;
    public static final int wrapper_states = 0x7f0a04d8;
    public static final int wvPopwin = 0x7f0a04d9;
    public static final int xpopup_divider = 0x7f0a04da;
    public static final int xpopup_divider1 = 0x7f0a04db;
    public static final int xpopup_divider2 = 0x7f0a04dc;
    public static final int year = 0x7f0a04dd;
    public static final int year_forward = 0x7f0a04de;
    public static final int year_layout = 0x7f0a04df;
    public static final int year_next = 0x7f0a04e0;
    public static final int year_tv = 0x7f0a04e1;
    /**
     * This field holds the largest value in the class: 0x7f0a04e2 = 2131361792 + 1250 =
     * 2131363042. That is still well below Integer.MAX_VALUE, so adding a value in this range
     * cannot overflow into a negative int.
     */
    public static final int zero_corner_chip = 0x7f0a04e2;

    /**
     * The private no-argument constructor is the only constructor, so no code outside this class
     * can create an instance. Nothing inside the class calls it. With no instance fields, an
     * object would carry no data anyway.
     */
    private R$id() {
    }
}
