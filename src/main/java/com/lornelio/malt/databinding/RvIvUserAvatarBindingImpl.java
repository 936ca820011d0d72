/*
 * Binds one avatar cell: it sets an image URL, a title that shows only when it is not empty, and a
 * selected state driven by the view model's ObservableBoolean. It also sends root clicks to an
 * OnClickPresenter. The selected flag is watched in local field slot 0, so toggling it sets bit
 * 0x1 and rebinds only the selection. In mDirtyFlags, 0x2 is the presenter, 0x4 the view model and
 * 0x8 a full invalidation. executeBindings uses the masks 0xd and 0xc to choose which views to
 * refresh.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvUserAvatarBindingImpl extends RvIvUserAvatarBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.solnorio.android.views.SquareRecyclableImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback211;

    public RvIvUserAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvIvUserAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, slot 0, used for the selected flag.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.solnorio.android.views.SquareRecyclableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback211 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes the 0xd, 0xc and 0x8 tests, so a full rebind refreshes the image,
                // title, selection and listener.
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
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.AvatarViewModel) variable);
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
            // No mask in executeBindings includes 0x2, so a presenter change repaints nothing and
            // is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.AvatarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xc, so a new model refreshes everything and re-registers the
            // selected observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot falls through to false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        // Only a change reported with fieldId 0 sets 0x1 and returns true, which lets the base
        // class schedule a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.AvatarViewModel viewModel = mViewModel;
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelIsSelectedObservable = null;
        boolean viewModelIsSelected = false;
        boolean viewModelTitleViewModelTitleIsEmpty = false;

        // 0xd is 0x1, 0x4 and 0x8, while 0xc drops 0x1. A selected toggle sets only 0x1, so it
        // passes 0xd and fails 0xc: the selection is re-read but the title and image are left
        // alone.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.avatarUrl;
                }


                // read !TextUtils.isEmpty(viewModel.title)
                viewModelTitleViewModelTitleIsEmpty = !android.text.TextUtils.isEmpty(viewModelTitle);
            }
            // The observable is read outside the 0xc block, so a change to the selection alone
            // still finds the current flag.
            if (viewModel != null) {
                // read viewModel.isSelected
                viewModelIsSelectedObservable = viewModel.selected;
            }
            // Points slot 0 at the current model's observable, so a replaced model's old flag
            // stops triggering rebinds; with a null model the slot gets null and selection stays
            // false.
            updateRegistration(0, viewModelIsSelectedObservable);
            if (viewModelIsSelectedObservable != null) {
                viewModelIsSelected = viewModelIsSelectedObservable.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback211);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            VisibilityBindingAdapter.setSelected(this.mboundView0, viewModelIsSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapter.setImageUrlPlaceholder(this.mboundView1, viewModelAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
            // Visibility uses the inverse of TextUtils.isEmpty, so a null or empty title hides the
            // text view.
            VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelTitleViewModelTitleIsEmpty);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.AvatarViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // Reads the presenter and model when the click happens and does nothing if no presenter is
        // set.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
