package com.talmetec;

public final class R {

	private R() {}

	public static final class anim {

        private anim() {}

		public static int bdar_anim_loading_progress = 2130771980;

		public static int dd_mask_in = 2130772006;

		public static int dd_mask_out = 2130772007;

		public static int dd_menu_in = 2130772008;

		public static int dd_menu_out = 2130772009;

		public static int dialog_in = 2130772014;

		public static int dialog_out = 2130772015;

		public static int drop_down_to_bottom = 2130772016;

		public static int in_from_left = 2130772020;

		public static int in_from_right = 2130772021;

		public static int out_to_left = 2130772039;

		public static int out_to_right = 2130772040;

		public static int popup_form_bottom = 2130772043;

		public static int popupwindow_in_center = 2130772044;

		public static int popupwindow_out_center = 2130772045;
	}

	public static final class array {

        private array() {}

		public static int auto_pay_card_type = 2130903041;

		public static int moon_arr = 2130903046;

		public static int msg_member_number_types = 2130903047;

		public static int msg_member_type_service_spinner = 2130903048;

		public static int tunnel_mode_entries = 2130903049;

		public static int tunnel_mode_entry_values = 2130903050;

	}

	public static final class attr {

        private attr() {}

		public static int canFoldAgain = 2130968775;

		public static int dddividerColor = 2130969019;

		public static int ddmaskColor = 2130969020;

		public static int ddmenuBackgroundColor = 2130969021;

		public static int ddmenuMenuHeightPercent = 2130969022;

		public static int ddmenuSelectedIcon = 2130969023;

		public static int ddmenuTextSize = 2130969024;

		public static int ddmenuUnselectedIcon = 2130969025;

		public static int ddtextSelectedColor = 2130969026;

		public static int ddtextUnselectedColor = 2130969027;

		public static int ddunderlineColor = 2130969028;

		public static int direction = 2130969089;

		public static int foldLine = 2130969319;

		public static int foldText = 2130969320;

		public static int isRepeat = 2130969419;

		public static int play_dtmf = 2130969838;

		public static int qmui_childHorizontalSpacing = 2130969873;

		public static int qmui_childVerticalSpacing = 2130969874;

		public static int qmui_maxNumber = 2130969875;

		public static int speed = 2130970124;

		public static int startPoint = 2130970228;

		public static int tailTextColor = 2130970312;

		public static int textSize = 2130970377;

		public static int textcolor = 2130970379;

		public static int unFoldText = 2130970510;
	}

	public static final class bool {

        private bool() {}

		public static int allow_ringing_while_early_media = 2131034114;

		public static int allow_transfers = 2131034115;

		public static int disable_all_security_features_for_markets = 2131034117;

		public static int disable_animations = 2131034118;

		public static int disable_chat = 2131034119;

		public static int disable_every_log = 2131034120;

		public static int enable_call_notification = 2131034121;

		public static int forbid_self_call = 2131034125;

		public static int pref_animation_enable_default = 2131034127;

		public static int pref_auto_accept_friends_default = 2131034128;

		public static int pref_autostart_default = 2131034129;

		public static int pref_background_mode_default = 2131034130;

		public static int pref_codec_amr_default = 2131034131;

		public static int pref_codec_amrwb_default = 2131034132;

		public static int pref_codec_g722_default = 2131034133;

		public static int pref_codec_g729_default = 2131034134;

		public static int pref_codec_gsm_default = 2131034135;

		public static int pref_codec_ilbc_default = 2131034136;

		public static int pref_codec_pcma_default = 2131034137;

		public static int pref_codec_pcmu_default = 2131034138;

		public static int pref_codec_silk16_default = 2131034139;

		public static int pref_codec_speex16_default = 2131034140;

		public static int pref_codec_speex8_default = 2131034141;

		public static int pref_debug_default = 2131034142;

		public static int pref_echo_canceller_default = 2131034143;

		public static int pref_ice_enabled_default = 2131034144;

		public static int pref_ipv6_default = 2131034145;

		public static int pref_push_notification_default = 2131034146;

		public static int pref_rfc2833_dtmf_default = 2131034147;

		public static int pref_sipinfo_dtmf_default = 2131034148;

		public static int pref_transport_use_random_ports_default = 2131034149;

		public static int pref_video_automatically_accept_video_default = 2131034150;

		public static int pref_video_automatically_share_my_video_default = 2131034151;

		public static int pref_video_codec_h263_default = 2131034152;

		public static int pref_video_codec_h264_default = 2131034153;

		public static int pref_video_codec_mpeg4_default = 2131034154;

		public static int pref_video_codec_vp8_default = 2131034155;

		public static int pref_video_enable_default = 2131034156;

		public static int pref_video_initiate_call_with_video_default = 2131034157;

		public static int pref_video_use_front_camera_default = 2131034158;

		public static int pref_wifi_only_default = 2131034159;

		public static int show_current_calls_above_video = 2131034160;
	}

	public static final class color {

        private color() {}

		public static int black = 2131099684;

		public static int check_bg = 2131099717;

		public static int colorAccent = 2131099718;

		public static int colorPrimary = 2131099719;

		public static int colorPrimaryDark = 2131099720;

		public static int color_4d = 2131099722;

		public static int common_blue = 2131099727;

		public static int darGray = 2131099744;

		public static int darkRed = 2131099745;

		public static int dark_blue = 2131099746;

		public static int gray_mask = 2131099814;

		public static int gray_text_color = 2131099815;

		public static int image_overlay_true = 2131099830;

		public static int item_title_gray = 2131099832;

		public static int line_color = 2131099833;

		public static int mainBackground = 2131100270;

		public static int marginLine = 2131100274;

		public static int mask_color = 2131100275;

		public static int mediumGray = 2131100440;

		public static int modera_black = 2131100441;

		public static int pink = 2131100509;

		public static int red = 2131100525;

		public static int royal_blue = 2131100531;

		public static int status_bar_color = 2131100546;

		public static int title_black = 2131100574;

		public static int transparent_db = 2131100578;

		public static int white = 2131100582;
	}

	public static final class dimen {

        private dimen() {}

		public static int account_item_size = 2131165265;

		public static int activity_horizontal_margin = 2131165266;

		public static int activity_vertical_margin = 2131165267;

		public static int all_line = 2131165268;

		public static int all_margin_high = 2131165269;

		public static int all_margin_high2 = 2131165270;

		public static int all_margin_medium = 2131165271;

		public static int all_padding = 2131165272;

		public static int bar_height = 2131165274;

		public static int bill_textView_height = 2131165275;

		public static int bill_warn_txt = 2131165276;

		public static int common_textView_height = 2131165287;

		public static int data_panel_height = 2131165295;

		public static int fourteen_text = 2131165357;

		public static int home_banner_height = 2131165365;

		public static int item_height = 2131165377;

		public static int large_txt = 2131165383;

		public static int list_item_padding = 2131165384;

		public static int low_txt = 2131165385;

		public static int medium_txt = 2131165812;

		public static int normal_padding = 2131166011;

		public static int sale_size = 2131166034;

		public static int solid_radius = 2131166052;

		public static int thirteen_text = 2131166057;
	}

	public static final class drawable {

        private drawable() {}

		public static int app_top_up_hint_html = 2131230843;

		public static int bdar_browser_drawable_trigger_point = 2131230854;

		public static int bdar_drawable_btn_back_selector = 2131230855;

		public static int bdar_drawable_btn_camera_selector = 2131230856;

		public static int bdar_drawable_btn_flash_disable_selector = 2131230857;

		public static int bdar_drawable_btn_flash_enable_selector = 2131230858;

		public static int bdar_drawable_icon_titlebar_back_normal = 2131230859;

		public static int bdar_drawable_icon_titlebar_back_pressed = 2131230860;

		public static int bdar_drawable_icon_titlebar_camera_change_normal = 2131230861;

		public static int bdar_drawable_icon_titlebar_camera_change_pressed = 2131230862;

		public static int bdar_drawable_icon_titlebar_flash_disable_normal = 2131230863;

		public static int bdar_drawable_icon_titlebar_flash_disable_pressed = 2131230864;

		public static int bdar_drawable_icon_titlebar_flash_enable_normal = 2131230865;

		public static int bdar_drawable_icon_titlebar_flash_enable_pressed = 2131230866;

		public static int bdar_drawable_loading_progress = 2131230867;

		public static int bdar_drawable_scan_center = 2131230868;

		public static int bg_bill_date = 2131230872;

		public static int bg_blue = 2131230873;

		public static int bg_bottom_blue = 2131230874;

		public static int bg_bule_frame_btn = 2131230875;

		public static int bg_call_btn = 2131230876;

		public static int bg_common_item = 2131230877;

		public static int bg_dot = 2131230878;

		public static int bg_edit_text = 2131230879;

		public static int bg_edit_text_r4 = 2131230880;

		public static int bg_gray_btn = 2131230881;

		public static int bg_home_bill = 2131230882;

		public static int bg_left_blue_gray = 2131230883;

		public static int bg_pay_btn = 2131230885;

		public static int bg_radio_btn_selector = 2131230887;

		public static int bg_red_border_btn = 2131230888;

		public static int bg_round = 2131230889;

		public static int bg_round_gary = 2131230890;

		public static int bg_round_gary_copy = 2131230891;

		public static int bg_round_white = 2131230892;

		public static int bg_scan = 2131230893;

		public static int bg_search_btn = 2131230894;

		public static int bg_search_btn_red = 2131230895;

		public static int bg_switch_bottom = 2131230896;

		public static int bg_switch_button = 2131230897;

		public static int bg_top_blue = 2131230898;

		public static int bg_top_round_blue = 2131230899;

		public static int bg_unsubscribe = 2131230900;

		public static int bg_white_gray_border = 2131230901;

		public static int bottom_border = 2131230917;

		public static int cl_bill_date = 2131230985;

		public static int ctm_customer_call = 2131231046;

		public static int ctm_hotline_bg = 2131231047;

		public static int ic_action_upload_add = 2131231184;

		public static int ic_action_upload_delete = 2131231185;

		public static int ic_add_btn = 2131231186;

		public static int ic_appointment_member = 2131231188;

		public static int ic_appointment_ticket = 2131231189;

		public static int ic_arrow = 2131231190;

		public static int ic_banner_error = 2131231193;

		public static int ic_bill_not_payment = 2131231196;

		public static int ic_bill_payment = 2131231197;

		public static int ic_buy_prepaid = 2131231198;

		public static int ic_checked = 2131231205;

		public static int ic_checked_mark = 2131231206;

		public static int ic_closed = 2131231209;

		public static int ic_ctm_ticket = 2131231210;

		public static int ic_ctminfo_click_to_call = 2131231211;

		public static int ic_ctminfo_click_to_im = 2131231212;

		public static int ic_custom_payment_amount = 2131231213;

		public static int ic_data_pack = 2131231214;

		public static int ic_default_add_btn = 2131231215;

		public static int ic_default_subtract_btn = 2131231216;

		public static int ic_delete = 2131231217;

		public static int ic_dial = 2131231218;

		public static int ic_disable = 2131231219;

		public static int ic_discover_market = 2131231220;

		public static int ic_dot = 2131231221;

		public static int ic_great = 2131231239;

		public static int ic_home_bill_notify = 2131231240;

		public static int ic_hot = 2131231241;

		public static int ic_jos_apply = 2131231242;

		public static int ic_list_default_icon = 2131231247;

		public static int ic_market = 2131231251;

		public static int ic_partner = 2131231257;

		public static int ic_phone_bill = 2131231259;

		public static int ic_phone_check = 2131231260;

		public static int ic_radio_btn_default = 2131231261;

		public static int ic_radio_btn_selected = 2131231262;

		public static int ic_refresh = 2131231263;

		public static int ic_roam_serve = 2131231264;

		public static int ic_route_card = 2131231265;

