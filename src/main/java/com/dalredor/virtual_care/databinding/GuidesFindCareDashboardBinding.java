/*
 * Binds a layout of two ConstraintLayout guidelines that is inflated straight into a caller's
 * container. The only inflate overload adds the layout's views to the given parent and then binds
 * against that parent, so the binding's root is the container itself. bind can also be called
 * directly with any view that already holds both guideline ids.
 */
package com.dalredor.virtual_care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.virtual_care.R;

public final class GuidesFindCareDashboardBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because it is whichever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline findCareDashboardLeftGuide;

  @NonNull
  public final Guideline findCareDashboardRightGuide;

  private GuidesFindCareDashboardBinding(@NonNull View rootView,
      @NonNull Guideline findCareDashboardLeftGuide,
      @NonNull Guideline findCareDashboardRightGuide) {
    this.rootView = rootView;
    this.findCareDashboardLeftGuide = findCareDashboardLeftGuide;
    this.findCareDashboardRightGuide = findCareDashboardRightGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidesFindCareDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // named exception before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.guides_find_care_dashboard, parent);
    return bind(parent);
  }

  @NonNull
  public static GuidesFindCareDashboardBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.find_care_dashboard_left_guide;
      Guideline findCareDashboardLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (findCareDashboardLeftGuide == null) {
        break missingId;
      }

      id = R.id.find_care_dashboard_right_guide;
      Guideline findCareDashboardRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (findCareDashboardRightGuide == null) {
        break missingId;
      }

      return new GuidesFindCareDashboardBinding(rootView, findCareDashboardLeftGuide,
          findCareDashboardRightGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
