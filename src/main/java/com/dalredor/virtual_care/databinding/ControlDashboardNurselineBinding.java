/*
 * Binds a nurse line card layout with a ConstraintLayout root to its title text, its body text and
 * one image. The inflate overloads create the view tree and pass its root to bind. bind checks the
 * three ids in order and throws on the first that is absent, so callers never receive a binding
 * with a missing view.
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

public final class ControlDashboardNurselineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nurseLineTitle;

  @NonNull
  public final AppCompatTextView nurselineBody;

  @NonNull
  public final AppCompatImageView providerSearchImage;

  private ControlDashboardNurselineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nurseLineTitle, @NonNull AppCompatTextView nurselineBody,
      @NonNull AppCompatImageView providerSearchImage) {
    this.rootView = rootView;
    this.nurseLineTitle = nurseLineTitle;
    this.nurselineBody = nurselineBody;
    this.providerSearchImage = providerSearchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container; the resulting root is detached and has to be added to a
   * hierarchy by the caller before it can be shown.
   */
  @NonNull
  public static ControlDashboardNurselineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDashboardNurselineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_dashboard_nurseline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDashboardNurselineBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Lookup order is title, body, then image; when several are missing, only the first in that
    // order is reported.
    missingId: {
      id = R.id.nurseLineTitle;
      AppCompatTextView nurseLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (nurseLineTitle == null) {
        break missingId;
      }

      id = R.id.nurseline_body;
      AppCompatTextView nurselineBody = ViewBindings.findChildViewById(rootView, id);
      if (nurselineBody == null) {
        break missingId;
      }

      id = R.id.provider_search_image;
      AppCompatImageView providerSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (providerSearchImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view with another root type fails with
      // ClassCastException, even after all three children were found.
      return new ControlDashboardNurselineBinding((ConstraintLayout) rootView, nurseLineTitle,
          nurselineBody, providerSearchImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