		public static int ic_search = 2131231266;

		public static int ic_share = 2131231268;

		public static int ic_sms = 2131231269;

		public static int ic_subtract_btn = 2131231270;

		public static int ic_syn_apply = 2131231271;

		public static int ic_tool_background = 2131231272;

		public static int ic_vending = 2131231273;

		public static int ic_wifi_bg = 2131231274;

		public static int icon_ar_gif = 2131231277;

		public static int icon_onesim_pdf = 2131231281;

		public static int img_scan_bottom = 2131231285;

		public static int img_scan_top = 2131231286;

		public static int left_blue_border = 2131231335;

		public static int ps_ic_placeholder = 2131231435;

		public static int sk_bg_clicktocall_incoming = 2131231504;

		public static int sk_hangup = 2131231505;

		public static int sk_hangup_default = 2131231506;

		public static int sk_hangup_over = 2131231507;

		public static int sk_icon_clicktocall = 2131231508;

		public static int sk_line = 2131231509;

		public static int sk_numpad_eight = 2131231510;

		public static int sk_numpad_eight_default = 2131231511;

		public static int sk_numpad_eight_over = 2131231512;

		public static int sk_numpad_five = 2131231513;

		public static int sk_numpad_five_default = 2131231514;

		public static int sk_numpad_five_over = 2131231515;

		public static int sk_numpad_four = 2131231516;

		public static int sk_numpad_four_default = 2131231517;

		public static int sk_numpad_four_over = 2131231518;

		public static int sk_numpad_nine = 2131231519;

		public static int sk_numpad_nine_default = 2131231520;

		public static int sk_numpad_nine_over = 2131231521;

		public static int sk_numpad_one = 2131231522;

		public static int sk_numpad_one_default = 2131231523;

		public static int sk_numpad_one_over = 2131231524;

		public static int sk_numpad_seven = 2131231525;

		public static int sk_numpad_seven_default = 2131231526;

		public static int sk_numpad_seven_over = 2131231527;

		public static int sk_numpad_sharp = 2131231528;

		public static int sk_numpad_sharp_default = 2131231529;

		public static int sk_numpad_sharp_over = 2131231530;

		public static int sk_numpad_six = 2131231531;

		public static int sk_numpad_six_default = 2131231532;

		public static int sk_numpad_six_over = 2131231533;

		public static int sk_numpad_star = 2131231534;

		public static int sk_numpad_star_default = 2131231535;

		public static int sk_numpad_star_over = 2131231536;

		public static int sk_numpad_three = 2131231537;

		public static int sk_numpad_three_default = 2131231538;

		public static int sk_numpad_three_over = 2131231539;

		public static int sk_numpad_two = 2131231540;

		public static int sk_numpad_two_default = 2131231541;

		public static int sk_numpad_two_over = 2131231542;

		public static int sk_numpad_zero = 2131231543;

		public static int sk_numpad_zero_default = 2131231544;

		public static int sk_numpad_zero_over = 2131231545;

		public static int sk_speaker_off = 2131231546;

		public static int sk_speaker_off_default = 2131231547;

		public static int sk_speaker_off_over = 2131231548;

		public static int sk_speaker_on = 2131231549;

		public static int sk_speaker_on_default = 2131231550;

		public static int sk_speaker_on_over = 2131231551;

		public static int st_ar_scan = 2131231574;

		public static int st_gift_sort = 2131231575;

		public static int st_gift_sort_text_color = 2131231576;

		public static int st_qr_scan = 2131231577;

		public static int st_scan_text_color = 2131231578;

		public static int top_border = 2131231594;

		public static int webview_progress_style = 2131231600;
	}

	public static final class id {

        private id() {}

		public static int Adress = 2131296257;

		public static int app_bar = 2131296374;

		public static int appbar = 2131296375;

		public static int availableBalance = 2131296386;

		public static int barrier = 2131296399;

		public static int bdar_gui_point_view = 2131296406;

		public static int bdar_gui_scan_view = 2131296407;

		public static int bdar_id_plugin_container = 2131296408;

		public static int bdar_titlebar_back = 2131296409;

		public static int bdar_titlebar_camera = 2131296410;

		public static int bdar_titlebar_flash = 2131296411;

		public static int bdar_titlebar_tips = 2131296412;

		public static int btn_add_contact = 2131296464;

		public static int btn_apply = 2131296465;

		public static int btn_cancel = 2131296469;

		public static int btn_check = 2131296471;

		public static int btn_commit = 2131296474;

		public static int btn_confirm = 2131296475;

		public static int btn_confirm2 = 2131296476;

		public static int btn_dial = 2131296480;

		public static int btn_down = 2131296481;

		public static int btn_expired_ticket = 2131296483;

		public static int btn_get_ticket = 2131296486;

		public static int btn_hotline = 2131296488;

		public static int btn_order_more = 2131296500;

		public static int btn_pay = 2131296501;

		public static int btn_pay_bill = 2131296502;

		public static int btn_resend_pass = 2131296504;

		public static int btn_reset_pass = 2131296505;

		public static int btn_search = 2131296509;

		public static int btn_speech = 2131296512;

		public static int btn_start_record = 2131296515;

		public static int btn_stop_record = 2131296516;

		public static int btn_submit = 2131296517;

		public static int btn_take_picture = 2131296519;

		public static int btn_toPay = 2131296521;

		public static int btn_unsubscribe = 2131296522;

		public static int btn_valid_ticket = 2131296523;

		public static int btn_wifi_submit = 2131296524;

		public static int callTimer = 2131296532;

		public static int cb_apply_item = 2131296543;

		public static int cb_date = 2131296544;

		public static int cb_select = 2131296547;

		public static int check_box = 2131296561;

		public static int checkbox_select = 2131296563;

		public static int checkbox_term = 2131296564;

		public static int cl_root_html = 2131296579;

		public static int dont = 2131296684;

		public static int end = 2131296708;

		public static int et_account_email = 2131296717;

		public static int et_account_id = 2131296718;

		public static int et_account_mobile = 2131296719;

		public static int et_account_name = 2131296720;

		public static int et_account_no = 2131296721;

		public static int et_apply_extra = 2131296722;

		public static int et_cardName = 2131296723;

		public static int et_cardNumber = 2131296724;

		public static int et_confirm_number = 2131296729;

		public static int et_confirm_pass = 2131296730;

		public static int et_contact = 2131296731;

		public static int et_contact_mobile = 2131296732;

		public static int et_custom_pay_money = 2131296734;

		public static int et_endDate = 2131296738;

		public static int et_idCard = 2131296739;

		public static int et_id_4 = 2131296740;

		public static int et_id_number = 2131296741;

		public static int et_mail = 2131296742;

		public static int et_mailing_address = 2131296743;

		public static int et_mobile_number = 2131296744;

		public static int et_new_pass = 2131296746;

		public static int et_phone = 2131296751;

		public static int et_search_content = 2131296754;

		public static int et_service_no = 2131296755;

		public static int expenses_label = 2131296761;

		public static int fl_bill_data = 2131296789;

		public static int fl_container = 2131296793;

		public static int fl_content = 2131296794;

		public static int fl_destination = 2131296797;

		public static int fl_language = 2131296800;

		public static int fl_mobile_html = 2131296802;

		public static int fl_regions = 2131296806;

		public static int fl_sp = 2131296809;

		public static int fl_tools = 2131296810;

		public static int footer = 2131296818;

		public static int frameLayout = 2131296826;

		public static int hangUp = 2131296855;

		public static int header = 2131296857;

		public static int home_appointment_view = 2131296871;

		public static int home_bill_view = 2131296872;

		public static int ib_appointment_refresh = 2131296882;

		public static int ib_back = 2131296883;

		public static int ib_share = 2131296886;

		public static int imageView2 = 2131296915;

		public static int img_flag = 2131296922;

		public static int immediately_handle = 2131296930;

		public static int item_apply_online_tv = 2131296942;

		public static int item_text = 2131296944;

		public static int item_text_info = 2131296945;

		public static int iv_apps_icon = 2131296950;

		public static int iv_arrow = 2131296951;

		public static int iv_back = 2131296952;

		public static int iv_bg = 2131296959;

		public static int iv_big_view = 2131296961;

		public static int iv_bill_view = 2131296963;

		public static int iv_bitmap = 2131296964;

		public static int iv_bottom = 2131296965;

		public static int iv_checked = 2131296970;

		public static int iv_cls = 2131296972;

		public static int iv_date_set = 2131296976;

		public static int iv_del = 2131296977;

		public static int iv_delete = 2131296978;

		public static int iv_dial = 2131296979;

		public static int iv_end = 2131296982;

		public static int iv_icon = 2131296989;

		public static int iv_image = 2131296990;

		public static int iv_internet_dial = 2131296992;

		public static int iv_is_payments = 2131296993;

		public static int iv_left = 2131296995;

		public static int iv_market = 2131296999;

		public static int iv_more = 2131297005;

		public static int iv_next = 2131297007;

		public static int iv_offer_more = 2131297008;

		public static int iv_other_cost_more = 2131297010;

		public static int iv_pay_discount = 2131297012;

		public static int iv_photo = 2131297016;

		public static int iv_promo_info = 2131297018;

		public static int iv_scan_preview = 2131297027;

		public static int iv_service_icon = 2131297033;

		public static int iv_term_more = 2131297047;

		public static int iv_top = 2131297051;

		public static int iv_unionpay_icon = 2131297054;

		public static int keycode = 2131297066;

		public static int layout_bottom = 2131297074;

		public static int layout_buttom = 2131297075;

		public static int layout_pay_amount = 2131297078;

		public static int layout_record = 2131297079;

		public static int layout_refresh = 2131297080;

		public static int left = 2131297083;

		public static int line_1 = 2131297095;

		public static int line_view = 2131297099;

		public static int linear = 2131297100;

		public static int ll_account_name = 2131297108;

		public static int ll_acct_no = 2131297109;

		public static int ll_amt = 2131297112;

		public static int ll_amt_discount = 2131297113;

		public static int ll_appointment_count = 2131297114;

		public static int ll_bill_issue_date = 2131297118;

		public static int ll_chose_shop = 2131297122;

		public static int ll_contact_mobile = 2131297126;

		public static int ll_content = 2131297127;

		public static int ll_data_usage_detail_container = 2131297131;

		public static int ll_empty = 2131297134;

		public static int ll_get_ticket = 2131297136;

		public static int ll_id_number = 2131297141;

		public static int ll_id_number_view = 2131297142;

		public static int ll_member_view = 2131297154;

		public static int ll_my_ticket = 2131297156;

		public static int ll_none_ticket = 2131297159;

		public static int ll_payment_time = 2131297169;

		public static int ll_prepd_no = 2131297175;

		public static int ll_root_view = 2131297177;

		public static int ll_search_panel = 2131297182;

		public static int ll_serv_type = 2131297183;

		public static int ll_service_no = 2131297185;

		public static int ll_ticket_status = 2131297194;

		public static int ll_ticket_view = 2131297195;

		public static int lv_items = 2131297216;

		public static int maintain_no_data = 2131297222;

		public static int mobile_call_name = 2131297275;

		public static int mobile_call_number = 2131297276;

		public static int my_plan_line = 2131297315;

		public static int no_data = 2131297336;

		public static int notification_item_image = 2131297345;

		public static int notification_item_info = 2131297346;

		public static int notification_more_btn = 2131297349;

		public static int notification_time = 2131297351;

		public static int np_picker = 2131297353;

		public static int numpad = 2131297357;

		public static int play = 2131297414;

		public static int progressBar = 2131297426;

		public static int qr_code_view = 2131297435;

		public static int rb_ar = 2131297444;

		public static int rb_pick_up = 2131297449;

		public static int rb_qrcode = 2131297450;

		public static int rb_sort_left = 2131297451;

