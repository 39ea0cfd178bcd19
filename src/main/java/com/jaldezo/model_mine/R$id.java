/*
 * Supplies 820 named int constants for package com.jaldezo.model_mine and holds no behaviour:
 * there are no methods, no mutable state and no order in which anything must be called. Callers
 * read a value by naming the class and field; for example, R$id.title yields 2131297322. Since
 * every field is final, nothing can flow back into the table. Values run from 2131296257 for
 * BOTTOM_END to 2131297506 for zero_corner_chip, a span of 1249, so 1250 values are possible, 820
 * are taken and 430 fall between fields. Reading a constant variable such as these does not by
 * itself cause R$id to be initialized.
 */
package com.jaldezo.model_mine;

/**
 * Constant table of view IDs for com.jaldezo.model_mine. Each field is a static final int with a
 * literal initializer, so it is a compile-time constant. Java copies its value into every class
 * that reads it, and that class keeps the old number until it is compiled again. Being final also
 * lets these fields appear as case labels in a switch. The class is final and its only constructor
 * is private, so it holds constants and nothing else. Fields appear in strict ASCII order of name,
 * and their values rise in the same order. Because the values strictly ascend, no two fields share
 * a value.
 */
public final class R$id {
  /**
   * Holds the smallest value in the table, 2131296257. Every other field is larger, so a check
   * that a value lies in this table's range can use this as its lower bound and zero_corner_chip,
   * 2131297506, as its upper bound. Values inside that range may still belong to no field.
   */
  public static final int BOTTOM_END = 2131296257;

  /**
   * Sorts after BOTTOM_END because the names first differ at the eighth character, where 'S'
   * (0x53) follows 'E' (0x45). Its value is one higher, 2131296258.
   */
  public static final int BOTTOM_START = 2131296258;

  /**
   * This name follows BOTTOM_START even though 'a' comes before 'o' in the alphabet. The names
   * first differ at the second character, uppercase 'O' (0x4F) against lowercase 'a' (0x61), and
   * the order compares character codes, so case decides. The four names sharing this prefix hold
   * 2131296259 through 2131296262 without a gap.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296259;

  public static final int BaseQuickAdapter_dragging_support = 2131296260;

  public static final int BaseQuickAdapter_swiping_support = 2131296261;

  public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  /**
   * The value jumps from 2131296262 to 2131296268, leaving 2131296263 through 2131296267 to no
   * field here. Neighbouring fields are not always one apart, so one constant cannot be computed
   * from another by adding an offset: the previous field plus 1 is not TOP_END.
   */
  public static final int TOP_END = 2131296268;

  public static final int TOP_START = 2131296269;

  /**
   * Sits between the uppercase names and the lowercase ones because '_' (0x5F) lies above 'Z'
   * (0x5A) and below 'a' (0x61). Java allows an identifier to begin with an underscore, so this is
   * an ordinary field read as R$id._ll_temp.
   */
  public static final int _ll_temp = 2131296270;

  /**
   * 2131296278 is eight above _ll_temp's 2131296270, so the seven values between belong to no
   * field. Position in the list tells the order of values but not their spacing.
   */
  public static final int about_us_tv = 2131296278;

  public static final int accessibility_action_clickable_span = 2131296283;

  /**
   * Starts a series of 32 fields, _0 to _31, whose values run without a gap from 2131296284 to
   * 2131296315. The series is in string order, not numeric order (_0, _1, _10 … _19, _2, _20 …).
   * So _0 plus an index n equals the field named n only for n = 0 and n = 1; for n = 2 it gives
   * _10's value, 2131296286.
   */
  public static final int accessibility_custom_action_0 = 2131296284;

  public static final int accessibility_custom_action_1 = 2131296285;

  /**
   * Holds _0 plus 2 rather than plus 10. The character '1' (0x31) ranks below '2' (0x32), so all
   * ten names _10 through _19 take 2131296286 to 2131296295 before _2 appears.
   */
  public static final int accessibility_custom_action_10 = 2131296286;

  public static final int accessibility_custom_action_11 = 2131296287;

  public static final int accessibility_custom_action_12 = 2131296288;

  public static final int accessibility_custom_action_13 = 2131296289;

  public static final int accessibility_custom_action_14 = 2131296290;

  public static final int accessibility_custom_action_15 = 2131296291;

  public static final int accessibility_custom_action_16 = 2131296292;

  public static final int accessibility_custom_action_17 = 2131296293;

  public static final int accessibility_custom_action_18 = 2131296294;

  public static final int accessibility_custom_action_19 = 2131296295;

  /**
   * At 2131296296 this is _0 plus 12, because _1 and the ten _1x names fill the eleven slots from
   * _0 plus 1 to _0 plus 11.
   */
  public static final int accessibility_custom_action_2 = 2131296296;

  public static final int accessibility_custom_action_20 = 2131296297;

  public static final int accessibility_custom_action_21 = 2131296298;

  public static final int accessibility_custom_action_22 = 2131296299;

  public static final int accessibility_custom_action_23 = 2131296300;

  public static final int accessibility_custom_action_24 = 2131296301;

  public static final int accessibility_custom_action_25 = 2131296302;

  public static final int accessibility_custom_action_26 = 2131296303;

  public static final int accessibility_custom_action_27 = 2131296304;

  public static final int accessibility_custom_action_28 = 2131296305;

  public static final int accessibility_custom_action_29 = 2131296306;

  public static final int accessibility_custom_action_3 = 2131296307;

  /**
   * _30 at 2131296308 comes right after _3, since _3 is a prefix of _30 and a prefix always sorts
   * first. _31 follows, then _4.
   */
  public static final int accessibility_custom_action_30 = 2131296308;

  public static final int accessibility_custom_action_31 = 2131296309;

  public static final int accessibility_custom_action_4 = 2131296310;

  public static final int accessibility_custom_action_5 = 2131296311;

  public static final int accessibility_custom_action_6 = 2131296312;

  public static final int accessibility_custom_action_7 = 2131296313;

  public static final int accessibility_custom_action_8 = 2131296314;

  /**
   * Ends the series at 2131296315, which is _0 plus 31. Under string order '9' (0x39) is above
   * every other first digit in the series, so _9 sorts after _31.
   */
  public static final int accessibility_custom_action_9 = 2131296315;

  /**
   * 2131296316 lies between the last numbered field and this one and belongs to no field.
   */
  public static final int action = 2131296317;

  /**
   * Comes after action, since a name that is a prefix of another sorts first, and before
   * action_bar because '0' (0x30) is lower than '_' (0x5F).
   */
  public static final int action0 = 2131296318;

  public static final int action_bar = 2131296319;

  public static final int action_bar_activity_content = 2131296320;

  public static final int action_bar_container = 2131296321;

  public static final int action_bar_root = 2131296322;

  public static final int action_bar_spinner = 2131296323;

  public static final int action_bar_subtitle = 2131296324;

  public static final int action_bar_title = 2131296325;

  public static final int action_container = 2131296326;

