/*
 * Fills the avatar image and three TextViews from viewModel.babyGrade and forwards clicks on the
 * inner LinearLayout to the click presenter. Setters OR a bit into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, reads the grade fields with
 * null checks and formats a string resource with the baby name. It then updates the views whose
 * bits are set. Clicks reach _internalCallbackOnClick through a PositionClickListener that holds
 * this object as its ClickCallback2, and the presenter is read at click time.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvChooseGradeInvateFamilyBindingImpl extends RvIvChooseGradeInvateFamilyBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public RvIvChooseGradeInvateFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects six tagged views: 0 is the root CardView, 1 the LinearLayout, 2 the image view
        // and 3 to 5 the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvChooseGradeInvateFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CardView and image view go to the superclass's public fields; the other four stay
        // private here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback200 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone selects every update in executeBindings, since both masks include
                // it; assigning also replaces the all-ones start value.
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
        // Ids 1 and 2 map to the presenter and view model; other ids return false, and a mistyped
        // value throws ClassCastException.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.InviteFamilyOfGradeViewModel) variable);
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
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.InviteFamilyOfGradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to super, so there is nothing here to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so bits set by a later setter
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelBabyGradeGradeAvatar = null;
        com.lornelio.malt.ui.vm.InviteFamilyOfGradeViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.MyBabyGradeMO viewModelBabyGrade = null;
        java.lang.String viewModelBabyGradeSchoolName = null;
        java.lang.String viewModelBabyGradeGradeName = null;
        java.lang.String viewModelBabyGradeBabyName = null;
        java.lang.String inviteFamilyChooseGradeText = null;

        // Only a view model change (0x2) or a full invalidation (0x4) refreshes the views. A
        // presenter change alone (0x1 & 0x6 == 0) skips them, as the presenter is read only when
        // clicked.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.babyGrade
                    viewModelBabyGrade = viewModel.babyGrade;
                }


                // If the view model or its babyGrade is null, all four strings stay null and are
                // still handed to the image and text adapters.
                if (viewModelBabyGrade != null) {
                    // read viewModel.babyGrade.gradeAvatar
                    viewModelBabyGradeGradeAvatar = viewModelBabyGrade.gradeAvatar;
                    // read viewModel.babyGrade.schoolName
                    viewModelBabyGradeSchoolName = viewModelBabyGrade.schoolName;
                    // read viewModel.babyGrade.babyName
                    viewModelBabyGradeBabyName = viewModelBabyGrade.babyName;
                    // read viewModel.babyGrade.gradeName
                    viewModelBabyGradeGradeName = viewModelBabyGrade.gradeName;
                }
                // format @string/invite_family_choose_grade with the baby's name
                inviteFamilyChooseGradeText = this.mboundView4.getResources().getString(R.string.invite_family_choose_grade, viewModelBabyGradeBabyName);
        }
        // Same mask again: the image string, the three grade strings and the formatted text are
        // pushed together. The formatted text comes from mboundView4's resources and is rebuilt on
        // every refresh, with a null name when babyGrade is missing.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelBabyGradeGradeAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBabyGradeGradeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, inviteFamilyChooseGradeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBabyGradeSchoolName);
        }
        // The listener is attached only on full invalidation, since it never changes after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback200);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.InviteFamilyOfGradeViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // A click with no presenter set is ignored; the view model may be null and is passed as
        // is.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // Listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback200;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
