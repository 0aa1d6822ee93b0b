/*
 * Binds the profile_fragment view tree, giving typed final access to twenty-one descendant views:
 * text inputs, TextInputLayout views, labels, buttons and a MaterialAutoCompleteTextView, with the
 * ConstraintLayout root held privately. inflate creates the tree and hands its root to bind; bind
 * can also be called directly on a view inflated elsewhere. bind resolves each id in a fixed order
 * and builds the object only after all twenty-one are present. Otherwise it throws a
 * NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;

import com.ralvinex.talk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backMenu;

  @NonNull
  public final MaterialButton changePwd;

  /**
   * Each edit text and its TextInputLayout are stored as separate fields because each has its own
   * id. bind looks them up one by one, so either one being absent is enough to fail.
   */
  @NonNull
  public final TextInputEditText cityEdit;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextInputLayout countryLayout;

  /**
   * The view with the ed_country id must be a MaterialAutoCompleteTextView or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialAutoCompleteTextView edCountry;

  @NonNull
  public final MaterialButton editProfile;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText mailEdit;

  @NonNull
  public final TextView mailLabel;

  @NonNull
  public final TextInputLayout mailLayout;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView userLabel;

  @NonNull
  public final TextView userLabel1;

  /**
   * Only bind calls this constructor, after confirming each view exists. Because the fields are
   * final, a binding stays pointed at the same views for its whole lifetime.
   */
  private ProfileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backMenu,
      @NonNull MaterialButton changePwd, @NonNull TextInputEditText cityEdit,
      @NonNull TextView cityLabel, @NonNull TextInputLayout cityLayout, @NonNull TextView country,
      @NonNull TextInputLayout countryLayout, @NonNull MaterialAutoCompleteTextView edCountry,
      @NonNull MaterialButton editProfile, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText mailEdit,
      @NonNull TextView mailLabel, @NonNull TextInputLayout mailLayout,
      @NonNull TextInputEditText phoneEdit, @NonNull TextView phoneLabel,
      @NonNull TextInputLayout phoneLayout, @NonNull TextView userLabel,
      @NonNull TextView userLabel1) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.changePwd = changePwd;
    this.cityEdit = cityEdit;
    this.cityLabel = cityLabel;
    this.cityLayout = cityLayout;
    this.country = country;
    this.countryLayout = countryLayout;
    this.edCountry = edCountry;
    this.editProfile = editProfile;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.mailEdit = mailEdit;
    this.mailLabel = mailLabel;
    this.mailLayout = mailLayout;
    this.phoneEdit = phoneEdit;
    this.phoneLabel = phoneLabel;
    this.phoneLayout = phoneLayout;
    this.userLabel = userLabel;
    this.userLabel1 = userLabel1;
  }

  /**
   * Returns ConstraintLayout rather than View, narrowing the interface's return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach; the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // layout root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block used as an early exit: any break jumps to the error path after the block, and
    // only the return at its end avoids it.
    missingId: {
      id = R.id.back_menu;
      // findChildViewById searches rootView's children and their subtrees, returning null when no
      // descendant carries the id.
      ImageButton backMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.change_pwd;
      MaterialButton changePwd = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      id = R.id.city_edit;
      TextInputEditText cityEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cityEdit == null) {
        break missingId;
      }

      id = R.id.city_label;
      TextView cityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.city_layout;
      TextInputLayout cityLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_layout;
      TextInputLayout countryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.ed_country;
      // A wrong view type here surfaces as ClassCastException, not the missing-view
      // NullPointerException, because the lookup itself succeeded.
      MaterialAutoCompleteTextView edCountry = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (edCountry == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      MaterialButton editProfile = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.mail_edit;
      TextInputEditText mailEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mailEdit == null) {
        break missingId;
      }

      id = R.id.mail_label;
      TextView mailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mailLabel == null) {
        break missingId;
      }

      id = R.id.mail_layout;
      TextInputLayout mailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      TextInputEditText phoneEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.user_label;
      TextView userLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.user_label1;
      TextView userLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userLabel1 == null) {
        break missingId;
      }

      // By this point all twenty-one lookups have succeeded. Argument order must match the
      // constructor's parameter order, since many parameters share a type (TextView,
      // TextInputLayout, TextInputEditText) and a swap would compile without error.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, backMenu, changePwd, cityEdit,
          cityLabel, cityLayout, country, countryLayout, edCountry, editProfile, firstName,
          firstNameLayout, lastName, lastNameLayout, mailEdit, mailLabel, mailLayout, phoneEdit,
          phoneLabel, phoneLayout, userLabel, userLabel1);
    }
    // getResourceName gives "package:type/entry", so a missing back button reads "Missing required
    // view with ID: com.ralvinex.talk:id/back_menu".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing null is dereferenced, so callers see this
    // type whenever the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
