/*
 * Holds a fixed table of named int constants in a final class that can't be instantiated, so every
 * value is read statically through the class name. Each field is public, static and final with a
 * literal initializer, which makes it a compile-time constant that javac copies into the bytecode
 * of any class reading it. Values rise from 0x7f110000 at the first field to 0x7f110280 at the
 * last, each one larger than the field listed before it, so no two fields share a value. No
 * method, shared state or call order links the fields; each is an independent lookup by exact
 * name.
 */
package com.jaldezo.model_dormitory;

/**
 * Final with only a private constructor, so it can neither be subclassed nor created from outside;
 * callers read fields directly, for example R$string.app_name, and nothing here can change at run
 * time.
 */
public final class R$string {
  /**
   * Smallest value in the class, 0x7f110000, which is 2131820544 in decimal (0x7f times 16777216
   * plus 0x11 times 65536); every later field keeps the same upper half 0x7f11 and differs only in
   * its low 16 bits.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  /**
   * This name and the one below differ only in where underscores fall, yet they are separate
   * fields (0x7f110004 and 0x7f110005), so a caller picking one by spelling must match it exactly
   * or it gets the neighbouring value.
   */
  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * Values run without a gap from 0x7f110000 through this field's 0x7f11001b, 28 fields in a row;
   * right after it the sequence starts skipping numbers.
   */
  public static final int abnormal = 0x7f11001b;

  /**
   * Two above abnormal (0x7f11001b + 2 = 0x7f11001d), so the values are not consecutive; code must
   * never reach a constant by adding an offset to its neighbour, only by naming it.
   */
  public static final int absent = 0x7f11001d;

  public static final int activated_status = 0x7f11001e;

  public static final int add_child = 0x7f110020;

  public static final int add_number = 0x7f110022;

  public static final int add_photo = 0x7f110023;

  public static final int add_success = 0x7f110025;

  /**
   * Jumps 0x28, that is 40, past add_success (0x7f110025 + 0x28 = 0x7f11004d), the largest gap in
   * this stretch; the distance between two neighbours here says nothing about how many names lie
   * between them.
   */
  public static final int agree = 0x7f11004d;

  public static final int allow_permissions = 0x7f11004e;

  public static final int am = 0x7f11004f;

  public static final int amap = 0x7f110050;

  public static final int androidx_camera_default_config_provider = 0x7f110051;

  /**
   * As a constant variable this can serve as a case label in a switch, and a reader compiled
   * against it embeds 0x7f110052 (decimal 2131820626) directly; changing the number here leaves
   * already-compiled readers holding the old one until they are rebuilt.
   */
  public static final int app_name = 0x7f110052;

  public static final int appbar_scrolling_view_behavior = 0x7f110053;

  public static final int area_max = 0x7f110055;

  public static final int area_min = 0x7f110056;

  public static final int area_region = 0x7f110057;

  /**
   * Position in the file carries no meaning to Java; fields sit in name order and their values
   * happen to rise in that same order, so renaming a field leaves its value untouched even if the
   * name would now sort elsewhere.
   */
  public static final int baidu_map = 0x7f11005c;

  public static final int bind_fail = 0x7f11005d;

  public static final int bind_stu_tips = 0x7f11005f;

  public static final int bind_success = 0x7f110060;

  public static final int binding_man = 0x7f110061;

  public static final int bottom_sheet_behavior = 0x7f110065;

  /**
   * This field and the next three take four adjacent values, 0x7f110066 to 0x7f110069, then the
   * run skips 0x7f11006a before btn_original.
   */
  public static final int brvah_app_name = 0x7f110066;

  public static final int brvah_load_end = 0x7f110067;

  public static final int brvah_load_failed = 0x7f110068;

  public static final int brvah_loading = 0x7f110069;

  /**
   * The next value after 0x7f110069 here is 0x7f11006b, one number skipped, so a loop stepping
   * through values one at a time would hit a number that belongs to no field.
   */
  public static final int btn_original = 0x7f11006b;

