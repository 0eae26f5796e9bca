/*
 * Wraps the activity_soon layout, whose root is a CoordinatorLayout; no child views get fields
 * here, and getRoot is the only view it exposes. The inflate overloads inflate unattached, add the
 * root to the parent when asked, then call bind.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.teldelor.exceed.R;

public final class ActivitySoonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivitySoonBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. Attaching happens just below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a CoordinatorLayout.
    return new ActivitySoonBinding((CoordinatorLayout) rootView);
  }
}
