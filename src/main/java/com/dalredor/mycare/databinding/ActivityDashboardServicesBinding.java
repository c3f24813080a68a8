/*
 * Binds the activity_dashboard_services layout, whose root is a CoordinatorLayout holding a
 * collapsing app bar, a detail image, a nested scroll view and a fragment container. inflate turns
 * the layout resource into views and passes the root to bind, which looks up six ids in order and
 * either builds the binding or throws naming the first missing id. The returned object keeps the
 * root and the six views in final fields for as long as the caller holds it.
 */
package com.dalredor.mycare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.dalredor.mycare.R;

public final class ActivityDashboardServicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final NestedScrollView servicesScrollview;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final FragmentContainerView virtualCareServicesContainer;

  /**
   * Private so bind is the only path to an instance; each argument has already been checked
   * non-null there.
   */
  private ActivityDashboardServicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView detailImage,
      @NonNull NestedScrollView servicesScrollview, @NonNull MaterialToolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull FragmentContainerView virtualCareServicesContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.detailImage = detailImage;
    this.servicesScrollview = servicesScrollview;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.virtualCareServicesContainer = virtualCareServicesContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_dashboard_services, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.detail_image;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.servicesScrollview;
      NestedScrollView servicesScrollview = ViewBindings.findChildViewById(rootView, id);
      if (servicesScrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is typed MaterialToolbar here but Toolbar in the common virtualcare binding,
      // so each layout must declare a view whose class fits its own binding's field.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.virtual_care_services_container;
      FragmentContainerView virtualCareServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareServicesContainer == null) {
        break missingId;
      }

      // The cast requires the root view to be a CoordinatorLayout; any other root throws
      // ClassCastException.
      return new ActivityDashboardServicesBinding((CoordinatorLayout) rootView, appbar, detailImage,
          servicesScrollview, toolbar, toolbarLayout, virtualCareServicesContainer);
    }
    // Example: if appbar and detail_image are found but servicesScrollview is not, id equals
    // R.id.servicesScrollview and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
