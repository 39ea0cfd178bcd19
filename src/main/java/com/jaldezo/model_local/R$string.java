/*
 * Holds int constants that act as identifiers for the app's string resources, one public static
 * final field per resource name. The class is final and cannot be instantiated. As with the
 * platform's R classes, each int is a key that the resource system resolves to text at runtime, so
 * the text is not stored here. Values rise strictly down the list while the names run in sorted
 * order, and the numbering has gaps, so an identifier means something only through its named
 * field. Nothing changes at runtime: every member is a constant fixed when the class is compiled.
 */
package com.jaldezo.model_local;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated. Access goes through the class name: for example, R$string.cancel evaluates to
 * 2131820657. Because no two fields share a value, these ints can key a map or switch without
 * collisions.
 */
public final class R$string {
    /**
     * Each field is a static final int initialized with a literal, so it is a constant expression.
     * Java copies the value, here 2131820544, into every class that reads the field when that
     * class is compiled, and the field can be used as a switch case label. If a value here changes
     * and the readers are not recompiled, they keep using the old number.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    public static final int abc_toolbar_collapse_description = 2131820570;

    public static final int abnormal = 2131820571;

    /**
     * Neighbouring values do not always differ by one. abnormal is 2131820571 and absent is
     * 2131820573, and no field in this class holds 2131820572. An identifier therefore cannot be
     * reached by adding an offset to another one.
     */
    public static final int absent = 2131820573;

    public static final int activated_status = 2131820574;

    public static final int add_area = 2131820575;

    public static final int add_child = 2131820576;

    public static final int add_number = 2131820578;

    public static final int add_photo = 2131820579;

    /**
     * add_success (2131820581) and address_book (2131820583) also leave a one-value hole. The name
     * order puts "add_" before "addr" because the underscore sorts before letters.
     */
    public static final int add_success = 2131820581;

    public static final int address_book = 2131820583;

    /**
     * agree jumps from address_book's 2131820583 to 2131820621, a gap of 38 values with no field
     * in between. Counting fields is therefore no way to find a value.
     */
    public static final int agree = 2131820621;

    public static final int allow_permissions = 2131820622;

    /**
     * am (2131820623) and pm (2131821030) are 407 apart because each value follows the name's
     * sorted position, not its meaning. Code that needs both must name both fields rather than
     * derive one from the other.
     */
    public static final int am = 2131820623;

    public static final int amap = 2131820624;

    public static final int androidx_camera_default_config_provider = 2131820625;

    public static final int app_name = 2131820626;

    public static final int appbar_scrolling_view_behavior = 2131820627;

    public static final int area = 2131820628;

    public static final int area_max = 2131820629;

    public static final int area_min = 2131820630;

    public static final int area_region = 2131820631;

    public static final int attendance = 2131820632;

    public static final int baidu_map = 2131820636;

    public static final int bind_fail = 2131820637;

    public static final int bind_stu_tips = 2131820639;

    public static final int bind_success = 2131820640;

    public static final int binding_man = 2131820641;

    public static final int bottom_sheet_behavior = 2131820645;

    /**
     * The brvah_ fields take four consecutive values, 2131820646 through 2131820649. The adjacency
     * comes only from their shared prefix sorting together.
     */
    public static final int brvah_app_name = 2131820646;

    public static final int brvah_load_end = 2131820647;

    public static final int brvah_load_failed = 2131820648;

    public static final int brvah_loading = 2131820649;

    public static final int btn_original = 2131820651;

    public static final int call = 2131820653;

    public static final int call_phone = 2131820654;

    public static final int campus = 2131820655;

    public static final int campus_notice = 2131820656;

    /**
     * cancel (2131820657) is one of several cancel-named fields. hms_cancel, mtrl_picker_cancel,
     * pickerview_cancel, picture_cancel, upsdk_cancel, upsdk_ota_cancel and xpopup_cancel each
     * hold a different value, so an identifier check against one never matches another.
     */
    public static final int cancel = 2131820657;

    public static final int change_role_fail = 2131820658;

    public static final int character_counter_content_description = 2131820659;

    public static final int character_counter_overflowed_content_description = 2131820660;

    /**
     * The int carries no type information. Nothing here shows whether the resource behind
     * character_counter_pattern, or any other field, takes format arguments, so argument counts
     * must be checked against the resource text itself.
     */
    public static final int character_counter_pattern = 2131820661;

