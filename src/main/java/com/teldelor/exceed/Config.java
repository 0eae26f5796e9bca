/*
 * Holds the server endpoint paths and the current server address, kept in static fields that the
 * rest of the app reads. The no-argument init reloads the subdomain and auth domain saved in
 * shared preferences and falls back to the build defaults. The two-argument init tags crash
 * reports with both values, saves them, then applies them. Both paths end in setAuthDomains, which
 * rewrites SUB_DOMAIN, CORE_DOMAIN, DOMAIN and BASE_URL together. Both reach preferences through
 * ExceedApp.get(), so they need the application's onCreate to have run.
 */
package com.teldelor.exceed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.teldelor.exceed.data.local.PrefsHelper;

public class Config {

    public static final String AUTH_URL = "student/authentication";

    public static final String PROFILE_URL = "student/profile";

    public static final String MY_LIST_URL = "student/home";

    public static final String HISTORY_URL = "student/home/history";

    public static final String CATALOG_LIST_URL = "student/catalog/list";

    public static final String CATALOG_HOME_URL = "student/catalog";

    public static final String WELCOME_URL = "student/home/welcome_page";

    public static final String FCM_REGISTER_DEVICE_URL = "android_registration_tokens";

    public static final String REGISTRATION_URL = "student/home/edit_company_info";

    public static final String MENTOR_URL = "student/user_mentor_cards";

    public static final String MANAGE_URL = "/manage";

    public static final long WHO_AM_I_FETCH_INTERVAL = 600000;  // 10 mins

    public static String SUB_DOMAIN = BuildConfig.SUB_DOMAIN;
    public static String CORE_DOMAIN = BuildConfig.DOMAIN;
    public static String NEW_CORE_DOMAIN = BuildConfig.NEW_DOMAIN;
    /**
     * DOMAIN and BASE_URL are built once here from the defaults; setAuthDomains rebuilds them.
     */
    public static String DOMAIN = SUB_DOMAIN + "." + CORE_DOMAIN;
    public static String BASE_URL = "https://" + DOMAIN + "/";

    public static final String KEY_BASE_DOMAIN = "KEY_BASE_DOMAIN";
    public static final String KEY_AUTH_DOMAIN = "KEY_AUTH_DOMAIN";

    public static void init() {
        SharedPreferences sharedPref = ExceedApp.get().getSharedPreferences(PrefsHelper.PREF_FILE_NAME, Context.MODE_PRIVATE);
        String baseDomain = sharedPref.getString(KEY_BASE_DOMAIN, BuildConfig.SUB_DOMAIN);
        String authDomain = sharedPref.getString(KEY_AUTH_DOMAIN, BuildConfig.DOMAIN);
        setAuthDomains(baseDomain, authDomain);
    }

    public static void init(String subDomain, String authDomain) {

        // These keys go on crash reports, so a report shows which server the user was on.
        FirebaseCrashlytics.getInstance().setCustomKey("subdomain", subDomain);
        FirebaseCrashlytics.getInstance().setCustomKey("authDomain", authDomain);

        // Saving both values lets a later call to the no-argument init restore this server after a
        // restart.
        ExceedApp.get().getSharedPreferences(PrefsHelper.PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_BASE_DOMAIN, subDomain).apply();

        ExceedApp.get().getSharedPreferences(PrefsHelper.PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_AUTH_DOMAIN, authDomain).apply();

        setAuthDomains(subDomain, authDomain);
    }

    public static String getSubDomain() {
        return SUB_DOMAIN;
    }

    /**
     * DOMAIN and BASE_URL are rebuilt from the new values, so each reader sees the same server.
     * NEW_CORE_DOMAIN is not changed here.
     */
    private static void setAuthDomains(String subDomain, String authDomain) {
        SUB_DOMAIN = subDomain;
        CORE_DOMAIN = authDomain;
        DOMAIN = SUB_DOMAIN + "." + authDomain;
        BASE_URL = "https://" + DOMAIN + "/";
    }

    public static boolean isGRT() {
        // True for the build default, and false after init switches to any other subdomain.
        return "googleretailtraining".equals(SUB_DOMAIN);
    }

}