  public static final int action_context_bar = 2131296327;

  public static final int action_divider = 2131296328;

  public static final int action_image = 2131296329;

  public static final int action_menu_divider = 2131296330;

  public static final int action_menu_presenter = 2131296331;

  public static final int action_mode_bar = 2131296332;

  public static final int action_mode_bar_stub = 2131296333;

  public static final int action_mode_close_button = 2131296334;

  public static final int action_text = 2131296335;

  /**
   * Every action_ name precedes this one because at the seventh character '_' (0x5F) is below 'b'
   * (0x62). Those seventeen action_ names hold 2131296319 to 2131296335 without a gap, and this
   * one follows at 2131296336.
   */
  public static final int actionbarLayoutId = 2131296336;

  public static final int actions = 2131296337;

  public static final int activity_chooser_view_content = 2131296338;

  public static final int add = 2131296339;

  /**
   * add holds 2131296339 and this holds 2131296341. 2131296340 belongs to no field, even though no
   * other name sorts between the two.
   */
  public static final int add_stu = 2131296341;

  public static final int add_tv = 2131296342;

  /**
   * Six values, 2131296343 through 2131296348, lie between add_tv and this field and belong to
   * none.
   */
  public static final int alertTitle = 2131296349;

  public static final int allsize_textview = 2131296351;

  public static final int always = 2131296352;

  public static final int animation_view = 2131296354;

  public static final int appsize_textview = 2131296357;

  public static final int area_address = 2131296358;

  public static final int area_range = 2131296362;

  public static final int arrow = 2131296365;

  public static final int async = 2131296366;

  public static final int attachPopupContainer = 2131296367;

  /**
   * att sorts before aut because 't' (0x74) is below 'u' (0x75). Between attachPopupContainer at
   * 2131296367 and this field, seven values belong to no field.
   */
  public static final int auto = 2131296375;

  public static final int automatic = 2131296376;

  public static final int back = 2131296378;

  public static final int banner_body = 2131296380;

  public static final int banner_content_root = 2131296381;

  public static final int banner_image = 2131296382;

  public static final int banner_image_only = 2131296383;

  public static final int banner_root = 2131296384;

  public static final int banner_text_container = 2131296385;

  public static final int banner_title = 2131296386;

  public static final int bar_view = 2131296389;

  public static final int beginning = 2131296392;

  public static final int blocking = 2131296393;

  public static final int both_month_week_view = 2131296394;

  /**
   * Java names are case-sensitive, so this and BOTTOM_END are separate constants: 2131296395
   * against 2131296257, a difference of 138. A switch case for one never matches the other.
   */
  public static final int bottom = 2131296395;

  /**
   * bottomLine (2131296397) and bottom_line (2131296399) are two distinct fields, two apart. The
   * order bottomLine, bottomPopupContainer, bottom_line follows from 'L' (0x4C) < 'P' (0x50) < '_'
   * (0x5F).
   */
  public static final int bottomLine = 2131296397;

  public static final int bottomPopupContainer = 2131296398;

  public static final int bottom_line = 2131296399;

  /**
   * The camel-case btn names come before btn_cancel because uppercase letters, 0x41 to 0x5A, sort
   * below '_' (0x5F). This field and the next three hold the consecutive values 2131296404 to
   * 2131296407.
   */
  public static final int btnCancel = 2131296404;

  public static final int btnCheck = 2131296405;

  public static final int btnOk = 2131296406;

  public static final int btnSubmit = 2131296407;

  /**
   * Follows btnSubmit directly at 2131296408. From here the btn_ names run without a gap up to
   * 2131296412.
   */
  public static final int btn_cancel = 2131296408;

  public static final int btn_commit = 2131296409;

  public static final int btn_show_origin = 2131296410;

  public static final int btn_update_cancel = 2131296411;

  public static final int btn_update_sure = 2131296412;

  public static final int buttonPanel = 2131296413;

  public static final int bvp_layout_indicator = 2131296414;

  public static final int calendar = 2131296415;

  public static final int cameraView = 2131296417;

  public static final int canClear = 2131296420;

  public static final int canWatchPwd = 2131296421;

  public static final int cancel = 2131296422;

  public static final int cancel_action = 2131296423;

  public static final int cancel_bg = 2131296424;

  public static final int cancel_button = 2131296425;

  public static final int cancel_imageview = 2131296426;

  public static final int cancel_iv = 2131296427;

  public static final int capture_layout = 2131296428;

  public static final int cb_iv = 2131296429;

  public static final int cb_original = 2131296430;

  /**
   * center and centre are different names with different values, 2131296431 and 2131296437, so
   * code that tests for one will not match the other.
   */
  public static final int center = 2131296431;

  public static final int centerPopupContainer = 2131296432;

  /**
   * Follows centerPopupContainer because at the fifth character 'e' (0x65) is below 'r' (0x72).
   * The four values 2131296433 to 2131296436 between them belong to no field.
   */
  public static final int centre = 2131296437;

  public static final int check = 2131296440;

  public static final int check_view = 2131296443;

  public static final int checkbox = 2131296444;

  /**
   * checked and unchecked hold unrelated values, 2131296445 and 2131297434, which are 989 apart,
   * so one cannot be derived from the other.
   */
  public static final int checked = 2131296445;

  public static final int chip = 2131296450;

  /**
   * chip at 2131296450 precedes chip1 because it is a prefix of it. chip1, chip2 and chip3 then
   * take the next three values, and chip_group follows at 2131296454 because the digits (0x31 to
   * 0x33) sort below '_'.
   */
  public static final int chip1 = 2131296451;

  public static final int chip2 = 2131296452;

  public static final int chip3 = 2131296453;

  public static final int chip_group = 2131296454;

  public static final int chronometer = 2131296455;

  public static final int circle = 2131296456;

  public static final int circular = 2131296457;

  public static final int class_title = 2131296461;

  public static final int class_tv = 2131296462;

  public static final int clear_text = 2131296463;

  public static final int close = 2131296466;

  public static final int close_iv = 2131296467;

  public static final int collapseActionView = 2131296471;

  public static final int color = 2131296472;

  public static final int compatible = 2131296473;

  public static final int complete_layout = 2131296474;

  /**
   * con_close and con_open (2131296475, 2131296476) precede confirm_button because '_' (0x5F) is
   * below 'f' (0x66). 2131296477 belongs to no field.
   */
  public static final int con_close = 2131296475;

  public static final int con_open = 2131296476;

  public static final int confirm_button = 2131296478;

  public static final int confirm_tv = 2131296482;

  public static final int container = 2131296483;

  public static final int content = 2131296484;

  public static final int contentPanel = 2131296485;

  public static final int content_container = 2131296486;

  public static final int content_et = 2131296487;

  public static final int content_layout = 2131296488;

  public static final int content_limit = 2131296489;

  public static final int content_textview = 2131296491;

  public static final int content_tv = 2131296492;

  public static final int controls_shadow = 2131296493;

  public static final int controls_wrapper = 2131296494;

  public static final int coordinator = 2131296495;