  public static final int call = 0x7f11006d;

  public static final int call_phone = 0x7f11006e;

  public static final int campus = 0x7f11006f;

  public static final int campus_notice = 0x7f110070;

  public static final int cancel = 0x7f110071;

  public static final int change_role_fail = 0x7f110072;

  public static final int character_counter_content_description = 0x7f110073;

  public static final int character_counter_overflowed_content_description = 0x7f110074;

  public static final int character_counter_pattern = 0x7f110075;

  public static final int check_person = 0x7f110076;

  public static final int check_update = 0x7f110077;

  public static final int check_wifi_notice = 0x7f110078;

  public static final int child_delete = 0x7f110079;

  public static final int child_in = 0x7f11007a;

  public static final int child_modify = 0x7f11007b;

  public static final int chip_text = 0x7f11007c;

  public static final int class_notice = 0x7f11007f;

  public static final int clear_text_end_icon_content_description = 0x7f110080;

  public static final int collapse = 0x7f110082;

  public static final int create_success = 0x7f110086;

  public static final int current_location = 0x7f110087;

  public static final int cv_app_name = 0x7f110088;

  public static final int data_error = 0x7f110089;

  public static final int data_loading = 0x7f11008a;

  /**
   * Holds only an int identifier, not pattern text; whatever text or format the name suggests is
   * stored elsewhere and has to be fetched with this number as the key.
   */
  public static final int date_pattern = 0x7f11008b;

  public static final int day_date_pattern = 0x7f11008c;

  public static final int default_area = 0x7f11008d;

  public static final int default_filedownloader_notification_content = 0x7f11008e;

  public static final int default_filedownloader_notification_title = 0x7f11008f;

  public static final int default_time = 0x7f110090;

  public static final int delete_all = 0x7f110091;

  public static final int delete_all_file = 0x7f110092;

  public static final int delete_notice_success = 0x7f110093;

  public static final int delete_num_tips = 0x7f110094;

  public static final int delete_success = 0x7f110095;

  public static final int device_link = 0x7f110098;

  /**
   * Rises from device_link at 0x7f110098 to 0x7f11009f, a gap of 7, one of several places where
   * consecutive names are far apart in value.
   */
  public static final int dormitory = 0x7f11009f;

  public static final int download_fail = 0x7f1100a0;

  public static final int downloading = 0x7f1100a1;

  public static final int ed_message = 0x7f1100a4;

  public static final int ed_street = 0x7f1100a5;

  public static final int empty_account_error = 0x7f1100a7;

  public static final int empty_address_error = 0x7f1100a8;

  public static final int empty_attendance = 0x7f1100a9;

  public static final int empty_body = 0x7f1100aa;

  public static final int empty_child_error = 0x7f1100ab;

  public static final int empty_data = 0x7f1100ac;

  public static final int empty_footprint_error = 0x7f1100ad;

  public static final int empty_homework = 0x7f1100ae;

  public static final int empty_local = 0x7f1100af;

  public static final int empty_location_error = 0x7f1100b0;

  public static final int empty_mobile_error = 0x7f1100b1;

  public static final int empty_msg = 0x7f1100b2;

  public static final int empty_pwd_error = 0x7f1100b3;

  public static final int empty_record = 0x7f1100b4;

  public static final int empty_schedule = 0x7f1100b5;

  public static final int empty_sos = 0x7f1100b6;

  public static final int empty_verification_error = 0x7f1100b7;

  /**
   * Skips 0x7f1100b8 after empty_verification_error (0x7f1100b7), so b8 belongs to no field in
   * this class.
   */
  public static final int error_icon_content_description = 0x7f1100b9;

  public static final int error_number = 0x7f1100ba;

  public static final int exit = 0x7f1100be;

  public static final int exit_login = 0x7f1100bf;

  public static final int expand = 0x7f1100c0;

