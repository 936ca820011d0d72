/*
 * Binds one grade row: the grade's name, a grade label built from the whole grade object, and a
 * red dot whose visibility comes from RedDotManager for the grade id. Setters and invalidateAll
 * mark bits in mDirtyFlags and request a rebind. executeBindings clears those bits and updates
 * only the views whose mask matches. A click anywhere on the row passes the current view model to
 * the presenter read at click time.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.GradeViewModel;

public class RvIvTeacherGradeBindingImpl extends RvIvTeacherGradeBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Null because the layout has no includes and no views found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Wraps this binding as its callback with source id 1. It is attached to the root layout.
     */
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;
    // views for binding
    @NonNull
    private final android.widget.TextView mNameView;
    @NonNull
    private final android.widget.TextView mGradeLabelView;
    @NonNull
    private final android.view.View mDotView;

    public RvIvTeacherGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: index 0 is the root, then the name, the grade label and the dot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvTeacherGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are passed because this layout observes nothing.
        super(bindingComponent, root, 0
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[1];
        this.mNameView.setTag(null);
        this.mGradeLabelView = (android.widget.TextView) bindings[2];
        this.mGradeLabelView.setTag(null);
        this.mDotView = (android.view.View) bindings[3];
        this.mDotView.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Called after every field is set, so the first pass can use them. It overwrites the
        // all-ones start value with 0x4.
        invalidateAll();
    }

    /**
     * Bit 0x4 is part of both 0x4 and 0x6, so a full refresh re-attaches the listener and rewrites
     * the name, the label and the dot.
     */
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

    /**
     * Id 1 is the presenter and id 2 is the view model. Other ids return false. A value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((GradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no tested mask, so this setter changes no view. The new presenter is used on
     * later clicks.
     */
    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches 0x6, so the name, the label and the dot are refreshed. It does not match
     * 0x4, so the listener is not attached again.
     */
    @Override
    public void setViewModel(@Nullable GradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false, since no observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so any setter called during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.GradeViewModel viewModel = mViewModel;
        // viewModel.grade
        com.lornelio.malt.api.model.GradeMO viewModelGrade = null;
        // viewModel.grade.id
        long viewModelGradeId = 0;
        // RedDotManager.hasGradeRedDot(viewModel.grade.id+"")
        boolean myBindingAdapterSetVisibleMDotViewRedDotManagerHasGradeRedDotViewModelGradeId = false;
        // viewModel.grade.name
        java.lang.String viewModelGradeName = null;

        // Example: setViewModel alone leaves 0x2, and 0x2 & 0x6 = 0x2, so this block runs.
        // setOnClickPresenter alone leaves 0x1, and 0x1 & 0x6 = 0, so the block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel.grade
                viewModelGrade = (viewModel != null) ? viewModel.grade : null;

                // With no view model or no grade, the name stays null and the id stays 0.
                if (viewModelGrade != null) {
                    // read viewModel.grade.id
                    viewModelGradeId = viewModelGrade.id;
                    // read viewModel.grade.name
                    viewModelGradeName = viewModelGrade.name;
                }

                // read RedDotManager.hasGradeRedDot(viewModel.grade.id+"")
                myBindingAdapterSetVisibleMDotViewRedDotManagerHasGradeRedDotViewModelGradeId = com.lornelio.malt.utils.RedDotManager.hasGradeRedDot(viewModelGradeId+"");
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mRootLayout.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, viewModelGradeName);
            // The label adapter receives the whole grade, which is null when the view model or its
            // grade is missing.
            com.lornelio.malt.databinding.MyBindingAdapter.setGradeLabel(this.mGradeLabelView, viewModelGrade);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mDotView, myBindingAdapterSetVisibleMDotViewRedDotManagerHasGradeRedDotViewModelGradeId);
        }
    }

    /**
     * The sourceId is ignored. A null presenter drops the click. Otherwise the presenter gets the
     * view and the current view model, which may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.GradeViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(view, viewModel);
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
