/*
 * Gives the holder of the pop_fragment layout typed access to nine child views: five ImageViews,
 * two TextViews and two FrameLayouts. inflate turns the layout resource into views and passes the
 * root to bind. bind fetches every child by id in a fixed order and builds the object only when
 * all nine are present. Fields are final and set once in the private constructor, so a binding
 * never holds a missing view.
 */
package com.teldelor.exceed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldelor.exceed.R;

public final class PopFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView vCertificateIcon;

  @NonNull
  public final ImageView vDownloadOptions;

  @NonNull
  public final ImageView vExit;

  /**
   * Declared as a FrameLayout, unlike the ImageView fields around it, so bind requires the view
   * with this id to be one.
   */
  @NonNull
  public final FrameLayout vExpIcon;

  @NonNull
  public final TextView vLevelExp;

  @NonNull
  public final ImageView vMicrodegreeIcon;

  @NonNull
  public final TextView vPopTitle;

  @NonNull
  public final FrameLayout vPopToolbar;

  @NonNull
  public final ImageView vPrint;

  private PopFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView vCertificateIcon, @NonNull ImageView vDownloadOptions,
      @NonNull ImageView vExit, @NonNull FrameLayout vExpIcon, @NonNull TextView vLevelExp,
      @NonNull ImageView vMicrodegreeIcon, @NonNull TextView vPopTitle,
      @NonNull FrameLayout vPopToolbar, @NonNull ImageView vPrint) {
    this.rootView = rootView;
    this.vCertificateIcon = vCertificateIcon;
    this.vDownloadOptions = vDownloadOptions;
    this.vExit = vExit;
    this.vExpIcon = vExpIcon;
    this.vLevelExp = vLevelExp;
    this.vMicrodegreeIcon = vMicrodegreeIcon;
    this.vPopTitle = vPopTitle;
    this.vPopToolbar = vPopToolbar;
    this.vPrint = vPrint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so when several are missing
    // only the first in this order is reported; for example, with vExit and vPrint both absent the
    // message names vExit.
    missingId: {
      id = R.id.vCertificateIcon;
      ImageView vCertificateIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCertificateIcon == null) {
        break missingId;
      }

      id = R.id.vDownloadOptions;
      ImageView vDownloadOptions = ViewBindings.findChildViewById(rootView, id);
      if (vDownloadOptions == null) {
        break missingId;
      }

      id = R.id.vExit;
      ImageView vExit = ViewBindings.findChildViewById(rootView, id);
      if (vExit == null) {
        break missingId;
      }

      id = R.id.vExpIcon;
      FrameLayout vExpIcon = ViewBindings.findChildViewById(rootView, id);
      if (vExpIcon == null) {
        break missingId;
      }

      id = R.id.vLevelExp;
      TextView vLevelExp = ViewBindings.findChildViewById(rootView, id);
      if (vLevelExp == null) {
        break missingId;
      }

      id = R.id.vMicrodegreeIcon;
      ImageView vMicrodegreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (vMicrodegreeIcon == null) {
        break missingId;
      }

      id = R.id.vPopTitle;
      TextView vPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (vPopTitle == null) {
        break missingId;
      }

      id = R.id.vPopToolbar;
      FrameLayout vPopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vPopToolbar == null) {
        break missingId;
      }

      id = R.id.vPrint;
      ImageView vPrint = ViewBindings.findChildViewById(rootView, id);
      if (vPrint == null) {
        break missingId;
      }

      // Every lookup above has returned non-null by the time control gets here; the root must also
      // be a FrameLayout for the cast.
      return new PopFragmentBinding((FrameLayout) rootView, vCertificateIcon, vDownloadOptions,
          vExit, vExpIcon, vLevelExp, vMicrodegreeIcon, vPopTitle, vPopToolbar, vPrint);
    }
    // The name has the form package:id/entry, e.g. com.teldelor.exceed:id/vExit for a missing
    // vExit.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so a caller that catches only other exception types will
    // not handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
