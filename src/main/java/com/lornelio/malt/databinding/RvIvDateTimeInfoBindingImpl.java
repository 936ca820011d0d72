/*
 * Binds a date header row to a FeedDateViewModel: two text lines, a thumbnail from the first
 * photo, a check image and a clickable root. Besides the two variable bits, it watches one
 * observable boolean registered as local field 0, so toggling that boolean alone re-runs only the
 * check-image step. executeBindings takes and clears mDirtyFlags under the lock, then uses masks
 * to choose which views to update. Clicks forward the current presenter and view model without any
 * rebind.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvDateTimeInfoBindingImpl extends RvIvDateTimeInfoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback97;

    public RvIvDateTimeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 5 bound views. None come from included layouts or from id-only
        // lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvDateTimeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot for the observable boolean that
        // executeBindings registers. bindings[4] becomes ivCheck.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            );
        this.ivCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback97 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which masks 0xd, 0x8 and 0xc all contain, so a full pass
                // touches every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedDateViewModel) variable);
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
            // Bit 0x2 is in none of the masks, so a new presenter changes no view. The click path
            // reads the presenter directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedDateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xd and 0xc, so a new view model re-registers the observable
            // and refreshes the texts, the thumbnail and the check state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the observable registered in executeBindings. Returning true makes the
            // base class schedule a rebind.
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets only 0x1, so the next pass matches mask 0xd but not 0xc. For
                        // example, flipping the boolean from false to true updates the selection
                        // of ivCheck while the texts and image stay unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together keeps any bits set during the pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safe
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedDateViewModel viewModel = mViewModel;
        // viewModel.dateInfo.photos
        java.util.List<java.lang.String> viewModelPhotos = null;
        // viewModel.dateInfo.dateTitle
        java.lang.String viewModelDateTitle = null;
        // viewModel.dateInfo.dateStr
        java.lang.String viewModelDateStr = null;
        // viewModel.checked
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        // viewModel.checked.get()
        boolean viewModelCheckedGet = false;
        // viewModel.dateInfo
        com.lornelio.malt.api.model.FeedDateInfo viewModelDateInfo = null;
        // viewModel.dateInfo.photos[0]
        java.lang.String viewModelPhotosGet0 = null;

        // Mask 0xd covers the observable boolean (0x1), the view model (0x4) and invalidateAll
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


                    // read viewModel.checked
                    viewModelChecked = ((viewModel != null) ? (viewModel.expanded) : (null));
                // Re-pointing slot 0 at the current boolean stops change events from an earlier
                // view model's boolean from reaching this row. A null value simply leaves the slot
                // empty.
                updateRegistration(0, viewModelChecked);


                // read viewModel.checked.get()
                viewModelCheckedGet = ((viewModelChecked != null) ? (viewModelChecked.get()) : (false));
            // Inner mask 0xc skips the text and photo reads when only the boolean changed.
            if ((dirtyFlags & 0xcL) != 0) {



                    // read viewModel.dateInfo
                    viewModelDateInfo = ((viewModel != null) ? (viewModel.dateInfo) : (null));


                // A null dateInfo leaves both text values and the photo list null.
                if (viewModelDateInfo != null) {



                        // read viewModel.dateInfo.dateTitle
                        viewModelDateTitle = viewModelDateInfo.dateTitle;
                        // read viewModel.dateInfo.dateStr
                        viewModelDateStr = viewModelDateInfo.dateStr;
                        // read viewModel.dateInfo.photos
                        viewModelPhotos = viewModelDateInfo.photos;
                }
                // getFromList returns null for an index past the end, so an empty photo list gives
                // a null thumbnail URL instead of throwing.
                if (viewModelPhotos != null) {

                        // read viewModel.dateInfo.photos[0]
                        viewModelPhotosGet0 = getFromList(viewModelPhotos, 0);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or a null boolean passes false, which leaves the check image
            // unselected.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only in a full pass; later view-model changes reuse the same listener.
            this.mboundView0.setOnClickListener(mCallback97);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDateTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDateStr);
            // Visibility follows the photo list, and the image adapter then loads only its first
            // entry.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setInvisibleIfEmpty(this.mboundView3, viewModelPhotos);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageGlide(this.mboundView3, viewModelPhotosGet0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedDateViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // A null presenter makes a click do nothing. Otherwise onClick receives the clicked view
        // and the view model, which may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {










            onClickPresenter.onClick(callbackArg_1, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
