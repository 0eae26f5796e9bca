/*
 * Shows web pages that open new windows as popup WebViews stacked over the page inside a given
 * FrameLayout, and routes popup events to the hosting fragment. Each new popup is pushed on a
 * stack and added to the container. It is removed when the page closes it, when it is sent to an
 * external URL, or when back is pressed or a caller closes the top popup. The fragment learns when
 * popups appear or vanish and drives the progress indicator, printing, file chooser and
 * full-screen views. Because the popups share this client, their window, file and full-screen
 * requests come back here too.
 */
package com.teldelor.neeman.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.teldelor.neeman.IWebFragment;
import com.teldelor.neeman.utils.WebViewUtilsKt;

import java.util.Stack;

public class NeemanChromeClient extends WebChromeClient {
  public static final String TAG = "NeemanChromeClient";
  public static final String POPUP_TAG = "POPUP";

  private IWebFragment webFragment;
  private FrameLayout container;
  private View customView;

  private Stack<WebView> popups = new Stack<>();
  /**
   * Views already in the container at construction are not popups, so this count tells when every
   * popup has gone.
   */
  private int containerInitialChildCount = 0;

  public NeemanChromeClient(FrameLayout container, IWebFragment webFragment) {
    this.container = container;
    this.webFragment = webFragment;

    this.containerInitialChildCount = container.getChildCount();
  }

  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    final WebView newWebView = newWebView(view.getContext());
    popups.push(newWebView);
    addToFrameContainer(newWebView);

    // WebView supplies a transport in the message; the new view must be set on it before
    // sendToTarget so the requested page loads there, and returning true reports that a window was
    // made.
    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
    transport.setWebView(newWebView);
    resultMsg.sendToTarget();
    return true;
  }

  @Override
  public void onCloseWindow(WebView view) {
    super.onCloseWindow(view);
    // A close request from a view that is not an open popup comes from the root page, so the
    // fragment closes itself.
    final boolean popupWebviewClosed = popups.contains(view);
    if (popupWebviewClosed) {
      removePopup(view);
    } else {
      webFragment.closeRootWindow();
    }
  }

  public boolean closeTopPopup() {
    final boolean isPopupWebviewVisible = !popups.isEmpty();
    if (isPopupWebviewVisible) {
      removeTopPopup();
      return true;
    }

    return false;
  }

  /**
   * Gives the URL of the newest popup, or null when none is open.
   */
  public String getUrl() {
    final boolean isPopupWebviewVisible = !popups.isEmpty();
    if (isPopupWebviewVisible) {
      return popups.peek().getUrl();
    }
    return null;
  }


  //////////////////////////////////////////////////////////////////////////////////////////////////
  // WebView

  private WebView newWebView(Context context) {
    WebView webView = new WebView(context);
    webView.setWebViewClient(new WebViewClient() {
      // Kept between callbacks so a later page start can cancel a hide that is still pending.
      Handler progressHandler;
      Runnable progressRunnable;

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {


        // An external URL opens in a custom tab and the popup is dropped, and returning true stops
        // the popup loading it; other URLs load normally and mark popups visible.
        if (webFragment.isExternalUrl(url)) {
          webFragment.showCustomTab(url);
          removePopup(view);
          return true;
        } else {
          webFragment.onPopupVisibilityChanged(true);

          return super.shouldOverrideUrlLoading(view, url);
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d(TAG, "Loading (popup): " + url);

        // A new load in the same popup cancels the pending hide from the last finish, so the
        // indicator stays on.
        if (progressHandler != null && progressRunnable != null) {
          progressHandler.removeCallbacks(progressRunnable);
        }
        webFragment.setProgressVisible(true);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(TAG, "Finished (popup): " + url);

        // The indicator is hidden one second (1000 ms) after a page finishes, not at once.
        progressRunnable =
                new Runnable() {
                  @Override
                  public void run() {
                    webFragment.setProgressVisible(false);
                  }
                };
        progressHandler = new Handler();
        progressHandler.postDelayed(progressRunnable, 1000);


        final boolean isPrintUrl = webFragment.isPrintUrl(url);
        if (isPrintUrl) {
          webFragment.print(view);
        }
      }
    });
    webView.setTag(POPUP_TAG);
    // Popups share this client, so a window they open is stacked too and their close requests
    // return to onCloseWindow.
    webView.setWebChromeClient(this);
    WebViewUtilsKt.applyNeemanSettings(webView, webFragment.getFragment());
    return webView;
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////
  // Pop ups list

  private void addToFrameContainer(WebView webView) {
    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    webView.setBackgroundColor(Color.WHITE);
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    container.addView(webView, layoutParams);
  }

  /**
   * Back closes the newest popup first and returns true; false lets the caller handle back itself.
   */
  public boolean onBackPressed() {
    if (!popups.isEmpty()) {
      removeTopPopup();
      return true;
    }

    return false;
  }


  private void removeAllPopups() {
    container.removeAllViews();
  }

  /**
   * Removes the given popup from the container and the stack, then destroys it.
   */
  private void removePopup(WebView webView) {
    if (webView != null) {
      container.removeView(webView);
      webView.destroy();
      popups.remove(webView);
    }

    // Runs even when webView is null, so the fragment is still told once no popups are left.
    if (isContainerEmpty()) {
      webFragment.onPopupVisibilityChanged(false);
    }

  }

  private void removeTopPopup() {
    // Takes whichever view was added to the container last.
    WebView webView = (WebView) container.getChildAt(container.getChildCount() - 1);
    removePopup(webView);
  }


  private boolean isContainerEmpty() {
    int currentCount = container.getChildCount();
    // For example, a container that began with one child has two after a popup opens; once it is
    // removed the count is one, equal to the start, so it counts as empty.
    return currentCount == 0 || currentCount == containerInitialChildCount;
  }






  //////////////////////////////////////////////////////////////////////////////////////////////////
  // Misc

  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> fileCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    // The callback is handed to the fragment only after the activity started; if starting throws,
    // a toast shows and false tells WebView no chooser is open.
    Intent intent = fileChooserParams.createIntent();
    try {
      webFragment.getFragment().startActivityForResult(intent, NeemanWebFragment.FILE_CHOOSER_REQUEST);
      webFragment.setFileChooserCallback(fileCallback);
    } catch (Exception e) {
      Toast.makeText(webFragment.getFragment().getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
      return false;
    }
    return true;
  }


  /**
   * Only the newest popup's history is written to the bundle, and restoreState reads it back into
   * the newest popup then open.
   */
  public void saveState(Bundle outState) {
    if (!popups.isEmpty()) {
      WebView currentPopup = popups.peek();
      currentPopup.saveState(outState);
    }
  }

  public void restoreState(Bundle savedInstanceState) {
    if (!popups.isEmpty()) {
      WebView currentPopup = popups.peek();
      currentPopup.restoreState(savedInstanceState);
    }
  }


  @Override
  public void onShowCustomView(View view, CustomViewCallback callback) {
    // A second request while a view is showing hides the current one and does not show the new
    // one.
    if (customView != null) {
      onHideCustomView();
      return;
    }

    Activity activity = webFragment.getFragment().getActivity();
    // Added to the window's decor view so it covers the whole screen, not only the container.
    customView = view;
    ((FrameLayout) activity.getWindow().getDecorView()).addView(customView,
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
  }

  @Override
  public void onHideCustomView() {
    ((FrameLayout) webFragment.getFragment().getActivity().getWindow().getDecorView()).removeView(customView);
    customView = null;
  }
}
