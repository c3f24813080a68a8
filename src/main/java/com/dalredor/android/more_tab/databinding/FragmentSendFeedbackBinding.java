/*
 * Binds the send-feedback screen, a ConstraintLayout root with two SendFeedbackTile views. inflate
 * reads the layout resource and passes its root to bind. bind checks both tiles and wraps them
 * with the root in a holder whose fields are final. If either tile is absent, binding fails with a
 * NullPointerException naming it.
 */
package com.dalredor.android.more_tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.SendFeedbackTile;
import com.dalredor.android.more_tab.R;

public final class FragmentSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both tiles share the SendFeedbackTile type; findChildViewById casts each found view to it.
   */
  @NonNull
  public final SendFeedbackTile dalredorListensSurvey;

  @NonNull
  public final SendFeedbackTile reportIssue;

  private FragmentSendFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull SendFeedbackTile dalredorListensSurvey, @NonNull SendFeedbackTile reportIssue) {
    this.rootView = rootView;
    this.dalredorListensSurvey = dalredorListensSurvey;
    this.reportIssue = reportIssue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated ConstraintLayout, not parent, as the view bind
    // receives; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks dalredorListensSurvey and then reportIssue; the first one that is null leaves the
    // block with its id in place.
    missingId: {
      id = R.id.dalredor_listens_survey;
      SendFeedbackTile dalredorListensSurvey = ViewBindings.findChildViewById(rootView, id);
      if (dalredorListensSurvey == null) {
        break missingId;
      }

      id = R.id.report_issue;
      SendFeedbackTile reportIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportIssue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // tiles are found.
      return new FragmentSendFeedbackBinding((ConstraintLayout) rootView, dalredorListensSurvey,
          reportIssue);
    }
    // id names the failed lookup: R.id.dalredor_listens_survey if the first tile is missing,
    // otherwise R.id.report_issue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
