/*
 * Binds an AddItemViewModel and an OnClickPresenter to a row made of an avatar image and a label.
 * The constructor resolves four view slots and creates one click listener, then starts the first
 * pass. The setters raise dirty bits and request a rebind. executeBindings pushes text and count
 * into the views when the view model changed and attaches the listener on a full invalidation. A
 * click on the row hands the view and the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvAddItemImageBindingImpl extends RvIvAddItemImageBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Only rl_avatar is found by id, in slot 3; the root, the image and
        // the label are found by their tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_avatar, 3);
    }
    // 0x1: onClickPresenter, 0x2: viewModel, 0x4: listeners not yet attached
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows viewModel.text.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback110;

    /**
     * Resolves slots 0 to 3, with the root LinearLayout in slot 0.
     */
    public RvIvAddItemImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvAddItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback110 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x4 alone lies inside the 0x6 mask, so a full invalidation rebinds the image and the
     * label as well as attaching the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Pending work exists only while a dirty bit is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps ids 1 and 2 to the typed setters and returns false for any other id; a value of the
     * wrong type throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.AddItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches no mask in executeBindings, so a presenter change redraws nothing. The click
     * handler reads the field directly when a click arrives.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass reread text and count.
     */
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.AddItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the bits and clears them under the lock before touching any view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        int viewModelCount = 0;
        com.lornelio.malt.ui.vm.AddItemViewModel viewModel = mViewModel;
        java.lang.String viewModelText = null;

        // A null view model binds count 0 and null text. For example, a model with count 3 and
        // text "a" passes 3 to the image adapter and "a" to the label.
        if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelText = viewModel.text;
                viewModelCount = viewModel.count;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the count together with the constant 8 to the image adapter.
            com.lornelio.malt.databinding.ImageBindingAdapter.setResGlideCorner(this.ivAvatar, viewModelCount, 8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
        }
        // Attaches the listener once per full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback110);
        }
    }

    /**
     * sourceId is not checked because only one listener exists. The presenter and model are read
     * at click time, and without a presenter the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter clickRef = mOnClickPresenter;
                com.lornelio.malt.ui.vm.AddItemViewModel viewModel = mViewModel;
                if (clickRef != null) {
                    clickRef.onClick(callbackArg_0, viewModel);
                }
    }
}
