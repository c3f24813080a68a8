/*
 * Holds typed references to the views of one service list item: the root ConstraintLayout, two
 * guidelines, an arrow image and four text views. Callers either use inflate, which inflates the
 * layout and hands the result to bind, or call bind on a view inflated elsewhere. bind looks up
 * each child by id in a fixed order and throws on the first one that is absent, so an instance
 * only exists once every view was found.
 */
package com.dalredor.virtual_care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.virtual_care.R;

public final class ItemVirtualCareServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemVirtualCareService;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final ImageView virtualCareServiceArrow;

  @NonNull
  public final TextView virtualCareServiceBulletPoints;

  @NonNull
  public final TextView virtualCareServiceDescription;

  @NonNull
  public final TextView virtualCareServiceLink;

  @NonNull
  public final TextView virtualCareServiceTitle;

  private ItemVirtualCareServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemVirtualCareService, @NonNull Guideline leftGuide,
      @NonNull Guideline rightGuide, @NonNull ImageView virtualCareServiceArrow,
      @NonNull TextView virtualCareServiceBulletPoints, @NonNull TextView virtualCareServiceDescription,
      @NonNull TextView virtualCareServiceLink, @NonNull TextView virtualCareServiceTitle) {
    this.rootView = rootView;
    this.clItemVirtualCareService = clItemVirtualCareService;
    this.leftGuide = leftGuide;
    this.rightGuide = rightGuide;
    this.virtualCareServiceArrow = virtualCareServiceArrow;
    this.virtualCareServiceBulletPoints = virtualCareServiceBulletPoints;
    this.virtualCareServiceDescription = virtualCareServiceDescription;
    this.virtualCareServiceLink = virtualCareServiceLink;
    this.virtualCareServiceTitle = virtualCareServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVirtualCareServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVirtualCareServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build layout params for the root
    // while adding it stays under this method's control; parent must be non-null when
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.item_virtual_care_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirtualCareServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the lookup that failed.
    missingId: {
      // The root itself is this view, so the cast fails with a ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout clItemVirtualCareService = (ConstraintLayout) rootView;

      id = R.id.left_guide;
      // Returns null when no view under rootView has this id; the guidelines are checked like any
      // other view, so a layout without them cannot bind.
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.virtual_care_service_arrow;
      ImageView virtualCareServiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareServiceArrow == null) {
        break missingId;
      }

      id = R.id.virtual_care_service_bullet_points;
      TextView virtualCareServiceBulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareServiceBulletPoints == null) {
        break missingId;
      }

      id = R.id.virtual_care_service_description;
      TextView virtualCareServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareServiceDescription == null) {
        break missingId;
      }

      id = R.id.virtual_care_service_link;
      TextView virtualCareServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareServiceLink == null) {
        break missingId;
      }

      id = R.id.virtual_care_service_title;
      TextView virtualCareServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareServiceTitle == null) {
        break missingId;
      }

      return new ItemVirtualCareServiceBinding((ConstraintLayout) rootView,
          clItemVirtualCareService, leftGuide, rightGuide, virtualCareServiceArrow,
          virtualCareServiceBulletPoints, virtualCareServiceDescription, virtualCareServiceLink,
          virtualCareServiceTitle);
    }
    // For example, if right_guide is missing, id still holds R.id.right_guide and getResourceName
    // yields its package:id/right_guide name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
