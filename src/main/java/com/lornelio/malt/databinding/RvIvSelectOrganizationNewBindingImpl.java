/*
 * Binds a list-item layout of 11 mapped views for an organization entry. Only the clickable
 * RelativeLayout gets behavior: one click listener that forwards the clicked view and the current
 * view model to the click presenter. The setters store variables and mark bits in mDirtyFlags.
 * requestRebind later runs executeBindings, which copies and clears the flags under the lock. Only
 * the full-invalidate bit 0x8 leads to view work, so the listener is attached on the first pass
 * after construction. Setting the presenter, model or view model changes no view.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.SelectGroupPublisherViewModel;
import com.solnorio.android.views.AvatarView;

public class RvIvSelectOrganizationNewBindingImpl extends RvIvSelectOrganizationNewBinding implements PositionClickListener.ClickCallback2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array for views that have an id but no binding
        // expression. Slots 2 to 10 here match the casts passed to the superclass constructor,
        // while slots 0 and 1 are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_current_use, 4);
        sViewsWithIds.put(com.luck.picture.lib.R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.tv_label, 7);
        sViewsWithIds.put(R.id.tv_current, 8);
        sViewsWithIds.put(R.id.v_bottom_line, 9);
        sViewsWithIds.put(R.id.iv_switch, 10);
    }
    @NonNull
    private final RelativeLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback254;

    public RvIvSelectOrganizationNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree once, fills an 11-slot array from binding tags and the
        // sViewsWithIds table, and hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RvIvSelectOrganizationNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (AvatarView) bindings[3]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (View) bindings[9]
            );
        // Clears the tags that mapBindings read. setRootTag then replaces the root's tag so the
        // binding can be found again from the root view.
        this.cardViewOuter.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll, because the first executeBindings pass
        // attaches it to mboundView1.
        mCallback254 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x8, which alone still
                // makes executeBindings run the listener step.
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
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (5 == variableId) {
            setModel((OrganizationDTO) variable);
        }
        else if (2 == variableId) {
            setViewModel((SelectGroupPublisherViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is marked, but executeBindings acts only on 0x8, so this rebind does not touch
        // the views. The click path reads mOnClickPresenter when the click happens.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable OrganizationDTO Model) {
        // Only stores the value: no dirty bit, property notification or rebind follows.
        this.mModel = Model;
    }
    @Override
    public void setViewModel(@Nullable SelectGroupPublisherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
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
            // Copying and clearing under the lock means a setter called during the pass marks a
            // fresh rebind instead of having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        SelectGroupPublisherViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when invalidateAll has set 0x8, as on the first pass after construction.
            this.mboundView1.setOnClickListener(mCallback254);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        SelectGroupPublisherViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        // A null presenter makes the click a no-op; a null view model is passed on as is.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
