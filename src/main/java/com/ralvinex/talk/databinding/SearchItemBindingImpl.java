/*
 * Implements the search_item binding. It keeps a bit mask of pending changes, schedules a rebind
 * whenever podCast or itemClickListener is set, and in executeBindings applies only the parts
 * whose bits are set. Bit 0x1 marks podCast, 0x2 marks itemClickListener, and 0x4 marks the full
 * refresh requested by invalidateAll. The row's ConstraintLayout gets a single click callback,
 * which forwards to the listener and Article current at the moment of the click.
 */
package com.ralvinex.talk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvinex.talk.R;

public class SearchItemBindingImpl extends SearchItemBinding implements com.ralvinex.talk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only imageView is found through this id table; it lands in slot 3 of the four-slot array
        // that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3], the slot set by sViewsWithIds, is passed as imageView, and bindings[2] as
        // title.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.ralvinex.talk.generated.callback.OnClickListener(this, 1);
        // Marks the first full bind as pending, so the click listener and title are applied on the
        // next executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value and any earlier bits
                // with just 0x4. Since 0x4 falls inside both masks that executeBindings tests,
                // everything is reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.ralvinex.talk.BR.podCast == variableId) {
            setPodCast((com.ralvinex.talk.models.Article) variable);
        }
        else if (com.ralvinex.talk.BR.itemClickListener == variableId) {
            setItemClickListener((com.ralvinex.talk.listeners.PodCastClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPodCast(@Nullable com.ralvinex.talk.models.Article PodCast) {
        this.mPodCast = PodCast;
        synchronized(this) {
            // 0x1 falls inside the 0x5 mask, so the next executeBindings refreshes the title.
            mDirtyFlags |= 0x1L;
        }
        // The ids passed here must stay equal to the ones setVariable tests.
        notifyPropertyChanged(com.ralvinex.talk.BR.podCast);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable com.ralvinex.talk.listeners.PodCastClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // executeBindings never tests 0x2. A new listener still takes effect because the click
            // callback reads mItemClickListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; the base class was given a count
        // of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter called while bindings run
            // adds fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvinex.talk.models.Article podCast = mPodCast;
        java.lang.String podCastTitle = null;

        // Example: after only setPodCast, dirtyFlags is 0x1. Since 0x1 & 0x5 is non-zero, the
        // title is read and set; since 0x1 & 0x4 is zero, the click listener is not reassigned.
        if ((dirtyFlags & 0x5L) != 0) {



                if (podCast != null) {
                    // read podCast.title
                    podCastTitle = podCast.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null podCast leaves podCastTitle null, and that null is passed to setText
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, podCastTitle);
        }
    }

    /**
     * sourceId is not examined because this binding creates only one callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.ralvinex.talk.models.Article podCast = mPodCast;
        com.ralvinex.talk.listeners.PodCastClickListener itemClickListener = mItemClickListener;
        boolean itemClickListenerJavaLangObjectNull = false;



        // A null listener makes the click do nothing. podCast is passed on even when it is null.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            itemClickListener.explorePodcast(podCast);
        }
    }

}
