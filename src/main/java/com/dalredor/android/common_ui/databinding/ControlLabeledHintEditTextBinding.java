/*
 * Binds the control_labeled_hint_edit_text layout, which adds a TextInputLayout (hetInput) to the
 * clear icon, HETEditText and icon found under its ConstraintLayout root. inflate builds the tree
 * and delegates to bind. bind resolves the four children in a fixed order and constructs the
 * binding only once all of them are found, so callers can use the public fields without null
 * checks.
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

import com.google.android.material.textfield.TextInputLayout;
import com.dalredor.android.common_ui.R;
import com.dalredor.android.customviews.HintEditText;

public final class ControlLabeledHintEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hetClear;

  @NonNull
  public final TextInputLayout hetInput;

  @NonNull
  public final HintEditText.HETEditText hetText;

  @NonNull
  public final ImageView icon;

  private ControlLabeledHintEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hetClear, @NonNull TextInputLayout hetInput,
      @NonNull HintEditText.HETEditText hetText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.hetClear = hetClear;
    this.hetInput = hetInput;
    this.hetText = hetText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlLabeledHintEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlLabeledHintEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // view. The addView below then attaches it, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.control_labeled_hint_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlLabeledHintEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.het_clear;
      ImageView hetClear = ViewBindings.findChildViewById(rootView, id);
      if (hetClear == null) {
        break missingId;
      }

      id = R.id.het_input;
      TextInputLayout hetInput = ViewBindings.findChildViewById(rootView, id);
      if (hetInput == null) {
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

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-id error.
      return new ControlLabeledHintEditTextBinding((ConstraintLayout) rootView, hetClear, hetInput,
          hetText, icon);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its
    // package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
