package com.talmetec.ekyc;

public final class R {

    public static final class color {
        public static int black_404 = 2131099687;
        public static int gray_AB = 2131099802;
        public static int green_88 = 2131099818;
        public static int red_D6 = 2131100526;

        private color() {
        }
    }

    public static final class dimen {
        public static int ekyc_face_state_text = 2131165351;
        public static int ekyc_face_text_padding = 2131165352;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int face_button_bg = 2131231081;
        public static int face_button_gray_bg = 2131231082;
        public static int face_button_selector = 2131231083;
        public static int face_dotted_line = 2131231084;
        public static int face_face_id_polygon = 2131231085;
        public static int face_face_id_tips = 2131231086;
        public static int face_face_id_tips_error_action = 2131231087;
        public static int face_face_id_tips_normal_action = 2131231088;
        public static int ic_face_big_face_img = 2131231223;
        public static int ic_face_check_result_fail = 2131231224;
        public static int ic_face_check_result_succeed = 2131231225;
        public static int ic_face_check_result_warning = 2131231226;
        public static int ic_face_head_left = 2131231227;
        public static int ic_face_head_motion_nod = 2131231228;
        public static int ic_face_head_open_mouth = 2131231229;
        public static int ic_face_head_right = 2131231230;
        public static int ic_face_head_wink = 2131231231;
        public static int ic_face_hint_light = 2131231232;
        public static int ic_face_hint_without_cap = 2131231233;
        public static int ic_face_hint_without_glasses = 2131231234;
        public static int ic_face_step_complete = 2131231235;
        public static int ic_face_step_face_id_sel = 2131231236;
        public static int ic_face_tips_right = 2131231237;
        public static int ic_face_tool_background = 2131231238;
        public static int icon_face_back_light = 2131231280;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_back = 2131296466;
        public static int btn_finish = 2131296484;
        public static int btn_next = 2131296495;
        public static int cb_term = 2131296548;
        public static int fl_content = 2131296794;
        public static int fl_mask = 2131296801;
        public static int img_hint1 = 2131296923;
        public static int img_hint2 = 2131296924;
        public static int img_hint3 = 2131296925;
        public static int img_top = 2131296928;
        public static int iv_face = 2131296984;
        public static int iv_state = 2131297044;
        public static int iv_success = 2131297045;
        public static int ll_hint1 = 2131297138;
        public static int ll_hint2 = 2131297139;
        public static int ll_hint3 = 2131297140;
        public static int pb3 = 2131297404;
        public static int texture_view = 2131297721;
        public static int toolbar = 2131297735;
        public static int tv_count_down = 2131297854;
        public static int tv_desc = 2131297871;
        public static int tv_hint = 2131297900;
        public static int tv_result = 2131298074;
        public static int tv_state1 = 2131298122;
        public static int tv_state2 = 2131298123;
        public static int tv_terms = 2131298134;
        public static int tv_text = 2131298135;
        public static int tv_title = 2131298151;
        public static int view_mask = 2131298234;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_face = 2131492922;
        public static int ekyc_fragment_face_first = 2131493047;
        public static int fragment_contact_success_result = 2131493056;
        public static int fragment_face_check = 2131493057;
        public static int fragment_face_first = 2131493058;

        private layout() {
        }
    }

    public static final class string {
        public static int faca_face_action_hint_nod_head = 2131886307;
        public static int face_button_start_face_check = 2131886308;
        public static int face_face_action_hint_left_head = 2131886309;
        public static int face_face_action_hint_open_mouth = 2131886310;
        public static int face_face_action_hint_right_head = 2131886311;
        public static int face_face_action_hint_wink = 2131886312;
        public static int face_face_button_back_check = 2131886313;
        public static int face_face_check_desc = 2131886314;
        public static int face_face_check_no_face = 2131886315;
        public static int face_face_check_result_fail = 2131886316;
        public static int face_face_check_result_fail_desc = 2131886317;
        public static int face_face_check_result_success = 2131886318;
        public static int face_face_check_result_warning = 2131886319;
        public static int face_face_check_result_warning_desc = 2131886320;
        public static int face_face_check_title = 2131886321;
        public static int face_face_hint_action_phase = 2131886322;
        public static int face_face_hint_face_many = 2131886323;
        public static int face_face_hint_face_no_center = 2131886324;
        public static int face_face_hint_face_too_far = 2131886325;
        public static int face_face_hint_face_zero = 2131886326;
        public static int face_face_hint_first = 2131886327;
        public static int face_face_hint_init = 2131886328;
        public static int face_face_hint_scanning = 2131886329;
        public static int face_face_result_button_back_main = 2131886330;
        public static int face_face_result_button_confirm = 2131886331;
        public static int face_face_result_button_contact_us = 2131886332;
        public static int face_face_tips_exit = 2131886333;
        public static int face_face_title = 2131886334;
        public static int face_hint_light = 2131886335;
        public static int face_hint_without_cap = 2131886336;
        public static int face_hint_without_glasses = 2131886337;
        public static int face_phase_one = 2131886338;
        public static int face_phase_two = 2131886339;
        public static int one = 2131887065;
        public static int three = 2131887349;
        public static int two = 2131887445;

        private string() {
        }
    }

    private R() {
    }
}
