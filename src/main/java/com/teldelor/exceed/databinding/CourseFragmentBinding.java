/*
 * Holds typed references to the exit_assessment ImageButton, the nested_fragment_container
 * FrameLayout and the title TextView of the course_fragment layout, rooted in a LinearLayout.
 * Inflation always goes through bind, which looks up the three children in that order and builds
 * the holder only when none is null. Otherwise it throws a NullPointerException whose message
 * names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class CourseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exitAssessment;

  @NonNull
  public final FrameLayout nestedFragmentContainer;

  @NonNull
  public final TextView title;

  private CourseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton exitAssessment, @NonNull FrameLayout nestedFragmentContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.exitAssessment = exitAssessment;
    this.nestedFragmentContainer = nestedFragmentContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor call, so a partially found set of views is
    // never returned.
    missingId: {
      id = R.id.exit_assessment;
      ImageButton exitAssessment = ViewBindings.findChildViewById(rootView, id);
      if (exitAssessment == null) {
        break missingId;
      }

      id = R.id.nested_fragment_container;
      FrameLayout nestedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CourseFragmentBinding((LinearLayout) rootView, exitAssessment,
          nestedFragmentContainer, title);
    }
    // For instance, if title alone is missing, the first two lookups succeed, id is R.id.title,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
