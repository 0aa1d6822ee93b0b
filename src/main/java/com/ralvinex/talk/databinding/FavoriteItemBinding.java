/*
 * Declares the typed view references for the favorite_item layout and two bindable variables, an
 * ItemClickListener and an Article. The setters are left abstract, so a subclass decides how a
 * change schedules a rebind. Every inflate and bind overload goes through ViewDataBinding's shared
 * inflate or bind path with the favorite_item layout ID, and supplies the default binding
 * component when none is given.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.ralvinex.talk.R;
import com.ralvinex.talk.listeners.ItemClickListener;
import com.ralvinex.talk.models.Article;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FavoriteItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icLike;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView soundDesc;

  @NonNull
  public final TextView soundTitle;

  /**
   * This is a public field that the getter returns as is. Writing it directly skips the setter's
   * rebind request and property notification.
   */
  @Bindable
  public ItemClickListener mItemClickListener;

  /**
   * This podcast is read both when binding text and when a click is handled, so it may be null at
   * either point.
   */
  @Bindable
  public Article mPodCast;

  /**
   * The caller gives _localFieldCount, the number of observable fields the binding tracks; the
   * four views arrive already located.
   */
  public FavoriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icLike, ShapeableImageView imageView, TextView soundDesc, TextView soundTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLike = icLike;
    this.imageView = imageView;
    this.soundDesc = soundDesc;
    this.soundTitle = soundTitle;
  }

  public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

  @Nullable
  public ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setPodCast(@Nullable Article podCast);

  @Nullable
  public Article getPodCast() {
    return mPodCast;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached and gets no parent layout
    // params.
    return ViewDataBinding.<FavoriteItemBinding>inflateInternal(inflater, R.layout.favorite_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout ID tells the shared inflate path which layout to inflate and which binding to
    // build; the result comes back typed as this class.
    return ViewDataBinding.<FavoriteItemBinding>inflateInternal(inflater, R.layout.favorite_item, parent, attachToParent, component);
  }

  public static FavoriteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects the binding the library builds for this view, and the result is cast
    // back to this type.
    return (FavoriteItemBinding)bind(component, view, R.layout.favorite_item);
  }
}
