/*
 * Binds the ad jump content layout: two tappable rows whose titles come from the feed info, inside
 * a container whose visibility follows hasMultipleJumpUrls. Each setter sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the bits, reads the feed info once and
 * updates the views. Click listeners are made in the constructor, attached on a full invalidation,
 * and hand taps and the current view model to the click presenter. RvIvAdImageFeedBindingImpl
 * nests this binding and supplies its view model, its presenter and its execution.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvAdJumpContentBindingImpl extends RvIvAdJumpContentBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only lookups are registered, so the five mapped slots hold
        // plain views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView jumpButtonTitle1View;
    @NonNull
    private final android.widget.TextView jumpButtonTitle2View;
    // listeners
    @Nullable
    private final View.OnClickListener jumpButton1ClickListener;
    @Nullable
    private final View.OnClickListener jumpButton2ClickListener;

    // 0x1: onClickPresenter changed, 0x2: viewModel changed, 0x4: click listeners not yet set
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills five slots: 0 is the root container, 1 and 3 are the two jump rows, and 2
     * and 4 are the title texts.
     */
    public RvIvAdJumpContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvAdJumpContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.feedContainer.setTag(null);
        this.llAdJump1.setTag(null);
        this.llAdJump2.setTag(null);
        this.jumpButtonTitle1View = (android.widget.TextView) bindings[2];
        this.jumpButtonTitle1View.setTag(null);
        this.jumpButtonTitle2View = (android.widget.TextView) bindings[4];
        this.jumpButtonTitle2View.setTag(null);
        setRootTag(root);
        // listeners
        jumpButton1ClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Listener numbers 1 and 2 are the case labels handled in _internalCallbackOnClick for the
        // first and second row.
        jumpButton2ClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * A full invalidation sets only 0x4. Because the 0x6 mask contains 0x4, the next pass rebinds
     * the titles and visibility as well as attaching the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Pending work means only a nonzero dirty mask here, since this layout contains no nested
     * bindings.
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

    /**
     * Same id mapping as the image feed binding: 1 is the presenter, 2 is the view model, and
     * other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setOnClickPresenter((OnClickPresenter) variable);
            }
            else if (2 == variableId) {
                setViewModel((FeedInfoViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1, but executeBindings tests no mask containing that bit, so the pass it requests
     * changes no view. The presenter is used only when a click reads it.
     */
    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reaches the 0x6 blocks, so the titles and visibility are reread from the new view
     * model's feed info.
     */
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no field is observed and this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under the lock, so a setter running during the pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelFeedInfoJumpButtonTitle1 = null;
        java.lang.String viewModelFeedInfoJumpButtonTitle2 = null;
        boolean viewModelFeedInfoHasMultipleJumpUrls = false;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;

        // With a null view model or feed info, the titles stay null and the visibility flag stays
        // false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                if (viewModelFeedInfo != null) {
                    // read feedInfo.jumpButtonTitle1
                    viewModelFeedInfoJumpButtonTitle1 = viewModelFeedInfo.getJumpButtonTitle1();
                    // read feedInfo.jumpButtonTitle2
                    viewModelFeedInfoJumpButtonTitle2 = viewModelFeedInfo.getJumpButtonTitle2();
                    // read feedInfo.hasMultipleJumpUrls
                    viewModelFeedInfoHasMultipleJumpUrls = viewModelFeedInfo.hasMultipleJumpUrls();
                }
        }
        // The visibility is applied to the root container, so hasMultipleJumpUrls governs both
        // rows together.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedContainer, viewModelFeedInfoHasMultipleJumpUrls);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumpButtonTitle1View, viewModelFeedInfoJumpButtonTitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumpButtonTitle2View, viewModelFeedInfoJumpButtonTitle2);
        }
        // Reached only on a full invalidation, so the listeners are attached once and reused
        // afterwards.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llAdJump1.setOnClickListener(jumpButton1ClickListener);
            this.llAdJump2.setOnClickListener(jumpButton2ClickListener);
        }
    }
    /**
     * Id 1 is the first row and id 2 the second. Both read the presenter and view model at click
     * time and do nothing if no presenter is set. The presenter can tell the rows apart only by
     * the view it receives.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
        }
    }
}
