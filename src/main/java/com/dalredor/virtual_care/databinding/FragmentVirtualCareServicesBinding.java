/*
 * Binds the virtual care services layout, a ConstraintLayout root with one RecyclerView, to a
 * typed field. Either inflate overload produces the root and passes it to bind, which requires the
 * list's id to be present under that root.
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

import com.dalredor.virtual_care.R;

public final class FragmentVirtualCareServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView virtualCareServiceList;

  private FragmentVirtualCareServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView virtualCareServiceList) {
    this.rootView = rootView;
    this.virtualCareServiceList = virtualCareServiceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent layout params; same as passing a null parent and false.
   */
  @NonNull
  public static FragmentVirtualCareServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualCareServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_virtual_care_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualCareServicesBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // With a single child there is only one way out of this block: if the list is absent, id is
    // R.id.virtual_care_service_list when the error is built.
    missingId: {
      id = R.id.virtual_care_service_list;
      RecyclerView virtualCareServiceList = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareServiceList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentVirtualCareServicesBinding((ConstraintLayout) rootView,
          virtualCareServiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
