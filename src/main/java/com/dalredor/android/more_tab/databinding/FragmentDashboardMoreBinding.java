/*
 * Binds the dashboard More screen, a LinearLayout root containing link and info texts, a version
 * text, a sign-out MaterialButton and an AdaptiveCardView. inflate builds the tree from the layout
 * resource, and bind looks up eleven required children under the root. bind wraps them with the
 * root in a holder whose fields are final. The first child that cannot be found aborts binding
 * with a NullPointerException naming its resource, so callers can rely on every field being set.
 */
package com.dalredor.android.more_tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalredor.android.chatbot.AdaptiveCardView;
import com.dalredor.android.more_tab.R;

public final class FragmentDashboardMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyright;

  /**
   * dashboardMoreRoot is the root view itself, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout dashboardMoreRoot;

  /**
   * An AdaptiveCardView, not a plain view; bind casts the found child to it, so a different view
   * type under this id fails with ClassCastException.
   */
  @NonNull
  public final AdaptiveCardView expressHelpView;

  @NonNull
  public final TextView fullSiteLink;

  @NonNull
  public final TextView moreAccountSettings;

  @NonNull
  public final TextView moreFeedbackLink;

  @NonNull
  public final TextView moreHelpInOtherLanguagesLink;

  @NonNull
  public final TextView moreHelpLink;

  @NonNull
  public final TextView dalredorVersion;

  @NonNull
  public final TextView rightsPrivacyLink;

  /**
   * A MaterialButton rather than a TextView; the layout must declare sign_out_link with that type
   * for bind to succeed.
   */
  @NonNull
  public final MaterialButton signOutLink;

  @NonNull
  public final TextView termsConditionsLink;

  private FragmentDashboardMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView copyright,
      @NonNull LinearLayout dashboardMoreRoot, @NonNull AdaptiveCardView expressHelpView,
      @NonNull TextView fullSiteLink, @NonNull TextView moreAccountSettings,
      @NonNull TextView moreFeedbackLink, @NonNull TextView moreHelpInOtherLanguagesLink,
      @NonNull TextView moreHelpLink, @NonNull TextView dalredorVersion,
      @NonNull TextView rightsPrivacyLink, @NonNull MaterialButton signOutLink,
      @NonNull TextView termsConditionsLink) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.dashboardMoreRoot = dashboardMoreRoot;
    this.expressHelpView = expressHelpView;
    this.fullSiteLink = fullSiteLink;
    this.moreAccountSettings = moreAccountSettings;
    this.moreFeedbackLink = moreFeedbackLink;
    this.moreHelpInOtherLanguagesLink = moreHelpInOtherLanguagesLink;
    this.moreHelpLink = moreHelpLink;
    this.dalredorVersion = dalredorVersion;
    this.rightsPrivacyLink = rightsPrivacyLink;
    this.signOutLink = signOutLink;
    this.termsConditionsLink = termsConditionsLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view the layout's own root, so bind sees the right
    // tree; with attachToParent true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.fragment_dashboard_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      LinearLayout dashboardMoreRoot = (LinearLayout) rootView;

      id = R.id.express_help_view;
      AdaptiveCardView expressHelpView = ViewBindings.findChildViewById(rootView, id);
      if (expressHelpView == null) {
        break missingId;
      }

      id = R.id.full_site_link;
      TextView fullSiteLink = ViewBindings.findChildViewById(rootView, id);
      if (fullSiteLink == null) {
        break missingId;
      }

      id = R.id.more_account_settings;
      TextView moreAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (moreAccountSettings == null) {
        break missingId;
      }

      id = R.id.more_feedback_link;
      TextView moreFeedbackLink = ViewBindings.findChildViewById(rootView, id);
      if (moreFeedbackLink == null) {
        break missingId;
      }

      id = R.id.more_help_in_other_languages_link;
      TextView moreHelpInOtherLanguagesLink = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpInOtherLanguagesLink == null) {
        break missingId;
      }

      id = R.id.more_help_link;
      TextView moreHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpLink == null) {
        break missingId;
      }

      id = R.id.dalredor_version;
      TextView dalredorVersion = ViewBindings.findChildViewById(rootView, id);
      if (dalredorVersion == null) {
        break missingId;
      }

      id = R.id.rights_privacy_link;
      TextView rightsPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (rightsPrivacyLink == null) {
        break missingId;
      }

      id = R.id.sign_out_link;
      MaterialButton signOutLink = ViewBindings.findChildViewById(rootView, id);
      if (signOutLink == null) {
        break missingId;
      }

      id = R.id.terms_conditions_link;
      TextView termsConditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsLink == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root is passed twice, once as
      // rootView and once as dashboardMoreRoot.
      return new FragmentDashboardMoreBinding((LinearLayout) rootView, copyright,
          dashboardMoreRoot, expressHelpView, fullSiteLink, moreAccountSettings, moreFeedbackLink,
          moreHelpInOtherLanguagesLink, moreHelpLink, dalredorVersion, rightsPrivacyLink,
          signOutLink, termsConditionsLink);
    }
    // Example: if more_help_link is missing, the six lookups before it succeeded, id still holds
    // R.id.more_help_link, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
