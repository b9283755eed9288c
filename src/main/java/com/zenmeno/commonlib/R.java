package com.zenmeno.commonlib;

/**
 * Common R file
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int hello_blank_fragment = 2131886388;
    }

    public static final class anim {
        private anim() {}

        public static int common_same = 2130772004;
        public static int common_in_from_left = 2130771997;
        public static int common_in_from_right = 2130771998;
        public static int common_fade_out = 2130771996;
        public static int common_out_to_left = 2130772002;
        public static int common_out_to_right = 2130772003;
        public static int common_out_to_down = 2130772001;
    }
}
