/*
 * Holds typed references to four children of the catalog_list_fragment layout under a FrameLayout
 * root: the FrameLayouts search_placeholder and vClear, the FlowLayout vLabelContainer from the
 * org.apmem library, and the LinearLayout vLabels. Both inflate overloads end in bind, which finds
 * the children by id in that order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

import org.apmem.tools.layouts.FlowLayout;

public final class CatalogListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout searchPlaceholder;

  @NonNull
  public final FrameLayout vClear;

  @NonNull
  public final FlowLayout vLabelContainer;

  @NonNull
  public final LinearLayout vLabels;

  private CatalogListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout searchPlaceholder, @NonNull FrameLayout vClear,
      @NonNull FlowLayout vLabelContainer, @NonNull LinearLayout vLabels) {
    this.rootView = rootView;
    this.searchPlaceholder = searchPlaceholder;
    this.vClear = vClear;
    this.vLabelContainer = vLabelContainer;
    this.vLabels = vLabels;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root, not the parent. The parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.catalog_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.search_placeholder;
      FrameLayout searchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceholder == null) {
        break missingId;
      }

      id = R.id.vClear;
      FrameLayout vClear = ViewBindings.findChildViewById(rootView, id);
      if (vClear == null) {
        break missingId;
      }

      id = R.id.vLabelContainer;
      // The returned type is inferred as FlowLayout from the variable, so a view with this id of
      // another type would fail here with ClassCastException.
      FlowLayout vLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (vLabelContainer == null) {
        break missingId;
      }

      id = R.id.vLabels;
      LinearLayout vLabels = ViewBindings.findChildViewById(rootView, id);
      if (vLabels == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed.
      return new CatalogListFragmentBinding((FrameLayout) rootView, searchPlaceholder, vClear,
          vLabelContainer, vLabels);
    }
    // With vClear missing, for example, only search_placeholder was found, id is R.id.vClear, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