    public static final int check_person = 2131820662;

    public static final int check_update = 2131820663;

    public static final int check_wifi_notice = 2131820664;

    public static final int child_delete = 2131820665;

    public static final int child_in = 2131820666;

    public static final int child_modify = 2131820667;

    public static final int chip_text = 2131820668;

    public static final int choice_child = 2131820669;

    public static final int choice_man = 2131820670;

    public static final int class_notice = 2131820671;

    public static final int clear_text_end_icon_content_description = 2131820672;

    public static final int collapse = 2131820674;

    public static final int contacts = 2131820676;

    public static final int create_success = 2131820678;

    public static final int current_location = 2131820679;

    public static final int cv_app_name = 2131820680;

    public static final int data_error = 2131820681;

    public static final int data_loading = 2131820682;

    /**
     * date_pattern, day_date_pattern, home_date_pattern, sign_date_pattern and sign_detail_pattern
     * are separate keys with unrelated values, for example 2131820683 and 2131821088. Choosing
     * among them is done by naming the field, not by arithmetic on the values.
     */
    public static final int date_pattern = 2131820683;

    public static final int day_date_pattern = 2131820684;

    public static final int default_area = 2131820685;

    public static final int default_filedownloader_notification_content = 2131820686;

    public static final int default_filedownloader_notification_title = 2131820687;

    public static final int default_time = 2131820688;

    public static final int delete_all = 2131820689;

    public static final int delete_all_file = 2131820690;

    public static final int delete_notice_success = 2131820691;

    public static final int delete_num_tips = 2131820692;

    public static final int delete_success = 2131820693;

    /**
     * device_link is 2131820696, three above delete_success at 2131820693. download_fail then
     * follows at 2131820704, another gap of 8.
     */
    public static final int device_link = 2131820696;

    public static final int download_fail = 2131820704;

    public static final int downloading = 2131820705;

    public static final int drag_sort = 2131820706;

    public static final int drag_sort_tips = 2131820707;

    public static final int ed_message = 2131820708;

    public static final int ed_street = 2131820709;

    /**
     * The empty_ fields fill 17 consecutive values, 2131820711 through 2131820727. Because these
     * are plain constants, writing one to preferences, a database or a message ties the stored
     * data to this exact numbering. Storing the field name instead is independent of the number.
     */
    public static final int empty_account_error = 2131820711;

    public static final int empty_address_error = 2131820712;

    public static final int empty_attendance = 2131820713;

    public static final int empty_body = 2131820714;

    public static final int empty_child_error = 2131820715;

    public static final int empty_data = 2131820716;

    public static final int empty_footprint_error = 2131820717;

    public static final int empty_homework = 2131820718;

    public static final int empty_local = 2131820719;

    public static final int empty_location_error = 2131820720;

    public static final int empty_mobile_error = 2131820721;

    public static final int empty_msg = 2131820722;

    public static final int empty_pwd_error = 2131820723;

    public static final int empty_record = 2131820724;

    public static final int empty_schedule = 2131820725;

    public static final int empty_sos = 2131820726;

    public static final int empty_verification_error = 2131820727;

    public static final int end_time = 2131820728;

    public static final int error_icon_content_description = 2131820729;

    public static final int error_number = 2131820730;

    public static final int exit = 2131820734;

    public static final int exit_login = 2131820735;

    public static final int expand = 2131820736;

    public static final int exposed_dropdown_menu_content_description = 2131820737;

    public static final int fab_transformation_scrim_behavior = 2131820738;

    public static final int fab_transformation_sheet_behavior = 2131820739;

    public static final int fail_string = 2131820740;

    public static final int file_delete_all = 2131820742;

    public static final int find_update = 2131820743;

    public static final int footprint = 2131820744;

    public static final int forget_password = 2131820745;

    public static final int fri = 2131820746;

    public static final int future_date = 2131820747;

    public static final int get_address_error = 2131820749;

    public static final int get_school = 2131820750;

    public static final int get_verification = 2131820752;

    public static final int grades = 2131820755;

