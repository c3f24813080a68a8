/*
 * Binds the control_titled_edit_text layout, a LinearLayout root that holds a title, a
 * description, a HintEditTextUnlabeled field, and an error container with its message text. The
 * inflate overloads build the view tree and delegate to bind. bind checks five children by id in
 * field order and returns a binding only when all are found, while tetContainer is simply the root
 * cast again.
 */
package com.dalredor.android.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.common_ui.R;
import com.dalredor.android.customviews.HintEditTextUnlabeled;

public final class ControlTitledEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final HintEditTextUnlabeled editText;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout tetContainer;

  @NonNull
  public final TextView title;

  private ControlTitledEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull HintEditTextUnlabeled editText,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorMessage,
      @NonNull LinearLayout tetContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.editText = editText;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.tetContainer = tetContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlTitledEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlTitledEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The manual addView below
    // then attaches the view, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.control_titled_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlTitledEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id names exactly the
    // child that was missing. For example, a layout that has description, edit_text and
    // error_container but no error_message reports error_message.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_text;
      HintEditTextUnlabeled editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Reusing the root needs no lookup and cannot find a missing view. But if the root is not a
      // LinearLayout, this cast throws ClassCastException instead of the missing-id exception.
      LinearLayout tetContainer = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ControlTitledEditTextBinding((LinearLayout) rootView, description, editText,
          errorContainer, errorMessage, tetContainer, title);
    }
    // getResourceName turns the numeric id into its resource name, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
