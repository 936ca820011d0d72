/*
 * Concrete binding for the local store list item. Its constructor maps the layout's tagged views
 * into a twenty-one-slot array and passes them in the base constructor's order. It also clears the
 * root's tag, registers the binding on the root and creates one click callback. A long holds dirty
 * bits, one per variable plus one for full invalidation; setters set their bit under the instance
 * lock and request a rebind, and executeBindings snapshots and clears them. Because the click
 * handler reads the presenter and view model when the click happens, the only deferred view work
 * is installing that handler on the root after a full invalidation.
 */
package com.calvomex.common_vm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvomex.common_vm.R;
import com.calvomex.common_vm.IntConstants;
import com.calvomex.common_vm.generated.callback.ClickCallback;

public class RvIvLocStoreBindingImpl extends RvIvLocStoreBinding implements ClickCallback.CallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slots in the bindings array, starting at 1 because slot 0 holds the root;
        // R.id.tv_name, for example, goes to slot 3, which the constructor passes as tvName.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.iv_store, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_flag, 4);
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.iv_like, 6);
        sViewsWithIds.put(R.id.tv_like, 7);
        sViewsWithIds.put(R.id.tv_fans, 8);
        sViewsWithIds.put(R.id.ll_rating, 9);
        sViewsWithIds.put(R.id.rat_bar, 10);
        sViewsWithIds.put(R.id.tv_score, 11);
        sViewsWithIds.put(R.id.tv_order_count, 12);
        sViewsWithIds.put(R.id.rl_distance, 13);
        sViewsWithIds.put(R.id.tv_bus_area, 14);
        sViewsWithIds.put(R.id.tv_distance, 15);
        sViewsWithIds.put(R.id.tfl, 16);
        sViewsWithIds.put(R.id.ll_gift, 17);
        sViewsWithIds.put(R.id.ll_pv, 18);
        sViewsWithIds.put(R.id.tv_show_count, 19);
        sViewsWithIds.put(R.id.tv_view_count, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public RvIvLocStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 slots cover the root plus the 20 ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RvIvLocStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, so onFieldChange has nothing to handle; the
        // casts follow the base parameter order, so slot 6 goes first as ivLike.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (per.wsj.library.AndRatingBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.solnorio.android.views.flowlayout.TagFlowLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[1]
            );
        // The root ConstraintLayout from slot 0 is kept here rather than passed to the base.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping so setRootTag can store this binding on it,
        // letting later binding lookups on the same view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 1);
        // The field initializer has already filled the flags with all ones by now; this call
        // narrows them to 0x4 so the first pass installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so pending variable bits are discarded; this
                // changes nothing because executeBindings only tests bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, even a presenter or view model bit that leads to no view change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave both variables untouched and return false; a known id with a value of
        // another type throws ClassCastException at the cast.
        if (IntConstants.FIRST_VALUE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (IntConstants.SECOND_VALUE == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.LocalStoreVM) variable);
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
            // After an earlier bind has cleared the flags, this leaves them at 0x1; the next
            // executeBindings clears them and does nothing else, since 0x4 is not set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IntConstants.FIRST_VALUE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.LocalStoreVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The change notice for the view model id is sent after the field is stored and before the
        // rebind request, so listeners already see the new value.
        notifyPropertyChanged(IntConstants.SECOND_VALUE);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a concurrent setter's bit either lands
            // in this snapshot or is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.LocalStoreVM viewModel = mViewModel;

        if ((dirtyFlags & 0x4L) != 0) {

            // The same listener object is set again on every full invalidation.
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.LocalStoreVM viewModel = mViewModel;
        // OnClickPresenter != null
        boolean OnClickPresenterJavaLangObjectNull = false;



        // With no presenter set, the click is dropped; otherwise the presenter receives the
        // clicked view and whatever view model is current, possibly null.
        OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
        if (OnClickPresenterJavaLangObjectNull) {




            OnClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
