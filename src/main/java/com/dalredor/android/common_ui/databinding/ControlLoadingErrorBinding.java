/*
 * Binds the control_loading_error layout. Under one RelativeLayout root it groups a progress
 * spinner, a recoverable error panel with an icon and text, an irrecoverable error panel with an
 * icon and text, and an empty-state panel with an icon and text. bind resolves ten children by id,
 * in the alphabetical order of their field names, and returns only when all of them are present.
 * The errorLayout field is the root itself, not a child that is looked up. The ids progress_bar,
 * error_control_layout and irrevocable_error_control_layout are the same ones ProgressErrorHelper
 * looks up.
 */
package com.dalredor.android.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.common_ui.DalredorSpinner;
import com.dalredor.android.common_ui.R;

public final class ControlLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyErrorIcon;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final LinearLayout errorControlLayout;

  @NonNull
  public final ImageView errorIcon;

  /**
   * This is the same object as rootView. It is never looked up, so it can never be the missing
   * view.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView irrecoverableErrorIcon;

  @NonNull
  public final TextView irrecoverableErrorText;

  @NonNull
  public final LinearLayout irrevocableErrorControlLayout;

  /**
   * The field is declared as DalredorSpinner, so the progress_bar view in the layout must be of
   * that type or a subclass, or the assignment in bind fails at runtime.
   */
  @NonNull
  public final DalredorSpinner progressBar;

  private ControlLoadingErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyErrorIcon, @NonNull LinearLayout emptyStateLayout,
      @NonNull TextView emptyStateText, @NonNull LinearLayout errorControlLayout,
      @NonNull ImageView errorIcon, @NonNull RelativeLayout errorLayout,
      @NonNull TextView errorText, @NonNull ImageView irrecoverableErrorIcon,
      @NonNull TextView irrecoverableErrorText, @NonNull LinearLayout irrevocableErrorControlLayout,
      @NonNull DalredorSpinner progressBar) {
    this.rootView = rootView;
    this.emptyErrorIcon = emptyErrorIcon;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateText = emptyStateText;
    this.errorControlLayout = errorControlLayout;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.irrecoverableErrorIcon = irrecoverableErrorIcon;
    this.irrecoverableErrorText = irrecoverableErrorText;
    this.irrevocableErrorControlLayout = irrevocableErrorControlLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching the view. The explicit addView then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.control_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlLoadingErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null. So if several views are missing, only
    // the earliest one in that order is reported, for instance empty_error_icon ahead of
    // progress_bar.
    missingId: {
      id = R.id.empty_error_icon;
      ImageView emptyErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorIcon == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.error_control_layout;
      LinearLayout errorControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorControlLayout == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // Taking the root directly needs no change to id. The next step sets id to error_text before
      // its own lookup, so the reported name stays accurate.
      RelativeLayout errorLayout = (RelativeLayout) rootView;

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.irrecoverable_error_icon;
      ImageView irrecoverableErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (irrecoverableErrorIcon == null) {
        break missingId;
      }

      id = R.id.irrecoverable_error_text;
      TextView irrecoverableErrorText = ViewBindings.findChildViewById(rootView, id);
      if (irrecoverableErrorText == null) {
        break missingId;
      }

      id = R.id.irrevocable_error_control_layout;
      LinearLayout irrevocableErrorControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (irrevocableErrorControlLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      DalredorSpinner progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as errorLayout, so getRoot()
      // and errorLayout return the same view.
      return new ControlLoadingErrorBinding((RelativeLayout) rootView, emptyErrorIcon,
          emptyStateLayout, emptyStateText, errorControlLayout, errorIcon, errorLayout, errorText,
          irrecoverableErrorIcon, irrecoverableErrorText, irrevocableErrorControlLayout,
          progressBar);
    }
    // This line is reachable only through a break. getResourceName converts the remembered id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
