/*
 * Concrete binding for the add-feed row. It maps the inflated views, including an included header
 * layout that has its own child binding, and pushes the view model and click presenter into them.
 * Setters mark bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * the flags under the lock, applies only the groups whose bits were set, and then flushes the
 * header binding in the same pass. Clicks on the like animation view come back through a
 * PositionClickListener into _internalCallbackOnClick, which forwards the view and the current
 * view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvSmallTargetAddFeedBindingImpl extends RvIvSmallTargetAddFeedBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven bound slots. Slot 5, the header container, includes the header layout, and that
        // layout's binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(5, 
            new String[] {"rv_iv_small_target_feed_header"},
            new int[] {6},
            new int[] {R.layout.rv_iv_small_target_feed_header});
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means the presenter changed, 0x2 the view model changed, and 0x4 a full refresh. The
     * constructor's invalidateAll replaces this all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final android.view.View firstView;
    @NonNull
    private final android.view.View secondView;
    @NonNull
    private final com.solnorio.android.views.DinTextView titleText;
    @NonNull
    private final android.widget.LinearLayout headerContainer;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvSmallTargetFeedHeaderBinding headerBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener likeClickListener;

    public RvIvSmallTargetAddFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 7-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvSmallTargetAddFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[4]
            );
        // Each mapped view's tag is cleared once the view has been captured in a field.
        this.likeAnimationView.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.firstView = (android.view.View) bindings[1];
        this.firstView.setTag(null);
        this.secondView = (android.view.View) bindings[2];
        this.secondView.setTag(null);
        this.titleText = (com.solnorio.android.views.DinTextView) bindings[3];
        this.titleText.setTag(null);
        this.headerContainer = (android.widget.LinearLayout) bindings[5];
        this.headerContainer.setTag(null);
        this.headerBinding = (com.lornelio.malt.databinding.RvIvSmallTargetFeedHeaderBinding) bindings[6];
        // Registers the header binding as a child of this binding.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // listeners
        likeClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet every branch of executeBindings runs, because 0x4 falls
                // inside both the 0x6 and 0x5 masks.
                mDirtyFlags = 0x4L;
        }
        // The included header is invalidated too, because its state is not covered by this
        // binding's flags.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included header has unflushed changes.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 map to the presenter and the view model, and any other id returns false as
        // unhandled. A value of the wrong type fails the cast with ClassCastException.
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
        // The setter stores the value, flags bit 0x1, notifies property 1, and then schedules
        // executeBindings. setViewModel below does the same with bit 0x2 and property 2.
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
        // The included header gets the same lifecycle owner as this binding.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setter called while binding runs marks
        // new work for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelTimelineValue = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        boolean viewModelRecordable = false;
        boolean viewModelRecordableInvViewModelRecordable = false;

        // Mask 0x6 covers a view model change or a full refresh. With a null view model the text
        // stays null and recordable stays false, so the visibility flag passed on is true.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    viewModelTimelineValue = viewModel.getTimelineText();
                    viewModelRecordable = viewModel.recordable;
                }

            // read !viewModel.recordable
            viewModelRecordableInvViewModelRecordable = !viewModelRecordable;
        }
        // The like listener is attached only on a full refresh, because the listener object never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(likeClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setTargetLineMargin(this.firstView, viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.secondView, viewModelRecordableInvViewModelRecordable);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.titleText, viewModelRecordableInvViewModelRecordable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTimelineValue);
            this.headerBinding.setViewModel(viewModel);
        }
        // Mask 0x5 covers a presenter change or a full refresh. Example: calling
        // setOnClickPresenter alone gives dirty 0x1, so only this branch and the header flush run.
        if ((dirtyFlags & 0x5L) != 0) {
            this.headerBinding.setOnClickPresenter(onClickPresenter);
        }
        // Runs the header's pending bindings now, so its views update in the same frame as this
        // row.
        executeBindingsOn(headerBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterNull = false;

        // If no presenter is set, the click is dropped. The presenter and view model are read at
        // click time, so later setter calls take effect without a rebind.
        onClickPresenterNull = (onClickPresenter) != (null);
        if (onClickPresenterNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so there is never a
        // change to react to.
        return false;
    }

}