		public static int rb_sort_right = 2131297452;

		public static int rb_union = 2131297453;

		public static int rc_bill_general = 2131297454;

		public static int recycler_other_card = 2131297466;

		public static int refresh_layout = 2131297469;

		public static int rg_scan = 2131297480;

		public static int rg_sort = 2131297481;

		public static int right = 2131297483;

		public static int rl_appointment = 2131297488;

		public static int rl_content = 2131297490;

		public static int rl_custom_payment = 2131297491;

		public static int rl_date_set = 2131297492;

		public static int rl_home_bill = 2131297502;

		public static int rv_data_usage = 2131297530;

		public static int rv_date_list = 2131297531;

		public static int rv_info_list = 2131297533;

		public static int rv_list = 2131297536;

		public static int rv_list1 = 2131297537;

		public static int rv_my_services = 2131297540;

		public static int rv_my_tickets = 2131297541;

		public static int rv_offer_list = 2131297542;

		public static int rv_payItem = 2131297543;

		public static int rv_pay_list = 2131297544;

		public static int rv_service_list = 2131297545;

		public static int rv_tickets = 2131297546;

		public static int saleImage = 2131297548;

		public static int saleInfo = 2131297549;

		public static int saleName = 2131297550;

		public static int salePrice = 2131297551;

		public static int service_info = 2131297595;

		public static int service_name = 2131297596;

		public static int show_case = 2131297613;

		public static int sp_account = 2131297630;

		public static int sp_cardBank = 2131297631;

		public static int sp_cardType = 2131297632;

		public static int sp_contact_mobile = 2131297633;

		public static int sp_language = 2131297634;

		public static int sp_mobileAccount = 2131297635;

		public static int speaker = 2131297639;

		public static int start = 2131297652;

		public static int status_bar = 2131297661;

		public static int sv_pay = 2131297674;

		public static int te_amount = 2131297698;

		public static int text = 2131297700;

		public static int text1 = 2131297701;

		public static int title = 2131297724;

		public static int title_bar = 2131297728;

		public static int titlebar = 2131297731;

		public static int tl_order_window = 2131297732;

		public static int toolbar = 2131297735;

		public static int totalBalance = 2131297740;

		public static int tv_account = 2131297762;

		public static int tv_account_info = 2131297763;

		public static int tv_account_num = 2131297764;

		public static int tv_account_type = 2131297766;

		public static int tv_acctAmount = 2131297767;

		public static int tv_acct_no = 2131297768;

		public static int tv_address = 2131297769;

		public static int tv_all_order = 2131297772;

		public static int tv_amount = 2131297773;

		public static int tv_amount_title = 2131297774;

		public static int tv_app_header = 2131297775;

		public static int tv_apply_auto_pay = 2131297778;

		public static int tv_apply_date = 2131297779;

		public static int tv_apply_num = 2131297780;

		public static int tv_apply_status = 2131297781;

		public static int tv_appointment_address = 2131297782;

		public static int tv_appointment_address_label = 2131297783;

		public static int tv_appointment_count = 2131297784;

		public static int tv_appointment_detail_label = 2131297785;

		public static int tv_appointment_name = 2131297786;

		public static int tv_appointment_remove = 2131297787;

		public static int tv_appointment_time = 2131297788;

		public static int tv_appointment_time_label = 2131297789;

		public static int tv_appointment_type = 2131297790;

		public static int tv_apps_name = 2131297791;

		public static int tv_back_name = 2131297795;

		public static int tv_balance = 2131297796;

		public static int tv_bank_num = 2131297799;

		public static int tv_bill_alarm = 2131297802;

		public static int tv_bill_amount = 2131297803;

		public static int tv_bill_date = 2131297806;

		public static int tv_bill_issue_date = 2131297808;

		public static int tv_bill_item_cost = 2131297809;

		public static int tv_bill_item_name = 2131297810;

		public static int tv_bill_month = 2131297811;

		public static int tv_bill_notify_remove = 2131297813;

		public static int tv_bill_number = 2131297814;

		public static int tv_bill_phone = 2131297815;

		public static int tv_bill_price = 2131297816;

		public static int tv_bill_status = 2131297818;

		public static int tv_bill_type = 2131297819;

		public static int tv_cancel = 2131297834;

		public static int tv_cancel_btn = 2131297835;

		public static int tv_change_mobile = 2131297840;

		public static int tv_check_time = 2131297841;

		public static int tv_confirm = 2131297845;

		public static int tv_contact_mobile = 2131297847;

		public static int tv_contact_title = 2131297848;

		public static int tv_copy_applyNum = 2131297850;

		public static int tv_copy_bankNum = 2131297851;

		public static int tv_copy_payHubNo = 2131297852;

		public static int tv_currency = 2131297858;

		public static int tv_custom_name = 2131297861;

		public static int tv_custom_pay_money_title = 2131297862;

		public static int tv_data_price = 2131297863;

		public static int tv_data_price_label2 = 2131297864;

		public static int tv_date = 2131297865;

		public static int tv_date_show = 2131297866;

		public static int tv_discount_price = 2131297878;

		public static int tv_effective_date = 2131297883;

		public static int tv_empty_hint = 2131297885;

		public static int tv_empty_text = 2131297886;

		public static int tv_enable = 2131297888;

		public static int tv_end_date = 2131297889;

		public static int tv_expenses = 2131297891;

		public static int tv_expiry_date = 2131297892;

		public static int tv_fifteen_roaming_passport = 2131297893;

		public static int tv_get_time = 2131297896;

		public static int tv_header = 2131297898;

		public static int tv_hint = 2131297900;

		public static int tv_id_label = 2131297915;

		public static int tv_in_use_data = 2131297918;

		public static int tv_is_payments = 2131297921;

		public static int tv_item_detail = 2131297922;

		public static int tv_item_info = 2131297923;

		public static int tv_item_name = 2131297925;

		public static int tv_language_hint = 2131297927;

		public static int tv_latest_ticket = 2131297928;

		public static int tv_link = 2131297939;

		public static int tv_loading_message = 2131297941;

		public static int tv_local_data_package = 2131297942;

		public static int tv_maintain_confirm_date = 2131297946;

		public static int tv_maintain_number = 2131297947;

		public static int tv_maintain_price = 2131297948;

		public static int tv_maintain_price_status = 2131297949;

		public static int tv_maintain_retrieve_address = 2131297950;

		public static int tv_maintain_status = 2131297951;

		public static int tv_market = 2131297952;

		public static int tv_member = 2131297954;

		public static int tv_member_appointment_address = 2131297955;

		public static int tv_member_appointment_address_label = 2131297956;

		public static int tv_member_appointment_detail_label = 2131297957;

		public static int tv_member_appointment_name = 2131297958;

		public static int tv_member_appointment_time = 2131297959;

		public static int tv_member_appointment_time_label = 2131297960;

		public static int tv_member_appointment_type = 2131297961;

		public static int tv_member_service_type_label = 2131297967;

		public static int tv_mobile = 2131297969;

		public static int tv_mobile_data_service = 2131297970;

		public static int tv_mobile_invisibility = 2131297971;

		public static int tv_mobile_label = 2131297972;

		public static int tv_mobile_number = 2131297973;

		public static int tv_mobile_tail = 2131297976;

		public static int tv_msg = 2131297978;

		public static int tv_name = 2131297980;

		public static int tv_name_label = 2131297981;

		public static int tv_no_data_hint = 2131297984;

		public static int tv_one_roaming_passport = 2131297992;

		public static int tv_one_value_add = 2131297993;

		public static int tv_order_close = 2131297997;

		public static int tv_otherMember = 2131298006;

		public static int tv_other_cost = 2131298007;

		public static int tv_over_time = 2131298008;

		public static int tv_package_destination = 2131298009;

		public static int tv_package_info = 2131298010;

		public static int tv_package_name = 2131298011;

		public static int tv_payDueDate = 2131298014;

		public static int tv_payHub_num = 2131298015;

		public static int tv_pay_amount = 2131298016;

		public static int tv_pay_limit = 2131298017;

		public static int tv_pay_money = 2131298018;

		public static int tv_pay_type = 2131298021;

		public static int tv_payment_channel = 2131298024;

		public static int tv_payment_date = 2131298025;

		public static int tv_payment_status = 2131298027;

		public static int tv_payment_time = 2131298028;

		public static int tv_pending_hint = 2131298029;

		public static int tv_phone_number = 2131298032;

		public static int tv_phone_number_confirm = 2131298033;

		public static int tv_pick_up = 2131298034;

		public static int tv_pick_up_address = 2131298035;

		public static int tv_pick_up_name = 2131298036;

		public static int tv_plan_name = 2131298039;

		public static int tv_prepaid_one_off = 2131298045;

		public static int tv_prepaid_repeat = 2131298046;

		public static int tv_prepay_card_order = 2131298048;

		public static int tv_prepay_card_plan = 2131298049;

		public static int tv_prepd_no = 2131298050;

		public static int tv_prevAmount = 2131298051;

		public static int tv_price = 2131298052;

		public static int tv_process_result = 2131298054;

		public static int tv_process_result_lb = 2131298055;

		public static int tv_promo_info_title = 2131298057;

		public static int tv_promo_msg = 2131298058;

		public static int tv_remind = 2131298071;

		public static int tv_req_number = 2131298072;

		public static int tv_req_type = 2131298073;

		public static int tv_search = 2131298088;

		public static int tv_select_cancel = 2131298090;

		public static int tv_select_desc = 2131298091;

		public static int tv_select_dialog_title = 2131298092;

		public static int tv_select_off = 2131298093;

		public static int tv_select_on = 2131298094;

		public static int tv_sellDevice = 2131298096;

		public static int tv_serivce_no = 2131298097;

		public static int tv_serv_type = 2131298098;

		public static int tv_service_description = 2131298099;

		public static int tv_service_detail = 2131298100;

		public static int tv_service_info = 2131298101;

		public static int tv_service_name = 2131298102;

		public static int tv_service_no = 2131298103;

		public static int tv_service_type = 2131298104;

		public static int tv_service_type_label = 2131298105;

		public static int tv_set_pass_hint = 2131298106;

		public static int tv_shop_address = 2131298109;

		public static int tv_shop_name_return = 2131298111;

		public static int tv_shop_pay = 2131298112;

		public static int tv_splashLoading = 2131298117;

		public static int tv_start_date = 2131298120;

		public static int tv_status = 2131298124;

		public static int tv_submit_date = 2131298127;

		public static int tv_term = 2131298133;

		public static int tv_ticket_expired_notify = 2131298138;

		public static int tv_ticket_info_create_time = 2131298139;

		public static int tv_ticket_info_number = 2131298140;

		public static int tv_ticket_info_service_detail = 2131298141;

		public static int tv_ticket_info_shop_name = 2131298142;

		public static int tv_ticket_number = 2131298143;

		public static int tv_ticket_shop_address = 2131298144;

		public static int tv_ticket_shop_name = 2131298145;

		public static int tv_title = 2131298151;

		public static int tv_title_func = 2131298153;

		public static int tv_total_amt = 2131298159;

		public static int tv_trans_method = 2131298161;

		public static int tv_trans_time = 2131298162;

		public static int tv_until_date = 2131298167;

		public static int tv_usage = 2131298169;

		public static int tv_used_data = 2131298173;

		public static int tv_value = 2131298176;

		public static int tv_wait_number = 2131298181;

		public static int tv_wifi_mobile = 2131298184;

		public static int tv_wifi_plan_order = 2131298185;

		public static int tv_working_ticket = 2131298187;

		public static int usageItemName = 2131298199;

		public static int web = 2131298261;

		public static int wv_bill_clause = 2131298279;
	}

	public static final class layout {

        private layout() {}

		public static int activity_adding_value = 2131492895;

		public static int activity_application_record = 2131492901;

		public static int activity_auto_pay_apply = 2131492903;

