/*
 * Binds the story list item: it shows or hides one plain view depending on the static
 * LibAppUtil.isADULTS(), and it routes clicks on tvStoryChange to the presenter along with the
 * current StoryListenViewModel. Setters record bits in mDirtyFlags and request a rebind, but
 * executeBindings acts only on bit 0x8 from invalidateAll. As a result, the view model and
 * presenter reach the views only through the click callback, which reads them at click time.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.lornelio.malt.listen.R;
import com.solnorio.android.utils.LibAppUtil;

public class RvIvStoryListenBindingImpl extends RvIvStoryListenBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // gv_story is found by id and placed in slot 3, while slots 0 to 2 hold the root,
        // mboundView1 and tvStoryChange.
        sViewsWithIds.put(R.id.gv_story, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final android.view.View mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public RvIvStoryListenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Passing 4 makes mapBindings allocate slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvStoryListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.afollestad.materialdialogs.color.FillGridView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.llStoryRoot.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.tvStoryChange.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        // Runs after the listener is created, because the first binding pass attaches mCallback27
        // to tvStoryChange.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing it in, replacing the all-ones initial value so
                // that the next executeBindings runs its single block.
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
        // An unknown id returns false, and a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (com.lornelio.malt.listen.ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (com.lornelio.malt.listen.ListenCodes.CODE_SEVEN == variableId) {
            setLibAppUtil((com.solnorio.android.utils.LibAppUtil) variable);
        }
        else if (com.lornelio.malt.listen.ListenCodes.CODE_TWO == variableId) {
            setViewModel((com.lornelio.malt.listen.ui.vm.StoryListenViewModel) variable);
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
        notifyPropertyChanged(com.lornelio.malt.listen.ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setLibAppUtil(@Nullable com.solnorio.android.utils.LibAppUtil libAppUtil) {
        // Only stores the field; executeBindings uses the static LibAppUtil.isADULTS() instead.
        this.mLibAppUtil = libAppUtil;
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.StoryListenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 requests a rebind, yet executeBindings tests only 0x8, so a new view model
            // changes no view and is picked up at the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.lornelio.malt.listen.ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so there is never a field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock so that bits set during binding survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        com.lornelio.malt.listen.ui.vm.StoryListenViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x8L) != 0) {

            // mboundView1 is visible only when isADULTS() returns false; because this runs only on
            // 0x8, a later change in that result shows only after invalidateAll.
            ListenBindingAdapters.setVisible(this.mboundView1, !LibAppUtil.isADULTS());
            this.tvStoryChange.setOnClickListener(mCallback27);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter presenter = null;
        // viewModel
        com.lornelio.malt.listen.ui.vm.StoryListenViewModel viewModel = null;

        // The fields are read once so the null check and the call see the same presenter; sourceId
        // is ignored because only one listener, with id 1, exists.
        presenter = mOnClickPresenter;
        viewModel = mViewModel;

        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // The view model may be null here, and clicks are dropped when no presenter is set.
            presenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
