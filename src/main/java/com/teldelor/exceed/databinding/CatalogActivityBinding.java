/*
 * Holds typed references to the exit button vExit, the title text vPopTitle and the container
 * web_fragment_container from the catalog_activity layout, whose root is a FrameLayout. Inflating
 * goes through bind, which looks up each child by id in a fixed order and builds the holder only
 * when all three are present. The first one missing ends the lookup with a NullPointerException
 * naming that id.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class CatalogActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton vExit;

  @NonNull
  public final TextView vPopTitle;

  @NonNull
  public final FrameLayout webFragmentContainer;

  private CatalogActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageButton vExit,
      @NonNull TextView vPopTitle, @NonNull FrameLayout webFragmentContainer) {
    this.rootView = rootView;
    this.vExit = vExit;
    this.vPopTitle = vPopTitle;
    this.webFragmentContainer = webFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.catalog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // which is what the message below reports.
    missingId: {
      id = R.id.vExit;
      // findChildViewById searches the root's descendants, so the view may sit at any depth below
      // the root.
      ImageButton vExit = ViewBindings.findChildViewById(rootView, id);
      if (vExit == null) {
        break missingId;
      }

      id = R.id.vPopTitle;
      TextView vPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (vPopTitle == null) {
        break missingId;
      }

      id = R.id.web_fragment_container;
      FrameLayout webFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webFragmentContainer == null) {
        break missingId;
      }

      return new CatalogActivityBinding((FrameLayout) rootView, vExit, vPopTitle,
          webFragmentContainer);
    }
    // For example, if vPopTitle is absent, id is R.id.vPopTitle here, and getResourceName gives
    // its full package:id/vPopTitle name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
