/*
 * Binds the include_bottom_navbar layout to typed fields. inflate builds the view tree from that
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up the tab_bar
 * child and wraps the root and that child in one holder. The root must be a LinearLayout, and it
 * serves both as getRoot() and as tabBarContainer.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class IncludeBottomNavbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabBar;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout tabBarContainer;

  private IncludeBottomNavbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabBar,
      @NonNull LinearLayout tabBarContainer) {
    this.rootView = rootView;
    this.tabBar = tabBar;
    this.tabBarContainer = tabBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_bottom_navbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomNavbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_bar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // This cast runs only after tab_bar is found, so a root that is not a LinearLayout fails
      // with ClassCastException, not with the missing-view message.
      LinearLayout tabBarContainer = (LinearLayout) rootView;

      return new IncludeBottomNavbarBinding((LinearLayout) rootView, tabBar, tabBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
