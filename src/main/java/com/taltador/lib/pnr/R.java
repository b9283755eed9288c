package com.taltador.lib.pnr;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099684;
        public static int purple_200 = 2131100522;
        public static int purple_500 = 2131100523;
        public static int purple_700 = 2131100524;
        public static int teal_200 = 2131100554;
        public static int teal_700 = 2131100555;
        public static int white = 2131100582;

        private color() {
        }
    }

    public static final class drawable {
        public static int lib_ic_card_bt_shoot = 2131231340;
        public static int rectangle_dotted_green_line = 2131231437;
        public static int rectangle_dotted_line = 2131231438;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_capture = 2131296470;
        public static int btn_name = 2131296493;
        public static int cl_capture = 2131296572;
        public static int fl_mask = 2131296801;
        public static int img_dotted = 2131296919;
        public static int img_dotted2 = 2131296920;
        public static int iv_back = 2131296952;
        public static int texture_view = 2131297721;
        public static int tv_hint1 = 2131297901;
        public static int tv_hint2 = 2131297902;
        public static int tv_title = 2131298151;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_cards_capture = 2131493055;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int lib_card_check_ic_info = 2131689526;
        public static int lib_pnr_icon_back_light = 2131689527;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886124;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_CaptureApplication = 2131952328;

        private style() {
        }
    }
}
