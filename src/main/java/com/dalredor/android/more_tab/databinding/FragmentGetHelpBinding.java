/*
 * Binds the get-help screen, a ScrollView root that includes one address control and three phone
 * number controls. bind finds each included view by id under the root and binds it with
 * ControlAddressBinding or ControlPhonenumberBinding, so the fields here are nested bindings
 * rather than raw views. Each nested bind searches only its own included subtree, so the three
 * phone controls can reuse the same child ids without clashing.
 */
package com.dalredor.android.more_tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.more_tab.R;

public final class FragmentGetHelpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * These fields hold bindings of included layouts; a control's views are reached through them, as
   * in customerServiceNumberView.phoneNumber.
   */
  @NonNull
  public final ControlAddressBinding claimsAddressView;

  @NonNull
  public final ControlPhonenumberBinding customerServiceNumberView;

  @NonNull
  public final ScrollView dashboardMoreHelpRoot;

  @NonNull
  public final ControlPhonenumberBinding technicalHelpNumberView;

  @NonNull
  public final ControlPhonenumberBinding ttyNumberView;

  private FragmentGetHelpBinding(@NonNull ScrollView rootView,
      @NonNull ControlAddressBinding claimsAddressView,
      @NonNull ControlPhonenumberBinding customerServiceNumberView,
      @NonNull ScrollView dashboardMoreHelpRoot,
      @NonNull ControlPhonenumberBinding technicalHelpNumberView,
      @NonNull ControlPhonenumberBinding ttyNumberView) {
    this.rootView = rootView;
    this.claimsAddressView = claimsAddressView;
    this.customerServiceNumberView = customerServiceNumberView;
    this.dashboardMoreHelpRoot = dashboardMoreHelpRoot;
    this.technicalHelpNumberView = technicalHelpNumberView;
    this.ttyNumberView = ttyNumberView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation hands bind the layout's own ScrollView; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_get_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.claims_address_view;
      View claimsAddressView = ViewBindings.findChildViewById(rootView, id);
      if (claimsAddressView == null) {
        break missingId;
      }
      // If a child inside the included layout is missing, ControlAddressBinding.bind throws its
      // own NullPointerException, which passes through this method uncaught, so the message names
      // the inner id, not claims_address_view.
      ControlAddressBinding binding_claimsAddressView = ControlAddressBinding.bind(claimsAddressView);

      id = R.id.customer_service_number_view;
      View customerServiceNumberView = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceNumberView == null) {
        break missingId;
      }
      ControlPhonenumberBinding binding_customerServiceNumberView = ControlPhonenumberBinding.bind(customerServiceNumberView);

      // The root itself is kept as dashboardMoreHelpRoot; it is not looked up, so id still holds
      // customer_service_number_view.
      ScrollView dashboardMoreHelpRoot = (ScrollView) rootView;

      id = R.id.technical_help_number_view;
      View technicalHelpNumberView = ViewBindings.findChildViewById(rootView, id);
      if (technicalHelpNumberView == null) {
        break missingId;
      }
      ControlPhonenumberBinding binding_technicalHelpNumberView = ControlPhonenumberBinding.bind(technicalHelpNumberView);

      id = R.id.tty_number_view;
      View ttyNumberView = ViewBindings.findChildViewById(rootView, id);
      if (ttyNumberView == null) {
        break missingId;
      }
      ControlPhonenumberBinding binding_ttyNumberView = ControlPhonenumberBinding.bind(ttyNumberView);

      // All four includes were found and bound, so every nested binding field is non-null.
      return new FragmentGetHelpBinding((ScrollView) rootView, binding_claimsAddressView,
          binding_customerServiceNumberView, dashboardMoreHelpRoot,
          binding_technicalHelpNumberView, binding_ttyNumberView);
    }
    // Only a missing include reaches here; for example, if tty_number_view is absent, the three
    // earlier includes were already bound and are discarded, and the message names
    // tty_number_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
