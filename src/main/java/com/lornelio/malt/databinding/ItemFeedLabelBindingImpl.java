/*
 * Binds item_feed_label's root LinearLayout, a second TextView and tv to a FeedLabelViewModel, and
 * forwards clicks on tv to the current presenter. executeBindings reads from the view model the
 * label, the display text and an ObservableBoolean returned by getChecked. It subscribes to that
 * observable in slot 0, so a change to it marks bit 0x1 through onFieldChange. Each update is
 * limited by bitmask to the views that depend on what changed. Toggling the observable only
 * redraws the second TextView. A new view model or a full invalidation recomputes tv's text,
 * selection and visibility and re-reads the observable.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.FeedLabelMo;
import com.lornelio.malt.publish.vm.FeedLabelViewModel;

public class ItemFeedLabelBindingImpl extends ItemFeedLabelBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Taken from slot 1. Its visibility follows the value of the observable returned by
     * getChecked.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback255;

    public ItemFeedLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFeedLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one watched-observable slot, used by updateRegistration(0, ...). tv comes
        // from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.tv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback255 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit. It falls inside both masks 0xd and 0xc, so a full
                // rebind reads every value.
                mDirtyFlags = 0x8L;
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

    // variable ids: 1 = onClickPresenter, 2 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A variable of the wrong type fails the cast with a ClassCastException. An unknown id
        // returns false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.publish.vm.FeedLabelViewModel) variable);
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
            // The presenter bit 0x2 lies outside every mask executeBindings tests, so a new
            // presenter redraws nothing and is used on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.publish.vm.FeedLabelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside both 0xd and 0xc. A new view model therefore re-reads the label,
            // the text and the observable, and moves the registration to the new observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registration, the one made with the observable from
            // viewModel.getChecked().
            case 0 :
                return onChangeViewModelIsFirst((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFirst(androidx.databinding.ObservableBoolean ViewModelIsFirst, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        FeedLabelViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsFirst = null;
        String viewModelTitle = null;
        boolean tvSelected = false;
        FeedLabelMo viewModelItemAddLabel = null;
        boolean viewModelItemAddLabelJavaLangObjectNull = false;
        boolean viewModelIsFirstGet = false;
        boolean viewModelTitleNotEmpty = false;
        boolean viewModelItemAddLabelMIsSelected = false;

        // 0xd is 0x1 for the observable, 0x4 for the view model and 0x8 for invalidate. For
        // example, with only the observable changed the flags are 0x1: 0x1 & 0xd is non-zero but
        // 0x1 & 0xc is zero, so only this outer block runs.
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xc is 0x4 for the view model and 0x8 for invalidate. Only these cases read the
            // label and text, so an observable toggle never touches tv.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemAddLabel
                    viewModelItemAddLabel = viewModel.label;
                    // read viewModel.title
                    viewModelTitle = viewModel.displayText;
                }

                // read (viewModel.itemAddLabel) != (null)
                viewModelItemAddLabelJavaLangObjectNull = (viewModelItemAddLabel) != (null);
                // read TextUtils.isEmpty(viewModel.title)
                boolean viewModelTitleEmpty = TextUtils.isEmpty(viewModelTitle);
                // Bits 0x20 and 0x10 are set only on the local copy of the flags. They record
                // whether a label exists, so that mIsSelected is read only when it can be.
                if (viewModelItemAddLabelJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read !TextUtils.isEmpty(viewModel.title)
                viewModelTitleNotEmpty = !viewModelTitleEmpty;
            }

            // With a null view model the observable stays null. updateRegistration then drops any
            // earlier subscription and the second TextView is hidden.
            if (viewModel != null) {
                // read viewModel.isFirst()
                viewModelIsFirst = viewModel.getChecked();
            }
            // Re-registering on every pass keeps the subscription on whichever observable the
            // current view model returns. The previous one is released.
            updateRegistration(0, viewModelIsFirst);
            if (viewModelIsFirst != null) {
                // read viewModel.isFirst().get()
                viewModelIsFirstGet = viewModelIsFirst.get();
            }
        }
        // Runs only when 0xc matched and a label was found. A label that is present but not
        // selected leaves the flag false.
        if ((dirtyFlags & 0x20L) != 0 && viewModelItemAddLabel != null) {
                // read viewModel.itemAddLabel.mIsSelected
                viewModelItemAddLabelMIsSelected = viewModelItemAddLabel.mIsSelected;
        }
        // With no label, tvSelected stays false, so tv is shown unselected.
        if ((dirtyFlags & 0xcL) != 0 && viewModelItemAddLabelJavaLangObjectNull) {
                tvSelected = viewModelItemAddLabelMIsSelected;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for all three bits in 0xd. A null view model or observable gives false.
            VisibilityBindingAdapter.setVisible(this.mboundView1, viewModelIsFirstGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installs the click listener only on a full invalidation. Later rebinds keep the one
            // already set.
            this.tv.setOnClickListener(mCallback255);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            VisibilityBindingAdapter.setSelected(this.tv, tvSelected);
            // TextUtils.isEmpty is true for null or zero-length text, so a missing displayText
            // hides tv and sets its text to null.
            VisibilityBindingAdapter.setVisible(this.tv, viewModelTitleNotEmpty);
            TextViewBindingAdapter.setText(this.tv, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.publish.vm.FeedLabelViewModel viewModel = mViewModel;

        // A click with no presenter set does nothing. The view model is read at click time and may
        // be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFirst
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.itemAddLabel == null
        flag 5 (0x20L): viewModel.itemAddLabel != null
    flag mapping end*/
}
