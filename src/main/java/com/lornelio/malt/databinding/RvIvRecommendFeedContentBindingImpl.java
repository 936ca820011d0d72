/*
 * Binds one recommendation item's relation text and feed title into two text views inside a linear
 * layout, and hides each view when its text is empty. The constructor finds the three views, marks
 * everything dirty through invalidateAll and asks for a rebind. setViewModel sets a dirty bit and
 * requests another rebind. executeBindings later takes the flags under the object lock and pushes
 * the derived values to the views. The click presenter is stored here but never read.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RvIvRecommendFeedContentBindingImpl extends RvIvRecommendFeedContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 shows the relation text and mboundView2 the feed title. Both are shown or hidden
     * from the same values they display.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RvIvRecommendFeedContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 3 slots, indices 0 to 2,
        // matching the three fields assigned in the private constructor. No includes and no extra
        // id lookups are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendFeedContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are reset to null once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 is the full-refresh bit and it alone
                // already passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change. This binding
            // has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to the presenter and id 2 to the view model. Any other id returns false, so
        // the caller learns the variable does not belong to this layout.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.RecommendInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Only stored, with no dirty bit and no rebind, because executeBindings never reads this
        // field.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.RecommendInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed. The lock pairs with the read-and-clear in
            // executeBindings, so a set that races a rebind is not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets in one locked step, so changes arriving during binding set fresh
            // bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFeedTitle = null;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
        boolean viewModelRecommendRelationTextIsEmpty = false;
        java.lang.String viewModelRecommendRelationText = null;
        com.lornelio.malt.api.model.HomeWaterRecommendMo viewModelRecommend = null;
        boolean viewModelRecommendIsEmptyFeedTitleIsEmpty = false;

        // 0x6 matches either a new view model (0x2) or a full refresh (0x4). Example: after only
        // setViewModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the views are updated.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.recommend
                    viewModelRecommend = viewModel.recommend;
                }
                // A null view model or null recommend leaves both strings null. TextUtils.isEmpty
                // treats null as empty, so both views are hidden and given null text.
                if (viewModelRecommend != null) {
                    // read viewModel.recommend.getFeedTitle()
                    viewModelFeedTitle = viewModelRecommend.getFeedTitle();
                    // read viewModel.recommend.relationText
                    viewModelRecommendRelationText = viewModelRecommend.relationText;
                }

                viewModelRecommendRelationTextIsEmpty = TextUtils.isEmpty(viewModelRecommendRelationText);
                viewModelRecommendIsEmptyFeedTitleIsEmpty = TextUtils.isEmpty(viewModelFeedTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView1, !viewModelRecommendRelationTextIsEmpty);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelRecommendRelationText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, !viewModelRecommendIsEmptyFeedTitleIsEmpty);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelFeedTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
