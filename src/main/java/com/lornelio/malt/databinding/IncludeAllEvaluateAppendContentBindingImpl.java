/*
 * Binds the append-content layout to an AllEvaluateViewModel and an OnClickPresenter. Each setter
 * sets one dirty bit and requests a rebind. executeBindings then walks viewModel.evaluate.addition
 * and feeds its medias, descriptionOrDefault and remark to the media list and the two text views;
 * it installs the two click listeners only on a full invalidation. Clicks come back through
 * PositionClickListener with a source id, and _internalCallbackOnClick forwards the clicked view
 * and the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel;

/**
 * Implements ClickCallback2 so the PositionClickListener instances can call back into this binding
 * with their source id.
 */
public class IncludeAllEvaluateAppendContentBindingImpl extends IncludeAllEvaluateAppendContentBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is reached by id, in slot 4; slots 0 to 3 are the tagged views that
        // carry bound expressions.
        sViewsWithIds.put(R.id.include_line, 4);
    }
    /**
     * Listeners built once in the constructor with source ids 2 and 1; mCallback89 goes on the
     * media list and mCallback88 goes on the container.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;

    public IncludeAllEvaluateAppendContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the four tagged views plus the divider in slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeAllEvaluateAppendContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that the layout left on the views carrying expressions.
        this.clAppendContent.setTag(null);
        this.rvAppendMedias.setTag(null);
        this.tvAppendContent.setTag(null);
        this.tvAppendTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        mCallback88 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Runs after the listeners exist, because the first pass installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4, the full-rebind flag, is set. It also passes the 0x6 check, so the
                // first pass both reads the view model and installs the listeners.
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
        // Ids 1 and 2 are the generated variable ids for onClickPresenter and viewModel; any other
        // id is ignored and reported as false.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((AllEvaluateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 has no block of its own in executeBindings; the presenter is read at click
            // time, so a new presenter takes effect without touching any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AllEvaluateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass re-reads the evaluate chain and
            // refreshes the list and the texts.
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
        // Copies and then clears the flags under the lock, so a setter that runs after the copy
        // sets a new bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelEvaluateAdditionRemark = null;
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluate = null;
        java.util.List<com.lornelio.malt.api.model.MaltMediaMO> viewModelEvaluateAdditionMedias = null;
        AllEvaluateViewModel viewModel = mViewModel;
        java.lang.String viewModelEvaluateAdditionDescriptionOrDefault = null;
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluateAddition = null;

        // Example: if only setViewModel ran, the flags are 0x2. Since 0x2 & 0x6 is nonzero, this
        // block runs, while 0x2 & 0x4 is zero, so the listeners are left as they were. A null at
        // any link of the chain leaves all three values null, and those nulls are still passed to
        // the views below.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.evaluate
                    viewModelEvaluate = viewModel.getEvaluate();
                }


                if (viewModelEvaluate != null) {
                    // read viewModel.evaluate.addition
                    viewModelEvaluateAddition = viewModelEvaluate.getAddition();
                }


                if (viewModelEvaluateAddition != null) {
                    // read viewModel.evaluate.addition.descriptionOrDefault
                    viewModelEvaluateAdditionDescriptionOrDefault = viewModelEvaluateAddition.getDescriptionOrDefault();
                    // read viewModel.evaluate.addition.medias
                    viewModelEvaluateAdditionMedias = viewModelEvaluateAddition.getMedias();
                    // read viewModel.evaluate.addition.remark
                    viewModelEvaluateAdditionRemark = viewModelEvaluateAddition.getRemark();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.clAppendContent.setOnClickListener(mCallback88);
            this.rvAppendMedias.setOnClickListener(mCallback89);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            EvaluateBindingAdapters.setEvaluateMedias(this.rvAppendMedias, viewModelEvaluateAdditionMedias);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppendContent, viewModelEvaluateAdditionDescriptionOrDefault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppendTips, viewModelEvaluateAdditionRemark);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        AllEvaluateViewModel viewModel = mViewModel;



        // Both source ids do the same thing: pass the clicked view and the current view model to
        // the presenter, and do nothing when no presenter is set.
        switch(sourceId) {
            // Source id 2 comes from mCallback89, the listener on the media list.
            case 2: {

                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
            // Source id 1 comes from mCallback88, the listener on the container.
            case 1: {

                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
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
