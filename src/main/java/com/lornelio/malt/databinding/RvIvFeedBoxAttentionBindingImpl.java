/*
 * Binds the attention box header, where the only bound value is the title, set from the view
 * model's feedBox through setFeedBoxName. Changing the view model sets dirty bit 0x2 and requests
 * a rebind; executeBindings takes and clears the bits under the lock and updates the title when
 * 0x2 or the first-pass bit 0x4 is set. The presenter is stored without any rebind, as no view
 * reads it.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvFeedBoxAttentionBindingImpl extends RvIvFeedBoxAttentionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The scroll view and the inner layout carry ids but no binding expressions, so
        // mapBindings finds them by id and places them in slots 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hs_attention, 2);
        sViewsWithIds.put(R.id.ll_attention_root, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RvIvFeedBoxAttentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the title, and 2 and 3 the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvFeedBoxAttentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.HorizontalScrollListenerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root and the title were found by binding tag, so only their tags are cleared.
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the first-pass bit so the title is bound once even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Stores the presenter only, with no dirty bit, no notifyPropertyChanged and no rebind,
        // since executeBindings reads nothing from it.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.FeedBoxMO viewModelFeedBox = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // With a null view model, feedBox stays null and setFeedBoxName receives null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedBox
                    viewModelFeedBox = viewModel.feedBox;
                }
        }

        // Tests 0x6 again; the result matches the test above because dirtyFlags does not change
        // between them.
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setFeedBoxName(this.tvTitle, viewModelFeedBox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
