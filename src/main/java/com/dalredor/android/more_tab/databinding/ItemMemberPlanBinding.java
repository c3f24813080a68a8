/*
 * Holds typed references to the views of the item_member_plan layout, whose root is a
 * CoordinatorLayout with an info LinearLayout and two checkmark ImageViews. Both inflate overloads
 * inflate the layout detached, optionally add the root to the parent, then pass it to bind. bind
 * resolves each child by ID and calls the private constructor only when all of them are present,
 * so every public field is set once and is non-null.
 */
package com.dalredor.android.more_tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.more_tab.R;

public final class ItemMemberPlanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout itemMemberPlanInfo;

  @NonNull
  public final ImageView itemMemberPlanSelectedCheckmark;

  @NonNull
  public final ImageView itemMemberPlanUnselectedCheckmark;

  private ItemMemberPlanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout itemMemberPlanInfo,
      @NonNull ImageView itemMemberPlanSelectedCheckmark,
      @NonNull ImageView itemMemberPlanUnselectedCheckmark) {
    this.rootView = rootView;
    this.itemMemberPlanInfo = itemMemberPlanInfo;
    this.itemMemberPlanSelectedCheckmark = itemMemberPlanSelectedCheckmark;
    this.itemMemberPlanUnselectedCheckmark = itemMemberPlanUnselectedCheckmark;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would then return the parent
    // rather than the layout root, which bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.item_member_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPlanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Breaking out of this labeled block leaves id set to the failed lookup, which the code after
    // it turns into a resource name.
    missingId: {
      id = R.id.item_member_plan_info;
      LinearLayout itemMemberPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPlanInfo == null) {
        break missingId;
      }

      id = R.id.item_member_plan_selected_checkmark;
      ImageView itemMemberPlanSelectedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPlanSelectedCheckmark == null) {
        break missingId;
      }

      id = R.id.item_member_plan_unselected_checkmark;
      ImageView itemMemberPlanUnselectedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberPlanUnselectedCheckmark == null) {
        break missingId;
      }

      // The unchecked cast makes a root that is not a CoordinatorLayout fail with
      // ClassCastException.
      return new ItemMemberPlanBinding((CoordinatorLayout) rootView, itemMemberPlanInfo,
          itemMemberPlanSelectedCheckmark, itemMemberPlanUnselectedCheckmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