    /**
     * guide1_msg through guide3_title take six consecutive values starting at 2131820756, with msg
     * and title alternating. In this class guideN_title equals guideN_msg plus 1 only because
     * "msg" sorts before "title". Nothing enforces that pattern.
     */
    public static final int guide1_msg = 2131820756;

    public static final int guide1_title = 2131820757;

    public static final int guide2_msg = 2131820758;

    public static final int guide2_title = 2131820759;

    public static final int guide3_msg = 2131820760;

    public static final int guide3_title = 2131820761;

    public static final int health = 2131820762;

    public static final int health_data = 2131820763;

    public static final int heart_rate = 2131820764;

    public static final int hello_blank_fragment = 2131820765;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820766;

    /**
     * The hms_ fields span 30 consecutive values, 2131820767 through 2131820796. home_date_pattern
     * comes after them at 2131820798, skipping 2131820797.
     */
    public static final int hms_abort = 2131820767;

    public static final int hms_abort_message = 2131820768;

    public static final int hms_base_google = 2131820769;

    public static final int hms_base_vmall = 2131820770;

    public static final int hms_bindfaildlg_message = 2131820771;

    public static final int hms_bindfaildlg_title = 2131820772;

    public static final int hms_cancel = 2131820773;

    public static final int hms_check_failure = 2131820774;

    public static final int hms_check_no_update = 2131820775;

    public static final int hms_checking = 2131820776;

    public static final int hms_confirm = 2131820777;

    public static final int hms_download_failure = 2131820778;

    public static final int hms_download_no_space = 2131820779;

    public static final int hms_download_retry = 2131820780;

    public static final int hms_downloading = 2131820781;

    public static final int hms_downloading_loading = 2131820782;

    public static final int hms_downloading_new = 2131820783;

    public static final int hms_gamebox_name = 2131820784;

    public static final int hms_install = 2131820785;

    public static final int hms_install_message = 2131820786;

    public static final int hms_push_channel = 2131820787;

    public static final int hms_push_google = 2131820788;

    public static final int hms_push_vmall = 2131820789;

    public static final int hms_retry = 2131820790;

    public static final int hms_update = 2131820791;

    public static final int hms_update_continue = 2131820792;

    public static final int hms_update_message = 2131820793;

    public static final int hms_update_message_new = 2131820794;

    public static final int hms_update_nettype = 2131820795;

    public static final int hms_update_title = 2131820796;

    public static final int home_date_pattern = 2131820798;

    public static final int home_number = 2131820800;

    public static final int home_security = 2131820801;

    public static final int icon_content_description = 2131820802;

    /**
     * image_erification is spelled as shown and must be referenced exactly so. Its value is
     * 2131820804, and indicator follows it at 2131820805.
     */
    public static final int image_erification = 2131820804;

    public static final int indicator = 2131820805;

    public static final int input_content = 2131820810;

    public static final int input_name = 2131820811;

    public static final int input_photo = 2131820817;

    public static final int input_title = 2131820822;

    public static final int install = 2131820824;

    public static final int install_tip = 2131820825;

    public static final int item_view_role_description = 2131820826;

    /**
     * The four jg_channel_name_p_ fields hold 2131820827 to 2131820830 in name order: default,
     * high, low, min. That order is alphabetical, not a ranking by level.
     */
    public static final int jg_channel_name_p_default = 2131820827;

    public static final int jg_channel_name_p_high = 2131820828;

    public static final int jg_channel_name_p_low = 2131820829;

    public static final int jg_channel_name_p_min = 2131820830;

    public static final int late = 2131820833;

    /**
     * leave_all (2131820835) and leave_one (2131820837) are separated by leave_name (2131820836).
     * Paired fields are therefore not necessarily adjacent.
     */
    public static final int leave = 2131820834;

    public static final int leave_all = 2131820835;

    public static final int leave_name = 2131820836;

    public static final int leave_one = 2131820837;

    public static final int leave_reason = 2131820838;

    public static final int leave_record = 2131820839;

    public static final int leave_school = 2131820840;

    public static final int leave_submit = 2131820841;

    public static final int leave_type = 2131820842;

    public static final int leaving_message = 2131820843;

    public static final int listen_error = 2131820844;

    public static final int loading_string = 2131820845;

    public static final int local_all = 2131820847;

    public static final int local_class = 2131820848;

    public static final int local_grade = 2131820849;

    public static final int local_stu = 2131820850;

