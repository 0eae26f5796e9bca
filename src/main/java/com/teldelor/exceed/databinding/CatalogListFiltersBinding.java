/*
 * Holds typed references to the views of the catalog_list_filters layout under a LinearLayout
 * root: a language label, apply and close buttons, and four Spinners named vDifficulty, vDuration,
 * vLanguage and vType. The inflate overloads inflate the layout unattached, attach it to the
 * parent when asked, and hand the root to bind. bind checks the seven children one after another
 * and builds the holder only if every one is found.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class CatalogListFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final Button vApplyFilter;

  @NonNull
  public final Button vCloseFilter;

  @NonNull
  public final Spinner vDifficulty;

  @NonNull
  public final Spinner vDuration;

  @NonNull
  public final Spinner vLanguage;

  @NonNull
  public final Spinner vType;

  private CatalogListFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageLabel, @NonNull Button vApplyFilter, @NonNull Button vCloseFilter,
      @NonNull Spinner vDifficulty, @NonNull Spinner vDuration, @NonNull Spinner vLanguage,
      @NonNull Spinner vType) {
    this.rootView = rootView;
    this.languageLabel = languageLabel;
    this.vApplyFilter = vApplyFilter;
    this.vCloseFilter = vCloseFilter;
    this.vDifficulty = vDifficulty;
    this.vDuration = vDuration;
    this.vLanguage = vLanguage;
    this.vType = vType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogListFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogListFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind requires. addView then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.catalog_list_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogListFiltersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order the fields are declared. The first null stops the rest and
    // jumps to the throw after the block.
    missingId: {
      id = R.id.language_label;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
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

      id = R.id.vDifficulty;
      Spinner vDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (vDifficulty == null) {
        break missingId;
      }

      id = R.id.vDuration;
      Spinner vDuration = ViewBindings.findChildViewById(rootView, id);
      if (vDuration == null) {
        break missingId;
      }

      id = R.id.vLanguage;
      Spinner vLanguage = ViewBindings.findChildViewById(rootView, id);
      if (vLanguage == null) {
        break missingId;
      }

      id = R.id.vType;
      Spinner vType = ViewBindings.findChildViewById(rootView, id);
      if (vType == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast to LinearLayout throws
      // ClassCastException if the root is some other type.
      return new CatalogListFiltersBinding((LinearLayout) rootView, languageLabel, vApplyFilter,
          vCloseFilter, vDifficulty, vDuration, vLanguage, vType);
    }
    // If, say, vDuration is missing, then languageLabel, both buttons and vDifficulty were found,
    // id holds R.id.vDuration, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
