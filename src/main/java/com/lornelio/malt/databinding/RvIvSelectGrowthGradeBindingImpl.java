/*
 * Binds one growth grade row. It copies the avatar, name and school of viewModel.grade into the
 * row's views, and forwards container taps with the current view model to the click presenter.
 * Setters mark bits in mDirtyFlags (0x1 presenter, 0x2 view model, 0x4 full rebind) and request a
 * rebind. executeBindings then takes and clears the bits under the object lock and refreshes only
 * what they select. The school text is bound as it is, with no emptiness check.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSelectGrowthGradeBindingImpl extends RvIvSelectGrowthGradeBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView schoolView;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public RvIvSelectGrowthGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the five tagged views by slot, with no included layouts and no views
        // found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvSelectGrowthGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched. The card comes from slot 0
        // and the avatar from slot 2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.schoolView = (android.widget.TextView) bindings[4];
        this.schoolView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // This has to run after mCallback exists, because its bit is what attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only the full-rebind bit 0x4 in place of
                // the all-ones start value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 1 and 2 return false, and a value of the wrong type for a known id fails
        // the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectGrowthGradeViewModel) variable);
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
            // Bit 0x1 meets neither 0x6 nor 0x4, so no view changes. The presenter is read only on
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectGrowthGradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x6, so the next pass reloads and rebinds the grade fields.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, since nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step keeps any bits set by a concurrent setter for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectGrowthGradeViewModel viewModel = mViewModel;
        java.lang.String viewModelGradeSchool = null;
        java.lang.String viewModelGradeAvatar = null;
        java.lang.String viewModelGradeName = null;
        // Mask 0x6 is the view-model bit or the full-rebind bit. For example, a presenter-only
        // change gives 0x1, and 0x1 & 0x6 is zero, so the grade is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.api.model.GradeMO viewModelGrade = null;
            if (viewModel != null) {
                viewModelGrade = viewModel.grade;
            }
            // If the view model or its grade is null, all three strings stay null and are passed
            // on as null.
            if (viewModelGrade != null) {
                viewModelGradeSchool = viewModelGrade.school;
                viewModelGradeAvatar = viewModelGrade.avatar;
                viewModelGradeName = viewModelGrade.name;
            }
        }
        // This uses the same 0x6 test as the read, so the adapters receive the strings just read.
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelGradeAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelGradeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolView, viewModelGradeSchool);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full rebind attaches the shared mCallback instance.
            this.container.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time. sourceId is not consulted, and with no presenter the
        // click does nothing.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectGrowthGradeViewModel viewModel = mViewModel;

        boolean onClickPresenterNotNull = false;

        onClickPresenterNotNull = onClickPresenter != null;
        if(onClickPresenterNotNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flags: 0x1 onClickPresenter, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
