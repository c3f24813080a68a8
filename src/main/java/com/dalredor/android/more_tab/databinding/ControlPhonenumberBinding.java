/*
 * Binds the phone number control layout, a RelativeLayout root with an icon, a number, a heading
 * and an hours text. inflate reads the layout resource and hands the root to bind. bind looks up
 * the four children in the order icon, number, heading, hours. Any missing child aborts binding
 * with a NullPointerException naming that id, so a returned binding always has every field set.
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

public final class ControlPhonenumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneNumberHeading;

  @NonNull
  public final TextView phoneNumberHours;

  @NonNull
  public final RelativeLayout phoneNumberItem;

  private ControlPhonenumberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView phoneIcon,
      @NonNull TextView phoneNumber, @NonNull TextView phoneNumberHeading,
      @NonNull TextView phoneNumberHours, @NonNull RelativeLayout phoneNumberItem) {
    this.rootView = rootView;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.phoneNumberHeading = phoneNumberHeading;
    this.phoneNumberHours = phoneNumberHours;
    this.phoneNumberItem = phoneNumberItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPhonenumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPhonenumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root for bind; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.control_phonenumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlPhonenumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_heading;
      TextView phoneNumberHeading = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberHeading == null) {
        break missingId;
      }

      id = R.id.phone_number_hours;
      TextView phoneNumberHours = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberHours == null) {
        break missingId;
      }

      // phoneNumberItem is the root view itself, taken by cast after all four lookups succeed, so
      // it and getRoot refer to the same RelativeLayout.
      RelativeLayout phoneNumberItem = (RelativeLayout) rootView;

      // Casting to RelativeLayout throws ClassCastException if the layout's root has another type.
      return new ControlPhonenumberBinding((RelativeLayout) rootView, phoneIcon, phoneNumber,
          phoneNumberHeading, phoneNumberHours, phoneNumberItem);
    }
    // id holds whichever lookup broke out; if phone_number_hours is missing, the first three were
    // found and the message names phone_number_hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
