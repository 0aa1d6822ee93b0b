/*
 * Gives typed access to the login screen's views. Both inflate overloads end in bind, which finds
 * ten children by id in a fixed order. bind returns a binding only when every one is present, and
 * otherwise throws with the name of the first missing id. getRoot hands back the ConstraintLayout
 * root so that an activity can show it.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvinex.talk.R;

/**
 * Holds the views of R.layout.activity_login. bind either finds all ten children or throws, so
 * every field is non-null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnLoginFb;

  @NonNull
  public final TextInputEditText edLogin;

  @NonNull
  public final TextInputEditText edPass;

  /**
   * This is the Facebook SDK's LoginButton, unlike btnLoginFb, which is a MaterialButton. The view
   * under this id must have that exact type for the cast in bind to pass.
   */
  @NonNull
  public final LoginButton facebookRegistrationButton;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final TextInputLayout passLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtForgotPwd;

  @NonNull
  public final TextView txtRegister;

  /**
   * Several parameters share a type: two MaterialButtons, two TextInputEditTexts, two
   * TextInputLayouts and two TextViews. Swapping two of them in the call from bind would still
   * compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnLoginFb,
      @NonNull TextInputEditText edLogin, @NonNull TextInputEditText edPass,
      @NonNull LoginButton facebookRegistrationButton, @NonNull TextInputLayout loginLayout,
      @NonNull TextInputLayout passLayout, @NonNull ProgressBar progress,
      @NonNull TextView txtForgotPwd, @NonNull TextView txtRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginFb = btnLoginFb;
    this.edLogin = edLogin;
    this.edPass = edPass;
    this.facebookRegistrationButton = facebookRegistrationButton;
    this.loginLayout = loginLayout;
    this.passLayout = passLayout;
    this.progress = progress;
    this.txtForgotPwd = txtForgotPwd;
    this.txtRegister = txtRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent, so the layout_
    // attributes on its root element are not yet applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root and not the
    // parent. Attaching, if asked for, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing true with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup returned null, which the throw reports.
    int id;
    // The ten lookups run in field order. When several views are missing, only the earliest one
    // reaches the error: if both btn_login and txt_register are absent, btn_login is reported.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      MaterialButton btnLoginFb = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.ed_login;
      TextInputEditText edLogin = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edLogin == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      TextInputEditText edPass = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
        break missingId;
      }

      id = R.id.facebook_registration_button;
      // A view with this id that is not a LoginButton raises ClassCastException here before any
      // null check runs.
      LoginButton facebookRegistrationButton = (LoginButton) ViewBindings.findChildViewById(rootView, id);
      if (facebookRegistrationButton == null) {
        break missingId;
      }

      id = R.id.login_layout;
      TextInputLayout loginLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.pass_layout;
      TextInputLayout passLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      // R.id.progress is the same id constant that the other screen bindings look up. Each lookup
      // searches only this root's descendants.
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_forgot_pwd;
      TextView txtForgotPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwd == null) {
        break missingId;
      }

      id = R.id.txt_register;
      TextView txtRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRegister == null) {
        break missingId;
      }

      // This cast requires the root element of the layout to be a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnLoginFb, edLogin,
          edPass, facebookRegistrationButton, loginLayout, passLayout, progress, txtForgotPwd,
          txtRegister);
    }
    // The id still holds the value from the lookup that failed, so its resource name, such as
    // com.ralvinex.talk:id/ed_pass, identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
