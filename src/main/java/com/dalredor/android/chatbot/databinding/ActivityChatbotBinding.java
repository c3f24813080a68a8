/*
 * Gives typed access to the views of the activity_chatbot layout. Both inflate overloads create
 * the layout and hand its root to bind, which looks up the fragment container, the close button
 * and the security overlay by ID in that order. It builds the binding only if all three are found;
 * otherwise it throws an exception naming the first one missing.
 */
package com.dalredor.android.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.chatbot.R;

public final class ActivityChatbotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView chatbotFragmentContainer;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final View securityOverlay;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns it from the root itself
   * rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout sendFeedbackRoot;

  private ActivityChatbotBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView chatbotFragmentContainer, @NonNull TextView closeButton,
      @NonNull View securityOverlay, @NonNull ConstraintLayout sendFeedbackRoot) {
    this.rootView = rootView;
    this.chatbotFragmentContainer = chatbotFragmentContainer;
    this.closeButton = closeButton;
    this.securityOverlay = securityOverlay;
    this.sendFeedbackRoot = sendFeedbackRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply the layout parameters, and the
    // root is then added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatbotBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it was looking
    // for. So if chatbot_fragment_container is found but close_button is absent, the error message
    // names close_button and not the container checked before it.
    missingId: {
      id = R.id.chatbot_fragment_container;
      FragmentContainerView chatbotFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatbotFragmentContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.security_overlay;
      View securityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (securityOverlay == null) {
        break missingId;
      }

      ConstraintLayout sendFeedbackRoot = (ConstraintLayout) rootView;

      return new ActivityChatbotBinding((ConstraintLayout) rootView, chatbotFragmentContainer,
          closeButton, securityOverlay, sendFeedbackRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
