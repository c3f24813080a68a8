/*
 * Binds the splash layout: a FrameLayout root, the container that holds login fragments, and the
 * splash image. inflate always inflates detached and attaches only by hand. bind then casts the
 * root, looks up the two children in turn, and either returns a binding or throws naming the first
 * absent id.
 */
package com.dalredor.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.login.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout activitySplash;

  @NonNull
  public final FrameLayout loginFragmentContainer;

  @NonNull
  public final ImageView splashImage;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activitySplash, @NonNull FrameLayout loginFragmentContainer,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.activitySplash = activitySplash;
    this.loginFragmentContainer = loginFragmentContainer;
    this.splashImage = splashImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not handed to the inflater; when attachToParent is true, the explicit
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-id message.
      FrameLayout activitySplash = (FrameLayout) rootView;

      id = R.id.login_fragment_container;
      FrameLayout loginFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentContainer == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, activitySplash,
          loginFragmentContainer, splashImage);
    }
    // id still holds the last lookup, e.g. splash_image when the container was found but the image
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
