/*
 * Binds the template_dooluu_detail layout: a root RelativeLayout that forwards clicks and a
 * TextView that shows the view model's detail as a string. Each setter stores its variable, sets
 * its dirty bit and requests a rebind; executeBindings then snapshots the bits and updates only
 * the views whose inputs changed. Clicks on the root reach _internalCallbackOnClick, where the
 * current presenter receives the clicked view and the current view model.
 */
package com.ixderia.module_test.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_test.BR;
import com.ixderia.module_test.click.ViewClickListener;

public class TemplateDooluuDetailBindingImpl extends TemplateDooluuDetailBinding implements ViewClickListener.ClickCallback {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;

    public TemplateDooluuDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TemplateDooluuDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 presenter, 0x2 view model, 0x4 full invalidate; only the last is
                // set here.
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
        if (BR.onClickPresenter == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.lornelio.malt.template.vm.TemplateDooluuDetailViewModel) variable);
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
            // Bit 0x1 matches neither mask in executeBindings, so the pass changes no view; clicks
            // still use the new presenter because the callback reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickPresenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.template.vm.TemplateDooluuDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass refreshes the text but does not
            // reattach the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.template.vm.TemplateDooluuDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailToString = null;
        com.lornelio.malt.api.model.DoluNmMO viewModelDetail = null;

        // Example: after setViewModel alone the flags are 0x2. Because 0x2 & 0x6 is nonzero, the
        // text is recomputed; because 0x2 & 0x4 is zero, the listener branch is skipped. Right
        // after construction the flags are 0x4, and both branches run.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.detail;
                }


                if (viewModelDetail != null) {
                    // read viewModel.detail.toString()
                    viewModelDetailToString = viewModelDetail.toString();
                }
        }
        // Only a full invalidate attaches the listener, since the listener object never changes
        // after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model or detail yields null text, which clears the view; detail is not
            // observed, so later changes to it appear only after setViewModel or invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDetailToString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read at click time, not taken from the last pass, so a presenter set just now
        // already receives clicks.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.template.vm.TemplateDooluuDetailViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // With no presenter the click is dropped; the view model is passed even when null.
        if (onClickPresenterJavaLangObjectNull) {





            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
