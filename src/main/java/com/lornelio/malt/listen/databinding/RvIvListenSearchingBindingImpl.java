/*
 * Shows one number on three text views. executeBindings reads viewModel.getModel().getNum() and
 * passes it to ListenBindingAdapters.setIntText for mboundView3, tvBlues and tvWord. setViewModel
 * stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes both bits under the instance lock and updates the text when either is set.
 * No click listeners or observable fields are involved.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;

public class RvIvListenSearchingBindingImpl extends RvIvListenSearchingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fixes slots 4 to 9 of the bindings array for views found by id; the expression-bound
        // views take slots 1 to 3 and the root slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_album_name, 5);
        sViewsWithIds.put(R.id.iv_listen_num, 6);
        sViewsWithIds.put(R.id.tv_listen_num, 7);
        sViewsWithIds.put(R.id.iv_blues, 8);
        sViewsWithIds.put(R.id.ll_player, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Kept private because no base-class field exposes it; it still receives the number in
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public RvIvListenSearchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots, indices 0 to 9, covering the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RvIvListenSearchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, consistent with onFieldChange watching nothing; the cast order
        // must follow the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Only views that take a value have their tags cleared; the id-mapped views keep theirs.
        this.tvBlues.setTag(null);
        this.tvWord.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only CODE_TWO is recognised; any other id returns false without touching the model.
        if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((com.lornelio.malt.listen.ui.vm.SearchingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.SearchingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch makes every call return false, so only the setter and invalidateAll
        // mark the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock lets a setter that runs during binding set a fresh bit
            // for a later pass.
            mDirtyFlags = 0;
        }
        // num defaults to 0, so a null viewModel or a null model passes 0 to setIntText.
        int viewModelModelNum = 0;
        com.lornelio.malt.listen.ui.vm.SearchingViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.listen.TestModel viewModelModel = null;

        // Mask 0x3 covers both bits, 0x1 from setViewModel and 0x2 from invalidateAll, so either
        // reruns the reads below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }


                if (viewModelModel != null) {
                    // read viewModel.model.num
                    viewModelModelNum = viewModelModel.getNum();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views receive the same value.
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setIntText(this.mboundView3, viewModelModelNum);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setIntText(this.tvBlues, viewModelModelNum);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setIntText(this.tvWord, viewModelModelNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
