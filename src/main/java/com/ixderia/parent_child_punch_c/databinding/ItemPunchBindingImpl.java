/*
 * Binds one punch item row. It copies fields of the view model's PunchInfo, plus its selected
 * flag, into the row's views, and routes clicks on the root and both buttons to the
 * OnClickPresenter. The setters and invalidateAll record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views those bits cover. Three CallbackClickListener instances, numbered 1 to 3, call
 * _internalCallbackOnClick with their number, and that method looks up the current presenter and
 * view model at click time.
 */
package com.ixderia.parent_child_punch_c.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.parent_child_punch_c.ButtonBindingAdapters;
import com.ixderia.parent_child_punch_c.PunchConstants;
import com.ixderia.parent_child_punch_c.listener.CallbackClickListener;
import com.ixderia.parent_child_punch_c.vm.PunchItemViewModel;

/**
 * Implements the callback so each CallbackClickListener can report its source number back to this
 * binding.
 */
public class ItemPunchBindingImpl extends ItemPunchBinding implements CallbackClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no views are looked up by id; mapBindings finds each one by the tag the layout
     * gives it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 marks a presenter change, bit 2 a view model change and bit 4 a full invalidate. The
     * starting value -1 sets every bit until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Listener for btnLeft, with source number 2, which selects case 2 of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Listener for clRoot, with source number 1.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Listener for btnRight, with source number 3.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    public ItemPunchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 15 slots: slot 0 holds the root FrameLayout and slots 1 to 14 hold
        // the other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemPunchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot in the parent constructor's order; for example, slot 13 becomes btnLeft,
        // slot 14 btnRight, slot 1 clRoot and slot 9 progressbar.
        super(bindingComponent, root, 0, (TextView) bindings[13], (TextView) bindings[14], (ConstraintLayout) bindings[1], (RoundedImageView) bindings[2], (ProgressBar) bindings[9], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[6], (View) bindings[11], (View) bindings[12]);
        // Clears the lookup tag on each view, including the root, now that mapBindings has found
        // them.
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.clRoot.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTips.setTag(null);
        this.tvTitle.setTag(null);
        this.tvType.setTag(null);
        this.vHLine.setTag(null);
        this.vVLine.setTag(null);
        setRootTag(root);
        // The listeners exist before invalidateAll schedules the first rebind, so that pass can
        // attach them.
        this.mCallback2 = new CallbackClickListener(this, 2);
        this.mCallback1 = new CallbackClickListener(this, 1);
        this.mCallback3 = new CallbackClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4. The next rebind attaches the click listeners and, since 4 & 6 is
            // non-zero, also refreshes every data view.
            this.mDirtyFlags = 4L;

        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the id constants in PunchConstants. An unknown id returns false and leaves
        // both variables unchanged.
        if (PunchConstants.ON_CLICK_PRESENTER == variableId) {
            // The cast throws ClassCastException if the value is of another type.
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (PunchConstants.VIEW_MODEL == variableId) {
            setViewModel((PunchItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized (this) {
            // Bit 1 is in neither mask 6 nor mask 4, so a presenter change alone updates no views;
            // later clicks simply read the new field.
            this.mDirtyFlags |= 1L;

        }
        this.notifyPropertyChanged(PunchConstants.ON_CLICK_PRESENTER);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PunchItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 falls in mask 6. For example, flags of 2 after an earlier bind give 2 & 6 = 2,
            // so every data view is refreshed, while 2 & 4 = 0 leaves the listeners as they are.
            this.mDirtyFlags |= 2L;

        }
        this.notifyPropertyChanged(PunchConstants.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setter called while the views
        // update sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        OnClickPresenter OnClickPresenter = this.mOnClickPresenter;
        PunchItemViewModel ViewModel = this.mViewModel;
        boolean viewModelSelected = false;
        String contentText = null;
        String viewModelPunchInfoGradeDisplayName = null;
        String viewModelPunchInfoGmtCreateText = null;
        String viewModelPunchInfoCreatorName = null;
        java.lang.String viewModelPunchInfoTitle = null;
        com.lornelio.malt.api.model.punch.PunchInfo viewModelPunchInfo = null;
        boolean hasContent = false;

        // Values are gathered only when the view model changed or everything was invalidated.
        // Otherwise the matching view updates below are skipped as well, so the default locals are
        // never applied.
        if ((dirtyFlags & 6L) != 0L) {

            // A null view model leaves punchInfo null and selected false, which in turn leaves
            // every text value null.
            if (ViewModel != null) {
                viewModelPunchInfo = ViewModel.punchInfo;
                viewModelSelected = ViewModel.selected;
            }
            if (viewModelPunchInfo != null) {
                contentText = viewModelPunchInfo.getPreviewContent();
                viewModelPunchInfoGradeDisplayName = viewModelPunchInfo.getGradeDisplayName();
                viewModelPunchInfoGmtCreateText = viewModelPunchInfo.getGmtCreateText();
                viewModelPunchInfoCreatorName = viewModelPunchInfo.getCreatorName();
                viewModelPunchInfoTitle = viewModelPunchInfo.title;
            }

            // Null or empty preview content gives false, which is later passed to bindVisibility
            // for tvContent.
            hasContent = !TextUtils.isEmpty(contentText);
        }
        // Listeners are attached only on a full invalidate, because the three listener objects
        // never change after construction.
        if ((dirtyFlags & 4L) != 0L) {

            this.btnLeft.setOnClickListener(this.mCallback2);
            this.btnRight.setOnClickListener(this.mCallback3);
            this.clRoot.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 6L) != 0L) {

            // btnLeft, btnRight and both divider views all receive the same selected flag.
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindVisibility(this.btnLeft, viewModelSelected);
            // Receives the whole PunchInfo, which may be null, and runs before bindVisibility is
            // applied to the same button.
            ButtonBindingAdapters.applyPublishButtonState(this.btnRight, viewModelPunchInfo);
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindVisibility(this.btnRight, viewModelSelected);
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindPunchIcon(this.ivIcon, viewModelPunchInfo);
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindPunchProgress(this.progressbar, viewModelPunchInfo);
            TextViewBindingAdapter.setText(this.tvContent, contentText);
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindVisibility(this.tvContent, hasContent);
            TextViewBindingAdapter.setText(this.tvDate, viewModelPunchInfoGmtCreateText);
            TextViewBindingAdapter.setText(this.tvName, viewModelPunchInfoCreatorName);
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindPunchProgressDesc(this.tvProgress, viewModelPunchInfo);
            TextViewBindingAdapter.setText(this.tvTips, viewModelPunchInfoGradeDisplayName);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelPunchInfoTitle);
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindPunchType(this.tvType, viewModelPunchInfo);
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindVisibility(this.vHLine, viewModelSelected);
            com.ixderia.parent_child_punch.databinding.PunchBindingAdapters.bindVisibility(this.vVLine, viewModelSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case calls the presenter with the clicked view and the current view model, so the
        // presenter tells the root and the two buttons apart only by the view. With no presenter
        // set, the click is ignored.
        switch (sourceId) {

            case 1: {

                OnClickPresenter OnClickPresenter = this.mOnClickPresenter;
                PunchItemViewModel ViewModel = this.mViewModel;

                boolean variableSet = OnClickPresenter != null;
                if (variableSet) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 2: {

                OnClickPresenter OnClickPresenter = this.mOnClickPresenter;
                PunchItemViewModel ViewModel = this.mViewModel;

                boolean variableSet = OnClickPresenter != null;
                if (variableSet) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 3: {

                OnClickPresenter OnClickPresenter = this.mOnClickPresenter;
                PunchItemViewModel ViewModel = this.mViewModel;

                boolean variableSet = OnClickPresenter != null;
                if (variableSet) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
        }
    }
}
