package com.talmetec.service;

public final class R {

    public static final class color {
        public static int service_main_background_color = 2131100540;
        public static int service_text_body_color = 2131100541;
        public static int service_text_body_hint_color = 2131100542;

        private color() {
        }
    }

    public static final class dimen {
        public static int normal_padding = 2131166011;
        public static int service_content_margin_top_to_root = 2131166035;
        public static int service_ekyc_card_text_padding = 2131166036;
        public static int service_feature_simple_text_size = 2131166037;
        public static int service_feature_text_size = 2131166038;
        public static int service_index_layout_root_padding = 2131166039;
        public static int service_index_middle_adv_width_height = 2131166040;
        public static int service_index_title_bg_margin_top = 2131166041;
        public static int service_main_feature_width = 2131166042;
        public static int service_me_card_margin_top = 2131166043;
        public static int service_me_card_root_in_padding = 2131166044;
        public static int service_me_usage_big_text_size = 2131166045;
        public static int service_me_usage_card_height = 2131166046;
        public static int service_me_usage_card_title_height = 2131166047;
        public static int service_notice_item_img_width_height = 2131166048;
        public static int service_search_body_text_size = 2131166049;
        public static int service_simple_detail_margin_vertical = 2131166050;
        public static int service_view_corner_radius = 2131166051;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int servcie_button_gray_bg = 2131231449;
        public static int service_background_card_click_text = 2131231450;
        public static int service_background_rectangle_dotted_green_line = 2131231451;
        public static int service_background_rectangle_dotted_line = 2131231452;
        public static int service_background_rectangle_line_gray = 2131231453;
        public static int service_button_bg = 2131231454;
        public static int service_button_blue_bg = 2131231455;
        public static int service_card_button_selector = 2131231456;
        public static int service_card_capture_bg_button = 2131231457;
        public static int service_card_capture_bg_button_selector = 2131231458;
        public static int service_card_check_card_back = 2131231459;
        public static int service_card_check_card_back2 = 2131231460;
        public static int service_card_check_card_font = 2131231461;
        public static int service_card_check_fail = 2131231462;
        public static int service_card_check_ic_info = 2131231463;
        public static int service_card_check_success = 2131231464;
        public static int service_card_check_two_img = 2131231465;
        public static int service_card_dotted_line = 2131231466;
        public static int service_fragment_ekyc_card_input_hint = 2131231467;
        public static int service_ic_card_bt_shoot = 2131231468;
        public static int service_ic_card_check = 2131231469;
        public static int service_ic_card_step_face_default = 2131231470;
        public static int service_ic_card_step_id_sel = 2131231471;
        public static int service_icon_switch = 2131231472;
        public static int service_me_usage_button_bg = 2131231473;
        public static int service_me_usage_line_radius_6_bg = 2131231474;
        public static int service_textview_background_no_font_padding = 2131231475;

        private drawable() {
        }
    }