  public static final int exposed_dropdown_menu_content_description = 0x7f1100c1;

  public static final int fab_transformation_scrim_behavior = 0x7f1100c2;

  public static final int fab_transformation_sheet_behavior = 0x7f1100c3;

  public static final int fail_string = 0x7f1100c4;

  public static final int file_delete_all = 0x7f1100c6;

  public static final int find_update = 0x7f1100c7;

  public static final int forget_password = 0x7f1100c9;

  public static final int fri = 0x7f1100ca;

  public static final int future_date = 0x7f1100cb;

  public static final int get_address_error = 0x7f1100cd;

  public static final int get_school = 0x7f1100ce;

  public static final int get_verification = 0x7f1100d0;

  public static final int guide1_msg = 0x7f1100d4;

  public static final int guide1_title = 0x7f1100d5;

  public static final int guide2_msg = 0x7f1100d6;

  public static final int guide2_title = 0x7f1100d7;

  public static final int guide3_msg = 0x7f1100d8;

  public static final int guide3_title = 0x7f1100d9;

  public static final int health_data = 0x7f1100db;

  public static final int heart_rate = 0x7f1100dc;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100de;

  /**
   * Starts a run of 30 fields with no gaps, 0x7f1100df through 0x7f1100fc; the shared prefix only
   * places them next to each other through name order, nothing in the class groups them.
   */
  public static final int hms_abort = 0x7f1100df;

  public static final int hms_abort_message = 0x7f1100e0;

  public static final int hms_base_google = 0x7f1100e1;

  public static final int hms_base_vmall = 0x7f1100e2;

  public static final int hms_bindfaildlg_message = 0x7f1100e3;

  public static final int hms_bindfaildlg_title = 0x7f1100e4;

  public static final int hms_cancel = 0x7f1100e5;

  public static final int hms_check_failure = 0x7f1100e6;

  public static final int hms_check_no_update = 0x7f1100e7;

  public static final int hms_checking = 0x7f1100e8;

  public static final int hms_confirm = 0x7f1100e9;

  public static final int hms_download_failure = 0x7f1100ea;

  public static final int hms_download_no_space = 0x7f1100eb;

  public static final int hms_download_retry = 0x7f1100ec;

  public static final int hms_downloading = 0x7f1100ed;

  public static final int hms_downloading_loading = 0x7f1100ee;

  public static final int hms_downloading_new = 0x7f1100ef;

  public static final int hms_gamebox_name = 0x7f1100f0;

  public static final int hms_install = 0x7f1100f1;

  public static final int hms_install_message = 0x7f1100f2;

  public static final int hms_push_channel = 0x7f1100f3;

  public static final int hms_push_google = 0x7f1100f4;

  public static final int hms_push_vmall = 0x7f1100f5;

  public static final int hms_retry = 0x7f1100f6;

  public static final int hms_update = 0x7f1100f7;

  public static final int hms_update_continue = 0x7f1100f8;

  public static final int hms_update_message = 0x7f1100f9;

  public static final int hms_update_message_new = 0x7f1100fa;

  public static final int hms_update_nettype = 0x7f1100fb;

  /**
   * Last field of that unbroken run at 0x7f1100fc; home_date_pattern below jumps to 0x7f1100fe,
   * skipping fd.
   */
  public static final int hms_update_title = 0x7f1100fc;

  public static final int home_date_pattern = 0x7f1100fe;

  public static final int home_number = 0x7f110100;

  public static final int home_security = 0x7f110101;

  public static final int icon_content_description = 0x7f110102;

  /**
   * Name is used exactly as spelled; any caller referring to it has to use this spelling, since
   * Java matches field names character for character.
   */
  public static final int image_erification = 0x7f110104;

  public static final int indicator = 0x7f110105;

  public static final int input_content = 0x7f11010a;

  public static final int input_name = 0x7f11010b;

  public static final int input_photo = 0x7f110111;

