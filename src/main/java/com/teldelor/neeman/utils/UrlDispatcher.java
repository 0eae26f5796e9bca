/*
 * Routes a URL by its scheme: http links go to the fragment's openUrl, mailto links open an email
 * share chooser, and anything else is reported as not handled. For mailto, the recipients, subject
 * and body are cut out of the raw string by plain index searches rather than a URI parser.
 */
package com.teldelor.neeman.utils;

import android.net.Uri;
import android.util.Log;

import androidx.core.app.ShareCompat;

import com.teldelor.neeman.impl.NeemanWebFragment;

public class UrlDispatcher {
    public static final String TAG = "UrlDispatcher";
    public static boolean tryDispatch(NeemanWebFragment fragment, String url) {
        // The "http" prefix also matches "https".
        if (url.startsWith("http")) {
            return tryDispatchHttp(fragment, url);
        } else if (url.startsWith("mailto")) {
            dispatchEMail(fragment, url);
            return true;
        }
        return false;
    }

    public static boolean tryDispatchHttp(NeemanWebFragment fragment, String url) {
        boolean isOpened = fragment.openUrl(url);
        Log.d(TAG, "tryDispatchHttp: " + isOpened + " url: " + url);
        return isOpened;
    }

    public static void dispatchEMail(NeemanWebFragment fragment, String url) {
        ShareCompat.IntentBuilder
                .from(fragment.getActivity())
                .setType("message/rfc822")
                .addEmailTo(extractEmailRecipients(url))
                .setSubject(extractEmailUrlSection(url, "?subject="))
                .setText(extractEmailUrlSection(url, "&body="))
                .startChooser();
    }

    private static String[] extractEmailRecipients(String url) {
        String prefix = "mailto:";
        if (!url.startsWith(prefix)) {
            // Non-mailto input yields a one-element array holding null.
            return new String[1];
        }
        String emailRecipientsCsv = getEmailRecipientsCsv(url);
        return emailRecipientsCsv.split(",");
    }

    private static String getEmailRecipientsCsv(String url) {
        String prefix = "mailto:";
        // Recipients run from after "mailto:" to the first "?", or to the end;
        // "mailto:a@x,b@y?subject=Hi" gives "a@x,b@y", which splits into two addresses.
        return url.substring(prefix.length(), findEndIndex(url, "?", 0));
    }

    private static int findEndIndex(String url, String suffix, int startingIndex) {
        int endIndex = url.indexOf(suffix, startingIndex);
        // With no match, the section extends to the end of the string.
        return endIndex == -1 ? url.length() : endIndex;
    }
    private static String extractEmailUrlSection(String url, String urlSection) {
        String prefix = "mailto:";
        if (!url.startsWith(prefix))
            return null;

        int urlSectionStartIndex = url.indexOf(urlSection);
        if (urlSectionStartIndex > 0) {
            // A value ends at the next "&"; "?subject=Hi%20there&body=Yo" gives "Hi%20there",
            // which decodes to "Hi there".
            int urlSectionEndIndex = findEndIndex(url, "&", urlSectionStartIndex + urlSection.length());
            String urlSectionValue = url.substring(urlSectionStartIndex+urlSection.length(), urlSectionEndIndex);
            return Uri.decode(urlSectionValue);
        }

        return null;
    }
}
