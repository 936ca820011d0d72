/*
 * Implements the select-baby row binding. The constructor maps the inflated tree into an 11-slot
 * array, casts its entries into public and private view fields, and schedules a first full rebind.
 * Setting the view model or the click presenter records a bit in mDirtyFlags under the instance
 * lock and requests a rebind. executeBindings later takes and clears those bits, reads the baby's
 * fields once, and pushes text, avatar, alpha and visibilities to the views. A click on the item
 * layout reaches _internalCallbackOnClick, which hands the clicked view and the current view model
 * to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

/**
 * Implementing ClickCallback2 lets this binding be passed as the target of the
 * PositionClickListener built in the constructor.
 */
public class RvIvSelectBabyBindingImpl extends RvIvSelectBabyBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are placed by id into fixed slots 8 to 10. Slots
        // 0 to 7 are filled from the binding tags on views that do carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rf_more, 8);
        sViewsWithIds.put(R.id.iv_check, 9);
        sViewsWithIds.put(R.id.tv_privacy, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView ageText;
    /**
     * Assigned with new in the constructor, so it is not null once construction finishes; it is
     * attached to itemLayout only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public RvIvSelectBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 must exceed the highest index used, which is 10 for tv_privacy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RvIvSelectBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing each tag removes the binding marker left by the layout. setRootTag then records
        // this binding on the root so DataBindingUtil can find it from that view.
        this.cardViewOuter.setTag(null);
        this.ivUserHead.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.ageText = (android.widget.TextView) bindings[4];
        this.ageText.setTag(null);
        this.punchedType.setTag(null);
        this.tvCurrent.setTag(null);
        this.tvThemeTypeUnable.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Must run after clickCallback is assigned, because the full-rebind pass attaches that
        // listener. It also replaces the initial -1 value of mDirtyFlags with 0x4 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits, but nothing is lost, since 0x4 falls
                // under both masks tested in executeBindings and every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x1 from setOnClickPresenter, even though that bit by
            // itself changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1 and 2 match the ids passed to notifyPropertyChanged in the two setters. Any other
        // id leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectBabyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Sets only 0x1, which executeBindings never tests, so the rebind this requests updates no
        // views; the presenter is read at click time instead.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectBabyViewModel viewModel) {
        // 0x2 lies inside the 0x6 mask, so the next pass rereads baby and isSelectable and
        // rewrites every data-driven view.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are
        // registered and there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // sets a fresh bit and schedules another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.SelectBabyViewModel viewModel = mViewModel;
        // viewModel.baby.isPunchedOrNoPermission()? 0.5f:1.0f
        float viewModelBabyIsPunchedOrNoPermissionViewFloat05ViewFloat10 = 0f;
        // viewModel.baby.ageOrBirthYearDay
        java.lang.String viewModelBabyAgeOrBirthYearDay = null;
        // viewModel.baby.isPunchedOrNoPermission()? View.VISIBLE:View.GONE
        int viewModelBabyIsPunchedOrNoPermissionViewVISIBLEViewGONE = 0;
        // viewModel.baby
        com.lornelio.malt.api.model.BabyMO viewModelBaby = null;
        // viewModel.baby.avatar
        java.lang.String viewModelBabyAvatar = null;
        // viewModel.isSelectable()? View.VISIBLE:View.GONE
        int viewModelIsSelectableViewVISIBLEViewGONE = 0;
        // viewModel.baby.displayName
        java.lang.String viewModelBabyDisplayName = null;
        // viewModel.baby.punchStatusText
        java.lang.String viewModelBabyPunchStatusText = null;
        // viewModel.isSelectable()
        boolean viewModelIsSelectable = false;
        // viewModel.baby.isPunchedOrNoPermission()
        boolean viewModelBabyIsPunchedOrNoPermission = false;

        // Entered when the view model changed or a full rebind is pending. With a null view model
        // every local keeps its default, so the ternaries below give alpha 1.0f, punchedType GONE
        // and tvCurrent GONE, while texts and avatar receive null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.baby
                    viewModelBaby = viewModel.baby;
                    // read viewModel.isSelectable()
                    viewModelIsSelectable = viewModel.isSelectable();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsSelectable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // A non-null view model whose baby is null yields the same defaults as a null view
                // model, except that tvCurrent still follows isSelectable.
                if (viewModelBaby != null) {
                    // read viewModel.baby.ageOrBirthYearDay
                    viewModelBabyAgeOrBirthYearDay = viewModelBaby.getAgeOrBirthYearDay();
                    // read viewModel.baby.displayName
                    viewModelBabyDisplayName = viewModelBaby.getDisplayName();
                    // read viewModel.baby.avatar
                    viewModelBabyAvatar = viewModelBaby.avatar;
                    // read viewModel.baby.isPunchedOrNoPermission()
                    viewModelBabyIsPunchedOrNoPermission = viewModelBaby.isPunchedOrNoPermission();
                    // read viewModel.baby.punchStatusText
                    viewModelBabyPunchStatusText = viewModelBaby.getPunchStatusText();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelBabyIsPunchedOrNoPermission) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.isSelectable()? View.VISIBLE:View.GONE
                viewModelIsSelectableViewVISIBLEViewGONE = ((viewModelIsSelectable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.baby.isPunchedOrNoPermission()? 0.5f:1.0f
                viewModelBabyIsPunchedOrNoPermissionViewFloat05ViewFloat10 = ((viewModelBabyIsPunchedOrNoPermission) ? (0.5f) : (1.0f));
                // read viewModel.baby.isPunchedOrNoPermission()? View.VISIBLE:View.GONE
                viewModelBabyIsPunchedOrNoPermissionViewVISIBLEViewGONE = ((viewModelBabyIsPunchedOrNoPermission) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Worked example: a selectable baby whose isPunchedOrNoPermission is true gives card alpha
        // 0.5f, punchedType VISIBLE, tvCurrent VISIBLE and punchStatusText in tvThemeTypeUnable.
        // If it is false, the card stays at 1.0f and punchedType is GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            // View.setAlpha exists only from API level 11, hence the guard.
            if (getBuildSdkInt() >= 11) {
                    this.cardViewOuter.setAlpha(viewModelBabyIsPunchedOrNoPermissionViewFloat05ViewFloat10);
            }
            // Receives the avatar string, which is null when either the view model or its baby is
            // null.
            ImageBindingAdapter.setImageUrl(this.ivUserHead, viewModelBabyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelBabyDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, viewModelBabyAgeOrBirthYearDay);
            this.punchedType.setVisibility(viewModelBabyIsPunchedOrNoPermissionViewVISIBLEViewGONE);
            this.tvCurrent.setVisibility(viewModelIsSelectableViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThemeTypeUnable, viewModelBabyPunchStatusText);
        }
        // Only a full rebind attaches the listener. Because the listener's callback reads the
        // presenter and view model at click time, later setter calls need not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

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
        com.lornelio.malt.ui.vm.SelectBabyViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // sourceId is not consulted, since this binding creates a single listener with id 1. A
        // null presenter turns the click into a no-op, and the view model passed on may itself be
        // null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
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
        flag 3 (0x8L): viewModel.baby.isPunchedOrNoPermission() false
        flag 4 (0x10L): viewModel.baby.isPunchedOrNoPermission() true
        flag 5 (0x20L): viewModel.isSelectable() false
        flag 6 (0x40L): viewModel.isSelectable() true
        flag 7 (0x80L): viewModel.baby.isPunchedOrNoPermission() false
        flag 8 (0x100L): viewModel.baby.isPunchedOrNoPermission() true
    flag mapping end*/
}
