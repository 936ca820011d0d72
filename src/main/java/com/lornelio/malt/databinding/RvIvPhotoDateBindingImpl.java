/*
 * Binds a photo date row. viewModel.date drives the date text and the new badge.
 * viewModel.expanded picks the expand or collapse label, viewModel.checked picks the select-all or
 * select-none label, and viewModel.pinned hides the select button. The three ObservableBoolean
 * fields are registered as local fields 0 to 2; a change to one sets its own dirty bit (0x1, 0x2
 * or 0x4) and requests a rebind without resetting the view model. Bit 0x8 marks the presenter,
 * 0x10 the view model and 0x20 invalidate-all. Both buttons forward clicks, with the current view
 * model, to the OnClickPresenter.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvPhotoDateBindingImpl extends RvIvPhotoDateBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RvIvPhotoDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the date, 2 the new badge, 3 the expand button and 4
        // the select button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvPhotoDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 tracks pinned, 1 tracks expanded and 2 tracks checked,
        // matching the updateRegistration indices in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDate.setTag(null);
        this.tvExpand.setTag(null);
        this.tvNew.setTag(null);
        this.tvSelect.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCallback2 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so an invalidate-all recomputes and
                // rewrites every view.
                mDirtyFlags = 0x20L;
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
        // Id 1 is the presenter and id 2 the view model; any other id returns false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.PhotoDateViewModel) variable);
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
            // No mask in executeBindings contains 0x8 (0x37 lacks it), so a new presenter changes
            // no view; it is only read when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.PhotoDateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every value mask, so a new view model recomputes all labels and
            // re-registers its three observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; each handler sets its own dirty
        // bit and returns true, and a true result makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisableSelectAll((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisableSelectAll(androidx.databinding.ObservableBoolean ViewModelDisableSelectAll, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, so only that whole-value change marks
        // the pinned bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpanded(androidx.databinding.ObservableBoolean ViewModelIsExpanded, int fieldId) {
        // A change to expanded marks bit 0x2, which feeds only the expand label through mask 0x32.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        // A change to checked marks bit 0x4, which feeds only the select label through mask 0x34.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        androidx.databinding.ObservableBoolean viewModelDisableSelectAll = null;
        com.lornelio.malt.ui.vm.PhotoDateViewModel viewModel = mViewModel;
        java.lang.String viewModelIsExpandedText = null;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelIsSelectedText = null;
        boolean viewModelSelectAllEnabled = false;
        androidx.databinding.ObservableBoolean viewModelIsExpanded = null;
        boolean viewModelDisableSelectAllGet = false;
        boolean viewModelIsSelectedGet = false;
        androidx.databinding.ObservableBoolean viewModelIsSelected = null;
        boolean viewModelIsExpandedGet = false;

        // Mask 0x37 is the union of every bit that affects a derived value.
        if ((dirtyFlags & 0x37L) != 0) {



                // Mask 0x31 means pinned changed, the view model changed or everything was
                // invalidated; the select-all-disabled state is taken from pinned.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.disableSelectAll
                            viewModelDisableSelectAll = viewModel.pinned;
                        }
                        // Moves the slot-0 listener onto the current pinned observable, or removes
                        // it when that is null, so a pinned field on an earlier view model no
                        // longer triggers rebinds.
                        updateRegistration(0, viewModelDisableSelectAll);


                        if (viewModelDisableSelectAll != null) {
                            // read viewModel.disableSelectAll.get()
                            viewModelDisableSelectAllGet = viewModelDisableSelectAll.get();
                        }


                        // read !viewModel.disableSelectAll.get()
                        viewModelSelectAllEnabled = !viewModelDisableSelectAllGet;
                }
                // The date is a plain field, so it is reread only on a view-model change or an
                // invalidate-all (mask 0x30).
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.date
                            viewModelDate = viewModel.date;
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isExpanded
                            viewModelIsExpanded = viewModel.expanded;
                        }
                        // Slot 1 now tracks only the current view model's expanded observable.
                        updateRegistration(1, viewModelIsExpanded);


                        if (viewModelIsExpanded != null) {
                            // read viewModel.isExpanded.get()
                            viewModelIsExpandedGet = viewModelIsExpanded.get();
                        }
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelIsExpandedGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read viewModel.isExpanded.get() ? @string/photo_select_collapse : @string/photo_select_expand
                    viewModelIsExpandedText = ((viewModelIsExpandedGet) ? (tvExpand.getResources().getString(R.string.photo_select_collapse)) : (tvExpand.getResources().getString(R.string.photo_select_expand)));
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSelected
                            viewModelIsSelected = viewModel.checked;
                        }
                        // Slot 2 now tracks only the current view model's checked observable.
                        updateRegistration(2, viewModelIsSelected);


                        if (viewModelIsSelected != null) {
                            // read viewModel.isSelected.get()
                            viewModelIsSelectedGet = viewModelIsSelected.get();
                        }
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelIsSelectedGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.isSelected.get() ? @string/photo_select_none : @string/photo_select_all
                    viewModelIsSelectedText = ((viewModelIsSelectedGet) ? (tvSelect.getResources().getString(R.string.photo_select_none)) : (tvSelect.getResources().getString(R.string.photo_select_all)));
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The same date string, possibly null, is passed to both the date formatter and the
            // new-badge adapter.
            MyBindingAdapter.setDateTimeFromString(this.tvDate, viewModelDate);
            MyBindingAdapter.setPhotoNewBadge(this.tvNew, viewModelDate);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Bit 0x20 comes only from invalidateAll, so both listeners are attached once on the
            // first pass.
            this.tvExpand.setOnClickListener(mCallback1);
            this.tvSelect.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpand, viewModelIsExpandedText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Visibility follows the negated pinned value computed above.
            VisibilityBindingAdapter.setVisible(this.tvSelect, viewModelSelectAllEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelect, viewModelIsSelectedText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids match the constructor: 1 is the expand button and 2 the select button.
        // Both cases pass the same view model, so only the view argument tells the presenter which
        // button was clicked.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.lornelio.malt.ui.vm.PhotoDateViewModel viewModel = mViewModel;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;



                // With no presenter set, the expand click does nothing.
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // viewModel
                com.lornelio.malt.ui.vm.PhotoDateViewModel viewModel = mViewModel;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;



                // With no presenter set, the select click does nothing.
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
