/*
 * Concrete binding for the group publisher item. It maps six views, copies the model's title and
 * desc into two text views, and hands the whole model to MyBindingAdapter.setPublisherTitleBg for
 * the title row. setModel sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings
 * clears the flags under the lock and rewrites all three bound views when the model bit or the
 * full refresh bit 0x2 is set. tvVisible and llContent are found only by id and are never written
 * here.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ItemGroupPublisherBindingImpl extends ItemGroupPublisherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expression are listed here with their slots in the
        // bindings array: tv_visible at 4 and ll_content at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_visible, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGroupPublisherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the title row, 2 and 3 the title texts, and 4 and 5 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemGroupPublisherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlTitle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full refresh bit; it falls inside the 0x3 mask, so the first pass binds
            // the model views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the numeric id of the model variable; any other id is rejected with false.
        if (5 == variableId) {
            setModel((com.lornelio.malt.api.model.OrganizationGroupDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.OrganizationGroupDTO Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.OrganizationGroupDTO model = mModel;
        java.lang.String modelTitle = null;
        java.lang.String modelDesc = null;

        // With a null model both strings stay null, so both texts are cleared while
        // setPublisherTitleBg still receives the null model.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.title
                modelTitle = model.title;
                // read model.desc
                modelDesc = model.desc;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Receives the whole model rather than a single field, so every model change reruns
            // it.
            MyBindingAdapter.setPublisherTitleBg(this.rlTitle, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleDesc, modelDesc);
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2; each
     * executeBindings resets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
