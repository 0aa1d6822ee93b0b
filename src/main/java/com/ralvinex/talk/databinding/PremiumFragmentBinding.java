/*
 * Wraps an inflated or existing premium_fragment view tree and exposes fourteen of its descendant
 * views as typed final fields, with the ConstraintLayout root kept private behind getRoot. Both
 * inflate overloads end in bind. bind looks up every required id in a fixed order and calls the
 * private constructor only when all are found. An absent id stops the search at that id and raises
 * a NullPointerException naming it, so a returned binding never holds a null view.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvinex.talk.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class PremiumFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor and never reassigned. The names ending
   * in 1 are separate views with their own ids, looked up independently of their unnumbered
   * counterparts.
   */
  @NonNull
  public final Button button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final ImageButton icPlay;

  @NonNull
  public final ImageButton icPlay1;

  @NonNull
  public final TextView purchaseDesc;

  @NonNull
  public final TextView purchaseDesc1;

  @NonNull
  public final ImageView purchaseImg;

  @NonNull
  public final ImageView purchaseImg1;

  @NonNull
  public final TextView purchasePrice;

  @NonNull
  public final TextView purchasePrice1;

  @NonNull
  public final TextView purchaseTitle;

  @NonNull
  public final TextView purchaseTitle1;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PremiumFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull MaterialButton button3, @NonNull CardView card1, @NonNull CardView card2,
      @NonNull ImageButton icPlay, @NonNull ImageButton icPlay1, @NonNull TextView purchaseDesc,
      @NonNull TextView purchaseDesc1, @NonNull ImageView purchaseImg,
      @NonNull ImageView purchaseImg1, @NonNull TextView purchasePrice,
      @NonNull TextView purchasePrice1, @NonNull TextView purchaseTitle,
      @NonNull TextView purchaseTitle1) {
    this.rootView = rootView;
    this.button2 = button2;
    this.button3 = button3;
    this.card1 = card1;
    this.card2 = card2;
    this.icPlay = icPlay;
    this.icPlay1 = icPlay1;
    this.purchaseDesc = purchaseDesc;
    this.purchaseDesc1 = purchaseDesc1;
    this.purchaseImg = purchaseImg;
    this.purchaseImg1 = purchaseImg1;
    this.purchasePrice = purchasePrice;
    this.purchasePrice1 = purchasePrice1;
    this.purchaseTitle = purchaseTitle;
    this.purchaseTitle1 = purchaseTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes in the XML are not applied.
   */
  @NonNull
  public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Doing the
    // attach below means inflate returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.premium_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still readable after
    // break.
    int id;
    // Lookups run in field order. The first one that returns null breaks out, and the later ones
    // are never tried.
    missingId: {
      id = R.id.button2;
      // findChildViewById searches the descendants of rootView, so an id carried by rootView
      // itself would not match here.
      Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.ic_play;
      ImageButton icPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.ic_play1;
      ImageButton icPlay1 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (icPlay1 == null) {
        break missingId;
      }

      id = R.id.purchase_desc;
      TextView purchaseDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseDesc == null) {
        break missingId;
      }

      id = R.id.purchase_desc1;
      TextView purchaseDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseDesc1 == null) {
        break missingId;
      }

      id = R.id.purchase_img;
      ImageView purchaseImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseImg == null) {
        break missingId;
      }

      id = R.id.purchase_img1;
      ImageView purchaseImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseImg1 == null) {
        break missingId;
      }

      id = R.id.purchase_price;
      TextView purchasePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }

      id = R.id.purchase_price1;
      TextView purchasePrice1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice1 == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      TextView purchaseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.purchase_title1;
      TextView purchaseTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle1 == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new PremiumFragmentBinding((ConstraintLayout) rootView, button2, button3, card1, card2,
          icPlay, icPlay1, purchaseDesc, purchaseDesc1, purchaseImg, purchaseImg1, purchasePrice,
          purchasePrice1, purchaseTitle, purchaseTitle1);
    }
    // Reached only through break. For example, if button2 and button3 are found but card1 is not,
    // id still holds R.id.card1 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
