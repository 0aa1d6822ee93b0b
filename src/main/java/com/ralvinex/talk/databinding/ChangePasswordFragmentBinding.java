/*
 * Gives typed access to the views of the change_password_fragment layout. These are three
 * TextInputEditText fields, three TextInputLayout wrappers, three TextViews, an ImageButton, a
 * MaterialButton and an inner ConstraintLayout. Instances come only from bind, which resolves
 * twelve child ids in a fixed order and either builds the object or throws, naming the first
 * missing id. inflate just creates the tree and calls bind. The class holds nothing beyond these
 * references and never reads or sets any text, so handling the input values is left to the caller.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvinex.talk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor is private, so every instance has passed bind's null
 * checks.
 */
public final class ChangePasswordFragmentBinding {
  /**
   * The root is private and exposed through getRoot. bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backMenu;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextView confirmPass;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The three input fields are plain view references. This class never reads or clears their text.
   */
  @NonNull
  public final TextInputEditText edConfirmPassword;

  @NonNull
  public final TextInputEditText edNewPass;

  @NonNull
  public final TextInputEditText edPass;

  @NonNull
  public final TextInputLayout newPassLayout;

  @NonNull
  public final TextView newPassword;

  @NonNull
  public final TextInputLayout oldPassLayout;

  @NonNull
  public final TextView oldPassword;

  @NonNull
  public final MaterialButton updatePassword;

  /**
   * Only bind calls this, and only after every argument has been found, which is what backs the
   * NonNull annotations on the fields.
   */
  private ChangePasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backMenu, @NonNull TextInputLayout confirmLayout,
      @NonNull TextView confirmPass, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextInputEditText edConfirmPassword, @NonNull TextInputEditText edNewPass,
      @NonNull TextInputEditText edPass, @NonNull TextInputLayout newPassLayout,
      @NonNull TextView newPassword, @NonNull TextInputLayout oldPassLayout,
      @NonNull TextView oldPassword, @NonNull MaterialButton updatePassword) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.confirmLayout = confirmLayout;
    this.confirmPass = confirmPass;
    this.constraintLayout = constraintLayout;
    this.edConfirmPassword = edConfirmPassword;
    this.edNewPass = edNewPass;
    this.edPass = edPass;
    this.newPassLayout = newPassLayout;
    this.newPassword = newPassword;
    this.oldPassLayout = oldPassLayout;
    this.oldPassword = oldPassword;
    this.updatePassword = updatePassword;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout parameters during inflation. Attaching happens
   * afterwards through addView, so attachToParent true needs a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids in the order written, and id is updated before each lookup so a break
   * leaves it naming the view that failed. Example: if confirm_layout is missing, back_menu has
   * already been found, the break happens on the second lookup and the exception names
   * confirm_layout.
   */
  @NonNull
  public static ChangePasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_menu;
      ImageButton backMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      TextInputLayout confirmLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_pass;
      TextView confirmPass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPass == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ed_confirm_password;
      TextInputEditText edConfirmPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ed_new_pass;
      TextInputEditText edNewPass = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edNewPass == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      TextInputEditText edPass = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
        break missingId;
      }

      id = R.id.new_pass_layout;
      TextInputLayout newPassLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPassLayout == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextView newPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_pass_layout;
      TextInputLayout oldPassLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (oldPassLayout == null) {
        break missingId;
      }

      id = R.id.old_password;
      TextView oldPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      // This is the last lookup, and the binding is constructed only after it succeeds.
      id = R.id.updatePassword;
      MaterialButton updatePassword = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (updatePassword == null) {
        break missingId;
      }

      // The root cast assumes the view passed to bind is a ConstraintLayout. Any other type throws
      // ClassCastException here, even after all twelve lookups succeeded.
      return new ChangePasswordFragmentBinding((ConstraintLayout) rootView, backMenu,
          confirmLayout, confirmPass, constraintLayout, edConfirmPassword, edNewPass, edPass,
          newPassLayout, newPassword, oldPassLayout, oldPassword, updatePassword);
    }
    // Reached only through a break. The message joins the fixed prefix with the resource name of
    // the missing id, and the failure is raised as a NullPointerException rather than a resource
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