		public static int activity_bar_code2 = 2131492907;

		public static int activity_bar_code_scan = 2131492908;

		public static int activity_bill_info_pdf = 2131492909;

		public static int activity_common_web_view = 2131492917;

		public static int activity_credit_card_value = 2131492920;

		public static int activity_data_usage_detail = 2131492921;

		public static int activity_internet_plan_detail = 2131492933;

		public static int activity_lcs_alert = 2131492934;

		public static int activity_mailing_address = 2131492935;

		public static int activity_maintain_service = 2131492936;

		public static int activity_my_single_bill = 2131492937;

		public static int activity_my_ticket = 2131492938;

		public static int activity_pdf = 2131492943;

		public static int activity_prepaid_application = 2131492945;

		public static int activity_ticket_detail = 2131492952;

		public static int activity_ticket_service = 2131492953;

		public static int activity_ticket_status = 2131492954;

		public static int activity_two_card_value = 2131492956;

		public static int activity_unionpay_web_view = 2131492957;

		public static int activity_wechat_attention = 2131492959;

		public static int activity_wifi_pass_reset = 2131492960;

		public static int activity_wifi_resend = 2131492961;

		public static int app_activity_bill_pay = 2131492966;

		public static int app_recycler_item_pay_channel = 2131492967;

		public static int bdar_layout_arui = 2131492975;

		public static int bdar_layout_prompt = 2131492976;

		public static int bill_fragment_update_contact_info = 2131492977;

		public static int bill_fragment_update_info_check = 2131492978;

		public static int bill_recycler_item_bill_cart = 2131492979;

		public static int common_activity_advanced_web_view = 2131492990;

		public static int common_activity_base_web = 2131492991;

		public static int common_activity_fragment1 = 2131492993;

		public static int common_fragment_list = 2131493003;

		public static int data_fragment_roaming_new_application = 2131493016;

		public static int data_popwindow_region = 2131493017;

		public static int data_recycler_item_roaming_package = 2131493018;

		public static int data_recycler_item_roaming_region = 2131493019;

		public static int data_recycler_roaming_destination = 2131493020;

		public static int dialog_ar_loading = 2131493037;

		public static int dialog_loading_advertisement = 2131493041;

		public static int dialog_order_layout = 2131493043;

		public static int fragment_bar_code = 2131493054;

		public static int fragment_hot_line = 2131493059;

		public static int fragment_pay_record_detail = 2131493061;

		public static int hotline_activity_hot_line = 2131493110;

		public static int item_adding_value = 2131493117;

		public static int item_app_library = 2131493120;

		public static int item_app_store = 2131493121;

		public static int item_application = 2131493122;

		public static int item_application_record = 2131493123;

		public static int item_application_select = 2131493124;

		public static int item_apply_online = 2131493125;

		public static int item_apply_online_layout = 2131493126;

		public static int item_ar_img = 2131493127;

		public static int item_barring_call_dial = 2131493128;

		public static int item_bill_general = 2131493129;

		public static int item_bill_image = 2131493130;

		public static int item_bill_notify = 2131493131;

		public static int item_bill_record_pay_item = 2131493132;

		public static int item_bill_summary = 2131493133;

		public static int item_billl_notify_header = 2131493134;

		public static int item_common_list = 2131493135;

		public static int item_common_search = 2131493136;

		public static int item_contactus_photo = 2131493140;

		public static int item_country_or_city_list = 2131493141;

		public static int item_data_usage = 2131493142;

		public static int item_default_drop_down = 2131493143;

		public static int item_discover = 2131493144;

		public static int item_header_apps = 2131493147;

		public static int item_home_appointment = 2131493148;

		public static int item_home_bill_notify = 2131493149;

		public static int item_internet_plan_offer = 2131493156;

		public static int item_internet_service_his = 2131493157;

		public static int item_maintain_info = 2131493158;

		public static int item_mobile_call = 2131493160;

		public static int item_my_plan = 2131493161;

		public static int item_notification = 2131493162;

		public static int item_pay_record = 2131493166;

		public static int item_pickup_address_layout = 2131493167;

		public static int item_pickup_option_layout = 2131493168;

		public static int item_prepay_apply_record = 2131493169;

		public static int item_sale = 2131493170;

		public static int item_select_text = 2131493171;

		public static int item_service = 2131493173;

		public static int item_service_dial = 2131493174;

		public static int item_service_purchase = 2131493175;

		public static int item_sp_text = 2131493176;

		public static int item_sp_text_select = 2131493177;

		public static int item_text = 2131493178;

		public static int item_ticket_info = 2131493181;

		public static int item_ticket_shop = 2131493182;

		public static int item_ticket_status = 2131493183;

		public static int item_usage_info_list = 2131493184;

		public static int item_usage_widget = 2131493185;

		public static int item_wifi_location = 2131493186;

		public static int layout_bill_record_detail_list = 2131493193;

		public static int layout_bottom_list = 2131493194;

		public static int layout_call_dial = 2131493195;

		public static int layout_common_list = 2131493196;

		public static int layout_data_passport_select = 2131493197;

		public static int layout_input_no_query_mini = 2131493199;

		public static int layout_member_type_mbox = 2131493200;

		public static int layout_mobile_data_barring_window = 2131493201;

		public static int layout_no_data = 2131493203;

		public static int layout_order_window = 2131493205;

		public static int layout_other_card = 2131493206;

		public static int layout_select_bottom = 2131493207;

		public static int layout_service_list = 2131493208;

		public static int layout_title_bar = 2131493209;

		public static int pay_record_window = 2131493306;

		public static int sk_clicktocall_hotline = 2131493365;

		public static int sk_clicktocall_incall = 2131493366;

		public static int sk_hidden = 2131493367;

		public static int sk_numpad = 2131493368;

		public static int view_loading = 2131493385;

		public static int view_speech = 2131493388;
	}

	public static final class mipmap {

        private mipmap() {}

		public static int ic_buddy_launcher = 2131689494;

		public static int ic_buddy_launcher_foreground = 2131689495;

		public static int ic_buddy_launcher_round = 2131689496;

		public static int ic_notification = 2131689500;

		public static int icon_ar_check = 2131689519;

		public static int icon_ar_default = 2131689520;

		public static int icon_qr_check = 2131689522;

		public static int icon_qr_default = 2131689523;
	}

	public static final class raw {

        private raw() {}

		public static int linphonerc = 2131820546;

		public static int lpconfig = 2131820547;

		public static int oldphone_mono = 2131820548;

		public static int ringback = 2131820550;

		public static int rootca = 2131820551;

		public static int toy_mono = 2131820552;
	}

	public static final class string {

        private string() {}

		public static int Login = 2131886080;

		public static int access_code = 2131886109;

		public static int adding_value_service = 2131886116;

		public static int addressHint = 2131886117;

		public static int address_dot = 2131886118;

		public static int addressbook_label = 2131886119;

		public static int airtime_charges = 2131886120;

		public static int alipay_macau = 2131886121;

		public static int app_disable = 2131886123;

		public static int app_name = 2131886124;

		public static int app_name_dev = 2131886125;

		public static int app_name_pre_pro = 2131886126;

		public static int app_name_sit = 2131886127;

		public static int app_name_uat = 2131886128;

		public static int apply_date = 2131886130;

		public static int area_code = 2131886131;

		public static int available_adding_service = 2131886151;

		public static int b4_hotline_click_to_call_networkdisable = 2131886152;

		public static int b4_hotline_click_to_call_networkmobile = 2131886153;

		public static int basic_video = 2131886155;

		public static int bill_general = 2131886156;

		public static int bill_update_info_subtitle_check = 2131886159;

		public static int bill_update_info_subtitle_update_contact = 2131886160;

		public static int call = 2131886171;

		public static int can_find_app = 2131886179;

		public static int cancel = 2131886180;

		public static int charge = 2131886185;

		public static int chose_shop = 2131886209;

		public static int city_data = 2131886210;

		public static int city_name_en = 2131886211;

		public static int city_name_zh = 2131886212;

		public static int common_input_id_card_4_hint = 2131886236;

		public static int confirm = 2131886242;

		public static int confirm_new_pass = 2131886244;

		public static int confirm_prepaid_card_number = 2131886246;

		public static int contact_mobile = 2131886247;

		public static int contact_us_period_10 = 2131886248;

		public static int contact_us_period_12 = 2131886249;

		public static int contact_us_period_14 = 2131886250;

		public static int contact_us_period_16 = 2131886251;

		public static int contact_us_period_18 = 2131886252;

		public static int contact_us_period_8 = 2131886253;

		public static int country_code = 2131886257;

		public static int country_des = 2131886258;

		public static int country_name_en = 2131886259;

		public static int country_name_zh = 2131886260;

		public static int cross_origin_query = 2131886261;

		public static int customer_name = 2131886262;

		public static int default_audio_port = 2131886265;

		public static int default_domain = 2131886266;

		public static int default_notification_channel_id = 2131886268;

		public static int default_stun = 2131886269;

		public static int default_tunnel_mode_entry_value = 2131886270;

		public static int default_video_port = 2131886271;

		public static int default_web_client_id = 2131886272;

		public static int desCall = 2131886273;

		public static int detail = 2131886274;

		public static int domain = 2131886276;

		public static int error = 2131886287;

		public static int error_network_unreachable = 2131886290;

		public static int expenses_dot = 2131886302;

		public static int expired_ticket = 2131886303;

		public static int firebase_database_url = 2131886366;

		public static int first_launch_suceeded_once_key = 2131886367;

		public static int flash = 2131886368;

		public static int flow_data = 2131886369;

		public static int ga_trackingId = 2131886371;

		public static int gcm_defaultSenderId = 2131886372;

		public static int get_ticket = 2131886376;

		public static int go_pay = 2131886377;

		public static int google_api_key = 2131886378;

		public static int google_app_id = 2131886379;

		public static int google_crash_reporting_api_key = 2131886380;

		public static int google_maps_key = 2131886381;

		public static int google_storage_bucket = 2131886382;

		public static int gprs_charge = 2131886383;

		public static int gprs_charge_minimum = 2131886384;

		public static int gprs_roaming_charge = 2131886385;

		public static int hint_enter_org_shop = 2131886390;

		public static int id_number = 2131886393;

		public static int id_number_last = 2131886394;

		public static int idd050_content = 2131886395;

		public static int idd050_information = 2131886396;

		public static int idd050_offPeak = 2131886397;

		public static int idd050_peak = 2131886398;

		public static int idd_content = 2131886399;

		public static int idd_offPeak = 2131886400;

		public static int idd_peak = 2131886401;

		public static int identify_last_four_digits = 2131886403;

		public static int incall_notif_active = 2131886415;

		public static int incall_notif_paused = 2131886416;

		public static int incall_notif_video = 2131886417;

		public static int incoming_call = 2131886418;

		public static int install_address = 2131886419;

		public static int jos_title_jos_apply = 2131886422;

		public static int local_number_query = 2131886424;

		public static int mac_pass_card_trans_deduct = 2131886442;

		public static int mac_pass_card_trans_empty = 2131886443;

		public static int mac_pass_card_trans_mop = 2131886444;

		public static int mac_pass_card_trans_recharge = 2131886445;

		public static int macao_tc_market = 2131886446;

		public static int maintain_confirm_date = 2131886447;

		public static int maintain_number = 2131886448;

		public static int maintain_price = 2131886449;

		public static int maintain_price_status = 2131886450;

		public static int maintain_status = 2131886451;

		public static int menu_about = 2131886478;

		public static int menu_about_key = 2131886479;

		public static int msg_ID_number_error = 2131886483;

		public static int msg_account_no_member_hint = 2131886484;

		public static int msg_active_service = 2131886485;

		public static int msg_add_contact = 2131886486;

		public static int msg_all_order = 2131886487;

		public static int msg_already_ticket = 2131886488;

