/*
 * Binds the more_activity_item layout, whose FrameLayout root holds a badge TextView and a button
 * TextView. inflate builds the tree and optionally attaches it to a parent; bind looks up the
 * badge first, then the button, and wraps both with the root only when both exist.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class MoreActivityItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vMoreMenuItemBadge;

  @NonNull
  public final TextView vMoreMenuItemButton;

  private MoreActivityItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vMoreMenuItemBadge, @NonNull TextView vMoreMenuItemButton) {
    this.rootView = rootView;
    this.vMoreMenuItemBadge = vMoreMenuItemBadge;
    this.vMoreMenuItemButton = vMoreMenuItemButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated root is returned rather than the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.more_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreActivityItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The badge is searched first, so when both views are absent the exception names
      // vMoreMenuItemBadge; the button is checked only if the badge exists.
      id = R.id.vMoreMenuItemBadge;
      TextView vMoreMenuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (vMoreMenuItemBadge == null) {
        break missingId;
      }

      id = R.id.vMoreMenuItemButton;
      TextView vMoreMenuItemButton = ViewBindings.findChildViewById(rootView, id);
      if (vMoreMenuItemButton == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so absent children are reported before a wrong
      // root type would raise ClassCastException.
      return new MoreActivityItemBinding((FrameLayout) rootView, vMoreMenuItemBadge,
          vMoreMenuItemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
