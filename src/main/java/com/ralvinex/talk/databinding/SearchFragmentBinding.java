/*
 * Binds the search_fragment view tree, exposing twelve descendant views as typed final fields,
 * among them an EditText, a RecyclerView, a SwipeRefreshLayout, a ProgressBar and several image
 * and text views. inflate inflates the layout and passes the root to bind. bind finds every id in
 * a fixed order and constructs the binding only when none is absent. The first absent id ends the
 * search and is reported in a NullPointerException.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvinex.talk.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class SearchFragmentBinding implements ViewBinding {
  /**
   * The root, progressView and searchLayout are all ConstraintLayouts but distinct views. The root
   * comes from bind's argument, the other two from id lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView initText;

  @NonNull
  public final ImageButton menuSearch;

  @NonNull
  public final TextView noItems;

  @NonNull
  public final ImageView noSearchResult;

  /**
   * progress and progressView are separate lookups of different types: a ProgressBar and a
   * ConstraintLayout, each with its own id.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EditText txtFetch;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView initText, @NonNull ImageButton menuSearch, @NonNull TextView noItems,
      @NonNull ImageView noSearchResult, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout progressView, @NonNull MaterialCardView searchCard,
      @NonNull ConstraintLayout searchLayout, @NonNull RecyclerView searchRecycler,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EditText txtFetch) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.initText = initText;
    this.menuSearch = menuSearch;
    this.noItems = noItems;
    this.noSearchResult = noSearchResult;
    this.progress = progress;
    this.progressView = progressView;
    this.searchCard = searchCard;
    this.searchLayout = searchLayout;
    this.searchRecycler = searchRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtFetch = txtFetch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the caller is responsible for placing getRoot in a
   * container.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still identifies the view that failed.
    int id;
    // Any break leaves the block early and falls through to the exception; the return inside is
    // the only successful exit.
    missingId: {
      id = R.id.imageView2;
      // The search covers descendants at any depth below rootView, but not rootView itself.
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.init_text;
      TextView initText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (initText == null) {
        break missingId;
      }

      id = R.id.menu_search;
      ImageButton menuSearch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItems = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.no_search_result;
      ImageView noSearchResult = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noSearchResult == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // A view with the progress_view id that is not a ConstraintLayout fails this cast with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout progressView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_fetch;
      EditText txtFetch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtFetch == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two ConstraintLayout arguments
      // after the root could be swapped without a compile error.
      return new SearchFragmentBinding((ConstraintLayout) rootView, imageView2, initText,
          menuSearch, noItems, noSearchResult, progress, progressView, searchCard, searchLayout,
          searchRecycler, swipeRefreshLayout, txtFetch);
    }
    // Example: if the first ten lookups succeed and swipeRefreshLayout is not found, txt_fetch is
    // never searched and the message names the swipeRefreshLayout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
