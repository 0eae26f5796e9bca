/*
 * Binds the launcher_activity layout, whose root must be a FrameLayout; inflate builds the tree,
 * optionally attaches it by hand, and bind wraps the root.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldelor.exceed.R;

public final class LauncherActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, not to a child view.
   */
  @NonNull
  public final FrameLayout activityLauncher;

  private LauncherActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityLauncher) {
    this.rootView = rootView;
    this.activityLauncher = activityLauncher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.launcher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root itself fills this field; the null check above matters
    // because casting null does not throw, so a null root would otherwise pass through.
    FrameLayout activityLauncher = (FrameLayout) rootView;

    return new LauncherActivityBinding((FrameLayout) rootView, activityLauncher);
  }
}
