/*
 * Binds activity_send_feedback, holding its ConstraintLayout root and one fragment container in
 * final fields. Both inflate overloads inflate the layout and end in bind, which returns a binding
 * only when send_feedback_fragment_container is found under the root and throws otherwise.
 */
package com.dalredor.mycare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.mycare.R;

public final class ActivitySendFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView sendFeedbackFragmentContainer;

  private ActivitySendFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView sendFeedbackFragmentContainer) {
    this.rootView = rootView;
    this.sendFeedbackFragmentContainer = sendFeedbackFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; parent, if given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_send_feedback, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.send_feedback_fragment_container;
      FragmentContainerView sendFeedbackFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackFragmentContainer == null) {
        break missingId;
      }

      // The cast needs the root view to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new ActivitySendFeedbackBinding((ConstraintLayout) rootView,
          sendFeedbackFragmentContainer);
    }
    // Reached only when the container lookup returned null; id still holds its resource id, so the
    // message names send_feedback_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