    public static final int login_by_phone = 2131820852;

    public static final int login_fail = 2131820853;

    public static final int material_slider_range_end = 2131820854;

    public static final int material_slider_range_start = 2131820855;

    public static final int max_select = 2131820856;

    public static final int message_board = 2131820858;

    public static final int message_login = 2131820859;

    public static final int mine_my_child = 2131820861;

    public static final int mine_my_identity = 2131820862;

    public static final int mobile_error = 2131820863;

    public static final int mode_login = 2131820864;

    /**
     * The weekday fields do not follow week order: fri 2131820746, mon 2131820865, sat 2131821057,
     * sun 2131821106, thu 2131821117, tue 2131821129, wed 2131821178. Mapping a day index to text
     * needs an explicit table of these seven fields.
     */
    public static final int mon = 2131820865;

    public static final int msg_all = 2131820866;

    public static final int msg_enable = 2131820868;

    public static final int msg_help = 2131820869;

    public static final int msg_no_sn = 2131820870;

    public static final int msg_notice = 2131820871;

    public static final int msg_school = 2131820872;

    public static final int msg_select = 2131820873;

    public static final int msg_warning = 2131820874;

    /**
     * The mtrl_ fields occupy 35 consecutive values, 2131820875 through 2131820909.
     * mtrl_picker_save sits among them purely by its name's sort position.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820875;

    public static final int mtrl_chip_close_icon_content_description = 2131820876;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820877;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820878;

    public static final int mtrl_picker_a11y_next_month = 2131820879;

    public static final int mtrl_picker_a11y_prev_month = 2131820880;

    public static final int mtrl_picker_announce_current_selection = 2131820881;

    public static final int mtrl_picker_cancel = 2131820882;

    public static final int mtrl_picker_confirm = 2131820883;

    public static final int mtrl_picker_date_header_selected = 2131820884;

    public static final int mtrl_picker_date_header_title = 2131820885;

    public static final int mtrl_picker_date_header_unselected = 2131820886;

    public static final int mtrl_picker_day_of_week_column_header = 2131820887;

    public static final int mtrl_picker_invalid_format = 2131820888;

    public static final int mtrl_picker_invalid_format_example = 2131820889;

    public static final int mtrl_picker_invalid_format_use = 2131820890;

    public static final int mtrl_picker_invalid_range = 2131820891;

    public static final int mtrl_picker_navigate_to_year_description = 2131820892;

    public static final int mtrl_picker_out_of_range = 2131820893;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820894;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820895;

    public static final int mtrl_picker_range_header_selected = 2131820896;

    public static final int mtrl_picker_range_header_title = 2131820897;

    public static final int mtrl_picker_range_header_unselected = 2131820898;

    public static final int mtrl_picker_save = 2131820899;

    public static final int mtrl_picker_text_input_date_hint = 2131820900;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820901;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820902;

    public static final int mtrl_picker_text_input_day_abbr = 2131820903;

    public static final int mtrl_picker_text_input_month_abbr = 2131820904;

    public static final int mtrl_picker_text_input_year_abbr = 2131820905;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820906;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820907;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820908;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820909;

    public static final int my_atten = 2131820910;

    /**
     * net_available_tips is 2131820915, five above my_atten's 2131820910. Values between two
     * fields may have no field in this class.
     */
    public static final int net_available_tips = 2131820915;

    public static final int new_update = 2131820916;

    public static final int new_version = 2131820917;

    public static final int no_agree = 2131820919;

    public static final int no_file = 2131820920;

    public static final int no_file_app = 2131820921;

    public static final int no_more_string = 2131820922;

    public static final int no_storage_permission = 2131820923;

    public static final int no_subject = 2131820924;

    public static final int normal = 2131820925;

    public static final int normal_number = 2131820926;

    public static final int not_message_one = 2131820927;

    public static final int notice = 2131820928;

    public static final int notice_all = 2131820929;

    public static final int notice_one = 2131820930;

    public static final int num_title = 2131820931;

    public static final int old_mobile_error = 2131820932;

    public static final int other_type = 2131820934;

    public static final int parent_agree = 2131820935;

    public static final int parent_no_agree = 2131820936;

    public static final int parent_no_receive = 2131820937;

    public static final int parent_port = 2131820938;

    public static final int parent_song = 2131820939;

