/*
 * Binds a grade row: a root LinearLayout with two TextViews for the grade's name and school, and a
 * View whose visibility shows a red dot for that grade. The view model and presenter setters set
 * bits in mDirtyFlags and request a rebind. executeBindings reads the grade info once, gets the
 * red-dot flag for its id from RedDotManager and updates the three child views. Clicks on the root
 * reach the presenter through _internalCallbackOnClick, along with the current view model.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvGradeOfBabyBindingImpl extends RvIvGradeOfBabyBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views matched by id alone, so mapBindings finds all
        // four views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback80;

    public RvIvGradeOfBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, the name and school TextViews at 1 and 2, and the
        // red-dot view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvGradeOfBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is watched, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is contained in both masks that executeBindings tests, so this one bit
                // forces a full rebind, including attaching the click listener.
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
        // Id 1 is the presenter and id 2 the view model; other ids return false, and a wrong-typed
        // value for either throws ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.GradeInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, marks bit 0x1, notifies property 1 and schedules a rebind; neither
     * mask in executeBindings (0x4 and 0x6) matches 0x1 alone, so the new presenter takes effect
     * only through the field that the next click reads.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is picked up by the 0x6 mask, which refreshes all three child views.
     */
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.GradeInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Copied and cleared under the lock, so a setter called during this pass schedules another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelGradeInfoName = null;
        boolean hasGradeRedDotRvIvGradeOfBabyViewModelGradeInfoId = false;
        com.lornelio.malt.api.model.GradeInfo viewModelGradeInfo = null;
        java.lang.String viewModelGradeInfoSchool = null;
        com.lornelio.malt.ui.vm.GradeInfoViewModel viewModel = mViewModel;
        long viewModelGradeInfoId = 0L;
        java.lang.String stringValueOfViewModelGradeInfoId = null;

        // Runs for a new view model or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gradeInfo
                    viewModelGradeInfo = viewModel.gradeInfo;
                }
                boolean viewModelGradeInfoJavaLangObjectNull = false;

                viewModelGradeInfoJavaLangObjectNull = (viewModelGradeInfo) != (null);
                // When the view model or its grade info is null, name and school stay null and the
                // id stays 0L.
                if (viewModelGradeInfoJavaLangObjectNull) {
                    viewModelGradeInfoName = viewModelGradeInfo.name;
                    viewModelGradeInfoId = viewModelGradeInfo.id;
                    viewModelGradeInfoSchool = viewModelGradeInfo.school;
                }
            // The id becomes a decimal string, so id 42 gives "42"; with no grade info it is "0",
            // and RedDotManager is still asked about that value.
            stringValueOfViewModelGradeInfoId = "" + viewModelGradeInfoId;
            // The red-dot state is read only here, so a change inside RedDotManager alone leaves
            // the dot as it is until this row is rebound.
            hasGradeRedDotRvIvGradeOfBabyViewModelGradeInfoId = com.lornelio.malt.utils.RedDotManager.hasGradeRedDot(stringValueOfViewModelGradeInfoId);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback80);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGradeInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGradeInfoSchool);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, hasGradeRedDotRvIvGradeOfBabyViewModelGradeInfoId);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.GradeInfoViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Holds whether a presenter is set, and without one the click is ignored; sourceId is not
        // read because this is the only listener.
        viewModelJavaLangObjectNull = (onClickPresenter) != (null);
        if (viewModelJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