  public static final int custom = 2131296497;

  public static final int customPanel = 2131296498;

  public static final int cut = 2131296499;

  public static final int dash = 2131296500;

  public static final int dataBinding = 2131296501;

  /**
   * dataBinding is ahead of this name because at the fourth character 'a' is below 'e'. The values
   * 2131296502 and 2131296503 between them belong to no field.
   */
  public static final int date_picker_actions = 2131296504;

  public static final int day = 2131296505;

  public static final int decor_content_parent = 2131296506;

  public static final int default_activity_button = 2131296507;

  public static final int default_mode = 2131296508;

  public static final int delete = 2131296509;

  public static final int delete_iv = 2131296510;

  public static final int delete_layout = 2131296511;

  public static final int design_bottom_sheet = 2131296513;

  public static final int design_menu_item_action_area = 2131296514;

  public static final int design_menu_item_action_area_stub = 2131296515;

  public static final int design_menu_item_text = 2131296516;

  public static final int design_navigation_view = 2131296517;

  public static final int device_tv = 2131296519;

  public static final int dialog_button = 2131296520;

  /**
   * disableHome precedes disabled because uppercase 'H' (0x48) is below lowercase 'd' (0x64), even
   * though 'd' comes first in the alphabet.
   */
  public static final int disableHome = 2131296523;

  public static final int disabled = 2131296524;

  public static final int divider = 2131296525;

  public static final int dot_view = 2131296527;

  public static final int download_info_progress = 2131296529;

  public static final int draw_view = 2131296533;

  public static final int drawerContentContainer = 2131296534;

  public static final int drawerLayout = 2131296535;

  public static final int dropdown_menu = 2131296536;

  public static final int dynamic = 2131296537;

  public static final int edit = 2131296539;

  public static final int edit_query = 2131296540;

  public static final int empty_iv = 2131296544;

  public static final int empty_sos_iv = 2131296545;

  public static final int empty_tv = 2131296546;

  public static final int enable_service_text = 2131296547;

  public static final int end = 2131296548;

  public static final int end_layout = 2131296550;

  public static final int end_padder = 2131296552;

  /**
   * Fifteen above end_padder's 2131296552, so fourteen values, 2131296553 to 2131296566, lie
   * between them with no field.
   */
  public static final int et_input = 2131296567;

  public static final int expand = 2131296571;

  public static final int expand_activities_button = 2131296572;

  public static final int expand_collapse = 2131296573;

  public static final int expandable_text = 2131296574;

  public static final int expanded_menu = 2131296575;

  public static final int fade = 2131296577;

  public static final int fail_layout = 2131296578;

  public static final int feedback_tv = 2131296579;

  public static final int file_name = 2131296580;

  public static final int file_rv = 2131296581;

  public static final int file_tv = 2131296582;

  public static final int fill = 2131296583;

  /**
   * fillCenter, fillEnd and fillStart come before filled because 'C', 'E' and 'S' are uppercase
   * and sort below 'e' (0x65). They take 2131296584 to 2131296586, right after fill.
   */
  public static final int fillCenter = 2131296584;

  public static final int fillEnd = 2131296585;

  public static final int fillStart = 2131296586;

  /**
   * Two values, 2131296587 and 2131296588, separate fillStart from this field and belong to none.
   */
  public static final int filled = 2131296589;

  public static final int fingerDragHelper = 2131296591;

  public static final int first_day_of_month = 2131296592;

  public static final int first_image = 2131296593;

  /**
   * Every fill name sorts before the fit names because at the third character 'l' (0x6C) is below
   * 't' (0x74).
   */
  public static final int fitCenter = 2131296594;

  public static final int fitEnd = 2131296595;

  public static final int fitStart = 2131296596;

  /**
   * Follows fitStart (2131296596) at 2131296598 because 'x' (0x78) is above 't'. 2131296597
   * belongs to no field.
   */
  public static final int fixXY = 2131296598;

  public static final int fixed = 2131296599;

  public static final int floating = 2131296603;

  public static final int floor_tv = 2131296605;

  public static final int fm_center_progress_container = 2131296606;

  public static final int fm_image_show_origin_container = 2131296607;

  public static final int folder_list = 2131296608;

  public static final int footer_head = 2131296609;

  public static final int footer_name = 2131296610;

  public static final int forever = 2131296613;

  public static final int frameContent = 2131296615;

  public static final int friday = 2131296618;

  public static final int front = 2131296619;

  public static final int fullPopupContainer = 2131296620;

  public static final int fullWebView = 2131296621;

  public static final int ghost_view = 2131296627;

  public static final int ghost_view_holder = 2131296628;

  public static final int gif_view = 2131296629;

  public static final int glide_custom_view_target_tag = 2131296630;

  public static final int gone = 2131296631;

  public static final int grade_tv = 2131296635;

  public static final int group_divider = 2131296636;

  public static final int hardware = 2131296641;

  public static final int head_iv = 2131296643;

  public static final int head_layout = 2131296644;

  public static final int head_line = 2131296645;

  public static final int hms_message_text = 2131296657;

  public static final int hms_progress_bar = 2131296658;

  public static final int hms_progress_text = 2131296659;

  /**
   * home, homeAsUp and home_num_tv sort in that order because a prefix comes first and 'A' (0x41)
   * is below '_' (0x5F). Their values, 2131296660, 2131296661 and 2131296666, are not evenly
   * spaced.
   */
  public static final int home = 2131296660;

  public static final int homeAsUp = 2131296661;

  public static final int home_num_tv = 2131296666;

  public static final int horizontal = 2131296671;

  public static final int hour = 2131296673;

  public static final int ib_delete = 2131296674;

  public static final int icon = 2131296677;

  public static final int icon_group = 2131296678;

  public static final int id_recycler = 2131296679;

  public static final int id_rv = 2131296680;

  public static final int identity_rv = 2131296681;

  public static final int identity_title = 2131296682;

  public static final int identity_tv = 2131296683;

  /**
   * Sorts after the identity names because at the second character 'd' (0x64) is below 'f' (0x66).
   */
  public static final int ifRoom = 2131296684;

  public static final int image = 2131296685;

  public static final int image_flash = 2131296686;

  public static final int image_preview = 2131296687;

  public static final int image_switch = 2131296688;

  public static final int image_view_crop = 2131296689;

  public static final int image_view_logo = 2131296690;

  public static final int image_view_state_aspect_ratio = 2131296691;

  public static final int image_view_state_rotate = 2131296692;

  public static final int image_view_state_scale = 2131296693;

  /**
   * Follows all image names because 'a' (0x61) is below 'g' (0x67) at the third character.
   * 2131296694, between the last of them and this field, belongs to no field.
   */
  public static final int imgCloseButton = 2131296695;

  public static final int imgRichpushBtnBack = 2131296696;

  public static final int imgView = 2131296697;

  public static final int img_download = 2131296698;

  public static final int immersion_fits_layout_overlap = 2131296700;

  public static final int immersion_navigation_bar_view = 2131296701;

