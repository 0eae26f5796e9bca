/*
 * Wraps an inflated org_switcher_item layout so its FrameLayout root and its one TextView can be
 * reached without repeated lookups. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the id when the TextView is absent.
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

public final class OrgSwitcherItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vOrgTitle;

  private OrgSwitcherItemBinding(@NonNull FrameLayout rootView, @NonNull TextView vOrgTitle) {
    this.rootView = rootView;
    this.vOrgTitle = vOrgTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgSwitcherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgSwitcherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_switcher_item, parent, false);
    // Attaching here rather than through the inflater keeps one path for both cases; parent must
    // not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgSwitcherItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.vOrgTitle;
      TextView vOrgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vOrgTitle == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must be a FrameLayout for the cast to
      // pass.
      return new OrgSwitcherItemBinding((FrameLayout) rootView, vOrgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
