/*
 * Holds typed references to eight views of the favorites_fragment layout under a ConstraintLayout
 * root. Among them are a RecyclerView, a SwipeRefreshLayout, a ProgressBar and two
 * ConstraintLayouts below the root. Every inflate path ends in bind, which resolves each view by
 * ID once and throws a NullPointerException naming the first missing ID, so a finished instance
 * never holds a null view.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvinex.talk.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class FavoritesFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backMenu;

  @NonNull
  public final RecyclerView favRecycler;

  @NonNull
  public final MaterialTextView fragmentTitle;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView noFav;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FavoritesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backMenu, @NonNull RecyclerView favRecycler,
      @NonNull MaterialTextView fragmentTitle, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView noFav, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout progressView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.favRecycler = favRecycler;
    this.fragmentTitle = fragmentTitle;
    this.headerLayout = headerLayout;
    this.noFav = noFav;
    this.progress = progress;
    this.progressView = progressView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params from the layout are not applied; prefer the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching; attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.favorites_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from favorites_fragment makes bind throw here, during inflation.
    return bind(root);
  }

  @NonNull
  public static FavoritesFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // id is updated before each lookup, so the break leaves it holding exactly the ID that was not
    // found; lookups after it do not run.
    missingId: {
      id = R.id.back_menu;
      ImageButton backMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.fav_recycler;
      RecyclerView favRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (favRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      MaterialTextView fragmentTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // The ConstraintLayouts below the root are found like any other view; if a view with this ID
      // has another type, the cast throws ClassCastException rather than reporting it missing.
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.no_fav;
      ImageView noFav = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noFav == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ConstraintLayout progressView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so binding a view whose top element is another
      // type throws ClassCastException even when all eight children exist.
      return new FavoritesFragmentBinding((ConstraintLayout) rootView, backMenu, favRecycler,
          fragmentTitle, headerLayout, noFav, progress, progressView, swipeRefresh);
    }
    // The numeric ID is turned into its readable package:type/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
