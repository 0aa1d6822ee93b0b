/*
 * Holds direct references to the views of the category_list_fragment layout, and each reference is
 * checked non-null by bind before an instance exists. inflate creates the view tree and hands it
 * to bind. bind looks up each required id in turn and either builds the instance or throws, naming
 * the first id it could not find. No variables, listeners or rebinding are involved; callers use
 * the public fields and getRoot directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvinex.talk.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor is private, so bind is the only way to obtain an
 * instance.
 */
public final class CategoryListFragmentBinding {
  /**
   * The root is private and exposed through getRoot. bind casts it to ConstraintLayout, so a root
   * of another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backMenu;

  @NonNull
  public final RecyclerView categoryListRecycler;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialTextView fragmentTitle;

  @NonNull
  public final TextView noItems;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private CategoryListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backMenu, @NonNull RecyclerView categoryListRecycler,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialTextView fragmentTitle,
      @NonNull TextView noItems, @NonNull ConstraintLayout progressView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.categoryListRecycler = categoryListRecycler;
    this.constraintLayout = constraintLayout;
    this.fragmentTitle = fragmentTitle;
    this.noItems = noItems;
    this.progressView = progressView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * view by hand. Passing attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds the id just tried.
    // The code after the block turns that id into the error message.
    missingId: {
      id = R.id.back_menu;
      ImageButton backMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.categoryList_recycler;
      RecyclerView categoryListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryListRecycler == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      MaterialTextView fragmentTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItems = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ConstraintLayout progressView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root cast throws ClassCastException
      // if bind was given a view that is not a ConstraintLayout.
      return new CategoryListFragmentBinding((ConstraintLayout) rootView, backMenu,
          categoryListRecycler, constraintLayout, fragmentTitle, noItems, progressView,
          swipeRefreshLayout);
    }
    // Only the first missing id in lookup order is reported. Views checked later are not
    // mentioned, even if they are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
