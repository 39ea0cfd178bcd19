/*
 * Maps layout names to fixed int layout resource identifiers, so other code can name a layout by
 * field rather than by raw number. Values rise with the names in character-code order, from
 * 2131492864 for _xpopup_adapter_text to 2131493216 for view_work_tab, and that order holds across
 * both groups of fields. Most fields are constants set where they are declared; the last 23 are
 * declared blank and get their values in the static initializer, and those values fall into the
 * gaps left in the first run. The class holds no state beyond these values.
 */
package com.jaldezo.model_main;

/**
 * Declared final with a private constructor, so it serves only as a namespace for static ints:
 * callers read R$layout.name and never create or extend it. Every field is public static final, so
 * no value can change once the class is initialized.
 */
public final class R$layout {
  /**
   * The lowest value in the class; every field whose name sorts later holds a larger number.
   * Initialized fields like this are compile-time constants, which Java inlines into each class
   * that reads them, so a class reading _xpopup_divider holds 2131492874 itself; if a value here
   * changes, such readers keep the old number until they are rebuilt.
   */
  public static final int _xpopup_adapter_text = 2131492864;

  /**
   * One above _xpopup_adapter_text, because a name always sorts directly before a longer name that
   * begins with it.
   */
  public static final int _xpopup_adapter_text_match = 2131492865;

  public static final int _xpopup_attach_impl_list = 2131492866;

  public static final int _xpopup_attach_popup_view = 2131492867;

  public static final int _xpopup_bottom_impl_list = 2131492868;

  public static final int _xpopup_bottom_popup_view = 2131492869;

  public static final int _xpopup_center_impl_confirm = 2131492870;

  public static final int _xpopup_center_impl_list = 2131492871;

  public static final int _xpopup_center_impl_loading = 2131492872;

  public static final int _xpopup_center_popup_view = 2131492873;

  public static final int _xpopup_divider = 2131492874;

  public static final int _xpopup_drawer_popup_view = 2131492875;

  public static final int _xpopup_fullscreen_popup_view = 2131492876;

  public static final int _xpopup_image_viewer_popup_view = 2131492877;

  /**
   * part_shadow gets 2131492878 and partshadow 2131492879 because '_' has a lower character code
   * than 's'; the order follows character codes, not dictionary rules that ignore punctuation.
   */
  public static final int _xpopup_part_shadow_popup_view = 2131492878;

  public static final int _xpopup_partshadow_popup_view = 2131492879;

  /**
   * The _xpopup run fills 16 values, 2131492864 to 2131492879, so the abc_ run starts at
   * 2131492880 and climbs one at a time through 28 names to abc_tooltip at 2131492907. Names
   * sharing a prefix sit together only because they sort together.
   */
  public static final int abc_action_bar_title_item = 2131492880;

  public static final int abc_action_bar_up_container = 2131492881;

  public static final int abc_action_menu_item_layout = 2131492882;

  public static final int abc_action_menu_layout = 2131492883;

  public static final int abc_action_mode_bar = 2131492884;

  public static final int abc_action_mode_close_item_material = 2131492885;

  public static final int abc_activity_chooser_view = 2131492886;

  public static final int abc_activity_chooser_view_list_item = 2131492887;

  public static final int abc_alert_dialog_button_bar_material = 2131492888;

  public static final int abc_alert_dialog_material = 2131492889;

  public static final int abc_alert_dialog_title_material = 2131492890;

  public static final int abc_cascading_menu_item_layout = 2131492891;

  public static final int abc_dialog_title_material = 2131492892;

  public static final int abc_expanded_menu_layout = 2131492893;

  public static final int abc_list_menu_item_checkbox = 2131492894;

  public static final int abc_list_menu_item_icon = 2131492895;

  public static final int abc_list_menu_item_layout = 2131492896;

  public static final int abc_list_menu_item_radio = 2131492897;

  public static final int abc_popup_menu_header_item_layout = 2131492898;

  public static final int abc_popup_menu_item_layout = 2131492899;

  public static final int abc_screen_content_include = 2131492900;

  public static final int abc_screen_simple = 2131492901;

  public static final int abc_screen_simple_overlay_action_mode = 2131492902;

