/*
 * Applies a ChatMessageBean to the file item. The message's content file name becomes the title
 * text, and FileTypeIconBinding.setTypeIcon also receives it for the icon view. Setters only
 * record a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and pushes the values to the views. Nothing inside the message is observed,
 * so a change to an already-set bean shows only after setViewModel or invalidateAll is called
 * again.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.api.model.ChatMessageBean;
import com.lornelio.record.R;

public class ItemChatCurrentFileBindingImpl extends ItemChatCurrentFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views are located by id instead of by tag. v_lins goes to slot 3 and tv_info to
        // slot 4 of the array mapBindings fills, and the constructor reads them back from those
        // slots.
        sViewsWithIds.put(R.id.v_lins, 3);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_info, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ItemChatCurrentFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 to 2 hold the tagged root, icon and title, and 3 and 4 hold
        // the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChatCurrentFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views get values even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with only the invalidate bit.
                // executeBindings tests mask 0x3, so this bit alone refreshes the title and the
                // icon.
                mDirtyFlags = 0x2L;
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
        // Id 2 is the viewModel variable, the same id sent to notifyPropertyChanged. Any other id
        // returns false to show it was not consumed.
        if (2 == variableId) {
            setViewModel((ChatMessageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatMessageBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, 0x1 & 0x3 is nonzero, so the next pass rereads the file name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Flags are read and cleared together under the lock. A setter that runs during
            // binding therefore queues another pass instead of losing its bit.
            mDirtyFlags = 0;
        }
        ChatMessageBean viewModel = mViewModel;
        String viewModelContentFileName = null;

        // Mask 0x3 covers a new view model (0x1) and invalidateAll (0x2). With a null model the
        // name stays null, and both the icon and the title receive null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentFileName
                    viewModelContentFileName = viewModel.getContentFileName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            FileTypeIconBinding.setTypeIcon(this.mboundView1, viewModelContentFileName);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelContentFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