  public static final int input_title = 0x7f110116;

  public static final int install = 0x7f110118;

  public static final int install_tip = 0x7f110119;

  public static final int item_view_role_description = 0x7f11011a;

  /**
   * Four adjacent values, 0x7f11011b to 0x7f11011e, one per field down to the _min entry; the next
   * field, late, jumps three to 0x7f110121.
   */
  public static final int jg_channel_name_p_default = 0x7f11011b;

  public static final int jg_channel_name_p_high = 0x7f11011c;

  public static final int jg_channel_name_p_low = 0x7f11011d;

  public static final int jg_channel_name_p_min = 0x7f11011e;

  public static final int late = 0x7f110121;

  public static final int leave = 0x7f110122;

  public static final int leave_all = 0x7f110123;

  public static final int leave_one = 0x7f110125;

  public static final int leave_record = 0x7f110127;

  public static final int leave_school = 0x7f110128;

  public static final int leave_submit = 0x7f110129;

  public static final int leave_type = 0x7f11012a;

  public static final int leaving_message = 0x7f11012b;

  public static final int listen_error = 0x7f11012c;

  public static final int loading_string = 0x7f11012d;

  public static final int local_all = 0x7f11012f;

  public static final int local_class = 0x7f110130;

  public static final int local_grade = 0x7f110131;

  public static final int local_stu = 0x7f110132;

  public static final int login_by_phone = 0x7f110134;

  public static final int login_fail = 0x7f110135;

  public static final int material_slider_range_end = 0x7f110136;

  public static final int material_slider_range_start = 0x7f110137;

  public static final int max_select = 0x7f110138;

  public static final int message_login = 0x7f11013b;

  public static final int mine_my_child = 0x7f11013d;

  public static final int mine_my_identity = 0x7f11013e;

  public static final int mobile_error = 0x7f11013f;

  public static final int mode_login = 0x7f110140;

  public static final int mon = 0x7f110141;

  public static final int msg_all = 0x7f110142;

  public static final int msg_enable = 0x7f110144;

  public static final int msg_help = 0x7f110145;

  public static final int msg_no_sn = 0x7f110146;

  public static final int msg_notice = 0x7f110147;

  public static final int msg_school = 0x7f110148;

  public static final int msg_select = 0x7f110149;

  public static final int msg_warning = 0x7f11014a;

  /**
   * Begins the longest run in the class without a gap, 35 fields from 0x7f11014b to 0x7f11016d,
   * which ends at the toggle_to_year_selection field.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f11014b;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11014c;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11014d;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11014e;

  public static final int mtrl_picker_a11y_next_month = 0x7f11014f;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110150;

  public static final int mtrl_picker_announce_current_selection = 0x7f110151;

  public static final int mtrl_picker_cancel = 0x7f110152;

  public static final int mtrl_picker_confirm = 0x7f110153;

  public static final int mtrl_picker_date_header_selected = 0x7f110154;

  public static final int mtrl_picker_date_header_title = 0x7f110155;

  public static final int mtrl_picker_date_header_unselected = 0x7f110156;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110157;

  public static final int mtrl_picker_invalid_format = 0x7f110158;

  public static final int mtrl_picker_invalid_format_example = 0x7f110159;

  public static final int mtrl_picker_invalid_format_use = 0x7f11015a;

  public static final int mtrl_picker_invalid_range = 0x7f11015b;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f11015c;

  public static final int mtrl_picker_out_of_range = 0x7f11015d;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11015e;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11015f;

  public static final int mtrl_picker_range_header_selected = 0x7f110160;

  public static final int mtrl_picker_range_header_title = 0x7f110161;

  public static final int mtrl_picker_range_header_unselected = 0x7f110162;

  public static final int mtrl_picker_save = 0x7f110163;

  public static final int mtrl_picker_text_input_date_hint = 0x7f110164;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110165;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110166;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110167;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110168;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110169;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11016a;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f11016b;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11016c;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11016d;

  /**
   * Moves from 0x7f11016d to 0x7f110173, a step of 6, so numbers 16e to 172 belong to no field
   * here.
   */
  public static final int net_available_tips = 0x7f110173;

