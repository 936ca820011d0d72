/*
 * Keeps the comment-detail views in step with the view model through a dirty-flag word.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and both then ask the base class to
 * rebind. executeBindings takes and clears the flags under the object lock. If either bit was set,
 * it reads the title and the model's current value and pushes the avatar URL and four strings into
 * their views. The constructor locates the views, clears their tags, registers the root and calls
 * invalidateAll, so a first pass is pending even before any view model exists.
 */
package com.ixderia.growth_book.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;

/**
 * Binds act_growth_comment_detail: the page title and the comment's avatar, baby name, text and
 * sign, read from the view model's current model whenever the view model is set again.
 */
public class ActGrowthCommentDetailBindingImpl extends ActGrowthCommentDetailBinding {

    /**
     * No included layouts, so mapBindings only has plain views to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives array slots to views that have ids but receive no values. Slots 0 to 5 hold the root
     * and the views that do receive values, and those have their tags cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id slots run from 6 to 10, after the bound views, so the 11 passed to mapBindings
        // covers indices 0 to 10.
        sViewsWithIds.put(R.id.ll_loading, 6);
        sViewsWithIds.put(R.id.voiceView, 7);
        sViewsWithIds.put(R.id.tv_edit_comment, 8);
        sViewsWithIds.put(R.id.tv_edit_sign, 9);
        sViewsWithIds.put(R.id.tv_preview, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The title view has no public field, so it is kept here for executeBindings to write the
     * title into.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActGrowthCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all 11 views in one pass over the root, and the private constructor then casts
        // them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActGrowthCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameters. Several are TextViews, so a
        // swap would still compile but fill the wrong field. Zero local fields means nothing
        // observable is registered.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.ixderia.growth_book.view.GBVoiceView) bindings[7]
            );
        // Tags on the views that receive values are cleared once they have been mapped.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvBabyName.setTag(null);
        this.tvComment.setTag(null);
        this.tvSign.setTag(null);
        // Links this binding to the root view so a later lookup on the same view can find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of OR-ing it in. That is enough for a full pass because
     * executeBindings tests the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after any
     * setViewModel or invalidateAll.
     */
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
        // Id 2 is the view model, the same id passed to notifyPropertyChanged. Any other id
        // returns false, and an object of another type under id 2 fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((com.ixderia.growth_book.vm.GBCommentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before flagging it, so the pass that follows reads the new value.
     */
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.GBCommentDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORs in 0x1 under the lock so a pass running at the same time cannot lose it. For
            // example, flags of 0x2 left pending by invalidateAll become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 2 changed, then requests a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No local fields were registered, so there is never a field change to act on. A change inside
     * the view model's model therefore marks nothing here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps any flag set during the pass
            // for the next pass, instead of wiping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.lornelio.malt.api.model.GBCommentDetailMO viewModelModelGetValue = null;
        java.lang.String viewModelModelBabyAvatar = null;
        java.lang.String viewModelModelBabyName = null;
        java.lang.String viewModelModelComment = null;
        java.lang.String viewModelModelSign = null;
        com.ixderia.growth_book.vm.GBCommentDetailViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits, so setViewModel and invalidateAll lead to the same full read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model, the title and all model values stay null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.model.getValue()
                    viewModelModelGetValue = viewModel.getModel().getValue();
                }


                // If getValue() returned null, the four model strings stay null while the title
                // can still be set.
                if (viewModelModelGetValue != null) {
                    // read viewModel.model.getValue().babyAvatar
                    viewModelModelBabyAvatar = viewModelModelGetValue.getBabyAvatar();
                    // read viewModel.model.getValue().babyName
                    viewModelModelBabyName = viewModelModelGetValue.getBabyName();
                    // read viewModel.model.getValue().comment
                    viewModelModelComment = viewModelModelGetValue.getComment();
                    // read viewModel.model.getValue().sign
                    viewModelModelSign = viewModelModelGetValue.getSign();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.ixderia.growth_book.databinding.AvatarBindingAdapters.setAvatarUrl(this.ivAvatar, viewModelModelBabyAvatar);
            // The four strings are passed even when null, so text left from an earlier view model
            // is replaced rather than kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBabyName, viewModelModelBabyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, viewModelModelComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSign, viewModelModelSign);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    //end
}
