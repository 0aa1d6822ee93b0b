/*
 * Gives typed access to the forgot-password screen's views. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated root to bind, and both paths
 * end in bind. bind looks up each child by id in a fixed order and builds the binding only when
 * every lookup succeeds. Otherwise it throws with the resource name of the first id it could not
 * find.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvinex.talk.R;

/**
 * Holds the views of R.layout.activity_forgot_password. bind either finds all six children or
 * throws, so every field is non-null.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot, for example to pass to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backMenu;

  @NonNull
  public final MaterialButton btnValid;

  @NonNull
  public final TextInputEditText edMail;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView txtLogin;

  /**
   * All six child views are ImageButton, MaterialButton or other distinct types, and they are
   * passed by position. Keep the order of these parameters in step with the call at the end of
   * bind.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backMenu, @NonNull MaterialButton btnValid,
      @NonNull TextInputEditText edMail, @NonNull ProgressBar progress,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView txtLogin) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.btnValid = btnValid;
    this.edMail = edMail;
    this.progress = progress;
    this.textInputLayout = textInputLayout;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so the root gets layout
    // params that fit it. Attaching here would make inflate return the parent instead of the
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup returned null, which the throw reports.
    int id;
    // A null at any step breaks out of the whole block, so the return inside runs only after all
    // six lookups have found their views.
    missingId: {
      id = R.id.back_menu;
      // If a view with this id exists but has another type, this cast throws ClassCastException
      // rather than the missing-view error below.
      ImageButton backMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.btn_valid;
      MaterialButton btnValid = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnValid == null) {
        break missingId;
      }

      id = R.id.ed_mail;
      TextInputEditText edMail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edMail == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // This cast requires the root element of the layout to be a ConstraintLayout.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, backMenu, btnValid,
          edMail, progress, textInputLayout, txtLogin);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.ralvinex.talk:id/back_menu, which reads better in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
