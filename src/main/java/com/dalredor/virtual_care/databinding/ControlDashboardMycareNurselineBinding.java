/*
 * Binds the nurse line dashboard card layout, whose root is a ConstraintLayout, to six typed child
 * views: a nested ConstraintLayout container, two images and three text views. Both inflate
 * overloads end in bind, which looks the children up one by one in a fixed order. It constructs
 * the binding only once every lookup has succeeded. A binding instance holds final references to
 * the views found under the root it was built from.
 */
package com.dalredor.virtual_care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.virtual_care.R;

public final class ControlDashboardMycareNurselineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root rather than the root itself, so it is looked up by
   * its own id.
   */
  @NonNull
  public final ConstraintLayout callNowContainer;

  @NonNull
  public final AppCompatImageView imageCall;

  @NonNull
  public final AppCompatImageView imageNurseLine;

  @NonNull
  public final AppCompatTextView nurseLineTitle;

  @NonNull
  public final AppCompatTextView nurselineBody;

  @NonNull
  public final AppCompatTextView textGetQuickAdvice;

  private ControlDashboardMycareNurselineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callNowContainer, @NonNull AppCompatImageView imageCall,
      @NonNull AppCompatImageView imageNurseLine, @NonNull AppCompatTextView nurseLineTitle,
      @NonNull AppCompatTextView nurselineBody, @NonNull AppCompatTextView textGetQuickAdvice) {
    this.rootView = rootView;
    this.callNowContainer = callNowContainer;
    this.imageCall = imageCall;
    this.imageNurseLine = imageNurseLine;
    this.nurseLineTitle = nurseLineTitle;
    this.nurselineBody = nurselineBody;
    this.textGetQuickAdvice = textGetQuickAdvice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is inflated detached and without parent
   * layout params.
   */
  @NonNull
  public static ControlDashboardMycareNurselineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDashboardMycareNurselineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. addView below does the attaching, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.control_dashboard_mycare_nurseline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDashboardMycareNurselineBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // and reaching the return means all six lookups succeeded. For example, if only nurseline_body
    // is absent, the first four lookups pass, id is left at R.id.nurseline_body and the error
    // names that id.
    missingId: {
      id = R.id.call_now_container;
      ConstraintLayout callNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (callNowContainer == null) {
        break missingId;
      }

      id = R.id.imageCall;
      AppCompatImageView imageCall = ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.imageNurseLine;
      AppCompatImageView imageNurseLine = ViewBindings.findChildViewById(rootView, id);
      if (imageNurseLine == null) {
        break missingId;
      }

      id = R.id.nurseLineTitle;
      AppCompatTextView nurseLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (nurseLineTitle == null) {
        break missingId;
      }

      id = R.id.nurseline_body;
      AppCompatTextView nurselineBody = ViewBindings.findChildViewById(rootView, id);
      if (nurselineBody == null) {
        break missingId;
      }

      id = R.id.text_get_quick_advice;
      AppCompatTextView textGetQuickAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textGetQuickAdvice == null) {
        break missingId;
      }

      return new ControlDashboardMycareNurselineBinding((ConstraintLayout) rootView, callNowContainer,
          imageCall, imageNurseLine, nurseLineTitle, nurselineBody, textGetQuickAdvice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
