package com.icbc.oisc;

public final class R {

    public static final class attr {
        public static int frameDrawable = 2130969338;
        public static int matProg_barColor = 2130969636;
        public static int matProg_barSpinCycleTime = 2130969637;
        public static int matProg_barWidth = 2130969638;
        public static int matProg_circleRadius = 2130969639;
        public static int matProg_fillRadius = 2130969640;
        public static int matProg_linearProgress = 2130969641;
        public static int matProg_progressIndeterminate = 2130969642;
        public static int matProg_rimColor = 2130969643;
        public static int matProg_rimWidth = 2130969644;
        public static int matProg_spinSpeed = 2130969645;
        public static int shadow_layout_background_color = 2130970043;
        public static int shadow_layout_blur = 2130970044;
        public static int shadow_layout_color = 2130970045;
        public static int shadow_layout_offsetX = 2130970046;
        public static int shadow_layout_offsetY = 2130970047;
        public static int shadow_layout_radius = 2130970048;
        public static int shadow_layout_show_bottom_radius = 2130970049;
        public static int shadow_layout_show_top_radius = 2130970050;
        public static int sliderDrawable = 2130970118;
        public static int stateDrawable = 2130970229;
        public static int stateMaskDrawable = 2130970231;
        public static int withTextInterval = 2130970548;

        private attr() {
        }
    }

    public static final class color {
        public static int btn_confirm = 2131099704;
        public static int colorAccent = 2131099718;
        public static int colorPrimary = 2131099719;
        public static int colorPrimaryDark = 2131099720;
        public static int color_0091ff = 2131099721;
        public static int color_989899 = 2131099723;
        public static int color_f9f9f9 = 2131099724;
        public static int color_ff7b7b = 2131099725;
        public static int content_bg = 2131099739;
        public static int date_text_color = 2131099747;
        public static int home_letter_money_dark = 2131099823;
        public static int icbcred2 = 2131099829;
        public static int main_page_time_gray_color = 2131100271;
        public static int main_title_color = 2131100273;
        public static int money_in_color = 2131100442;
        public static int money_out_color = 2131100443;
        public static int page_title_color = 2131100504;
        public static int separator_line_color = 2131100539;
        public static int setting_subtitle_color = 2131100543;
        public static int sub_title_color = 2131100547;
        public static int transparent = 2131100577;

        private color() {
        }
    }

    public static final class drawable {
        public static int account_changed_icon = 2131230840;
        public static int arrow_down = 2131230844;
        public static int arrow_icon = 2131230845;
        public static int arrow_up = 2131230846;
        public static int back_icon = 2131230852;
        public static int bkg_switch = 2131230913;
        public static int bkg_switch_off = 2131230914;
        public static int btn_slip = 2131230938;
        public static int btn_title_hint_bg = 2131230940;
        public static int chat_blank = 2131230973;
        public static int close_indicator_button = 2131230986;
        public static int dialog_common_shape = 2131231068;
        public static int dialog_remove_shape = 2131231069;
        public static int eye_close_icon = 2131231077;
        public static int eye_icon = 2131231078;
        public static int home_page_network_notice = 2131231168;
        public static int ic_launcher_background = 2131231245;
        public static int ic_launcher_foreground = 2131231246;
        public static int icbc_news_icon = 2131231275;
        public static int img_change_success = 2131231283;
        public static int img_empty_data = 2131231284;
        public static int letter_3_point = 2131231336;
        public static int letter_pop_back = 2131231337;
        public static int letter_pop_back_down = 2131231338;
        public static int letter_pop_right_back = 2131231339;
        public static int news_icon = 2131231408;
        public static int secretary_icon = 2131231444;
        public static int setting_icon = 2131231480;
        public static int shape_bg_indicator = 2131231481;
        public static int shape_change_success = 2131231496;
        public static int shape_gradient_rectangle = 2131231497;
        public static int shape_red_dot = 2131231498;
        public static int suggess_alert_button_ok_bg = 2131231579;
        public static int suggess_alert_button_ok_bg1 = 2131231580;

        private drawable() {
        }
    }

