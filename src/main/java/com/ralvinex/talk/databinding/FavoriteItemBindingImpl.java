/*
 * Implements the favorite_item binding: it captures six views, wires two click callbacks that
 * forward to the current ItemClickListener, and writes the Article title into soundTitle. Setters
 * set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the same lock and does only the work they call for. Bit 0x1 marks the podcast, 0x2 the
 * listener and 0x4 a full invalidation; the constructor sets 0x4, so the first pass attaches the
 * listeners and sets the text.
 */
package com.ralvinex.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvinex.talk.R;
import com.ralvinex.talk.generated.callback.OnClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FavoriteItemBindingImpl extends FavoriteItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views looked up by ID are mapped to their slots in the bindings array: sound_desc goes
        // to index 4 and ic_like to index 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sound_desc, 4);
        sViewsWithIds.put(R.id.ic_like, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FavoriteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, with the root at index 0, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FavoriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags these views carried in the layout now that they have been captured.
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.card.MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.soundTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-rebind bit; that bit alone still
                // refreshes the title, because executeBindings tests podcast work with mask 0x5.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable ID this layout does not declare, so a generic caller can
        // tell the value was ignored.
        if (com.ralvinex.talk.BR.podCast == variableId) {
            setPodCast((com.ralvinex.talk.models.Article) variable);
        }
        else if (com.ralvinex.talk.BR.itemClickListener == variableId) {
            setItemClickListener((com.ralvinex.talk.listeners.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemClickListener(@Nullable com.ralvinex.talk.listeners.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // The listener bit triggers no view update in executeBindings, because the click
            // callbacks read mItemClickListener only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.itemClickListener);
        super.requestRebind();
    }
    public void setPodCast(@Nullable com.ralvinex.talk.models.Article PodCast) {
        this.mPodCast = PodCast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.podCast);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field is ever registered
        // and there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvinex.talk.models.Article podCast = mPodCast;
        java.lang.String podCastTitle = null;

        // Example: after only setPodCast the flags are 0x1, and 0x1 & 0x5 is nonzero, so the title
        // updates; 0x1 & 0x4 is 0, so the listeners are not reattached. After invalidateAll the
        // flags are 0x4, and both branches run.
        long dirtyFlagsForPodCast = dirtyFlags & 0x5L;
        if (dirtyFlagsForPodCast != 0) {



                // With a null podcast, podCastTitle stays null and that null is what soundTitle
                // receives.
                if (podCast != null) {
                    // read podCast.title
                    podCastTitle = podCast.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if (dirtyFlagsForPodCast != 0) {

            TextViewBindingAdapter.setText(this.soundTitle, podCastTitle);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The listener and podcast are read at click time, so a click uses whatever was set last,
        // even before a rebind has run.
        com.ralvinex.talk.listeners.ItemClickListener itemClickListener = mItemClickListener;
        com.ralvinex.talk.models.Article podCast = mPodCast;



        switch(sourceId) {
            // Source 1 comes from mCallback2, which is attached to imageView.
            case 1: {
                // With no listener set, the click does nothing; when a listener exists it may
                // still receive a null podcast.
                if ((itemClickListener != null)) {



                    itemClickListener.exploreItem(podCast, podCast);
                }
                break;
            }
            // Source 2 comes from mCallback3, which is attached to the card view mboundView3.
            case 2: {
                if ((itemClickListener != null)) {



                    itemClickListener.goToCategory(podCast);
                }
                break;
            }
        }
    }
}
