/*
 * A WebViewClient base that can add a stylesheet from the app's assets to the loaded page by
 * running a script in the view.
 */
package com.teldelor.neeman.impl;

import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NeemanWebViewClient extends WebViewClient {
    public static final String TAG = "NeemanWebViewClient";

    /**
     * Adds the stylesheet from the app's assets to the page loaded in the view.
     */
    public void injectCss(WebView view, String assetName) {
        try (InputStream in = view.getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream css = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop, so the whole asset is
            // collected in memory.
            for (int n; (n = in.read(buffer)) > 0; ) css.write(buffer, 0, n);
            // NO_WRAP Base64 has no quotes or line breaks, so it fits inside the script's
            // single-quoted string, and atob decodes it back to the CSS text.
            String encoded = Base64.encodeToString(css.toByteArray(), Base64.NO_WRAP);
            view.evaluateJavascript("javascript:(function() {var style = document.createElement('style');"
                    + "style.innerHTML = window.atob('" + encoded + "');"
                    + "document.head.appendChild(style);})()", null);
        } catch (IOException e) {
            Log.e(TAG, "Can't inject " + assetName, e);
        }
    }
}
