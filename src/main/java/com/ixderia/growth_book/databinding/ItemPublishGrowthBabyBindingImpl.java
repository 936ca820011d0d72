/*
 * Binds one baby entry to a PublishGrowBabyViewModel. The baby's avatar and name go into the
 * avatar image and a text view, and the selected ObservableBoolean shows or hides two image views.
 * Changes are recorded as bits in mDirtyFlags and applied in executeBindings, which updates only
 * the views whose inputs changed; for example, toggling selected updates just the two images. Root
 * clicks go, with the current ViewModel, to the OnClickPresenter read at click time.
 */
package com.ixderia.growth_book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.growth_book.BR;

public class ItemPublishGrowthBabyBindingImpl extends ItemPublishGrowthBabyBinding implements com.ixderia.growth_book.listener.PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every mapped view here carries a binding expression, so no id map is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ItemPublishGrowthBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the avatar, 2 the name text, and 3 and 4 the
        // selection images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPublishGrowthBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked: selected, registered as local field 0.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.ixderia.growth_book.listener.PositionClickListener(this, 1);
        // Leaves only bit 0x8 set; every gate in executeBindings includes it, so the first pass
        // fills all views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * BR.second maps to the presenter and BR.third to the ViewModel; any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.second == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (BR.third == variableId) {
            setViewModel((com.ixderia.growth_book.vm.PublishGrowBabyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is never tested in executeBindings, so a new presenter changes no view and is simply
     * read at the next click.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.second);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside both the 0xd and 0xc gates, so a new ViewModel re-reads selected and the
     * baby fields.
     */
    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.PublishGrowBabyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.third);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR.first change marks bit 0x1 and returns true to schedule a rebind.
     */
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == BR.first) {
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
        // Taking a snapshot and clearing under the lock keeps any bits set during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        com.ixderia.growth_book.vm.PublishGrowBabyViewModel ViewModel = mViewModel;
        java.lang.String viewModelBabyAvatar = null;
        androidx.databinding.ObservableBoolean ViewModelSelected = null;
        com.lornelio.malt.api.model.BabyMO viewModelBaby = null;
        boolean viewModelSelectedAndroidDatabindingsBaseObservableGet0 = false;
        java.lang.String viewModelBabyName = null;

        // 0xd is selected, ViewModel and full refresh; a selected change alone (0x1) passes here
        // but not the inner 0xc gate.
        if ((dirtyFlags & 0xdL) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.selected
                    ViewModelSelected = ViewModel.selected;
                }
                // Moves the change listener onto the current selected object each pass; null
                // removes it.
                updateRegistration(0, ViewModelSelected);


                if (ViewModelSelected != null) {
                    // read ViewModel.selected.get()
                    viewModelSelectedAndroidDatabindingsBaseObservableGet0 = ViewModelSelected.get();
                }


                // baby is a plain field, so avatar and name are re-read only on a new ViewModel or
                // a full refresh; a null ViewModel or baby leaves both null.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.baby
                        viewModelBaby = ViewModel.baby;
                    }


                    if (viewModelBaby != null) {
                        // read ViewModel.baby.avatar
                        viewModelBabyAvatar = viewModelBaby.avatar;
                        // read ViewModel.baby.name
                        viewModelBabyName = viewModelBaby.name;
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                com.lornelio.malt.databinding.MyBindingAdapter.loadImageUrl(this.ivAvatar, viewModelBabyAvatar);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBabyName);
        }
        // 0x8 comes only from invalidateAll, so the listener is attached once per full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
                this.mboundView0.setOnClickListener(mCallback12);
        }
        // Both images take the same value, so they always appear or disappear together.
        if ((dirtyFlags & 0xdL) != 0) {
                ViewBindingAdapters.setVisible(this.mboundView3, viewModelSelectedAndroidDatabindingsBaseObservableGet0);
                ViewBindingAdapters.setVisible(this.mboundView4, viewModelSelectedAndroidDatabindingsBaseObservableGet0);
        }
    }
    /**
     * sourceId is ignored because the only listener is created with id 1; a null presenter turns
     * the click into a no-op, and a null ViewModel is still passed.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // ViewModel
        com.ixderia.growth_book.vm.PublishGrowBabyViewModel ViewModel = mViewModel;
        // OnClickPresenter != null
        boolean OnClickPresenterJavaLangObjectNull = false;



        OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
        if (OnClickPresenterJavaLangObjectNull) {


            OnClickPresenter.onClick(callbackArg_0, ViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.selected
        flag 1 (0x2L): OnClickPresenter
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
