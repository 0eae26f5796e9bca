/*
 * Binds the org_switcher_fragment layout to typed references. inflate builds the view tree from
 * the layout resource, can add it to a parent, and then hands the root to bind. bind looks up the
 * single RecyclerView by id and wraps it together with the FrameLayout root. If the layout lacks
 * that id, bind throws instead of returning a partial object.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class OrgSwitcherFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView vOrgSwitcher;

  private OrgSwitcherFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView vOrgSwitcher) {
    this.rootView = rootView;
    this.vOrgSwitcher = vOrgSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgSwitcherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgSwitcherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root takes its layout params from it, but attaching is left to
    // the addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.org_switcher_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgSwitcherFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.vOrgSwitcher;
      RecyclerView vOrgSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (vOrgSwitcher == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a FrameLayout; any other root type fails here.
      return new OrgSwitcherFragmentBinding((FrameLayout) rootView, vOrgSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