  public static final int new_update = 0x7f110174;

  public static final int new_version = 0x7f110175;

  public static final int no_agree = 0x7f110177;

  public static final int no_file = 0x7f110178;

  public static final int no_file_app = 0x7f110179;

  public static final int no_more_string = 0x7f11017a;

  public static final int no_storage_permission = 0x7f11017b;

  public static final int no_subject = 0x7f11017c;

  public static final int normal = 0x7f11017d;

  public static final int normal_number = 0x7f11017e;

  public static final int notice = 0x7f110180;

  public static final int notice_all = 0x7f110181;

  public static final int notice_one = 0x7f110182;

  public static final int num_title = 0x7f110183;

  public static final int old_mobile_error = 0x7f110184;

  public static final int other_type = 0x7f110186;

  public static final int parent_agree = 0x7f110187;

  public static final int parent_no_agree = 0x7f110188;

  public static final int parent_no_receive = 0x7f110189;

  public static final int parent_port = 0x7f11018a;

  public static final int parent_song = 0x7f11018b;

  public static final int password_login = 0x7f11018c;

  public static final int password_toggle_content_description = 0x7f11018d;

  public static final int path_password_eye = 0x7f11018e;

  public static final int path_password_eye_mask_strike_through = 0x7f11018f;

  public static final int path_password_eye_mask_visible = 0x7f110190;

  public static final int path_password_strike_through = 0x7f110191;

  /**
   * Twelve consecutive values, 0x7f110192 to 0x7f11019d, cover the permission_ fields; each name
   * maps to exactly one of them and none repeats.
   */
  public static final int permission_calender = 0x7f110192;

  public static final int permission_call = 0x7f110193;

  public static final int permission_camera = 0x7f110194;

  public static final int permission_contact = 0x7f110195;

  public static final int permission_jump_failed = 0x7f110196;

  public static final int permission_location = 0x7f110197;

  public static final int permission_microphone = 0x7f110198;

  public static final int permission_phone_status = 0x7f110199;

  public static final int permission_sensor = 0x7f11019a;

  public static final int permission_sms = 0x7f11019b;

  public static final int permission_storage = 0x7f11019c;

  public static final int permission_undefined = 0x7f11019d;

  public static final int personal_type = 0x7f11019e;

  public static final int phone_hint = 0x7f11019f;

  /**
   * Eight fields take 0x7f1101a0 through 0x7f1101a7 in order, and the picture_ run that follows
   * carries straight on from 0x7f1101a8.
   */
  public static final int pickerview_cancel = 0x7f1101a0;

  public static final int pickerview_day = 0x7f1101a1;

  public static final int pickerview_hours = 0x7f1101a2;

  public static final int pickerview_minutes = 0x7f1101a3;

  public static final int pickerview_month = 0x7f1101a4;

  public static final int pickerview_seconds = 0x7f1101a5;

  public static final int pickerview_submit = 0x7f1101a6;

  public static final int pickerview_year = 0x7f1101a7;

  /**
   * Starts an unbroken run of 61 fields, 0x7f1101a8 to 0x7f1101e4; with the pickerview_ fields
   * just above, values stay consecutive from 0x7f1101a0 for 69 fields.
   */
  public static final int picture_all_audio = 0x7f1101a8;

  public static final int picture_audio = 0x7f1101a9;

  public static final int picture_audio_empty = 0x7f1101aa;

  public static final int picture_audio_error = 0x7f1101ab;

  public static final int picture_camera = 0x7f1101ac;

  public static final int picture_camera_roll = 0x7f1101ad;

  public static final int picture_camera_roll_num = 0x7f1101ae;

  public static final int picture_cancel = 0x7f1101af;