  public static final int abc_screen_toolbar = 2131492903;

  public static final int abc_search_dropdown_item_icons_2line = 2131492904;

  public static final int abc_search_view = 2131492905;

  public static final int abc_select_dialog_material = 2131492906;

  public static final int abc_tooltip = 2131492907;

  /**
   * Follows abc_tooltip because 'c' sorts before 't' at the third character; 2131492908 is 44
   * above the first field, so this is the 45th value in the sequence.
   */
  public static final int activity_about_us = 2131492908;

  public static final int activity_account_security = 2131492909;

  public static final int activity_add_area = 2131492910;

  public static final int activity_add_num = 2131492911;

  public static final int activity_add_time = 2131492912;

  public static final int activity_address = 2131492913;

  /**
   * The next field shown holds 2131492918, not 2131492915: the three values between belong to
   * activity_bind_stu, activity_binding and activity_binding_success, which sort between these two
   * names but are set in the static initializer.
   */
  public static final int activity_atten_list = 2131492914;

  public static final int activity_capture = 2131492918;

  public static final int activity_child_information = 2131492919;

  public static final int activity_child_list = 2131492920;

  /**
   * 2131492923 rather than 2131492921, because activity_device and activity_device_binding sort
   * first and take 2131492921 and 2131492922 in the static initializer.
   */
  public static final int activity_device_list = 2131492923;

  public static final int activity_device_time = 2131492924;

  public static final int activity_endisable_service = 2131492926;

  public static final int activity_feedback = 2131492927;

  public static final int activity_footprint = 2131492928;

  public static final int activity_health = 2131492930;

  public static final int activity_home_leave = 2131492931;

  public static final int activity_home_num = 2131492932;

  /**
   * The value jumps from 2131492932 to 2131492936 because activity_id_authentication,
   * activity_id_car and activity_join_school hold 2131492933 to 2131492935 from the static
   * initializer.
   */
  public static final int activity_leave_list = 2131492936;

  public static final int activity_msg_board = 2131492940;

  public static final int activity_msg_choice_man = 2131492941;

  public static final int activity_msg_not_message = 2131492942;

  public static final int activity_my_file = 2131492943;

  public static final int activity_notice_details = 2131492944;

  public static final int activity_phone = 2131492945;

  public static final int activity_release_notice = 2131492948;

  public static final int activity_safety_area = 2131492950;

  public static final int activity_schedule = 2131492951;

  public static final int activity_school_notice = 2131492952;

  public static final int activity_sos = 2131492954;

  public static final int activity_stu_atten = 2131492956;

  public static final int activity_stu_score = 2131492957;

  public static final int activity_stu_stay = 2131492958;

  public static final int activity_stu_temp = 2131492959;

  public static final int activity_stu_work = 2131492960;

  public static final int activity_teach_atten_list = 2131492961;

  public static final int activity_teach_notice = 2131492962;

  public static final int activity_unbind = 2131492963;

  /**
   * Sorts after every activity_ name, including activity_wxentry and activity_wxpay_entry at
   * 2131492964 and 2131492965 from the static initializer, because 'd' follows 'c' at the third
   * character.
   */
  public static final int add_user_layout = 2131492966;

  public static final int brvah_quick_view_load_more = 2131492967;

  public static final int bvp_layout = 2131492968;

  /**
   * custom_dialog comes before the cv_ names because 'u' precedes 'v' at the second character.
   */
  public static final int custom_dialog = 2131492969;

  public static final int cv_layout_calendar_view = 2131492970;

  public static final int cv_week_bar = 2131492971;

  public static final int design_bottom_navigation_item = 2131492972;

  public static final int design_bottom_sheet_dialog = 2131492973;

  public static final int design_layout_snackbar = 2131492974;

  public static final int design_layout_snackbar_include = 2131492975;

  public static final int design_layout_tab_icon = 2131492976;

  public static final int design_layout_tab_text = 2131492977;

  public static final int design_menu_item_action_area = 2131492978;

  public static final int design_navigation_item = 2131492979;

  public static final int design_navigation_item_header = 2131492980;

  public static final int design_navigation_item_separator = 2131492981;