    public static final int password_login = 2131820940;

    public static final int password_toggle_content_description = 2131820941;

    public static final int path_password_eye = 2131820942;

    public static final int path_password_eye_mask_strike_through = 2131820943;

    public static final int path_password_eye_mask_visible = 2131820944;

    public static final int path_password_strike_through = 2131820945;

    /**
     * The permission_ fields fill 12 consecutive values, 2131820946 through 2131820957.
     * permission_undefined comes last only because of its name, not as a sentinel or a count.
     */
    public static final int permission_calender = 2131820946;

    public static final int permission_call = 2131820947;

    public static final int permission_camera = 2131820948;

    public static final int permission_contact = 2131820949;

    public static final int permission_jump_failed = 2131820950;

    public static final int permission_location = 2131820951;

    public static final int permission_microphone = 2131820952;

    public static final int permission_phone_status = 2131820953;

    public static final int permission_sensor = 2131820954;

    public static final int permission_sms = 2131820955;

    public static final int permission_storage = 2131820956;

    public static final int permission_undefined = 2131820957;

    public static final int personal_type = 2131820958;

    public static final int phone_hint = 2131820959;

    /**
     * The pickerview_ values run day 2131820961, hours, minutes, month, seconds, submit, year
     * 2131820967. This is alphabetical order, so submit falls between seconds and year, and the
     * time units are not ordered by size.
     */
    public static final int pickerview_cancel = 2131820960;

    public static final int pickerview_day = 2131820961;

    public static final int pickerview_hours = 2131820962;

    public static final int pickerview_minutes = 2131820963;

    public static final int pickerview_month = 2131820964;

    public static final int pickerview_seconds = 2131820965;

    public static final int pickerview_submit = 2131820966;

    public static final int pickerview_year = 2131820967;

    /**
     * The picture_ fields make up the longest consecutive run here, 61 values from 2131820968 to
     * 2131821028. picture_cancel (2131820975) differs from cancel (2131820657).
     */
    public static final int picture_all_audio = 2131820968;

    public static final int picture_audio = 2131820969;

    public static final int picture_audio_empty = 2131820970;

    public static final int picture_audio_error = 2131820971;

    public static final int picture_camera = 2131820972;

    public static final int picture_camera_roll = 2131820973;

    public static final int picture_camera_roll_num = 2131820974;

    public static final int picture_cancel = 2131820975;

    public static final int picture_choose_limit_seconds = 2131820976;

    public static final int picture_choose_max_seconds = 2131820977;

    public static final int picture_choose_min_seconds = 2131820978;

    public static final int picture_completed = 2131820979;

    public static final int picture_confirm = 2131820980;

    public static final int picture_data_exception = 2131820981;

    public static final int picture_data_null = 2131820982;

    public static final int picture_done = 2131820983;

    public static final int picture_done_front_num = 2131820984;

    public static final int picture_empty = 2131820985;

    public static final int picture_empty_audio_title = 2131820986;

    public static final int picture_empty_title = 2131820987;

    public static final int picture_error = 2131820988;

    public static final int picture_gif_tag = 2131820989;

    public static final int picture_go_setting = 2131820990;

    public static final int picture_jurisdiction = 2131820991;

    public static final int picture_know = 2131820992;

    public static final int picture_long_chart = 2131820993;

    public static final int picture_message_audio_max_num = 2131820994;

    public static final int picture_message_max_num = 2131820995;

    public static final int picture_message_video_max_num = 2131820996;

    public static final int picture_min_img_num = 2131820997;

    public static final int picture_min_video_num = 2131820998;

    public static final int picture_not_crop_data = 2131820999;

    public static final int picture_original_image = 2131821000;

    public static final int picture_pause_audio = 2131821001;

    public static final int picture_photo_camera = 2131821002;

    public static final int picture_photo_pictures = 2131821003;

    public static final int picture_photo_recording = 2131821004;

    public static final int picture_photograph = 2131821005;

    public static final int picture_play_audio = 2131821006;

    public static final int picture_please = 2131821007;

    public static final int picture_please_select = 2131821008;

    public static final int picture_preview = 2131821009;

    public static final int picture_preview_image_num = 2131821010;

    public static final int picture_preview_num = 2131821011;

    public static final int picture_prompt = 2131821012;