  public static final int picture_choose_limit_seconds = 0x7f1101b0;

  public static final int picture_choose_max_seconds = 0x7f1101b1;

  public static final int picture_choose_min_seconds = 0x7f1101b2;

  public static final int picture_completed = 0x7f1101b3;

  public static final int picture_confirm = 0x7f1101b4;

  public static final int picture_data_exception = 0x7f1101b5;

  public static final int picture_data_null = 0x7f1101b6;

  public static final int picture_done = 0x7f1101b7;

  public static final int picture_done_front_num = 0x7f1101b8;

  public static final int picture_empty = 0x7f1101b9;

  public static final int picture_empty_audio_title = 0x7f1101ba;

  public static final int picture_empty_title = 0x7f1101bb;

  public static final int picture_error = 0x7f1101bc;

  public static final int picture_gif_tag = 0x7f1101bd;

  public static final int picture_go_setting = 0x7f1101be;

  public static final int picture_jurisdiction = 0x7f1101bf;

  public static final int picture_know = 0x7f1101c0;

  public static final int picture_long_chart = 0x7f1101c1;

  public static final int picture_message_audio_max_num = 0x7f1101c2;

  public static final int picture_message_max_num = 0x7f1101c3;

  public static final int picture_message_video_max_num = 0x7f1101c4;

  public static final int picture_min_img_num = 0x7f1101c5;

  public static final int picture_min_video_num = 0x7f1101c6;

  public static final int picture_not_crop_data = 0x7f1101c7;

  public static final int picture_original_image = 0x7f1101c8;

  public static final int picture_pause_audio = 0x7f1101c9;

  public static final int picture_photo_camera = 0x7f1101ca;

  public static final int picture_photo_pictures = 0x7f1101cb;

  public static final int picture_photo_recording = 0x7f1101cc;

  public static final int picture_photograph = 0x7f1101cd;

  public static final int picture_play_audio = 0x7f1101ce;

  public static final int picture_please = 0x7f1101cf;

  public static final int picture_please_select = 0x7f1101d0;

  public static final int picture_preview = 0x7f1101d1;

  public static final int picture_preview_image_num = 0x7f1101d2;

  public static final int picture_preview_num = 0x7f1101d3;

  public static final int picture_prompt = 0x7f1101d4;

  public static final int picture_prompt_content = 0x7f1101d5;

  public static final int picture_quit_audio = 0x7f1101d6;

  public static final int picture_record_video = 0x7f1101d7;

  public static final int picture_recording_time_is_short = 0x7f1101d8;

  public static final int picture_rule = 0x7f1101d9;

  public static final int picture_save_error = 0x7f1101da;

  public static final int picture_save_success = 0x7f1101db;

  public static final int picture_select = 0x7f1101dc;

  public static final int picture_send = 0x7f1101dd;

  public static final int picture_send_num = 0x7f1101de;

  public static final int picture_stop_audio = 0x7f1101df;

  public static final int picture_take_picture = 0x7f1101e0;

  public static final int picture_tape = 0x7f1101e1;

  public static final int picture_video_error = 0x7f1101e2;

  public static final int picture_video_toast = 0x7f1101e3;

  /**
   * Closes that run at 0x7f1101e4, and play_error right below takes the very next number,
   * 0x7f1101e5, so the sequence does not break at the prefix change.
   */
  public static final int picture_warning = 0x7f1101e4;

  public static final int play_error = 0x7f1101e5;

  public static final int pm = 0x7f1101e6;

  public static final int pre_img = 0x7f1101e7;

  public static final int protocol = 0x7f1101e8;

  public static final int protocol_error = 0x7f1101e9;

  public static final int push_cat_body = 0x7f1101ea;

  public static final int push_cat_head = 0x7f1101eb;

  public static final int pwd_error = 0x7f1101ec;

  public static final int pwd_input_error = 0x7f1101ed;

  public static final int pwd_match_error = 0x7f1101ee;

