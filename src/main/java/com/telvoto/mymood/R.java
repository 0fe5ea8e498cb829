package com.telvoto.mymood;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int purple_200 = 2131099724;
        public static final int purple_500 = 2131099725;
        public static final int purple_700 = 2131099726;
        public static final int teal_200 = 2131099739;
        public static final int teal_700 = 2131099740;
        public static final int white = 2131099745;

        private color() {
        }
    }

    public static final class drawable {
        public static final int backspace = 2131230800;
        public static final int discord_icon = 2131230809;
        public static final int github_mark = 2131230810;
        public static final int ic_outline_sentiment_dissatisfied_24 = 2131230817;
        public static final int ic_outline_sentiment_neutral_24 = 2131230818;
        public static final int ic_outline_sentiment_satisfied_alt_24 = 2131230819;
        public static final int ic_outline_sentiment_very_dissatisfied_24 = 2131230820;
        public static final int ic_outline_sentiment_very_satisfied_24 = 2131230821;
        public static final int ic_baseline_cancel_24 = 2131230837;
        public static final int ic_baseline_dark_mode_24 = 2131230838;
        public static final int ic_baseline_done_24 = 2131230839;
        public static final int ic_baseline_light_mode_24 = 2131230840;
        public static final int ic_baseline_warning_24 = 2131230841;
        public static final int ic_outline_delete_24 = 2131230842;
        public static final int icon6 = 2131230822;
        public static final int telegram_logo = 2131230836;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int icon6 = 2131558400;
        public static final int icon6_background = 2131558401;
        public static final int icon6_foreground = 2131558402;
        public static final int icon6_monochrome = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623964;
        public static final int are_you_sure_to_delete_this_effect_if_you_confirm_it_will_delete_forever = 2131623965;
        public static final int days_overview_screen_fab_text = 2131623966;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_MyMood = 2131689743;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131820544;
        public static final int data_extraction_rules = 2131820545;

        private xml() {
        }
    }
}
