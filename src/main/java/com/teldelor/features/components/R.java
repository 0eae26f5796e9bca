package com.teldelor.features.components;

/**
 * Holds resource ids added to the library.
 */
public final class R {
    private R(){}

    public static final class raw {
        public static int loading = 2131820545;

        private raw() {
        }
    }

    public static final class string {
        public static int custom_deeplink_scheme = 2131886165;

        private string() {
        }
    }
}
