/*
 * Binds one first-level comment row to a CommentLevelOneViewModel, an OnClickPresenter and an
 * OnLongClickPresenter. Each setter and each observable change (isPraise, isPraiseEnabled,
 * praiseCount) sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under a lock, and rewrites only the views whose masks match. Clicks and long
 * clicks on the row go through position-tagged listeners into the two _internalCallback methods.
 * Those methods read the current presenter and view model when the event fires, so the listeners
 * are attached only once.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.tabs.vm.CommentLevelOneViewModel;

/**
 * Serves as both the binding and the click target: the PositionClickListener and
 * PositionLongClickListener instances built in the constructor call back into this object with the
 * source id they were created with.
 */
public class ItemCommentLevelOneBindingImpl extends ItemCommentLevelOneBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2, com.lornelio.malt.callback.PositionLongClickListener.LongClickCallback {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Lists views that mapBindings finds by their view id rather than by a binding tag.
            sViewsWithIds = new android.util.SparseIntArray();
            // Puts iv_medal into slot 9 of the bindings array; it has no bound expressions, so it
            // is not among the views whose tags are cleared below.
            sViewsWithIds.put(R.id.iv_medal, 9);
        }
        // views
        @NonNull
        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
        /**
         * Long-click listener for tvContent, created with source id 3.
         */
        @Nullable
        private final android.view.View.OnLongClickListener mCallback205;
        /**
         * Click listener for llPraise, created with source id 1, which _internalCallbackOnClick
         * handles in case 1.
         */
        @Nullable
        private final android.view.View.OnClickListener mCallback203;
        /**
         * Click listener for tvContent, created with source id 2, which _internalCallbackOnClick
         * handles in case 2.
         */
        @Nullable
        private final android.view.View.OnClickListener mCallback204;

        public ItemCommentLevelOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // Collects the 10 bound views (indices 0 to 9) into an array before the private
            // constructor assigns them.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
        private ItemCommentLevelOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 3 passed here is the number of observable slots, matching the updateRegistration
            // ids 0 to 2 and the onFieldChange cases.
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
            // Clears the tags that mapBindings used to locate each view, so the views keep no
            // binding markers.
            this.btnPraise.setTag(null);
            this.ivAvatarView.setTag(null);
            this.llPraise.setTag(null);
            // Index 0 is the root ConstraintLayout; it is kept here because it receives its own
            // scheme binding in executeBindings.
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.tvContent.setTag(null);
            this.tvDate.setTag(null);
            this.tvEvaluateTitle.setTag(null);
            this.tvLabel.setTag(null);
            this.tvPraise.setTag(null);
            // Attaches this binding to the root view, so the view can later be mapped back to its
            // binding.
            setRootTag(root);
            // listeners
            mCallback205 = new com.lornelio.malt.callback.PositionLongClickListener(this, 3);
            // The listeners are built once and reused across rebinds, because the callbacks read
            // mOnClickPresenter and mViewModel when the event fires.
            mCallback203 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
            mCallback204 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
            // Marks everything dirty so the first executeBindings fills every view and attaches
            // the listeners.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Assigning 0x40 is enough for a full rebind, because every mask tested in
                    // executeBindings includes bit 0x40. For example, 0x40 & 0x61 is nonzero, so
                    // the praise state is bound.
                    mDirtyFlags = 0x40L;
            }
            // Only schedules the rebind; the views change when executeBindings runs.
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            // Any set bit counts, including 0x10 from setOnLongClickPresenter, even though no
            // binding step tests that bit.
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
            // Ids 1, 4 and 2 match the ids each setter passes to notifyPropertyChanged. Any other
            // id falls through and returns false, so the caller knows this binding does not own
            // that variable.
            if (1 == variableId) {
                setOnClickPresenter((OnClickPresenter) variable);
            }
            else if (4 == variableId) {
                setOnLongClickPresenter((OnLongClickPresenter) variable);
            }
            else if (2 == variableId) {
                setViewModel((CommentLevelOneViewModel) variable);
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
                // Bit 0x8 is tested only by the 0x68 mask, so a new click presenter rebinds only
                // the praise-button click adapter.
                mDirtyFlags |= 0x8L;
            }
            // Notifies observers of this binding that the property with id 1 changed, and then
            // schedules the rebind.
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        /**
         * The long-click presenter is read only inside _internalCallbackOnLongClick, so setting it
         * only marks bit 0x10 and schedules a rebind, which redraws nothing.
         */
        @Override
        public void setOnLongClickPresenter(@Nullable OnLongClickPresenter OnLongClickPresenter) {
            this.mOnLongClickPresenter = OnLongClickPresenter;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        @Override
        public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.CommentLevelOneViewModel ViewModel) {
            // Bit 0x20 is in every data mask, so a new view model rebinds all data-driven views
            // and re-registers the three observables, dropping listeners on the old model's
            // fields.
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
            // isPraise, 1 for isPraiseEnabled, 2 for praiseCount. An unknown slot returns false
            // and marks nothing dirty.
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
            // Only fieldId 0, the whole-object change signal, marks the slot dirty; any other
            // field id is ignored and reports no change.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelIsPraiseEnabled(androidx.databinding.ObservableBoolean ViewModelIsPraiseEnabled, int fieldId) {
            // Same rule as for isPraise, but sets bit 0x2, which the 0x62 mask turns into a new
            // enabled state on btnPraise.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelPraiseCount(androidx.databinding.ObservableField<java.lang.String> ViewModelPraiseCount, int fieldId) {
            // Same rule again for praiseCount, setting bit 0x4, which rebinds only the text of
            // tvPraise.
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
            // Copies and clears the flags under the lock, so a change that arrives while the views
            // are being written sets fresh bits and triggers another pass instead of being lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            int viewModelIsPraiseViewModelIsPraiseTvPraiseAndroidColorRedTvPraiseAndroidColorColor999999 = 0;
            boolean viewModelIsPraiseGetBoolean0 = false;
            java.util.Date evaluateDataPublishTime = null;
            boolean evaluateDataSchoolTrue = false;
            boolean viewModelIsPraiseEnabledGetBoolean = false;
            com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
            com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
            int evaluateDataSchoolTrueVISIBLEEvaluateDataLabelViewVISIBLEGONE = 0;
            androidx.databinding.ObservableBoolean viewModelIsPraise = null;
            java.lang.String viewModelPraiseCountGet = null;
            com.lornelio.malt.api.model.CommentV2MO evaluateData1 = null;
            androidx.databinding.ObservableField<java.lang.String> viewModelPraiseCount = null;
            com.lornelio.malt.tabs.vm.CommentLevelOneViewModel viewModel = mViewModel;
            java.lang.String evaluateDataLabelValue = null;
            androidx.databinding.ObservableBoolean viewModelIsPraiseEnabled = null;

            // 0x6f covers bits 0x1, 0x2, 0x4, 0x8, 0x20 and 0x40; if none of them is set, every
            // value stays at its default and only the masks further down decide which views are
            // written.
            if ((dirtyFlags & 0x6fL) != 0) {


                    // 0x61 is isPraise, the view model or a full rebind. With a null view model
                    // the observable stays null, the boolean stays false, and the text colour
                    // becomes color_999999.
                    if ((dirtyFlags & 0x61L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.isPraise
                                viewModelIsPraise = viewModel.isPraise;
                            }
                        // Points slot 0 at the current isPraise observable, or at null, so later
                        // changes to it reach onFieldChange case 0.
                        updateRegistration(0, viewModelIsPraise);


                        if (viewModelIsPraise != null) {
                            // read viewModel.isPraise.get()
                            viewModelIsPraiseGetBoolean0 = viewModelIsPraise.get();
                        }
                    if((dirtyFlags & 0x61L) != 0) {
                        // Records in the local flags which branch of the colour choice was taken,
                        // following the flag mapping at the end of the class.
                        if(viewModelIsPraiseGetBoolean0) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.isPraise.get() ? @color/red : @color/color_999999
                        viewModelIsPraiseViewModelIsPraiseTvPraiseAndroidColorRedTvPraiseAndroidColorColor999999 = ((viewModelIsPraiseGetBoolean0) ? (getColorFromResource(tvPraise, R.color.red)) : (getColorFromResource(tvPraise, R.color.color_999999)));
                    }
                    // Reads isPraiseEnabled when bit 0x2, 0x20 or 0x40 is set; if it is missing
                    // the button is bound as disabled (false).
                    if ((dirtyFlags & 0x62L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.isPraiseEnabled
                                viewModelIsPraiseEnabled = viewModel.isPraiseEnabled;
                            }
                        updateRegistration(1, viewModelIsPraiseEnabled);


                        if (viewModelIsPraiseEnabled != null) {
                            // read viewModel.isPraiseEnabled.get()
                            viewModelIsPraiseEnabledGetBoolean = viewModelIsPraiseEnabled.get();
                        }
                    }
                    // The comment data is not observable, so it is read again only when the view
                    // model changes or on a full rebind.
                    if ((dirtyFlags & 0x60L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.data
                                evaluateData1 = viewModel.data;
                            }


                            // hasOwnerTag, getCreateTime and getOwnerTag feed the label
                            // visibility, the date and the label text; a null data object leaves
                            // them false, null and null.
                            if (evaluateData1 != null) {
                                // read data.school
                                evaluateDataSchoolTrue = evaluateData1.hasOwnerTag();
                                // read data.publishTime
                                evaluateDataPublishTime = evaluateData1.getCreateTime();
                                // read data.labelValue
                                evaluateDataLabelValue = evaluateData1.getOwnerTag();
                            }
                        if((dirtyFlags & 0x60L) != 0) {
                            // Picks the visibility for tvLabel: VISIBLE when hasOwnerTag is true,
                            // otherwise GONE. A null data object therefore hides the label.
                            if(evaluateDataSchoolTrue) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                        // read data.school ? View.VISIBLE : View.GONE
                        evaluateDataSchoolTrueVISIBLEEvaluateDataLabelViewVISIBLEGONE = ((evaluateDataSchoolTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // praiseCount is an ObservableField of String and is bound as text as it is,
                    // so a null value reaches setText as null.
                    if ((dirtyFlags & 0x64L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.praiseCount
                                viewModelPraiseCount = viewModel.praiseCount;
                            }
                        // Points slot 2 at the current praiseCount field, so changes to the count
                        // call onChangeViewModelPraiseCount and set bit 0x4.
                        updateRegistration(2, viewModelPraiseCount);


                        if (viewModelPraiseCount != null) {
                            // read viewModel.praiseCount.get()
                            viewModelPraiseCountGet = viewModelPraiseCount.get();
                        }
                    }
            }
            // The views are written only after all values are computed, each under the same mask
            // that computed its value, so a value is never written with its default by accident.
            if ((dirtyFlags & 0x62L) != 0) {

                MyBindingAdapter.setLikeEnabled(this.btnPraise, viewModelIsPraiseEnabledGetBoolean);
            }
            if ((dirtyFlags & 0x61L) != 0) {

                MyBindingAdapter.setLikeState(this.btnPraise, viewModelIsPraiseGetBoolean0);
                this.tvPraise.setTextColor(viewModelIsPraiseViewModelIsPraiseTvPraiseAndroidColorRedTvPraiseAndroidColorColor999999);
            }
            // The praise button's click binding depends on both the presenter and the view model,
            // hence mask 0x68 (bits 0x8, 0x20 and 0x40).
            if ((dirtyFlags & 0x68L) != 0) {

                MyBindingAdapter.setCommentLikeClick(this.btnPraise, onClickPresenter, viewModel);
            }
            // Every view fed by the comment data object is written together, including the root
            // view, which gets the same scheme binding as the avatar.
            if ((dirtyFlags & 0x60L) != 0) {

                EvaluateBindingAdapters.setEvaluateDooluuScheme((android.view.View) this.ivAvatarView, evaluateData1);
                EvaluateBindingAdapters.setEvaluateAnonymousAvatar(this.ivAvatarView, evaluateData1);
                EvaluateBindingAdapters.setEvaluateDooluuScheme(this.mboundView0, evaluateData1);
                EvaluateBindingAdapters.setEvaluateContent(this.tvContent, evaluateData1);
                EvaluateBindingAdapters.setEvaluateTime(this.tvDate, evaluateDataPublishTime);
                EvaluateBindingAdapters.setEvaluateAnonymousName(this.tvEvaluateTitle, evaluateData1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, evaluateDataLabelValue);
                this.tvLabel.setVisibility(evaluateDataSchoolTrueVISIBLEEvaluateDataLabelViewVISIBLEGONE);
            }
            // Only the full-rebind bit attaches the listeners, so a later setter never re-attaches
            // them.
            if ((dirtyFlags & 0x40L) != 0) {

                this.llPraise.setOnClickListener(mCallback203);
                this.tvContent.setOnClickListener(mCallback204);
                this.tvContent.setOnLongClickListener(mCallback205);
            }
            // Writes the praise count text whenever bit 0x4, 0x20 or 0x40 is set.
            if ((dirtyFlags & 0x64L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, viewModelPraiseCountGet);
            }
        }
    /**
     * There is only one long-click source (id 3), so sourceId is not checked. With no presenter it
     * returns false, and Android then treats the long click as not consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View view) {
            // localize variables for thread safety
            // onLongClickPresenter != null
            boolean onLongClickPresenterJavaLangObjectNull = false;
            // onLongClickPresenter != null ? true : false
            boolean onLongClickPresenterJavaLangObjectNullAndonLongClickPresenterOnLongClickViewViewModelTrueViewModelFalse = false;
            // onLongClickPresenter onLongClick (view, viewModel)
            boolean onLongClickPresenterOnLongClickViewViewModel = false;
            // onLongClickPresenter
            com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
            // viewModel
            com.lornelio.malt.tabs.vm.CommentLevelOneViewModel viewModel = mViewModel;



            // Reads the presenter and view model into locals first, so a setter running on another
            // thread cannot swap them between the null check and the call.
            onLongClickPresenterJavaLangObjectNull = (onLongClickPresenter) != (null);
            if (onLongClickPresenterJavaLangObjectNull) {


                onLongClickPresenterOnLongClickViewViewModel = onLongClickPresenter.onLongClick(view, viewModel);
            }
            // Passes on the presenter's own return value, so the presenter decides whether the
            // long click is consumed.
            onLongClickPresenterJavaLangObjectNullAndonLongClickPresenterOnLongClickViewViewModelTrueViewModelFalse = ((onLongClickPresenterJavaLangObjectNull) ? (onLongClickPresenterOnLongClickViewViewModel) : (false));
            return onLongClickPresenterJavaLangObjectNullAndonLongClickPresenterOnLongClickViewViewModelTrueViewModelFalse;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            // Source id 1 is the llPraise listener; the click is dropped if no click presenter has
            // been set.
            case 1: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.tabs.vm.CommentLevelOneViewModel viewModel = mViewModel;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
            // Source id 2 is the tvContent listener; it calls the same presenter with the same
            // view model as case 1, so the presenter tells the two apart only by the view it
            // receives.
            case 2: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.tabs.vm.CommentLevelOneViewModel viewModel = mViewModel;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
        }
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
        flag 7 (0x80L): viewModel.isPraise.get() ? @color/red : @color/color_999999
        flag 8 (0x100L): viewModel.isPraise.get() ? @color/red : @color/color_999999
        flag 9 (0x200L): data.school ? View.VISIBLE : View.GONE
        flag 10 (0x400L): data.school ? View.VISIBLE : View.GONE
    flag mapping end*/
}
