/*
 * Implements the not-published grade item. The check image mirrors viewModel.selected, an
 * ObservableBoolean kept registered as local field 0, so toggling it re-renders the image without
 * setting a new model. A root click goes to a PositionClickListener built with this binding and id
 * 1, which calls back into _internalCallbackOnClick and from there reaches the presenter with the
 * current model. Setters and the observed boolean set bits in mDirtyFlags and request a rebind.
 * executeBindings then consumes those bits and updates only the views each bit affects.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.NotPublishGradeViewModel;

public class ItemCircleGradeNotPublishBindingImpl extends ItemCircleGradeNotPublishBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the label is located by id, in slot 2. Slots 0 and 1, the root and the check image,
        // are tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_not_publish, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback90;

    public ItemCircleGradeNotPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCircleGradeNotPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observed local field is the selection boolean registered in executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.ivCheck.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback90 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks executeBindings tests, so this pass redraws the check
                // state and attaches the click listener.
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
        // Id 1 is onClickPresenter and id 2 is viewModel. Unknown ids return false.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((NotPublishGradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x2 matches neither mask (0x2 & 0xd = 0 and 0x2 & 0x8 = 0), so a new presenter
            // changes no view. It is picked up at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NotPublishGradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so the next pass rereads selected and moves the
            // registration to the new model's boolean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selection boolean. Returning true tells the base class that
                // a rebind is needed.
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        // ObservableBoolean reports a value change with field id 0. Any other id is ignored and
        // returns false.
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
        NotPublishGradeViewModel viewModel = mViewModel;
        ObservableBoolean viewModelChecked = null;
        boolean viewModelCheckedGet = false;

        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelChecked = viewModel.selected;
                }
                // Registers on the current boolean and replaces any earlier registration. A null
                // boolean unregisters, so a replaced model's flag can no longer trigger rebinds.
                updateRegistration(0, viewModelChecked);

                // The value defaults to false, so with no model or no boolean the check image
                // receives false.
                if (viewModelChecked != null) {
                    // read viewModel.selected.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelCheckedGet);
        }
        // Only a full invalidate raises 0x8, so the listener is not re-attached on model or
        // presenter changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback90);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        NotPublishGradeViewModel viewModel = mViewModel;

        // Both fields were copied into locals, so the null test and the call see the same
        // presenter. With no presenter the click is dropped; a null model is passed on as is.
        // sourceId is not checked because only id 1 is used here.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
