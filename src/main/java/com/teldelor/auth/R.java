package com.teldelor.auth;

public final class R {
    private R() {
    }

    public static final class color {
        public static int logo = 0x7f06007c;
        private color() {
        }
    }

    public static final class drawable {
        public static int ic_auth_logo = 0x7f080108;
        private drawable() {
        }
    }

    public static final class string {
        public static int account_type = 0x7f12001b;
        public static int app_name = 0x7f12001d;
        public static int auth_domain = 0x7f120020;
        public static int custom_deeplink_scheme = 0x7f120055;
        public static int domain_btn_get_started = 0x7f12007d;
        public static int domain_error_invalid_subdomain = 0x7f12007e;
        public static int domain_hint_subdomain = 0x7f12007f;
        public static int domain_label_previous_domains = 0x7f120080;
        public static int domain_logo_description = 0x7f120081;
        public static int domain_subtitle = 0x7f120082;
        public static int domain_title = 0x7f120083;
        public static int domain_url = 0x7f120084;
        public static int retry = 0x7f12014e;
        public static int login_error_unable_to_login = 0x7f1200b0;
        private string() {
        }
    }

    public static final class xml {
        public static int app_identities = 0x7f150000;
        public static int network_security_config = 0x7f150003;
        private xml() {
        }
    }
}