		public static int msg_apply_accepts_internet_terms = 2131886489;

		public static int msg_apply_call_service_number = 2131886490;

		public static int msg_apply_call_turn_service_number = 2131886491;

		public static int msg_apply_contact_mobile = 2131886492;

		public static int msg_apply_contact_time = 2131886493;

		public static int msg_apply_contact_time_error = 2131886494;

		public static int msg_apply_customer_name = 2131886495;

		public static int msg_apply_email = 2131886496;

		public static int msg_apply_enter_contact_mobile = 2131886497;

		public static int msg_apply_enter_contact_mobile_error = 2131886498;

		public static int msg_apply_enter_customer_name = 2131886499;

		public static int msg_apply_enter_customer_name_error = 2131886500;

		public static int msg_apply_enter_email = 2131886501;

		public static int msg_apply_online_detail = 2131886502;

		public static int msg_apply_remarks = 2131886503;

		public static int msg_apply_required_field = 2131886504;

		public static int msg_apply_service = 2131886505;

		public static int msg_apply_using_services = 2131886506;

		public static int msg_apply_using_services_error = 2131886507;

		public static int msg_apply_wanted_offer_service_error = 2131886508;

		public static int msg_appreciation_number = 2131886509;

		public static int msg_ar_img_focus = 2131886510;

		public static int msg_area = 2131886511;

		public static int msg_authorize_failed = 2131886512;

		public static int msg_auto_pay_agree_before = 2131886513;

		public static int msg_auto_pay_apply_account_no = 2131886514;

		public static int msg_auto_pay_apply_card_bangk = 2131886515;

		public static int msg_auto_pay_apply_card_end_date = 2131886516;

		public static int msg_auto_pay_apply_card_holder = 2131886517;

		public static int msg_auto_pay_apply_card_holder_cardId = 2131886518;

		public static int msg_auto_pay_apply_card_num = 2131886519;

		public static int msg_auto_pay_apply_card_type = 2131886520;

		public static int msg_auto_pay_remind_input_account_no = 2131886521;

		public static int msg_auto_pay_remind_input_cardNumber = 2131886522;

		public static int msg_auto_pay_remind_input_enddate = 2131886523;

		public static int msg_auto_pay_remind_input_idcard = 2131886524;

		public static int msg_auto_pay_remind_input_name = 2131886525;

		public static int msg_auto_pay_topay_term_remind = 2131886526;

		public static int msg_back = 2131886527;

		public static int msg_bank_discount_amount = 2131886528;

		public static int msg_bar_local_data = 2131886529;

		public static int msg_bar_ptu_data = 2131886530;

		public static int msg_bar_roam_data = 2131886531;

		public static int msg_bar_rsl_data = 2131886532;

		public static int msg_barring_application_error = 2131886533;

		public static int msg_barring_application_success = 2131886534;

		public static int msg_bill_date = 2131886535;

		public static int msg_bill_issue_date = 2131886536;

		public static int msg_bill_notify = 2131886537;

		public static int msg_bill_number = 2131886538;

		public static int msg_bill_prepaid = 2131886539;

		public static int msg_bill_service_number = 2131886540;

		public static int msg_bill_subject = 2131886541;

		public static int msg_bill_unpaid = 2131886542;

		public static int msg_block_forwarding_active_number = 2131886543;

		public static int msg_block_forwarding_disable_number = 2131886544;

		public static int msg_block_forwarding_query_number = 2131886545;

		public static int msg_bonus_member_changed = 2131886546;

		public static int msg_bonus_not_enough_point = 2131886547;

		public static int msg_bonus_not_enough_tier = 2131886548;

		public static int msg_bonus_rdm_fail_for_vas_chose_prepd = 2131886549;

		public static int msg_bonus_rdm_fail_not_enough_stock = 2131886550;

		public static int msg_bonus_reach_limit = 2131886551;

		public static int msg_bracket = 2131886552;

		public static int msg_busy_forwarding_active_number = 2131886553;

		public static int msg_busy_forwarding_disable_number = 2131886554;

		public static int msg_busy_forwarding_query_number = 2131886555;

		public static int msg_call = 2131886556;

		public static int msg_call_number = 2131886557;

		public static int msg_call_wait_active_number = 2131886558;

		public static int msg_call_wait_disable_number = 2131886559;

		public static int msg_call_wait_query_number = 2131886560;

		public static int msg_cancel = 2131886561;

		public static int msg_cancel_already_ticket_fail = 2131886562;

		public static int msg_cancel_already_ticket_success = 2131886563;

		public static int msg_charge = 2131886564;

		public static int msg_check_more = 2131886565;

		public static int msg_check_others_bill = 2131886566;

		public static int msg_check_service_status = 2131886567;

		public static int msg_chose_pay_method = 2131886568;

		public static int msg_clean = 2131886569;

		public static int msg_close = 2131886570;

		public static int msg_cmt_share = 2131886571;

		public static int msg_commodity_price = 2131886572;

		public static int msg_commom_expiry_date = 2131886573;

		public static int msg_common_999 = 2131886574;

		public static int msg_common_error = 2131886575;

		public static int msg_confirm = 2131886576;

		public static int msg_confirm_pay_amount = 2131886577;

		public static int msg_contact_other_type = 2131886578;

		public static int msg_contact_service_type = 2131886579;

		public static int msg_contact_time_period = 2131886580;

		public static int msg_contact_upload_image = 2131886581;

		public static int msg_contact_us_customer_mail = 2131886582;

		public static int msg_contact_us_customer_mobile = 2131886583;

		public static int msg_contact_us_customer_name = 2131886584;

		public static int msg_contact_us_mobile_error = 2131886585;

		public static int msg_contact_us_name_error = 2131886586;

		public static int msg_contact_us_opinion = 2131886587;

		public static int msg_contact_us_opinion_error = 2131886588;

		public static int msg_cooperation_partner = 2131886589;

		public static int msg_cooperation_platform = 2131886590;

		public static int msg_cooperation_wifi = 2131886591;

		public static int msg_copy_address_to_clipboard = 2131886592;

		public static int msg_copy_address_to_clipboard_success = 2131886593;

		public static int msg_count_city = 2131886594;

		public static int msg_country_city = 2131886595;

		public static int msg_cross_origin_data_not_found = 2131886596;

		public static int msg_cross_origin_data_over_found = 2131886597;

		public static int msg_current_account = 2131886598;

		public static int msg_custom_pay_money = 2131886599;

		public static int msg_custom_service_search = 2131886600;

		public static int msg_customer_mobile = 2131886601;

		public static int msg_customer_name_alert = 2131886602;

		public static int msg_customer_service_no = 2131886603;

		public static int msg_d1_nav_title_int = 2131886604;

		public static int msg_data_change_sim_type = 2131886605;

		public static int msg_data_package_910 = 2131886606;

		public static int msg_data_passport_active_number = 2131886607;

		public static int msg_data_passport_select_country_city = 2131886608;

		public static int msg_data_postpaid_package_other_error = 2131886609;

		public static int msg_data_prepaid_package_971 = 2131886610;

		public static int msg_data_prepaid_package_974 = 2131886611;

		public static int msg_data_roaming_10day = 2131886612;

		public static int msg_data_roaming_1day = 2131886613;

		public static int msg_data_vas_apply_already_exists = 2131886614;

		public static int msg_day = 2131886615;

		public static int msg_delivery = 2131886616;

		public static int msg_delivery_address = 2131886617;

		public static int msg_detail_check_time = 2131886618;

		public static int msg_detail_end_date = 2131886619;

		public static int msg_detail_in_use = 2131886620;

		public static int msg_detail_start_date = 2131886621;

		public static int msg_detail_usage = 2131886622;

		public static int msg_detail_used = 2131886623;

		public static int msg_edit_pick_up_address = 2131886624;

		public static int msg_effectiveNow = 2131886625;

		public static int msg_effective_date = 2131886626;

		public static int msg_email_format_error = 2131886627;

		public static int msg_end_date_earlier_start_date = 2131886628;

		public static int msg_enter_apply_address = 2131886629;

		public static int msg_enter_country_city = 2131886630;

		public static int msg_enter_maintain_number = 2131886631;

		public static int msg_enter_password = 2131886632;

		public static int msg_enter_wifi_id_hint = 2131886633;

		public static int msg_enter_wifi_l4 = 2131886634;

		public static int msg_error_no_data = 2131886635;

		public static int msg_estimate = 2131886636;

		public static int msg_exit_hint = 2131886638;

		public static int msg_expiry_date = 2131886639;

		public static int msg_fail_remark = 2131886640;

		public static int msg_fbasic_video_desc = 2131886641;

		public static int msg_fixed_line_number = 2131886643;

		public static int msg_flash_desc = 2131886644;

		public static int msg_flow_data_desc = 2131886645;

		public static int msg_forwarding_active_number = 2131886646;

		public static int msg_forwarding_disable_number = 2131886647;

		public static int msg_forwarding_mobile_number = 2131886648;

		public static int msg_forwarding_query_number = 2131886649;

		public static int msg_get_ticket_success = 2131886650;

		public static int msg_gift_detail_incorrect_id = 2131886651;

		public static int msg_hint = 2131886652;

		public static int msg_hint_if_activate_account = 2131886653;

		public static int msg_home_appointment_address = 2131886654;

		public static int msg_home_appointment_count = 2131886655;

		public static int msg_home_appointment_service_address = 2131886656;

		public static int msg_home_appointment_service_detail = 2131886657;

		public static int msg_home_appointment_service_time = 2131886658;

		public static int msg_home_appointment_service_type = 2131886659;

		public static int msg_home_appointment_ticket_number = 2131886660;

		public static int msg_home_appointment_ticket_time = 2131886661;

		public static int msg_home_appointment_time = 2131886662;

		public static int msg_home_bill_notify = 2131886663;

		public static int msg_home_bill_price = 2131886664;

		public static int msg_home_pay = 2131886665;

		public static int msg_id_number = 2131886666;

		public static int msg_id_number_last = 2131886667;

		public static int msg_idd_enter_country_or_city = 2131886668;

		public static int msg_idd_not_enter_country_or_city = 2131886669;

		public static int msg_image_bill_invalid_tier = 2131886670;

		public static int msg_image_login_in_wifi = 2131886671;

		public static int msg_inactive_call_service_number = 2131886672;

		public static int msg_inactive_call_turn_service_number = 2131886673;

		public static int msg_inactive_service = 2131886674;

		public static int msg_input_mini_no_hint = 2131886675;

		public static int msg_input_no_query_mini_hint = 2131886676;

		public static int msg_input_pay_money = 2131886677;

		public static int msg_internet_dia = 2131886678;

		public static int msg_internet_plan_offer_detail = 2131886679;

		public static int msg_internet_plan_other_cost = 2131886680;

		public static int msg_internet_plan_read_term = 2131886681;

		public static int msg_internet_plan_read_term_confirm = 2131886682;

		public static int msg_internet_plan_term_condition = 2131886683;

		public static int msg_internet_service_number = 2131886684;

		public static int msg_inupt_type_error = 2131886685;

		public static int msg_invalid_qrcode = 2131886686;

		public static int msg_jump_setting = 2131886687;

		public static int msg_loading = 2131886688;

		public static int msg_local_data_package = 2131886689;

		public static int msg_local_email_address = 2131886690;

		public static int msg_local_mobile_call_name = 2131886691;

		public static int msg_local_mobile_call_number = 2131886692;

		public static int msg_login_sms_code_error = 2131886693;

		public static int msg_mac_pass_card_no = 2131886694;

		public static int msg_mac_pass_fail_read_sim = 2131886695;

		public static int msg_mac_pass_install_mp_app = 2131886696;

		public static int msg_mac_pass_min_bill_amt = 2131886697;

		public static int msg_mac_pass_not_enable_nfc = 2131886698;

