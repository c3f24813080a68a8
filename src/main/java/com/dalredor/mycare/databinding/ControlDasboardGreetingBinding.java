/*
 * Binds the control_dasboard_greeting layout, exposing its greeting text, two member id and two
 * group id text views, a status text, the hypen view and an options image as final fields. inflate
 * builds the tree without attaching it first and passes the root to bind; bind looks up eight ids
 * in a fixed order and creates the binding only when every one resolves, otherwise it throws with
 * the first missing id's resource name.
 */
package com.dalredor.mycare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.mycare.R;

public final class ControlDasboardGreetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final TextView groupId;

  @NonNull
  public final View hypen;

  @NonNull
  public final TextView memberId;

  @NonNull
  public final TextView memberStatus;

  @NonNull
  public final ImageView moreOption;

  @NonNull
  public final TextView tvGroupId;

  @NonNull
  public final TextView tvMemberId;

  /**
   * Private; bind calls it only after all eight lookups succeed, so no field is ever null.
   */
  private ControlDasboardGreetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView greetingText, @NonNull TextView groupId, @NonNull View hypen,
      @NonNull TextView memberId, @NonNull TextView memberStatus, @NonNull ImageView moreOption,
      @NonNull TextView tvGroupId, @NonNull TextView tvMemberId) {
    this.rootView = rootView;
    this.greetingText = greetingText;
    this.groupId = groupId;
    this.hypen = hypen;
    this.memberId = memberId;
    this.memberStatus = memberStatus;
    this.moreOption = moreOption;
    this.tvGroupId = tvGroupId;
    this.tvMemberId = tvMemberId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDasboardGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no layout params until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDasboardGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind requires, instead of
    // parent.
    View root = inflater.inflate(R.layout.control_dasboard_greeting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDasboardGreetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.greeting_text;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.group_id;
      TextView groupId = ViewBindings.findChildViewById(rootView, id);
      if (groupId == null) {
        break missingId;
      }

      id = R.id.hypen;
      // Typed as plain View, so a view of any class with this id is accepted.
      View hypen = ViewBindings.findChildViewById(rootView, id);
      if (hypen == null) {
        break missingId;
      }

      id = R.id.member_id;
      TextView memberId = ViewBindings.findChildViewById(rootView, id);
      if (memberId == null) {
        break missingId;
      }

      id = R.id.member_status;
      TextView memberStatus = ViewBindings.findChildViewById(rootView, id);
      if (memberStatus == null) {
        break missingId;
      }

      id = R.id.more_option;
      ImageView moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.tv_group_id;
      TextView tvGroupId = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupId == null) {
        break missingId;
      }

      id = R.id.tv_member_id;
      TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberId == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other roots throw ClassCastException even with
      // every id present.
      return new ControlDasboardGreetingBinding((ConstraintLayout) rootView, greetingText, groupId,
          hypen, memberId, memberStatus, moreOption, tvGroupId, tvMemberId);
    }
    // Example: if greeting_text, group_id and hypen resolve but member_id does not, id is
    // R.id.member_id and the message names it; the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
