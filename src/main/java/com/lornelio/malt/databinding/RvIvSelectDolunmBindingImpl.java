/*
 * Implements the selection row for a DoluNm entry. The constructor maps 7 slots of the inflated
 * tree into view fields, creates the row click listener and requests a first full rebind.
 * setViewModel and setOnClickPresenter record dirty bits under the instance lock and request a
 * rebind. executeBindings takes and clears the bits, reads doluNm and isChecked once, and writes
 * the avatar, name, summary and check marker. A click on itemLayout passes the view and the
 * current view model to the presenter when one is set.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvSelectDolunmBindingImpl extends RvIvSelectDolunmBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_privacy is placed by id, at slot 6. Slots 0 to 5 come from the binding tags on
        // views that carry expressions, giving 7 slots in all.
        sViewsWithIds.put(R.id.tv_privacy, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView summaryText;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public RvIvSelectDolunmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, one more than the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvSelectDolunmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.AvatarView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags drops the layout's binding markers. setRootTag records this binding on
        // the root view for later lookup.
        this.avatarView.setTag(null);
        this.cardViewOuter.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[4];
        this.summaryText.setTag(null);
        this.tvCurrent.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Must follow the clickCallback assignment, since the full-rebind pass attaches it. It
        // also replaces the initial -1 flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1 and 2 mirror the notifyPropertyChanged calls in the setters. Any other id returns
        // false and changes nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectDoluNMViewModel) variable);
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
            // 0x1 is outside both masks tested in executeBindings, so the rebind it triggers
            // touches no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectDoluNMViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 falls under the 0x6 mask, so the avatar, both texts and tvCurrent are rewritten
            // on the next pass.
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
            // Clearing inside the lock lets a setter running during this pass schedule another
            // pass instead of having its bit erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel.doluNm.shopSummary
        java.lang.String viewModelDoluNmShopSummary = null;
        // viewModel.doluNm
        com.lornelio.malt.api.model.DoluNmMO viewModelDoluNm = null;
        // viewModel.doluNm.safeName
        java.lang.String viewModelDoluNmSafeName = null;
        // viewModel
        com.lornelio.malt.ui.vm.SelectDoluNMViewModel viewModel = mViewModel;
        // viewModel.isChecked()
        boolean viewModelIsChecked = false;
        // viewModel.isChecked()? View.VISIBLE:View.GONE
        int viewModelIsCheckedViewVISIBLEViewGONE = 0;

        // With a null view model, doluNm stays null and isChecked stays false. Both texts then
        // become null, tvCurrent is GONE and the avatar adapter receives null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.doluNm
                    viewModelDoluNm = viewModel.doluNm;
                    // read viewModel.isChecked()
                    viewModelIsChecked = viewModel.isChecked();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // A view model whose doluNm is null still drives tvCurrent from isChecked, while
                // name and summary are cleared.
                if (viewModelDoluNm != null) {
                    // read viewModel.doluNm.safeName
                    viewModelDoluNmSafeName = viewModelDoluNm.getSafeName();
                    // read viewModel.doluNm.shopSummary
                    viewModelDoluNmShopSummary = viewModelDoluNm.getShopSummary();
                }


                // read viewModel.isChecked()? View.VISIBLE:View.GONE
                viewModelIsCheckedViewVISIBLEViewGONE = ((viewModelIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Receives the whole DoluNm object rather than a URL, or null when there is none.
            MyBindingAdapter.setDooluAvatar(this.avatarView, viewModelDoluNm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelDoluNmSafeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelDoluNmShopSummary);
            this.tvCurrent.setVisibility(viewModelIsCheckedViewVISIBLEViewGONE);
        }
        // Alpha is reset to 1.0f only on a full rebind and never depends on the model. setAlpha
        // needs API level 11 or later.
        if ((dirtyFlags & 0x4L) != 0) {

            if (getBuildSdkInt() >= 11) {
                    this.cardViewOuter.setAlpha(1.0f);
            }
            this.itemLayout.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.SelectDoluNMViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // sourceId is ignored because only one listener exists. A null presenter silently drops
        // the click, and the view model handed over may be null.
        if (onClickPresenterJavaLangObjectNull) {



            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): viewModel.isChecked() false
        flag 4 (0x10L): viewModel.isChecked() true
    flag mapping end*/
}
