/*
 * Concrete binding for template_v_item. It puts the view model's observable description into a
 * TextView and sends clicks on the root and on btnUpdate to the presenter, both with the current
 * view model. There are four dirty bits: presenter 0x1, view model 0x2, invalidate-all 0x4, and a
 * description change 0x8 that arrives through onFieldChange from the watched ObservableField.
 * executeBindings snapshots the bits. If any of 0x2, 0x4 or 0x8 is set, it re-reads the
 * description, moves the watch to the current field and sets the text. Only 0x4 attaches the
 * listeners. A presenter change alone binds nothing, because clicks read the fields at click time.
 */
package com.ixderia.module_test.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_test.R;

/**
 * Binds template_v_item: shows viewModel.description (kept up to date as it changes) and hands a click on the root
 * or on btn_update (修改) to the presenter with the view model.
 */
public class TemplateVItemBindingImpl extends TemplateVItemBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This map is left empty, so the bindings array is filled only from the views the layout
        // marks as bound.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public TemplateVItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 holds the root at 0, the description TextView at 1 and btnUpdate at 2,
        // matching the indexes read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TemplateVItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for watching viewModel.description.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            );
        this.btnUpdate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root so bind() on that view returns this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Source 2 is for btnUpdate.
        mCallback2 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        // Resets the flags to 0x4 and schedules the first pass, which attaches both listeners and
        // sets the initial text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR. 0x4 is within the 0xe mask, so every binding
                // step still runs.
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
        // Ids other than 1 and 2 return false, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.template.vm.TemplateVerticalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter) {
        this.mOnClickPresenter = onClickPresenter;
        synchronized(this) {
            // Bit 0x1 lies outside the 0xe mask, so a presenter change sets no text and attaches
            // no listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.lornelio.malt.template.vm.TemplateVerticalItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0xe mask, so the next pass re-reads the description from the
            // new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the description slot that updateRegistration fills in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        // Only a change reported under _all marks the description dirty. Any other field id
        // returns false and triggers no pass.
        if (fieldId == com.ixderia.module_test.BR._all) {
            synchronized(this) {
                    // Bit 0x8 makes the next pass re-read the text without touching the listeners.
                    mDirtyFlags |= 0x8L;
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
            // Snapshots and clears under the lock, so a change that arrives during the pass sets
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        com.lornelio.malt.template.vm.TemplateVerticalItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelDescriptionGet = null;

        // 0xe is 0x2 | 0x4 | 0x8. Worked case: a description change gives 0x8, and 0x8 & 0xe is
        // 0x8, so the text is refreshed. A presenter change gives 0x1, and 0x1 & 0xe is 0, so it
        // is skipped.
        if ((dirtyFlags & 0xeL) != 0) {

                // A null view model leaves the observable null, which clears the watch below and
                // leaves the text null.
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                // Moves slot 0's watch to the current description field, dropping any watch on a
                // field from an earlier view model. Null just drops the watch.
                updateRegistration(0, viewModelDescription);

                // Guards a view model whose description field is null.
                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
        }
        // Runs only after invalidateAll, because the listener objects never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnUpdate.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Skipped unless the view model, the description or invalidate-all changed, for the
            // same mask as the read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDescriptionGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases act the same way, but the source id keeps the root and the button apart. Any
        // other id is ignored.
        switch(sourceId) {
            case 1: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                com.lornelio.malt.template.vm.TemplateVerticalItemViewModel viewModel = mViewModel;
                if (onClickPresenter != null) {
                    // With no presenter a root click is dropped. The view model may be null.
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                com.lornelio.malt.template.vm.TemplateVerticalItemViewModel viewModel = mViewModel;
                if (onClickPresenter != null) {
                    // With no presenter a btnUpdate click is dropped, exactly as a root click is.
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.description
    flag mapping end*/
    //end
}
