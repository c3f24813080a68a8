/*
 * Binds the view_disclaimer layout, a ConstraintLayout root with one disclaimer TextView. inflate
 * builds the view tree and delegates to bind. bind returns a binding only if a child with the id
 * disclaimerText exists, and otherwise throws NullPointerException naming that id.
 */
package com.dalredor.android.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.common_ui.R;

public final class ViewDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimerText;

  private ViewDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclaimerText) {
    this.rootView = rootView;
    this.disclaimerText = disclaimerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and never attaches, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attachToRoot is false. addView then attaches the view
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisclaimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      // This line is reached only when the TextView was found. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ViewDisclaimerBinding((ConstraintLayout) rootView, disclaimerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
