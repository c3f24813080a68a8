/*
 * Binds the virtual care category screen layout: a ConstraintLayout root with a RecyclerView list
 * and an included loading and error layout. The included layout is exposed as its own
 * ControlLoadingErrorBinding rather than as a plain view, built from the child found under the
 * root. Inflation goes through bind, which fails with the name of the first missing id.
 */
package com.dalredor.virtual_care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.common_ui.databinding.ControlLoadingErrorBinding;
import com.dalredor.virtual_care.R;

public final class FragmentVirtualCareCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout; its views are reached through this object rather than
   * directly on this class.
   */
  @NonNull
  public final ControlLoadingErrorBinding controlLoadingError;

  @NonNull
  public final RecyclerView virtualCareCategoryList;

  private FragmentVirtualCareCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlLoadingErrorBinding controlLoadingError,
      @NonNull RecyclerView virtualCareCategoryList) {
    this.rootView = rootView;
    this.controlLoadingError = controlLoadingError;
    this.virtualCareCategoryList = virtualCareCategoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualCareCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualCareCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_virtual_care_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualCareCategoryBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.control_loading_error;
      // The included layout is looked up as a plain View because its own binding class, not this
      // one, maps its children.
      View controlLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (controlLoadingError == null) {
        break missingId;
      }
      // Binding the included layout happens before the list lookup, so it runs even if the list
      // then turns out missing and this method throws.
      ControlLoadingErrorBinding binding_controlLoadingError = ControlLoadingErrorBinding.bind(controlLoadingError);

      id = R.id.virtual_care_category_list;
      RecyclerView virtualCareCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareCategoryList == null) {
        break missingId;
      }

      return new FragmentVirtualCareCategoryBinding((ConstraintLayout) rootView,
          binding_controlLoadingError, virtualCareCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
