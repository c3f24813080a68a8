/*
 * Binds the login screen layout. Its LinearLayout root holds a coordinator, a scroll view, a logo,
 * the sign-in button, a spinner and two bottom images, and its control_login_container child is
 * bound in turn by ControlLoginBinding. bind looks up children one at a time, hands the nested
 * container to that class's own bind, and returns the combined binding only when every lookup on
 * both levels succeeds. Form fields are reached through controlLoginContainer rather than
 * directly.
 */
package com.dalredor.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalredor.android.common_ui.DalredorSpinner;
import com.dalredor.android.customviews.BottomImage;
import com.dalredor.android.login.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Exposed through getRoot and again as loginFragmentRoot; both name the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout activityLayout;

  @NonNull
  public final BottomImage bottomImage;

  @NonNull
  public final BottomImage bottomImageMyCare;

  @NonNull
  public final MaterialButton btnSignin;

  /**
   * Holds a binding, not a view; its getRoot gives the container view found under
   * control_login_container.
   */
  @NonNull
  public final ControlLoginBinding controlLoginContainer;

  @NonNull
  public final DalredorSpinner fullScreenSpinner;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout loginFragmentRoot;

  @NonNull
  public final RelativeLayout loginFragmentUsernamePassword;

  @NonNull
  public final ScrollView scrollingView;

  @NonNull
  public final FrameLayout signinLayout;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout activityLayout, @NonNull BottomImage bottomImage,
      @NonNull BottomImage bottomImageMyCare, @NonNull MaterialButton btnSignin,
      @NonNull ControlLoginBinding controlLoginContainer,
      @NonNull DalredorSpinner fullScreenSpinner, @NonNull ImageView imgLogo,
      @NonNull LinearLayout loginFragmentRoot,
      @NonNull RelativeLayout loginFragmentUsernamePassword, @NonNull ScrollView scrollingView,
      @NonNull FrameLayout signinLayout) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.bottomImage = bottomImage;
    this.bottomImageMyCare = bottomImageMyCare;
    this.btnSignin = btnSignin;
    this.controlLoginContainer = controlLoginContainer;
    this.fullScreenSpinner = fullScreenSpinner;
    this.imgLogo = imgLogo;
    this.loginFragmentRoot = loginFragmentRoot;
    this.loginFragmentUsernamePassword = loginFragmentUsernamePassword;
    this.scrollingView = scrollingView;
    this.signinLayout = signinLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_layout;
      CoordinatorLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      BottomImage bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottom_image_my_care;
      BottomImage bottomImageMyCare = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageMyCare == null) {
        break missingId;
      }

      id = R.id.btn_signin;
      MaterialButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.control_login_container;
      // Looked up as a plain View because ControlLoginBinding.bind performs the cast to
      // LinearLayout itself.
      View controlLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlLoginContainer == null) {
        break missingId;
      }
      // A view missing inside the container throws from the nested bind, naming the inner id,
      // before the spinner, logo and later outer ids are checked.
      ControlLoginBinding binding_controlLoginContainer = ControlLoginBinding.bind(controlLoginContainer);

      id = R.id.full_screen_spinner;
      DalredorSpinner fullScreenSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSpinner == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root cast comes after seven lookups and the nested bind, so a root of the wrong type
      // throws ClassCastException only once those succeed.
      LinearLayout loginFragmentRoot = (LinearLayout) rootView;

      id = R.id.login_fragment_username_password;
      RelativeLayout loginFragmentUsernamePassword = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentUsernamePassword == null) {
        break missingId;
      }

      id = R.id.scrolling_view;
      ScrollView scrollingView = ViewBindings.findChildViewById(rootView, id);
      if (scrollingView == null) {
        break missingId;
      }

      id = R.id.signin_layout;
      FrameLayout signinLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinLayout == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, activityLayout, bottomImage,
          bottomImageMyCare, btnSignin, binding_controlLoginContainer, fullScreenSpinner, imgLogo,
          loginFragmentRoot, loginFragmentUsernamePassword, scrollingView, signinLayout);
    }
    // id holds the outer id last assigned, e.g. full_screen_spinner if only the spinner is
    // missing; a miss inside the nested container never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
