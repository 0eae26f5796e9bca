/*
 * Binds the more_menu_fragment layout, whose ScrollView root contains the vMenuList LinearLayout
 * and the vVersion TextView. inflate builds and optionally attaches the tree; bind finds
 * vMenuList, then vVersion, stops at the first one absent and throws a NullPointerException with
 * its resource name.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class MoreMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout vMenuList;

  @NonNull
  public final TextView vVersion;

  private MoreMenuFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout vMenuList,
      @NonNull TextView vVersion) {
    this.rootView = rootView;
    this.vMenuList = vMenuList;
    this.vVersion = vVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vMenuList;
      LinearLayout vMenuList = ViewBindings.findChildViewById(rootView, id);
      if (vMenuList == null) {
        break missingId;
      }

      // Reassigning id before the second lookup lets the shared throw below report vVersion
      // instead of vMenuList when only vVersion is absent.
      id = R.id.vVersion;
      TextView vVersion = ViewBindings.findChildViewById(rootView, id);
      if (vVersion == null) {
        break missingId;
      }

      // Only here is the root cast to ScrollView, so a root of another type passes both lookups
      // and then fails with ClassCastException.
      return new MoreMenuFragmentBinding((ScrollView) rootView, vMenuList, vVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
