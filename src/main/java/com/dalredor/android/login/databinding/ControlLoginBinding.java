/*
 * Gives typed access to every control in the login form: the username and password fields, the
 * remember and biometric check boxes with their labels and rows, and the forgot, new-account and
 * chatbot links. bind checks fourteen child ids one after another and treats the root as the
 * fifteenth view. A single absent child aborts the whole binding with a NullPointerException
 * naming that id. A binding can be made from an inflater or from an already inflated view; the
 * latter is how FragmentLoginBinding binds this form inside its own layout.
 */
package com.dalredor.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalredor.android.customviews.HintEditText;
import com.dalredor.android.login.R;

public final class ControlLoginBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot; the same LinearLayout is also published as
   * loginControlLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatbotLink;

  @NonNull
  public final TextView forgotLink;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final LinearLayout loginControlLayout;

  @NonNull
  public final TextView newAccountLink;

  @NonNull
  public final FrameLayout passwordRow;

  @NonNull
  public final CheckBox rememberUserId;

  @NonNull
  public final TextView rememberUserIdLabel;

  @NonNull
  public final LinearLayout rememberUserIdRow;

  /**
   * The view found under txt_password must be a HintEditText, or the assignment in bind fails with
   * ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final HintEditText txtPassword;

  @NonNull
  public final HintEditText txtUsername;

  @NonNull
  public final CheckBox useBiometricId;

  @NonNull
  public final TextView useBiometricIdLabel;

  @NonNull
  public final LinearLayout useBiometricIdRow;

  @NonNull
  public final FrameLayout usernameRow;

  private ControlLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView chatbotLink,
      @NonNull TextView forgotLink, @NonNull LinearLayout form,
      @NonNull LinearLayout loginControlLayout, @NonNull TextView newAccountLink,
      @NonNull FrameLayout passwordRow, @NonNull CheckBox rememberUserId,
      @NonNull TextView rememberUserIdLabel, @NonNull LinearLayout rememberUserIdRow,
      @NonNull HintEditText txtPassword, @NonNull HintEditText txtUsername,
      @NonNull CheckBox useBiometricId, @NonNull TextView useBiometricIdLabel,
      @NonNull LinearLayout useBiometricIdRow, @NonNull FrameLayout usernameRow) {
    this.rootView = rootView;
    this.chatbotLink = chatbotLink;
    this.forgotLink = forgotLink;
    this.form = form;
    this.loginControlLayout = loginControlLayout;
    this.newAccountLink = newAccountLink;
    this.passwordRow = passwordRow;
    this.rememberUserId = rememberUserId;
    this.rememberUserIdLabel = rememberUserIdLabel;
    this.rememberUserIdRow = rememberUserIdRow;
    this.txtPassword = txtPassword;
    this.txtUsername = txtUsername;
    this.useBiometricId = useBiometricId;
    this.useBiometricIdLabel = useBiometricIdLabel;
    this.useBiometricIdRow = useBiometricIdRow;
    this.usernameRow = usernameRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching happens only through addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.control_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. The lookups run in the fields' alphabetical order, so that
    // order decides which id is reported when several are missing.
    int id;
    missingId: {
      id = R.id.chatbot_link;
      TextView chatbotLink = ViewBindings.findChildViewById(rootView, id);
      if (chatbotLink == null) {
        break missingId;
      }

      id = R.id.forgot_link;
      TextView forgotLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotLink == null) {
        break missingId;
      }

      // form is looked up as a descendant rather than taken from the root, so it is a separate
      // layout from loginControlLayout.
      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, so a root that is not a LinearLayout is
      // caught only after the first three children are found, and then throws ClassCastException.
      LinearLayout loginControlLayout = (LinearLayout) rootView;

      id = R.id.new_account_link;
      TextView newAccountLink = ViewBindings.findChildViewById(rootView, id);
      if (newAccountLink == null) {
        break missingId;
      }

      id = R.id.password_row;
      FrameLayout passwordRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordRow == null) {
        break missingId;
      }

      id = R.id.remember_user_id;
      CheckBox rememberUserId = ViewBindings.findChildViewById(rootView, id);
      if (rememberUserId == null) {
        break missingId;
      }

      id = R.id.remember_user_id_label;
      TextView rememberUserIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (rememberUserIdLabel == null) {
        break missingId;
      }

      id = R.id.remember_user_id_row;
      LinearLayout rememberUserIdRow = ViewBindings.findChildViewById(rootView, id);
      if (rememberUserIdRow == null) {
        break missingId;
      }

      id = R.id.txt_password;
      HintEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_username;
      HintEditText txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.use_biometric_id;
      CheckBox useBiometricId = ViewBindings.findChildViewById(rootView, id);
      if (useBiometricId == null) {
        break missingId;
      }

      id = R.id.use_biometric_id_label;
      TextView useBiometricIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (useBiometricIdLabel == null) {
        break missingId;
      }

      id = R.id.use_biometric_id_row;
      LinearLayout useBiometricIdRow = ViewBindings.findChildViewById(rootView, id);
      if (useBiometricIdRow == null) {
        break missingId;
      }

      id = R.id.username_row;
      FrameLayout usernameRow = ViewBindings.findChildViewById(rootView, id);
      if (usernameRow == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as loginControlLayout.
      return new ControlLoginBinding((LinearLayout) rootView, chatbotLink, forgotLink, form,
          loginControlLayout, newAccountLink, passwordRow, rememberUserId, rememberUserIdLabel,
          rememberUserIdRow, txtPassword, txtUsername, useBiometricId, useBiometricIdLabel,
          useBiometricIdRow, usernameRow);
    }
    // For example, if only use_biometric_id_row is absent, every earlier lookup succeeds, id is
    // left at that id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
