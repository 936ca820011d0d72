/*
 * Binds one second-level comment row: the view model's observable praise state, praise count and
 * comment data are pushed into the avatar, name, content, date, label and praise views, and
 * presses are forwarded to click presenters. Setters and observable callbacks only record bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes just the views whose masks match. The three observables are watched through
 * local slots 0, 1 and 2, which updateRegistration re-points each time the view model is read, and
 * the click handlers read the current presenter and view model when the press happens.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

/**
 * Implements both callback interfaces so the listener objects created in the constructor can hand
 * presses back to _internalCallbackOnClick and _internalCallbackOnLongClick on this same object.
 */
public class ItemCommentLevelTwoBindingImpl extends ItemCommentLevelTwoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2, com.lornelio.malt.callback.PositionLongClickListener.LongClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are listed here with their slot in the
        // bindings array; iv_medal lands in slot 9, the last of the 10 slots mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_medal, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback222;
    @Nullable
    private final android.view.View.OnClickListener mCallback223;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback224;

    public ItemCommentLevelTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 10-element array in which slot 0 is
        // the root ConstraintLayout and slots 1 to 9 are the child views handed to the superclass
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCommentLevelTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers, matching the
        // localFieldId cases 0, 1 and 2 handled by onFieldChange.
        super(bindingComponent, root, 3
            , (com.like.LikeButton) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.solnorio.android.views.avater.MedalView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings has already used the views' tags to find them, so each bound view's tag is
        // reset to null here.
        this.btnPraise.setTag(null);
        this.ivAvatarView.setTag(null);
        this.llPraise.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvEvaluateTitle.setTag(null);
        this.tvLabel.setTag(null);
        this.tvPraise.setTag(null);
        // Stores this binding on the root view, so later bind or getBinding lookups on that view
        // return this same object.
        setRootTag(root);
        // listeners
        mCallback222 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCallback223 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        mCallback224 = new com.lornelio.malt.callback.PositionLongClickListener(this, 3);
        // Replaces the all-ones start value of mDirtyFlags with just the full-refresh bit, so the
        // first executeBindings refreshes every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is contained in every mask tested in
                // executeBindings, so this one bit alone forces every block to run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll runs; only executeBindings clears the field back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match those passed to notifyPropertyChanged in the setters: 1 for the click
        // presenter, 4 for the long-click presenter and 2 for the view model. Any other id returns
        // false and changes nothing, and a value of the wrong type throws ClassCastException from
        // the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (4 == variableId) {
            setOnLongClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x8 is tested only by the 0x68 mask, so a new click presenter just re-runs
            // setCommentLikeClick on btnPraise.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setOnLongClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter OnLongClickPresenter) {
        this.mOnLongClickPresenter = OnLongClickPresenter;
        synchronized(this) {
            // No mask in executeBindings contains 0x10, so setting this presenter refreshes no
            // view; the long-click handler reads mOnLongClickPresenter afresh at each press.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every data mask, so a new view model, or null, re-reads all
            // three observables, the comment data and the like-click binding; only the listener
            // attachment, guarded by 0x40 alone, is skipped.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isPraise, 1 for
        // isPraiseEnabled, 2 for praiseCount. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPraise((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsPraiseEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPraiseCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPraise(androidx.databinding.ObservableBoolean ViewModelIsPraise, int fieldId) {
        // fieldId 0 is the whole-object change an observable reports from set(); any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPraiseEnabled(androidx.databinding.ObservableBoolean ViewModelIsPraiseEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPraiseCount(androidx.databinding.ObservableField<java.lang.String> ViewModelPraiseCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the field under the lock means a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraiseEnabled = false;
        com.lornelio.malt.api.model.CommentV2MO viewModelDataBindingComponentEntity = null;
        java.lang.String viewModelPraiseCount = null;
        int tvLabelAndroidColorRedTvLabelAndroidColorColor999999 = 0;
        java.util.Date viewModelDataBindingComponentEntityGetCreateTime = null;
        int tvLabelVISIBLETvLabelGONE = 0;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        androidx.databinding.ObservableField<java.lang.String> viewModelPraiseCount1 = null;
        androidx.databinding.ObservableBoolean viewModelIsPraise = null;
        com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraise = false;
        boolean dataBindingComponentEntityHasOwnerTag = false;
        java.lang.String tvLabelAndroidStringTvLabelViewModelDataBindingComponentEntityGetOwnerTag = null;
        com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsPraiseEnabled = null;

        // 0x6f covers every input bit except the long-click presenter's 0x10, so when only 0x10 is
        // set no value is read and no view is touched.
        if ((dirtyFlags & 0x6fL) != 0) {
            // Worked case: when only isPraise fires, dirtyFlags is 0x1, so this block and the 0x61
            // block further down run, while the 0x62, 0x60 and 0x64 blocks are skipped and their
            // views keep their old values.
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isPraise
                        viewModelIsPraise = viewModel.isPraise;
                    }
                    // Registering in slot 0 moves the change listener onto the current view
                    // model's observable; passing null when there is no view model drops the old
                    // registration, so a discarded view model no longer triggers rebinds.
                    updateRegistration(0, viewModelIsPraise);


                    // With no view model or no observable the praised flag stays false, so the
                    // like button shows as not liked and tvPraise gets color_999999; true picks
                    // red. Both colors are resolved through tvPraise's resources.
                    if (viewModelIsPraise != null) {
                        // read viewModel.isPraise.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraise = viewModelIsPraise.get();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraise) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraise ? @color/red : @color/color_999999
                tvLabelAndroidColorRedTvLabelAndroidColorColor999999 = androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraise ? getColorFromResource(tvPraise, R.color.red) : getColorFromResource(tvPraise, R.color.color_999999);
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isPraiseEnabled
                        viewModelIsPraiseEnabled = viewModel.isPraiseEnabled;
                    }
                    updateRegistration(1, viewModelIsPraiseEnabled);


                    // A missing view model or observable leaves the enabled flag false, and that
                    // false is what setLikeEnabled receives below.
                    if (viewModelIsPraiseEnabled != null) {
                        // read viewModel.isPraiseEnabled.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraiseEnabled = viewModelIsPraiseEnabled.get();
                    }
            }
            // The comment data is a plain field, not an observable, so it is read only when the
            // view model is replaced or everything is invalidated; changing viewModel.data in
            // place without setViewModel or invalidateAll leaves these views unchanged.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.data
                        viewModelDataBindingComponentEntity = viewModel.data;
                    }


                    // If data is null, hasOwnerTag stays false, so tvLabel is set to GONE with
                    // null text, and the Evaluate adapters below receive a null entity and a null
                    // date.
                    if (viewModelDataBindingComponentEntity != null) {
                        // read viewModel.data.hasOwnerTag()
                        dataBindingComponentEntityHasOwnerTag = viewModelDataBindingComponentEntity.hasOwnerTag();
                        // read viewModel.data.getCreateTime()
                        viewModelDataBindingComponentEntityGetCreateTime = viewModelDataBindingComponentEntity.getCreateTime();
                        // read viewModel.data.getOwnerTag()
                        tvLabelAndroidStringTvLabelViewModelDataBindingComponentEntityGetOwnerTag = viewModelDataBindingComponentEntity.getOwnerTag();
                    }
                if((dirtyFlags & 0x60L) != 0) {
                    if(dataBindingComponentEntityHasOwnerTag) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read dataBindingComponentEntityHasOwnerTag ? View.VISIBLE : View.GONE
                tvLabelVISIBLETvLabelGONE = dataBindingComponentEntityHasOwnerTag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.praiseCount
                        viewModelPraiseCount1 = viewModel.praiseCount;
                    }
                    updateRegistration(2, viewModelPraiseCount1);


                    // A null view model or observable leaves the count null, which becomes
                    // tvPraise's text.
                    if (viewModelPraiseCount1 != null) {
                        // read viewModel.praiseCount.get()
                        viewModelPraiseCount = viewModelPraiseCount1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Runs when isPraiseEnabled changes, the view model is replaced or everything is
            // invalidated.
            com.lornelio.malt.databinding.MyBindingAdapter.setLikeEnabled(this.btnPraise, androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraiseEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The like state and the tvPraise text color always change together, both taken from
            // the same isPraise value.
            com.lornelio.malt.databinding.MyBindingAdapter.setLikeState(this.btnPraise, androidxDatabindingViewDataBindingSafeUnboxViewModelIsPraise);
            this.tvPraise.setTextColor(tvLabelAndroidColorRedTvLabelAndroidColorColor999999);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The adapter is given both the presenter and the view model, so it re-runs when
            // either one changes.
            com.lornelio.malt.databinding.MyBindingAdapter.setCommentLikeClick(this.btnPraise, onClickPresenter, viewModel);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // All six Evaluate adapters take values from the same data snapshot read above; the
            // medal adapter is given the root ConstraintLayout, not ivMedal.
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateDooluuScheme(this.ivAvatarView, viewModelDataBindingComponentEntity);
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateAnonymousAvatar(this.ivAvatarView, viewModelDataBindingComponentEntity);
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateAnonymousMedal(this.mboundView0, viewModelDataBindingComponentEntity);
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateContent(this.tvContent, viewModelDataBindingComponentEntity);
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateTime(this.tvDate, viewModelDataBindingComponentEntityGetCreateTime);
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateAnonymousName(this.tvEvaluateTitle, viewModelDataBindingComponentEntity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, tvLabelAndroidStringTvLabelViewModelDataBindingComponentEntityGetOwnerTag);
            this.tvLabel.setVisibility(tvLabelVISIBLETvLabelGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener objects are fixed for this binding's lifetime, so they are attached
            // only on full invalidation; presenter changes need no re-attachment because the
            // handlers read the fields when pressed.
            this.llPraise.setOnClickListener(mCallback222);
            this.tvContent.setOnClickListener(mCallback223);
            this.tvContent.setOnLongClickListener(mCallback224);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, viewModelPraiseCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_) {
        // Case 1 comes from llPraise and case 2 from a click on tvContent. Both forward the
        // pressed view and the current view model, so a presenter tells them apart by the view.
        // Without a presenter the press is ignored, and an unknown source id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel viewModel = mViewModel;


                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_, viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel viewModel = mViewModel;


                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_, viewModel);
                }
                break;
            }
        }
    }
    /**
     * sourceId is ignored here; the one long-click listener created in the constructor uses id 3.
     * The result is false when no long-click presenter is set, and otherwise whatever the
     * presenter returns.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_) {
        // localize variables for thread safety
        // onLongClickPresenter != null
        boolean onLongClickPresenterJavaLangObjectNull = false;
        // onLongClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
        // onLongClickPresenter.onLongClick(view, viewModel)
        boolean onLongClickPresenterOnLongClickViewViewModelInt = false;
        // viewModel
        com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel viewModel = mViewModel;


        // onLongClickPresenter != null
        onLongClickPresenterJavaLangObjectNull = (onLongClickPresenter) != (null);
        if (onLongClickPresenterJavaLangObjectNull) {




            onLongClickPresenterOnLongClickViewViewModelInt = onLongClickPresenter.onLongClick(callbackArg_, viewModel);
        }
        return onLongClickPresenterOnLongClickViewViewModelInt;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPraise
        flag 1 (0x2L): viewModel.isPraiseEnabled
        flag 2 (0x4L): viewModel.praiseCount
        flag 3 (0x8L): onClickPresenter
        flag 4 (0x10L): onLongClickPresenter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isPraise ? @color/red : @color/color_999999
        flag 8 (0x100L): viewModel.isPraise ? @color/red : @color/color_999999
        flag 9 (0x200L): viewModel.data.hasOwnerTag() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.data.hasOwnerTag() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
