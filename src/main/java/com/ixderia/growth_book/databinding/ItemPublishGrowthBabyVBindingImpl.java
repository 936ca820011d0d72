/*
 * Binds one baby item row. It pushes a view model's baby avatar and name, its selected state and
 * its count into the row's views, and forwards row clicks to an attached click presenter. Setters
 * and observable changes only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits and refreshes just the views whose inputs changed. The count and
 * checked observables are watched under local field ids 0 and 1, which onFieldChange maps back to
 * their flag bits.
 */
package com.ixderia.growth_book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.IntConstants;
import com.ixderia.growth_book.listener.PositionClickListener;

/**
 * Acts as the ClickCallback handed to the row's single PositionClickListener, so clicks end up in
 * _internalCallbackOnClick.
 */
public class ItemPublishGrowthBabyVBindingImpl extends ItemPublishGrowthBabyVBinding implements PositionClickListener.ClickCallback {

    /**
     * With no included layouts and no id-only views, mapBindings finds every bound view by its
     * binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows the baby's name and takes the same selected value as the root.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives the count through setItemRedCount, refreshed only when count, the view model or
     * invalidateAll marks it dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    /**
     * mapBindings gathers the layout's four bound views into slots 0 to 3 before the private
     * constructor casts them; slot 1 is the avatar handed to the base class.
     */
    public ItemPublishGrowthBabyVBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPublishGrowthBabyVBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots are declared, matching the count and checked registrations
        // made in executeBindings.
        super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        // Clearing the binding tags leaves each view's tag free for other code once lookup is
        // done.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.ixderia.growth_book.listener.PositionClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the invalidateAll bit, so the
        // first pass fills every view and installs the click listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x10 lies in every mask executeBindings tests (0x1b, 0x19, 0x1a,
     * 0x18, 0x10), so one pass redoes everything whatever else was pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any setter or observable change until executeBindings clears the bits.
     */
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
     * Routes by id: IntConstants.second sets the presenter and IntConstants.third the view model.
     * Any other id changes nothing and returns false, and a value of the wrong type fails its
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (IntConstants.second == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (IntConstants.third == variableId) {
            setViewModel((com.ixderia.growth_book.vm.PublishGrowBabyVerticalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in none of executeBindings' masks, so a new presenter alone redraws nothing; the
     * click handler reads mOnClickPresenter when the click arrives.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.second);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in every view mask, so a new or null view model refreshes all views and moves the
     * count and checked registrations to the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.PublishGrowBabyVerticalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IntConstants.third);
        super.requestRebind();
    }

    /**
     * Slots 0 and 1 are the ones registered for count and checked in executeBindings; returning
     * true makes the base request a rebind, while other slots are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported under IntConstants.first counts; bit 0x1 makes the next pass reread
     * the count without touching other views.
     */
    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == IntConstants.first) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for checked: bit 0x2 reruns only the selected-state updates.
     */
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == IntConstants.first) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model, an observable or the baby is null: null avatar and
        // name, count 0, not selected.
        java.lang.String viewModelBabyAvatar = null;
        com.lornelio.malt.api.model.BabyMO viewModelBaby = null;
        int viewModelCountGet = 0;
        java.lang.String viewModelBabyName = null;
        androidx.databinding.ObservableInt ViewModelCount = null;
        androidx.databinding.ObservableBoolean ViewModelSelected = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        com.ixderia.growth_book.vm.PublishGrowBabyVerticalViewModel ViewModel = mViewModel;
        boolean viewModelSelectedGet = false;

        // 0x1b is count, checked, view model and invalidateAll together; the presenter bit 0x4 is
        // left out because no view depends on it.
        if ((dirtyFlags & 0x1bL) != 0) {



                // 0x19 is count, view model and invalidateAll. Example: only count changed gives
                // 0x1, and 0x1 & 0x19 is nonzero, so only this read and the count text rerun.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.count
                            ViewModelCount = ViewModel.count;
                        }
                        // Registers slot 0 even with a null value, so an old view model's count
                        // stops being watched when the model is replaced or cleared.
                        updateRegistration(0, ViewModelCount);


                        if (ViewModelCount != null) {
                            // read ViewModel.count.get()
                            viewModelCountGet = ViewModelCount.get();
                        }
                }
                // 0x1a is checked, view model and invalidateAll.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.checked
                            ViewModelSelected = ViewModel.checked;
                        }
                        updateRegistration(1, ViewModelSelected);


                        if (ViewModelSelected != null) {
                            // read ViewModel.checked.get()
                            viewModelSelectedGet = ViewModelSelected.get();
                        }
                }
                // Baby fields are not observed, so avatar and name refresh only on a new view
                // model or invalidateAll.
                if ((dirtyFlags & 0x18L) != 0) {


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

        // setItemBackground gets the whole view model, so it also reruns only under 0x18, not on
        // count or checked changes.
        if ((dirtyFlags & 0x18L) != 0) {

            com.lornelio.malt.databinding.MyBindingAdapter.loadImageUrl(this.ivAvatar, viewModelBabyAvatar);
            com.ixderia.growth_book.databinding.ItemBindingAdapters.setItemBackground(this.mboundView0, ViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBabyName);
        }
        // The listener object never changes, so it is attached only on invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
        // The root and the name text receive the same value so their selected states stay in step.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.ixderia.growth_book.databinding.ItemBindingAdapters.setViewSelected(this.mboundView0, viewModelSelectedGet);
            com.ixderia.growth_book.databinding.ItemBindingAdapters.setViewSelected(this.mboundView2, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.ixderia.growth_book.databinding.ItemBindingAdapters.setItemRedCount(this.mboundView3, viewModelCountGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // OnClickPresenter != null
        boolean OnClickPresenterJavaLangObjectNull = false;
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // ViewModel
        com.ixderia.growth_book.vm.PublishGrowBabyVerticalViewModel ViewModel = mViewModel;



        // sourceId is not checked because the row has one listener. With no presenter the click is
        // dropped; otherwise the presenter gets the clicked view and the current view model, which
        // may be null.
        OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
        if (OnClickPresenterJavaLangObjectNull) {
            OnClickPresenter.onClick(callbackArg_0, ViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.count
        flag 1 (0x2L): ViewModel.checked
        flag 2 (0x4L): OnClickPresenter
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