    public static final class id {
        public static int appbar = 2131296375;
        public static int barrier = 2131296399;
        public static int btn_back = 2131296466;
        public static int btn_contact = 2131296478;
        public static int btn_finish = 2131296484;
        public static int btn_font = 2131296485;
        public static int btn_go_first = 2131296487;
        public static int btn_next = 2131296495;
        public static int btn_retry = 2131296506;
        public static int btn_rvp = 2131296508;
        public static int cb_term = 2131296548;
        public static int cb_terms = 2131296549;
        public static int cl_birthday = 2131296571;
        public static int cl_sex = 2131296580;
        public static int cl_usage_item = 2131296584;
        public static int cv_card_back = 2131296638;
        public static int cv_card_font = 2131296639;
        public static int et_card_id = 2131296725;
        public static int et_card_type = 2131296727;
        public static int et_cn_name = 2131296728;
        public static int et_country = 2131296733;
        public static int et_en_first_name = 2131296736;
        public static int et_en_last_name = 2131296737;
        public static int fbl_available_balance = 2131296764;
        public static int fl_card_type = 2131296792;
        public static int fl_content = 2131296794;
        public static int fl_country = 2131296796;
        public static int gl_value = 2131296847;
        public static int idv_logo = 2131296903;
        public static int idv_logo1 = 2131296904;
        public static int img_card_back = 2131296916;
        public static int img_card_font = 2131296917;
        public static int img_hint1 = 2131296923;
        public static int img_hint2 = 2131296924;
        public static int img_hint3 = 2131296925;
        public static int img_top = 2131296928;
        public static int include_value = 2131296931;
        public static int iv_bg = 2131296959;
        public static int iv_right1 = 2131297022;
        public static int iv_right2 = 2131297023;
        public static int iv_top = 2131297051;
        public static int ll_hint = 2131297137;
        public static int ll_hint1 = 2131297138;
        public static int ll_hint2 = 2131297139;
        public static int ll_hint3 = 2131297140;
        public static int ll_rvp = 2131297178;
        public static int ll_title = 2131297196;
        public static int ll_usage_detail = 2131297199;
        public static int rb_hk_new = 2131297445;
        public static int rb_hk_old = 2131297446;
        public static int rb_new = 2131297447;
        public static int rb_old = 2131297448;
        public static int rg_hk_version = 2131297479;
        public static int rg_version = 2131297482;
        public static int rvInfoList = 2131297527;
        public static int rv_usage = 2131297547;
        public static int tv_available_balance = 2131297794;
        public static int tv_birthday = 2131297824;
        public static int tv_bottom_date = 2131297825;
        public static int tv_bottom_hint = 2131297826;
        public static int tv_buy_data = 2131297832;
        public static int tv_buy_speed_data = 2131297833;
        public static int tv_count_down = 2131297854;
        public static int tv_desc = 2131297871;
        public static int tv_hint_pass = 2131297906;
        public static int tv_result = 2131298074;
        public static int tv_sex = 2131298107;
        public static int tv_start1 = 2131298118;
        public static int tv_start2 = 2131298119;
        public static int tv_terms = 2131298134;
        public static int tv_total_balance = 2131298160;
        public static int tv_unlimited = 2131298166;
        public static int tv_used_balance = 2131298172;
        public static int tv_zero_usage_hint = 2131298188;
        public static int usageCategoryName = 2131298198;
        public static int vs_check_fail = 2131298255;

        private id() {
        }
    }

    public static final class layout {
        public static int service_fragment_card_capture = 2131493345;
        public static int service_fragment_contact_success_result = 2131493346;
        public static int service_fragment_ekyc_card_check = 2131493347;
        public static int service_fragment_ekyc_card_first = 2131493348;
        public static int service_fragment_ekyc_card_four = 2131493349;
        public static int service_fragment_ekyc_card_info_submit = 2131493350;
        public static int service_fragment_ekyc_card_three = 2131493351;
        public static int service_fragment_ekyc_card_two = 2131493352;
        public static int service_fragment_ekyc_check_result = 2131493353;
        public static int service_fragment_my_ekey_check = 2131493354;
        public static int service_fragment_my_ekey_check_fail = 2131493355;
        public static int service_fragment_my_ekey_first = 2131493356;
        public static int service_fragment_my_ekey_user_info_submit = 2131493357;
        public static int service_fragment_usage = 2131493358;
        public static int service_item_include_usage_value = 2131493359;
        public static int service_recycler_item_usage_info_detail = 2131493361;

        private layout() {
        }
    }

    public static final class string {
        public static int hello_blank_fragment = 2131886388;
        public static int identify_en_name = 2131886402;
        public static int service_ekyc_result = 2131887296;
        public static int service_face_result_auto_finish = 2131887297;

        private string() {
        }
    }

    public static final class style {
        public static int MeCardTitle = 2131952024;
        public static int MeCardTitle_White = 2131952025;
        public static int MeTextStyle = 2131952026;
        public static int MeTextStyle_Label = 2131952027;
        public static int MeTextStyle_Label_Gray = 2131952028;
        public static int MeTextStyle_Label_White = 2131952029;
        public static int MeTextStyle_Small = 2131952030;
        public static int MeTextStyle_Unit = 2131952031;
        public static int MeTextStyle_Unit_White = 2131952032;
        public static int MeTextStyle_Value = 2131952033;
        public static int MeTextStyle_Value_White = 2131952034;
        public static int MeUsageTextBigStyle = 2131952035;
        public static int MeUsageTextStyle = 2131952036;
        public static int ServiceTextStyle = 2131952115;
        public static int UsageButton = 2131952532;

        private style() {
        }
    }

    private R() {
    }
}
