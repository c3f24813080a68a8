/*
 * Ties the survey banner layout to typed references for its two buttons, its heading and its root,
 * so callers never look these views up by id. Both inflate overloads end in bind, which checks
 * each required child and builds the instance only when every one is found; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dalredor.android.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.common_ui.R;

public final class ViewSurveyBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Same object as the root, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout surveyBanner;

  @NonNull
  public final TextView surveyHeading;

  private ViewSurveyBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull ConstraintLayout surveyBanner, @NonNull TextView surveyHeading) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.surveyBanner = surveyBanner;
    this.surveyHeading = surveyHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSurveyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSurveyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; attaching happens explicitly below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_survey_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSurveyBannerBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the exception can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The banner is the root itself, so the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      ConstraintLayout surveyBanner = (ConstraintLayout) rootView;

      id = R.id.surveyHeading;
      TextView surveyHeading = ViewBindings.findChildViewById(rootView, id);
      if (surveyHeading == null) {
        break missingId;
      }

      return new ViewSurveyBannerBinding((ConstraintLayout) rootView, negativeButton,
          positiveButton, surveyBanner, surveyHeading);
    }
    // For example, a layout lacking positiveButton arrives here with id set to that id, and the
    // message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
