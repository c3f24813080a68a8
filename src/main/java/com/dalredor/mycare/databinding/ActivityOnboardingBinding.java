/*
 * Binds the activity_onboarding layout, exposing a ViewPager2, an indicators LinearLayout, a
 * sign-in button and a sign-in frame as final fields. inflate builds the view tree and passes the
 * root to bind, which resolves the four ids in a fixed order and constructs the binding only when
 * all are present; otherwise it throws naming the first absent id.
 */
package com.dalredor.mycare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.dalredor.mycare.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignin;

  @NonNull
  public final LinearLayout indicatorsContainerLl;

  @NonNull
  public final ViewPager2 onboardingVp;

  @NonNull
  public final FrameLayout signinLayout;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignin, @NonNull LinearLayout indicatorsContainerLl,
      @NonNull ViewPager2 onboardingVp, @NonNull FrameLayout signinLayout) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.indicatorsContainerLl = indicatorsContainerLl;
    this.onboardingVp = onboardingVp;
    this.signinLayout = signinLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; attaching
    // happens below if requested.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_signin;
      MaterialButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.indicatorsContainer_ll;
      LinearLayout indicatorsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsContainerLl == null) {
        break missingId;
      }

      id = R.id.onboarding_vp;
      // A view with this id that is not a ViewPager2 fails with ClassCastException at this
      // assignment, since the lookup's result type comes from the variable.
      ViewPager2 onboardingVp = ViewBindings.findChildViewById(rootView, id);
      if (onboardingVp == null) {
        break missingId;
      }

      id = R.id.signin_layout;
      FrameLayout signinLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnSignin,
          indicatorsContainerLl, onboardingVp, signinLayout);
    }
    // Example: if btn_signin is found but indicatorsContainer_ll is not, id is
    // R.id.indicatorsContainer_ll and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
