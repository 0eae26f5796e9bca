/*
 * Holds typed references into the search_fragment layout: a LinearLayout root with a TextView, an
 * ImageButton, a FrameLayout, a RecyclerView and a SearchView, each found by id. Either inflate
 * overload builds the views from the layout and ends in bind. bind checks all five in order and
 * builds the binding only when none is missing; otherwise it throws, naming the first missing id.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vClearRecentSearches;

  @NonNull
  public final ImageButton vExit;

  @NonNull
  public final FrameLayout vRecentSearches;

  /**
   * Found by its own id from the root, separately from vRecentSearches, so bind does not depend on
   * it sitting inside that FrameLayout.
   */
  @NonNull
  public final RecyclerView vRecentSearchesRecycler;

  @NonNull
  public final SearchView vSearchView;

  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vClearRecentSearches, @NonNull ImageButton vExit,
      @NonNull FrameLayout vRecentSearches, @NonNull RecyclerView vRecentSearchesRecycler,
      @NonNull SearchView vSearchView) {
    this.rootView = rootView;
    this.vClearRecentSearches = vClearRecentSearches;
    this.vExit = vExit;
    this.vRecentSearches = vRecentSearches;
    this.vRecentSearchesRecycler = vRecentSearchesRecycler;
    this.vSearchView = vSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is done by the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Order matters only for the error: with vExit and vSearchView both absent, id still holds
    // R.id.vExit when the block is left, so vExit is named.
    missingId: {
      id = R.id.vClearRecentSearches;
      TextView vClearRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (vClearRecentSearches == null) {
        break missingId;
      }

      id = R.id.vExit;
      ImageButton vExit = ViewBindings.findChildViewById(rootView, id);
      if (vExit == null) {
        break missingId;
      }

      id = R.id.vRecentSearches;
      FrameLayout vRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (vRecentSearches == null) {
        break missingId;
      }

      id = R.id.vRecentSearchesRecycler;
      RecyclerView vRecentSearchesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecentSearchesRecycler == null) {
        break missingId;
      }

      id = R.id.vSearchView;
      // This is the androidx.appcompat SearchView, so a framework android.widget.SearchView with
      // this id would fail the assignment.
      SearchView vSearchView = ViewBindings.findChildViewById(rootView, id);
      if (vSearchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new SearchFragmentBinding((LinearLayout) rootView, vClearRecentSearches, vExit,
          vRecentSearches, vRecentSearchesRecycler, vSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
