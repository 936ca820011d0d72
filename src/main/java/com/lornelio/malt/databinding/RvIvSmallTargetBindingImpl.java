/*
 * Concrete binding for the small-target row; all it does at bind time is wire clicks. It maps
 * seven slots and attaches two PositionClickListeners, one on the row container and one on the
 * operate button. Setting the presenter or view model stores it and marks a dirty bit, but
 * executeBindings acts only on the full-refresh bit, which is when it sets the listeners. When
 * either listener fires, _internalCallbackOnClick reads the presenter and view model at click time
 * and passes them to the presenter together with the clicked view.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvSmallTargetBindingImpl extends RvIvSmallTargetBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids are mapped into slots 3 to 6; slots 0 to 2 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(com.luck.picture.lib.R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_num, 5);
        sViewsWithIds.put(R.id.tfl, 6);
    }
    /**
     * Bit 0x1 means the presenter changed, 0x2 the view model changed, and 0x4 a full refresh. The
     * constructor resets this to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener operateClickListener;
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;

    public RvIvSmallTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvSmallTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: avatar 3, container 1, flow layout 6,
        // number 5, operate button 2, title 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.solnorio.android.views.flowlayout.TagFlowLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.solnorio.android.views.LoadingButtonNew) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlRoot.setTag(null);
        this.tvOperate.setTag(null);
        setRootTag(root);
        // listeners
        operateClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        rootClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, and that is the single bit executeBindings acts on.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Unlike the add-feed row, this binding has no included child binding, so only its own
        // flags decide whether work is pending.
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
        // Ids 1 and 2 map to the presenter and the view model, and other ids return false. A wrong
        // type fails the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SmallTargetLibVM) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SmallTargetLibVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch of executeBindings tests 0x2, so this bit only keeps hasPendingBindings
            // true until the next pass clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared atomically, so a setter that runs during binding schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SmallTargetLibVM viewModel = mViewModel;
        // Listeners are attached only on a full refresh; the callback reads the presenter and view
        // model itself, so it needs no rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rlRoot.setOnClickListener(rootClickListener);
            this.tvOperate.setOnClickListener(operateClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both ids do the same thing: they forward the clicked view and the current view model to
        // the presenter, or nothing when no presenter is set. The presenter tells the two apart
        // only by the view it receives.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.lornelio.malt.ui.vm.SmallTargetLibVM viewModel = mViewModel;
                // onClickPresenter != null
                boolean onClickPresenterNull = false;
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;

                onClickPresenterNull = (onClickPresenter) != (null);
                if (onClickPresenterNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // onClickPresenter != null
                boolean onClickPresenterNull = false;
                com.lornelio.malt.ui.vm.SmallTargetLibVM viewModel = mViewModel;
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;

                onClickPresenterNull = (onClickPresenter) != (null);
                if (onClickPresenterNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and there are no
        // changes to handle.
        return false;
    }
}
