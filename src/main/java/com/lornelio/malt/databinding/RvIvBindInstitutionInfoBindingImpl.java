/*
 * Concrete binding for an institution row: it shows the institution's avatar and name, marks
 * ivCheck from the view model's selected ObservableBoolean, and sets one click listener on the
 * root LinearLayout. Unlike the plain setters, selected is watched through local field 0, so
 * toggling it sets bit 0x1 via onFieldChange and triggers a rebind without any call to
 * setViewModel. executeBindings snapshots and clears mDirtyFlags under the lock, then tests masks:
 * 0xd (checked, view model, full refresh) for the check mark, 0xc (view model, full refresh) for
 * avatar and name, and 0x8 alone for the listener.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvBindInstitutionInfoBindingImpl extends RvIvBindInstitutionInfoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback251;

    public RvIvBindInstitutionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root LinearLayout, 1 ivHeadLogo, 2 the name TextView kept as
        // mboundView2, 3 ivCheck.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvBindInstitutionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, id 0, used for
        // viewModel.selected.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.ivCheck.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback251 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet it falls inside both 0xd and 0xc, so the first pass
                // refreshes every view; with no view model the check gets false and avatar and
                // name get null.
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
            setViewModel((com.lornelio.malt.ui.vm.BindInstitutionViewModel) variable);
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
            // The presenter uses bit 0x2, which no mask in executeBindings tests, so this only
            // requests a pass; the new presenter is read on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.BindInstitutionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // 0 is the id for "all properties changed"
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
        com.lornelio.malt.ui.vm.BindInstitutionViewModel viewModel = mViewModel;
        boolean viewModelCheckedGet = false;
        java.lang.String viewModelInstitutionAvatar = null;
        java.lang.String viewModelInstitutionName = null;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        com.lornelio.malt.api.model.InstitutionVO viewModelInstitution = null;

        // Worked case: a toggle of selected leaves dirtyFlags at 0x1; 0x1 & 0xd is non-zero so the
        // check mark updates, while 0x1 & 0xc is zero so avatar and name are left untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            // read viewModel.checked
            viewModelChecked = viewModel != null ? viewModel.selected : null;

            // Re-registers slot 0 on whatever selected field the current view model has, so a
            // replaced view model stops driving this row; with a null view model nothing is
            // watched.
            updateRegistration(0, viewModelChecked);

            if (viewModelChecked != null) {
                // read viewModel.checked.get()
                viewModelCheckedGet = viewModelChecked.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.institution
                    viewModelInstitution = viewModel.institution;
                }

                if (viewModelInstitution != null) {
                    // read viewModel.institution.avatar
                    viewModelInstitutionAvatar = viewModelInstitution.avatar;
                    // read viewModel.institution.name
                    viewModelInstitutionName = viewModelInstitution.name;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives false whenever the view model or its selected field is null, because
            // viewModelCheckedGet keeps its default.
            com.dahuo.sunflower.uniqueadapter.library.binding.VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, viewModelInstitutionAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelInstitutionName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback251);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The click is dropped when no presenter is set; sourceId is not consulted because this
        // row has a single listener.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.BindInstitutionViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