  public static final int immersion_status_bar_view = 2131296702;

  public static final int info = 2131296704;

  public static final int invisible = 2131296706;

  public static final int italic = 2131296707;

  public static final int item_class = 2131296708;

  public static final int item_content = 2131296709;

  public static final int item_course = 2131296710;

  public static final int item_file_count = 2131296711;

  public static final int item_grade = 2131296712;

  public static final int item_head = 2131296713;

  public static final int item_line = 2131296714;

  public static final int item_name = 2131296715;

  public static final int item_num = 2131296716;

  public static final int item_time = 2131296717;

  public static final int item_title = 2131296718;

  public static final int item_touch_helper_previous_elevation = 2131296719;

  /**
   * ivArrow through ivPlay, 2131296721 to 2131296724, come before iv_about because uppercase
   * letters sort below '_'. After iv_about at 2131296725, the iv_ values step unevenly:
   * 2131296728, 2131296733, 2131296736.
   */
  public static final int ivArrow = 2131296721;

  public static final int ivImage = 2131296722;

  public static final int ivPicture = 2131296723;

  public static final int ivPlay = 2131296724;

  public static final int iv_about = 2131296725;

  public static final int iv_arrow = 2131296728;

  public static final int iv_dot = 2131296733;

  public static final int iv_image = 2131296736;

  public static final int iv_photo = 2131296740;

  public static final int iv_play = 2131296741;

  public static final int iv_switch = 2131296745;

  public static final int iv_update_logo = 2131296747;

  public static final int iv_video = 2131296749;

  public static final int labeled = 2131296752;

  public static final int largeLabel = 2131296753;

  public static final int last_select_day = 2131296754;

  public static final int last_select_day_ignore_current = 2131296755;

  public static final int layout_aspect_ratio = 2131296763;

  public static final int layout_rotate_wheel = 2131296764;

  public static final int layout_scale_wheel = 2131296765;

  public static final int layout_version_2 = 2131296766;

  /**
   * Twelve above layout_version_2's 2131296766, so the eleven values 2131296767 to 2131296777 lie
   * between with no field.
   */
  public static final int left = 2131296778;

  public static final int left_back = 2131296779;

  public static final int left_icon = 2131296780;

  public static final int lin_school = 2131296784;

  /**
   * line (2131296786) precedes line1 as its prefix. line3 comes right after line1 at 2131296788,
   * one above it, because no name in this class sorts between them.
   */
  public static final int line = 2131296786;

  public static final int line1 = 2131296787;

  public static final int line3 = 2131296788;

  public static final int linear = 2131296793;

  public static final int linear_class = 2131296799;

  public static final int linear_start = 2131296800;

  public static final int listMode = 2131296802;

  public static final int list_item = 2131296803;

  public static final int list_rv = 2131296804;

  /**
   * Sorts before the lo names because at the second character 'l' (0x6C) is below 'o' (0x6F). It
   * comes after list_rv because 'i' is below 'l'.
   */
  public static final int ll_week = 2131296807;

  public static final int load_more_load_end_view = 2131296808;

  public static final int load_more_load_fail_view = 2131296809;

  public static final int load_more_loading_view = 2131296810;

  public static final int loading = 2131296811;

  public static final int loading_layout = 2131296812;

  public static final int loading_progress = 2131296813;

  public static final int loading_text = 2131296814;

  public static final int loadview = 2131296815;

  /**
   * loadview (2131296815) precedes this name because 'a' is below 'n' at the third character. Four
   * values, 2131296816 to 2131296819, fall between with no field.
   */
  public static final int longImg = 2131296820;

  public static final int lottie_layer_name = 2131296821;

  public static final int main_layout = 2131296823;

  public static final int map_name = 2131296826;

  public static final int map_rv = 2131296827;

  public static final int masked = 2131296829;

  public static final int match_parent = 2131296830;

  /**
   * Sixteen fields sharing this prefix run without a gap from 2131296831 to 2131296846. They sort
   * before media_actions because at the second character 'd' (0x64) is below 'e' (0x65).
   */
  public static final int md_buttonDefaultNegative = 2131296831;

  public static final int md_buttonDefaultNeutral = 2131296832;

  public static final int md_buttonDefaultPositive = 2131296833;

  public static final int md_content = 2131296834;

  public static final int md_contentListViewFrame = 2131296835;

  public static final int md_contentRecyclerView = 2131296836;

  public static final int md_contentScrollView = 2131296837;

  public static final int md_control = 2131296838;

  public static final int md_customViewFrame = 2131296839;

  public static final int md_icon = 2131296840;

  public static final int md_label = 2131296841;

  public static final int md_minMax = 2131296842;

  public static final int md_promptCheckbox = 2131296843;

  public static final int md_root = 2131296844;

  public static final int md_title = 2131296845;

  public static final int md_titleFrame = 2131296846;

  public static final int media_actions = 2131296847;

  public static final int menu_crop = 2131296848;

  public static final int menu_loader = 2131296849;

  public static final int message = 2131296850;

  public static final int middle = 2131296851;

  public static final int min = 2131296852;

  public static final int mine_root = 2131296853;

  public static final int mini = 2131296854;

  public static final int mixed = 2131296855;

  public static final int mobile_tv = 2131296856;

  public static final int mode_all = 2131296857;

  public static final int mode_fix = 2131296858;

  public static final int mode_only_current = 2131296859;

  /**
   * mon is a prefix of monday and so sorts first. The two hold adjacent values, 2131296860 and
   * 2131296861, as do sat and saturday, and sun and sunday.
   */
  public static final int mon = 2131296860;

  public static final int monday = 2131296861;

  public static final int money = 2131296862;

  public static final int month = 2131296863;

  public static final int month_forward = 2131296864;

  public static final int month_grid = 2131296865;

  public static final int month_navigation_bar = 2131296866;

  public static final int month_navigation_fragment_toggle = 2131296867;

  public static final int month_navigation_next = 2131296868;

  public static final int month_navigation_previous = 2131296869;

  public static final int month_next = 2131296870;

  public static final int month_title = 2131296871;

  public static final int month_tv = 2131296872;

  public static final int msg_rv = 2131296877;

  public static final int msg_status = 2131296878;

  public static final int msg_time = 2131296879;

  public static final int msg_time_week = 2131296880;

