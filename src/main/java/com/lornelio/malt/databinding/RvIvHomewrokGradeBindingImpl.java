/*
 * Binds one grade row: two texts show the grade's name and school, ivCheck's selected state
 * follows the view model's observable checked flag, and a click on the root row goes to the
 * presenter with the view model. Setters, invalidateAll and changes to the watched
 * ObservableBoolean each set a bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits and refreshes only the matching views. The checked flag is the one observed
 * field, re-registered in slot 0 on each bind so later set calls on it reach onFieldChange.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvHomewrokGradeBindingImpl extends RvIvHomewrokGradeBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id map means no view is looked up by resource id; all four slots are filled from
        // layout tags.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 checked changed, 0x2 presenter, 0x4 view model, 0x8 full invalidation. The masks
     * combine them: 0xd (0x1|0x4|0x8) drives ivCheck, 0xc (0x4|0x8) drives the two texts.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public RvIvHomewrokGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvHomewrokGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot is reserved; slot 0 is used for viewModel.checked.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            );
        this.ivCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested, so a full invalidation rebinds texts, selection and
                // the root listener.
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
            setViewModel((com.lornelio.malt.ui.vm.HomeworkGradeViewModel) variable);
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
            // Bit 0x2 is in no mask, so a new presenter changes no view; it is read when a click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.HomeworkGradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Any fieldId other than 0 returns false and schedules nothing; for 0 only bit 0x1 is set.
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
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel.checked
        boolean viewModelChecked = false;
        // viewModel.grade.name
        java.lang.String viewModelGradeName = null;
        // viewModel.grade.school
        java.lang.String viewModelGradeSchool = null;
        // viewModel
        com.lornelio.malt.ui.vm.HomeworkGradeViewModel viewModel = mViewModel;
        // viewModel.grade
        com.lornelio.malt.api.model.GradeMO viewModelGrade = null;
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel.checked
        androidx.databinding.ObservableBoolean viewModelChecked1 = null;

        // Example: checked.set(true) dirties only 0x1, so this block and the ivCheck update run
        // while the 0xc text block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked1 = viewModel.checked;
                }
                // Registering even a null observable drops the listener on a previous view model's
                // flag, so an old view model can no longer dirty this row.
                updateRegistration(0, viewModelChecked1);


                if (viewModelChecked1 != null) {
                    // read viewModel.checked.get()
                    viewModelChecked = viewModelChecked1.get();
                }
        }
        // Texts are re-read only when the view model itself changes or everything is invalidated,
        // because grade is a plain field with no change notification.
        if ((dirtyFlags & 0xcL) != 0) {



                // read viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // read viewModel.grade
                    viewModelGrade = viewModel.grade;
                }


                // A missing view model or grade leaves both strings null, and the text views are
                // set to null.
                if (viewModelGrade != null) {
                    // read viewModel.grade.name
                    viewModelGradeName = viewModelGrade.name;
                    // read viewModel.grade.school
                    viewModelGradeSchool = viewModelGrade.school;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGradeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGradeSchool);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.HomeworkGradeViewModel viewModel = mViewModel;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;



        // With a null presenter the click does nothing.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

}
