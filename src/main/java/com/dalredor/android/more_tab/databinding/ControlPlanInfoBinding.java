/*
 * Binds the plan info layout, a LinearLayout root that holds a plan name, dates, a network text,
 * two badge texts, and three network LinearLayouts (medical, dental, prescription) with a name
 * text for each. inflate reads the layout and passes the root to bind. bind looks up eleven
 * children in a fixed order and wraps them with the root in a holder whose fields are final. The
 * first absent child stops binding with a NullPointerException naming that id, and the views found
 * before it are discarded.
 */
package com.dalredor.android.more_tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.more_tab.R;

public final class ControlPlanInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView planBadgeInactive;

  @NonNull
  public final TextView planBadgeNotStarted;

  /**
   * planInfoData is not looked up by id; bind assigns it the root view, so it is the same
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout planInfoData;

  @NonNull
  public final TextView planInfoDates;

  @NonNull
  public final LinearLayout planInfoDentalNetwork;

  @NonNull
  public final TextView planInfoDentalNetworkName;

  @NonNull
  public final LinearLayout planInfoMedicalNetwork;

  @NonNull
  public final TextView planInfoMedicalNetworkName;

  @NonNull
  public final TextView planInfoName;

  @NonNull
  public final TextView planInfoNetwork;

  @NonNull
  public final LinearLayout planInfoPrescriptionNetwork;

  @NonNull
  public final TextView planInfoPrescriptionNetworkName;

  private ControlPlanInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView planBadgeInactive,
      @NonNull TextView planBadgeNotStarted, @NonNull LinearLayout planInfoData,
      @NonNull TextView planInfoDates, @NonNull LinearLayout planInfoDentalNetwork,
      @NonNull TextView planInfoDentalNetworkName,
      @NonNull LinearLayout planInfoMedicalNetwork,
      @NonNull TextView planInfoMedicalNetworkName, @NonNull TextView planInfoName,
      @NonNull TextView planInfoNetwork, @NonNull LinearLayout planInfoPrescriptionNetwork,
      @NonNull TextView planInfoPrescriptionNetworkName) {
    this.rootView = rootView;
    this.planBadgeInactive = planBadgeInactive;
    this.planBadgeNotStarted = planBadgeNotStarted;
    this.planInfoData = planInfoData;
    this.planInfoDates = planInfoDates;
    this.planInfoDentalNetwork = planInfoDentalNetwork;
    this.planInfoDentalNetworkName = planInfoDentalNetworkName;
    this.planInfoMedicalNetwork = planInfoMedicalNetwork;
    this.planInfoMedicalNetworkName = planInfoMedicalNetworkName;
    this.planInfoName = planInfoName;
    this.planInfoNetwork = planInfoNetwork;
    this.planInfoPrescriptionNetwork = planInfoPrescriptionNetwork;
    this.planInfoPrescriptionNetworkName = planInfoPrescriptionNetworkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not parent, reaches bind; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.control_plan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlPlanInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, badges first; id is reassigned before each one, so at any break
    // it names the view just missed.
    missingId: {
      id = R.id.planBadgeInactive;
      TextView planBadgeInactive = ViewBindings.findChildViewById(rootView, id);
      if (planBadgeInactive == null) {
        break missingId;
      }

      id = R.id.planBadgeNotStarted;
      TextView planBadgeNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (planBadgeNotStarted == null) {
        break missingId;
      }

      // This cast runs after both badge lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException, before any network view is checked; id keeps
      // planBadgeNotStarted's value since no lookup happens.
      LinearLayout planInfoData = (LinearLayout) rootView;

      id = R.id.planInfoDates;
      TextView planInfoDates = ViewBindings.findChildViewById(rootView, id);
      if (planInfoDates == null) {
        break missingId;
      }

      id = R.id.planInfoDentalNetwork;
      // Network sections are bound as LinearLayouts and their names as TextViews;
      // findChildViewById casts to the target type, so a view of another type under these ids
      // raises ClassCastException rather than the missing-view error.
      LinearLayout planInfoDentalNetwork = ViewBindings.findChildViewById(rootView, id);
      if (planInfoDentalNetwork == null) {
        break missingId;
      }

      id = R.id.planInfoDentalNetworkName;
      TextView planInfoDentalNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (planInfoDentalNetworkName == null) {
        break missingId;
      }

      id = R.id.planInfoMedicalNetwork;
      LinearLayout planInfoMedicalNetwork = ViewBindings.findChildViewById(rootView, id);
      if (planInfoMedicalNetwork == null) {
        break missingId;
      }

      id = R.id.planInfoMedicalNetworkName;
      TextView planInfoMedicalNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (planInfoMedicalNetworkName == null) {
        break missingId;
      }

      id = R.id.planInfoName;
      TextView planInfoName = ViewBindings.findChildViewById(rootView, id);
      if (planInfoName == null) {
        break missingId;
      }

      id = R.id.planInfoNetwork;
      TextView planInfoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (planInfoNetwork == null) {
        break missingId;
      }

      id = R.id.planInfoPrescriptionNetwork;
      LinearLayout planInfoPrescriptionNetwork = ViewBindings.findChildViewById(rootView, id);
      if (planInfoPrescriptionNetwork == null) {
        break missingId;
      }

      id = R.id.planInfoPrescriptionNetworkName;
      TextView planInfoPrescriptionNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (planInfoPrescriptionNetworkName == null) {
        break missingId;
      }

      // All eleven lookups have succeeded here, so every @NonNull field of the new binding is
      // non-null.
      return new ControlPlanInfoBinding((LinearLayout) rootView, planBadgeInactive,
          planBadgeNotStarted, planInfoData, planInfoDates, planInfoDentalNetwork,
          planInfoDentalNetworkName, planInfoMedicalNetwork, planInfoMedicalNetworkName,
          planInfoName, planInfoNetwork, planInfoPrescriptionNetwork,
          planInfoPrescriptionNetworkName);
    }
    // Example: if planInfoMedicalNetworkName is absent, the six lookups before it succeeded, id
    // holds R.id.planInfoMedicalNetworkName, and getResourceName turns it into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
