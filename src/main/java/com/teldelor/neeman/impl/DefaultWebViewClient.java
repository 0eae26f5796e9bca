/*
 * Passes the WebView's navigation and loading callbacks to NeemanWebFragment. Link taps go through
 * UrlDispatcher, page start and finish drive the fragment's progress view, and main-frame errors
 * reach the fragment as a URL, a code and a message.
 */
package com.teldelor.neeman.impl;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.teldelor.neeman.utils.UrlDispatcher;

/**
 * Hands the main page's loading events to its fragment.
 */
public class DefaultWebViewClient extends NeemanWebViewClient {
    protected final NeemanWebFragment webFragment;

    public DefaultWebViewClient(NeemanWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the dispatcher took the link, so the WebView does not load it; false lets the
        // WebView load it.
        return UrlDispatcher.tryDispatch(webFragment, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webFragment.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webFragment.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of subresources, such as images or scripts, are ignored, so one missing file
        // does not mark the whole page as failed.
        if (request.isForMainFrame()) {
            webFragment.onReceivedError(request.getUrl().toString(), error.getErrorCode(), String.valueOf(error.getDescription()));
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        if (request.isForMainFrame()) {
            // HTTP statuses, for example 404 with its reason phrase, reach the fragment through
            // the same method as network errors.
            webFragment.onReceivedError(request.getUrl().toString(), response.getStatusCode(), response.getReasonPhrase());
        }
    }
}
