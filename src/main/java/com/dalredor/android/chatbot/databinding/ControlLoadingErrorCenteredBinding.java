/*
 * Gives typed access to the control_loading_error_centered layout, whose RelativeLayout root must
 * contain an ErrorLoadingView with the ID error_loading. inflate creates the layout and passes its
 * root to bind, which performs the single lookup and either returns the binding or throws an
 * exception naming the missing ID.
 */
package com.dalredor.android.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.chatbot.R;
import com.dalredor.android.common_ui.ErrorLoadingView;

public final class ControlLoadingErrorCenteredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorLoadingView errorLoading;

  private ControlLoadingErrorCenteredBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorLoadingView errorLoading) {
    this.rootView = rootView;
    this.errorLoading = errorLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlLoadingErrorCenteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlLoadingErrorCenteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterward lets the parent supply layout parameters,
    // while the view is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.control_loading_error_centered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlLoadingErrorCenteredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_loading;
      ErrorLoadingView errorLoading = ViewBindings.findChildViewById(rootView, id);
      if (errorLoading == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so binding a view of another type
      // throws ClassCastException instead of the missing-ID error.
      return new ControlLoadingErrorCenteredBinding((RelativeLayout) rootView, errorLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
