/*
 * Holds typed references to the web_progress_bar ProgressBar and the webview WebView of the
 * google_web_auth_activity layout, under a FrameLayout root. Both inflate overloads inflate
 * unattached, add the root to the parent when asked, and pass it to bind. bind looks up
 * web_progress_bar and then webview, and throws a NullPointerException naming the first of them it
 * fails to find.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class GoogleWebAuthActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final WebView webview;

  private GoogleWebAuthActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar webProgressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webProgressBar = webProgressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleWebAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the layout stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleWebAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.google_web_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleWebAuthActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from either lookup breaks out here, leaving id at the id just searched.
    missingId: {
      id = R.id.web_progress_bar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new GoogleWebAuthActivityBinding((FrameLayout) rootView, webProgressBar, webview);
    }
    // If the progress bar exists but the WebView does not, id is R.id.webview and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