    public static final class id {
        public static int LoadingIndicator = 2131296269;
        public static int back_layout = 2131296389;
        public static int base_recycler_view = 2131296400;
        public static int base_toolbar_fl_container = 2131296401;
        public static int bottom_layout = 2131296434;
        public static int bottom_url_layout = 2131296437;
        public static int bt_error_refresh = 2131296456;
        public static int btn_close_dialog = 2131296473;
        public static int card_number = 2131296538;
        public static int card_page_button = 2131296539;
        public static int card_type = 2131296541;
        public static int content_layout = 2131296610;
        public static int et_notify_number = 2131296747;
        public static int et_rmb_start_number = 2131296752;
        public static int fl_container = 2131296793;
        public static int fresh_news_switch = 2131296827;
        public static int hide_icon = 2131296861;
        public static int hide_money_button = 2131296863;
        public static int home_page_network = 2131296873;
        public static int home_page_network_img = 2131296874;
        public static int home_page_network_tv = 2131296875;
        public static int icon = 2131296892;
        public static int img_content_image = 2131296918;
        public static int img_empty_data = 2131296921;
        public static int img_logo = 2131296926;
        public static int img_no_data = 2131296927;
        public static int item_layout = 2131296943;
        public static int item_title = 2131296946;
        public static int iv_base_hint_page_icon = 2131296958;
        public static int layout_no_data = 2131297077;
        public static int line = 2131297087;
        public static int line_content = 2131297098;
        public static int ll_base_error_content = 2131297116;
        public static int ll_boreder = 2131297119;
        public static int ll_layout_base_no_data = 2131297150;
        public static int ll_number = 2131297161;
        public static int ll_root = 2131297176;
        public static int ll_sure = 2131297188;
        public static int ll_sure_cancel = 2131297189;
        public static int ll_sure_line = 2131297190;
        public static int ll_sure_ok = 2131297191;
        public static int ll_text_content = 2131297193;
        public static int mc_btn0 = 2131297250;
        public static int mc_btn1 = 2131297251;
        public static int mc_btn2 = 2131297252;
        public static int mc_line1 = 2131297253;
        public static int mc_line2 = 2131297254;
        public static int message_content_recycler_view = 2131297267;
        public static int message_recycler_view = 2131297268;
        public static int message_type_recycler_view = 2131297269;
        public static int msg_rcv_tips = 2131297287;
        public static int msg_show_tips = 2131297288;
        public static int name = 2131297318;
        public static int navigation_header_layout = 2131297326;
        public static int notification_state_view = 2131297350;
        public static int progress_wheel = 2131297430;
        public static int push_show_detail_switch = 2131297433;
        public static int recyclerView = 2131297465;
        public static int rl_notify_number = 2131297504;
        public static int rl_rmb_start_number = 2131297511;
        public static int root_layout = 2131297519;
        public static int sc_view = 2131297556;
        public static int setting_view = 2131297598;
        public static int shake_switch = 2131297599;
        public static int slip_switch = 2131297619;
        public static int smart_secretary_switch = 2131297621;
        public static int textView1 = 2131297709;
        public static int textview_confirm = 2131297722;
        public static int title = 2131297724;
        public static int tv_base_hint_page_content = 2131297801;
        public static int tv_confirm = 2131297845;
        public static int tv_content = 2131297849;
        public static int tv_detail = 2131297872;
        public static int tv_empty_data = 2131297884;
        public static int tv_end_hint = 2131297890;
        public static int tv_message_time = 2131297968;
        public static int tv_money = 2131297977;
        public static int tv_msg_setting = 2131297979;
        public static int tv_news_nums = 2131297983;
        public static int tv_notify = 2131297987;
        public static int tv_notify_hint = 2131297988;
        public static int tv_notify_number = 2131297989;
        public static int tv_receiver_new_msg = 2131298066;
        public static int tv_rmb_start_number = 2131298084;
        public static int tv_show_type = 2131298113;
        public static int tv_summary = 2131298129;
        public static int tv_text_desc = 2131298136;
        public static int tv_text_title = 2131298137;
        public static int tv_title = 2131298151;
        public static int url_title = 2131298197;
        public static int view_line = 2131298233;
        public static int viewstub_error_page = 2131298247;
        public static int viewstub_no_data = 2131298248;
        public static int voice_switch = 2131298252;

