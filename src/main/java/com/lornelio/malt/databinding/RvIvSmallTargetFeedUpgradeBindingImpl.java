/*
 * Wires the upgrade feed item: it locates the layout's views, the included header binding and two
 * click listeners, then pushes the presenter and view model into them when they change. Setters
 * record the changed variable in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views that depend on them, then flushes the header. Bit
 * 0x1 marks the presenter, 0x2 the view model and 0x4 a full refresh. Clicks on the like animation
 * view and the upgrade text both reach the presenter through _internalCallbackOnClick, together
 * with the current view model.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSmallTargetFeedUpgradeBindingImpl extends RvIvSmallTargetFeedUpgradeBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: the LinearLayout at index 5 hosts the header include, whose binding
        // is stored at index 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5, 
            new String[] {"rv_iv_small_target_feed_header"},
            new int[] {7},
            new int[] {R.layout.rv_iv_small_target_feed_header});
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the value with 0x4
     * before any binding pass runs.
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback176;
    @Nullable
    private final android.view.View.OnClickListener mCallback177;

    public RvIvSmallTargetFeedUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RvIvSmallTargetFeedUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[4]
            , (android.widget.TextView) bindings[6]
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
        this.mboundView51 = (com.lornelio.malt.databinding.RvIvSmallTargetFeedHeaderBinding) bindings[7];
        setContainedBinding(this.mboundView51);
        this.tvAppUpgrade.setTag(null);
        setRootTag(root);
        // listeners
        mCallback176 = new PositionClickListener(this, 1);
        mCallback177 = new PositionClickListener(this, 2);
        // Schedules the first full pass, so listeners and view model state are applied even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 alone satisfies every mask in
                // executeBindings (0x4, 0x5 and 0x6), so pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView51.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter that runs during this pass
            // sets its bit again for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelTimelineText = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        boolean bindingAdapterUtilsSetVisibleViewModelRecordableBoolean = false;
        boolean viewModelRecordable = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the text stays null and recordable stays false, so
                // setVisible receives true for the views at slots 2 and 3.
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

            // Attached only on a full refresh; the listeners read the presenter and view model at
            // click time, so later setter calls need not re-attach them.
            this.likeAnimationView.setOnClickListener(mCallback176);
            this.tvAppUpgrade.setOnClickListener(mCallback177);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setViewModel alone the flags are 0x2, so this block runs and the
            // header gets the new view model, while the listener block (0x4) and the presenter
            // block (0x5) are skipped.
            MyBindingAdapter.setTargetLineMargin(this.mboundView1, viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, bindingAdapterUtilsSetVisibleViewModelRecordableBoolean);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, bindingAdapterUtilsSetVisibleViewModelRecordableBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTimelineText);
            this.mboundView51.setViewModel(viewModel);
        }
        // Reached only on 0x1 or 0x4; a view model change alone does not resend the presenter to
        // the header.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView51.setOnClickPresenter(onClickPresenter);
        }
        // Flushes the header's pending changes in this same pass rather than waiting for its own
        // scheduled rebind.
        executeBindingsOn(mboundView51);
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



        // The presenter was read once into a local, so another thread cannot null it between the
        // check and the call; with no presenter the click is ignored. Both ids make the same call,
        // and only the clicked view passed in tells them apart.
        switch(sourceId) {
            case 1: {

                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {

                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
