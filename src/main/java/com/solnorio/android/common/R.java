package com.solnorio.android.common;

public final class R {
    public static final class attr {
        private attr() {}

        public static final int color1 = 2130968830;
        public static final int color2 = 2130968831;
        public static final int duration = 2130969010;
        public static final int gap = 2130969129;
        public static final int ltrScale = 2130969428;
        public static final int mixColor = 2130969513;
        public static final int pauseDuration = 2130969621;
        public static final int radius1 = 2130969753;
        public static final int radius2 = 2130969754;
        public static final int rtlScale = 2130969814;
        public static final int scaleEndFraction = 2130969816;
        public static final int scaleStartFraction = 2130969818;
    }

    public static final class string {
        private string() {}

        public static final int net_error = 2131821997;
        public static final int net_error_have_a_try = 2131821998;
        public static final int we_content_is_empty = 2131823273;
        public static final int we_content_reload = 2131823274;
    }

    public static final class style {
        private style() {}

        public static final int AppAlertDialog = 2131886094;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] DYLoadingView = {2130968830, 2130968831, 2130969010, 2130969129, 2130969428, 2130969513, 2130969621, 2130969753, 2130969754, 2130969814, 2130969816, 2130969818};
        public static final int DYLoadingView_color1 = 0;
        public static final int DYLoadingView_color2 = 1;
        public static final int DYLoadingView_duration = 2;
        public static final int DYLoadingView_gap = 3;
        public static final int DYLoadingView_ltrScale = 4;
        public static final int DYLoadingView_mixColor = 5;
        public static final int DYLoadingView_pauseDuration = 6;
        public static final int DYLoadingView_radius1 = 7;
        public static final int DYLoadingView_radius2 = 8;
        public static final int DYLoadingView_rtlScale = 9;
        public static final int DYLoadingView_scaleEndFraction = 10;
        public static final int DYLoadingView_scaleStartFraction = 11;
    }

    public static final class layout {
        private layout() {}

        public static final int progress_spinner = 2131494915;
    }

    public static final class id {
        private id() {}

        public static final int loading_view = 2131299758;
        public static final int tv_tips = 2131302532;
    }

    public static final class dimen {
        private dimen() {}

        public static final int btn_corner_radius = 2131165296;
        public static final int height_bottom_tab = 2131165498;
        public static final int height_dot_view = 2131165501;
        public static final int margin_0 = 2131165654;
        public static final int margin_1 = 2131165655;
        public static final int margin_10 = 2131165656;
        public static final int margin_12 = 2131165657;
        public static final int margin_14 = 2131165658;
        public static final int margin_16 = 2131165659;
        public static final int margin_2 = 2131165660;
        public static final int margin_20 = 2131165661;
        public static final int margin_24 = 2131165662;
        public static final int margin_26 = 2131165663;
        public static final int margin_28 = 2131165664;
        public static final int margin_30 = 2131165665;
        public static final int margin_32 = 2131165666;
        public static final int margin_4 = 2131165668;
        public static final int margin_48 = 2131165670;
        public static final int margin_6 = 2131165671;
        public static final int margin_64 = 2131165672;
        public static final int margin_8 = 2131165673;
        public static final int margin_95 = 2131165674;
        public static final int nav_header_height = 2131165927;
        public static final int nav_header_vertical_spacing = 2131165928;
        public static final int padding_0 = 2131165948;
        public static final int padding_10 = 2131165951;
        public static final int padding_12 = 2131165953;
        public static final int padding_14 = 2131165956;
        public static final int padding_16 = 2131165960;
        public static final int padding_18 = 2131165963;
        public static final int padding_2 = 2131165965;
        public static final int padding_24 = 2131165971;
        public static final int padding_26 = 2131165973;
        public static final int padding_32 = 2131165977;
        public static final int padding_38 = 2131165980;
        public static final int padding_4 = 2131165982;
        public static final int padding_48 = 2131165986;
        public static final int padding_56 = 2131165992;
        public static final int padding_6 = 2131165994;
        public static final int padding_64 = 2131165995;
        public static final int padding_8 = 2131165998;
        public static final int padding_95 = 2131166000;
        public static final int padding_horizontal = 2131166003;
        public static final int padding_horizontal_negative = 2131166004;
        public static final int size_10sp = 2131166159;
        public static final int size_11sp = 2131166161;
        public static final int size_12sp = 2131166163;
        public static final int size_13sp = 2131166165;
        public static final int size_14sp = 2131166167;
        public static final int size_15sp = 2131166169;
        public static final int size_16sp = 2131166171;
        public static final int size_17sp = 2131166173;
        public static final int size_18sp = 2131166175;
        public static final int size_19sp = 2131166177;
        public static final int size_20sp = 2131166179;
        public static final int size_24sp = 2131166181;
        public static final int size_26sp = 2131166183;
        public static final int size_28sp = 2131166185;
        public static final int size_30sp = 2131166187;
        public static final int size_32sp = 2131166189;
        public static final int size_8sp = 2131166192;
        public static final int size_9sp = 2131166193;
        public static final int tab_height = 2131166233;
    }

    public static final class color {
        private color() {}

        public static final int primary_text_dark = 2131100652;
        public static final int primary_text_light = 2131100657;
        public static final int red = 2131100687;
        public static final int secondary_text_dark = 2131100713;
        public static final int secondary_text_disabled_dark = 2131100716;
        public static final int secondary_text_disabled_light = 2131100717;
        public static final int secondary_text_light = 2131100720;
        public static final int tint_color_dark = 2131100770;
        public static final int tint_color_light = 2131100771;
        public static final int transparent = 2131100777;
        public static final int vip_gold = 2131100829;
    }
}
