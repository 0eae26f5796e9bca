/*
 * Sends analytics events to Firebase Analytics from static methods, each of which builds a Bundle
 * of parameters and logs a named event using the context returned by ExceedApp.get(). Every method
 * reads the shared static isEnabled flag first. When it is true the event goes to Firebase. When
 * it is false the arguments are written to Timber at debug level instead. logPageLoadStatus does
 * not send its raw load time: it turns it into a coarse bucket label through getRange and the map
 * of lower bounds.
 */
package com.teldelor.exceed.data;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.teldelor.exceed.ExceedApp;

import java.util.NavigableMap;
import java.util.TreeMap;

import timber.log.Timber;

public class AnalyticsManager {

    /**
     * Public and mutable, so any caller can switch every method between sending to Firebase and
     * only writing debug logs.
     */
    public static boolean isEnabled = true;
    /**
     * Keys are inclusive lower bounds in milliseconds, so floorEntry(100) gives "100ms - 200ms"
     * and floorEntry(99) gives "< 100ms". Values from 5000 to 9999 all fall under ">5s". Only
     * exactly 10000 reaches ">10s", because getRange returns larger values as raw ms.
     */
    private static NavigableMap<Long, String> map = new TreeMap<Long, String>() {{
        put(0L, "< 100ms");
        put(100L, "100ms - 200ms");
        put(200L, "200ms - 500ms");
        put(500L, "0.5s - 1s");
        put(1000L, "1s - 2s");
        put(2000L, "2s - 3s");
        put(3000L, "3s - 4s");
        put(4000L, "4s - 5s");
        put(5000L, ">5s");
        put(10000L, ">10s");
    }};



    public static void logLogin(boolean isSuccess, String message) {
        if (isEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("method", message);
            bundle.putBoolean("success", isSuccess);
            // The message text is stored under the "method" parameter, next to the success flag.
            FirebaseAnalytics.getInstance(ExceedApp.get()).logEvent("login", bundle);
        } else {
            Timber.d("logLogin isSuccess: %s, message: %s", isSuccess, message);
        }
    }

    public static void logHttpError(String url, int code) {
        if (isEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // The status code is sent as a string parameter, not a number.
            bundle.putString("code", String.valueOf(code));
            FirebaseAnalytics.getInstance(ExceedApp.get()).logEvent("HTTP_Error", bundle);
        } else {
            Timber.d("logLogin url: %s, code: %s", url, code);
        }
    }

    public static void logPageLoadStatus(String page, boolean isSuccess, long loadTime) {
        if (isEnabled) {
            Bundle bundle = new Bundle();
            // The success flag becomes one of two fixed text labels.
            bundle.putString("page_status", isSuccess ? "Successfully Loaded" : "Failed Loading");
            bundle.putString("load_time", getRange(loadTime));
            // The page name itself is used as the event name, so each page is logged as its own
            // event carrying status and load-time bucket.
            FirebaseAnalytics.getInstance(ExceedApp.get()).logEvent(page, bundle);
        } else {
            Timber.d("logLogin page: %s, isSuccess: %s, loadTime: %s", page, isSuccess, loadTime);
        }
    }

    /**
     * For values from 0 to 10000 this returns a bucket label. For example, 350 floors to key 200,
     * giving "200ms - 500ms", and 7000 gives ">5s". Negative values and values above 10000 come
     * back as the number in ms, e.g. "12000ms". The 0 key keeps floorEntry from returning null in
     * range.
     */
    private static String getRange(long key) {
        if (key < 0 || key > 10000) return key + "ms";
        return map.floorEntry(key).getValue();
    }

    public static void logSearch(String keywords) {
        if (isEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("Keyword", keywords);
            FirebaseAnalytics.getInstance(ExceedApp.get()).logEvent("Search", bundle);
        } else {
            Timber.d("logSearch keywords: %s", keywords);
        }
    }

    public static void logNavigation(String page) {
        if (isEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("Page", page);
            FirebaseAnalytics.getInstance(ExceedApp.get()).logEvent("Navigation", bundle);
        } else {
            Timber.d("logLogin page: %s", page);
        }
    }
}