  /**
   * Twenty-one fields sharing this prefix take 2131296882 to 2131296902 with no gap. Their parts
   * differ first in lowercase letters, so they keep plain alphabetical order.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131296882;

  public static final int mtrl_calendar_days_of_week = 2131296883;

  public static final int mtrl_calendar_frame = 2131296884;

  public static final int mtrl_calendar_main_pane = 2131296885;

  public static final int mtrl_calendar_months = 2131296886;

  public static final int mtrl_calendar_selection_frame = 2131296887;

  public static final int mtrl_calendar_text_input_frame = 2131296888;

  public static final int mtrl_calendar_year_selector_frame = 2131296889;

  public static final int mtrl_card_checked_layer_id = 2131296890;

  public static final int mtrl_child_content_container = 2131296891;

  public static final int mtrl_internal_children_alpha_tag = 2131296892;

  public static final int mtrl_motion_snapshot_view = 2131296893;

  public static final int mtrl_picker_fullscreen = 2131296894;

  public static final int mtrl_picker_header = 2131296895;

  public static final int mtrl_picker_header_selection_text = 2131296896;

  public static final int mtrl_picker_header_title_and_selection = 2131296897;

  public static final int mtrl_picker_header_toggle = 2131296898;

  public static final int mtrl_picker_text_input_date = 2131296899;

  public static final int mtrl_picker_text_input_range_end = 2131296900;

  public static final int mtrl_picker_text_input_range_start = 2131296901;

  public static final int mtrl_picker_title_text = 2131296902;

  /**
   * multi_mode, multi_page, multi_page_overlap, multi_page_scale and multiply run from 2131296903
   * to 2131296907. The multi_ names precede multiply because '_' (0x5F) is below 'p' (0x70).
   */
  public static final int multi_mode = 2131296903;

  public static final int multi_page = 2131296904;

  public static final int multi_page_overlap = 2131296905;

  public static final int multi_page_scale = 2131296906;

  public static final int multiply = 2131296907;

  public static final int musicSeekBar = 2131296908;

  public static final int my_home_work = 2131296915;

  public static final int my_notice = 2131296916;

  public static final int name = 2131296917;

  public static final int name_input = 2131296918;

  public static final int name_layout = 2131296919;

  public static final int name_line = 2131296920;

  public static final int name_textview = 2131296921;

  public static final int navigation_bar = 2131296926;

  public static final int navigation_header_container = 2131296927;

  public static final int negative_tv = 2131296928;

  public static final int never = 2131296929;

  public static final int none = 2131296934;

  public static final int normal = 2131296935;

  public static final int notice_content = 2131296941;

  public static final int notice_rv = 2131296943;

  public static final int notice_title = 2131296944;

  public static final int notification_background = 2131296946;

  public static final int notification_main_column = 2131296947;

  public static final int notification_main_column_container = 2131296948;

  public static final int num = 2131296949;

  public static final int num_rv = 2131296950;

  public static final int num_tv = 2131296951;

  public static final int off = 2131296952;

  public static final int on = 2131296953;

  /**
   * on is a prefix of this name, so on sorts first at 2131296953. onAttachStateChangeListener and
   * onDateChanged follow at 2131296954 and 2131296955, in the order of 'A' and 'D'.
   */
  public static final int onAttachStateChangeListener = 2131296954;

  public static final int onDateChanged = 2131296955;

  public static final int only_month_view = 2131296956;

  public static final int only_week_view = 2131296957;

  /**
   * options1 to options3 take 2131296958 to 2131296960. optionspicker follows at 2131296961, since
   * the digits 0x31 to 0x33 sort below 'p' (0x70).
   */
  public static final int options1 = 2131296958;

  public static final int options2 = 2131296959;

  public static final int options3 = 2131296960;

  public static final int optionspicker = 2131296961;

  public static final int outline = 2131296962;

  public static final int outmost_container = 2131296963;

  public static final int oval = 2131296964;

  public static final int packed = 2131296965;

  public static final int pager = 2131296966;

  public static final int par_name = 2131296967;

  public static final int par_phone = 2131296968;

  public static final int parallax = 2131296969;

  /**
   * parent, parentPanel, parent_layout and parent_matrix hold 2131296970 to 2131296973 in that
   * order: prefix first, then 'P' (0x50), then '_' (0x5F).
   */
  public static final int parent = 2131296970;

  public static final int parentPanel = 2131296971;

  public static final int parent_layout = 2131296972;

  public static final int parent_matrix = 2131296973;

  public static final int password_toggle = 2131296974;

  public static final int percent = 2131296976;

  public static final int performance = 2131296977;

  public static final int photoViewContainer = 2131296981;

  public static final int photo_input = 2131296982;

  public static final int photo_line = 2131296983;

  public static final int photo_view = 2131296984;

  public static final int pic_iv = 2131296985;

  public static final int pic_msg = 2131296986;

  public static final int pic_rv = 2131296987;

  /**
   * pictureLeftBack precedes picture_id_preview because 'L' (0x4C) is below '_' (0x5F). The nine
   * picture names then run without a gap to 2131296996.
   */
  public static final int pictureLeftBack = 2131296988;

  public static final int picture_id_preview = 2131296989;

  public static final int picture_recycler = 2131296990;

  public static final int picture_right = 2131296991;

  public static final int picture_title = 2131296992;

  public static final int picture_tv_cancel = 2131296993;

  public static final int picture_tv_ok = 2131296994;

  public static final int picture_tv_photo = 2131296995;

  public static final int picture_tv_video = 2131296996;

  public static final int pin = 2131296997;

  public static final int placeholderView = 2131296998;

  public static final int play_icon = 2131296999;

  /**
   * Two values, 2131297000 and 2131297001, lie between play_icon and this field and belong to
   * none. popLayoutId comes before pop_bg because 'L' is below '_'.
   */
  public static final int popLayoutId = 2131297002;

  public static final int pop_bg = 2131297003;

  public static final int pressed = 2131297005;

  public static final int preview_image = 2131297006;

  public static final int preview_pager = 2131297007;

  public static final int progressBar = 2131297009;

  public static final int progress_circular = 2131297010;

  public static final int progress_horizontal = 2131297011;

  public static final int progress_view = 2131297012;

  /**
   * Comes before every push_notification name because 'P' (0x50) is below '_' (0x5F). The push_
   * run begins one value above it, at 2131297016.
   */
  public static final int pushPrograssBar = 2131297015;

  /**
   * Starts a run of 32 fields, ending with push_root_view, whose values go from 2131297016 to
   * 2131297047 without a gap.
   */
  public static final int push_notification_banner_icon = 2131297016;

  public static final int push_notification_banner_img = 2131297017;

  public static final int push_notification_banner_layout = 2131297018;

  public static final int push_notification_big_icon = 2131297019;

  public static final int push_notification_content = 2131297020;

  public static final int push_notification_content_one_line = 2131297021;

  public static final int push_notification_date = 2131297022;

  public static final int push_notification_dot = 2131297023;

  public static final int push_notification_fb_content = 2131297024;

  /**
   * The four no_like names end in the digits 1 to 4 and hold 2131297025 to 2131297028. They follow
   * their common prefix, push_notification_fb_content, which holds 2131297024.
   */
  public static final int push_notification_fb_content_no_like1 = 2131297025;

  public static final int push_notification_fb_content_no_like2 = 2131297026;

  public static final int push_notification_fb_content_no_like3 = 2131297027;

  public static final int push_notification_fb_content_no_like4 = 2131297028;

  public static final int push_notification_for_bottom_margin = 2131297029;

  public static final int push_notification_header_expand = 2131297030;

  public static final int push_notification_header_neg_fb = 2131297031;