    public static final int picture_prompt_content = 2131821013;

    public static final int picture_quit_audio = 2131821014;

    public static final int picture_record_video = 2131821015;

    public static final int picture_recording_time_is_short = 2131821016;

    public static final int picture_rule = 2131821017;

    public static final int picture_save_error = 2131821018;

    public static final int picture_save_success = 2131821019;

    public static final int picture_select = 2131821020;

    public static final int picture_send = 2131821021;

    public static final int picture_send_num = 2131821022;

    public static final int picture_stop_audio = 2131821023;

    public static final int picture_take_picture = 2131821024;

    public static final int picture_tape = 2131821025;

    public static final int picture_video_error = 2131821026;

    public static final int picture_video_toast = 2131821027;

    public static final int picture_warning = 2131821028;

    public static final int play_error = 2131821029;

    /**
     * pm is 2131821030, placed by name between play_error (2131821029) and pre_img (2131821031).
     * See am for the distance between the two.
     */
    public static final int pm = 2131821030;

    public static final int pre_img = 2131821031;

    public static final int protocol = 2131821032;

    public static final int protocol_error = 2131821033;

    public static final int push_cat_body = 2131821034;

    public static final int push_cat_head = 2131821035;

    public static final int pwd_error = 2131821036;

    public static final int pwd_input_error = 2131821037;

    public static final int pwd_match_error = 2131821038;

    public static final int pwd_space_error = 2131821039;

    public static final int quit = 2131821040;

    public static final int r_account_number = 2131821041;

    public static final int r_phone = 2131821042;

    public static final int radius = 2131821043;

    public static final int range = 2131821044;

    public static final int re_complete = 2131821045;

    public static final int register = 2131821047;

    public static final int register_success = 2131821048;

    public static final int release_notice = 2131821049;

    public static final int release_work = 2131821050;

    public static final int remember_password = 2131821051;

    public static final int request_error = 2131821053;

    /**
     * reset_pwd_success jumps from request_error's 2131821053 to 2131821056, leaving 2131821054
     * and 2131821055 without fields here.
     */
    public static final int reset_pwd_success = 2131821056;

    public static final int sat = 2131821057;

    public static final int save = 2131821058;

    public static final int save_account = 2131821059;

    public static final int save_pic = 2131821060;

    public static final int save_pic_fail = 2131821061;

    public static final int save_pwd = 2131821062;

    public static final int schedule = 2131821065;

    public static final int schedule_query = 2131821066;

    public static final int school = 2131821067;

    public static final int school_title = 2131821068;

    public static final int search = 2131821069;

    public static final int search_menu_title = 2131821070;

    public static final int see_sn = 2131821073;

    public static final int select = 2131821074;

    public static final int select_campus = 2131821075;

    public static final int select_campus_title = 2131821076;

    public static final int select_class = 2131821077;

    public static final int select_class_title = 2131821078;

    public static final int select_grade = 2131821079;

    public static final int select_grade_title = 2131821080;

    public static final int select_parent = 2131821081;

    public static final int select_teacher = 2131821082;

    public static final int select_teacher_two = 2131821083;

    public static final int send = 2131821084;

    public static final int send_success = 2131821085;

    public static final int set_up = 2131821086;

    public static final int sick_type = 2131821087;

    public static final int sign_date_pattern = 2131821088;

    public static final int sign_detail_pattern = 2131821089;

    public static final int slide_img = 2131821091;

    public static final int sos = 2131821092;

    public static final int sos_num = 2131821093;

    public static final int start_time = 2131821094;

    public static final int status_bar_notification_info_overflow = 2131821095;

    public static final int stay = 2131821096;

    /**
     * stu_attendance is 2131821100, four above stay's 2131821096. No field holds 2131821097
     * through 2131821099.
     */
    public static final int stu_attendance = 2131821100;

    public static final int stu_leave = 2131821101;

    public static final int stu_temperature = 2131821102;

    public static final int subject = 2131821103;

    public static final int subject_no_null = 2131821104;

    public static final int submit = 2131821105;

    public static final int sun = 2131821106;

    public static final int sure = 2131821107;

    public static final int sure_exit = 2131821108;

    public static final int system_default_channel = 2131821109;

    public static final int teacher = 2131821110;

    public static final int teacher_atten = 2131821111;

