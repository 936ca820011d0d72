/*
 * Binds an image-upload feed item by pushing one view model and one click presenter into four
 * included layouts under a root LinearLayout: header, content image, content and upload status.
 * The setters store a value, set a dirty bit (0x1 for the presenter, 0x2 for the view model) and
 * request a rebind. invalidateAll sets bit 0x4 and invalidates every child. executeBindings takes
 * and clears the bits under the lock, passes values to the children whose bits are set, then
 * flushes each child's own bindings.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvFeedUploadOfImageBindingImpl extends RvIvFeedUploadOfImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: slot 0 is the root and slots 1 to 4 are the four includes, so this
        // count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Registers the includes as children of slot 0; the name, slot and layout arrays line up
        // by position, so "rv_iv_feed_index_header" fills slot 1 and
        // "rv_iv_feed_info_of_upload_status" fills slot 4.
        sIncludes.setIncludes(0,
            new String[] {"rv_iv_feed_index_header", "rv_iv_feed_info_of_content_image", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_upload_status"},
            new int[] {1, 2, 3, 4},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_index_header, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_image,
                com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_upload_status});
        // Null because no view outside the includes is bound by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Named mboundView02 but filled from slot 2, the content-image include, like the next two
     * fields that take slots 3 and 4.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding mboundView02;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView03;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfUploadStatusBinding mboundView04;
    /**
     * Despite its name, this holds the header include from slot 1, not the root.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView0;

    public RvIvFeedUploadOfImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array by slot index, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvFeedUploadOfImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[1];
        // Each include is registered as a contained binding of this one, so it belongs to this
        // binding rather than standing alone.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root view's tag is cleared once mapping has located it.
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.lornelio.malt.databinding.RvIvFeedInfoOfUploadStatusBinding) bindings[4];
        setContainedBinding(this.mboundView04);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings passes both variables to the
        // children, even if they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 already covers both variables: 0x4 & 0x6
                // and 0x4 & 0x5 are both non-zero, so both variables are passed on.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has dirty bits, checked first under the lock, or if any of the
     * four includes still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 maps to the presenter and id 2 to the view model; any other id leaves
        // everything unchanged and returns false. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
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
        // The flag is set before the notification and the rebind request, so the next pass sees
        // the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner so that its own bindings follow the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setter called during this
            // pass marks bits for the next pass and does not lose them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // 0x6 is the view-model bit 0x2 plus the invalidate bit 0x4. After only setViewModel, the
        // bits are 0x2, so this branch runs and the presenter branch (0x2 & 0x5 = 0) is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setViewModel(viewModel);
            this.mboundView02.setViewModel(viewModel);
            this.mboundView03.setViewModel(viewModel);
            this.mboundView04.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the content-image and upload-status includes take a presenter; the header and
            // content includes get just the view model.
            this.mboundView02.setOnClickPresenter(onClickPresenter);
            this.mboundView04.setOnClickPresenter(onClickPresenter);
        }
        // Each include is flushed every time, even when no bit was set here, because an include
        // can have its own pending changes.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