  public static final int design_navigation_item_subheader = 2131492982;

  public static final int design_navigation_menu = 2131492983;

  public static final int design_navigation_menu_item = 2131492984;

  public static final int design_text_input_end_icon = 2131492985;

  public static final int design_text_input_start_icon = 2131492986;

  public static final int dialog_calendar = 2131492987;

  public static final int dialog_device_time = 2131492988;

  public static final int dialog_label_footprint = 2131492989;

  public static final int dialog_leave_child = 2131492990;

  public static final int dialog_pop_item = 2131492991;

  public static final int dialog_pop_phone = 2131492992;

  public static final int dialog_recycler = 2131492993;

  public static final int dialog_sign_out = 2131492994;

  public static final int dialog_teacher = 2131492995;

  /**
   * dialog_teacher ends the dialog_ run at 2131492995; fragment_authentication takes 2131492996
   * from the static initializer because it sorts first among the fragment_ names, so this field
   * starts at 2131492997.
   */
  public static final int fragment_dormitory = 2131492997;

  public static final int fragment_fun = 2131492998;

  public static final int fragment_home = 2131492999;

  public static final int fragment_local = 2131493000;

  public static final int fragment_mine = 2131493001;

  public static final int fragment_msg = 2131493002;

  public static final int fragment_school = 2131493003;

  public static final int fragment_teacher_local = 2131493004;

  public static final int hms_download_progress = 2131493005;

  public static final int include_pickerview_topbar = 2131493006;

  public static final int inforwindow_area = 2131493007;

  public static final int inforwindow_stu = 2131493008;

  public static final int inforwindow_task = 2131493009;

  public static final int item_address = 2131493010;

  public static final int item_address_book = 2131493011;

  public static final int item_attach = 2131493012;

  public static final int item_banner = 2131493013;

  public static final int item_child = 2131493014;

  public static final int item_child_stu = 2131493015;

  public static final int item_device_time = 2131493016;

  public static final int item_dormitory_stu = 2131493017;

  public static final int item_ell_bottom = 2131493018;

  public static final int item_expand_collapse = 2131493019;

  public static final int item_file = 2131493020;

  public static final int item_flipper = 2131493021;

  public static final int item_floor = 2131493022;

  public static final int item_function = 2131493023;

  public static final int item_grade = 2131493024;

  public static final int item_home_child = 2131493025;

  public static final int item_home_num = 2131493026;

  public static final int item_home_work_list = 2131493027;

  public static final int item_id = 2131493028;

  public static final int item_identity = 2131493029;

  public static final int item_img = 2131493030;

  public static final int item_img_msg = 2131493031;

  public static final int item_info_footer = 2131493032;

  public static final int item_leave_list = 2131493033;

  public static final int item_leave_stu = 2131493034;

  public static final int item_level1 = 2131493035;

  public static final int item_level2 = 2131493036;

  public static final int item_map_nav = 2131493037;

  public static final int item_mine_stu = 2131493038;

  public static final int item_msg = 2131493039;

  public static final int item_msg_radio = 2131493040;

  public static final int item_msg_send_man = 2131493041;

  public static final int item_my_file = 2131493042;

  public static final int item_my_msg = 2131493043;

  public static final int item_not_message = 2131493044;

  public static final int item_notice = 2131493045;

  public static final int item_notice_file = 2131493046;

  public static final int item_notice_image = 2131493047;

  public static final int item_other_img_msg = 2131493048;

  public static final int item_other_msg = 2131493049;

  public static final int item_post = 2131493050;

  public static final int item_safety = 2131493051;

  public static final int item_safety_child = 2131493052;

  /**
   * 2131493053 belongs to item_school, set statically, which sorts between item_safety_child and
   * this field because 'h' precedes 'o' after the shared 'sc'.
   */
  public static final int item_score_child = 2131493054;

  public static final int item_sos_num = 2131493055;

  public static final int item_stu = 2131493056;

  public static final int item_stu_atten = 2131493057;

  public static final int item_stu_score = 2131493058;

  public static final int item_stu_stay = 2131493059;

  public static final int item_stu_temp = 2131493060;