		public static int msg_mac_pass_not_support_nfc = 2131886699;

		public static int msg_mac_pass_not_support_openmobileapi = 2131886700;

		public static int msg_mac_pass_query_time = 2131886701;

		public static int msg_mac_pass_remain_balance = 2131886702;

		public static int msg_mac_pass_valid_date = 2131886703;

		public static int msg_member_appointment_contact_mobile = 2131886704;

		public static int msg_member_contact_required_field = 2131886705;

		public static int msg_member_gift_fail_for_vas = 2131886706;

		public static int msg_member_gift_point_sort_down = 2131886707;

		public static int msg_member_gift_point_sort_up = 2131886708;

		public static int msg_member_gift_price_sort_down = 2131886709;

		public static int msg_member_gift_price_sort_up = 2131886710;

		public static int msg_member_gift_search_more = 2131886711;

		public static int msg_member_login_number_error = 2131886712;

		public static int msg_member_login_pass_error = 2131886713;

		public static int msg_mobile_bill = 2131886714;

		public static int msg_mobile_data_barring_applying = 2131886715;

		public static int msg_mobile_data_barring_off = 2131886716;

		public static int msg_mobile_data_barring_on = 2131886717;

		public static int msg_mobile_number = 2131886718;

		public static int msg_mobile_phone = 2131886719;

		public static int msg_money = 2131886720;

		public static int msg_my_mobile_select_all = 2131886721;

		public static int msg_myserv_prepd_number_invalid = 2131886722;

		public static int msg_myserv_prepd_top_up_not_allow_card_type = 2131886723;

		public static int msg_myserv_prepd_top_up_prepd_number_barred = 2131886724;

		public static int msg_myserv_prepd_top_up_prepd_number_deactive = 2131886725;

		public static int msg_myserv_prepd_top_up_prepd_number_installed = 2131886726;

		public static int msg_myserv_prepd_top_up_prepd_number_invalid_ctm = 2131886727;

		public static int msg_net_error = 2131886728;

		public static int msg_network_operator = 2131886729;

		public static int msg_network_operator_des = 2131886730;

		public static int msg_next_btn = 2131886731;

		public static int msg_no1_member = 2131886732;

		public static int msg_no_contribution_amount_hint = 2131886733;

		public static int msg_no_data = 2131886734;

		public static int msg_no_find_countrys = 2131886735;

		public static int msg_no_message_data = 2131886736;

		public static int msg_no_net = 2131886737;

		public static int msg_no_offer = 2131886738;

		public static int msg_none_forwarding_active_number = 2131886739;

		public static int msg_none_forwarding_disable_number = 2131886740;

		public static int msg_none_forwarding_query_number = 2131886741;

		public static int msg_normal_member = 2131886742;

		public static int msg_not_input_idd_enter_country_or_city = 2131886743;

		public static int msg_not_pay_bill_amt = 2131886744;

		public static int msg_not_support_ar = 2131886745;

		public static int msg_notify_bill_in_advance = 2131886746;

		public static int msg_notify_days = 2131886747;

		public static int msg_number_china_start = 2131886748;

		public static int msg_number_macau_start_852 = 2131886749;

		public static int msg_number_macau_start_853 = 2131886750;

		public static int msg_one_days = 2131886751;

		public static int msg_one_of_us_video_desc = 2131886752;

		public static int msg_orders_paid_failure = 2131886753;

		public static int msg_others_account = 2131886754;

		public static int msg_pass_hint = 2131886755;

		public static int msg_pass_not_same = 2131886756;

		public static int msg_pay = 2131886757;

		public static int msg_pay_limit = 2131886758;

		public static int msg_pay_money = 2131886759;

		public static int msg_pay_online = 2131886760;

		public static int msg_payable_auto_pay = 2131886761;

		public static int msg_payment_pending_hint = 2131886762;

		public static int msg_pick_up = 2131886763;

		public static int msg_pick_up_address = 2131886764;

		public static int msg_pick_up_data = 2131886765;

		public static int msg_pick_up_time = 2131886766;

		public static int msg_picture_save_fail = 2131886767;

		public static int msg_picture_save_success = 2131886768;

		public static int msg_prepaid_card_apply_num = 2131886769;

		public static int msg_prepaid_reload_add_credit_card = 2131886770;

		public static int msg_prepaid_reload_add_macao_card = 2131886771;

		public static int msg_prepaid_reload_add_two_card = 2131886772;

		public static int msg_prepaid_reload_amount = 2131886773;

		public static int msg_prepaid_reload_amount_error = 2131886774;

		public static int msg_prepaid_reload_card_number_error = 2131886775;

		public static int msg_prepaid_reload_card_number_same_error = 2131886776;

		public static int msg_prepaid_reload_card_postpaid_number_error = 2131886777;

		public static int msg_prepaid_reload_confirm_amount = 2131886778;

		public static int msg_prepaid_reload_confirm_contact_no = 2131886779;

		public static int msg_prepaid_reload_confirm_postpaid = 2131886780;

		public static int msg_prepaid_reload_confirm_prepaid = 2131886781;

		public static int msg_prepaid_reload_confirm_prepaid_again = 2131886782;

		public static int msg_prepaid_reload_confirmation = 2131886783;

		public static int msg_prepaid_reload_contact_no_invalid = 2131886784;

		public static int msg_prepaid_reload_contact_number = 2131886785;

		public static int msg_prepaid_reload_contact_number_hint = 2131886786;

		public static int msg_prepaid_reload_credit_account_number_title = 2131886787;

		public static int msg_prepaid_reload_credit_contact_info = 2131886788;

		public static int msg_prepaid_reload_incorrect_id = 2131886789;

		public static int msg_prepaid_reload_mobile_number_confirm_hint = 2131886790;

		public static int msg_prepaid_reload_mobile_number_hint = 2131886791;

		public static int msg_prepaid_reload_month_number = 2131886792;

		public static int msg_prepaid_reload_month_number_hint = 2131886793;

		public static int msg_prepaid_reload_offer_amt = 2131886794;

		public static int msg_prepaid_reload_offer_amt_detail = 2131886795;

		public static int msg_prepaid_reload_success = 2131886796;

		public static int msg_president_member = 2131886797;

		public static int msg_previous_balance = 2131886798;

		public static int msg_private_block_forwarding_active_number = 2131886799;

		public static int msg_private_block_forwarding_disable_number = 2131886800;

		public static int msg_private_busy_forwarding_active_number = 2131886801;

		public static int msg_private_busy_forwarding_disable_number = 2131886802;

		public static int msg_private_forwarding_active_number = 2131886803;

		public static int msg_private_forwarding_disable_number = 2131886804;

		public static int msg_private_none_forwarding_active_number = 2131886805;

		public static int msg_private_none_forwarding_disable_number = 2131886806;

		public static int msg_product_name = 2131886807;

		public static int msg_pull_down_refresh = 2131886808;

		public static int msg_queue_active_ticket = 2131886809;

		public static int msg_queue_viewer_not_available = 2131886810;

		public static int msg_rdp_error_998 = 2131886811;

		public static int msg_real_amount = 2131886812;

		public static int msg_recent_3_mon_records = 2131886813;

		public static int msg_record_apply_status = 2131886814;

		public static int msg_record_end_date = 2131886815;

		public static int msg_record_finish_status = 2131886816;

		public static int msg_record_start_date = 2131886817;

		public static int msg_record_submit_date = 2131886818;

		public static int msg_refresh_completed = 2131886819;

		public static int msg_refresh_failed = 2131886820;

		public static int msg_refresh_start = 2131886821;

		public static int msg_refreshing = 2131886822;

		public static int msg_reselect_end_time = 2131886823;

		public static int msg_resend_joox_success = 2131886824;

		public static int msg_reset_internet_wifi_hint = 2131886825;

		public static int msg_reset_internet_wifi_success = 2131886826;

		public static int msg_roam_data_failed = 2131886827;

		public static int msg_roaming_one_day_terms = 2131886828;

		public static int msg_roaming_terms_title = 2131886829;

		public static int msg_roaming_valid_date = 2131886830;

		public static int msg_roaming_valid_read_term = 2131886831;

		public static int msg_rvp_error_998 = 2131886832;

		public static int msg_sale_price = 2131886833;

		public static int msg_sbuspn_fbb_accept_tc_remind = 2131886834;

		public static int msg_search = 2131886835;

		public static int msg_searching = 2131886836;

		public static int msg_second_sim_esim_card = 2131886837;

		public static int msg_second_sim_primary_card = 2131886838;

		public static int msg_second_sim_secondary_card = 2131886839;

		public static int msg_select_area = 2131886840;

		public static int msg_select_country_city = 2131886841;

		public static int msg_select_end_time = 2131886842;

		public static int msg_select_mobile_barring_status = 2131886843;

		public static int msg_select_pay_type = 2131886844;

		public static int msg_select_roaming_service = 2131886845;

		public static int msg_select_service_type = 2131886846;

		public static int msg_select_start_time = 2131886847;

		public static int msg_send = 2131886848;

		public static int msg_service_description = 2131886849;

		public static int msg_service_end_date = 2131886850;

		public static int msg_service_no_bill = 2131886851;

		public static int msg_service_number = 2131886852;

		public static int msg_service_start_date = 2131886853;

		public static int msg_setting_hint = 2131886854;

		public static int msg_setting_read_write = 2131886855;

		public static int msg_settle_hist_currency = 2131886856;

		public static int msg_settle_hist_pay_method = 2131886857;

		public static int msg_settle_hist_payment_number = 2131886858;

		public static int msg_settle_hist_payment_status = 2131886859;

		public static int msg_settle_hist_payment_time = 2131886860;

		public static int msg_settle_hist_payment_type = 2131886861;

		public static int msg_settle_hist_payment_type_reload_result = 2131886862;

		public static int msg_settle_hist_prepd_no = 2131886863;

		public static int msg_settle_hist_serv_type = 2131886864;

		public static int msg_settle_hist_totol_amount = 2131886865;

		public static int msg_settle_hist_trans_date = 2131886866;

		public static int msg_settle_hist_trans_result_success = 2131886867;

		public static int msg_start_out_app_fail = 2131886868;

		public static int msg_store_payment = 2131886869;

		public static int msg_submit = 2131886870;

		public static int msg_submit_hint = 2131886871;

		public static int msg_submiting = 2131886872;

		public static int msg_subspn_directsale_incorrect_contact_no = 2131886873;

		public static int msg_subspn_directsale_incorrect_email = 2131886874;

		public static int msg_subspn_directsale_incorrect_email2 = 2131886875;

		public static int msg_subspn_directsale_new_form_success = 2131886876;

		public static int msg_subspn_roam_data_blacklist = 2131886877;

		public static int msg_subspn_roam_data_confirm = 2131886878;

		public static int msg_subspn_roam_data_confirm_bar = 2131886879;

		public static int msg_subspn_roam_data_confirm_bar2 = 2131886880;

		public static int msg_subspn_roam_data_duplicate = 2131886881;

		public static int msg_subspn_roam_data_invalid_date = 2131886882;

		public static int msg_subspn_roam_data_no_roam_service = 2131886883;

		public static int msg_subspn_roam_data_prepaid_not_allowed = 2131886884;

		public static int msg_subspn_roam_data_reject = 2131886885;

		public static int msg_subspn_roam_data_request_error_961 = 2131886886;

		public static int msg_subspn_roam_data_request_time_threshold = 2131886887;

		public static int msg_subspn_vas_submit_success = 2131886888;

		public static int msg_three_days = 2131886889;

		public static int msg_three_month_pay_record = 2131886890;

		public static int msg_ticket_alarm = 2131886891;

		public static int msg_ticket_details = 2131886892;

		public static int msg_ticket_get_ticket = 2131886893;

		public static int msg_ticket_latest_label = 2131886894;

