/*
 * Implements the expand row binding: it keeps the layout's five views, records pending work as
 * bits in a dirty mask, and writes views only in executeBindings. Each of these sets a bit and
 * asks for a rebind: setting the view model or the presenter, a change to either observed
 * ObservableBoolean of the view model, or invalidateAll. executeBindings then takes and clears the
 * mask and refreshes only the views whose bits are set. Clicks on rlExpand come back through a
 * PositionClickListener to _internalCallbackOnClick, which forwards them to the current presenter.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.callback.PositionClickListener;

public class ItemCommentExpandBindingImpl extends ItemCommentExpandBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * mapBindings fills all five slots from tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.solnorio.android.common.DLLoadingView mboundView4;
    /**
     * Built once in the constructor with this binding as its ClickCallback2 and source id 1, then
     * attached to rlExpand on a full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public ItemCommentExpandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for five view slots; index 0 becomes rlExpand and indices 1 to 4 become
        // the views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCommentExpandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed local fields, ids 0 and 1, which updateRegistration later
        // fills with the two ObservableBoolean values.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.solnorio.android.common.DLLoadingView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlExpand.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: bit 0x10 is in every mask executeBindings tests, so
                // on its own it forces a full refresh.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.lornelio.malt.tabs.vm.CommentExpandViewModel) variable);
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
            // No block in executeBindings tests bit 0x4, because the presenter is read only when a
            // click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.CommentExpandViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x18, so a new view model refreshes visibility,
            // arrow and text but not the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsArrowUp((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // An ObservableBoolean reports a new value with field id 0; any other id returns false and
        // marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsArrowUp(androidx.databinding.ObservableBoolean ViewModelIsArrowUp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so a change that lands while views are
            // being written sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelShowText = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingBoolean = false;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsArrowUp = null;
        com.lornelio.malt.tabs.vm.CommentExpandViewModel viewModel = mViewModel;
        boolean viewModelIsArrowUpBoolean = false;

        // Mask 0x19 combines the full-bind bit, the view-model bit and local field 0's change bit.
        // For example, if only that observable flips, the flags are 0x1: this block and the
        // visibility writes run, while the 0x1a and 0x18 blocks are skipped.
        if ((dirtyFlags & 0x19L) != 0) {

                // read viewModel.loading
                viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getReplyVisible();
                }
                // Moves local field 0's listener onto the observable that getReplyVisible now
                // returns. With a null view model it registers null, and the flag falls back to
                // false.
                updateRegistration(0, viewModelLoading);


                // read viewModel.loading.get()
                viewModelLoadingBoolean = false;
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingBoolean = viewModelLoading.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelLoadingBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.loading.get() ? View.GONE : View.VISIBLE
                viewModelLoadingViewGONEViewVISIBLE = ((viewModelLoadingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x1a combines the full-bind bit, the view-model bit and local field 1's change bit.
        // Only then is the arrow flag re-read from getCollapseVisible and re-registered; a null
        // view model or observable gives false.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel.isArrowUp
                viewModelIsArrowUp = null;
                if (viewModel != null) {
                    // read viewModel.isArrowUp
                    viewModelIsArrowUp = viewModel.getCollapseVisible();
                }
                updateRegistration(1, viewModelIsArrowUp);


                // read viewModel.isArrowUp.get()
                viewModelIsArrowUpBoolean = false;
                if (viewModelIsArrowUp != null) {
                    // read viewModel.isArrowUp.get()
                    viewModelIsArrowUpBoolean = viewModelIsArrowUp.get();
                }
        }
        // The text depends on the view model alone, with no observable, so only bits 0x10 and 0x8
        // refresh it; a null view model passes null to setText.
        if ((dirtyFlags & 0x18L) != 0) {

                // read viewModel.showText()
                if (viewModel != null) {
                    viewModelShowText = viewModel.getExpandText();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The two visibilities are always opposite: true hides mboundView1 and shows
            // mboundView4, and false does the reverse. With no view model, the LinearLayout is
            // therefore visible and the loading view gone.
            this.mboundView1.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            EvaluateBindingAdapters.setEvaluateLoading(this.mboundView4, viewModelLoadingBoolean);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelShowText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            MyBindingAdapter.rotateUpAndDown(this.mboundView3, viewModelIsArrowUpBoolean);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object never changes, so only a full bind needs to set it.
            this.rlExpand.setOnClickListener(mCallback32);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.tabs.vm.CommentExpandViewModel viewModel = mViewModel;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;



        // Without a presenter the click is dropped. Otherwise the presenter gets the clicked view
        // and the view model current at click time, which may be null; sourceId is not read.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {





            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

	// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
