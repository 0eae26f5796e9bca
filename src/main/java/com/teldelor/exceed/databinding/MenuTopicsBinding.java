/*
 * Binds the menu_topics layout: inflate builds the tree and optionally attaches it to a parent,
 * then bind finds the tv_topics TextView under the root and stores both. A missing tv_topics ends
 * in a NullPointerException carrying its resource name, and a root that is not a FrameLayout fails
 * with ClassCastException.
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

public final class MenuTopicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTopics;

  private MenuTopicsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTopics) {
    this.rootView = rootView;
    this.tvTopics = tvTopics;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTopicsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_topics;
      TextView tvTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvTopics == null) {
        break missingId;
      }

      return new MenuTopicsBinding((FrameLayout) rootView, tvTopics);
    }
    // getResourceName turns the numeric id into a full name of the form package:type/entry, so the
    // message ends with something like ":id/tv_topics".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
