/*
 * Binds one baby entry: it sets the avatar image, nickname and an age-or-birth text from the
 * model's baby object, marks the root selected from an ObservableBoolean, and sends root clicks to
 * an OnClickPresenter. The selected flag is watched in slot 0, and its changes set bit 0x1. The
 * other bits are 0x2 for the presenter, 0x4 for the view model and 0x8 for a full invalidation,
 * and executeBindings tests the masks 0xd, 0xc and 0x8 to pick which views to update. View 1 is
 * held as the public ivUserInfo1 field instead of a private one.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class RvIvUserBabyBindingImpl extends RvIvUserBabyBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback245;

    public RvIvUserBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 makes mapBindings collect the root and three child views. bindings[1] goes to the
        // base class as ivUserInfo1, and the other three are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvUserBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the selected observable.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[1]
            );
        // ivUserInfo1 is assigned in the superclass constructor, so its tag can be cleared here as
        // the first step.
        this.ivUserInfo1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback245 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own satisfies every mask in executeBindings, so the first pass fills
                // all views and attaches the listener.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.lornelio.malt.ui.vm.BabyViewModel) variable);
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
            // 0x2 appears in no mask, so swapping the presenter causes no view update until a
            // click reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.BabyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in 0xd and 0xc, so a new model refreshes the baby fields, the selection and
            // its observable registration.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; any other id returns false.
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        // Only fieldId 0 raises 0x1 and returns true to request a rebind; any other id leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        com.lornelio.malt.ui.vm.BabyViewModel viewModel = mViewModel;
        java.lang.String viewModelBabyNickName = null;
        androidx.databinding.ObservableBoolean viewModelIsSelectedObservable = null;
        boolean viewModelIsSelected = false;
        java.lang.String viewModelBabyAgeOrBirthYearDay = null;
        com.lornelio.malt.api.model.BabyMO viewModelBaby = null;
        java.lang.String viewModelBabyAvatar = null;

        // Suppose only 0x1 is set after a selection toggle: the 0xd test passes and the 0xc test
        // fails, so just the selected state is re-read and applied.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.baby
                        viewModelBaby = viewModel.baby;
                    }


                    // A null model or baby leaves the avatar, nickname and age text null, and
                    // those nulls are still passed to the image and text setters below.
                    if (viewModelBaby != null) {
                        // read viewModel.baby.ageOrBirthYearDay
                        viewModelBabyAgeOrBirthYearDay = viewModelBaby.getAgeOrBirthYearDay();
                        // read viewModel.baby.avatar
                        viewModelBabyAvatar = viewModelBaby.avatar;
                        // read viewModel.baby.nickName
                        viewModelBabyNickName = viewModelBaby.nickName;
                    }
            }
            // Reading the observable outside the 0xc block lets a selection-only change reach the
            // current flag.
            if (viewModel != null) {
                // read viewModel.isSelected
                viewModelIsSelectedObservable = viewModel.selected;
            }
            // Rebinding slot 0 to the current observable moves the watch from any earlier model;
            // if the model is null, selected stays false.
            updateRegistration(0, viewModelIsSelectedObservable);
            if (viewModelIsSelectedObservable != null) {
                viewModelIsSelected = viewModelIsSelectedObservable.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelBabyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBabyNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBabyAgeOrBirthYearDay);
        }
        // Only a full invalidation attaches the listener, because it is the only case that sets
        // 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback245);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            VisibilityBindingAdapter.setSelected(this.mboundView0, viewModelIsSelected);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.BabyViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // Passes the clicked view and the model current at click time, and skips the call when no
        // presenter is set.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
