/*
 * Binds one list row to a baby record from a SelectGrowthHealthyBabyViewModel. It shows the
 * avatar, a display name and a count text built from assessmentCount plus a fixed suffix string.
 * Setters record what changed in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under a lock and refreshes only the matching views. A single click listener on
 * the row container passes each click, together with the current view model, to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

/**
 * Implements ClickCallback2 so the PositionClickListener made in the constructor can route clicks
 * back through _internalCallbackOnClick with source id 1.
 */
public class RvIvGrowthHealthyBabyBindingImpl extends RvIvGrowthHealthyBabyBinding implements PositionClickListener.ClickCallback2 {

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
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public RvIvGrowthHealthyBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views. The private constructor depends on slot 0 being the
        // card, slot 1 the row container, slot 2 the avatar, and slots 3 and 4 the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvGrowthHealthyBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // After capture, each view's tag is set to null, and setRootTag stores this binding on the
        // root view.
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is fine here: 0x4 & 0x6 = 0x4 covers the image and
                // texts, and 0x4 & 0x4 covers the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to the presenter and id 2 to the view model. Other ids return false and change
        // nothing. A wrongly typed value throws at the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectGrowthHealthyBabyViewModel) variable);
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
            // 0x1 is never tested alone in executeBindings, so a presenter change refreshes no
            // view. The click handler reads the presenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectGrowthHealthyBabyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in the 0x6 mask, so a new view model refreshes the avatar, name and count
            // text. The listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, because super got a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the bits and clearing them inside one synchronized block keeps any bit set
            // later for the following pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.SelectGrowthHealthyBabyViewModel viewModel = mViewModel;
        // viewModel.baby
        com.lornelio.malt.api.model.BabyMoV2 viewModelBaby = null;
        // viewModel.baby.babyAvatar
        java.lang.String viewModelBabyBabyAvatar = null;
        // viewModel.baby.assessmentCount
        int viewModelBabyAssessmentCount = 0;
        // viewModel.baby.getBabyDisplayName()
        java.lang.String viewModelBabyBabyDisplayName = null;
        // (viewModel.baby.assessmentCount) + ("份评估报告")
        java.lang.String viewModelBabyAssessmentCountDaPingGuBaoGao = null;

        // The avatar, count and name are read only when both the view model and its baby are
        // non-null. Otherwise they keep their defaults of null, 0 and null.
        if ((dirtyFlags & 0x6L) != 0) {



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBaby = viewModel.baby;
            }


            if (viewModelJavaLangObjectNull) {
                if (viewModelBaby != null) {
                    // read viewModel.baby.babyAvatar
                    viewModelBabyBabyAvatar = viewModelBaby.babyAvatar;
                    // read viewModel.baby.assessmentCount
                    viewModelBabyAssessmentCount = viewModelBaby.assessmentCount;
                    // read viewModel.baby.getBabyDisplayName()
                    viewModelBabyBabyDisplayName = viewModelBaby.getBabyDisplayName();
                }
            }


                // read (viewModel.baby.assessmentCount) + ("份评估报告")
                viewModelBabyAssessmentCountDaPingGuBaoGao = (viewModelBabyAssessmentCount) + ("份评估报告");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no baby, the image adapter gets a null URL and the name view gets null text.
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelBabyBabyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBabyBabyDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBabyAssessmentCountDaPingGuBaoGao);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidate attaches the listener. The same listener object is reused
            // every time.
            this.mboundView1.setOnClickListener(mCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.SelectGrowthHealthyBabyViewModel viewModel = mViewModel;



        // onClickPresenter != null
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // The presenter and view model are read when the click occurs, so late changes still take
        // effect. A null presenter makes the click a no-op. sourceId is ignored because only id 1
        // is ever created.
        if (onClickPresenterJavaLangObjectNull) {



            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
