/*
 * Concrete binding for a shop row. It shows the shop's icon, name and description, toggles the
 * check mark against a fourth text view by the view model's enabled flag, and marks the check mark
 * selected by its selected flag. Row clicks go to the presenter along with the view model. The two
 * ObservableBoolean flags are observed, so they refresh on their own, while replacing the view
 * model or the presenter sets a dirty bit and requests a rebind. executeBindings then updates only
 * the view groups whose bits are set.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ItemShopScopePublishBindingImpl extends ItemShopScopePublishBinding implements com.lornelio.malt.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ll_content and v_grade_lins have ids but no expressions, so they take slots 6 and 7, after
     * the tagged views in slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.v_grade_lins, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Created once in the constructor with source id 1. Every click on the row ends up in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback182;

    public ItemShopScopePublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemShopScopePublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2: slot 0 observes the enabled flag and slot 1 the selected flag.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.ivCheck.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback182 = new com.lornelio.malt.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. Every mask in executeBindings includes it, so a
                // full bind updates all views and installs the click listener.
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
        // Variable id 1 is the presenter and 2 the view model. Any other id returns false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.ShopScopeViewModel) variable);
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
            // 0x4 marks the presenter. No mask in executeBindings contains it, because the click
            // callback reads mOnClickPresenter at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.ShopScopeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the view model. It is part of the masks 0x19, 0x1a and 0x18, so all
            // data-driven views refresh.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the enabled flag and 1 for
        // the selected flag. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPermission((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPermission(androidx.databinding.ObservableBoolean ViewModelPermission, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean.set reports. Returning true
        // asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Same as for the enabled flag, but it sets bit 0x2, which only the check mark's selected
        // state depends on.
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPermissionGet = false;
        boolean viewModelPermissionGetNot = false;
        boolean viewModelCheckedGet = false;
        java.lang.String shopName = null;
        com.lornelio.malt.ui.vm.ShopScopeViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.DoluNmShopMO shop = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String shopDesc = null;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        java.lang.String shopIcon = null;
        androidx.databinding.ObservableBoolean viewModelPermission = null;

        // 0x1b is the union of the three data masks 0x19, 0x1a and 0x18. When only the presenter
        // bit 0x4 is set, all reads are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.permission
                        viewModelPermission = viewModel.enabled;
                    }
                    // Moves the slot 0 observer to the current flag object, or drops it when the
                    // flag is null, so a replaced view model's flag no longer triggers rebinds
                    // here.
                    updateRegistration(0, viewModelPermission);

                    if (viewModelPermission != null) {
                        // read viewModel.permission.get()
                        viewModelPermissionGet = viewModelPermission.get();
                    }

                    // read !viewModel.permission.get()
                    viewModelPermissionGetNot = !viewModelPermissionGet;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.selected;
                    }
                    // Same swap for slot 1, so only the selected flag of the current view model is
                    // observed.
                    updateRegistration(1, viewModelChecked);

                    if (viewModelChecked != null) {
                        // read viewModel.checked.get()
                        viewModelCheckedGet = viewModelChecked.get();
                    }
            }
            // Shop fields are not observed. A change inside shop shows only after the view model
            // is set again or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shop
                        shop = viewModel.shop;
                    }

                    if (shop != null) {
                        // read viewModel.shop.getDisplayDesc()
                        shopDesc = shop.getDescription();
                        // read viewModel.shop.getDisplayName()
                        shopName = shop.getName();
                        // read viewModel.shop.getLogoUrl()
                        shopIcon = shop.getIcon();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The check mark gets the negated flag and mboundView4 the flag itself, so the two
            // views always receive opposite values.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.ivCheck, viewModelPermissionGetNot);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView4, viewModelPermissionGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on selected-flag changes, view model changes or a full invalidate. A null flag
            // passes false.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null shop passes a null icon and null texts, which clears the values a recycled
            // row showed before.
            ImageBindingAdapter.setImageUrl(this.ivHeadLogo, shopIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, shopDesc);
        }
        // The listener is installed only on invalidate-all. The same callback object serves every
        // presenter, so it never needs replacing.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback182);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.ShopScopeViewModel viewModel = mViewModel;

        // A null presenter drops the click. The view model handed on may itself be null.
        presenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (presenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
