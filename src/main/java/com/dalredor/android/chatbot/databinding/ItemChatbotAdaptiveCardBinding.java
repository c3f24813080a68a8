/*
 * Gives typed access to the item_chatbot_adaptive_card layout, whose root FrameLayout is itself
 * the view-holder container. bind needs no child lookups, so it fails only on a null root or on a
 * root that is not a FrameLayout.
 */
package com.dalredor.android.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalredor.android.chatbot.R;

public final class ItemChatbotAdaptiveCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatbotViewholderContainer;

  private ItemChatbotAdaptiveCardBinding(@NonNull FrameLayout rootView,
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
  public static ItemChatbotAdaptiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatbotAdaptiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chatbot_adaptive_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotAdaptiveCardBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts without error and yield a binding
    // whose fields are both null; here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and the root are the same object, so the two fields always refer to the same
    // view.
    FrameLayout chatbotViewholderContainer = (FrameLayout) rootView;

    return new ItemChatbotAdaptiveCardBinding((FrameLayout) rootView, chatbotViewholderContainer);
  }
}
