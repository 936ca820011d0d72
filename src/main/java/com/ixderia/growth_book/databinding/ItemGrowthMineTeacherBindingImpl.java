/*
 * Binds one teacher row to a GBMineTeacherItemViewModel. It fills in the teacher's avatar, name,
 * status text and status colour, sets the row background, shows or hides a view based on two
 * ObservableBoolean flags, and sends row clicks to an OnClickPresenter. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of those bits, clears them, and updates only the views whose bits are set. The
 * presenter feeds no view; the click callback reads it at the moment of each click.
 */
package com.ixderia.growth_book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.growth_book.BR;
import com.ixderia.growth_book.R;

public class ItemGrowthMineTeacherBindingImpl extends ItemGrowthMineTeacherBinding implements com.ixderia.growth_book.listener.PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_arrow has an id but no binding expression, so it is mapped to slot 5 of the bindings
        // array and passed to the superclass instead of being found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }
    @NonNull
    private final android.view.View mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ItemGrowthMineTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: slots 0 to 4 hold the tagged views and slot 5 holds
        // iv_arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGrowthMineTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding tracks: isBottom as local field 0
        // and isCorner as local field 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivAvatar.setTag(null);
        this.llItem.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        this.tvTeacherComment.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.ixderia.growth_book.listener.PositionClickListener(this, 1);
        // Replaces the all-ones initial value with just the full-refresh bit, so the first pass
        // fills every view and attaches the click listener.
        invalidateAll();
    }

    /**
     * Setting only 0x10 gives a full refresh, because every gate in executeBindings (0x1b, 0x18,
     * 0x10) includes that bit, and the isBottom read is reached through the 0x20 bit set by the
     * isCorner step.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for variable ids this layout does not declare; a matching id given an object
     * of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.second == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (BR.third == variableId) {
            setViewModel((com.ixderia.growth_book.vm.GBMineTeacherItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4, which no gate in executeBindings tests, so a new presenter updates no view
     * and is picked up at the next click.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.second);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8, which is inside both the 0x18 and 0x1b gates, so a new ViewModel re-reads the
     * teacher fields and re-registers both observable flags.
     */
    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.GBMineTeacherItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.third);
        super.requestRebind();
    }

    /**
     * localFieldId is the index passed to updateRegistration: 0 for isBottom, 1 for isCorner; any
     * other index is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBottom((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsCorner((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with BR.first counts, and returning true tells the base class to
     * schedule a rebind.
     */
    private boolean onChangeViewModelIsBottom(androidx.databinding.ObservableBoolean ViewModelIsBottom, int fieldId) {
        if (fieldId == BR.first) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCorner(androidx.databinding.ObservableBoolean ViewModelIsCorner, int fieldId) {
        if (fieldId == BR.first) {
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
        // Copying and zeroing the flags under the lock means bits set by setters during this pass
        // are kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingsBaseObservableGet0 = false;
        java.lang.String viewModelStatusText = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStatusTextInt0 = 0;
        com.ixderia.growth_book.vm.GBMineTeacherItemViewModel ViewModel = mViewModel;
        java.lang.String viewModelTeacherBabyAvatar = null;
        boolean viewModelTeacherHasWrite = false;
        com.lornelio.malt.api.model.GBMineTeacherListMO.GBMineTeacherDetailMO viewModelTeacher = null;
        java.lang.String viewModelTeacherBabyName = null;
        boolean androidDatabindingsBaseObservableGet1 = false;
        androidx.databinding.ObservableBoolean ViewModelIsCorner = null;
        androidx.databinding.ObservableBoolean ViewModelIsBottom = null;

        // 0x1b covers isBottom, isCorner, ViewModel and full refresh; the presenter bit 0x4 is
        // left out because no view depends on it.
        if ((dirtyFlags & 0x1bL) != 0) {


                // teacher and statusText are plain reads, not observables, so they are refreshed
                // only when the ViewModel is replaced or everything is invalidated.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.teacher
                        viewModelTeacher = ViewModel.teacher;
                        // read ViewModel.statusText
                        viewModelStatusText = ViewModel.getStatusText();
                    }

                    // With a null ViewModel or teacher, these stay null and false, so the texts
                    // and avatar are cleared and the colour takes the color_999999 branch.
                    if (viewModelTeacher != null) {
                        // read ViewModel.teacher.babyAvatar
                        viewModelTeacherBabyAvatar = viewModelTeacher.getBabyAvatar();
                        // read ViewModel.teacher.babyName
                        viewModelTeacherBabyName = viewModelTeacher.getBabyName();
                        // read ViewModel.teacher.hasWrite
                        viewModelTeacherHasWrite = viewModelTeacher.isHasWrite();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelTeacherHasWrite) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.teacher.hasWrite ? @color/color_ff9600 : @color/color_999999
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStatusTextInt0 = viewModelTeacherHasWrite ? getColorFromResource(tvTeacherComment, R.color.color_ff9600) : getColorFromResource(tvTeacherComment, R.color.color_999999);
                }

                if (ViewModel != null) {
                    // read ViewModel.isCorner
                    ViewModelIsCorner = ViewModel.isCorner;
                }
                // Re-registering on every pass moves the listener onto the current ViewModel's
                // isCorner object; a null object drops the registration.
                updateRegistration(1, ViewModelIsCorner);


                androidDatabindingsBaseObservableGet1 = false;
                if (ViewModelIsCorner != null) {
                    // read ViewModel.isCorner.get()
                    androidDatabindingsBaseObservableGet1 = ViewModelIsCorner.get();
                }
                // Records the isCorner result as 0x40 for true or 0x20 for false; only the 0x20
                // bit is tested further down.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(androidDatabindingsBaseObservableGet1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // isBottom is read only when isCorner is false, matching isCorner ? true : isBottom below;
        // for example, isCorner true sets 0x40, this block is skipped, and the view is hidden
        // whatever isBottom holds.
        if ((dirtyFlags & 0x20L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.isBottom
                    ViewModelIsBottom = ViewModel.isBottom;
                }
                updateRegistration(0, ViewModelIsBottom);


                androidDatabindingsBaseObservableGet0 = false;
                if (ViewModelIsBottom != null) {
                    // read ViewModel.isBottom.get()
                    androidDatabindingsBaseObservableGet0 = ViewModelIsBottom.get();
                }
        }
        // The background adapter receives the whole ViewModel, so it runs on the same 0x18 trigger
        // as the teacher fields.
        if ((dirtyFlags & 0x18L) != 0) {
                AvatarBindingAdapters.setAvatarUrl(this.ivAvatar, viewModelTeacherBabyAvatar);
                ItemBindingAdapters.setMineTeacherItemBackground(this.llItem, ViewModel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelTeacherBabyName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherComment, viewModelStatusText);
                this.tvTeacherComment.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusTextInt0);
        }
        // Bit 0x10 comes only from invalidateAll, so the click listener is attached on the first
        // pass and on each later full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.llItem.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                // Worked cases: isCorner false and isBottom true gives setGone(true); both false
                // gives setGone(false); isCorner true gives true without reading isBottom.
                ViewBindingAdapters.setGone(this.mboundView4, androidDatabindingsBaseObservableGet1 ? true : androidDatabindingsBaseObservableGet0);
        }
    }
    /**
     * sourceId is not checked because the only click listener here is created with id 1. Fields
     * are copied to locals first; a null presenter makes the click a no-op, and the ViewModel is
     * passed even when it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // ViewModel
        com.ixderia.growth_book.vm.GBMineTeacherItemViewModel ViewModel = mViewModel;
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
        flag 0 (0x1L): ViewModel.isBottom
        flag 1 (0x2L): ViewModel.isCorner
        flag 2 (0x4L): OnClickPresenter
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): ViewModel.isCorner.get() is false
        flag 6 (0x40L): ViewModel.isCorner.get() is true
        flag 7 (0x80L): ViewModel.teacher.hasWrite is false
        flag 8 (0x100L): ViewModel.teacher.hasWrite is true
    flag mapping end*/
}
