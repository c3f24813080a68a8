/*
 * Binds the control_loading_progress_circle layout: a ConstraintLayout root with a DalredorSpinner
 * and a loading-info TextView. bind looks up those two children and exposes the root a second time
 * as spinnerContainer. It throws NullPointerException naming the first absent id, so a returned
 * binding always has all of its fields set.
 */
package com.dalredor.android.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.common_ui.DalredorSpinner;
import com.dalredor.android.common_ui.R;

public final class ControlLoadingProgressCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DalredorSpinner findcareResultProgressBar;

  @NonNull
  public final ConstraintLayout spinnerContainer;

  @NonNull
  public final TextView tvLoadingInfo;

  private ControlLoadingProgressCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalredorSpinner findcareResultProgressBar,
      @NonNull ConstraintLayout spinnerContainer, @NonNull TextView tvLoadingInfo) {
    this.rootView = rootView;
    this.findcareResultProgressBar = findcareResultProgressBar;
    this.spinnerContainer = spinnerContainer;
    this.tvLoadingInfo = tvLoadingInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlLoadingProgressCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlLoadingProgressCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. addView attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.control_loading_progress_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlLoadingProgressCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.findcare_result_progress_bar;
      DalredorSpinner findcareResultProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (findcareResultProgressBar == null) {
        break missingId;
      }

      // spinnerContainer is the root, not a child, so no id is set or checked for it. If
      // tv_loading_info is missing next, id is reassigned first and the error names
      // tv_loading_info.
      ConstraintLayout spinnerContainer = (ConstraintLayout) rootView;

      id = R.id.tv_loading_info;
      TextView tvLoadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingInfo == null) {
        break missingId;
      }

      // The same rootView fills both rootView and spinnerContainer, so getRoot() returns the same
      // object as spinnerContainer.
      return new ControlLoadingProgressCircleBinding((ConstraintLayout) rootView,
          findcareResultProgressBar, spinnerContainer, tvLoadingInfo);
    }
    // With only two lookups, the name is findcare_result_progress_bar if the spinner is absent,
    // and tv_loading_info otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
