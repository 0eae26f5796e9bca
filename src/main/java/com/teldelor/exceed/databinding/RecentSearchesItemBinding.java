/*
 * Binds the recent_searches_item layout, whose LinearLayout root holds one TextView found by id.
 * inflate creates the views from the resource and always finishes in bind, which either returns a
 * complete binding or throws a NullPointerException naming the absent id.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

/**
 * getRoot returns the narrower LinearLayout type, so callers need no cast to use layout-specific
 * methods.
 */
public final class RecentSearchesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vSearchKeyword;

  private RecentSearchesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vSearchKeyword) {
    this.rootView = rootView;
    this.vSearchKeyword = vSearchKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from it without the inflater
    // attaching it; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_searches_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchesItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.vSearchKeyword;
      TextView vSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (vSearchKeyword == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a LinearLayout.
      return new RecentSearchesItemBinding((LinearLayout) rootView, vSearchKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
