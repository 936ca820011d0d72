/*
 * Implements the news-box binding. It finds the layout's views, keeps pending changes as bits in
 * mDirtyFlags, and when rebinding hands the view model's feedBox to
 * MyBindingAdapter.setFeedBoxName for the title. setViewModel and invalidateAll set bits inside a
 * lock on this instance and request a rebind. executeBindings then snapshots and clears the bits
 * and updates tvTitle only if bit 0x2 or 0x4 was among them. The stored click presenter is not
 * read during binding.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvFeedBoxNewsBindingImpl extends RvIvFeedBoxNewsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the array slot for each id-located view: 2 for the scroll view, 3 for the inner
        // LinearLayout. The root (slot 0) and the title (slot 1) are located without this table.
        sViewsWithIds.put(R.id.hs_news, 2);
        sViewsWithIds.put(R.id.ll_news_root, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RvIvFeedBoxNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total, in the order the private constructor casts them: root, title,
        // scroll view and inner LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvFeedBoxNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.HorizontalScrollListenerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used during lookup on the root and the title once both views are held.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The initial invalidate-all bit makes the first pass set the title, even when the view
        // model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x4, which executeBindings accepts because 0x4 & 0x6 is
                // non-zero.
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
        // Returns false for ids other than 1 and 2. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // variable ids: 1 = onClickPresenter, 2 = viewModel
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // Stores the presenter only. It sets no dirty bit and triggers no rebind.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2 for the view model. Listeners are notified before the rebind request.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields are registered, so the result is false for every call.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock. Updates arriving mid-bind set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lornelio.malt.api.model.FeedBoxMO viewModelFeedBox = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // Example: invalidateAll leaves 0x4, and 0x4 & 0x6 = 0x4, so feedBox is read, or stays
        // null when there is no view model.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedBox
                    viewModelFeedBox = viewModel.feedBox;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.MyBindingAdapter.setFeedBoxName(this.tvTitle, viewModelFeedBox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
