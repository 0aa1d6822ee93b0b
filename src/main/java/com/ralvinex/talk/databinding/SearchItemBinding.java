/*
 * Declares the data-binding type for the search_item layout: two view fields, an Article and a
 * PodCastClickListener held as bindable variables, and static inflate and bind entry points. The
 * setters are abstract, so the object returned by inflate or bind is a subclass that stores the
 * value and schedules a rebind; the getters here only read the stored fields. Each entry point
 * without a component argument passes DataBindingUtil.getDefaultComponent().
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvinex.talk.R;
import com.ralvinex.talk.listeners.PodCastClickListener;
import com.ralvinex.talk.models.Article;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass when it rebinds and when a click arrives. Assign it through setPodCast,
   * since writing the field directly does not mark the binding as changed.
   */
  @Bindable
  public Article mPodCast;

  @Bindable
  public PodCastClickListener mItemClickListener;

  public SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.title = title;
  }

  public abstract void setPodCast(@Nullable Article podCast);

  @Nullable
  public Article getPodCast() {
    return mPodCast;
  }

  public abstract void setItemClickListener(@Nullable PodCastClickListener itemClickListener);

  @Nullable
  public PodCastClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.search_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.search_item, null, false, component);
  }

  public static SearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.search_item tells the base class which layout the view came from; the result is
    // cast to this type.
    return (SearchItemBinding)bind(component, view, R.layout.search_item);
  }
}
