/*
 * Gives typed access to the item_chatbot_message_card layout: a LinearLayout root that holds a
 * FrameLayout with the ID chatbot_viewholder_container. inflate creates the layout and passes the
 * root to bind. bind finds that container and either returns the binding or throws an exception
 * naming the missing ID.
 */
package com.dalredor.android.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.chatbot.R;

public final class ItemChatbotMessageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatbotViewholderContainer;

  private ItemChatbotMessageCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatbotViewholderContainer) {
    this.rootView = rootView;
    this.chatbotViewholderContainer = chatbotViewholderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatbotMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatbotMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters; the root is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chatbot_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotMessageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatbot_viewholder_container;
      // Unlike the adaptive card binding, where the root is the container, here the container is a
      // separate child found by ID beneath the LinearLayout root.
      FrameLayout chatbotViewholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatbotViewholderContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so a root of another type throws
      // ClassCastException.
      return new ItemChatbotMessageCardBinding((LinearLayout) rootView, chatbotViewholderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
