/*
 * Binds the navbar_item layout: a FrameLayout root, also exposed as vMoreNavItem, holding a badge
 * TextView, an icon ImageView and a label TextView. inflate builds and optionally attaches the
 * tree; bind casts the root, then finds the badge, icon and label in that order, and builds the
 * holder only when all three exist.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class NavbarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout vMoreNavItem;

  @NonNull
  public final TextView vNavItemBadge;

  @NonNull
  public final ImageView vNavItemIcon;

  @NonNull
  public final TextView vNavItemLabel;

  private NavbarItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vMoreNavItem,
      @NonNull TextView vNavItemBadge, @NonNull ImageView vNavItemIcon,
      @NonNull TextView vNavItemLabel) {
    this.rootView = rootView;
    this.vMoreNavItem = vMoreNavItem;
    this.vNavItemBadge = vNavItemBadge;
    this.vNavItemIcon = vNavItemIcon;
    this.vNavItemLabel = vNavItemLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavbarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before the lookups, so a wrong root type throws ClassCastException before
      // any absent child is reported.
      FrameLayout vMoreNavItem = (FrameLayout) rootView;

      id = R.id.vNavItemBadge;
      TextView vNavItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (vNavItemBadge == null) {
        break missingId;
      }

      id = R.id.vNavItemIcon;
      ImageView vNavItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (vNavItemIcon == null) {
        break missingId;
      }

      // Each step overwrites id, so the message names the first absent view in badge, icon, label
      // order; with the badge present but the icon and label absent, it names vNavItemIcon.
      id = R.id.vNavItemLabel;
      TextView vNavItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (vNavItemLabel == null) {
        break missingId;
      }

      return new NavbarItemBinding((FrameLayout) rootView, vMoreNavItem, vNavItemBadge,
          vNavItemIcon, vNavItemLabel);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
