/*
 * Binds one baby summary row from a BabyInfoViewModel: avatar, nickname, gold coins, age or birth
 * text, praise and family counts, and a red-dot view. Taps on an inner layout are sent to the
 * click presenter along with the view model. Setters mark dirty bits and request a rebind;
 * executeBindings swaps the bits out under the lock, reads the BabyMO once, formats its numbers
 * and pushes every value to the views. AppSdk.isMalt4C() chooses between the 0x10 and 0x8 branch
 * bits, and only the 0x10 branch asks RedDotManager about the baby. The presenter bit updates no
 * view, since the click handler reads mOnClickPresenter at tap time.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvBabyInfoBindingImpl extends RvIvBabyInfoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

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
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback193;

    public RvIvBabyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are mapped: 0 and 1 are layouts, 2 is the avatar handed to the base class, 3
        // to 7 are text views and 8 is the dot view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvIvBabyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback193 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets 0x4, and the 0x6 mask includes it, so a full rebind
                // refreshes every view even without a view model.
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
        // Ids 1 and 2 match those passed to notifyPropertyChanged by the two setters; other ids
        // report false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.BabyInfoViewModel) variable);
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
            // Bit 0x1 falls outside every mask in executeBindings, so setting the presenter causes
            // a rebind pass that touches no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.BabyInfoViewModel ViewModel) {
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
        java.lang.String babyAgeOrBirthYearDay = null;
        boolean redDotVisible = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.BabyInfoViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.BabyMO baby = null;
        int babyGoldCoins = 0;
        java.lang.String babyGoldCoinsText = null;
        java.lang.String praiseCountText = null;
        int babyLikeds = 0;
        java.lang.String familyCountText = null;
        int babyRelatives = 0;
        java.lang.String babyAvatar = null;
        java.lang.String babyNickName = null;
        boolean hasRedDot = false;

        if ((dirtyFlags & 0x6L) != 0) {
            // This records the isMalt4C result as 0x10 or 0x8 in the local flags only, for the
            // red-dot lookup below.
            if((dirtyFlags & 0x6L) != 0) {
                if(com.lornelio.malt.sdk.AppSdk.isMalt4C()) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                if (viewModel != null) {
                    // read viewModel.baby
                    baby = viewModel.baby;
                }


                // With no view model or no baby, the numbers stay 0 and the strings null, so the
                // gold text becomes "0" and both counts are formatted with 0.
                if (baby != null) {
                    // read viewModel.baby.ageOrBirthYearDay
                    babyAgeOrBirthYearDay = baby.getAgeOrBirthYearDay();
                    // read viewModel.baby.goldCoins
                    babyGoldCoins = baby.goldCoins;
                    // read viewModel.baby.avatar
                    babyAvatar = baby.avatar;
                    // read viewModel.baby.likeds
                    babyLikeds = baby.likeds;
                    // read viewModel.baby.nickName
                    babyNickName = baby.nickName;
                    // read viewModel.baby.relatives
                    babyRelatives = baby.relatives;
                }


                // Concatenation with an empty string turns the int into its decimal text; for
                // example, 25 coins give "25".
                babyGoldCoinsText = "" + babyGoldCoins;
                // The count strings are resource formats filled with the int, and the resources
                // are taken from the text view that will show them.
                praiseCountText = mboundView6.getResources().getString(com.lornelio.malt.R.string.baby_tab_praise_cnt, babyLikeds);
                familyCountText = mboundView7.getResources().getString(com.lornelio.malt.R.string.baby_tab_family_cnt, babyRelatives);
        }

        if ((dirtyFlags & 0x10L) != 0) {
                // A missing baby is looked up with id 0L rather than skipped.
                hasRedDot = com.lornelio.malt.utils.RedDotManager.hasRedDotForBaby(baby != null ? baby.id : 0L);
        }
        // the red dot is only shown when AppSdk.isMalt4C() holds
        if ((dirtyFlags & 0x6L) != 0 && com.lornelio.malt.sdk.AppSdk.isMalt4C()) {
                redDotVisible = hasRedDot;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Every view is refreshed together when the view model changes or after invalidateAll.
            // Since no fields are observed, a change inside BabyMO only shows after setViewModel
            // or invalidateAll.
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, babyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, babyNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, babyGoldCoinsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, babyAgeOrBirthYearDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, praiseCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, familyCountText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView8, redDotVisible);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback193);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.BabyInfoViewModel viewModel = mViewModel;



        // Locals capture both fields, so the presenter that passed the null check is the one
        // called; the view model passed on may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            // sourceId goes unused because this binding wires a single listener.
            onClickPresenter.onClick(view, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !com.lornelio.malt.sdk.AppSdk.isMalt4C()
        flag 4 (0x10L): com.lornelio.malt.sdk.AppSdk.isMalt4C()
    flag mapping end*/
}