  /**
   * Comes after item_stu_temp: comparing 'stu_' with 'stud', '_' is lower than 'd', so every
   * item_stu_ name takes a smaller value.
   */
  public static final int item_student = 2131493061;

  public static final int item_teacher_atten = 2131493062;

  public static final int item_temp = 2131493063;

  public static final int item_unbind = 2131493064;

  public static final int jpush_inapp_banner = 2131493065;

  public static final int jpush_popwin_layout = 2131493066;

  public static final int jpush_webview_layout = 2131493067;

  public static final int layout_atten_popup = 2131493068;

  public static final int layout_basepickerview = 2131493069;

  public static final int layout_home_parent = 2131493070;

  public static final int layout_home_teacher = 2131493071;

  public static final int layout_parent_mine = 2131493072;

  public static final int layout_pic_header = 2131493073;

  public static final int layout_popup = 2131493074;

  public static final int layout_teacher_mine = 2131493075;

  /**
   * main_fragment_guide, set statically to 2131493076, sits between layout_teacher_mine and this
   * field because 'i' precedes 'p' in 'mai' against 'map'.
   */
  public static final int map_marker = 2131493077;

  public static final int map_popup = 2131493078;

  public static final int md_dialog_basic = 2131493079;

  public static final int md_dialog_basic_check = 2131493080;

  public static final int md_dialog_custom = 2131493081;

  public static final int md_dialog_input = 2131493082;

  public static final int md_dialog_input_check = 2131493083;

  public static final int md_dialog_list = 2131493084;

  public static final int md_dialog_list_check = 2131493085;

  public static final int md_dialog_progress = 2131493086;

  public static final int md_dialog_progress_indeterminate = 2131493087;

  public static final int md_dialog_progress_indeterminate_horizontal = 2131493088;

  public static final int md_listitem = 2131493089;

  public static final int md_listitem_multichoice = 2131493090;

  public static final int md_listitem_singlechoice = 2131493091;

  public static final int md_stub_actionbuttons = 2131493092;

  public static final int md_stub_progress = 2131493093;

  public static final int md_stub_progress_indeterminate = 2131493094;

  public static final int md_stub_progress_indeterminate_horizontal = 2131493095;

  public static final int md_stub_titleframe = 2131493096;

  public static final int md_stub_titleframe_lesspadding = 2131493097;

  /**
   * Sits between the md_ and mtrl_ runs, since 'd' precedes 's' and 's' precedes 't' at the second
   * character.
   */
  public static final int msg_tab_layout = 2131493098;

  public static final int mtrl_alert_dialog = 2131493099;

  public static final int mtrl_alert_dialog_actions = 2131493100;

  public static final int mtrl_alert_dialog_title = 2131493101;

  public static final int mtrl_alert_select_dialog_item = 2131493102;

  public static final int mtrl_alert_select_dialog_multichoice = 2131493103;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131493104;

  public static final int mtrl_calendar_day = 2131493105;

  public static final int mtrl_calendar_day_of_week = 2131493106;

  public static final int mtrl_calendar_days_of_week = 2131493107;

  public static final int mtrl_calendar_horizontal = 2131493108;

  public static final int mtrl_calendar_month = 2131493109;

  public static final int mtrl_calendar_month_labeled = 2131493110;

  public static final int mtrl_calendar_month_navigation = 2131493111;

  public static final int mtrl_calendar_months = 2131493112;

  public static final int mtrl_calendar_vertical = 2131493113;

  public static final int mtrl_calendar_year = 2131493114;

  public static final int mtrl_layout_snackbar = 2131493115;

  public static final int mtrl_layout_snackbar_include = 2131493116;

  public static final int mtrl_picker_actions = 2131493117;

  public static final int mtrl_picker_dialog = 2131493118;

  public static final int mtrl_picker_fullscreen = 2131493119;

  public static final int mtrl_picker_header_dialog = 2131493120;

  public static final int mtrl_picker_header_fullscreen = 2131493121;

  public static final int mtrl_picker_header_selection_text = 2131493122;

  public static final int mtrl_picker_header_title_text = 2131493123;

  public static final int mtrl_picker_header_toggle = 2131493124;

