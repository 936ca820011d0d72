/*
 * Binds one page item layout to a PageInfoViewModel and an OnClickPresenter. Setters record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings then takes those bits,
 * reads the page's fields, and pushes them through the ViewBindingAdapters methods. The four click
 * listeners are attached only on a full rebind. Each listener carries a source id back into
 * _internalCallbackOnClick, which forwards the clicked view and the current view model to the
 * presenter.
 */
package com.ixderia.growth_book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.IntConstants;

/**
 * Implements ClickCallback so that every PositionClickListener built in the constructor reports
 * back to this object.
 */
public class RvIvNormalPageBindingImpl extends RvIvNormalPageBinding   implements com.ixderia.growth_book.listener.PositionClickListener.ClickCallback {

    /**
     * Views held only by their index in the array from mapBindings: 5 cover image, 6 title, 7
     * text, 9 current-node marker.
     */
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;
    /**
     * Listener ids map to targets in executeBindings: 1 delete, 2 revoke, 3 root, 4 edit.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Bit 0x1 means the presenter changed, 0x2 the view model changed, and 0x4 a full rebind. The
     * constructor's invalidateAll replaces the starting all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public RvIvNormalPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, and every index from 0 to 9 is used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RvIvNormalPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views at indexes 4, 1, 2, 3, 0 and 8 in its parameter order.
        // The leading 0 is the number of observed local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root,  0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were used to locate each view, then setRootTag links the root to
        // this binding.
        this.llContent.setTag(null);
        this.llDelete.setTag(null);
        this.llRevoke.setTag(null);
        this.llRoot.setTag(null);
        this.llRootWindow.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvEdit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixderia.growth_book.listener.PositionClickListener(this, 2);
        mCallback1 = new com.ixderia.growth_book.listener.PositionClickListener(this, 1);
        mCallback4 = new com.ixderia.growth_book.listener.PositionClickListener(this, 4);
        mCallback3 = new com.ixderia.growth_book.listener.PositionClickListener(this, 3);
        // Sets the full-rebind bit and schedules the first executeBindings, which also attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because both masks in
                // executeBindings include 0x4. A full rebind therefore redraws every view and
                // reattaches the listeners.
                mDirtyFlags = 0x4L;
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
        if (IntConstants.second == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (IntConstants.third == variableId) {
            setViewModel((com.ixderia.growth_book.vm.PageInfoViewModel) variable);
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
            // No block in executeBindings tests 0x1 on its own, so a new presenter redraws
            // nothing. Clicks read mOnClickPresenter at the moment of the click, so they still see
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IntConstants.second);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.PageInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so a new view model re-reads all page fields on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.third);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during binding then sets
        // fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ixderia.growth_book.vm.PageInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelPageCover = null;
        com.lornelio.malt.api.model.GrowthBookNodeMO viewModelPage = null;
        java.lang.String viewModelPageText = null;
        boolean viewModelPageCanDelete = false;
        boolean viewModelPageIsRevoke = false;
        java.lang.String viewModelPageTitle = null;
        boolean viewModelPageEditable = false;

        // Runs when the view model changed (0x2) or on a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model or page leaves the defaults: null strings and false flags.
                // Those defaults make llContent visible and the delete, revoke and edit views
                // GONE.
                if (viewModel != null) {
                    // read viewModel.page
                    viewModelPage = viewModel.page;
                }


                if (viewModelPage != null) {
                    // read viewModel.page.isRevoke
                    viewModelPageIsRevoke = viewModelPage.isRevoke;
                    // read viewModel.page.cover
                    viewModelPageCover = viewModelPage.cover;
                    // read viewModel.page.canDelete
                    viewModelPageCanDelete = viewModelPage.canDelete();
                    // read viewModel.page.text
                    viewModelPageText = viewModelPage.text;
                    // read viewModel.page.title
                    viewModelPageTitle = viewModelPage.title;
                    // read viewModel.page.editable
                    viewModelPageEditable = viewModelPage.editable;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // llContent and llRevoke take opposite values of isRevoke, so exactly one is shown.
            // For example, isRevoke=true hides llContent and shows llRevoke.
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.llContent, (viewModelPageIsRevoke) ? false : true);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.llDelete, viewModelPageCanDelete);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.llRevoke, viewModelPageIsRevoke);
            // llRoot is the FrameLayout from index 3, which matches the FrameLayout parameter of
            // setNodeBackground.
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setNodeBackground(this.llRoot, viewModelPage);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.loadImageOrNone(this.mboundView5, viewModelPageCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelPageText);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setNodeCurrentBackground(this.mboundView9, viewModelPage);
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.tvEdit, viewModelPageEditable);
        }
        // Listeners are set only on a full rebind. A view model change alone leaves the existing
        // listeners in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llDelete.setOnClickListener(mCallback1);
            this.llRevoke.setOnClickListener(mCallback2);
            this.llRoot.setOnClickListener(mCallback3);
            this.tvEdit.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // all four click targets forward to the presenter the same way
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.ixderia.growth_book.vm.PageInfoViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;



                // With no presenter the click is dropped. The view model is passed as-is and may
                // be null.
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            default:
                break;
        }
    }
}