  public static final int pwd_space_error = 0x7f1101ef;

  public static final int quit = 0x7f1101f0;

  /**
   * Value 0x7f1101f1 follows quit at 0x7f1101f0; this name and r_phone are used as they stand.
   */
  public static final int r_account_number = 0x7f1101f1;

  public static final int r_phone = 0x7f1101f2;

  public static final int radius = 0x7f1101f3;

  public static final int range = 0x7f1101f4;

  public static final int re_complete = 0x7f1101f5;

  public static final int register = 0x7f1101f7;

  public static final int register_success = 0x7f1101f8;

  public static final int release_notice = 0x7f1101f9;

  public static final int release_work = 0x7f1101fa;

  public static final int remember_password = 0x7f1101fb;

  public static final int request_error = 0x7f1101fd;

  /**
   * Reaches 0x7f110200 from request_error at 0x7f1101fd, skipping fe and ff; crossing into the
   * 0x200 block changes nothing for callers, who only compare values for equality.
   */
  public static final int reset_pwd_success = 0x7f110200;

  public static final int sat = 0x7f110201;

  public static final int save = 0x7f110202;

  public static final int save_account = 0x7f110203;

  public static final int save_pic = 0x7f110204;

  public static final int save_pic_fail = 0x7f110205;

  public static final int save_pwd = 0x7f110206;

  public static final int schedule = 0x7f110209;

  public static final int schedule_query = 0x7f11020a;

  public static final int school = 0x7f11020b;

  public static final int school_title = 0x7f11020c;

  public static final int search = 0x7f11020d;

  public static final int search_menu_title = 0x7f11020e;

  public static final int see_sn = 0x7f110211;

  public static final int select = 0x7f110212;

  public static final int select_campus = 0x7f110213;

  public static final int select_campus_title = 0x7f110214;

  public static final int select_class = 0x7f110215;

  public static final int select_class_title = 0x7f110216;

  public static final int select_grade = 0x7f110217;

  public static final int select_grade_title = 0x7f110218;

  public static final int select_parent = 0x7f110219;

  public static final int select_teacher = 0x7f11021a;

  public static final int select_teacher_two = 0x7f11021b;

  public static final int send = 0x7f11021c;

  public static final int send_success = 0x7f11021d;

  public static final int set_up = 0x7f11021e;

  public static final int sick_type = 0x7f11021f;

  public static final int sign_date_pattern = 0x7f110220;

  public static final int sign_detail_pattern = 0x7f110221;

  public static final int slide_img = 0x7f110223;

  /**
   * Sits at 0x7f110227 after slide_img at 0x7f110223, a gap of 4, then stay_status skips again to
   * 0x7f110229.
   */
  public static final int status_bar_notification_info_overflow = 0x7f110227;

  public static final int stay_status = 0x7f110229;

  public static final int stu_attendance = 0x7f11022c;

  public static final int stu_leave = 0x7f11022d;

  public static final int stu_temperature = 0x7f11022e;

  public static final int subject = 0x7f11022f;

  public static final int subject_no_null = 0x7f110230;

  public static final int submit = 0x7f110231;

  public static final int sun = 0x7f110232;

  public static final int sure = 0x7f110233;

  public static final int sure_exit = 0x7f110234;

  public static final int system_default_channel = 0x7f110235;

  public static final int teacher = 0x7f110236;

  public static final int teacher_port = 0x7f110238;

  public static final int teacher_title = 0x7f110239;

  public static final int temperature = 0x7f11023a;

  public static final int tencent_map = 0x7f11023b;

  public static final int test_content = 0x7f11023c;

  public static final int thu = 0x7f11023d;

  public static final int to_teacher = 0x7f110241;

  public static final int toast_deny_permission_save_failed = 0x7f110242;

  public static final int toast_download_apk = 0x7f110243;

  public static final int toast_load_failed = 0x7f110244;

  public static final int toast_save_failed = 0x7f110245;

