/*
 * Binds one feed row that shows an image article. The row holds a like-animation root view, three
 * linear containers and eight included child bindings, and it passes one FeedInfoViewModel and one
 * OnClickPresenter down to them. The setters store the new value, set a dirty bit and request a
 * rebind. executeBindings takes a snapshot of the bits, reads the view model, shows one of the two
 * header containers, passes values to the children and then runs their own pending bindings. A
 * click on the like view goes through PositionClickListener to _internalCallbackOnClick, which
 * passes the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

/**
 * Implements ClickCallback2 so that the PositionClickListener built in the constructor can call
 * back into _internalCallbackOnClick.
 */
public class RvIvArticleIndexOfImageBindingImpl extends RvIvArticleIndexOfImageBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 13 binding slots that mapBindings fills in the constructor.
        // setIncludes(1, ...) places the six included layouts inside the view in slot 1 and puts
        // their bindings into slots 6 to 11, in the order listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_info_of_content_image", "rv_iv_feed_article_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {R.layout.rv_iv_feed_info_of_content_image, R.layout.rv_iv_feed_article_of_content, R.layout.rv_iv_feed_info_of_share, R.layout.rv_iv_feed_info_of_publisher, R.layout.rv_iv_feed_info_of_praises, R.layout.rv_iv_feed_info_of_comment});
        // The zone header is included inside the container in slot 2, and its binding goes to slot
        // 4.
        sIncludes.setIncludes(2, 
            new String[] {"rv_iv_feed_zone_header"},
            new int[] {4},
            new int[] {R.layout.rv_iv_feed_zone_header});
        // The index header is included inside the container in slot 3, and its binding goes to
        // slot 5.
        sIncludes.setIncludes(3, 
            new String[] {"rv_iv_feed_index_header"},
            new int[] {5},
            new int[] {R.layout.rv_iv_feed_index_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_gift_guide has no expressions of its own. It is mapped to slot 12 only so the
        // constructor can hand it to the superclass as the gift guide view.
        sViewsWithIds.put(R.id.ll_gift_guide, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding mboundView11;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedArticleOfContentBinding mboundView12;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView13;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView14;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView15;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView31;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback109;

    public RvIvArticleIndexOfImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 13 slots, indexed as
        // sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvIvArticleIndexOfImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, cast to the like-animation view, and slot 12 is the gift guide view.
        // The local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[12]
            );
        // Once each view is stored in a field, its tag is cleared so that only the root keeps a
        // binding marker, which setRootTag sets below.
        this.likeAnimationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding) bindings[6];
        // Registers each child binding as contained by this one, so the child is treated as part
        // of this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.lornelio.malt.databinding.RvIvFeedArticleOfContentBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[8];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[9];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[10];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[11];
        setContainedBinding(this.mboundView16);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        // Links the root view to this binding, so that looking up the binding from the root
        // returns this object.
        setRootTag(root);
        // listeners
        mCallback109 = new PositionClickListener(this, 1);
        // Called last, after every field is set. The first binding pass then sees all bits that
        // matter and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces the starting all-ones value. Since 0x4 is
                // inside both masks, 0x6 and 0x5, the next executeBindings runs every block: 0x4 &
                // 0x6 = 0x4 and 0x4 & 0x5 = 0x4.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so that a full invalidate also rebinds everything
        // inside the included layouts.
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are checked under the same lock the setters use. The children are then
            // asked too, so work pending anywhere in the row counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the presenter and id 2 is the view model. Any other id returns false to tell the
        // caller that this layout has no such variable. A value of the wrong type fails on the
        // cast.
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
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new presenter.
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
        notifyPropertyChanged(2);
        // Schedules a pass instead of binding at once, so several setter calls made in a row are
        // handled in one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs during this pass then
        // sets bits for the next pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        FeedInfo viewModelFeedInfo = null;
        boolean viewModelShowZoneHeader = false;
        boolean notViewModelShowZoneHeader = false;

        // Runs when the view model changed (0x2) or on a full invalidate (0x4). With a null view
        // model, feedInfo stays null and showZoneHeader stays false, so the index header is the
        // one shown.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.feedInfo
                        viewModelFeedInfo = viewModel.feedInfo;
                        // read viewModel.showZoneHeader
                        viewModelShowZoneHeader = viewModel.isSpecialState();
                    }

                    // read !viewModel.showZoneHeader
                    notViewModelShowZoneHeader = !viewModelShowZoneHeader;
        }
        // The listener object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(mCallback109);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            // The two header containers get opposite values. For example, if isSpecialState()
            // returns true, mboundView2 gets true and mboundView3 gets false.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelShowZoneHeader);
            this.mboundView21.setViewModel(viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, notViewModelShowZoneHeader);
            this.mboundView31.setViewModel(viewModel);
        }
        // Runs on a presenter change (0x1) or a full invalidate. The zone header binding,
        // mboundView21, is not given the presenter.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setOnClickPresenter(onClickPresenter);
            this.mboundView12.setOnClickPresenter(onClickPresenter);
            this.mboundView13.setOnClickPresenter(onClickPresenter);
            this.mboundView14.setOnClickPresenter(onClickPresenter);
            this.mboundView15.setOnClickPresenter(onClickPresenter);
            this.mboundView16.setOnClickPresenter(onClickPresenter);
            this.mboundView31.setOnClickPresenter(onClickPresenter);
        }
        // The children run their pending bindings after they receive the new values, so the whole
        // row updates in this one pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The fields are read when the click happens, so the latest presenter and view model are
        // used. If no presenter is set, the click is ignored.
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        FeedInfoViewModel viewModel = mViewModel;
        if (onClickPresenter != null) {
            onClickPresenter.onClick(callbackArg, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
