/*
 * Gives typed access to the views of the fragment_chatbot layout: a RecyclerView for messages and
 * an ErrorLoadingView for progress and retry. inflate creates the layout and passes its root to
 * bind. bind looks up messages_listview and then progress_retry_view, and throws an exception
 * naming the first one not found.
 */
package com.dalredor.android.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.chatbot.R;
import com.dalredor.android.common_ui.ErrorLoadingView;

public final class FragmentChatbotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messagesListview;

  @NonNull
  public final ErrorLoadingView progressRetryView;

  /**
   * This is not a child view but the root ConstraintLayout again, which bind assigns from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout sendFeedbackRoot;

  private FragmentChatbotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messagesListview, @NonNull ErrorLoadingView progressRetryView,
      @NonNull ConstraintLayout sendFeedbackRoot) {
    this.rootView = rootView;
    this.messagesListview = messagesListview;
    this.progressRetryView = progressRetryView;
    this.sendFeedbackRoot = sendFeedbackRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent only contributes layout parameters; when
    // attachToParent is true, the root is added explicitly afterward.
    View root = inflater.inflate(R.layout.fragment_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatbotBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor, and id keeps the last ID tried.
    // With messages_listview present but progress_retry_view absent, the thrown message names
    // progress_retry_view.
    missingId: {
      id = R.id.messages_listview;
      RecyclerView messagesListview = ViewBindings.findChildViewById(rootView, id);
      if (messagesListview == null) {
        break missingId;
      }

      id = R.id.progress_retry_view;
      ErrorLoadingView progressRetryView = ViewBindings.findChildViewById(rootView, id);
      if (progressRetryView == null) {
        break missingId;
      }

      ConstraintLayout sendFeedbackRoot = (ConstraintLayout) rootView;

      return new FragmentChatbotBinding((ConstraintLayout) rootView, messagesListview,
          progressRetryView, sendFeedbackRoot);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
