/*
 * Gives typed access to the views of the control_hint_edit_text layout: a clear icon, an
 * HETEditText and a leading icon under a ConstraintLayout root. Both inflate overloads create the
 * view tree and hand it to bind. bind looks up each child by id once and fails fast if any of them
 * is absent, so every field of a built instance is non-null.
 */
package com.dalredor.android.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.common_ui.R;
import com.dalredor.android.customviews.HintEditText;

public final class ControlHintEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hetClear;

  @NonNull
  public final HintEditText.HETEditText hetText;

  @NonNull
  public final ImageView icon;

  private ControlHintEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hetClear, @NonNull HintEditText.HETEditText hetText,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.hetClear = hetClear;
    this.hetText = hetText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlHintEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlHintEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when the view is not attached so that the inflater can build
    // matching layout params. The attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.control_hint_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlHintEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first missing
    // view. For example, if het_text is absent, the message names het_text even though het_clear
    // was found.
    missingId: {
      id = R.id.het_clear;
      ImageView hetClear = ViewBindings.findChildViewById(rootView, id);
      if (hetClear == null) {
        break missingId;
      }

      id = R.id.het_text;
      HintEditText.HETEditText hetText = ViewBindings.findChildViewById(rootView, id);
      if (hetText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ControlHintEditTextBinding((ConstraintLayout) rootView, hetClear, hetText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
