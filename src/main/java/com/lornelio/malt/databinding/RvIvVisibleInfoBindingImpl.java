/*
 * Binds one row's views to a VisibleViewModel: the check ImageView follows the model's selected
 * ObservableBoolean, the two TextViews show the info name and description, and a tap on the root
 * row goes to the OnClickPresenter. Setters and the observable callback only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * just the views they cover. Bit 0x1 is the selected flag, 0x2 the presenter, 0x4 the view model
 * and 0x8 a full invalidation; each read and write of the bits happens under the binding's own
 * lock.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvVisibleInfoBindingImpl extends RvIvVisibleInfoBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback139;

    public RvIvVisibleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are mapped: index 0 is the root LinearLayout, 1 and 2 are the TextViews,
        // and 3 is the check ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvVisibleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; slot 0 is used to observe the selected
        // ObservableBoolean.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            );
        // Tags used to locate the views during mapping are cleared once the views are found.
        this.ivCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback139 = new PositionClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone passes every mask in executeBindings
                // (0xd, 0x8 and 0xc), so all views are rebound.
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
        // Routes a variable by its id: 1 is the presenter and 2 is the view model. Any other id
        // returns false, so the caller knows the value was not used.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.VisibleViewModel) variable);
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
            // Bit 0x2 matches none of the masks in executeBindings, so a new presenter updates no
            // view; the click handler reads the field at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.VisibleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property id 2 before scheduling the rebind that picks up bit 0x4.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Called for the observable in slot 0. Field id 0 means the whole value changed, which is how
     * ObservableBoolean reports set, so bit 0x1 is marked and true asks for a rebind. Other field
     * ids are ignored.
     */
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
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
        // Snapshotting and clearing under the lock means a change that arrives while views are
        // being set marks fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInfoName = null;
        boolean viewModelInfoDescriptionEmpty = false;
        java.lang.String viewModelInfoDescription = null;
        com.lornelio.malt.api.model.VisibleInfo ViewModelInfo = null;
        androidx.databinding.ObservableBoolean ViewModelChecked = null;
        boolean ViewModelCheckedGet = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.VisibleViewModel viewModel = mViewModel;

        // Mask 0xd covers the selected flag, the view model and a full invalidation. For example,
        // after setViewModel the bits are 0x4, and 0x4 & 0xd is nonzero, so the selection is read
        // again.
        if ((dirtyFlags & 0xdL) != 0) {



                // Reads the model's selected field. With a null model the observable stays null
                // and the check state defaults to false; updateRegistration then moves slot 0 to
                // the new observable, or drops it when null.
                if (viewModel != null) {
                    // read viewModel.checked
                    ViewModelChecked = viewModel.selected;
                }
                // observe viewModel.checked
                updateRegistration(0, ViewModelChecked);

                if (ViewModelChecked != null) {
                    // read viewModel.checked.get()
                    ViewModelCheckedGet = ViewModelChecked.get();
                }
            // Mask 0xc leaves out 0x1, so a change of only the selected flag skips the texts,
            // because 0x1 & 0xc is zero.
            if((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.info
                        ViewModelInfo = viewModel.info;
                    }

                    // A null model or info leaves name and description null. TextUtils.isEmpty
                    // treats null and empty strings alike, so the description view is flagged for
                    // hiding in both cases.
                    if (ViewModelInfo != null) {
                        // read viewModel.info.name
                        viewModelInfoName = ViewModelInfo.name;
                        // read viewModel.info.description
                        viewModelInfoDescription = ViewModelInfo.description;
                    }


                    // read TextUtils.isEmpty(viewModel.info.description)
                    viewModelInfoDescriptionEmpty = android.text.TextUtils.isEmpty(viewModelInfoDescription);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            VisibilityBindingAdapter.setSelected(this.ivCheck, ViewModelCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidation (0x8), since the listener object never changes
            // after construction.
            this.mboundView0.setOnClickListener(mCallback139);
        }
        // Name, description and description visibility all come from the same info object, so they
        // are updated together.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelInfoDescription);
            VisibilityBindingAdapter.setGone(this.mboundView2, viewModelInfoDescriptionEmpty);
        }
    }
    /**
     * Ignores sourceId, since only one listener exists. Presenter and model are read at tap time,
     * so a null presenter makes the tap do nothing, and a null model is passed through as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.VisibleViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {



            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
