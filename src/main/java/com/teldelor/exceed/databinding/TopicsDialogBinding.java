/*
 * Wraps the topics_dialog layout, giving typed access to an ImageButton and a FrameLayout
 * container below its FrameLayout root. inflate builds the views from the resource and passes the
 * root to bind. bind looks up both children by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class TopicsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton vClose;

  /**
   * Only this container is bound; views placed into it later are not tracked by the binding.
   */
  @NonNull
  public final FrameLayout vTopicsFragmentContainer;

  private TopicsDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageButton vClose,
      @NonNull FrameLayout vTopicsFragmentContainer) {
    this.rootView = rootView;
    this.vClose = vClose;
    this.vTopicsFragmentContainer = vTopicsFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.topics_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // vClose is checked first, so if both views are missing the message names vClose.
    missingId: {
      id = R.id.vClose;
      ImageButton vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vTopicsFragmentContainer;
      FrameLayout vTopicsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vTopicsFragmentContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass.
      return new TopicsDialogBinding((FrameLayout) rootView, vClose, vTopicsFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
