/*
 * Hosts one web page in a WebView and acts on the WebView's behalf. onCreate reads the URL, title
 * and single-window flag from the arguments, and onViewCreated then attaches DefaultWebViewClient
 * and NeemanChromeClient, which call back here on page start, finish, errors, popups and file
 * choices. The url field follows each page start, and the auth cookie is written into
 * CookieManager before every load and reload. Back presses close the top popup first and then go
 * back in history. Closing the last window pops the fragment or finishes the activity.
 */
package com.teldelor.neeman.impl;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teldelor.neeman.IWebFragment;
import com.teldelor.neeman.R;
import com.teldelor.neeman.utils.WebViewUtilsKt;

/**
 * A page in a WebView, created with the arguments URL, TITLE and IS_SINGLE_WINDOW. Popups the page
 * opens stack over it through NeemanChromeClient, unless it runs as a single window.
 */
public class NeemanWebFragment extends Fragment implements IWebFragment {
    public static final String TAG = "NeemanWebFragment";
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String IS_SINGLE_WINDOW = "IS_SINGLE_WINDOW";
    /**
     * onActivityResult hands a picked file back to the WebView only for this request code, so
     * whatever starts the chooser must use the same code.
     */
    static final int FILE_CHOOSER_REQUEST = 123;

    protected WebView vWebView;
    protected View vProgress;
    protected NeemanChromeClient chromeClient;
    private NeemanWebViewClient webClient;
    /**
     * Set through setFileChooserCallback and cleared once onActivityResult has answered it.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    /** The page currently loading or shown; starts as the URL argument. */
    private String url;
    private String title;
    private boolean isSingleWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments all three keep their defaults: no URL, no title, and multiple windows
        // allowed.
        if (args != null) {
            url = args.getString(URL);
            title = args.getString(TITLE);
            isSingleWindow = args.getBoolean(IS_SINGLE_WINDOW);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.default_web_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vWebView = view.findViewById(R.id.vWebView);
        vProgress = view.findViewById(R.id.vWebProgress);
        // The chrome client is built with the page's container and with this fragment, through
        // which it reports popups, progress and file choices.
        chromeClient = new NeemanChromeClient((FrameLayout) view.findViewById(R.id.vWebContainer), this);
        WebViewUtilsKt.applyNeemanSettings(vWebView, this);
        // When the fragment runs as a single window, multiple windows are off, so links that ask
        // for a new window load in this same view and never reach the chrome client's
        // onCreateWindow.
        vWebView.getSettings().setSupportMultipleWindows(!isSingleWindow);
        // getWebClient creates the client lazily, so a subclass that overrides it can supply its
        // own client before the client is attached here.
        vWebView.setWebViewClient(getWebClient());
        vWebView.setWebChromeClient(chromeClient);
        setupTitle();
        // Loading starts only after both clients are set, so the first page's start and finish
        // events reach this fragment.
        goToUrl(getUrl());
    }

    public String getUrl() {
        return url;
    }

    public WebView getWebView() {
        return vWebView;
    }

    public NeemanWebViewClient getWebClient() {
        // The client is created on the first call and reused after that, so every caller gets the
        // same instance.
        if (webClient == null) {
            webClient = new DefaultWebViewClient(this);
        }
        return webClient;
    }

    /**
     * The session cookie sent with every page, as a Cookie header value ("a=1; b=2"). By default
     * it is the host NeemanWebActivity's.
     */
    public String getAuthCookie() {
        Activity activity = getActivity();
        // Any other host activity gives no cookie, and pages then load without one.
        return activity instanceof NeemanWebActivity ? ((NeemanWebActivity) activity).getAuthCookie() : null;
    }

    private void setAuthCookie(String pageUrl) {
        String cookie = getAuthCookie();
        // An empty cookie or an unknown page URL leaves CookieManager untouched.
        if (TextUtils.isEmpty(cookie) || pageUrl == null) return;
        CookieManager cookieManager = CookieManager.getInstance();
        // setCookie takes one cookie at a time, so each pair is set on its own: "a=1; b=2" sets
        // "a=1" and then "b=2" for the page's URL.
        for (String part : cookie.split(";")) {
            cookieManager.setCookie(pageUrl, part.trim());
        }
    }