  public static final int push_notification_layout_lefttop = 2131297032;

  public static final int push_notification_layout_time = 2131297033;

  public static final int push_notification_main_layout = 2131297034;

  public static final int push_notification_null = 2131297035;

  public static final int push_notification_small_icon = 2131297036;

  /**
   * This name is a prefix of the six style_1_ names that follow, so it sorts first at 2131297037
   * and they take 2131297038 to 2131297043.
   */
  public static final int push_notification_style_1 = 2131297037;

  public static final int push_notification_style_1_banner_icon = 2131297038;

  public static final int push_notification_style_1_big_icon = 2131297039;

  public static final int push_notification_style_1_content = 2131297040;

  public static final int push_notification_style_1_date = 2131297041;

  public static final int push_notification_style_1_main_layout = 2131297042;

  public static final int push_notification_style_1_title = 2131297043;

  /**
   * Sorts after every style_1 name because 'd' (0x64) is above '1' (0x31).
   */
  public static final int push_notification_style_default = 2131297044;

  public static final int push_notification_sub_title = 2131297045;

  public static final int push_notification_title = 2131297046;

  /**
   * Last of the 32-field run, at 2131297047. Every push_notification name precedes it because 'n'
   * is below 'r' at the sixth character.
   */
  public static final int push_root_view = 2131297047;

  /**
   * Five values, 2131297048 to 2131297052, separate push_root_view from this field and belong to
   * no field. It sorts after the push names because 'u' is below 'w' at the second character.
   */
  public static final int pwd_tv = 2131297053;

  public static final int radial = 2131297054;

  public static final int radio = 2131297055;

  public static final int radio_time = 2131297058;

  public static final int radio_title = 2131297059;

  public static final int range_mode = 2131297060;

  public static final int rectangle = 2131297064;

  public static final int recyclerView = 2131297065;

  public static final int release_btn = 2131297069;

  public static final int reset_phone = 2131297071;

  public static final int reset_pwd = 2131297072;

  public static final int restart = 2131297073;

  public static final int reverse = 2131297074;

  public static final int right = 2131297075;

  public static final int right_icon = 2131297076;

  public static final int right_side = 2131297077;

  public static final int right_text = 2131297078;

  public static final int right_unread_text = 2131297079;

  public static final int ring = 2131297080;

  public static final int ripple = 2131297081;

  public static final int rlAlbum = 2131297082;

  public static final int rlRichpushTitleBar = 2131297083;

  public static final int rlSeekBar = 2131297084;

  /**
   * rootView, rootViewBg and root_layout hold 2131297086 to 2131297088. rootView is a prefix of
   * rootViewBg, and 'V' (0x56) sorts below '_' (0x5F).
   */
  public static final int rootView = 2131297086;

  public static final int rootViewBg = 2131297087;

  public static final int root_layout = 2131297088;

  public static final int rotate_scroll_wheel = 2131297089;

  public static final int round_rect = 2131297090;

  public static final int rounded = 2131297091;

  public static final int row_index_key = 2131297092;

  /**
   * Precedes the rv names because 't' (0x74) is below 'v' (0x76). Its value, 2131297093, is one
   * below rv_child.
   */
  public static final int rtl = 2131297093;

  public static final int rv_child = 2131297094;

  public static final int rv_gallery = 2131297095;

  public static final int rv_topbar = 2131297096;

  public static final int sat = 2131297099;

  public static final int saturday = 2131297100;

  public static final int save_non_transition_alpha = 2131297102;

  public static final int save_overlay_view = 2131297103;

  public static final int save_tv = 2131297104;

  public static final int scale = 2131297105;

  public static final int scale_scroll_wheel = 2131297106;

  public static final int school_title = 2131297113;

  public static final int school_tv = 2131297114;

  public static final int screen = 2131297119;

  /**
   * The scroll names show each ordering rule at once. scrollIndicatorDown and scrollIndicatorUp
   * come first ('I' is 0x49), then scrollView and its extension scrollView2 ('V' is 0x56), then
   * scroll_layout ('_' is 0x5F), then scrollable ('a' is 0x61). Their values, 2131297121 to
   * 2131297126, are consecutive.
   */
  public static final int scrollIndicatorDown = 2131297121;

  public static final int scrollIndicatorUp = 2131297122;

  public static final int scrollView = 2131297123;

  public static final int scrollView2 = 2131297124;

  public static final int scroll_layout = 2131297125;

  public static final int scrollable = 2131297126;

  public static final int search_badge = 2131297127;

  public static final int search_bar = 2131297128;

  public static final int search_button = 2131297129;

  public static final int search_close_btn = 2131297130;

  /**
   * Within the search_ names the values step by 2 at several places (2131297130, 2131297132,
   * 2131297134, 2131297136). The group is not contiguous even though no other name sorts inside
   * it.
   */
  public static final int search_edit_frame = 2131297132;

  public static final int search_go_btn = 2131297134;

  public static final int search_mag_icon = 2131297136;

  public static final int search_plate = 2131297137;

  public static final int search_src_text = 2131297138;

  public static final int search_voice_btn = 2131297140;

  public static final int second = 2131297141;

  public static final int security_tv = 2131297142;

  public static final int selectLayout = 2131297143;

  public static final int select_bar_layout = 2131297144;

  public static final int select_dialog_listview = 2131297145;

  public static final int selected = 2131297146;

  public static final int send_iv = 2131297149;

  /**
   * sh_ sorts before shape_id because '_' (0x5F) is below 'a' (0x61). The two sh_ names hold
   * 2131297152 and 2131297153.
   */
  public static final int sh_progress_text = 2131297152;

  public static final int sh_progress_view = 2131297153;

  public static final int shape_id = 2131297154;

  public static final int shortcut = 2131297155;

  public static final int showCustom = 2131297156;

  public static final int showHome = 2131297157;

  public static final int showTitle = 2131297158;

  public static final int shrink = 2131297159;

  public static final int sign_out = 2131297160;

  public static final int sign_out_tv = 2131297161;

  public static final int single_mode = 2131297162;

  public static final int size_layout = 2131297163;

  public static final int slide = 2131297165;

  public static final int smallLabel = 2131297166;

  public static final int smooth = 2131297168;

  public static final int snackbar_action = 2131297170;

  public static final int snackbar_text = 2131297171;

  public static final int software = 2131297174;

  public static final int spacer = 2131297179;

  public static final int split_action_bar = 2131297180;

  public static final int spread = 2131297181;

  public static final int spread_inside = 2131297182;

  public static final int src_atop = 2131297183;

  public static final int src_in = 2131297184;

  public static final int src_over = 2131297185;

  public static final int start = 2131297187;

  public static final int state_aspect_ratio = 2131297193;

  public static final int state_rotate = 2131297196;

  public static final int state_scale = 2131297197;

  public static final int status_bar_latest_event_content = 2131297201;

  public static final int stretch = 2131297203;

  /**
   * The four stu names do not take consecutive values: 2131297204, 2131297205, 2131297208 and
   * 2131297215.
   */
  public static final int stu_head = 2131297204;

