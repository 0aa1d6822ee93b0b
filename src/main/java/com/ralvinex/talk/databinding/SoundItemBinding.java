/*
 * Declares the binding for the sound_item layout: fixed references to an image, a card container
 * and a title, plus three bindable variables (a Category, an ItemClickListener and an Article held
 * as mPodCast). Setters are abstract so the concrete binding can mark each variable dirty and
 * schedule a rebind, while getters just return the stored field. The static inflate and bind
 * methods go through ViewDataBinding, which picks the binding class by the R.layout.sound_item id
 * and returns it as this type.
 */
package com.ralvinex.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.ralvinex.talk.R;
import com.ralvinex.talk.listeners.ItemClickListener;
import com.ralvinex.talk.models.Article;
import com.ralvinex.talk.models.Category;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SoundItemBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final ConstraintLayout soundCard;
    @NonNull
    public final TextView title;
    /**
     * These are public fields written by the subclass setters. Assigning them directly skips the
     * dirty flags, so views are not refreshed until something else requests a rebind.
     */
    public Category mCategory;
    public ItemClickListener mItemClickListener;
    public Article mPodCast;

    /**
     * _localFieldCount is the number of observable fields ViewDataBinding tracks for this binding;
     * SoundItemBindingImpl passes 0.
     */
    public SoundItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView imageView, ConstraintLayout soundCard,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.soundCard = soundCard;
        this.title = title;
    }

    public abstract void setCategory(@Nullable Category category);

    @Nullable
    public Category getCategory() {
        return mCategory;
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

    /**
     * All inflate and bind overloads end up in ViewDataBinding with the default component (null
     * unless one is set), unless a caller uses a deprecated overload and passes its own.
     */
    @NonNull
    public static SoundItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SoundItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SoundItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic in its return type, so the result needs no cast here. The
        // layout id decides which binding class is built.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sound_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SoundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sound_item, null, false, component);
    }

    public static SoundItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SoundItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the result is cast. This holds for a view
        // whose binding was built from R.layout.sound_item.
        return (SoundItemBinding) ViewDataBinding.bind(component, view, R.layout.sound_item);
    }
}
