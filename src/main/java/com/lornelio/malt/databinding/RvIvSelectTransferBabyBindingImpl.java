/*
 * Shows a baby entry in a transfer-selection list: the avatar URL goes to ivUserInfo1 and the name
 * from getDisplayNameByNick to a TextView, and the inner LinearLayout gets a click listener.
 * Setters record dirty bits (presenter 0x1, view model 0x2) and invalidateAll sets 0x4.
 * executeBindings copies and clears those bits under the lock before writing views. It reads
 * viewModel.baby only when a view model change or a full invalidate is pending. The click callback
 * forwards the clicked view and the view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.SelectTransferBabyViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RvIvSelectTransferBabyBindingImpl extends RvIvSelectTransferBabyBinding implements PositionClickListener.ClickCallback2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id alone; the four slots come from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback131;

    public RvIvSelectTransferBabyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the CardView root, 1 the clickable LinearLayout, 2 the avatar and 3 the name
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvSelectTransferBabyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (CircleImageView) bindings[2]
            );
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback131 = new PositionClickListener(this, 1);
        // Scheduling the first full pass last ensures mboundView1 and the listener already exist
        // when it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits. 0x4 alone satisfies both the 0x6 view mask and the
                // 0x4 listener mask in executeBindings.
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
        // Id 1 selects the presenter and id 2 the view model. Any other id leaves state untouched
        // and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((SelectTransferBabyViewModel) variable);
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
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SelectTransferBabyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marking 0x2 is what lets executeBindings rewrite the avatar and name for the new
            // view model.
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        SelectTransferBabyViewModel viewModel = mViewModel;
        // viewModel.baby
        BabyMO viewModelBaby = null;
        // viewModel.baby.avatar
        String viewModelBabyAvatar = null;
        // viewModel.baby.getDisplayNameByNick()
        String viewModelBabyGetDisplayNameByNick = null;

        // Example: flags 0x3 after setting both variables. 0x3 & 0x6 = 0x2, so the baby is reread.
        // 0x3 & 0x4 = 0, so the listener is not reattached.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.baby
                viewModelBaby = viewModel.baby;
            }


            // A null view model or baby leaves both values null. They are still written to the
            // views below, so the previous entry's values are replaced.
            if (viewModelBaby != null) {
                // read viewModel.baby.avatar
                viewModelBabyAvatar = viewModelBaby.avatar;
                // read viewModel.baby.getDisplayNameByNick()
                viewModelBabyGetDisplayNameByNick = viewModelBaby.getDisplayNameByNick();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelBabyAvatar);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelBabyGetDisplayNameByNick);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Needed only after invalidateAll, because the listener object is fixed at
            // construction.
            this.mboundView1.setOnClickListener(mCallback131);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        SelectTransferBabyViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        // Skips the call when no presenter is set. The view model is read at click time, so it
        // reflects the latest setViewModel.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
