/*
 * Binds the switch-accounts layout to typed fields. inflate builds the view tree from the layout
 * resource, and bind finds the spinner and the list under its root. bind then wraps them with the
 * root in a holder whose fields are final. Both inflate overloads end in bind, so every instance
 * comes from a lookup that found all required views. A missing view stops binding at once with a
 * NullPointerException that names its resource id.
 */
package com.dalredor.android.more_tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.common_ui.DalredorSpinner;
import com.dalredor.android.more_tab.R;

public final class ActivitySwitchAccountsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DalredorSpinner fullScreenSpinner;

  @NonNull
  public final LinearLayout list;

  private ActivitySwitchAccountsBinding(@NonNull FrameLayout rootView,
      @NonNull DalredorSpinner fullScreenSpinner, @NonNull LinearLayout list) {
    this.rootView = rootView;
    this.fullScreenSpinner = fullScreenSpinner;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root, not the
    // parent, so bind sees the right tree; the parent, if any, only supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_switch_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.full_screen_spinner;
      DalredorSpinner fullScreenSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSpinner == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivitySwitchAccountsBinding((FrameLayout) rootView, fullScreenSpinner, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
