/*
 * Gives typed access to the sign-up form's nineteen views: eight input fields, the
 * TextInputLayouts that carry their errors, the submit button, a progress bar and a login link.
 * Both inflate overloads end in bind. bind looks each child up by id, in alphabetical order of id
 * name, and builds the binding only if all are present. Otherwise it throws with the first missing
 * id's resource name.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvinex.talk.R;

/**
 * Holds the views of R.layout.activity_sign_up. bind either finds all nineteen children or throws,
 * so every field is non-null.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and cast from the inflated view in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field below appears in a pair: a TextInputLayout named *Layout and an input named ed*.
   * The sign-up screen shows errors on the layout and reads text from the input.
   */
  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextInputLayout dobLayout;

  @NonNull
  public final TextInputEditText edAddress;

  @NonNull
  public final TextInputEditText edConfirmPass;

  /**
   * The country field is the only input that is a MaterialAutoCompleteTextView rather than a
   * TextInputEditText, so it can take a dropdown adapter of country titles.
   */
  @NonNull
  public final MaterialAutoCompleteTextView edCountry;

  @NonNull
  public final TextInputEditText edDob;

  @NonNull
  public final TextInputEditText edMail;

  @NonNull
  public final TextInputEditText edName;

  @NonNull
  public final TextInputEditText edPass;

  @NonNull
  public final TextInputEditText edPhone;

  @NonNull
  public final TextInputLayout mailLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout passLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * The progress bar under R.id.progress, an id shared with the other screen bindings. The lookup
   * is limited to this root's descendants.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtLogin;

  /**
   * Eight TextInputLayouts and seven TextInputEditTexts are passed by position. Reordering them
   * here without changing the call in bind would still compile but wire, say, mailLayout to the
   * name field's layout.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addressLayout, @NonNull MaterialButton btnSignUp,
      @NonNull TextInputLayout confirmLayout, @NonNull TextInputLayout countryLayout,
      @NonNull TextInputLayout dobLayout, @NonNull TextInputEditText edAddress,
      @NonNull TextInputEditText edConfirmPass, @NonNull MaterialAutoCompleteTextView edCountry,
      @NonNull TextInputEditText edDob, @NonNull TextInputEditText edMail,
      @NonNull TextInputEditText edName, @NonNull TextInputEditText edPass,
      @NonNull TextInputEditText edPhone, @NonNull TextInputLayout mailLayout,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout passLayout,
      @NonNull TextInputLayout phoneLayout, @NonNull ProgressBar progress,
      @NonNull TextView txtLogin) {
    // Each field is assigned once and never changed, so a binding keeps pointing at the same view
    // objects for its whole life.
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnSignUp = btnSignUp;
    this.confirmLayout = confirmLayout;
    this.countryLayout = countryLayout;
    this.dobLayout = dobLayout;
    this.edAddress = edAddress;
    this.edConfirmPass = edConfirmPass;
    this.edCountry = edCountry;
    this.edDob = edDob;
    this.edMail = edMail;
    this.edName = edName;
    this.edPass = edPass;
    this.edPhone = edPhone;
    this.mailLayout = mailLayout;
    this.nameLayout = nameLayout;
    this.passLayout = passLayout;
    this.phoneLayout = phoneLayout;
    this.progress = progress;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means no layout params are generated from a parent for the root, so
    // its layout_ attributes apply only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. With attachToRoot true it would return the parent, and
    // bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup returned null, which the throw reports.
    int id;
    // Nineteen lookups run one after another, each followed by a null check that leaves the block.
    // For example, if ed_dob is missing, the nine lookups before it succeed, the later ones never
    // run, and ed_dob is reported.
    missingId: {
      id = R.id.address_layout;
      TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      MaterialButton btnSignUp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      TextInputLayout confirmLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.country_layout;
      TextInputLayout countryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.dob_layout;
      TextInputLayout dobLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.ed_address;
      TextInputEditText edAddress = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.ed_confirm_pass;
      TextInputEditText edConfirmPass = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edConfirmPass == null) {
        break missingId;
      }

      id = R.id.ed_country;
      // The view under ed_country must be a MaterialAutoCompleteTextView. A plain EditText there
      // would throw ClassCastException rather than the missing-view error.
      MaterialAutoCompleteTextView edCountry = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (edCountry == null) {
        break missingId;
      }

      id = R.id.ed_dob;
      TextInputEditText edDob = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edDob == null) {
        break missingId;
      }

      id = R.id.ed_mail;
      TextInputEditText edMail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edMail == null) {
        break missingId;
      }

      id = R.id.ed_name;
      TextInputEditText edName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      TextInputEditText edPass = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      TextInputEditText edPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.mail_layout;
      TextInputLayout mailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // pass_layout is also an id in the login layout. Each binding searches only its own root, so
      // the two never mix.
      id = R.id.pass_layout;
      TextInputLayout passLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // This cast requires the root element of the layout to be a ConstraintLayout.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, addressLayout, btnSignUp,
          confirmLayout, countryLayout, dobLayout, edAddress, edConfirmPass, edCountry, edDob,
          edMail, edName, edPass, edPhone, mailLayout, nameLayout, passLayout, phoneLayout,
          progress, txtLogin);
    }
    // The id holds the value from the lookup that failed; getResourceName gives its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not returned as null. This keeps inflate and bind non-null
    // for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