    public static final int teacher_port = 2131821112;

    public static final int teacher_title = 2131821113;

    public static final int temperature = 2131821114;

    public static final int tencent_map = 2131821115;

    public static final int test_content = 2131821116;

    public static final int thu = 2131821117;

    public static final int to_teacher = 2131821121;

    public static final int toast_deny_permission_save_failed = 2131821122;

    public static final int toast_download_apk = 2131821123;

    public static final int toast_load_failed = 2131821124;

    public static final int toast_save_failed = 2131821125;

    public static final int toast_save_success = 2131821126;

    public static final int toast_start_download = 2131821127;

    public static final int token_error = 2131821128;

    public static final int tue = 2131821129;

    /**
     * The ucrop_ fields fill nine consecutive values, 2131821130 through 2131821138.
     * unbind_success follows at 2131821140.
     */
    public static final int ucrop_crop = 2131821130;

    public static final int ucrop_error_input_data_is_absent = 2131821131;

    public static final int ucrop_gif_tag = 2131821132;

    public static final int ucrop_label_edit_photo = 2131821133;

    public static final int ucrop_label_original = 2131821134;

    public static final int ucrop_menu_crop = 2131821135;

    public static final int ucrop_mutate_exception_hint = 2131821136;

    public static final int ucrop_rotate = 2131821137;

    public static final int ucrop_scale = 2131821138;

    public static final int unbind_success = 2131821140;

    public static final int unbind_title = 2131821142;

    public static final int unread_msg = 2131821143;

    public static final int upd_schedule = 2131821144;

    public static final int update = 2131821145;

    public static final int update_cancel = 2131821146;

    public static final int update_content = 2131821147;

    public static final int update_now = 2131821148;

    public static final int update_success = 2131821149;

    public static final int update_title = 2131821150;

    /**
     * The upsdk_ fields fill 24 consecutive values, 2131821151 through 2131821174. upsdk_cancel
     * and upsdk_ota_cancel are distinct values, 2131821155 and 2131821164.
     */
    public static final int upsdk_app_dl_installing = 2131821151;

    public static final int upsdk_app_download_info_new = 2131821152;

    public static final int upsdk_app_size = 2131821153;

    public static final int upsdk_app_version = 2131821154;

    public static final int upsdk_cancel = 2131821155;

    public static final int upsdk_checking_update_prompt = 2131821156;

    public static final int upsdk_choice_update = 2131821157;

    public static final int upsdk_connect_server_fail_prompt_toast = 2131821158;

    public static final int upsdk_detail = 2131821159;

    public static final int upsdk_getting_message_fail_prompt_toast = 2131821160;

    public static final int upsdk_install = 2131821161;

    public static final int upsdk_no_available_network_prompt_toast = 2131821162;

    public static final int upsdk_ota_app_name = 2131821163;

    public static final int upsdk_ota_cancel = 2131821164;

    public static final int upsdk_ota_force_cancel_new = 2131821165;

    public static final int upsdk_ota_notify_updatebtn = 2131821166;

    public static final int upsdk_ota_title = 2131821167;

    public static final int upsdk_storage_utils = 2131821168;

    public static final int upsdk_store_url = 2131821169;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821170;

    public static final int upsdk_third_app_dl_install_failed = 2131821171;

    public static final int upsdk_third_app_dl_sure_cancel_download = 2131821172;

    public static final int upsdk_update_check_no_new_version = 2131821173;

    public static final int upsdk_updating = 2131821174;

    public static final int user_agreement = 2131821175;

    public static final int user_agreement_read = 2131821176;

    public static final int waiting = 2131821177;

    public static final int wed = 2131821178;

    public static final int welcome_go = 2131821179;

    public static final int work = 2131821180;

    public static final int wx_login = 2131821181;

    public static final int xpopup_cancel = 2131821182;

    public static final int xpopup_ok = 2131821183;

    /**
     * xpopup_save, at 2131821184, is the largest value in the class. It is still below
     * Integer.MAX_VALUE, 2147483647, so every field holds a positive int.
     */
    public static final int xpopup_save = 2131821184;

    /**
     * This is the only constructor, and it is private, so code outside the class cannot
     * instantiate it. With no instances, the fields are reached only through the class name.
     */
    private R$string() {}
}
