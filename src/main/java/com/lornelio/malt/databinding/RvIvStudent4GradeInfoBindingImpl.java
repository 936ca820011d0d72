/*
 * Fills the student grade row from a Student4GradeViewModel and forwards clicks on the
 * LinearLayout in slot 2 to the click presenter. Setters store a variable, set its bit in
 * mDirtyFlags and request a rebind; executeBindings then takes and clears the bits and pushes
 * values into the views, with 0x1 for the presenter, 0x2 for the view model and 0x4 for a full
 * invalidation. Within one pass, bits 0x8 and 0x10 record whether the attention check was enabled,
 * so the hint lookup runs only then. Clicks reach _internalCallbackOnClick through the
 * PositionClickListener built in the constructor.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.vm.Student4GradeViewModel;
import com.lornelio.malt.utils.RedDotManager;

public class RvIvStudent4GradeInfoBindingImpl extends RvIvStudent4GradeInfoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every bound view is found through its layout tag, giving the nine slots
        // passed to mapBindings.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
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
    /**
     * Built once and reattached only on a full invalidation, since it reads the presenter and view
     * model at click time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback214;
    private long mDirtyFlags = -1L;

    public RvIvStudent4GradeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvIvStudent4GradeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the avatar held by the parent; the other slots are kept here as private views.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            );
        this.ivUserInfo1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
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
        // The id 1 given to the listener comes back as sourceId; this class has one callback, so
        // the handler does not check it.
        mCallback214 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough: it passes both the 0x6 mask for view model values
                // and the 0x4 mask for the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 1 and 2 return false so the caller can tell the variable does not belong
        // here; a value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((Student4GradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 alone matches neither 0x6 nor 0x4, so the scheduled pass changes no view; clicks
        // read the field directly.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable Student4GradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches the 0x6 mask, so the next pass rewrites the texts, avatar and hint
            // but not the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set by a setter during this pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBabyAvatar = null;
        java.lang.String viewModelTitle = null;
        int viewModelLikeds = 0;
        int viewModelDynamics = 0;
        boolean viewModelBabyParentRole = false;
        boolean viewModelTitleIsEmpty = false;
        boolean attentionEnabled = false;
        boolean showAttentionHint = false;
        com.lornelio.malt.api.model.BabyMO viewModelBaby = null;
        java.lang.String viewModelDisplayNameByNick = null;
        java.lang.String praiseCountText = null;
        java.lang.String feedCountText = null;
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        Student4GradeViewModel viewModel = mViewModel;
        java.lang.String viewModelBabyAgeOrBirthYearDay = null;

        // Runs for a new view model or a full invalidation. Example: after setViewModel only,
        // dirtyFlags is 0x2, so this block runs and the 0x4 block below does not.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.baby
                    viewModelBaby = viewModel.baby;
                }

                // read TextUtils.isEmpty(viewModel.title)
                viewModelTitleIsEmpty = android.text.TextUtils.isEmpty(viewModelTitle);

                // Without a baby the counts stay 0 and the strings null, so both count texts are
                // still formatted, with 0.
                if (viewModelBaby != null) {
                    // read viewModel.baby.getAgeOrBirthYearDay()
                    viewModelBabyAgeOrBirthYearDay = viewModelBaby.getAgeOrBirthYearDay();
                    // read viewModel.baby.isParentRole()
                    viewModelBabyParentRole = viewModelBaby.isParentRole();
                    // read viewModel.baby.avatar
                    viewModelBabyAvatar = viewModelBaby.avatar;
                    // read viewModel.baby.getDisplayNameByNick()
                    viewModelDisplayNameByNick = viewModelBaby.getDisplayNameByNick();
                    // read viewModel.baby.likeds
                    viewModelLikeds = viewModelBaby.likeds;
                    // read viewModel.baby.dynamics
                    viewModelDynamics = viewModelBaby.dynamics;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelBabyParentRole) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // The attention check runs only for a baby in parent role; otherwise
                // attentionEnabled stays false and the hint lookup is skipped.
                if (viewModelBabyParentRole) {
                    attentionEnabled = AppSdk.hasAttentionRedDot();
                }

                praiseCountText = mboundView6.getResources().getString(R.string.baby_tab_praise_cnt, Integer.valueOf(viewModelLikeds));

                feedCountText = mboundView7.getResources().getString(R.string.feed_content_count, Integer.valueOf(viewModelDynamics));
            if((dirtyFlags & 0x6L) != 0) {
                if(attentionEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Example: baby id 42 gives the key "42", no baby gives "0", passed with the view model's
        // subtitle to the hint check.
        if ((dirtyFlags & 0x10L) != 0) {
            java.lang.String viewModelSubtitle = null;
            if(viewModel != null) {
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.subtitle;
            }

            long viewModelBabyId = 0L;
            if(viewModelBaby != null) {
                // read viewModel.baby.id
                viewModelBabyId = viewModelBaby.id;
            }

            showAttentionHint = RedDotManager.shouldShowHint("ATTENTION_GRADE_FEED", "" + viewModelBabyId, viewModelSubtitle);
        }

        boolean attentionHintVisible = false;
        if ((dirtyFlags & 0x6L) != 0) {
            // mboundView8 gets true only when the check was enabled and the lookup agreed;
            // otherwise showAttentionHint keeps its false default.
            attentionHintVisible = attentionEnabled ? showAttentionHint : false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrlOrDefault(this.ivUserInfo1, viewModelBabyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView1, viewModelTitleIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDisplayNameByNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBabyAgeOrBirthYearDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, praiseCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, feedCountText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView8, attentionHintVisible);
        }
        // Attaches the listener after construction and again on any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback214);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Presenter and view model are read at click time; a null presenter drops the click, while
        // a null view model is passed on as it is.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        com.lornelio.malt.ui.vm.Student4GradeViewModel viewModel = mViewModel;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