		public static int msg_ticket_my_ticket = 2131886895;

		public static int msg_ticket_no_expired_ticket = 2131886896;

		public static int msg_ticket_no_ticket = 2131886897;

		public static int msg_ticket_number_label = 2131886898;

		public static int msg_ticket_open_hour = 2131886899;

		public static int msg_ticket_over_time = 2131886900;

		public static int msg_ticket_pay_hour = 2131886901;

		public static int msg_ticket_pushed_remark = 2131886902;

		public static int msg_ticket_retail = 2131886903;

		public static int msg_ticket_select_service_type = 2131886904;

		public static int msg_ticket_service_detail_label = 2131886905;

		public static int msg_ticket_service_time = 2131886906;

		public static int msg_ticket_service_type = 2131886907;

		public static int msg_ticket_service_type_label = 2131886908;

		public static int msg_ticket_shop_address = 2131886909;

		public static int msg_ticket_ticket_status = 2131886910;

		public static int msg_ticket_time = 2131886911;

		public static int msg_ticket_working_label = 2131886912;

		public static int msg_to_pay = 2131886913;

		public static int msg_total_price = 2131886914;

		public static int msg_two_days = 2131886915;

		public static int msg_update_contact_no_serviceNo = 2131886916;

		public static int msg_use_count_city = 2131886917;

		public static int msg_value_added_services = 2131886918;

		public static int msg_voice_desc = 2131886919;

		public static int msg_voice_mail_active_number = 2131886920;

		public static int msg_waiting_number = 2131886921;

		public static int msg_wifi_advance_not_found = 2131886922;

		public static int msg_wifi_advance_over_found = 2131886923;

		public static int msg_wifi_auto_notice = 2131886924;

		public static int msg_wifi_day_pass_timeout = 2131886925;

		public static int msg_wifi_desc = 2131886926;

		public static int msg_wifi_not_found = 2131886927;

		public static int msg_wifi_password_reset_message_979 = 2131886928;

		public static int msg_wifi_resend_success = 2131886929;

		public static int msg_wifi_reset_internet_wifi_incorrect_id = 2131886930;

		public static int msg_wifi_reset_internet_wifi_invalid_acc = 2131886931;

		public static int msg_wifi_reset_internet_wifi_subs_mismatch = 2131886932;

		public static int msg_wifi_reset_resend_at_least_diff_three_chars = 2131886933;

		public static int msg_wifi_reset_resend_conn_fail_error = 2131886934;

		public static int msg_wifi_reset_resend_non_ctm_subr = 2131886935;

		public static int msg_wifi_reset_resend_not_subr_vas = 2131886936;

		public static int msg_wifi_reset_success = 2131886937;

		public static int myserv_settle_acc_no = 2131887004;

		public static int national_call = 2131887005;

		public static int network_operator = 2131887008;

		public static int network_type = 2131887009;

		public static int new_pass = 2131887011;

		public static int notification_register_failure = 2131887042;

		public static int notification_registered = 2131887043;

		public static int notification_started = 2131887048;

		public static int number_digits = 2131887057;

		public static int one_of_us_video = 2131887066;

		public static int order_more = 2131887069;

		public static int other_type_internet = 2131887073;

		public static int other_type_opinion = 2131887074;

		public static int other_type_other = 2131887075;

		public static int other_type_payment_bill = 2131887076;

		public static int other_type_product = 2131887077;

		public static int other_type_repair = 2131887078;

		public static int phone = 2131887090;

		public static int pref_advanced = 2131887096;

		public static int pref_animation_enable_key = 2131887097;

		public static int pref_animation_enable_title = 2131887098;

		public static int pref_audio = 2131887099;

		public static int pref_audio_hacks_title = 2131887100;

		public static int pref_audio_hacks_use_galaxys_hack_key = 2131887101;

		public static int pref_audio_hacks_use_galaxys_hack_title = 2131887102;

		public static int pref_audio_hacks_use_routing_api_key = 2131887103;

		public static int pref_audio_hacks_use_routing_api_title = 2131887104;

		public static int pref_audio_port_description = 2131887105;

		public static int pref_audio_port_key = 2131887106;

		public static int pref_audio_port_title = 2131887107;

		public static int pref_audio_ringtone = 2131887108;

		public static int pref_audio_soft_volume_key = 2131887109;

		public static int pref_audio_use_specific_mode_default = 2131887110;

		public static int pref_audio_use_specific_mode_key = 2131887111;

		public static int pref_audio_use_specific_mode_summary = 2131887112;

		public static int pref_audio_use_specific_mode_title = 2131887113;

		public static int pref_auto_accept_friends_desc = 2131887114;

		public static int pref_auto_accept_friends_key = 2131887115;

		public static int pref_auto_accept_friends_title = 2131887116;

		public static int pref_autostart = 2131887117;

		public static int pref_autostart_key = 2131887118;

		public static int pref_background_mode = 2131887119;

		public static int pref_background_mode_key = 2131887120;

		public static int pref_codec_amr = 2131887121;

		public static int pref_codec_amr_key = 2131887122;

		public static int pref_codec_amrwb = 2131887123;

		public static int pref_codec_amrwb_key = 2131887124;

		public static int pref_codec_g722 = 2131887125;

		public static int pref_codec_g722_key = 2131887126;

		public static int pref_codec_g729 = 2131887127;

		public static int pref_codec_g729_key = 2131887128;

		public static int pref_codec_gsm = 2131887129;

		public static int pref_codec_gsm_key = 2131887130;

		public static int pref_codec_ilbc = 2131887131;

		public static int pref_codec_ilbc_key = 2131887132;

		public static int pref_codec_pcma = 2131887133;

		public static int pref_codec_pcma_key = 2131887134;

		public static int pref_codec_pcmu = 2131887135;

		public static int pref_codec_pcmu_key = 2131887136;

		public static int pref_codec_silk16 = 2131887137;

		public static int pref_codec_silk16_key = 2131887138;

		public static int pref_codec_silk8_key = 2131887139;

		public static int pref_codec_speex16 = 2131887140;

		public static int pref_codec_speex16_key = 2131887141;

		public static int pref_codec_speex32_key = 2131887142;

		public static int pref_codec_speex8 = 2131887143;

		public static int pref_codec_speex8_key = 2131887144;

		public static int pref_codecs = 2131887145;

		public static int pref_codecs_key = 2131887146;

		public static int pref_debug = 2131887147;

		public static int pref_debug_key = 2131887148;

		public static int pref_default_account_key = 2131887149;

		public static int pref_disable_account_key = 2131887150;

		public static int pref_display_name_default = 2131887151;

		public static int pref_display_name_key = 2131887152;

		public static int pref_display_name_title = 2131887153;

		public static int pref_domain_key = 2131887154;

		public static int pref_echo_cancellation = 2131887155;

		public static int pref_echo_cancellation_key = 2131887156;

		public static int pref_echo_cancellation_summary = 2131887157;

		public static int pref_echo_canceller_calibration = 2131887158;

		public static int pref_echo_canceller_calibration_key = 2131887159;

		public static int pref_enable_outbound_proxy_key = 2131887160;

		public static int pref_escape_plus = 2131887161;

		public static int pref_escape_plus_key = 2131887162;

		public static int pref_expire_default = 2131887163;

		public static int pref_expire_key = 2131887164;

		public static int pref_expire_title = 2131887165;

		public static int pref_extra_accounts = 2131887166;

		public static int pref_ice_enable = 2131887167;

		public static int pref_ice_enable_key = 2131887168;

		public static int pref_ilbc_summary = 2131887169;

		public static int pref_image_sharing_server_default = 2131887170;

		public static int pref_image_sharing_server_key = 2131887171;

		public static int pref_image_sharing_server_title = 2131887172;

		public static int pref_incoming_call_timeout_default = 2131887173;

		public static int pref_incoming_call_timeout_key = 2131887174;

		public static int pref_incoming_call_timeout_title = 2131887175;

		public static int pref_ipv6_key = 2131887176;

		public static int pref_ipv6_title = 2131887177;

		public static int pref_linphone_friend_key = 2131887178;

		public static int pref_linphone_friend_title = 2131887179;

		public static int pref_media_encryption = 2131887180;

		public static int pref_media_encryption_default = 2131887181;

		public static int pref_media_encryption_key = 2131887182;

		public static int pref_media_encryption_key_none = 2131887183;

		public static int pref_media_encryption_key_srtp = 2131887184;

		public static int pref_media_encryption_key_zrtp = 2131887185;

		public static int pref_network_title = 2131887186;

		public static int pref_passwd_key = 2131887187;

		public static int pref_preferences = 2131887188;

		public static int pref_prefix = 2131887189;

		public static int pref_prefix_key = 2131887190;

		public static int pref_primary_account_title = 2131887191;

		public static int pref_proxy_key = 2131887192;

		public static int pref_push_notification = 2131887193;

		public static int pref_push_notification_key = 2131887194;

		public static int pref_remote_provisioning_default = 2131887195;

		public static int pref_remote_provisioning_key = 2131887196;

		public static int pref_remote_provisioning_title = 2131887197;

		public static int pref_rfc2833_dtmf = 2131887198;

		public static int pref_rfc2833_dtmf_key = 2131887199;

		public static int pref_sip_port_default = 2131887200;

		public static int pref_sip_port_key = 2131887201;

		public static int pref_sip_port_title = 2131887202;

		public static int pref_sipaccounts = 2131887203;

		public static int pref_sipaccounts_key = 2131887204;

		public static int pref_sipinfo_dtmf = 2131887205;

		public static int pref_sipinfo_dtmf_key = 2131887206;

		public static int pref_stun_server = 2131887207;

		public static int pref_stun_server_key = 2131887208;

		public static int pref_transport = 2131887209;

		public static int pref_transport_default = 2131887210;

		public static int pref_transport_key = 2131887211;

		public static int pref_transport_tcp_key = 2131887212;

		public static int pref_transport_tls_key = 2131887213;

		public static int pref_transport_udp_key = 2131887214;

		public static int pref_transport_use_random_ports = 2131887215;

		public static int pref_transport_use_random_ports_key = 2131887216;

		public static int pref_tunnel = 2131887217;

		public static int pref_tunnel_host = 2131887218;

		public static int pref_tunnel_host_default = 2131887219;

		public static int pref_tunnel_host_key = 2131887220;

		public static int pref_tunnel_key = 2131887221;

		public static int pref_tunnel_mode = 2131887222;

		public static int pref_tunnel_mode_key = 2131887223;

		public static int pref_tunnel_port = 2131887224;

		public static int pref_tunnel_port_default = 2131887225;

		public static int pref_tunnel_port_key = 2131887226;

		public static int pref_user_name_default = 2131887227;

		public static int pref_user_name_key = 2131887228;

		public static int pref_user_name_title = 2131887229;

		public static int pref_username_key = 2131887230;

		public static int pref_video = 2131887231;

		public static int pref_video_automatically_accept_video = 2131887232;

		public static int pref_video_automatically_accept_video_key = 2131887233;

		public static int pref_video_automatically_accept_video_title = 2131887234;

		public static int pref_video_automatically_share_my_video = 2131887235;

		public static int pref_video_automatically_share_my_video_key = 2131887236;

		public static int pref_video_automatically_share_my_video_title = 2131887237;

		public static int pref_video_codec_h263_key = 2131887238;

		public static int pref_video_codec_h263_title = 2131887239;

		public static int pref_video_codec_h264_key = 2131887240;

		public static int pref_video_codec_h264_title = 2131887241;

		public static int pref_video_codec_mpeg4_key = 2131887242;

		public static int pref_video_codec_mpeg4_title = 2131887243;

		public static int pref_video_codec_vp8_key = 2131887244;

		public static int pref_video_codec_vp8_title = 2131887245;

		public static int pref_video_codecs_key = 2131887246;

		public static int pref_video_codecs_title = 2131887247;

