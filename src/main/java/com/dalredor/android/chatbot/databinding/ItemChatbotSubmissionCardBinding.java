/*
 * Gives typed access to the item_chatbot_submission_card layout: a FrameLayout root that contains
 * a second FrameLayout with the ID chatbot_viewholder_container. inflate creates the layout and
 * passes the root to bind, which performs that single lookup and either returns the binding or
 * throws an exception naming the missing ID.
 */
package com.dalredor.android.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.chatbot.R;

public final class ItemChatbotSubmissionCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatbotViewholderContainer;

  private ItemChatbotSubmissionCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatbotViewholderContainer) {
    this.rootView = rootView;
    this.chatbotViewholderContainer = chatbotViewholderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatbotSubmissionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatbotSubmissionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent provides the layout parameters, and addView
    // is called explicitly only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chatbot_submission_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotSubmissionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatbot_viewholder_container;
      // The search runs below the root rather than on the root itself. If the view found is not a
      // FrameLayout, the assignment throws ClassCastException.
      FrameLayout chatbotViewholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatbotViewholderContainer == null) {
        break missingId;
      }

      return new ItemChatbotSubmissionCardBinding((FrameLayout) rootView, chatbotViewholderContainer);
    }
    // When the lookup fails, the message reads "Missing required view with ID: " followed by the
    // package-qualified name of chatbot_viewholder_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
