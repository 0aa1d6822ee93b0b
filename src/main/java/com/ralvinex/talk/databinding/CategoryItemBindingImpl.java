/*
 * Implements the category item binding by tracking changed variables in one dirty-bit word and
 * turning those bits into view updates. Each setter stores its value, ORs in its own bit and
 * requests a rebind. executeBindings later swaps the word to zero, reads titles only for the
 * changed variables and pushes them into the matching TextViews. The full-refresh bit 0x80, set by
 * invalidateAll during construction, is the only case that wires the seven click callbacks. Clicks
 * come back through _internalCallbackOnClick, which reads the current fields at click time and
 * forwards to the ItemClickListener when one is set.
 */
package com.ralvinex.talk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvinex.talk.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements the callback Listener interface so that each OnClickListener built in the constructor
 * reports back here with its numeric source id.
 */
public class CategoryItemBindingImpl extends CategoryItemBinding implements com.ralvinex.talk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_row, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback field wraps this binding and one source id. mCallback5 through mCallback11
     * carry ids 1 through 7, and executeBindings decides which view gets which callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Public entry point. mapBindings walks the root and returns a 14-slot array, which the
     * private constructor unpacks by index.
     */
    public CategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order: 0 is podItemParent (the root), 1 is textView, 2 is more and 3 is bigPod. Slots 4
     * to 12 alternate titles and images from titlePod through titlePod4, and slot 13 is firstRow.
     * If the slot numbering changes, these casts would hand the wrong views to the fields.
     */
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Resets the tag on every slot-mapped view except firstRow, which is the one slot filled
        // from sViewsWithIds.
        this.bigPod.setTag(null);
        this.miniPod1.setTag(null);
        this.miniPod2.setTag(null);
        this.miniPod3.setTag(null);
        this.miniPod4.setTag(null);
        this.more.setTag(null);
        this.podItemParent.setTag(null);
        this.textView.setTag(null);
        this.titlePod.setTag(null);
        this.titlePod1.setTag(null);
        this.titlePod2.setTag(null);
        this.titlePod3.setTag(null);
        this.titlePod4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.ralvinex.talk.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.ralvinex.talk.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.ralvinex.talk.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.ralvinex.talk.generated.callback.OnClickListener(this, 6);
        mCallback9 = new com.ralvinex.talk.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.ralvinex.talk.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.ralvinex.talk.generated.callback.OnClickListener(this, 1);
        // Forces the first pass to set every text and attach the listeners. It comes after the
        // callbacks are assigned, so they exist before executeBindings reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask tested in executeBindings includes
                // 0x80, so 0x80 alone matches them all and the other bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x40 from setItemClickListener, even though
            // executeBindings never tests a mask that 0x40 alone would match.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.ralvinex.talk.BR.pod3 == variableId) {
            setPod3((com.ralvinex.talk.models.Article) variable);
        }
        else if (com.ralvinex.talk.BR.pod1 == variableId) {
            setPod1((com.ralvinex.talk.models.Article) variable);
        }
        else if (com.ralvinex.talk.BR.pod == variableId) {
            setPod((com.ralvinex.talk.models.Article) variable);
        }
        else if (com.ralvinex.talk.BR.category == variableId) {
            setCategory((com.ralvinex.talk.models.Category) variable);
        }
        else if (com.ralvinex.talk.BR.pod4 == variableId) {
            setPod4((com.ralvinex.talk.models.Article) variable);
        }
        else if (com.ralvinex.talk.BR.pod2 == variableId) {
            setPod2((com.ralvinex.talk.models.Article) variable);
        }
        else if (com.ralvinex.talk.BR.itemClickListener == variableId) {
            setItemClickListener((com.ralvinex.talk.listeners.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits used by the setters: pod3 0x1, pod1 0x2, pod 0x4, category 0x8, pod4 0x10, pod2 0x20,
     * itemClickListener 0x40. The field is written before its bit is set, so a pass triggered by
     * that bit sees the new value.
     */
    @Override
    public void setPod3(@Nullable com.ralvinex.talk.models.Article Pod3) {
        this.mPod3 = Pod3;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.pod3);
        super.requestRebind();
    }
    @Override
    public void setPod1(@Nullable com.ralvinex.talk.models.Article Pod1) {
        this.mPod1 = Pod1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.pod1);
        super.requestRebind();
    }
    @Override
    public void setPod(@Nullable com.ralvinex.talk.models.Article Pod) {
        this.mPod = Pod;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.pod);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable com.ralvinex.talk.models.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.category);
        super.requestRebind();
    }
    @Override
    public void setPod4(@Nullable com.ralvinex.talk.models.Article Pod4) {
        this.mPod4 = Pod4;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.pod4);
        super.requestRebind();
    }
    @Override
    public void setPod2(@Nullable com.ralvinex.talk.models.Article Pod2) {
        this.mPod2 = Pod2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.pod2);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.ralvinex.talk.listeners.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // No view depends on this bit, so a new listener changes nothing on screen. Clicks
            // read mItemClickListener at the moment they happen.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.ralvinex.talk.BR.itemClickListener);
        super.requestRebind();
    }

    /**
     * No variable is observed for field changes, so edits inside an Article or Category trigger no
     * rebind. Only calling a setter again refreshes the titles.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A setter that runs
        // during this pass sets a fresh bit for the next pass instead of losing its update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so the whole pass works from one set of values.
        com.ralvinex.talk.models.Article pod3 = mPod3;
        com.ralvinex.talk.models.Article pod1 = mPod1;
        com.ralvinex.talk.models.Article pod = mPod;
        com.ralvinex.talk.models.Category category = mCategory;
        com.ralvinex.talk.models.Article pod4 = mPod4;
        com.ralvinex.talk.models.Article pod2 = mPod2;
        java.lang.String podThreeTitle = null;
        java.lang.String podOneTitle = null;
        java.lang.String podTitle = null;
        java.lang.String categoryTitle = null;
        java.lang.String podFourTitle = null;
        java.lang.String podTwoTitle = null;

        // Each variable's mask is its own bit plus 0x80. Example: after setPod2 the flags are
        // 0x20. Since 0x20 & 0xa0 is nonzero, pod2's title is read, and since 0x20 & 0x81 is zero,
        // pod3 is skipped. A null variable leaves its title null.
        if ((dirtyFlags & 0x81L) != 0) {
            if (pod3 != null) {
                // read pod3.title
                podThreeTitle = pod3.getTitle();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if (pod1 != null) {
                // read pod1.title
                podOneTitle = pod1.getTitle();
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            if (pod != null) {
                // read pod.title
                podTitle = pod.getTitle();
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if (category != null) {
                // read category.title
                categoryTitle = category.getTitle();
            }
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if (pod4 != null) {
                // read pod4.title
                podFourTitle = pod4.getTitle();
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            if (pod2 != null) {
                // read pod2.title
                podTwoTitle = pod2.getTitle();
            }
        }

        // Listeners are attached only on a full invalidate. The callback objects are final and
        // never change, so later setter calls do not need to reattach them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.bigPod.setOnClickListener(mCallback7);
            this.miniPod1.setOnClickListener(mCallback8);
            this.miniPod2.setOnClickListener(mCallback9);
            this.miniPod3.setOnClickListener(mCallback10);
            this.miniPod4.setOnClickListener(mCallback11);
            this.more.setOnClickListener(mCallback6);
            this.textView.setOnClickListener(mCallback5);
        }
        // Text writes use the same masks as the reads above, so a TextView is touched only when
        // its title local was computed. A null title is passed to the adapter as well.
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.textView, categoryTitle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.titlePod, podTitle);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.titlePod1, podOneTitle);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.titlePod2, podTwoTitle);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.titlePod3, podThreeTitle);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.titlePod4, podFourTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 (textView) and source 2 (more) both call goToCategory with the current
            // category, which may be null.
            case 1: {
                // category
                com.ralvinex.talk.models.Category category = mCategory;
                // itemClickListener
                com.ralvinex.talk.listeners.ItemClickListener itemClickListener = mItemClickListener;


                boolean itemClickListenerJavaLangObjectNull = false;


                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {



                    itemClickListener.goToCategory(category);
                }
                break;
            }
            case 2: {
                // category
                com.ralvinex.talk.models.Category category = mCategory;
                // itemClickListener
                com.ralvinex.talk.listeners.ItemClickListener itemClickListener = mItemClickListener;


                boolean itemClickListenerJavaLangObjectNull = false;


                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {



                    itemClickListener.goToCategory(category);
                }
                break;
            }
            // Sources 3 through 7 pair the category with one article: bigPod with pod, then
            // miniPod1 to miniPod4 with pod1 to pod4. Either argument may be null.
            case 3: {
                // category
                com.ralvinex.talk.models.Category category = mCategory;
                // pod
                com.ralvinex.talk.models.Article pod = mPod;
                // itemClickListener
                com.ralvinex.talk.listeners.ItemClickListener itemClickListener = mItemClickListener;


                boolean itemClickListenerJavaLangObjectNull = false;


                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {



                    itemClickListener.exploreItem(category, pod);
                }
                break;
            }
            case 4: {
                // pod1
                com.ralvinex.talk.models.Article pod1 = mPod1;
                // category
                com.ralvinex.talk.models.Category category = mCategory;
                // itemClickListener
                com.ralvinex.talk.listeners.ItemClickListener itemClickListener = mItemClickListener;


                boolean itemClickListenerJavaLangObjectNull = false;


                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {



                    itemClickListener.exploreItem(category, pod1);
                }
                break;
            }
            case 5: {
                // pod2
                com.ralvinex.talk.models.Article pod2 = mPod2;
                // category
                com.ralvinex.talk.models.Category category = mCategory;
                // itemClickListener
                com.ralvinex.talk.listeners.ItemClickListener itemClickListener = mItemClickListener;


                boolean itemClickListenerJavaLangObjectNull = false;


                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {



                    itemClickListener.exploreItem(category, pod2);
                }
                break;
            }
            case 6: {
                // pod3
                com.ralvinex.talk.models.Article pod3 = mPod3;
                // category
                com.ralvinex.talk.models.Category category = mCategory;
                // itemClickListener
                com.ralvinex.talk.listeners.ItemClickListener itemClickListener = mItemClickListener;


                boolean itemClickListenerJavaLangObjectNull = false;


                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {



                    itemClickListener.exploreItem(category, pod3);
                }
                break;
            }
            case 7: {
                // pod4
                com.ralvinex.talk.models.Article pod4 = mPod4;
                // category
                com.ralvinex.talk.models.Category category = mCategory;
                // itemClickListener
                com.ralvinex.talk.listeners.ItemClickListener itemClickListener = mItemClickListener;


                boolean itemClickListenerJavaLangObjectNull = false;


                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {



                    itemClickListener.exploreItem(category, pod4);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
