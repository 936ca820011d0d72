/*
 * Pushes a row view model into the choice-row layout and routes row clicks to the presenter. Each
 * setter stores its variable, sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears the flags under the lock, then refreshes only the views whose inputs
 * are marked dirty. Bit 0x1 is the presenter, 0x2 the view model and 0x4 a full refresh, and only
 * 0x4 reattaches the click listener. The presenter bit alone touches no view, because
 * _internalCallbackOnClick reads mOnClickPresenter and mViewModel at the moment of the click.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.biz.model.BaseListItem;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.DialogItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChooseDialogRvItemBindingImpl extends ChooseDialogRvItemBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Null because the layout has no included layouts and no views mapped only by id, so
     * mapBindings finds all five views by their binding tags.
     */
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
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback126;

    public ChooseDialogRvItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root LinearLayout, 1 the avatar, 2 and 3 the two text views,
        // and 4 the selection image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChooseDialogRvItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            );
        // Each view's tag held the marker mapBindings used to find it, and clearing it leaves the
        // tag free.
        this.ivUserInfo1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback126 = new PositionClickListener(this, 1);
        // Queues the first pass so that the listener is attached and the views show model or empty
        // values even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a pass and a full invalidation never
        // interleave their reads and writes of the flags.
        synchronized(this) {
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
        // Ids 1 and 2 are the presenter and viewModel variable ids, the same ones passed to
        // notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((DialogItemViewModel) variable);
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
        // The rebind this schedules finds only bit 0x1, and 0x1 & 0x6 and 0x1 & 0x4 are both zero,
        // so no view changes.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DialogItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setter racing with this pass sets its
        // bit after the clear and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        DialogItemViewModel viewModel = mViewModel;
        // viewModel.item
        BaseListItem viewModelItem = null;
        // viewModel.item.avatar
        String viewModelItemAvatar = null;
        // viewModel.item.text
        String viewModelItemText = null;
        // viewModel.item.name
        String viewModelItemName = null;
        // viewModel.item.selected
        boolean viewModelItemSelected = false;
        boolean viewModelItemAvatarEmpty = false;
        boolean viewModelItemNameEmpty = false;

        // Example: after setViewModel alone the snapshot is 0x2, so 0x2 & 0x6 is nonzero and the
        // model is read, while 0x2 & 0x4 is zero and the listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.item
                viewModelItem = viewModel.item;
            }
            // A null view model or null item leaves all strings null and selected false, so both
            // empty checks below become true.
            if (viewModelItem != null) {
                viewModelItemSelected = viewModelItem.isSelected();
                viewModelItemAvatar = viewModelItem.getAvatar();
                viewModelItemName = viewModelItem.getName();
                viewModelItemText = viewModelItem.getText();
            }
            // TextUtils.isEmpty is true for both null and "", so a missing avatar or name is
            // handled the same way as an empty one.
            viewModelItemAvatarEmpty = TextUtils.isEmpty(viewModelItemAvatar);
            viewModelItemNameEmpty = TextUtils.isEmpty(viewModelItemName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // loadImage runs even for a null avatar, and setGone then receives true for the same
            // view.
            com.lornelio.malt.databinding.ImageBindingUtils.loadImage(this.ivUserInfo1, viewModelItemAvatar);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.ivUserInfo1, viewModelItemAvatarEmpty);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelItemText);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelItemName);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView3, viewModelItemNameEmpty);
            // Selection drives mboundView4 directly and is false for any row without an item.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView4, viewModelItemSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh, since mCallback126 never changes, so later variable
            // changes do not touch it.
            this.mboundView0.setOnClickListener(mCallback126);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        DialogItemViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        // A click before any presenter is set does nothing; viewModel may still be null when it is
        // passed on.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
