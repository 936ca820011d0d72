/*
 * Fills the rv_iv_read_album views from a ReadMediaViewModel and routes clicks on cslRoot to the
 * click presenter. Each setter stores its variable, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then swaps the flags to zero under the lock and touches only the views
 * whose bits are set. Bit 0x1 marks the presenter, 0x2 the view model and 0x4 a full refresh. The
 * click listener is attached only on a full refresh, and on each click it reads the current
 * presenter and view model, so later setter calls take effect without a rebind.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvReadAlbumBindingImpl extends RvIvReadAlbumBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

 @Nullable
 private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
 @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
 static {
  // Views with no binding tag are found by id: audioWaveView lands in slot 4 and v1 in slot 5 of
  // the array mapBindings returns.
  sViewsWithIds = new android.util.SparseIntArray();
  sViewsWithIds.put(R.id.audioWaveView, 4);
  sViewsWithIds.put(R.id.v1, 5);
 }
    /**
     * invalidateAll in the constructor overwrites this with 0x4, so executeBindings never sees the
     * all-bits start value.
     */
    private long mDirtyFlags = -1L;
 // listeners
 @Nullable
 private final android.view.View.OnClickListener mCallback;

 public RvIvReadAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
     // mapBindings walks the root's hierarchy into a 6-slot array: slot 0 is the root
     // ConstraintLayout, slots 1 to 3 are the tagged text views, and slots 4 and 5 are the id-only
     // views.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
 private RvIvReadAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
     super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (com.solnorio.android.views.DinAlternateBoldTextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        );
        // Clears the marker tags the layout used so that mapBindings could find these views.
        this.cslRoot.setTag(null);
        this.tvName.setTag(null);
        this.tvSort.setTag(null);
        this.tvTime.setTag(null);
        // Records this binding on the root, so a later binding lookup on the root view returns
        // this same instance instead of mapping again.
        setRootTag(root);
        // listeners
        mCallback = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Schedules the first full bind, so the click listener and texts are set even if no
        // variable is ever assigned.
        invalidateAll();
 }

 @Override
 public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops any pending 0x1 or 0x2 bits; nothing is lost,
            // because 0x4 alone passes both the 0x4 check and the 0x6 check in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
 }

 @Override
 public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags matter, since the layout has no included bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
 }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 route to the two setters, and any other id changes nothing and returns
        // false. A value of the wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.video.view.ReadMediaViewModel) variable);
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
            // Bit 0x1 is in neither the 0x6 nor the 0x4 mask, so a presenter change rebinds no
            // view; the click handler reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable property before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.video.view.ReadMediaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 & 0x6 is 0x2, so the texts are refreshed, while 0x2 & 0x4 is zero, so the click
            // listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs after this point sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.video.view.ReadMediaViewModel viewModel = mViewModel;
        // viewModel.date
        java.lang.String viewModelDate = null;
        // viewModel.model
        com.lornelio.malt.api.model.read.ReadMediaModel viewModelModel = null;
        // viewModel.model.orderNum
        java.lang.String viewModelModelOrderNum = null;
        // viewModel.model.title
        java.lang.String viewModelModelTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null view model leaves date and model null, and a null model leaves order number
            // and title null, so the text views then receive null rather than stale values.
            if (viewModel != null) {
                // read viewModel.date
                viewModelDate = viewModel.getDate();
                // read viewModel.model
                viewModelModel = viewModel.getModel();
            }


            if (viewModelModel != null) {
                // read viewModel.model.orderNum
                viewModelModelOrderNum = viewModelModel.getOrderNum();
                // read viewModel.model.title
                viewModelModelTitle = viewModelModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Right after construction the flags are 0x4, so this runs, and the text block below
            // runs too because 0x4 & 0x6 is nonzero.
            this.cslRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title goes to tvName, the order number to tvSort and the date to tvTime, all
            // taken from the locals read above.
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setTitle(this.tvName, viewModelModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSort, viewModelModelOrderNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelDate);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.video.view.ReadMediaViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // Read at click time, so a presenter set after the last bind is used; if none is set, the
        // click is ignored.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            // Passes the clicked view and the current view model, which may be null.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
