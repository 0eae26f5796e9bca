/*
 * Binds the offline_catalog_item layout: a LinearLayout root, also exposed as vCourseWrapper,
 * containing the vCourseLastSynced and vCourseTitle TextViews and the vMoreButton ImageButton.
 * inflate builds and optionally attaches the tree; bind finds the two TextViews, casts the root,
 * then finds vMoreButton, and throws on the first view that is absent.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class OfflineCatalogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vCourseLastSynced;

  @NonNull
  public final TextView vCourseTitle;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout vCourseWrapper;

  @NonNull
  public final ImageButton vMoreButton;

  private OfflineCatalogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vCourseLastSynced, @NonNull TextView vCourseTitle,
      @NonNull LinearLayout vCourseWrapper, @NonNull ImageButton vMoreButton) {
    this.rootView = rootView;
    this.vCourseLastSynced = vCourseLastSynced;
    this.vCourseTitle = vCourseTitle;
    this.vCourseWrapper = vCourseWrapper;
    this.vMoreButton = vMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineCatalogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vCourseLastSynced;
      TextView vCourseLastSynced = ViewBindings.findChildViewById(rootView, id);
      if (vCourseLastSynced == null) {
        break missingId;
      }

      id = R.id.vCourseTitle;
      TextView vCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (vCourseTitle == null) {
        break missingId;
      }

      // This cast sits between lookups, so a wrong root type shows up as ClassCastException only
      // after both TextViews are found, and before vMoreButton is checked.
      LinearLayout vCourseWrapper = (LinearLayout) rootView;

      // Setting id here lets the shared throw name vMoreButton; without it, an absent button would
      // be reported under the name of vCourseTitle.
      id = R.id.vMoreButton;
      ImageButton vMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (vMoreButton == null) {
        break missingId;
      }

      return new OfflineCatalogItemBinding((LinearLayout) rootView, vCourseLastSynced, vCourseTitle,
          vCourseWrapper, vMoreButton);
    }
    // Reached only through a break: for example, if vCourseTitle is absent, id still holds
    // R.id.vCourseTitle and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
