/*
 * Binds one organization row. The avatar, name, description, certification badge, privacy text and
 * a "current" marker are refreshed from the view model's organization and its checked state. Taps
 * on the inner layout go to the click presenter together with the view model. Each setter sets a
 * bit in mDirtyFlags (0x1 presenter, 0x2 view model, 0x4 full invalidation) and requests a rebind.
 * executeBindings takes and clears the bits, reads the organization once, turns each boolean into
 * VISIBLE or GONE, and then writes all views together. The click listener is built once in the
 * constructor and attached only on a full invalidation.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSelectOrganizationBindingImpl extends RvIvSelectOrganizationBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rl_head carries no binding expression, so it is found by its id and stored at slot 8,
        // after the tagged slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback69;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public RvIvSelectOrganizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the bindings array: eight tagged views at indices 0 to 7 plus rl_head
        // at index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvIvSelectOrganizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags the layout placed on bound views; rlHead is skipped because it
        // was found by id and carries no such tag.
        this.cardViewOuter.setTag(null);
        this.ivCertification.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCurrent.setTag(null);
        this.tvPrivacy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation needs only 0x4, since both view checks in executeBindings
                // test for it, through the 0x6 and 0x4 masks.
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
        // Ids 1 and 2 map to onClickPresenter and viewModel; other ids return false so a caller
        // can offer one variable to several bindings and see which accept it.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectOrgnizationViewModel) variable);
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
            // Bit 0x1 falls outside both masks 0x6 and 0x4, so a presenter change redraws nothing;
            // the new presenter is read on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectOrgnizationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches the 0x6 mask, so the next pass rewrites every organization view but
            // leaves the listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a setter that runs mid-pass set a new
            // bit and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectOrgnizationViewModel viewModel = mViewModel;
        java.lang.String viewModelOrganizationAvatar = null;
        int viewModelViewModelCheckedAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int viewModelOrganizationIsCertifiedAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.String viewModelOrganizationGetPrivacyText = null;
        int viewModelOrganizationIsShowPrivacyAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.String viewModelOrganizationName = null;
        com.lornelio.malt.api.model.OrganizationDTO viewModelOrganization = null;
        boolean viewModelOrganizationIsCertified = false;
        boolean viewModelOrganizationIsInstitution = false;
        java.lang.String viewModelOrganizationGetDescription = null;
        boolean viewModelViewModelChecked = false;
        boolean viewModelOrganizationIsShowPrivacy = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves organization null and checked false, so every
                // visibility computed below resolves to GONE and every text to null.
                if (viewModel != null) {
                    // read ViewModel.organization
                    viewModelOrganization = viewModel.organization;
                    // read ViewModel.checked
                    viewModelViewModelChecked = viewModel.isChecked();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelViewModelChecked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // isSchoolOrInstitution drives the certification badge, while isInstitution is a
                // separate value handed to the description's setGone adapter.
                if (viewModelOrganization != null) {
                    // read ViewModel.organization.certified
                    viewModelOrganizationIsCertified = viewModelOrganization.isSchoolOrInstitution();
                    // read organization.isShowPrivacy
                    viewModelOrganizationIsShowPrivacy = viewModelOrganization.isShowPrivacy;
                    // read organization.institution
                    viewModelOrganizationIsInstitution = viewModelOrganization.isInstitution();
                    // read ViewModel.organization.avatar
                    viewModelOrganizationAvatar = viewModelOrganization.avatar;
                    // read ViewModel.organization.privacyText
                    viewModelOrganizationGetPrivacyText = viewModelOrganization.getPrivacyText();
                    // read ViewModel.organization.name
                    viewModelOrganizationName = viewModelOrganization.name;
                    // read ViewModel.organization.description
                    viewModelOrganizationGetDescription = viewModelOrganization.getDescription();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelOrganizationIsCertified) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelOrganizationIsShowPrivacy) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // Example: isSchoolOrInstitution() true, isShowPrivacy false and checked false
                // yield the badge VISIBLE, the privacy text GONE and tvCurrent GONE.
                viewModelOrganizationIsCertifiedAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewModelOrganizationIsCertified) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelOrganizationIsShowPrivacyAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewModelOrganizationIsShowPrivacy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            viewModelViewModelCheckedAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewModelViewModelChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // All eight updates run whenever 0x2 or 0x4 is set, with no per-view check here.
            // mboundView5 receives both its text and the setGone call.
            this.ivCertification.setVisibility(viewModelOrganizationIsCertifiedAndroidViewViewVISIBLEAndroidViewViewGONE);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelOrganizationAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOrganizationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelOrganizationGetDescription);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView5, viewModelOrganizationIsInstitution);
            this.tvCurrent.setVisibility(viewModelViewModelCheckedAndroidViewViewVISIBLEAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivacy, viewModelOrganizationGetPrivacyText);
            this.tvPrivacy.setVisibility(viewModelOrganizationIsShowPrivacyAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation attaches the listener; because it is never recreated, later
            // view model or presenter changes need no reattachment.
            this.mboundView1.setOnClickListener(mCallback69);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.SelectOrgnizationViewModel viewModel = mViewModel;



        // A null presenter turns the tap into a no-op; the fields were copied into locals so a
        // concurrent setter cannot change the presenter between this check and the call.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            // Passes the view model in force at tap time, which may be null.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
