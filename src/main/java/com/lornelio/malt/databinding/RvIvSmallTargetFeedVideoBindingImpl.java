/*
 * Binds the video feed item: it maps the layout's views, six included bindings (header, content,
 * share, publisher, praises, status) and one click listener, then passes the presenter and view
 * model on to all of them. Setters mark mDirtyFlags bit 0x1 for the presenter or 0x2 for the view
 * model and request a rebind, and invalidateAll sets 0x4 for a full refresh. executeBindings
 * consumes those bits, updates the timeline line, text and visibility, forwards both variables to
 * each include and then flushes all six. Only the like animation view gets a listener here, routed
 * through _internalCallbackOnClick to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSmallTargetFeedVideoBindingImpl extends RvIvSmallTargetFeedVideoBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the LinearLayout at index 5 hosts six includes, stored at indices 6 to 11
        // in the order listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(5, 
            new String[] {"rv_iv_small_target_feed_header", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_status"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {R.layout.rv_iv_small_target_feed_header, R.layout.rv_iv_feed_info_of_content, R.layout.rv_iv_feed_info_of_share, R.layout.rv_iv_feed_info_of_publisher, R.layout.rv_iv_feed_info_of_praises, R.layout.rv_iv_feed_info_of_status});
        // The cover, video controller and gift guide are found by id and land in slots 12, 13 and
        // 14, after the include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_cover, 12);
        sViewsWithIds.put(R.id.feed_video_view, 13);
        sViewsWithIds.put(R.id.ll_gift_guide, 14);
    }
    /**
     * All bits are set at first, then replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final com.solnorio.android.views.DinTextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvSmallTargetFeedHeaderBinding mboundView51;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView52;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView53;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView54;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView55;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding mboundView56;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback260;

    public RvIvSmallTargetFeedVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RvIvSmallTargetFeedVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 13, 4, 14 and 12 fill the parent's public view fields, in the order of the parent
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.medias.FeedVideoControllerView) bindings[13]
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[4]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            );
        // Tags are cleared on the views mapped through slots 0 to 5; the three views found by id
        // are left untouched.
        this.likeAnimationView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.solnorio.android.views.DinTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (com.lornelio.malt.databinding.RvIvSmallTargetFeedHeaderBinding) bindings[6];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[7];
        setContainedBinding(this.mboundView52);
        this.mboundView53 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[8];
        setContainedBinding(this.mboundView53);
        this.mboundView54 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[9];
        setContainedBinding(this.mboundView54);
        this.mboundView55 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[10];
        setContainedBinding(this.mboundView55);
        this.mboundView56 = (com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding) bindings[11];
        setContainedBinding(this.mboundView56);
        setRootTag(root);
        // listeners
        mCallback260 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x4 alone satisfies every mask in executeBindings (0x4, 0x5
                // and 0x6), so no other bit is needed.
                mDirtyFlags = 0x4L;
        }
        // Every include is invalidated as well, because this binding's flags cover only its own
        // views.
        mboundView51.invalidateAll();
        mboundView52.invalidateAll();
        mboundView53.invalidateAll();
        mboundView54.invalidateAll();
        mboundView55.invalidateAll();
        mboundView56.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first source of pending work: its own flags first, then each include
        // in slot order.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView52.hasPendingBindings()) {
            return true;
        }
        if (mboundView53.hasPendingBindings()) {
            return true;
        }
        if (mboundView54.hasPendingBindings()) {
            return true;
        }
        if (mboundView55.hasPendingBindings()) {
            return true;
        }
        if (mboundView56.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing.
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
            // The bit is marked even when the same presenter is set again, because the old and new
            // values are never compared.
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
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed through local fields (count 0), so there is never a change to
        // handle.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All six includes share the owner given here.
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
        mboundView53.setLifecycleOwner(lifecycleOwner);
        mboundView54.setLifecycleOwner(lifecycleOwner);
        mboundView55.setLifecycleOwner(lifecycleOwner);
        mboundView56.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter called during this pass
            // sets its bit again and triggers a later pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelTimelineText = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        boolean bindingAdapterUtilsSetVisibleViewModelRecordableBoolean = false;
        boolean viewModelRecordable = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves the text null and recordable false, so setVisible
                // receives true for both slot 2 and slot 3.
                if (viewModel != null) {
                    // read viewModel.timelineText
                    viewModelTimelineText = viewModel.getTimelineText();
                    // read viewModel.recordable
                    viewModelRecordable = viewModel.recordable;
                }


                // read !viewModelRecordable
                bindingAdapterUtilsSetVisibleViewModelRecordableBoolean = !viewModelRecordable;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full refresh; the listener looks up the presenter and view model when
            // clicked, so it never needs re-attaching.
            this.likeAnimationView.setOnClickListener(mCallback260);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setViewModel followed by a pass with flags 0x2 runs this block, so all six
            // includes get the new view model. The listener block (0x4) and the presenter block
            // (0x5) are skipped.
            MyBindingAdapter.setTargetLineMargin(this.mboundView1, viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, bindingAdapterUtilsSetVisibleViewModelRecordableBoolean);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, bindingAdapterUtilsSetVisibleViewModelRecordableBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTimelineText);
            this.mboundView51.setViewModel(viewModel);
            this.mboundView52.setViewModel(viewModel);
            this.mboundView53.setViewModel(viewModel);
            this.mboundView54.setViewModel(viewModel);
            this.mboundView55.setViewModel(viewModel);
            this.mboundView56.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Reached only on 0x1 or 0x4; a view model change alone does not resend the presenter
            // to the includes.
            this.mboundView51.setOnClickPresenter(onClickPresenter);
            this.mboundView52.setOnClickPresenter(onClickPresenter);
            this.mboundView53.setOnClickPresenter(onClickPresenter);
            this.mboundView54.setOnClickPresenter(onClickPresenter);
            this.mboundView55.setOnClickPresenter(onClickPresenter);
            this.mboundView56.setOnClickPresenter(onClickPresenter);
        }
        // Includes are flushed synchronously in slot order, so the whole item is up to date when
        // this pass returns.
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView53);
        executeBindingsOn(mboundView54);
        executeBindingsOn(mboundView55);
        executeBindingsOn(mboundView56);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onClickPresenter != null
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);



        // Fields were read into locals once, so a setter on another thread cannot null the
        // presenter between the check and the call; with no presenter the click is ignored.
        if (onClickPresenterJavaLangObjectNull) {



            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