        private id() {
        }
    }

    public static final class layout {
        public static int account_setting_layout = 2131492892;
        public static int activity_account_setting_layout = 2131492893;
        public static int activity_change_success = 2131492916;
        public static int bank_card_layout = 2131492969;
        public static int base_empty_data = 2131492971;
        public static int base_fragment = 2131492972;
        public static int base_list_fragment = 2131492973;
        public static int base_toolbar_activity = 2131492974;
        public static int bottom_button_layout = 2131492983;
        public static int bottom_url_layout = 2131492984;
        public static int card_list_webview_layout = 2131492988;
        public static int detail_item_layout = 2131493036;
        public static int dialog_number = 2131493042;
        public static int dialog_remove_msg = 2131493044;
        public static int dialog_suggess_common_type = 2131493046;
        public static int hceloading_indicator = 2131493063;
        public static int item_footview = 2131493146;
        public static int item_text_details = 2131493179;
        public static int layout_error_page = 2131493198;
        public static int layout_no_data = 2131493203;
        public static int loading_indicator = 2131493210;
        public static int loading_indicator3 = 2131493211;
        public static int message_activity_layout = 2131493235;
        public static int message_content_text_is_unread = 2131493236;
        public static int message_content_text_money_holder = 2131493237;
        public static int message_more_item_layout = 2131493238;
        public static int message_more_layout = 2131493239;
        public static int message_setting_layout = 2131493240;
        public static int message_type_recycler_view_item = 2131493241;
        public static int oisc_main_activity_layout = 2131493304;
        public static int setting_activity_layout = 2131493362;
        public static int setting_activity_msg_rcv_layout = 2131493363;
        public static int setting_activity_msg_show_layout = 2131493364;
        public static int view_indicator = 2131493384;
        public static int view_request_cover = 2131493387;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689497;
        public static int ic_launcher_round = 2131689498;

        private mipmap() {
        }
    }

