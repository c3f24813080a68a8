/*
 * Binds activity_more, giving typed access to its ConstraintLayout root and the single
 * more_fragment_container view. inflate produces the view tree and passes its root to bind, which
 * throws a NullPointerException naming the container id if it is absent, so a returned binding
 * always carries both views.
 */
package com.dalredor.mycare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.mycare.R;

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView moreFragmentContainer;

  private ActivityMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView moreFragmentContainer) {
    this.rootView = rootView;
    this.moreFragmentContainer = moreFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout root is inflated without a parent, so its layout_ attributes yield no layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects, not parent.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.more_fragment_container;
      FragmentContainerView moreFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other view types throw ClassCastException.
      return new ActivityMoreBinding((ConstraintLayout) rootView, moreFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