    public void goToUrl(String url) {
        // The cookie has to be in CookieManager before loadUrl so that the first request carries
        // it.
        setAuthCookie(url);
        vWebView.loadUrl(url);
    }

    public void reload() {
        // Before onViewCreated there is no WebView to reload.
        if (vWebView == null) return;
        // The cookie is written again for the view's current URL so that the reloaded request
        // carries it too.
        setAuthCookie(vWebView.getUrl());
        vWebView.reload();
    }

    /**
     * Returns true when the fragment handles the link itself; false lets the WebView load it.
     */
    public boolean openUrl(String url) {
        return false;
    }

    public void onPageStarted(String url) {
        // Keeping the latest page here makes isExternalUrl compare links against the page shown
        // now, not against the first URL.
        this.url = url;
        setProgressVisible(true);
    }

    public void onPageFinished() {
        setProgressVisible(false);
        // Each finished page makes the WebView visible again, even if setWebViewVisible(false) hid
        // it.
        setWebViewVisible(true);
    }

    public void onReceivedError(String url, int code, String message) {
        Log.w(TAG, "Error " + code + " (" + message + ") loading " + url);
        setProgressVisible(false);
    }

    public void setWebViewVisible(boolean isVisible) {
        vWebView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setupTitle() {
        if (!TextUtils.isEmpty(title) && getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void resetTitle() {
        setupTitle();
    }

    /**
     * Closes the top popup, else goes back in the page's history; false when there was neither.
     */
    public boolean onBackPressed() {
        // Popups are checked first, so Back closes the topmost popup before the main page goes
        // back in its history.
        if (chromeClient != null && chromeClient.onBackPressed()) return true;
        if (vWebView != null && vWebView.canGoBack()) {
            vWebView.goBack();
            return true;
        }
        return false;
    }

    public void closeTopWindow() {
        // With no popup left to close, the page's own window closes.
        if (!chromeClient.closeTopPopup()) {
            closeRootWindow();
        }
    }

    /**
     * A fragment on the back stack is popped; otherwise it is the activity's only page, which
     * closes.
     */
    @Override
    public void closeRootWindow() {
        if (!TextUtils.isEmpty(getTag())) {
            removeSelf();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void removeSelf() {
        FragmentManager fm = getParentFragmentManager();
        if (!TextUtils.isEmpty(getTag())) {
            // POP_BACK_STACK_INCLUSIVE pops the entry named by the tag as well as every entry
            // above it.
            fm.popBackStack(getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            fm.beginTransaction().remove(this).commit();
        }
    }

    @Override
    public NeemanWebFragment getFragment() {
        return this;
    }

    /**
     * Links to another host than the page's are external.
     */
    @Override
    public boolean isExternalUrl(String url) {
        // With the page on a.example, a link to b.example is external and a.example/x is not. A
        // link without a host, such as a relative path or mailto:, is never external.
        String host = Uri.parse(url).getHost();
        // If the page URL is null, String.valueOf gives "null", which parses without a host, so
        // every link that has a host then counts as external.
        return host != null && !host.equals(Uri.parse(String.valueOf(getUrl())).getHost());
    }

    @Override
    public void showCustomTab(String url) {
        // The link opens outside this WebView, in a Custom Tab started from the fragment's
        // context.
        new CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url));
    }

    @Override
    public void onPopupVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        if (vProgress != null) {
            vProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isPrintUrl(String url) {
        return false;
    }

    public void print() {
        print(vWebView);
    }

    @Override
    public void print(WebView webView) {
        PrintManager printManager = (PrintManager) requireContext().getSystemService(Context.PRINT_SERVICE);
        // String.valueOf turns a missing page title into the text "null", so the print job always
        // has a name.
        String jobName = String.valueOf(webView.getTitle());
        printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), null);
    }

    /**
     * Saves the file with the system's download manager, sending the page's cookies.
     */
    public void downloadFile(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
        ((DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Override
    public void setFileChooserCallback(ValueCallback<Uri[]> callback) {
        fileChooserCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WebView waits for an answer to every chooser it opened, a cancel included.
        if (requestCode == FILE_CHOOSER_REQUEST && fileChooserCallback != null) {
            // parseResult turns a cancelled or empty result into null. The field is cleared so
            // that a later result cannot answer the same request twice.
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }
}