  public static final int stu_layout = 2131297205;

  public static final int stu_name = 2131297208;

  public static final int stu_rv = 2131297215;

  public static final int subject_tv = 2131297224;

  public static final int submenuarrow = 2131297225;

  public static final int submit_area = 2131297226;

  public static final int sun = 2131297229;

  public static final int sunday = 2131297230;

  public static final int sweep = 2131297232;

  public static final int swipe = 2131297233;

  /**
   * Three values lie between swipe (2131297233) and this field. Five more, 2131297238 to
   * 2131297242, lie before the tag names start at 2131297243.
   */
  public static final int tabMode = 2131297237;

  /**
   * The eight tag names run without a gap from 2131297243 to 2131297250.
   */
  public static final int tag_accessibility_actions = 2131297243;

  public static final int tag_accessibility_clickable_spans = 2131297244;

  public static final int tag_accessibility_heading = 2131297245;

  public static final int tag_accessibility_pane_title = 2131297246;

  public static final int tag_screen_reader_focusable = 2131297247;

  public static final int tag_transition_group = 2131297248;

  public static final int tag_unhandled_key_event_manager = 2131297249;

  public static final int tag_unhandled_key_listeners = 2131297250;

  /**
   * tea_ names precede teacher names because '_' (0x5F) is below 'c' (0x63) at the fourth
   * character. These seven hold 2131297253 to 2131297259 without a gap.
   */
  public static final int tea_about_us_tv = 2131297253;

  public static final int tea_dot_view = 2131297254;

  public static final int tea_feedback_tv = 2131297255;

  public static final int tea_file_tv = 2131297256;

  public static final int tea_security_tv = 2131297257;

  public static final int tea_sign_out_tv = 2131297258;

  public static final int tea_version_tv = 2131297259;

  /**
   * Six above tea_version_tv's 2131297259, so 2131297260 to 2131297264 belong to no field. The
   * teacher names then step unevenly up to 2131297277.
   */
  public static final int teacher_head_iv = 2131297265;

  public static final int teacher_head_layout = 2131297266;

  public static final int teacher_layout = 2131297269;

  public static final int teacher_name = 2131297271;

  public static final int teacher_phone = 2131297274;

  public static final int teacher_title = 2131297276;

  public static final int teacher_tv = 2131297277;

  /**
   * Nine above teacher_tv's 2131297277, leaving eight values with no field. The four test names
   * that start here are consecutive up to 2131297289.
   */
  public static final int test_checkbox_android_button_tint = 2131297286;

  public static final int test_checkbox_app_button_tint = 2131297287;

  public static final int test_radiobutton_android_button_tint = 2131297288;

  public static final int test_radiobutton_app_button_tint = 2131297289;

  /**
   * text (2131297290) is a prefix of text2 (2131297291). textSpacerNoButtons follows at 2131297293
   * because '2' (0x32) is below 'S' (0x53), and 2131297292 belongs to no field.
   */
  public static final int text = 2131297290;

  public static final int text2 = 2131297291;

  public static final int textSpacerNoButtons = 2131297293;

  public static final int textSpacerNoTitle = 2131297294;

  /**
   * Order here follows 'S' (0x53) < 'W' (0x57) < '_' (0x5F) < 'i' (0x69): the textSpacer names,
   * then textWatcher, then the text_ names, then the textinput names. 2131297295, between
   * textSpacerNoTitle and this field, belongs to no field.
   */
  public static final int textWatcher = 2131297296;

  public static final int text_input_end_icon = 2131297298;

  public static final int text_input_start_icon = 2131297299;

  public static final int text_view_crop = 2131297300;

  public static final int text_view_rotate = 2131297301;

  public static final int text_view_scale = 2131297302;

  /**
   * The textinput names come after every text_ name because lowercase 'i' (0x69) is above '_'
   * (0x5F). The six hold 2131297303 to 2131297308 without a gap.
   */
  public static final int textinput_counter = 2131297303;

  public static final int textinput_error = 2131297304;

  public static final int textinput_helper_text = 2131297305;

  public static final int textinput_placeholder = 2131297306;

  public static final int textinput_prefix_text = 2131297307;

  public static final int textinput_suffix_text = 2131297308;

  public static final int third_app_dl_progress_text = 2131297309;

  public static final int third_app_dl_progressbar = 2131297310;

  public static final int third_app_warn_text = 2131297311;

  /**
   * Follows the third names because 'i' (0x69) is below 'u' (0x75) at the third character.
   */
  public static final int thursday = 2131297312;

  public static final int time = 2131297313;

  public static final int time_switch = 2131297317;

  public static final int timepicker = 2131297319;

  public static final int timer = 2131297320;

  /**
   * title (2131297322) is a prefix of titleBar (2131297323) and sorts first. titleBar precedes
   * titleDividerNoCustom because 'B' is below 'D', and both precede title_limit since uppercase
   * sorts below '_'.
   */
  public static final int title = 2131297322;

  public static final int titleBar = 2131297323;

  public static final int titleDividerNoCustom = 2131297324;

  public static final int title_limit = 2131297325;

  public static final int title_template = 2131297326;

  public static final int title_tv = 2131297327;

  public static final int toolbar = 2131297329;

  public static final int toolbar_title = 2131297330;

  /**
   * top and TOP_END are distinct because Java names are case-sensitive: 2131297331 against
   * 2131296268, 1063 apart.
   */
  public static final int top = 2131297331;

  public static final int topPanel = 2131297332;

  public static final int top_bar = 2131297333;

  public static final int top_layout = 2131297334;

  public static final int top_line = 2131297335;

  public static final int touch_outside = 2131297336;

  public static final int transition_current_scene = 2131297337;

  public static final int transition_layout_save = 2131297338;

  public static final int transition_position = 2131297339;

  public static final int transition_scene_layoutid_cache = 2131297340;

  public static final int transition_transform = 2131297341;

  public static final int tuesday = 2131297343;

  /**
   * Six above tuesday's 2131297343, so 2131297344 to 2131297348 belong to no field. The camel-case
   * tv names, tvCamera to tvTitle, come before every tv_ name because uppercase letters sort below
   * '_'.
   */
  public static final int tvCamera = 2131297349;

  public static final int tvCheck = 2131297350;

  public static final int tvRichpushTitle = 2131297351;

  public static final int tvTitle = 2131297352;

  /**
   * Within the tv_ names, tv_PlayPause, tv_Quit and tv_Stop come first because their fourth
   * characters are uppercase ('P', 'Q', 'S') and sort below every lowercase letter. They hold
   * 2131297353 to 2131297355.
   */
  public static final int tv_PlayPause = 2131297353;

  public static final int tv_Quit = 2131297354;

  public static final int tv_Stop = 2131297355;

  /**
   * Five values, 2131297356 to 2131297359, separate tv_Stop from tv_cancel and belong to no field.
   */
  public static final int tv_cancel = 2131297360;

  public static final int tv_child = 2131297361;

