/*
 * Concrete binding for the goods list item. Its constructor resolves the layout's tagged views
 * into a twelve-slot array and hands them to the base constructor. A long of dirty flags records
 * which variables changed since the last bind. Setters store a value, set their flag bit under the
 * instance lock and request a rebind; executeBindings later swaps the flags to zero and acts on
 * them. The only view work it does is attaching one click listener to the root, which reads the
 * current presenter and view model at click time, so later changes to either take effect on the
 * next click without any rebind.
 */
package com.calvomex.common_vm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvomex.common_vm.R;
import com.calvomex.common_vm.IntConstants;
import com.calvomex.common_vm.generated.callback.ClickCallback;

public class RvIvGlobalSearchGoodsBindingImpl extends RvIvGlobalSearchGoodsBinding implements ClickCallback.CallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's value is its slot in the bindings array, with slot 0 left for the root; for
        // example, R.id.tv_title lands in slot 6 and is later passed to the base as tvTitle.
        sViewsWithIds.put(R.id.rl_img, 1);
        sViewsWithIds.put(R.id.miv_img, 2);
        sViewsWithIds.put(R.id.ll_live_states, 3);
        sViewsWithIds.put(R.id.iv_live, 4);
        sViewsWithIds.put(R.id.tv_live, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.tv_free, 8);
        sViewsWithIds.put(R.id.tv_type, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.tv_original_price, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public RvIvGlobalSearchGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills 12 slots: the root at index 0 plus the
        // 11 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RvIvGlobalSearchGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which matches onFieldChange always
        // returning false; the casts must follow the base constructor's parameter order, not the
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping so that setRootTag below can store this binding
        // on the root, letting later binding lookups on the same view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        // Runs after the field initializer has set the dirty flags to all ones, narrowing them to
        // the invalidate-all bit so the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending variable bits are dropped; nothing is
                // lost, since executeBindings only acts on the 0x4 bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, including bits from setters whose change leads to no
            // view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the two known variables so callers can tell the
        // value was not taken; a value of the wrong type for a known id fails the cast with a
        // ClassCastException.
        if (IntConstants.FIRST_VALUE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (IntConstants.SECOND_VALUE == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.GlobalSearchProductViewModel) variable);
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
            // Marks the presenter bit; the property-change notice below goes out before the rebind
            // is scheduled, with the new value already stored.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IntConstants.FIRST_VALUE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.GlobalSearchProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            // Reading and clearing under the same lock means a concurrent setter's bit either
            // lands in this snapshot or is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.GlobalSearchProductViewModel viewModel = mViewModel;

        // Only a full invalidation installs the listener; setting the presenter or view model
        // alone never reaches this branch.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.GlobalSearchProductViewModel viewModel = mViewModel;
        // OnClickPresenter != null
        boolean OnClickPresenterJavaLangObjectNull = false;



        // A null presenter turns the click into a no-op; otherwise the clicked view and the view
        // model current at this moment, which may be null, are passed on.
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
