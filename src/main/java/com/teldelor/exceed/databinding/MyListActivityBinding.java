/*
 * Binds the my_list_activity layout, whose RelativeLayout root is exposed both as getRoot() and as
 * myListActivity; inflate builds and optionally attaches the tree, and bind wraps the root without
 * any child lookups.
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

public final class MyListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout myListActivity;

  private MyListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout myListActivity) {
    this.rootView = rootView;
    this.myListActivity = myListActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_list_activity, parent, false);
    // Because the view is added by hand after inflation, attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyListActivityBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView, and casting null does not throw, so without this check a
    // null root would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout myListActivity = (RelativeLayout) rootView;

    return new MyListActivityBinding((RelativeLayout) rootView, myListActivity);
  }
}
