/*
 * Implements the pick-up device list item binding. It shows the device number, school name and
 * create time of the view model's device in three text views and routes item clicks to the
 * presenter. No observable fields are watched, so only the two setters and invalidateAll mark work
 * in mDirtyFlags. executeBindings then snapshots the bits, reads viewModel.device once and writes
 * the texts and the listener as the bits require. Clicks arrive through a PositionClickListener,
 * which calls _internalCallbackOnClick to hand the clicked view and the current view model to the
 * presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvPickUpDeviceBindingImpl extends RvIvPickUpDeviceBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    /**
     * Both tables are null, so every bound view is found through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 onClickPresenter, 0x2 viewModel, 0x4 click listener
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * This inner layout, not the root FrameLayout, receives the click listener.
     */
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.TextView deviceNumberText;
    @NonNull
    private final android.widget.TextView schoolNameText;
    @NonNull
    private final android.widget.TextView createTimeText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;

    /**
     * mapBindings returns 5 slots: the root FrameLayout, the item layout and the three text views,
     * in the order the private constructor reads them.
     */
    public RvIvPickUpDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvPickUpDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is registered, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The binding tags were only needed for mapping, so each view's tag is cleared.
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.deviceNumberText = (android.widget.TextView) bindings[2];
        this.deviceNumberText.setTag(null);
        this.schoolNameText = (android.widget.TextView) bindings[3];
        this.schoolNameText.setTag(null);
        this.createTimeText = (android.widget.TextView) bindings[4];
        this.createTimeText.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone refreshes everything, because it is in both the text mask 0x6 and
                // the listener mask 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.PickUpDeviceViewModel) variable);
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
            // Bit 0x1 is in no mask of executeBindings, so a new presenter rebinds nothing; it is
            // read when a click fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.PickUpDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 & 0x6 is nonzero, so a new view model rereads the device and resets all three
            // texts. The listener, guarded by 0x4 alone, is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so bits set during the update
            // stay pending and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceCreateTime = null;
        java.lang.String viewModelDeviceDeviceNumber = null;
        com.lornelio.malt.ui.vm.PickUpDeviceViewModel viewModel = mViewModel;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.PickUpDeviceMO viewModelDevice = null;
        java.lang.String viewModelDeviceSchoolName = null;

        // A null view model or null device leaves all three strings null, and the text views are
        // then set with null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDevice = viewModel.device;
                }


                if (viewModelDevice != null) {
                    // read viewModel.device.createTime
                    viewModelDeviceCreateTime = viewModelDevice.createTime;
                    // read viewModel.device.deviceNumber
                    viewModelDeviceDeviceNumber = viewModelDevice.deviceNumber;
                    // read viewModel.device.schoolName
                    viewModelDeviceSchoolName = viewModelDevice.schoolName;
                }
        }
        // Only a full refresh attaches the listener; the constructor triggers one through
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNumberText, viewModelDeviceDeviceNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolNameText, viewModelDeviceSchoolName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, viewModelDeviceCreateTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.PickUpDeviceViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // A missing presenter drops the click. The view model passed along may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {



            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
