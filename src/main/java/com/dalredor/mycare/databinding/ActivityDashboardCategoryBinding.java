/*
 * Binds the activity_dashboard_category layout, exposing ten views, including custom tile views, a
 * greeting view and a fragment container, as typed public fields. inflate inflates the layout and
 * hands its root to bind; bind resolves each id in turn, and the private constructor is reached
 * only when all ten lookups return a view. Because the constructor is the only way to create the
 * object and takes every view, the fields never change after binding and stay tied to one inflated
 * tree.
 */
package com.dalredor.mycare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.screens.dashboard.findcare_tab.DispatchHealthTileView;
import com.dalredor.android.screens.dashboard.findcare_tab.MyCareNurseLineTileView;
import com.dalredor.mycare.R;
import com.dalredor.mycare.dashboard.greeting.GreetingView;

public final class ActivityDashboardCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookVisit;

  @NonNull
  public final DispatchHealthTileView dispatchHealthTileView;

  @NonNull
  public final GreetingView greetingView;

  @NonNull
  public final AppCompatTextView learnMore;

  @NonNull
  public final AppCompatImageView memberImage;

  @NonNull
  public final MyCareNurseLineTileView nurseLineView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView virtualCareBody;

  @NonNull
  public final FragmentContainerView virtualCareServicesContainer;

  @NonNull
  public final AppCompatTextView virtualCareTitle;

  private ActivityDashboardCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookVisit,
      @NonNull DispatchHealthTileView dispatchHealthTileView, @NonNull GreetingView greetingView,
      @NonNull AppCompatTextView learnMore, @NonNull AppCompatImageView memberImage,
      @NonNull MyCareNurseLineTileView nurseLineView, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView virtualCareBody,
      @NonNull FragmentContainerView virtualCareServicesContainer,
      @NonNull AppCompatTextView virtualCareTitle) {
    this.rootView = rootView;
    this.bookVisit = bookVisit;
    this.dispatchHealthTileView = dispatchHealthTileView;
    this.greetingView = greetingView;
    this.learnMore = learnMore;
    this.memberImage = memberImage;
    this.nurseLineView = nurseLineView;
    this.primaryText = primaryText;
    this.virtualCareBody = virtualCareBody;
    this.virtualCareServicesContainer = virtualCareServicesContainer;
    this.virtualCareTitle = virtualCareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params; the caller must still place the root in a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root rather than parent;
    // attaching is then done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_dashboard_category, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.book_visit;
      // Lookups run in this fixed order, so when several ids are absent the exception names the
      // earliest one, starting with book_visit.
      AppCompatTextView bookVisit = ViewBindings.findChildViewById(rootView, id);
      if (bookVisit == null) {
        break missingId;
      }

      id = R.id.dispatch_health_tile_view;
      // The lookup's generic return type is inferred from the variable, so a view with this id but
      // another class fails with ClassCastException at this assignment instead of returning null.
      DispatchHealthTileView dispatchHealthTileView = ViewBindings.findChildViewById(rootView, id);
      if (dispatchHealthTileView == null) {
        break missingId;
      }

      id = R.id.greeting_view;
      GreetingView greetingView = ViewBindings.findChildViewById(rootView, id);
      if (greetingView == null) {
        break missingId;
      }

      id = R.id.learn_more;
      AppCompatTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.member_image;
      AppCompatImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.nurse_line_view;
      MyCareNurseLineTileView nurseLineView = ViewBindings.findChildViewById(rootView, id);
      if (nurseLineView == null) {
        break missingId;
      }

      id = R.id.primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.virtual_care_body;
      AppCompatTextView virtualCareBody = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareBody == null) {
        break missingId;
      }

      id = R.id.virtual_care_services_container;
      // The binding holds the container view only; fragments placed in it are not reachable
      // through these fields.
      FragmentContainerView virtualCareServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareServicesContainer == null) {
        break missingId;
      }

      id = R.id.virtual_care_title;
      AppCompatTextView virtualCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (virtualCareTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding any other view type throws
      // ClassCastException even when every id is present.
      return new ActivityDashboardCategoryBinding((ConstraintLayout) rootView, bookVisit,
          dispatchHealthTileView, greetingView, learnMore, memberImage, nurseLineView, primaryText,
          virtualCareBody, virtualCareServicesContainer, virtualCareTitle);
    }
    // Example: with book_visit through member_image present and nurse_line_view absent, id is
    // R.id.nurse_line_view at the break, so getResourceName yields its package:id/nurse_line_view
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