  public static final int toast_save_success = 0x7f110246;

  public static final int toast_start_download = 0x7f110247;

  public static final int token_error = 0x7f110248;

  public static final int tue = 0x7f110249;

  /**
   * Nine consecutive values, 0x7f11024a to 0x7f110252, cover the ucrop_ fields.
   */
  public static final int ucrop_crop = 0x7f11024a;

  public static final int ucrop_error_input_data_is_absent = 0x7f11024b;

  public static final int ucrop_gif_tag = 0x7f11024c;

  public static final int ucrop_label_edit_photo = 0x7f11024d;

  public static final int ucrop_label_original = 0x7f11024e;

  public static final int ucrop_menu_crop = 0x7f11024f;

  public static final int ucrop_mutate_exception_hint = 0x7f110250;

  public static final int ucrop_rotate = 0x7f110251;

  public static final int ucrop_scale = 0x7f110252;

  public static final int unbind_success = 0x7f110254;

  public static final int unbind_title = 0x7f110256;

  public static final int unread_msg = 0x7f110257;

  public static final int update = 0x7f110259;

  public static final int update_cancel = 0x7f11025a;

  public static final int update_content = 0x7f11025b;

  public static final int update_now = 0x7f11025c;

  public static final int update_success = 0x7f11025d;

  public static final int update_title = 0x7f11025e;

  /**
   * Opens a gapless run of 24 fields, 0x7f11025f to 0x7f110276; user_agreement below continues at
   * 0x7f110277, so the run extends past the prefix.
   */
  public static final int upsdk_app_dl_installing = 0x7f11025f;

  public static final int upsdk_app_download_info_new = 0x7f110260;

  public static final int upsdk_app_size = 0x7f110261;

  public static final int upsdk_app_version = 0x7f110262;

  public static final int upsdk_cancel = 0x7f110263;

  public static final int upsdk_checking_update_prompt = 0x7f110264;

  public static final int upsdk_choice_update = 0x7f110265;

  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f110266;

  public static final int upsdk_detail = 0x7f110267;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f110268;

  public static final int upsdk_install = 0x7f110269;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f11026a;

  public static final int upsdk_ota_app_name = 0x7f11026b;

  public static final int upsdk_ota_cancel = 0x7f11026c;

  public static final int upsdk_ota_force_cancel_new = 0x7f11026d;

  public static final int upsdk_ota_notify_updatebtn = 0x7f11026e;

  public static final int upsdk_ota_title = 0x7f11026f;

  public static final int upsdk_storage_utils = 0x7f110270;

  public static final int upsdk_store_url = 0x7f110271;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f110272;

  public static final int upsdk_third_app_dl_install_failed = 0x7f110273;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f110274;

  public static final int upsdk_update_check_no_new_version = 0x7f110275;

  public static final int upsdk_updating = 0x7f110276;

  public static final int user_agreement = 0x7f110277;

  public static final int user_agreement_read = 0x7f110278;

  public static final int waiting = 0x7f110279;

  public static final int wed = 0x7f11027a;

  public static final int welcome_go = 0x7f11027b;

  public static final int wx_login = 0x7f11027d;

  /**
   * Takes 0x7f11027e after wx_login at 0x7f11027d; the three xpopup_ fields end the class on
   * consecutive values.
   */
  public static final int xpopup_cancel = 0x7f11027e;

  public static final int xpopup_ok = 0x7f11027f;

  /**
   * Largest value, 0x7f110280, decimal 2131821184, which is 640 above the first field; the 499
   * fields therefore cover 641 possible values and leave 142 of them matched to no field. The top
   * byte 0x7f leaves the sign bit clear, so every value is positive and signed comparisons keep
   * the hex order.
   */
  public static final int xpopup_save = 0x7f110280;

  /**
   * Private and empty so no instance can be made; every member is static and is reached through
   * the class name.
   */
  private R$string() {}
}
