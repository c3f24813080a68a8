/*
 * Binds the address control layout, a RelativeLayout root holding an address text, a heading text
 * and an icon. bind checks address, address_heading and email_icon in that order. It stops at the
 * first one that is absent and throws a NullPointerException with its resource name, so a returned
 * binding has every field set.
 */
package com.dalredor.android.more_tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.more_tab.R;

public final class ControlAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressHeading;

  @NonNull
  public final RelativeLayout addressItem;

  @NonNull
  public final ImageView emailIcon;

  private ControlAddressBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView addressHeading, @NonNull RelativeLayout addressItem,
      @NonNull ImageView emailIcon) {
    this.rootView = rootView;
    this.address = address;
    this.addressHeading = addressHeading;
    this.addressItem = addressItem;
    this.emailIcon = emailIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; inflating unattached keeps root as the
    // layout's own view, so bind gets the right tree.
    View root = inflater.inflate(R.layout.control_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_heading;
      TextView addressHeading = ViewBindings.findChildViewById(rootView, id);
      if (addressHeading == null) {
        break missingId;
      }

      // addressItem is the root itself, taken by cast rather than looked up, because the lookups
      // search only below the root. It and getRoot return the same view, and id is left unchanged
      // here because no lookup can fail.
      RelativeLayout addressItem = (RelativeLayout) rootView;

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      return new ControlAddressBinding((RelativeLayout) rootView, address, addressHeading,
          addressItem, emailIcon);
    }
    // id still holds the lookup that failed; for example, if email_icon is absent, address and
    // address_heading were found first and the message names email_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
