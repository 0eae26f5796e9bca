package com.teldelor.neeman;

public final class R {
    private R(){}

    public static final class color {
        public static int colorAccent = 2131099705;
        public static int colorPrimary = 2131099706;
        public static int colorPrimaryDark = 2131099707;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_arrow_back_24dp = 2131230981;

        private drawable() {
        }
    }

    public static final class id {
        public static int progress_bar = 2131296601;
        public static int progress_bar_container = 2131296602;
        public static int swiperefresh = 2131296692;

        public static int vToolbar = 2131296791;
        public static int vWebview = 2131296795;

        public static int web_fragment_container = 2131296803;

        public static int web_view_container = 2131296805;

        private id() {
        }
    }

    public static final class layout {
        public static int default_web_activity = 2131492902;
        public static int default_web_fragment = 2131492903;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886109;
        public static int download_permission_rejected_message = 2131886213;
        public static int download_started = 2131886214;

        public static int unknown_error = 2131886448;

        private string() {
        }
    }

    public static final class style {
        public static int NeemanTheme = 2131951926;

        private style() {
        }
    }
}
