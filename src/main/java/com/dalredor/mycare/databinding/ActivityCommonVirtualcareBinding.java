/*
 * Wraps the activity_common_virtualcare layout so callers get typed references to its toolbar,
 * back button, title, divider, overlay and content stub without repeated lookups. Both inflate
 * overloads end in bind, which searches the inflated tree for each required id and builds the
 * object only when all six are found; otherwise it throws. The fields are final and set once in
 * the private constructor, so a binding always describes the one tree it was bound to.
 */
package com.dalredor.mycare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.mycare.R;

public final class ActivityCommonVirtualcareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the stub object itself; once ViewStub.inflate runs, the stub is removed from the
   * hierarchy and replaced by the inflated layout, so this field then no longer points at a view
   * on screen.
   */
  @NonNull
  public final ViewStub contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View securityOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityCommonVirtualcareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ViewStub contentLayout, @NonNull View divider,
      @NonNull View securityOverlay, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.securityOverlay = securityOverlay;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonVirtualcareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonVirtualcareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; with
    // true it would return parent instead, while parent still supplies the root's layout params
    // here.
    View root = inflater.inflate(R.layout.activity_common_virtualcare, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, so parent
      // is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonVirtualcareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ViewStub contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.security_overlay;
      View securityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (securityOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityCommonVirtualcareBinding((ConstraintLayout) rootView, backButton,
          contentLayout, divider, securityOverlay, toolbar, toolbarTitle);
    }
    // Example: if back_button is found but content_layout is not, id still holds
    // R.id.content_layout, so the message names that resource in package:id/content_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
