/*
 * Concrete binding for the leave-record row: it locates five views in the inflated layout, shows
 * the staff name and the up- and down-work times of the view model's leaveRecord, and hooks one
 * click listener onto llLeaveRecord. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views tied to the bits it found. A click reaches _internalCallbackOnClick,
 * which hands the clicked view and the current view model to the presenter when one is set.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvBabyLeaveRecordBindingImpl extends RvIvBabyLeaveRecordBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public RvIvBabyLeaveRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 llLeaveRecord, 2 tvName, 3 tvUpWork, 4
        // tvDownWork, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvBabyLeaveRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange answers false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.llLeaveRecord.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDownWork.setTag(null);
        this.tvName.setTag(null);
        this.tvUpWork.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: after construction the flags are exactly 0x4, which
                // lies inside the 0x6 mask, so the first pass attaches the listener and also
                // writes the three texts, null until a view model is set.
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
            setViewModel((com.lornelio.malt.ui.vm.TransferBabyLeaveRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.TransferBabyLeaveRecordModel ViewModel) {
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
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.TransferBabyLeaveRecordModel viewModel = mViewModel;
        java.lang.String viewModelUpWorkTime = null;
        java.lang.String viewModelStaffName = null;
        java.lang.String viewModelDownWorkTime = null;
        com.lornelio.malt.api.model.TransferBabyLeaveRecordDTO viewModelRecord = null;

        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.record
                    viewModelRecord = viewModel.leaveRecord;
                }

                if (viewModelRecord != null) {
                    // read viewModel.record.upWorkTime
                    viewModelUpWorkTime = viewModelRecord.getUpWorkTime();
                    // read viewModel.record.staffName
                    viewModelStaffName = viewModelRecord.getStaffName();
                    // read viewModel.record.downWorkTime
                    viewModelDownWorkTime = viewModelRecord.getDownWorkTime();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.llLeaveRecord.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownWork, viewModelDownWorkTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelStaffName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpWork, viewModelUpWorkTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Presenter and view model are read at click time, so swapping either needs no listener
        // change; without a presenter the click is dropped.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.TransferBabyLeaveRecordModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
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