  public static final int tv_confirm = 2131297363;

  public static final int tv_content = 2131297364;

  public static final int tv_data = 2131297366;

  public static final int tv_duration = 2131297369;

  public static final int tv_empty = 2131297370;

  public static final int tv_folder_name = 2131297371;

  public static final int tv_gif = 2131297372;

  public static final int tv_indicator = 2131297375;

  public static final int tv_isGif = 2131297376;

  public static final int tv_long_chart = 2131297378;

  public static final int tv_media_num = 2131297380;

  public static final int tv_message_number = 2131297381;

  public static final int tv_musicStatus = 2131297386;

  public static final int tv_musicTime = 2131297387;

  public static final int tv_musicTotal = 2131297388;

  public static final int tv_name = 2131297389;

  public static final int tv_open = 2131297392;

  public static final int tv_pager_indicator = 2131297393;

  public static final int tv_phone = 2131297394;

  public static final int tv_prompt = 2131297395;

  public static final int tv_save = 2131297396;

  public static final int tv_school_badge = 2131297397;

  public static final int tv_selected = 2131297399;

  /**
   * Sorts after tv_selected because at the sixth character 'l' (0x6C) is below 'r' (0x72). Their
   * values, 2131297399 and 2131297400, are adjacent.
   */
  public static final int tv_sersion = 2131297400;

  public static final int tv_sign = 2131297401;

  public static final int tv_sn = 2131297402;

  public static final int tv_sure = 2131297404;

  public static final int tv_switch = 2131297405;

  public static final int tv_switch_close = 2131297406;

  public static final int tv_switch_open = 2131297407;

  public static final int tv_text = 2131297410;

  public static final int tv_time = 2131297411;

  public static final int tv_time_close = 2131297412;

  public static final int tv_time_open = 2131297413;

  public static final int tv_tip = 2131297414;

  public static final int tv_title = 2131297415;

  public static final int tv_update_content = 2131297418;

  public static final int tv_update_title = 2131297419;

  public static final int type_name = 2131297425;

  public static final int type_tag = 2131297426;

  public static final int ucrop = 2131297429;

  public static final int ucrop_frame = 2131297430;

  public static final int ucrop_photobox = 2131297431;

  public static final int unbind = 2131297432;

  public static final int unbind_btn = 2131297433;

  public static final int unchecked = 2131297434;

  public static final int uniform = 2131297435;

  /**
   * labeled and unlabeled are separate constants, 2131296752 and 2131297436, 684 apart, and
   * neither can be derived from the other.
   */
  public static final int unlabeled = 2131297436;

  public static final int up = 2131297437;

  public static final int update_status = 2131297438;

  public static final int update_tv = 2131297439;

  public static final int useLogo = 2131297440;

  public static final int user_name = 2131297441;

  /**
   * The four utv names hold 2131297442 to 2131297445, ordered Bottom, Left, Right, Top by the
   * uppercase letter that follows the prefix.
   */
  public static final int utvBottomIconView = 2131297442;

  public static final int utvLeftIconView = 2131297443;

  public static final int utvRightIconView = 2131297444;

  public static final int utvTopIconView = 2131297445;

  /**
   * Holds 2131297446 and sorts before v21 and every longer v name, because a name that is a prefix
   * of another sorts first.
   */
  public static final int v = 2131297446;

  /**
   * Comes before version_layout because '2' (0x32) is below 'e' (0x65) at the second character.
   */
  public static final int v21 = 2131297447;

  public static final int version_layout = 2131297448;

  public static final int version_textview = 2131297449;

  public static final int version_tv = 2131297450;

  public static final int vertical = 2131297451;

  public static final int video = 2131297454;

  public static final int video_line = 2131297455;

  public static final int video_play_preview = 2131297456;

  public static final int video_view = 2131297457;

  /**
   * viewBorder, viewClickMask and viewPager precede view_count_tag because uppercase sorts below
   * '_'. The video names come earlier still, since 'd' is below 'e' at the third character.
   */
  public static final int viewBorder = 2131297459;

  public static final int viewClickMask = 2131297460;

  public static final int viewPager = 2131297461;

  public static final int view_count_tag = 2131297463;

  public static final int view_index_tag = 2131297464;

  public static final int view_line = 2131297465;

  public static final int view_offset_helper = 2131297466;

  public static final int view_overlay = 2131297467;

  public static final int view_tag = 2131297468;

  /**
   * 2131297469, between view_tag and visible, belongs to no field. visible follows the view names
   * because 'e' is below 's' at the third character.
   */
  public static final int visible = 2131297470;

  public static final int vp_main = 2131297471;

  public static final int vp_month = 2131297472;

  public static final int vp_week = 2131297473;

  public static final int vv_divider = 2131297474;

  public static final int webView = 2131297475;

  public static final int wednesday = 2131297476;

  /**
   * wheel_branch (2131297477) and wheel_time (2131297482) are five apart, with four values between
   * them belonging to no field.
   */
  public static final int wheel_branch = 2131297477;

  public static final int wheel_time = 2131297482;

  /**
   * withText precedes withinBounds because uppercase 'T' (0x54) is below lowercase 'i' (0x69).
   * They hold the adjacent values 2131297485 and 2131297486.
   */
  public static final int withText = 2131297485;

  public static final int withinBounds = 2131297486;

  public static final int worm = 2131297490;

  /**
   * wrap, wrap_content and the wrapper names hold 2131297491 to 2131297496 with no gap. wrap is a
   * prefix of both, and '_' (0x5F) sorts below 'p' (0x70).
   */
  public static final int wrap = 2131297491;

  public static final int wrap_content = 2131297492;

  public static final int wrapper_controls = 2131297493;

  public static final int wrapper_reset_rotate = 2131297494;

  public static final int wrapper_rotate_by_angle = 2131297495;

  public static final int wrapper_states = 2131297496;

  public static final int wvPopwin = 2131297497;

  /**
   * This name and the two with digit suffixes hold 2131297498 to 2131297500. The bare name is a
   * prefix of the others and comes first.
   */
  public static final int xpopup_divider = 2131297498;

  public static final int xpopup_divider1 = 2131297499;

  public static final int xpopup_divider2 = 2131297500;

  /**
   * A prefix of year_forward and the other year_ names, so it sorts first at 2131297501. They
   * follow without a gap up to 2131297505.
   */
  public static final int year = 2131297501;

  public static final int year_forward = 2131297502;

  public static final int year_layout = 2131297503;

  public static final int year_next = 2131297504;

  public static final int year_tv = 2131297505;

  /**
   * Largest value in the table. It is 16186141 below Integer.MAX_VALUE (2147483647), so adding a
   * small offset to any constant here cannot overflow an int. Every value in the table is
   * positive.
   */
  public static final int zero_corner_chip = 2131297506;

  /**
   * Declaring a constructor stops the compiler from supplying the public no-argument default one,
   * and making it private means new R$id() compiles nowhere outside this class. No code in the
   * class calls it, so ordinary code never creates an instance.
   */
  private R$id() {}
}
