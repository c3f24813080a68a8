/*
 * Binds the dispatch health layout, a ConstraintLayout root with a nested container, an image and
 * three text views, to typed fields. Both inflate overloads hand the inflated root to bind. bind
 * resolves the five children in declaration order and constructs the binding only when all of them
 * exist. Otherwise it throws with the resource name of the first one not found. The fields are
 * final, so a binding keeps referring to the same views for its whole life.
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

public final class DispatchHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout dispatchHealthContainer;

  @NonNull
  public final AppCompatImageView dispatchHealthImg;

  @NonNull
  public final AppCompatTextView dispatchHealthTitle;

  @NonNull
  public final AppCompatTextView iconSubTitle;

  @NonNull
  public final AppCompatTextView iconTitle;

  private DispatchHealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dispatchHealthContainer,
      @NonNull AppCompatImageView dispatchHealthImg,
      @NonNull AppCompatTextView dispatchHealthTitle, @NonNull AppCompatTextView iconSubTitle,
      @NonNull AppCompatTextView iconTitle) {
    this.rootView = rootView;
    this.dispatchHealthContainer = dispatchHealthContainer;
    this.dispatchHealthImg = dispatchHealthImg;
    this.dispatchHealthTitle = dispatchHealthTitle;
    this.iconSubTitle = iconSubTitle;
    this.iconTitle = iconTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_health, parent, false);
    // Runs only when requested, and parent must then be non-null for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchHealthBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Five lookups follow, each breaking out early on null. For example, with dispatch_health_img
    // missing, the container is found, the image lookup returns null and the remaining three
    // lookups are never attempted.
    missingId: {
      id = R.id.dispatch_health_container;
      ConstraintLayout dispatchHealthContainer = ViewBindings.findChildViewById(rootView, id);
      if (dispatchHealthContainer == null) {
        break missingId;
      }

      id = R.id.dispatch_health_img;
      AppCompatImageView dispatchHealthImg = ViewBindings.findChildViewById(rootView, id);
      if (dispatchHealthImg == null) {
        break missingId;
      }

      id = R.id.dispatch_health_title;
      AppCompatTextView dispatchHealthTitle = ViewBindings.findChildViewById(rootView, id);
      if (dispatchHealthTitle == null) {
        break missingId;
      }

      id = R.id.icon_sub_title;
      AppCompatTextView iconSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconSubTitle == null) {
        break missingId;
      }

      id = R.id.icon_title;
      AppCompatTextView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      return new DispatchHealthBinding((ConstraintLayout) rootView, dispatchHealthContainer,
          dispatchHealthImg, dispatchHealthTitle, iconSubTitle, iconTitle);
    }
    // Converts the int id to its package:type/entry resource name, so the thrown message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
