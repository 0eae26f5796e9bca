/*
 * Holds typed references to the views of the activity_profile layout, whose root is a
 * RelativeLayout. Either inflate overload inflates the layout unattached, optionally adds it to
 * the parent, and passes the root to bind, which builds the holder.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldelor.exceed.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityProfile;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityProfile) {
    this.rootView = rootView;
    this.activityProfile = activityProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than the parent,
    // so bind receives the layout's own view. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The activityProfile field is the root view itself, so rootView and activityProfile name the
    // same object.
    RelativeLayout activityProfile = (RelativeLayout) rootView;

    return new ActivityProfileBinding((RelativeLayout) rootView, activityProfile);
  }
}
