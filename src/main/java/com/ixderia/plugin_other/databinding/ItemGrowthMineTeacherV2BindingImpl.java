/*
 * Fills one teacher row from its view model: the avatar, the baby name, the fill status text
 * coloured by whether the teacher has written, the row background, and the visibility of
 * mboundView4. Setters and observable callbacks OR bits into mDirtyFlags. executeBindings then
 * takes and clears that mask under the lock and updates only the views whose inputs changed.
 * isBottomCorner and isCorner are ObservableBooleans registered in local slots 0 and 1, so their
 * changes come back through onFieldChange. A row click goes through a ClickDispatcher to
 * _internalCallbackOnClick, which hands the view and the current view model to the presenter.
 */
package com.ixderia.plugin_other.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.GBMineTeacherListMO;
import com.ixderia.plugin_other.IntCodes;
import com.ixderia.plugin_other.R;
import com.ixderia.plugin_other.view.click.ClickDispatcher;
import com.ixderia.plugin_other.growth_book.GBMineTeacherItemViewModelV2;

public class ItemGrowthMineTeacherV2BindingImpl extends ItemGrowthMineTeacherV2Binding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_arrow has no binding expression and only needs locating. It takes slot 5, after root
        // 0 and the tagged views 1 to 4, so mapBindings asks for 6 slots.
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }
    /**
     * 0x1 means isBottomCorner changed, 0x2 isCorner changed, 0x4 presenter set, 0x8 view model
     * set and 0x10 full invalidate. Bits 0x20 to 0x100 are set only on the local copy in
     * executeBindings. The starting value of -1 keeps all bits set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemGrowthMineTeacherV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGrowthMineTeacherV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 for isBottomCorner and slot 1 for isCorner.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivAvatar.setTag(null);
        this.llItem.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        this.tvTeacherComment.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Runs after mCallback1 is created, so the first executeBindings, driven by 0x10, has a
        // listener to attach to llItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches both the 0x18 and 0x1b masks, so a full invalidate rereads every
                // value and also sets the click listener.
                mDirtyFlags = 0x10L;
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
        // Any id other than these two leaves both variables untouched and returns false.
        if (IntCodes.CODE_ONE == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (IntCodes.CODE_TWO == variableId) {
            setViewModel((GBMineTeacherItemViewModelV2) variable);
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
            // No block in executeBindings tests 0x4. The click callback reads mOnClickPresenter at
            // click time, so a new presenter takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable GBMineTeacherItemViewModelV2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in both 0x18 and 0x1b, so a new view model refreshes the text, avatar,
            // background, colour and mboundView4 visibility, and re-registers both observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IntCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBottom((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsCorner((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsBottom(androidx.databinding.ObservableBoolean ViewModelIsBottom, int fieldId) {
        // Only notifications with fieldId CODE_ZERO set 0x1; any other id returns false and causes
        // no rebind.
        if (fieldId == IntCodes.CODE_ZERO) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCorner(androidx.databinding.ObservableBoolean ViewModelIsCorner, int fieldId) {
        if (fieldId == IntCodes.CODE_ZERO) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during
            // binding sets new bits for a later pass rather than being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GBMineTeacherListMO.GBMineTeacherDetailMO viewModelTeacherDetail = null;
        java.lang.String viewModelFillStatus = null;
        boolean viewModelTeacherDetailHasWrite = false;
        java.lang.String viewModelTeacherDetailBabyAvatar = null;
        boolean viewModelIsBottomBoolean = false;
        java.lang.String viewModelTeacherDetailBabyName = null;
        com.ixderia.plugin_other.growth_book.GBMineTeacherItemViewModelV2 viewModel = mViewModel;
        ObservableBoolean viewModelIsBottom = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        int colorVal = 0;
        boolean viewModelIsCornerBoolean = false;
        ObservableBoolean viewModelIsCorner = null;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 together; a change with only 0x4 set skips all value
        // reads.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Avatar, name, status and colour depend only on the view model reference, so a flip
            // of either observable (0x1 or 0x2) skips this block.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.teacherDetail
                    viewModelTeacherDetail = viewModel.teacherDetail;
                    // read viewModel.fillStatus
                    viewModelFillStatus = viewModel.getFillStatus();
                }


                // A null view model or a null teacherDetail leaves the avatar and name null and
                // hasWrite false.
                if (viewModelTeacherDetail != null) {
                    // read viewModel.teacherDetail.babyAvatar
                    viewModelTeacherDetailBabyAvatar = viewModelTeacherDetail.getBabyAvatar();
                    // read viewModel.teacherDetail.babyName
                    viewModelTeacherDetailBabyName = viewModelTeacherDetail.getBabyName();
                    // read viewModel.teacherDetail.hasWrite
                    viewModelTeacherDetailHasWrite = viewModelTeacherDetail.isHasWrite();
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelTeacherDetailHasWrite) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // hasWrite true gives color_ff9600 and false gives color_999999, so a null detail
                // also shows color_999999.
                colorVal = (viewModelTeacherDetailHasWrite) ? getColorFromResource(tvTeacherComment, R.color.color_ff9600) : getColorFromResource(tvTeacherComment, R.color.color_999999);
            }

                if (viewModel != null) {
                    // read viewModel.isCorner
                    viewModelIsCorner = viewModel.isCorner;
                }
                // Puts isCorner in slot 1, replacing the earlier observable there; a null view
                // model passes null to this slot.
                updateRegistration(1, viewModelIsCorner);


                if (viewModelIsCorner != null) {
                    // read viewModel.isCorner.get()
                    viewModelIsCornerBoolean = viewModelIsCorner.get();
                }
            // Same mask as the enclosing test, so this branch is always taken; it records 0x40 for
            // a corner and 0x20 otherwise.
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelIsCornerBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // viewModel.isBottom is only read while viewModel.isCorner is false
        if ((dirtyFlags & 0x20L) != 0) {
            if(viewModel != null) {
                // read viewModel.isBottom
                viewModelIsBottom = viewModel.isBottomCorner;
            }
            // Slot 0 is re-registered only on this path, so while isCorner is true it keeps
            // whatever registration it had before.
            updateRegistration(0, viewModelIsBottom);


            if (viewModelIsBottom != null) {
                // read viewModel.isBottom.get()
                viewModelIsBottomBoolean = viewModelIsBottom.get();
            }
        }
        boolean viewModelIsCornerBooleanUniViewModelIsBottom = false;

        // For example, isCorner true yields true without using isBottomCorner; isCorner false with
        // isBottomCorner false yields false; a null view model yields false.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read viewModel.isCorner.get() ? true : viewModel.isBottom.get()
                viewModelIsCornerBooleanUniViewModelIsBottom = (viewModelIsCornerBoolean) ? true : viewModelIsBottomBoolean;
        }
        // Reached only by a view model swap or a full invalidate, not by an observable flip.
        if ((dirtyFlags & 0x18L) != 0) {

            com.ixderia.plugin_other.growth_book.GrowthBookBindings.loadRoundImg(this.ivAvatar, viewModelTeacherDetailBabyAvatar);
            // The whole view model is passed, and it may be null.
            com.ixderia.plugin_other.growth_book.GrowthBookBindings.setTeacherItemBackground(this.llItem, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelTeacherDetailBabyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherComment, viewModelFillStatus);
            this.tvTeacherComment.setTextColor(colorVal);
        }
        // Only a full invalidate attaches the listener; the same mCallback1 instance is reused
        // every time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llItem.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            com.ixderia.plugin_other.growth_book.GrowthBookBindings.setGone(this.mboundView4, viewModelIsCornerBooleanUniViewModelIsBottom);
        }
    }
    /**
     * Both fields are read at click time, so the presenter and view model used are those set at
     * that moment. With no presenter the click is dropped, and sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.ixderia.plugin_other.growth_book.GBMineTeacherItemViewModelV2 viewModel = mViewModel;



        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {







            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
