/*
 * Binds the virtual care dashboard card, a ConstraintLayout root holding a title, a body text and
 * an image, to typed fields. Inflation ends in bind, just like a direct call with an existing
 * view. bind either returns a binding with all three views or throws, naming the first missing id.
 */
package com.dalredor.virtual_care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.virtual_care.R;

public final class ControlDashboardVirtualCareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView virtualCareBody;

  @NonNull
  public final AppCompatImageView virtualCareImage;

  @NonNull
  public final AppCompatTextView virtualCareTitle;

  private ControlDashboardVirtualCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView virtualCareBody, @NonNull AppCompatImageView virtualCareImage,
      @NonNull AppCompatTextView virtualCareTitle) {
    this.rootView = rootView;
    this.virtualCareBody = virtualCareBody;
    this.virtualCareImage = virtualCareImage;
    this.virtualCareTitle = virtualCareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDashboardVirtualCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach flag is applied by hand after inflating; with attachToParent false, the parent, if
   * any, only shapes the layout params of the new root.
   */
  @NonNull
  public static ControlDashboardVirtualCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_dashboard_virtual_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDashboardVirtualCareBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // The checks run body, image, then title. For instance, a layout lacking only
    // virtual_care_title passes the first two lookups and leaves id at R.id.virtual_care_title
    // when the block is exited.
    missingId: {
      id = R.id.virtual_care_body;
      AppCompatTextView virtualCareBody = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareBody == null) {
        break missingId;
      }

      id = R.id.virtual_care_image;
      AppCompatImageView virtualCareImage = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareImage == null) {
        break missingId;
      }

      id = R.id.virtual_care_title;
      AppCompatTextView virtualCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareTitle == null) {
        break missingId;
      }

      return new ControlDashboardVirtualCareBinding((ConstraintLayout) rootView, virtualCareBody,
          virtualCareImage, virtualCareTitle);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
