/*
 * Holds typed references to the category Spinner and the vApplyFilter and vCloseFilter Buttons of
 * the history_list_filters layout, rooted in a LinearLayout. The inflate overloads inflate without
 * attaching, attach to the parent if asked, and call bind. bind finds the three children in that
 * order and creates the holder only if all exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class HistoryListFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner category;

  @NonNull
  public final Button vApplyFilter;

  @NonNull
  public final Button vCloseFilter;

  private HistoryListFiltersBinding(@NonNull LinearLayout rootView, @NonNull Spinner category,
      @NonNull Button vApplyFilter, @NonNull Button vCloseFilter) {
    this.rootView = rootView;
    this.category = category;
    this.vApplyFilter = vApplyFilter;
    this.vCloseFilter = vCloseFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind expects. With a non-null parent, the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.history_list_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListFiltersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null breaks out of this block, so the constructor below only sees
    // non-null views.
    missingId: {
      id = R.id.category;
      Spinner category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.vApplyFilter;
      Button vApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (vApplyFilter == null) {
        break missingId;
      }

      id = R.id.vCloseFilter;
      Button vCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (vCloseFilter == null) {
        break missingId;
      }

      return new HistoryListFiltersBinding((LinearLayout) rootView, category, vApplyFilter,
          vCloseFilter);
    }
    // Say category is found but vApplyFilter is not: id is R.id.vApplyFilter here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
