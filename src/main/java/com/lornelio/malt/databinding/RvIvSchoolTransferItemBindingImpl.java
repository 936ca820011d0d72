/*
 * Binds a transfer-school list row: the view model's transferSchool supplies an avatar URL and a
 * name for the image and text views. Clicks on the inner row go to an OnClickPresenter with the
 * current view model. Setters record a dirty bit and request a rebind. executeBindings snapshots
 * and clears the bits and rebinds the two views when the view model changed or all was
 * invalidated. It attaches the single PositionClickListener only on a full invalidation.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSchoolTransferItemBindingImpl extends RvIvSchoolTransferItemBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * 0x1 means presenter, 0x2 view model and 0x4 full invalidation, all guarded by the lock on
     * this binding. invalidateAll in the constructor replaces the initial -1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback271;

    public RvIvSchoolTransferItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4-slot array holds the outer row at 0, the inner row at 1, the avatar at 2 and the
        // name text at 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvSchoolTransferItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        this.ivUserInfo1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback271 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This forces a full pass, since 0x4 hits both the 0x6 mask for the views and the
                // 0x4 mask for the listener.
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
        // Returns false for ids other than 1 and 2, letting the caller know the variable is not
        // handled here.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.TransferSchoolViewModel) variable);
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
            // A presenter alone triggers a pass that updates no view, since 0x1 matches neither
            // mask. Clicks read the new presenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.TransferSchoolViewModel ViewModel) {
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
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTransferSchoolName = null;
        java.lang.String viewModelTransferSchoolAvatar = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.TransferSchoolViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.TransferSchoolMO viewModelTransferSchool = null;

        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.transferSchool
                    viewModelTransferSchool = viewModel.transferSchool;
                }

                // Without a view model or transferSchool, the avatar and name stay null and the
                // adapters receive null.
                if (viewModelTransferSchool != null) {
                    // read viewModel.transferSchool.avatar
                    viewModelTransferSchoolAvatar = viewModelTransferSchool.avatar;
                    // read viewModel.transferSchool.name
                    viewModelTransferSchoolName = viewModelTransferSchool.name;
                }
        }
        // Example: setViewModel leaves 0x2, so 0x2 & 0x6 is nonzero and both views rebind. 0x2 &
        // 0x4 is zero, so the listener stays as attached.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelTransferSchoolAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTransferSchoolName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback271);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Fields are read at click time, so the newest presenter and view model are used, and a
        // null presenter drops the click.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.TransferSchoolViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