  public static final int mtrl_picker_text_input_date = 2131493125;

  public static final int mtrl_picker_text_input_date_range = 2131493126;

  public static final int notification_action = 2131493127;

  public static final int notification_action_tombstone = 2131493128;

  public static final int notification_media_action = 2131493129;

  public static final int notification_media_cancel_action = 2131493130;

  public static final int notification_template_big_media = 2131493131;

  public static final int notification_template_big_media_custom = 2131493132;

  public static final int notification_template_big_media_narrow = 2131493133;

  public static final int notification_template_big_media_narrow_custom = 2131493134;

  public static final int notification_template_custom_big = 2131493135;

  public static final int notification_template_icon_group = 2131493136;

  public static final int notification_template_lines_media = 2131493137;

  public static final int notification_template_media = 2131493138;

  public static final int notification_template_media_custom = 2131493139;

  public static final int notification_template_part_chronometer = 2131493140;

  public static final int notification_template_part_time = 2131493141;

  /**
   * The pickerview_ names precede the picture_ names because 'k' comes before 't' at the fifth
   * character.
   */
  public static final int pickerview_options = 2131493142;

  public static final int pickerview_time = 2131493143;

  public static final int picture_activity_external_preview = 2131493144;

  public static final int picture_activity_video_play = 2131493145;

  public static final int picture_album_folder_item = 2131493146;

  public static final int picture_alert_dialog = 2131493147;

  public static final int picture_audio_dialog = 2131493148;

  public static final int picture_bottom_bar = 2131493149;

  public static final int picture_camera_view = 2131493150;

  public static final int picture_dialog_camera_selected = 2131493151;

  public static final int picture_empty = 2131493152;

  public static final int picture_image_grid_item = 2131493153;

  public static final int picture_image_preview = 2131493154;

  public static final int picture_item_camera = 2131493155;

  public static final int picture_new_bottom_bar = 2131493156;

  public static final int picture_new_title_bar = 2131493157;

  public static final int picture_play_audio = 2131493158;

  public static final int picture_preview = 2131493159;

  public static final int picture_prompt_dialog = 2131493160;

  public static final int picture_selector = 2131493161;

  public static final int picture_title_bar = 2131493162;

  public static final int picture_wechat_preview_gallery = 2131493163;

  public static final int picture_wechat_style_preview = 2131493164;

  public static final int picture_wechat_style_selector = 2131493165;

  public static final int picture_wind_base_dialog = 2131493166;

  public static final int picture_window_folder = 2131493167;

  public static final int pop_confirm = 2131493168;

  public static final int pop_radio_time_view = 2131493169;

  public static final int pop_radio_view = 2131493170;

  public static final int pop_time = 2131493171;

  /**
   * Follows pop_time because '_' sorts below 'u' at the fourth character.
   */
  public static final int popup_account = 2131493172;

  public static final int popup_list = 2131493173;

  public static final int protocol_dialog_layout = 2131493174;

  public static final int push_notification = 2131493175;

  public static final int push_notification_large = 2131493176;

  public static final int push_notification_middle = 2131493177;

  public static final int select_dialog_item_material = 2131493178;

  public static final int select_dialog_multichoice_material = 2131493179;

  public static final int select_dialog_singlechoice_material = 2131493180;

  public static final int sh_default_progress_layout = 2131493181;

  public static final int sh_item_photoview = 2131493182;

  public static final int sh_layout_preview = 2131493183;

  public static final int support_simple_spinner_dropdown_item = 2131493184;

  /**
   * The test_ names all come before the text_ names because 's' precedes 'x', even though the
   * names differ only at the third character.
   */
  public static final int test_action_chip = 2131493185;

  public static final int test_chip_zero_corner_radius = 2131493186;

  public static final int test_design_checkbox = 2131493187;

  public static final int test_design_radiobutton = 2131493188;

  public static final int test_reflow_chipgroup = 2131493189;

  public static final int test_toolbar = 2131493190;

  public static final int test_toolbar_custom_background = 2131493191;

  public static final int test_toolbar_elevation = 2131493192;

  public static final int test_toolbar_surface = 2131493193;

  public static final int text_view_with_line_height_from_appearance = 2131493194;

