/*
 * Binds the offline_activity layout: a FrameLayout root holding a fragment_container FrameLayout,
 * a vOfflineEmptyList TextView and a vOfflineList RecyclerView. inflate builds and optionally
 * attaches the tree; bind finds the three children in that order, stops at the first one absent
 * and throws a NullPointerException named after it. A holder is built only when all three are
 * present.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class OfflineActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView vOfflineEmptyList;

  @NonNull
  public final RecyclerView vOfflineList;

  private OfflineActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView vOfflineEmptyList,
      @NonNull RecyclerView vOfflineList) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.vOfflineEmptyList = vOfflineEmptyList;
    this.vOfflineList = vOfflineList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // fragment_container is searched for under the root rather than taken from it, so a layout
      // without this id fails here first, before the list views are checked.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.vOfflineEmptyList;
      TextView vOfflineEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vOfflineEmptyList == null) {
        break missingId;
      }

      // Checked last, so it is reported absent only when fragment_container and vOfflineEmptyList
      // were both found.
      id = R.id.vOfflineList;
      RecyclerView vOfflineList = ViewBindings.findChildViewById(rootView, id);
      if (vOfflineList == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a wrong root type is reported only when
      // every child is present.
      return new OfflineActivityBinding((FrameLayout) rootView, fragmentContainer, vOfflineEmptyList,
          vOfflineList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
