/*
 * Binds a video-upload feed item: three included layouts (header, content, upload status) under a
 * root LinearLayout, plus a cover layout and a video controller view found by id. The setters
 * store a value, OR in a dirty bit (0x1 presenter, 0x2 view model) and request a rebind.
 * invalidateAll sets 0x4 and invalidates every include. executeBindings takes and clears the bits
 * under the lock, forwards changed values to the includes, then flushes each include.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class RvIvFeedUploadOfVideoBindingImpl extends RvIvFeedUploadOfVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 to 3 are includes, 4 and 5 are the id-bound views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The arrays line up by position: header in slot 1, content in slot 2, upload status in
        // slot 3.
        sIncludes.setIncludes(0,
            new String[] {"rv_iv_feed_index_header", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_upload_status"},
            new int[] {1, 2, 3},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_index_header, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content,
                com.lornelio.malt.R.layout.rv_iv_feed_info_of_upload_status});
        // Maps view ids to slots outside the includes, so the cover ends up in bindings[4] and the
        // video view in bindings[5].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_cover, 4);
        sViewsWithIds.put(R.id.feed_video_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView02;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfUploadStatusBinding mboundView03;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView0;

    public RvIvFeedUploadOfVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must match the slot numbers used above, or the constructor's indexing falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvFeedUploadOfVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 4 go to the parent constructor in its order, video view first and cover
        // second; zero local fields are observed.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.medias.FeedVideoControllerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // mboundView0 is the header include from slot 1, not the root, which is mboundView01.
        this.mboundView0 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root view's tag is cleared once mapping has located it.
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.lornelio.malt.databinding.RvIvFeedInfoOfUploadStatusBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        // Stores this binding on the root so a later bind of that view finds it.
        setRootTag(root);
        // Forces a first pass that passes both variables down, even while they are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: it is part of both masks 0x6 and 0x5 that executeBindings
                // tests.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own bits are set or if any of the three includes reports
     * pending work.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 selects the presenter and id 2 the view model; other ids change nothing and return
        // false.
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
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifying before requesting a rebind lets observers of the bindable property see the new
        // value even if the rebind is deferred.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The cover and video view are plain views and get no owner; only the includes need one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so no change ever dirties this binding through this
        // path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together so that setter calls made while binding
            // stay dirty for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // Runs when the view model changed (0x2) or after invalidateAll (0x4); with bits 0x1
        // alone, 0x1 & 0x6 = 0 and the view model is not sent again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setViewModel(viewModel);
            this.mboundView02.setViewModel(viewModel);
            this.mboundView03.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the upload-status include receives the presenter; the video view and cover are
            // not given it here.
            this.mboundView03.setOnClickPresenter(onClickPresenter);
        }
        // The includes are flushed on every pass because they may have their own pending bindings.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
