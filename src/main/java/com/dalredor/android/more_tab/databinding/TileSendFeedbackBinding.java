/*
 * Holds typed references to the tile_send_feedback layout: its ConstraintLayout root, an icon and
 * two text views. It follows the same path as ItemMemberPlanBinding. inflate builds the view tree
 * detached and may add it to the parent. bind then looks up each child and throws
 * NullPointerException naming the first one absent.
 */
package com.dalredor.android.more_tab.databinding;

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

import com.dalredor.android.more_tab.R;

public final class TileSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final ConstraintLayout emailItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tileContent;

  @NonNull
  public final TextView tileHeader;

  private TileSendFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emailItem, @NonNull ImageView icon, @NonNull TextView tileContent,
      @NonNull TextView tileHeader) {
    this.rootView = rootView;
    this.emailItem = emailItem;
    this.icon = icon;
    this.tileContent = tileContent;
    this.tileHeader = tileHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tile_send_feedback, parent, false);
    // When attachToParent is true, parent must not be null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileSendFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // emailItem needs no lookup because it is the root itself, so it can never be the missing
      // view. The first id checked is icon.
      ConstraintLayout emailItem = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tile_content;
      TextView tileContent = ViewBindings.findChildViewById(rootView, id);
      if (tileContent == null) {
        break missingId;
      }

      id = R.id.tile_header;
      TextView tileHeader = ViewBindings.findChildViewById(rootView, id);
      if (tileHeader == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and emailItem return one view.
      return new TileSendFeedbackBinding((ConstraintLayout) rootView, emailItem, icon, tileContent,
          tileHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
