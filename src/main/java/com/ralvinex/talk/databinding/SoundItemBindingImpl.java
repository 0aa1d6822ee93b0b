/*
 * Concrete binding for sound_item that pushes variable changes into the views through a bit mask
 * of dirty flags. Each setter stores its value, ORs in its bit and requests a rebind.
 * executeBindings later takes and clears the mask under the lock and updates only what the set
 * bits call for. Card clicks go through one OnClickListener back into _internalCallbackOnClick,
 * which reads the category, article and listener at click time and forwards them to exploreItem.
 */
package com.ralvinex.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ralvinex.talk.R;
import com.ralvinex.talk.generated.callback.OnClickListener;
import com.ralvinex.talk.listeners.ItemClickListener;
import com.ralvinex.talk.models.Article;
import com.ralvinex.talk.models.Category;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SoundItemBindingImpl extends SoundItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached to the card on the full refresh. Because it
     * reads the variables when clicked, it never has to be replaced.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 category, 0x2 podCast, 0x4 itemClickListener, 0x8 full refresh. The field starts
     * at -1 (all bits set) and is reset to 8 by invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps views that carry no binding expression to their slot in the bindings array; the
        // image view gets slot 2. Slots 0 and 1 (card and title) are found through their view tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
    }

    public SoundItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 3-element array indexed as card 0, title 1,
        // image 2, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SoundItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        // Clears the tags that located these views during mapping.
        this.soundCard.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        this.setRootTag(root);

        this.mCallback1 = new OnClickListener(this, 1);
        // Schedules the first executeBindings with only 0x8 set. That pass attaches the click
        // listener and sets the title from any article already present.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x8 is included in both masks tested in executeBindings,
            // so it triggers every view update.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false when variableId matches none of the three declared variables; in that case
        // nothing is stored.
        boolean variableSet = true;
        if (com.ralvinex.talk.BR.category == variableId) {
            setCategory((Category) variable);
        } else if (com.ralvinex.talk.BR.podCast == variableId) {
            setPodCast((Article) variable);
        } else if (com.ralvinex.talk.BR.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
        synchronized (this) {
            // Category feeds no view, so 0x1 alone makes executeBindings update nothing. The value
            // is still read when the card is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.category);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized (this) {
            // Likewise 0x4 updates no view. The listener is looked up at click time, so a new one
            // takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.itemClickListener);
        super.requestRebind();
    }
    @Override
    public void setPodCast(@Nullable Article PodCast) {
        this.mPodCast = PodCast;
        synchronized (this) {
            // 0x2 is part of the mask 0xa, so a new article refreshes the title text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.podCast);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never calls
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means setter calls made during this
            // pass set fresh bits and get their own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String podCastTitle = null;
        // Read once into a local so the null check and getTitle use the same article.
        Article mPodCast = this.mPodCast;

        // 0xa = 0x2 | 0x8: the title is recomputed when the article changed or on full refresh.
        // For example, flags 0x5 (category and listener) skip it.
        if ((dirtyFlags & 0xaL) != 0) {

            if (mPodCast != null) {
                // read Article.title
                podCastTitle = mPodCast.getTitle();
            }
        }
        // Set only on full refresh, since the callback reads the current variables itself.
        if ((dirtyFlags & 0x8L) != 0) {

            this.soundCard.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // With a null article, podCastTitle stays null and the title's text is cleared.
            TextViewBindingAdapter.setText(this.title, podCastTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because this binding creates only one callback (id 1).
        Category category = this.mCategory;
        Article PodCast = this.mPodCast;

        ItemClickListener itemClickListener = this.mItemClickListener;


        boolean itemClickListenerJavaLangObjectNull = false;

        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        // Without a listener the click does nothing. Category and article are passed as they are,
        // even when null.
        if (itemClickListenerJavaLangObjectNull) {

            itemClickListener.exploreItem(category, PodCast);
        }
    }
}
