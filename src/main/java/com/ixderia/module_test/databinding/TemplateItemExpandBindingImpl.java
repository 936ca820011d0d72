/*
 * Binds an expandable row. The root RelativeLayout and tvMore take clicks, and the label TextView
 * shows one of two fixed strings picked by viewModel.item.isExpand. Setters store a value, set a
 * bit in mDirtyFlags (0x1 presenter, 0x2 view model, 0x4 full pass) and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views they cover. Clicks
 * come back through ViewClickListener ids 1 and 2 to _internalCallbackOnClick, which hands the
 * clicked view and the view model to the presenter.
 */
package com.ixderia.module_test.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.module_test.BR;

public class TemplateItemExpandBindingImpl extends TemplateItemExpandBinding implements com.ixderia.module_test.click.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // State
    private long mDirtyFlags = -1L;
    /**
     * Asks mapBindings for three views: index 0 is the root, 1 the label and 2 tvMore, which is
     * why the casts below read those slots.
     */
    public TemplateItemExpandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TemplateItemExpandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixderia.module_test.click.ViewClickListener(this, 2);
        mCallback1 = new com.ixderia.module_test.click.ViewClickListener(this, 1);
        // Runs after every view and listener field is set, since the rebind it requests reads
        // them; it narrows mDirtyFlags from all bits set to 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask for the label and is the only bit that attaches the
                // click listeners.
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
        // An unknown id changes nothing and returns false; a known id with a value of the wrong
        // type fails at the cast with ClassCastException.
        if (BR.onClickPresenter == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.lornelio.malt.template.vm.TemplateExpandVerticalItemViewModel) variable);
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
            // 0x1 is outside both masks in executeBindings, because clicks read mOnClickPresenter
            // when they happen rather than from a bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickPresenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.template.vm.TemplateExpandVerticalItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: a view model whose item has isExpand true gives flags 0x2, and 0x2 & 0x6 is
            // nonzero, so the label gets the first of its two strings while the listeners stay as
            // they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the setters' lock, so a setter running during this
        // pass leaves its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.template.vm.TemplateExpandVerticalItemViewModel viewModel = mViewModel;
        java.lang.String viewModelItemIsExpandText = null;
        boolean viewModelItemIsExpand = false;
        com.lornelio.malt.api.model.TemplateListMO.TemplateItemMO viewModelItem = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model or a null item leaves isExpand false, so the label shows the
                // second string.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                }


                if (viewModelItem != null) {
                    // read viewModel.item.isExpand
                    viewModelItemIsExpand = viewModelItem.isExpand;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelItemIsExpand) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.item.isExpand ? collapse label : expand label
                viewModelItemIsExpandText = ((viewModelItemIsExpand) ? ("\u6536\u8d77") : ("\u5c55\u5f00"));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.tvMore.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelItemIsExpandText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.template.vm.TemplateExpandVerticalItemViewModel viewModel = mViewModel;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;



        // Both ids make the same call; the clicked view, root or tvMore, tells the presenter which
        // one fired. The fields were copied to locals so another thread cannot clear the presenter
        // between the check and the call, and a null presenter drops the click.
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
