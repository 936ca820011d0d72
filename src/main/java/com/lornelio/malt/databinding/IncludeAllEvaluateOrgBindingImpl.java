/*
 * Fills a review's shop-master block. It reads the evaluate object from the view model and sets
 * the avatar, name, description, score text, rating, and the visibility and colour of the score
 * views. Only the view model feeds the views. setViewModel marks bit 0x2 in mDirtyFlags and
 * requests a rebind, invalidateAll sets 0x4, and executeBindings clears the bits under the lock.
 * When either bit is set, it redoes every view update. The presenter is stored but never used, and
 * no click listeners are attached.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class IncludeAllEvaluateOrgBindingImpl extends IncludeAllEvaluateOrgBinding  {

    /**
     * Null means the layout has no included sub-layouts and no id-only views, so every bound view
     * is found by its tag.
     */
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
    private final android.widget.LinearLayout mboundView3;
    /**
     * Bound views the base class does not expose are kept privately: bindings[3] is a LinearLayout
     * and bindings[5] is the TextView that shows the score text.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public IncludeAllEvaluateOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array as indexes 0 to 6; indexes 3 and 5 are the private
        // views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeAllEvaluateOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 0 is clOrg, 1 ivDooluu, 4 ratingbarScore, 6 tvDooluuDesc and 2 tvName; 3
        // and 5 are assigned after super returns.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (per.wsj.library.AndRatingBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.clOrg.setTag(null);
        this.ivDooluu.setTag(null);
        // Assigned here because the base constructor takes no parameters for these two views.
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.ratingbarScore.setTag(null);
        this.tvDooluuDesc.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Starts the first pass with a full refresh, overwriting the all-ones initial flags with
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x6 mask, so a full refresh rereads every value from the view
                // model.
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
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.tabs.vm.AllEvaluateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Stores the presenter without a dirty bit or a rebind, because nothing in executeBindings
        // reads it.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.AllEvaluateViewModel ViewModel) {
        // Bit 0x2 selects the update block, and notifyPropertyChanged(2) tells observers that
        // viewModel changed.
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
        // Taking and clearing the flags under the lock keeps a setter that runs mid-pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelEvaluateShopScore = 0;
        com.lornelio.malt.tabs.vm.AllEvaluateViewModel viewModel = mViewModel;
        boolean viewModelEvaluateShopMaster = false;
        java.lang.String viewModelEvaluateShopMasterViewModelEvaluateMasterAvatar = null;
        java.lang.String viewModelEvaluateMasterDescription = null;
        int viewModelEvaluateShopMasterViewVisibleViewGone = 0;
        java.lang.String viewModelEvaluateMasterName = null;
        java.lang.String viewModelEvaluateScoreText = null;
        boolean viewModelEvaluateHasShopStarLevel = false;
        int viewModelEvaluateHasShopStarLevelMboundView5AndroidColorColor_FC5855MboundView5AndroidColorColor_666666 = 0;
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluate = null;

        // Every read is null-guarded. A null view model or evaluate leaves a score of 0, null
        // texts and an avatar URL of null, with shopMaster and hasShopStarLevel false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.evaluate
                    viewModelEvaluate = viewModel.getEvaluate();
                }


                if (viewModelEvaluate != null) {
                    // read viewModel.evaluate.shopScore
                    viewModelEvaluateShopScore = viewModelEvaluate.getShopScore();
                    // read viewModel.evaluate.shopMaster
                    viewModelEvaluateShopMaster = viewModelEvaluate.isShopMaster();
                    // read viewModel.evaluate.masterName
                    viewModelEvaluateMasterName = viewModelEvaluate.getMasterName();
                    // read viewModel.evaluate.scoreText
                    viewModelEvaluateScoreText = viewModelEvaluate.getScoreText();
                    // read viewModel.evaluate.hasShopStarLevel
                    viewModelEvaluateHasShopStarLevel = viewModelEvaluate.hasShopStarLevel();
                    // read viewModel.evaluate.masterAvatar
                    viewModelEvaluateShopMasterViewModelEvaluateMasterAvatar = viewModelEvaluate.getMasterAvatar();
                    // read viewModel.evaluate.masterDescription
                    viewModelEvaluateMasterDescription = viewModelEvaluate.getMasterDescription();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelEvaluateShopMaster) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelEvaluateHasShopStarLevel) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.evaluate.shopMaster ? View.VISIBLE : View.GONE
                viewModelEvaluateShopMasterViewVisibleViewGone = ((viewModelEvaluateShopMaster) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.evaluate.hasShopStarLevel ? @color/color_FC5855 : @color/color_666666
                viewModelEvaluateHasShopStarLevelMboundView5AndroidColorColor_FC5855MboundView5AndroidColorColor_666666 = ((viewModelEvaluateHasShopStarLevel) ? (getColorFromResource(mboundView5, R.color.color_FC5855)) : (getColorFromResource(mboundView5, R.color.color_666666)));
        }
        // Example: isShopMaster true with hasShopStarLevel false makes mboundView3, mboundView5
        // and ratingbarScore VISIBLE and colours the score text with color_666666. isShopMaster
        // false hides all three as GONE whatever the star level. The colour is resolved through
        // getColorFromResource from mboundView5.
        if ((dirtyFlags & 0x6L) != 0) {

            // The scheme adapter receives the evaluate and setImageUrl receives the avatar URL,
            // even when they are null.
            com.lornelio.malt.databinding.EvaluateBindingAdapters.setEvaluateOrgScheme(this.clOrg, viewModelEvaluate);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivDooluu, viewModelEvaluateShopMasterViewModelEvaluateMasterAvatar);
            this.mboundView3.setVisibility(viewModelEvaluateShopMasterViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelEvaluateScoreText);
            this.mboundView5.setTextColor(viewModelEvaluateHasShopStarLevelMboundView5AndroidColorColor_FC5855MboundView5AndroidColorColor_666666);
            this.mboundView5.setVisibility(viewModelEvaluateShopMasterViewVisibleViewGone);
            // The rating comes from getShopScore and is 0 when there is no evaluate.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingbarScore, viewModelEvaluateShopScore);
            this.ratingbarScore.setVisibility(viewModelEvaluateShopMasterViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDooluuDesc, viewModelEvaluateMasterDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelEvaluateMasterName);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