    public static final class string {
        public static int aa_notice = 2131886081;
        public static int app_name = 2131886124;
        public static int attachment_financial_advice = 2131886132;
        public static int attachment_fund_advice = 2131886133;
        public static int attachment_gift_certificate = 2131886134;
        public static int attachment_knowledge = 2131886135;
        public static int attachment_panel_aa = 2131886136;
        public static int attachment_panel_card = 2131886137;
        public static int attachment_panel_deposit_products = 2131886138;
        public static int attachment_panel_file = 2131886139;
        public static int attachment_panel_financial_private = 2131886140;
        public static int attachment_panel_friend_usercard = 2131886141;
        public static int attachment_panel_goto_vote = 2131886142;
        public static int attachment_panel_location = 2131886143;
        public static int attachment_panel_noble_metal_pay = 2131886144;
        public static int attachment_panel_photo = 2131886145;
        public static int attachment_panel_picture = 2131886146;
        public static int attachment_panel_transfer = 2131886147;
        public static int attachment_panel_video = 2131886148;
        public static int attachment_service_tip = 2131886149;
        public static int attachment_utility_advice = 2131886150;
        public static int back = 2131886154;
        public static int cancel = 2131886180;
        public static int cancel_download = 2131886181;
        public static int chat_address_forbit_user_tip = 2131886186;
        public static int chat_forbit_user_M_tip = 2131886187;
        public static int chat_forbit_user_N_tip = 2131886188;
        public static int chat_forbit_user_N_tip_friend_circle = 2131886189;
        public static int chat_forbit_user_forever_tip = 2131886190;
        public static int chat_forbit_user_tip = 2131886191;
        public static int chat_message_allcontent = 2131886192;
        public static int chat_navi_list_item_notice_image = 2131886193;
        public static int chat_navi_list_item_notice_link = 2131886194;
        public static int chat_navi_list_item_notice_video = 2131886195;
        public static int chat_navi_list_item_notice_voice = 2131886196;
        public static int chat_setting_clearChatRecord = 2131886197;
        public static int chat_setting_new_message_notify = 2131886198;
        public static int chat_setting_searchContent = 2131886199;
        public static int chat_setting_set_background = 2131886200;
        public static int chat_setting_set_top = 2131886201;
        public static int chat_setting_title = 2131886202;
        public static int chat_voice_btn = 2131886203;
        public static int chat_voice_btn_press = 2131886204;
        public static int check_version = 2131886205;
        public static int check_version_button = 2131886206;
        public static int check_version_force = 2131886207;
        public static int check_version_force_update = 2131886208;
        public static int common_dialog_cancel = 2131886218;
        public static int common_dialog_ok = 2131886219;
        public static int complaint = 2131886241;
        public static int control_screen_shot = 2131886254;
        public static int download_fail = 2131886277;
        public static int downloading = 2131886278;
        public static int dropped_msg_on_view_image = 2131886279;
        public static int entry_human_tips = 2131886280;
        public static int epay_sure = 2131886281;
        public static int file = 2131886351;
        public static int file_preview = 2131886352;
        public static int file_remind1 = 2131886353;
        public static int file_remind2 = 2131886354;
        public static int file_size_limit_warning = 2131886355;
        public static int hceloading = 2131886386;
        public static int head_img_contdesc = 2131886387;
        public static int im_login_cancel = 2131886404;
        public static int im_login_sure = 2131886405;
        public static int im_video_old_version = 2131886406;
        public static int image_count = 2131886407;
        public static int image_descrip = 2131886408;
        public static int image_preview = 2131886409;
        public static int image_preview_count = 2131886410;
        public static int image_process_send = 2131886411;
        public static int image_send = 2131886412;
        public static int image_send_count = 2131886413;
        public static int in_public_account = 2131886414;
        public static int internal_storage = 2131886420;
        public static int loading = 2131886423;
        public static int loginMobileBankApp = 2131886425;
        public static int manager_change_notify = 2131886454;
        public static int max_limit_tip = 2131886477;
        public static int message = 2131886481;
        public static int mobile_storage = 2131886482;
        public static int network_unavailable = 2131887010;
        public static int no_file = 2131887015;
        public static int no_sd_make_this_error = 2131887016;
        public static int no_space = 2131887017;
        public static int notice_info = 2131887020;
        public static int notification_aiservice = 2131887021;
        public static int notification_below_show = 2131887022;
        public static int notification_contact_msg = 2131887023;
        public static int notification_des = 2131887024;
        public static int notification_e_salary = 2131887025;
        public static int notification_epay_bill = 2131887026;
        public static int notification_file = 2131887027;
        public static int notification_imageText = 2131887028;
        public static int notification_inquire = 2131887029;
        public static int notification_link = 2131887030;
        public static int notification_location = 2131887031;
        public static int notification_matter_for_deal = 2131887032;
        public static int notification_noble_metal = 2131887033;
        public static int notification_party_school_payment = 2131887034;
        public static int notification_pay_proof = 2131887035;
        public static int notification_picture = 2131887036;
        public static int notification_receive_mount_name_content = 2131887037;
        public static int notification_receive_msg_tips = 2131887038;
        public static int notification_receive_new_msg = 2131887039;
        public static int notification_recommended_for_you = 2131887040;
        public static int notification_redgift = 2131887041;
        public static int notification_repayment = 2131887044;
        public static int notification_riske = 2131887045;
        public static int notification_score = 2131887046;
        public static int notification_smiley = 2131887047;
        public static int notification_statement = 2131887049;
        public static int notification_usercard = 2131887050;
        public static int notification_video = 2131887051;
        public static int notification_voice = 2131887052;
        public static int notification_website_comment = 2131887053;
        public static int notsupport_recv = 2131887054;
        public static int notsupport_send = 2131887055;
        public static int notsupport_send_for_party = 2131887056;
        public static int oisc_balance_changed = 2131887058;
        public static int oisc_icbc_news = 2131887059;
        public static int oisc_is_closed = 2131887060;
        public static int oisc_is_opened = 2131887061;
        public static int oisc_schedule = 2131887062;
        public static int oisc_show_all_cards = 2131887063;
        public static int oisc_special_offer = 2131887064;
        public static int open_file_with_other_app = 2131887067;
        public static int pic_error_network = 2131887091;
        public static int pic_error_noexist = 2131887092;
        public static int pic_error_sdk = 2131887093;
        public static int pic_error_timeout_or_failed = 2131887094;
        public static int product_recommend_produce = 2131887266;
        public static int public_account_closed_hint = 2131887268;
        public static int public_account_get_location_tip = 2131887269;
        public static int public_account_icbc_provider = 2131887270;
        public static int public_account_update_failed = 2131887271;
        public static int record_loadingandwait = 2131887275;
        public static int revoke_string = 2131887282;
        public static int search_public_account = 2131887287;
        public static int send = 2131887293;
        public static int send_file = 2131887294;
        public static int show_tips_for_manager_auto = 2131887303;
        public static int show_tips_for_manager_person = 2131887304;
        public static int status_fail = 2131887334;
        public static int status_success = 2131887335;
        public static int status_waiting = 2131887336;
        public static int storage_path = 2131887337;
        public static int the_day_before_yesterday = 2131887348;
        public static int timeutils_daybefore = 2131887352;
        public static int timeutils_hourbefore = 2131887353;
        public static int timeutils_just = 2131887354;
        public static int timeutils_longbefore = 2131887355;
        public static int timeutils_minutebefore = 2131887356;
        public static int timeutils_monthbefore = 2131887357;
        public static int transfer_notice = 2131887439;
        public static int warm_remind = 2131887459;
        public static int welcome_check_sdcard_reminder = 2131887460;
        public static int welcome_no_sdcard_reminder = 2131887461;
        public static int welcome_sdcard_no_space = 2131887462;
        public static int yesterday = 2131887493;

