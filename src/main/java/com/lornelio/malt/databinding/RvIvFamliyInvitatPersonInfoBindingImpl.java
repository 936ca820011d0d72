/*
 * Binds the parent entry of a FamilyInfoInvitatViewModel to an avatar, a name line and a phone
 * line, and forwards taps on tvWechat to an OnClickPresenter together with the view model. The
 * setters mark dirty bits and request a rebind. executeBindings snapshots and clears those bits
 * under the lock, reads vm.parent once and writes the values through binding adapters. Listeners
 * are attached only on the 0x4 pass that invalidateAll triggers, and the presenter is looked up at
 * click time, so swapping it needs no rebind. Fields inside the view model are not observed.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvFamliyInvitatPersonInfoBindingImpl extends RvIvFamliyInvitatPersonInfoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Uses the same bit layout as the flag mapping at the end of the class. The constructor's
     * invalidateAll replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback164;

    public RvIvFamliyInvitatPersonInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root LinearLayout, slot 1 the avatar, and slots 2 to 4 the
        // three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvFamliyInvitatPersonInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBabyName.setTag(null);
        this.tvTime.setTag(null);
        this.tvWechat.setTag(null);
        setRootTag(root);
        // listeners
        mCallback164 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x6 data test and the 0x4 listener test, so one
                // invalidate refreshes everything.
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
        // variable ids: 1 = click presenter, 2 = view model
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FamilyInfoInvitatViewModel) variable);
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
            // 0x1 & 0x6 = 0, so no view is rewritten; the presenter is read when tvWechat is
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FamilyInfoInvitatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns only the data pass, and tvWechat keeps its existing listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags inside the lock means a setter that races with this pass leaves its
        // bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // vm.parent.tvTimeGone
        boolean vmTvTimeGone = false;
        // vm.parent.tel
        java.lang.String vmParentTel = null;
        com.lornelio.malt.api.model.GradeFamilyBMO.GradeParentUnActiveListDTO vmParent = null;
        // vm.parent.photo
        java.lang.String vmParentPhoto = null;
        com.lornelio.malt.ui.vm.FamilyInfoInvitatViewModel vm = mViewModel;
        // vm.parent.nickname vm.parent.name
        java.lang.String vmParentNicknameVmParentName = null;
        // vm.parent.nickname
        java.lang.String vmParentNickname = null;
        // vm.parent.name
        java.lang.String vmParentName = null;

        // If vm or its parent is null, every string stays null and vmTvTimeGone stays false. In
        // that case tvTime gets null text and setGone(false).
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.parent
                    vmParent = vm.parent;
                }


                if (vmParent != null) {
                    // read vm.parent.tel
                    vmParentTel = vmParent.getMobile();
                    // read vm.parent.nickname
                    vmParentNickname = vmParent.getUserNickName();
                    // read vm.parent.photo
                    vmParentPhoto = vmParent.getUserAvatar();
                    // read vm.parent.name
                    vmParentName = vmParent.getRelationName();
                    // read vm.parent.tvTimeGone
                    vmTvTimeGone = vmParent.isMobileEmpty();
                }


                // read vm.parent.nickname vm.parent.name
                vmParentNicknameVmParentName = com.lornelio.malt.api.util.NameFormatter.firstNonEmpty(vmParentName, vmParentNickname);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivHeadLogo, vmParentPhoto);
            // The name text comes from NameFormatter.firstNonEmpty, with the relation name passed
            // before the nickname.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBabyName, vmParentNicknameVmParentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmParentTel);
            // tvTime receives both the phone text and, via isMobileEmpty, the flag passed to
            // setGone.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.tvTime, vmTvTimeGone);
        }
        // Reached only after invalidateAll, including the first one that runs in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvWechat.setOnClickListener(mCallback164);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // vm
        com.lornelio.malt.ui.vm.FamilyInfoInvitatViewModel vm = mViewModel;



        // A tap before any presenter is set is dropped, and vm is passed on even when it is null.
        clickJavaLangObjectNull = (onClickPresenter) != (null);
        if (clickJavaLangObjectNull) {


            onClickPresenter.onClick(callbackArg_0, vm);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered (local field count 0), so there is never a field change to
        // handle.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): listeners
    flag mapping end*/
}
