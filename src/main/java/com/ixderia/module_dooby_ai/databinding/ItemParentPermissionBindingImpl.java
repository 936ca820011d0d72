/*
 * Binds one parent-permission list row. A ParentPermissionViewModel supplies the icon, texts and
 * expiry state, and an OnClickPresenter receives taps on the whole row and on tvParent. Setters
 * and invalidateAll record pending work as bits in mDirtyFlags: 0x1 for the presenter, 0x2 for the
 * view model and 0x4 for everything, then request a rebind. executeBindings takes and clears those
 * bits under the object lock and writes values into the views. Taps arrive through two
 * PositionClickListener instances built with ids 1 and 2, which _internalCallbackOnClick switches
 * on; it reads the presenter and view model at tap time, not at bind time.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.module_dooby_ai.ModuleDoobyAiCodes;
import com.ixderia.module_dooby_ai.click.PositionClickListener;

public class ItemParentPermissionBindingImpl extends ItemParentPermissionBinding implements PositionClickListener.PositionClickCallback {

    /**
     * No included layouts are bound into this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings has only the layout's binding tags to locate the eight views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both listeners are final and built in the constructor. mCallback1 goes on the root layout
     * and mCallback2 on tvParent, and they are attached only in a pass where bit 0x4 is dirty.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // General
    private long mDirtyFlags = -1L;

    /**
     * The count 8 sizes the bindings array: slot 0 is the root ConstraintLayout and slots 1 to 7
     * are the child views handed to the superclass.
     */
    public ItemParentPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot in the layout, otherwise construction fails
     * with a ClassCastException.
     */
    private ItemParentPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags that mapBindings used frees each view's plain tag once binding has
        // located it.
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBaby.setTag(null);
        this.tvExpire.setTag(null);
        this.tvExpireDate.setTag(null);
        this.tvGrade.setTag(null);
        this.tvParent.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag stores this binding on the root view, so the data binding library can return
        // it for that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        // Both listeners exist before invalidateAll, so the rebind it requests, which sees bit
        // 0x4, has them ready to attach.
        mCallback1 = new PositionClickListener(this, 1);
        // This replaces the -1 starting mask with 0x4. The first bind therefore refreshes every
        // view and attaches both listeners, even when no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x4 instead of or-ing it drops any pending 0x1 or 0x2 bits. 0x4 passes both
        // tests in executeBindings, so nothing those bits would trigger is lost.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 when only the presenter changed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for TYPE_FIRST and TYPE_SECOND. Any other id is reported as not set,
        // and a matched id whose value has the wrong type throws ClassCastException from the cast.
        if (ModuleDoobyAiCodes.TYPE_FIRST == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (ModuleDoobyAiCodes.TYPE_SECOND == variableId) {
            setViewModel((com.ixderia.module_dooby_ai.viewmodel.ParentPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter is read only inside _internalCallbackOnClick, and no branch of executeBindings
     * tests bit 0x1. A new presenter takes effect from the next tap.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that TYPE_FIRST changed, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(ModuleDoobyAiCodes.TYPE_FIRST);
        super.requestRebind();
    }
    /**
     * Bit 0x2 refreshes the shown values without reattaching listeners. With only 0x2 dirty, 0x2 &
     * 0x6 is 0x2, so the views update, while 0x2 & 0x4 is 0, so the listener branch is skipped.
     */
    @Override
    public void setViewModel(@Nullable com.ixderia.module_dooby_ai.viewmodel.ParentPermissionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ModuleDoobyAiCodes.TYPE_SECOND);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock matters when a setter runs while views are
        // being written. Its bit then lands in a fresh mask and triggers its own rebind instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        com.ixderia.module_dooby_ai.viewmodel.ParentPermissionViewModel currentViewModel = mViewModel;
        // field currentViewModelPermission
        com.ixderia.module_dooby_ai_api.model.ParentPermissionModel currentViewModelPermission = null;
        // field currentViewModelPermissionSystemAvatar
        java.lang.String currentViewModelPermissionSystemAvatar = null;
        // field currentViewModelPermissionIsExpired
        boolean currentViewModelPermissionIsExpired = false;
        // field currentViewModelPermissionGradeText
        java.lang.String currentViewModelPermissionGradeText = null;
        // field currentViewModelPermissionBabyDisplayName
        java.lang.String currentViewModelPermissionBabyDisplayName = null;
        // field currentViewModelPermissionSystemName
        java.lang.String currentViewModelPermissionSystemName = null;
        // field currentViewModelPermissionManagerSummaryWithCount
        java.lang.String currentViewModelPermissionManagerSummaryWithCount = null;
        // field currentViewModelPermissionExpireText
        java.lang.String currentViewModelPermissionExpireText = null;

        // Mask 0x6 covers a new view model (0x2) and a full invalidate (0x4). After construction
        // the mask is 0x4, and 0x4 & 0x6 is 4, so the values are read.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model or a null permission leaves every value at its default (null
            // strings and false expiry), so the views are cleared rather than left unchanged.
            currentViewModelPermission = ((currentViewModel) != (null)) ? currentViewModel.permission : null;


            // read currentViewModel.permission.isExpired()
            currentViewModelPermissionIsExpired = ((currentViewModelPermission) != (null)) ? currentViewModelPermission.isExpired() : false;
            // read currentViewModel.permission.systemAvatar
            currentViewModelPermissionSystemAvatar = ((currentViewModelPermission) != (null)) ? currentViewModelPermission.getSystemAvatar() : null;
            // read currentViewModel.permission.gradeText
            currentViewModelPermissionGradeText = ((currentViewModelPermission) != (null)) ? currentViewModelPermission.getGradeText() : null;
            // read currentViewModel.permission.babyDisplayName
            currentViewModelPermissionBabyDisplayName = ((currentViewModelPermission) != (null)) ? currentViewModelPermission.getBabyDisplayName() : null;
            // read currentViewModel.permission.systemName
            currentViewModelPermissionSystemName = ((currentViewModelPermission) != (null)) ? currentViewModelPermission.getSystemName() : null;
            // read currentViewModel.permission.managerSummaryWithCount
            currentViewModelPermissionManagerSummaryWithCount = ((currentViewModelPermission) != (null)) ? currentViewModelPermission.getManagerSummaryWithCount() : null;
            // read currentViewModel.permission.expireText
            currentViewModelPermissionExpireText = ((currentViewModelPermission) != (null)) ? currentViewModelPermission.getExpireText() : null;
        }
        // Uses the same mask as the read block, so views are written only in a pass where their
        // values were just computed.
        if ((dirtyFlags & 0x6L) != 0) {

            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.loadFrescoImage(this.ivIcon, currentViewModelPermissionSystemAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaby, currentViewModelPermissionBabyDisplayName);
            // tvExpire and tvExpireDate receive the same expired flag, through setVisible and
            // setGone respectively.
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setVisible(this.tvExpire, currentViewModelPermissionIsExpired);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpireDate, currentViewModelPermissionExpireText);
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setGone(this.tvExpireDate, currentViewModelPermissionIsExpired);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGrade, currentViewModelPermissionGradeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvParent, currentViewModelPermissionManagerSummaryWithCount);
            // setParentPermission receives the whole permission object and runs after setText on
            // the same tvParent, so anything it applies to that view comes second.
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setParentPermission(this.tvParent, currentViewModelPermission);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, currentViewModelPermissionSystemName);
        }
        // Listeners are attached only on a full invalidate; a view model change alone leaves them
        // as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.tvParent.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 for the root row and 2 for tvParent.
        // Both cases forward to the same presenter, and the clicked view passed along tells them
        // apart.
        switch(sourceId) {
            case 1: {
                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                // ViewModel
                com.ixderia.module_dooby_ai.viewmodel.ParentPermissionViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = false;

                // The presenter and view model are read at tap time, so the latest ones are used.
                // With no presenter the tap is ignored, and a null view model is passed on
                // unchanged.
                OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {

                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 2: {
                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                // ViewModel
                com.ixderia.module_dooby_ai.viewmodel.ParentPermissionViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = false;

                OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {

                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
        }
    }
}
