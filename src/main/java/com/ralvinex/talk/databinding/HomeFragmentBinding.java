/*
 * Holds typed references to seven views of the home_fragment layout under a ConstraintLayout root.
 * They include a WebView, a MaterialCardView, a NestedScrollView, a RecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads end in bind, which finds each view by ID in a fixed
 * order and stops at the first absent one with a NullPointerException that names it.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvinex.talk.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding {
  /**
   * Private and returned by getRoot; bind casts the view it receives to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final NestedScrollView homeNested;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final MaterialCardView pubCard;

  @NonNull
  public final WebView pubView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView testRecycler;

  /**
   * Private so that the only way to build an instance is bind, which has already checked every
   * argument for null.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerImg,
      @NonNull NestedScrollView homeNested, @NonNull ConstraintLayout progressView,
      @NonNull MaterialCardView pubCard, @NonNull WebView pubView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView testRecycler) {
    this.rootView = rootView;
    this.headerImg = headerImg;
    this.homeNested = homeNested;
    this.progressView = progressView;
    this.pubCard = pubCard;
    this.pubView = pubView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.testRecycler = testRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout are not applied; use
    // the three-argument overload to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so a non-null parent still
    // supplies layout params while the root stays unattached here.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true and needs a non-null parent, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind throws if the inflated home_fragment lacks any of the seven IDs, so such a mismatch
    // fails here.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // Each ID is stored in id before its lookup, so the break leaves id on the first view not
    // found, and the views after it are never searched.
    missingId: {
      id = R.id.header_img;
      ImageView headerImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.home_nested;
      NestedScrollView homeNested = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (homeNested == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ConstraintLayout progressView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.pub_card;
      MaterialCardView pubCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (pubCard == null) {
        break missingId;
      }

      id = R.id.pub_view;
      // A view with this ID that is not a WebView throws ClassCastException here instead of the
      // missing-view error.
      WebView pubView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (pubView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.test_recycler;
      RecyclerView testRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (testRecycler == null) {
        break missingId;
      }

      // All seven views were found; the root cast throws ClassCastException if home_fragment's top
      // view is not a ConstraintLayout.
      return new HomeFragmentBinding((ConstraintLayout) rootView, headerImg, homeNested,
          progressView, pubCard, pubView, swipeRefreshLayout, testRecycler);
    }
    // getResourceName gives the missing ID's readable package:type/name form so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
