/*
 * Binds the dialog_layout layout, a LinearLayout root with a title TextView and a body TextView.
 * inflate creates the view tree and passes it to bind. bind finds both texts by id and returns a
 * binding only when both exist, otherwise throwing NullPointerException with the name of the
 * missing id.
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

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBodyText;

  @NonNull
  public final TextView dialogTitleText;

  private DialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogBodyText,
      @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.dialogBodyText = dialogBodyText;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The body text is checked before the title text, so if both are missing the message names
    // dialog_body_text.
    missingId: {
      id = R.id.dialog_body_text;
      TextView dialogBodyText = ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyText == null) {
        break missingId;
      }

      id = R.id.dialog_title_text;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      // This root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogLayoutBinding((LinearLayout) rootView, dialogBodyText, dialogTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
