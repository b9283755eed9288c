package com.talmetec.splash;

public final class R {
    private R() {
    }

    public static final class anim {

        private anim() {

        }

        public static int splash_alpha_to_down = 2130772047;
        public static int splash_alpha_to_splash = 2130772048;
        public static int splash_alpha_to_up = 2130772049;
    }

    public static final class color {

        private color() {

        }

        public static int splash_btn_bg_color = 2131100545;
    }


    public static final class drawable {

        private drawable() {

        }

        public static int splash_activity_background = 2131231564;
        public static int splash_background_ctm = 2131231565;
        public static int splash_background_ctm_start = 2131231566;
        public static int splash_background_first = 2131231567;
        public static int splash_check_box_selector_first = 2131231568;
        public static int splash_guidance_skip_button_bg = 2131231569;
        public static int splash_icon_first_back = 2131231570;
        public static int splash_icon_first_check = 2131231571;
        public static int splash_icon_first_no_check = 2131231572;
        public static int splash_skip_button_bg = 2131231573;
    }


    public static final class id {


        private id() {


        }

        public static int btn_skip = 2131296511;
        public static int btn_start = 2131296513;
        public static int cb_term = 2131296548;
        public static int dialog_view = 2131296666;
        public static int fl_content = 2131296794;
        public static int gl_line = 2131296841;
        public static int gl_line2 = 2131296842;
        public static int idv_root = 2131296905;
        public static int iv_left = 2131296995;
        public static int iv_start_ad = 2131297042;
        public static int ll_pos = 2131297171;
        public static int ll_title = 2131297196;
        public static int status_bar = 2131297661;
        public static int tv_loading_again = 2131297940;
        public static int tv_skip_adv = 2131298114;
        public static int tv_term = 2131298133;
        public static int viewPager2 = 2131298226;
    }


    public static final class layout {

        private layout() {


        }

        public static int splash_activity_main = 2131493369;
        public static int splash_fragment_first_launch = 2131493370;
        public static int splash_fragment_open_adv = 2131493371;
        public static int splash_fragment_splash = 2131493372;
        public static int splash_fragment_version_guidance = 2131493373;
        public static int splash_item_version_guidance = 2131493374;
    }


    public static final class string {

        private string() {
        }

        public static int msg_first_app_read_term = 2131886642;
        public static int splash_button_cancel = 2131887310;
        public static int splash_button_confirm = 2131887311;
        public static int splash_msg_terms_contents = 2131887312;
        public static int splash_read_term = 2131887313;
        public static int splash_title_hint = 2131887314;
        public static int splash_title_term_condition = 2131887315;
    }
    public static final class style {

        private style(){

        }

        public static int CustomDialog = 2131951926;
        public static int MyCheckBox = 2131952037;
        public static int NoDimAmountCustomDialog = 2131952042;
        public static int SplashTheme = 2131952178;
        public static int VersionLeadButton = 2131952534;
        public static int dialogAnimStyle = 2131952932;
    }


    public static final class xml {

        private xml() {

        }

        public static int network_security_config = 2132082697;
        public static int provider_paths = 2132082699;
    }

}