		public static int pref_video_enable_key = 2131887248;

		public static int pref_video_enable_title = 2131887249;

		public static int pref_video_initiate_call_with_video = 2131887250;

		public static int pref_video_initiate_call_with_video_key = 2131887251;

		public static int pref_video_initiate_call_with_video_title = 2131887252;

		public static int pref_video_key = 2131887253;

		public static int pref_video_port_description = 2131887254;

		public static int pref_video_port_key = 2131887255;

		public static int pref_video_port_title = 2131887256;

		public static int pref_video_use_front_camera_key = 2131887257;

		public static int pref_video_use_front_camera_title = 2131887258;

		public static int pref_wifi_only = 2131887259;

		public static int pref_wifi_only_key = 2131887260;

		public static int prepaid_card = 2131887262;

		public static int prepaid_card_number = 2131887263;

		public static int prepay_card_plan = 2131887264;

		public static int product_intro = 2131887265;

		public static int project_id = 2131887267;

		public static int qrcode_marked_words = 2131887272;

		public static int read_term = 2131887273;

		public static int region_state = 2131887276;

		public static int remove = 2131887277;

		public static int resend_pass = 2131887279;

		public static int reset_pass = 2131887280;

		public static int retrieve_address = 2131887281;

		public static int roaming_service_100 = 2131887283;

		public static int service_detail_e = 2131887295;

		public static int service_type_fixedline = 2131887298;

		public static int service_type_internet = 2131887299;

		public static int service_type_mobile_member = 2131887300;

		public static int setup_key = 2131887301;

		public static int setup_title = 2131887302;

		public static int skipable_error_service_not_ready = 2131887307;

		public static int sms_roaming_charge = 2131887308;

		public static int sms_sent_charge = 2131887309;

		public static int submit = 2131887338;

		public static int term = 2131887341;

		public static int text_common_web_ssl_remind = 2131887344;

		public static int text_member_type_select_all = 2131887345;

		public static int text_member_type_select_clear = 2131887346;

		public static int text_qr_scan = 2131887347;

		public static int time_diff = 2131887350;

		public static int title_account_infomation = 2131887361;

		public static int title_affirm_order = 2131887362;

		public static int title_all_forwarding = 2131887363;

		public static int title_apply_history = 2131887364;

		public static int title_apply_online = 2131887365;

		public static int title_apply_record = 2131887366;

		public static int title_area = 2131887367;

		public static int title_bill_notify = 2131887368;

		public static int title_block_forwarding = 2131887369;

		public static int title_busy_forwarding = 2131887370;

		public static int title_buy = 2131887371;

		public static int title_buy_prepaid_card = 2131887372;

		public static int title_call_forwarding = 2131887373;

		public static int title_call_forwarding_manager = 2131887374;

		public static int title_call_service = 2131887375;

		public static int title_charge_service = 2131887376;

		public static int title_check_maintain_status = 2131887377;

		public static int title_check_near_vending = 2131887378;

		public static int title_check_other_member = 2131887379;

		public static int title_check_other_services_bill = 2131887380;

		public static int title_check_usage = 2131887381;

		public static int title_collaboration_platforms = 2131887382;

		public static int title_commodity_info = 2131887383;

		public static int title_comprehensive_apply = 2131887384;

		public static int title_country_city = 2131887385;

		public static int title_cross_origin_service = 2131887386;

		public static int title_data_manage = 2131887387;

		public static int title_data_mobile_month_customer = 2131887388;

		public static int title_data_roaming_10day = 2131887389;

		public static int title_data_roaming_fifteen_day = 2131887390;

		public static int title_data_roaming_one_day = 2131887391;

		public static int title_data_tip = 2131887392;

		public static int title_data_usage_detail = 2131887393;

		public static int title_delivery_option = 2131887394;

		public static int title_idd_international_call = 2131887395;

		public static int title_internet_plan = 2131887396;

		public static int title_internet_plan_detail = 2131887397;

		public static int title_language = 2131887398;

		public static int title_local_and_roaming_data = 2131887399;

		public static int title_member_my = 2131887400;

		public static int title_mobile_data_lock = 2131887401;

		public static int title_mobile_data_sms_notify = 2131887402;

		public static int title_monthly_package = 2131887403;

		public static int title_new_apply = 2131887404;

		public static int title_no_one_forwarding = 2131887405;

		public static int title_notify_bill_setting = 2131887406;

		public static int title_other_services = 2131887407;

		public static int title_payment_other_bill = 2131887408;

		public static int title_personal_assistant = 2131887409;

		public static int title_pick_up_address = 2131887410;

		public static int title_pick_up_option = 2131887411;

		public static int title_prepaid_charge = 2131887412;

		public static int title_prepaid_month_customer = 2131887413;

		public static int title_prepaid_one_off = 2131887414;

		public static int title_prepaid_recurrent = 2131887415;

		public static int title_prepaid_repeat = 2131887416;

		public static int title_query_mobile_data = 2131887417;

		public static int title_service_apply = 2131887418;

		public static int title_survey = 2131887419;

		public static int title_ticket_easy = 2131887420;

		public static int title_ticket_info = 2131887421;

		public static int title_ticket_retail = 2131887422;

		public static int title_update_contact_info = 2131887423;

		public static int title_ussd_code = 2131887424;

		public static int title_ussd_month = 2131887425;

		public static int title_ussd_prepaid = 2131887426;

		public static int title_voice_mail = 2131887427;

		public static int title_wait_forwarding = 2131887428;

		public static int title_wechat_attention = 2131887429;

		public static int title_wifi_auto = 2131887430;

		public static int title_wifi_pass_resend = 2131887431;

		public static int title_wifi_pass_reset = 2131887432;

		public static int title_wifi_passport = 2131887433;

		public static int title_wifi_roaming = 2131887434;

		public static int to_macao = 2131887435;

		public static int tunnel_host = 2131887440;

		public static int tunnel_mode_entry_value_3G_only = 2131887441;

		public static int tunnel_mode_entry_value_always = 2131887442;

		public static int tunnel_mode_entry_value_auto = 2131887443;

		public static int tunnel_mode_entry_value_disabled = 2131887444;

		public static int un_pay = 2131887446;

		public static int union_pay = 2131887447;

		public static int unknown_incoming_call_name = 2131887449;

		public static int unsubscribe = 2131887450;

		public static int valid_ticket = 2131887454;

		public static int value_added_service = 2131887455;

		public static int visa_pay = 2131887457;

		public static int voice = 2131887458;

		public static int wifi = 2131887463;

		public static int wifi_account = 2131887464;

		public static int wifi_account_hint = 2131887465;

		public static int wifi_account_info = 2131887466;

		public static int wifi_account_name = 2131887467;

		public static int wifi_confirm_dialog_content = 2131887468;

		public static int wifi_connect = 2131887469;

		public static int wifi_internet_customer_setting_title = 2131887470;

		public static int wifi_internet_name = 2131887471;

		public static int wifi_mobile_android_customer = 2131887472;

		public static int wifi_mobile_android_customer_setting = 2131887473;

		public static int wifi_mobile_customer_setting_title = 2131887474;

		public static int wifi_mobile_ios_customer = 2131887475;

		public static int wifi_mobile_ios_customer_setting = 2131887476;

		public static int wifi_mobile_ios_customer_setting_download_hint = 2131887477;

		public static int wifi_mobile_ios_customer_setting_one = 2131887478;

		public static int wifi_mobile_ios_customer_setting_one_click = 2131887479;

		public static int wifi_msg_dialog_content = 2131887480;

		public static int wifi_msg_dialog_title = 2131887481;

		public static int wifi_msg_enabled = 2131887482;

		public static int wifi_notice = 2131887483;

		public static int wifi_notice_title = 2131887484;

		public static int wifi_pass = 2131887485;

		public static int wifi_plan = 2131887486;

		public static int wifi_popup_cancel_button = 2131887487;

		public static int wifi_popup_ok_button = 2131887488;

		public static int wifi_resend_info = 2131887489;

		public static int wifi_show_pass = 2131887490;

		public static int without_chinese_digits = 2131887491;

		public static int wrong_settings = 2131887492;
	}

	public static final class style {

        private style() {}

		public static int AnimationFromButtom = 2131951632;

		public static int AnimationFromCenter = 2131951633;

		public static int ContackUsBottomTextStyle = 2131951924;

		public static int ContackUsTextStyle = 2131951925;

		public static int CustomDialog = 2131951926;

		public static int DialogAnim = 2131951928;

		public static int Material_Drawable_CircularProgress = 2131951949;

		public static int My_CheckBox = 2131952040;

		public static int NoDimAmountCustomDialog = 2131952042;

		public static int Theme_CustomDialog = 2131952329;

		public static int UPPay = 2131952530;

		public static int UnityThemeSelector = 2131952531;

		public static int click_to_call_dial_button = 2131952924;

		public static int commonButtonStyle = 2131952925;

		public static int commonEditStyle = 2131952926;

		public static int commonItemStyle = 2131952927;

		public static int commonListItemTxtStyle = 2131952928;

		public static int common_spinner = 2131952929;

		public static int dial_number_pad = 2131952930;

		public static int homeDeleteStyle = 2131952936;

		public static int searchButtonStyle = 2131952944;

		public static int toolbarStyle = 2131952945;
	}

	public static final class styleable {

        private styleable() {}

		public static int DropDownMenu_dddividerColor = 0;

		public static int DropDownMenu_ddmaskColor = 1;

		public static int DropDownMenu_ddmenuBackgroundColor = 2;

		public static int DropDownMenu_ddmenuMenuHeightPercent = 3;

		public static int DropDownMenu_ddmenuSelectedIcon = 4;

		public static int DropDownMenu_ddmenuTextSize = 5;

		public static int DropDownMenu_ddmenuUnselectedIcon = 6;

		public static int DropDownMenu_ddtextSelectedColor = 7;

		public static int DropDownMenu_ddtextUnselectedColor = 8;

		public static int DropDownMenu_ddunderlineColor = 9;

		public static int FolderTextView_canFoldAgain = 0;

		public static int FolderTextView_foldLine = 1;

		public static int FolderTextView_foldText = 2;

		public static int FolderTextView_tailTextColor = 3;

		public static int FolderTextView_unFoldText = 4;

		public static int MarqueeView_direction = 0;

		public static int MarqueeView_isRepeat = 1;

		public static int MarqueeView_speed = 2;

		public static int MarqueeView_startPoint = 3;

		public static int MarqueeView_textSize = 4;

		public static int MarqueeView_textcolor = 5;

		public static int Numpad_play_dtmf = 0;

		public static int QMUIFloatLayout_android_gravity = 0;

		public static int QMUIFloatLayout_android_maxLines = 1;

		public static int QMUIFloatLayout_qmui_childHorizontalSpacing = 2;

		public static int QMUIFloatLayout_qmui_childVerticalSpacing = 3;

		public static int QMUIFloatLayout_qmui_maxNumber = 4;

		public static int[] DropDownMenu = new int[] { 2130969019, 2130969020,
				2130969021, 2130969022, 2130969023, 2130969024, 2130969025,
				2130969026, 2130969027, 2130969028 };

		public static int[] FolderTextView = new int[] { 2130968775,
				2130969319, 2130969320, 2130970312, 2130970510 };

		public static int[] MarqueeView = new int[] { 2130969089, 2130969419,
				2130970124, 2130970228, 2130970377, 2130970379 };

		public static int[] Numpad = new int[] { 2130969838 };

		public static int[] QMUIFloatLayout = new int[] { 16842927,
				16843091, 2130969873, 2130969874, 2130969875 };

	}

	public static final class xml {

        private xml() {}

		public static int global_tracker = 2132082693;

		public static int network_security_config = 2132082697;

		public static int preferences = 2132082698;

		public static int provider_paths = 2132082699;
	}
}
