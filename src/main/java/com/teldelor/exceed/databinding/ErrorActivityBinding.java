/*
 * Holds typed references to the vErrorGoToDownloads and vErrorTryAgain Buttons and the
 * vErrorMessage TextView of the error_activity layout, whose root is a FrameLayout. Each inflate
 * overload inflates unattached, optionally adds the root to a parent, and delegates to bind. bind
 * finds the three children in declaration order and stops at the first one missing, throwing a
 * NullPointerException with its resource name.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class ErrorActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button vErrorGoToDownloads;

  @NonNull
  public final TextView vErrorMessage;

  @NonNull
  public final Button vErrorTryAgain;

  private ErrorActivityBinding(@NonNull FrameLayout rootView,
      @NonNull Button vErrorGoToDownloads, @NonNull TextView vErrorMessage,
      @NonNull Button vErrorTryAgain) {
    this.rootView = rootView;
    this.vErrorGoToDownloads = vErrorGoToDownloads;
    this.vErrorMessage = vErrorMessage;
    this.vErrorTryAgain = vErrorTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_activity, parent, false);
    // addView runs only when attachToParent is true, and then the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so on leaving the block early it holds the id that was
    // not found.
    missingId: {
      id = R.id.vErrorGoToDownloads;
      Button vErrorGoToDownloads = ViewBindings.findChildViewById(rootView, id);
      if (vErrorGoToDownloads == null) {
        break missingId;
      }

      id = R.id.vErrorMessage;
      TextView vErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (vErrorMessage == null) {
        break missingId;
      }

      id = R.id.vErrorTryAgain;
      Button vErrorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (vErrorTryAgain == null) {
        break missingId;
      }

      return new ErrorActivityBinding((FrameLayout) rootView, vErrorGoToDownloads, vErrorMessage,
          vErrorTryAgain);
    }
    // For example, with the message view missing, the first lookup succeeds, the second returns
    // null, and the exception names the resource of R.id.vErrorMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