        private string() {
        }
    }

    public static final class style {
        public static int MyDialog = 2131952038;
        public static int MyEdittext = 2131952039;
        public static int ProgressDialog1 = 2131952093;
        public static int ProgressDialog2 = 2131952094;
        public static int Text = 2131952179;
        public static int TextStyle_15 = 2131952305;
        public static int icbcSMSDetails = 2131952937;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ICBCSwitchButton = {2130969338, 2130970118, 2130970229, 2130970231, 2130970548};
        public static int ICBCSwitchButton_frameDrawable = 0;
        public static int ICBCSwitchButton_sliderDrawable = 1;
        public static int ICBCSwitchButton_stateDrawable = 2;
        public static int ICBCSwitchButton_stateMaskDrawable = 3;
        public static int ICBCSwitchButton_withTextInterval = 4;
        public static int[] ProgressWheel = {2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645};
        public static int ProgressWheel_matProg_barColor = 0;
        public static int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static int ProgressWheel_matProg_barWidth = 2;
        public static int ProgressWheel_matProg_circleRadius = 3;
        public static int ProgressWheel_matProg_fillRadius = 4;
        public static int ProgressWheel_matProg_linearProgress = 5;
        public static int ProgressWheel_matProg_progressIndeterminate = 6;
        public static int ProgressWheel_matProg_rimColor = 7;
        public static int ProgressWheel_matProg_rimWidth = 8;
        public static int ProgressWheel_matProg_spinSpeed = 9;
        public static int[] ShadowLayout = {2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050};
        public static int ShadowLayout_shadow_layout_background_color = 0;
        public static int ShadowLayout_shadow_layout_blur = 1;
        public static int ShadowLayout_shadow_layout_color = 2;
        public static int ShadowLayout_shadow_layout_offsetX = 3;
        public static int ShadowLayout_shadow_layout_offsetY = 4;
        public static int ShadowLayout_shadow_layout_radius = 5;
        public static int ShadowLayout_shadow_layout_show_bottom_radius = 6;
        public static int ShadowLayout_shadow_layout_show_top_radius = 7;

        private styleable() {
        }
    }

    private R() {
    }
}
