/*
 * Binds the small-target feed image row, which wraps seven included child bindings in a
 * LinearLayout along with a timeline label and a like animation view. A view model or presenter
 * set here is copied into every child in executeBindings, and the children are run in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the children, so the
 * whole row is treated as one unit. The row's single click listener sits on the like animation
 * view and passes the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSmallTargetFeedImageBindingImpl extends RvIvSmallTargetFeedImageBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size 14 matches the mapped slots. The seven included layouts sit inside the
        // slot 5 LinearLayout and take slots 6 to 12 in the listed order. ll_gift_guide has only
        // an id and takes slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(5, 
            new String[] {"rv_iv_small_target_feed_header", "rv_iv_feed_info_of_content_image", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_status"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {com.lornelio.malt.R.layout.rv_iv_small_target_feed_header, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_image, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_status});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_gift_guide, 13);
    }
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
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding mboundView52;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView53;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView54;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView55;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView56;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding mboundView57;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback143;

    /**
     * Maps 14 slots, indices 0 to 13, covering the plain views, the included bindings and the gift
     * guide view.
     */
    public RvIvSmallTargetFeedImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RvIvSmallTargetFeedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the like animation view and slot 13 the gift guide; the other slots are kept
        // in the fields below.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[4]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[13]
            );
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
        // Registering each child as contained links it to this binding, so the child's rebind
        // requests are routed through this one.
        this.mboundView51 = (com.lornelio.malt.databinding.RvIvSmallTargetFeedHeaderBinding) bindings[6];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding) bindings[7];
        setContainedBinding(this.mboundView52);
        this.mboundView53 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[8];
        setContainedBinding(this.mboundView53);
        this.mboundView54 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[9];
        setContainedBinding(this.mboundView54);
        this.mboundView55 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[10];
        setContainedBinding(this.mboundView55);
        this.mboundView56 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[11];
        setContainedBinding(this.mboundView56);
        this.mboundView57 = (com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding) bindings[12];
        setContainedBinding(this.mboundView57);
        setRootTag(root);
        // listeners
        mCallback143 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 satisfies the 0x6 and 0x5 masks and the listener check, and each child
                // is invalidated as well so all seven redraw fully.
                mDirtyFlags = 0x4L;
        }
        mboundView51.invalidateAll();
        mboundView52.invalidateAll();
        mboundView53.invalidateAll();
        mboundView54.invalidateAll();
        mboundView55.invalidateAll();
        mboundView56.invalidateAll();
        mboundView57.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The row counts as pending if its own flags or any child's flags are set, checked in
        // field order and stopping at the first hit.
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
        if (mboundView57.hasPendingBindings()) {
            return true;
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
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
        mboundView53.setLifecycleOwner(lifecycleOwner);
        mboundView54.setLifecycleOwner(lifecycleOwner);
        mboundView55.setLifecycleOwner(lifecycleOwner);
        mboundView56.setLifecycleOwner(lifecycleOwner);
        mboundView57.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter called during this pass
        // schedules the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimelineText = null;
        boolean viewModelRecordableNot = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        boolean viewModelRecordable = false;

        // Mask 0x6 means a view model change or full invalidation. recordable is read as a field;
        // with a null view model it stays false, so its negation is true.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTimelineText()
                    viewModelTimelineText = viewModel.getTimelineText();
                    // read viewModel.recordable
                    viewModelRecordable = viewModel.recordable;
                }
            // read !viewModel.recordable
            viewModelRecordableNot = !viewModelRecordable;
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

                    // Attached only on full invalidation, because the listener field never
                    // changes.
                    this.likeAnimationView.setOnClickListener(this.mCallback143);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // mboundView2 and the timeline text both show only when the view model is not
                // recordable. Passing the view model to each child sets that child's own dirty
                // bit.
                MyBindingAdapter.setTargetLineMargin(this.mboundView1, viewModel);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelRecordableNot);
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelRecordableNot);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTimelineText);
                this.mboundView51.setViewModel(viewModel);
                this.mboundView52.setViewModel(viewModel);
                this.mboundView53.setViewModel(viewModel);
                this.mboundView54.setViewModel(viewModel);
                this.mboundView55.setViewModel(viewModel);
                this.mboundView56.setViewModel(viewModel);
                this.mboundView57.setViewModel(viewModel);
        }
        // Mask 0x5 means a presenter change or full invalidation. For example, setOnClickPresenter
        // alone leaves 0x1: 0x1 & 0x6 = 0 skips the view model block, and 0x1 & 0x5 = 1 runs this
        // one.
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView51.setOnClickPresenter(onClickPresenter);
                this.mboundView52.setOnClickPresenter(onClickPresenter);
                this.mboundView53.setOnClickPresenter(onClickPresenter);
                this.mboundView54.setOnClickPresenter(onClickPresenter);
                this.mboundView55.setOnClickPresenter(onClickPresenter);
                this.mboundView56.setOnClickPresenter(onClickPresenter);
                this.mboundView57.setOnClickPresenter(onClickPresenter);
        }
        // The children run here, after their variables are set, so the whole row settles in one
        // pass whatever the dirty bits were.
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView53);
        executeBindingsOn(mboundView54);
        executeBindingsOn(mboundView55);
        executeBindingsOn(mboundView56);
        executeBindingsOn(mboundView57);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean javaLangObjectNull = false;



        // The current presenter and view model are read once into locals; with no presenter the
        // click is ignored.
        javaLangObjectNull = (onClickPresenter) != (null);
        if (javaLangObjectNull) {




                onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
