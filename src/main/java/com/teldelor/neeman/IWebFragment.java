/*
 * An interface for the fragment that NeemanChromeClient drives, covering closing windows, routing
 * external and print links, popup and progress visibility, printing, and holding the file
 * chooser's callback.
 */
package com.teldelor.neeman;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.teldelor.neeman.impl.NeemanWebFragment;

/**
 * What NeemanChromeClient asks of the fragment that hosts its web views.
 */
public interface IWebFragment {
    NeemanWebFragment getFragment();

    void closeRootWindow();

    boolean isExternalUrl(String url);

    void showCustomTab(String url);

    void onPopupVisibilityChanged(boolean isVisible);

    void setProgressVisible(boolean isVisible);

    boolean isPrintUrl(String url);

    void print(WebView webView);

    void setFileChooserCallback(ValueCallback<Uri[]> callback);
}
