/*
 * Binds one category row layout, a ConstraintLayout root with an arrow image, a text label, a
 * description and a category image, to typed fields. Each inflate overload builds the row and
 * passes its root to bind. bind must find all four children by id before it constructs the
 * binding, and a missing child aborts with an exception naming it.
 */
package com.dalredor.virtual_care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.virtual_care.R;

public final class ItemVirtualCareCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryArrow;

  @NonNull
  public final TextView categoryDescription;

  /**
   * Declared as AppCompatImageView while categoryArrow is a plain ImageView, so the layout must
   * supply a view assignable to this narrower type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView categoryImage;

  @NonNull
  public final TextView categoryText;

  private ItemVirtualCareCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryArrow, @NonNull TextView categoryDescription,
      @NonNull AppCompatImageView categoryImage, @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.categoryArrow = categoryArrow;
    this.categoryDescription = categoryDescription;
    this.categoryImage = categoryImage;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVirtualCareCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVirtualCareCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for its layout params but left detached unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_virtual_care_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirtualCareCategoryBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Order is arrow, description, image, then text. If the description and the text are both
    // missing, the description is reported because its lookup fails first.
    missingId: {
      id = R.id.category_arrow;
      ImageView categoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrow == null) {
        break missingId;
      }

      id = R.id.category_description;
      TextView categoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescription == null) {
        break missingId;
      }

      id = R.id.category_image;
      AppCompatImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      return new ItemVirtualCareCategoryBinding((ConstraintLayout) rootView, categoryArrow,
          categoryDescription, categoryImage, categoryText);
    }
    // Only reached after a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
