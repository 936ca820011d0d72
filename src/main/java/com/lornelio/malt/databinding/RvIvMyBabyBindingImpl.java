/*
 * Binds the baby list card: the view model's babies list goes to a visibility adapter for the
 * outer card and to a list adapter for the recycler view, and the add label forwards clicks to an
 * optional presenter with the current view model. Setters mark dirty bits and request a rebind,
 * and executeBindings takes and clears the bits before updating only the views they cover. The
 * label's click listener is set only in the full bind the constructor requests.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.MyBabyViewModel;

import java.util.List;

public class RvIvMyBabyBindingImpl extends RvIvMyBabyBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final View.OnClickListener mCallback24;

    public RvIvMyBabyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the card root at 0, the add label at 1 and the list at 2, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvIvMyBabyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root card is itself a bound view, so its tag is cleared along with the others.
        this.cardViewOuter.setTag(null);
        this.rvBabyList.setTag(null);
        this.tvAddBaby.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new PositionClickListener(this, 1);
        // Called after the listener exists, so the first pass can install it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone marks a full bind, which both masks in executeBindings
                // include.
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
        // Ids 1 and 2 pick the presenter and view model; other ids return false.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((MyBabyViewModel) variable);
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
            // No mask in executeBindings tests 0x1, so this rebind updates no view; the click
            // handler reads the new presenter later.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MyBabyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x2 & 0x6 is nonzero, so card visibility and the list are rebound, while
            // 0x2 & 0x4 is zero and the label listener is left alone.
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset share one lock so a setter that runs meanwhile keeps its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        List<BabyMO> viewModelBabies = null;
        MyBabyViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model the list stays null, and that null reaches both adapters.
                if (viewModel != null) {
                    // read viewModel.babies
                    viewModelBabies = viewModel.babies;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            VisibilityBindingAdapter.setVisibleIfNotEmpty(this.cardViewOuter, viewModelBabies);
            MyBindingAdapter.setBabyList(this.rvBabyList, viewModelBabies);
        }
        // Only the full-bind bit sets the listener, which is fixed once built.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvAddBaby.setOnClickListener(mCallback24);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        MyBabyViewModel viewModel = mViewModel;
        boolean onClickPresenterJavaLangObjectNull = false;

        // A null presenter turns the click into a no-op; sourceId is ignored as the label is the
        // only clickable view.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