  public static final int text_view_with_line_height_from_layout = 2131493195;

  public static final int text_view_with_line_height_from_style = 2131493196;

  public static final int text_view_with_theme_line_height = 2131493197;

  /**
   * Last of the text_ names, since 'with_' sorts before 'witho'.
   */
  public static final int text_view_without_line_height = 2131493198;

  public static final int ucrop_activity_photobox = 2131493199;

  public static final int ucrop_aspect_ratio = 2131493200;

  public static final int ucrop_controls = 2131493201;

  public static final int ucrop_layout_rotate_wheel = 2131493202;

  public static final int ucrop_layout_scale_wheel = 2131493203;

  public static final int ucrop_picture_gf_adapter_edit_list = 2131493204;

  public static final int ucrop_view = 2131493205;

  /**
   * Precedes the upsdk_ names because 'd' comes before 's' at the third character.
   */
  public static final int update_layout = 2131493206;

  public static final int upsdk_app_dl_progress_dialog = 2131493207;

  public static final int upsdk_ota_update_view = 2131493208;

  public static final int utils_toast_view = 2131493209;

  public static final int view_empty_layout = 2131493210;

  public static final int view_load_more = 2131493211;

  /**
   * view_tab_item, set statically to 2131493212, falls between view_load_more at 2131493211 and
   * this field.
   */
  public static final int view_top_layout = 2131493213;

  public static final int view_update_dialog_plentiful = 2131493214;

  public static final int view_update_dialog_simple = 2131493215;

  /**
   * The largest value in the class; no field, including those set in the static initializer, holds
   * a larger one.
   */
  public static final int view_work_tab = 2131493216;

  /**
   * The 23 fields from here on are blank finals that get their values only in the static
   * initializer. They are not constant expressions, so they cannot serve as switch case labels or
   * annotation values; readers fetch them at run time, and the first such read triggers
   * initialization of this class.
   */
  public static final int activity_bind_stu;

  public static final int activity_binding;

  public static final int activity_binding_success;

  public static final int activity_device;

  public static final int activity_device_binding;

  public static final int activity_drag_image_code;

  public static final int activity_forget_pwd;

  public static final int activity_id_authentication;

  public static final int activity_id_car;

  public static final int activity_join_school;

  public static final int activity_login;

  public static final int activity_model_main;

  public static final int activity_protocol;

  public static final int activity_register;

  public static final int activity_reset_phone;

  public static final int activity_search_school;

  public static final int activity_splash;

  public static final int activity_wxentry;

  public static final int activity_wxpay_entry;

  public static final int fragment_authentication;

  public static final int item_school;

  public static final int main_fragment_guide;

  public static final int view_tab_item;

  static {
    // Each blank final must be assigned exactly once in this block, so dropping or repeating an
    // assignment is a compile error rather than a silent zero.
    activity_bind_stu = 2131492915;
    activity_binding = 2131492916;
    activity_binding_success = 2131492917;
    activity_device = 2131492921;
    activity_device_binding = 2131492922;
    activity_drag_image_code = 2131492925;
    activity_forget_pwd = 2131492929;
    activity_id_authentication = 2131492933;
    activity_id_car = 2131492934;
    activity_join_school = 2131492935;
    activity_login = 2131492937;
    // Sorts between activity_login and activity_msg_board, whose initialized value is 2131492940,
    // because 'o' precedes 's' after the shared 'm'.
    activity_model_main = 2131492939;
    activity_protocol = 2131492946;
    activity_register = 2131492947;
    activity_reset_phone = 2131492949;
    activity_search_school = 2131492953;
    activity_splash = 2131492955;
    activity_wxentry = 2131492964;
    activity_wxpay_entry = 2131492965;
    fragment_authentication = 2131492996;
    // Lies inside the item_ run, between item_safety_child at 2131493052 and item_score_child at
    // 2131493054, following the same character-code order as the initialized fields.
    item_school = 2131493053;
    main_fragment_guide = 2131493076;
    view_tab_item = 2131493212;
  }

  /**
   * Private and empty, so no instance can be created from outside; all use goes through the static
   * fields.
   */
  private R$layout() {}
}
