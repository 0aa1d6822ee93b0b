/*
 * Declares the typed handle for the category_item layout. It holds fourteen view references that
 * are fixed at construction, plus seven bindable variables: five Article slots, a Category and an
 * ItemClickListener. The setters for those variables are left abstract for a subclass to
 * implement. Every static inflate and bind path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.category_item, so all entry points resolve the same layout
 * resource.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvinex.talk.R;
import com.ralvinex.talk.listeners.ItemClickListener;
import com.ralvinex.talk.models.Article;
import com.ralvinex.talk.models.Category;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView bigPod;

  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ShapeableImageView miniPod1;

  @NonNull
  public final ShapeableImageView miniPod2;

  @NonNull
  public final ShapeableImageView miniPod3;

  @NonNull
  public final ShapeableImageView miniPod4;

  @NonNull
  public final TextView more;

  @NonNull
  public final ConstraintLayout podItemParent;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titlePod;

  @NonNull
  public final TextView titlePod1;

  @NonNull
  public final TextView titlePod2;

  @NonNull
  public final TextView titlePod3;

  @NonNull
  public final TextView titlePod4;

  /**
   * These m fields are the state the subclass reads when it rebinds. They are public, but
   * assigning one directly skips the setters, so no dirty bit is set and no rebind is requested.
   */
  @Bindable
  public Article mPod3;

  @Bindable
  public Article mPod1;

  @Bindable
  public Article mPod;

  @Bindable
  public Category mCategory;

  @Bindable
  public Article mPod4;

  @Bindable
  public Article mPod2;

  @Bindable
  public ItemClickListener mItemClickListener;

  /**
   * Receives views the subclass has already resolved. _localFieldCount goes to the base class, and
   * the subclass passes 0 because it observes none of its variables for field changes.
   */
  public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView bigPod, ConstraintLayout firstRow, ShapeableImageView miniPod1,
      ShapeableImageView miniPod2, ShapeableImageView miniPod3, ShapeableImageView miniPod4,
      TextView more, ConstraintLayout podItemParent, TextView textView, TextView titlePod,
      TextView titlePod1, TextView titlePod2, TextView titlePod3, TextView titlePod4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigPod = bigPod;
    this.firstRow = firstRow;
    this.miniPod1 = miniPod1;
    this.miniPod2 = miniPod2;
    this.miniPod3 = miniPod3;
    this.miniPod4 = miniPod4;
    this.more = more;
    this.podItemParent = podItemParent;
    this.textView = textView;
    this.titlePod = titlePod;
    this.titlePod1 = titlePod1;
    this.titlePod2 = titlePod2;
    this.titlePod3 = titlePod3;
    this.titlePod4 = titlePod4;
  }

  /**
   * Each set method here is abstract so the implementing class can mark its own dirty bit and
   * request a rebind. The getters only return the stored field.
   */
  public abstract void setPod3(@Nullable Article pod3);

  @Nullable
  public Article getPod3() {
    return mPod3;
  }

  public abstract void setPod1(@Nullable Article pod1);

  @Nullable
  public Article getPod1() {
    return mPod1;
  }

  public abstract void setPod(@Nullable Article pod);

  @Nullable
  public Article getPod() {
    return mPod;
  }

  public abstract void setCategory(@Nullable Category category);

  @Nullable
  public Category getCategory() {
    return mCategory;
  }

  public abstract void setPod4(@Nullable Article pod4);

  @Nullable
  public Article getPod4() {
    return mPod4;
  }

  public abstract void setPod2(@Nullable Article pod2);

  @Nullable
  public Article getPod2() {
    return mPod2;
  }

  public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

  @Nullable
  public ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Convenience overload that passes a null component to the deprecated four-argument form.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Every inflate path ends here or in the next overload, and both hand R.layout.category_item to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container supplies layout parameters
    // for the root.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from category_item. The base bind is told to expect
    // that layout for the view.
    return (CategoryItemBinding)bind(component, view, R.layout.category_item);
  }
}
