/*
 * Fills the bottom strip from an AllEvaluateViewModel. When the view model bit or the full-refresh
 * bit is dirty, executeBindings reads the view model's evaluate object and shows the
 * append-evaluate text only when that object allows additions. It also hands the evaluate to
 * EvaluateBindingAdapters for that text and puts the statistics text on tvCounts. The view model
 * setter marks a dirty bit and requests a rebind, while the presenter setter only stores its
 * value. There are no child bindings or observed fields, so pending state is this object's flags
 * alone.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;

public class IncludeAllEvaluateBottomBindingImpl extends IncludeAllEvaluateBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes. v_bottom_line has no expression and is found by id into slot 3,
        // while slots 0 to 2 come from tags on the root and the two text views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_bottom_line, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeAllEvaluateBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeAllEvaluateBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always reports no change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Mapping tags are cleared once each view has been found.
        this.mboundView0.setTag(null);
        this.tvAppendEvaluate.setTag(null);
        this.tvCounts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies inside the 0x6 mask, so the next pass
                // rereads everything.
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

    // variable id 1: onClickPresenter, 2: viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.tabs.vm.AllEvaluateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Only stores the reference: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.AllEvaluateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0x6 mask, so the next pass reads the new view model's evaluate.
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
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // leads to a new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluate = null;
        com.lornelio.malt.tabs.vm.AllEvaluateViewModel viewModel = mViewModel;
        boolean viewModelEvaluateCanShowAddition = false;
        int androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelLetBooleanTrueBooleanFalse = 0;
        java.lang.String viewModelEvaluateStaticsText = null;

        // 0x6 combines the view-model bit and the full-refresh bit; the presenter bit 0x1 is not
        // part of it.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel != null ? viewModel.getEvaluate() : null
                if (viewModel != null) {
                    viewModelEvaluate = viewModel.getEvaluate();
                }

        // A null view model or a null evaluate leaves canShowAddition false and the text null, so
        // the append text is hidden and tvCounts receives null.
        if (viewModelEvaluate != null) {
            // read viewModelEvaluate.canShowAddition()
            viewModelEvaluateCanShowAddition = viewModelEvaluate.canShowAddition();
            // read viewModelEvaluate.getStaticsText()
            viewModelEvaluateStaticsText = viewModelEvaluate.getStaticsText();
        }

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelEvaluateCanShowAddition) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read viewModelEvaluate.canShowAddition() ? 0 : 8
            androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelLetBooleanTrueBooleanFalse = ((viewModelEvaluateCanShowAddition) ? (0) : (8));

            }

        // Example: canShowAddition true gives visibility 0 (View.VISIBLE), and false gives 8
        // (View.GONE), where the view takes no space in the layout.
        if ((dirtyFlags & 0x6L) != 0) {

                // The adapter receives the evaluate even when it is null, and it runs before the
                // visibility is applied.
                EvaluateBindingAdapters.setEvaluateAddition(this.tvAppendEvaluate, viewModelEvaluate);
                this.tvAppendEvaluate.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIntGoneViewModelLetBooleanTrueBooleanFalse);
            TextViewBindingAdapter.setText(this.tvCounts, viewModelEvaluateStaticsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
