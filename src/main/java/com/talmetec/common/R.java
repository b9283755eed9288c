package com.talmetec.common;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int common_fade_in = 2130771995;

    public static int common_fade_out = 2130771996;

    public static int common_loading_alpha_to_down = 2130771999;

    public static int common_loading_alpha_to_up = 2130772000;

    public static int login_switch_login_in_anim = 2130772026;

    public static int login_switch_login_selicen_anim = 2130772027;

    private anim() {
    }
  }

  public static final class attr {
    public static int bar_bg = 2130968702;

    public static int bar_title = 2130968703;

    public static int bar_title_color = 2130968704;

    public static int left_icon = 2130969552;

    public static int right_icon = 2130969966;

    private attr() {
    }
  }

  public static final class color {
    public static int black = 2131099684;

    public static int black_2C = 2131099685;

    public static int black_33 = 2131099686;

    public static int black_4C4 = 2131099688;

    public static int black_trans_50 = 2131099690;

    public static int blue_00 = 2131099691;

    public static int blue_23 = 2131099692;

    public static int blue_57 = 2131099693;

    public static int buddyColorAccent = 2131099705;

    public static int buddyColorPrimary = 2131099706;

    public static int buddyColorPrimaryDark = 2131099707;

    public static int check_bg = 2131099717;

    public static int color_4d = 2131099722;

    public static int common_bg_home = 2131099726;

    public static int common_blue = 2131099727;

    public static int darGray = 2131099744;

    public static int darkRed = 2131099745;

    public static int dark_blue = 2131099746;

    public static int gray_66 = 2131099800;

    public static int gray_A0 = 2131099801;

    public static int gray_AB = 2131099802;

    public static int gray_B6 = 2131099803;

    public static int gray_C8 = 2131099804;

    public static int gray_CC = 2131099805;

    public static int gray_D9 = 2131099806;

    public static int gray_E6 = 2131099807;

    public static int gray_EF = 2131099808;

    public static int gray_F2 = 2131099809;

    public static int gray_F6 = 2131099810;

    public static int gray_F8 = 2131099811;

    public static int gray_FF = 2131099812;

    public static int gray_f7 = 2131099813;

    public static int gray_mask = 2131099814;

    public static int gray_text_color = 2131099815;

    public static int green_009 = 2131099816;

    public static int green_18B = 2131099817;

    public static int highlyRed = 2131099822;

    public static int image_overlay_true = 2131099830;

    public static int item_title_gray = 2131099832;

    public static int line_color = 2131099833;

    public static int mainBackground = 2131100270;

    public static int marginLine = 2131100274;

    public static int mask_color = 2131100275;

    public static int mediumGray = 2131100440;

    public static int modera_black = 2131100441;

    public static int navpage = 2131100499;

    public static int orange = 2131100503;

    public static int pink = 2131100509;

    public static int red = 2131100525;

    public static int red_D63 = 2131100527;

    public static int red_FF = 2131100528;

    public static int royal_blue = 2131100531;

    public static int status_bar_color = 2131100546;

    public static int title_black = 2131100574;

    public static int transparent = 2131100577;

    public static int transparent_db = 2131100578;

    public static int transparent_red_20 = 2131100579;

    public static int transparent_white = 2131100580;

    public static int transparent_white_10 = 2131100581;

    public static int white = 2131100582;

    public static int yellow_EF = 2131100583;

    public static int yellow_FF = 2131100584;

    public static int yellow_FFB = 2131100585;

    private color() {
    }
  }

  public static final class dimen {
    public static int all_line = 2131165268;

    public static int common_app_action_bar_height = 2131165283;

    public static int common_content_margin_top_to_root = 2131165284;

    public static int common_loading_dialog_margin = 2131165285;

    public static int common_start_menu_height = 2131165286;

    public static int normal_padding = 2131166011;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int buddy_icbc_payment_code = 2131230942;

    public static int buddy_latest_events = 2131230943;

    public static int buddy_local_service = 2131230944;

    public static int buddy_main_me = 2131230945;

    public static int buddy_merchant_hktv_mall = 2131230946;

    public static int buddy_roam_data_service = 2131230947;

    public static int common_background_dialog_black_50 = 2131230987;

    public static int common_background_dialog_slider = 2131230988;

    public static int common_background_dialog_slider_seekbar = 2131230989;

    public static int common_background_rectangle_line_blue = 2131230990;

    public static int common_decorate_line = 2131230991;

    public static int common_decorate_line2 = 2131230992;

    public static int common_dialog_bg = 2131230993;

    public static int common_drawable_transparent = 2131230995;

    public static int common_icon_back_dark = 2131231015;

    public static int common_icon_back_light = 2131231016;

    public static int common_icon_baseline_expand_less = 2131231017;

    public static int common_icon_baseline_expand_more = 2131231018;

    public static int common_icon_ctm_logo = 2131231019;

    public static int common_icon_ctm_slider_button = 2131231020;

    public static int common_icon_ctm_slider_right = 2131231021;

    public static int common_icon_delete = 2131231022;

    public static int common_icon_dialog_close = 2131231023;

    public static int common_icon_empty = 2131231024;

    public static int common_icon_input_clear = 2131231025;

    public static int common_icon_loading_2 = 2131231026;

    public static int common_icon_menu_click_right = 2131231027;

    public static int common_icon_menu_default = 2131231028;

    public static int common_icon_notice_billing_notification = 2131231029;

    public static int common_icon_notice_coupon_expiration_notification = 2131231030;

    public static int common_icon_notice_coupon_redemption_notification = 2131231031;

    public static int common_icon_notice_gift_redemption_notification = 2131231032;

    public static int common_icon_notice_maintenance_status_changed_notification = 2131231033;

    public static int common_icon_notice_member_notification = 2131231034;

    public static int common_icon_notice_prepaid_appreciation = 2131231035;

    public static int common_icon_notice_rvprdp_status_changed_notification = 2131231036;

    public static int common_icon_old_menu_click_right = 2131231037;

    public static int common_icon_old_tool_background = 2131231038;

    public static int common_icon_page_lost = 2131231039;

    public static int common_image_icon_load_fail = 2131231040;

    public static int common_menu_icon_more = 2131231041;

    public static int common_webview_progress_style = 2131231042;

    public static int comon_icon_list_empty = 2131231043;

    public static int flutter_bill_main = 2131231097;

    public static int flutter_member_gift_search = 2131231098;

    public static int flutter_my_usage = 2131231099;

    public static int ic_android_black_24dp = 2131231187;

    public static int ic_tool_background = 2131231272;

    public static int icon_empty_data = 2131231279;

    private drawable() {
    }
  }

  public static final class id {
    public static int appbar = 2131296375;

    public static int btn_close = 2131296472;

    public static int btn_normal_login = 2131296496;

    public static int cl_item = 2131296574;

    public static int cl_root = 2131296578;

    public static int content_layout = 2131296610;

    public static int end = 2131296708;

    public static int fl_content = 2131296794;

    public static int fl_iv = 2131296799;

    public static int fl_right = 2131296807;

    public static int fl_tools = 2131296810;

    public static int iv_barcode = 2131296957;

    public static int iv_big = 2131296960;

    public static int iv_close = 2131296971;

    public static int iv_left = 2131296995;

    public static int iv_right = 2131297021;

    public static int iv_small = 2131297040;

    public static int iv_type = 2131297052;

    public static int layout_login_number = 2131297076;

    public static int ll_num = 2131297160;

    public static int ll_root = 2131297176;

    public static int ll_subtitle = 2131297187;

    public static int ll_web = 2131297203;

    public static int lv_items = 2131297216;

    public static int ml_slider = 2131297274;

    public static int progressBar = 2131297426;

    public static int progress_bar = 2131297427;

    public static int rl_barcode_content = 2131297489;

    public static int rl_content = 2131297490;

    public static int root = 2131297516;

    public static int rt_content = 2131297525;

    public static int rv_list = 2131297536;

    public static int seek_bar = 2131297575;

    public static int start = 2131297652;

    public static int status_bar = 2131297661;

    public static int text1 = 2131297701;

    public static int tv_cancel = 2131297834;

    public static int tv_confirm = 2131297845;

    public static int tv_desc = 2131297871;

    public static int tv_hint = 2131297900;

    public static int tv_hint_account_number = 2131297903;

    public static int tv_msg = 2131297978;

    public static int tv_number = 2131297991;

    public static int tv_right = 2131298075;

    public static int tv_select_dialog_title = 2131298092;

    public static int tv_title = 2131298151;

    public static int tv_title_my_account = 2131298154;

    public static int view_hint = 2131298232;

    private id() {
    }
  }

  public static final class layout {
    public static int common_activity_fragment = 2131492992;

    public static int common_activity_get_fragment_arouter = 2131492994;

    public static int common_activity_relogin = 2131492995;

    public static int common_activity_scheme = 2131492996;

    public static int common_dialog_message = 2131492998;

    public static int common_dialog_select_bottom = 2131492999;

    public static int common_dialog_slider_check = 2131493000;

    public static int common_fragment_buddy_base_webview = 2131493001;

    public static int common_fragment_buddy_lost = 2131493002;

    public static int common_fragment_main = 2131493004;

    public static int common_fragment_old_start_list = 2131493005;

    public static int common_fragment_start_list = 2131493006;

    public static int common_fragment_switch_login = 2131493007;

    public static int common_include_appbar = 2131493008;

    public static int common_include_list_empty = 2131493009;

    public static int common_item_select_text = 2131493010;

    public static int common_layout_bottom_list = 2131493011;

    public static int common_recycler_item_old_start_menu = 2131493012;

    public static int common_recycler_item_start_menu = 2131493013;

    public static int common_recycler_item_switch_account = 2131493014;

    public static int fragment_main_gift = 2131493060;

    public static int home_layout_barcode = 2131493086;

    public static int pay_result = 2131493307;

    private layout() {
    }
  }

  public static final class string {
    public static int common_back = 2131886217;

    public static int common_format_amt_price = 2131886220;

    public static int common_page_lost = 2131886238;

    public static int msg_cancel = 2131886561;

    private string() {
    }
  }

  public static final class style {
    public static int ActivityDialog = 2131951616;

    public static int ActivityLoading = 2131951617;

    public static int BuddyAppTheme = 2131951918;

    public static int BuddyDialog = 2131951919;

    public static int BuddyLoadingDialog = 2131951920;

    public static int ContackUsBottomTextStyle = 2131951924;

    public static int FlutterAppTheme = 2131951930;

    public static int LoadingAnimStyle = 2131951933;

    public static int LoginButton = 2131951934;

    public static int NavPage = 2131952041;

    public static int OldBuddyToolbarStyle = 2131952043;

    public static int RoundCornerDialog = 2131952097;

    public static int TranTheme_Translucente = 2131952528;

    public static int activityDialogTheme = 2131952919;

    public static int myActivityOutEnterAnima = 2131952942;

    public static int toolbarStyle = 2131952945;

    public static int translucent = 2131952946;

    private style() {
    }
  }

  public static final class styleable {
    public static int buddyBar_bar_bg = 0;

    public static int buddyBar_bar_title = 1;

    public static int buddyBar_bar_title_color = 2;

    public static int buddyBar_left_icon = 3;

    public static int buddyBar_right_icon = 4;

    public static int[] buddyBar = {2130968702, 2130968703, 2130968704, 2130969552, 2130969966};

    private styleable() {
    }
  }

  public static final class xml {
    public static int common_dialog_slider_motion_scene = 2132082688;

    private xml() {
    }
  }
}
