/*
 * Implements the shop-box binding. It resolves the layout's views, accumulates change bits in
 * mDirtyFlags, and on rebind passes the view model's feedBox to MyBindingAdapter.setFeedBoxName
 * for the title. setViewModel and invalidateAll set bits while holding this instance's lock and
 * then request a rebind. executeBindings takes and clears the bits and writes tvTitle only if bit
 * 0x2 or 0x4 was set. The click presenter is kept but not used during binding.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvFeedBoxShopBindingImpl extends RvIvFeedBoxShopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns slot 2 to the pager and slot 3 to the tips view. The root in slot 0 and the
        // title in slot 1 are found without this table.
        sViewsWithIds.put(R.id.vp_shop, 2);
        sViewsWithIds.put(R.id.layout_tips, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RvIvFeedBoxShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the private constructor: root, title, pager and tips view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvFeedBoxShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first here because the superclass constructor expects the tips view before
        // the title and the pager.
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.ViewPagerTipsView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tags are removed from the root and the title once they are captured.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Begins with the invalidate-all bit so the title is set on the first pass even without a
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x4, enough to pass the 0x6 test in
                // executeBindings.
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
        // Ids other than 1 and 2 yield false. A mistyped value throws ClassCastException when
        // cast.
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
        // Keeps the presenter only. No dirty bit is set and no rebind is requested.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks bit 0x2 for the view model and notifies listeners before scheduling the
            // rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, since the constructor passes 0, so every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags atomically under the lock. Changes made during binding
            // set new bits for a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lornelio.malt.api.model.FeedBoxMO viewModelFeedBox = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // Example: after setViewModel(null) the mask is 0x2, and 0x2 & 0x6 = 0x2, so
        // setFeedBoxName is called with a null feedBox.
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
