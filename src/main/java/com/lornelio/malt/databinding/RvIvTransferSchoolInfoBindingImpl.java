/*
 * Binds one school card row. From the view model's school it loads the avatar, writes the name
 * into two text views whose visibility depends on hasAppQrCode, and writes the full address. A
 * single click target forwards clicks to the presenter. Setters set bits in mDirtyFlags (0x1
 * presenter, 0x2 view model, 0x4 full invalidation) and request a rebind. executeBindings copies
 * and clears the bits under the lock, attaches the listener on a 0x4 pass and rewrites the views
 * whenever 0x2 or 0x4 is set.
 */
package com.lornelio.malt.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.TransferSchoolInfoViewModel;

public class RvIvTransferSchoolInfoBindingImpl extends RvIvTransferSchoolInfoBinding implements
        PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView mNameText;
    @NonNull
    private final TextView mNameTagText;
    @NonNull
    private final TextView mAddressText;
    @Nullable
    private final android.view.View.OnClickListener mRootClickCallback;
    private long mDirtyFlags = -1L;

    public RvIvTransferSchoolInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills bindings[0..5]. Index 0, the CardView root, and index 2, the avatar,
        // go to the parent; the rest are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RvIvTransferSchoolInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        );
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.mNameText = (TextView) bindings[3];
        this.mNameText.setTag(null);
        this.mNameTagText = (TextView) bindings[4];
        this.mNameTagText.setTag(null);
        this.mAddressText = (TextView) bindings[5];
        this.mAddressText.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Called from the constructor, so the first pass sees 0x4. That pass attaches the
            // listener and, because 0x4 is inside the 0x6 mask, also binds the school data.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 match those the setters pass to notifyPropertyChanged. Unknown ids change
        // nothing and return false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.TransferSchoolInfoViewModel) variable);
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
            // 0x1 is outside both masks in executeBindings, so a new presenter rewrites no view;
            // clicks read it when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.TransferSchoolInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are tracked, so edits inside the school object show only after
        // setViewModel or invalidateAll.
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
        boolean viewModelSchoolIsVisible = false;
        com.lornelio.malt.api.model.SchoolVO viewModelSchool = null;
        com.lornelio.malt.ui.vm.TransferSchoolInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelSchoolName = null;
        java.lang.String viewModelSchoolAvatar = null;
        java.lang.String viewModelSchoolFullAddress = null;

        // Example: setViewModel sets 0x2. Since 0x2 & 0x6 is nonzero, the school fields are
        // reread; since 0x2 & 0x4 is zero, the listener is not reattached.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.school
                    viewModelSchool = viewModel.school;
                }


                // If the view model or its school is null, the avatar and all texts are bound as
                // null and the hasAppQrCode flag stays false.
                if (viewModelSchool != null) {
                    // read viewModel.school.avatar
                    viewModelSchoolAvatar = viewModelSchool.avatar;
                    // read viewModel.school.hasAppQrCode
                    viewModelSchoolIsVisible = viewModelSchool.hasAppQrCode();
                    // read viewModel.school.name
                    viewModelSchoolName = viewModelSchool.name;
                    // read viewModel.school.fullAddress
                    viewModelSchoolFullAddress = viewModelSchool.getFullAddress();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.mRootLayout.setOnClickListener(mRootClickCallback);
        }


        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.ImageBindingUtils.loadAvatar(this.ivUserInfo1, viewModelSchoolAvatar);
            TextViewBindingAdapter.setText(mNameText, viewModelSchoolName);
            // Both name views get the same text. One passes the hasAppQrCode flag to setGone and
            // the other to setVisible.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(mNameText, viewModelSchoolIsVisible);
            TextViewBindingAdapter.setText(mNameTagText, viewModelSchoolName);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(mNameTagText, viewModelSchoolIsVisible);
            TextViewBindingAdapter.setText(mAddressText, viewModelSchoolFullAddress);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is no switch on sourceId because only one listener exists. Each click forwards the
        // view and the current view model, and it is dropped when no presenter is set.
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        TransferSchoolInfoViewModel viewModel = mViewModel;
        if (onClickPresenter != null) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

}
