package com.gardeno.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_bottom_enter = 2130772003;
        public static final int slide_in_bottom_reenter = 2130772004;
        public static final int slide_in_left_reenter = 2130772005;
        public static final int slide_in_right_enter = 2130772006;
        public static final int slide_in_top_enter = 2130772007;
        public static final int slide_in_top_reenter = 2130772008;
        public static final int slide_out_bottom_exit = 2130772009;
        public static final int slide_out_bottom_return = 2130772010;
        public static final int slide_out_left_exit = 2130772011;
        public static final int slide_out_right_return = 2130772012;
        public static final int slide_out_top_exit = 2130772013;
        public static final int slide_out_top_return = 2130772014;

        private anim() {
        }
    }

    public static final class dimen {
        public static final int a11y_min_touch_target = 2131165184;
        public static final int padding_large = 2131165466;
        public static final int padding_normal = 2131165467;
        public static final int spacing_huge = 2131165483;
        public static final int spacing_large = 2131165484;
        public static final int spacing_normal = 2131165485;
        public static final int spacing_small = 2131165486;
        public static final int spacing_xlarge = 2131165487;

        private dimen() {
        }
    }

    public static final class string {
        public static final int common_plain_text = 2131886279;

        private string() {
        }
    }
}
