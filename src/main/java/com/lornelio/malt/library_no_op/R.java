package com.lornelio.malt.library_no_op;

public final class R {

    public static final class style {
        public static final int AppAlertDialog = 2131886094;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820798;
        public static final int net_error = 2131821997;
        public static final int net_error_have_a_try = 2131821998;
        public static final int we_content_is_empty = 2131823273;
        public static final int we_content_reload = 2131823274;

        private string() {
        }
    }

    public static final class layout {
        public static final int progress_spinner = 2131494915;

        private layout() {
        }
    }

    public static final class id {
        public static final int progressBar1 = 2131300230;

        private id() {
        }
    }

    public static final class dimen {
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

        private dimen() {
        }
    }

    public static final class color {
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

        private color() {
        }
    }
}
