/*
 * Binds one homework grade row. It shows the view model's grade avatar, name and school, passes
 * the view model's selected ObservableBoolean to selectedIcon, and forwards container taps with
 * the view model to the click presenter. The selected field is watched through registration slot
 * 0. A change to it sets bit 0x1 and triggers a pass that refreshes only selectedIcon and leaves
 * the grade views alone. Setters and the field callback set bits in mDirtyFlags under the object
 * lock, and executeBindings takes and clears them, then updates only the views whose masks the set
 * bits meet.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSelectGradeForHomeworkBindingImpl extends RvIvSelectGradeForHomeworkBinding implements PositionClickListener.ClickCallback2 {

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
    @NonNull
    private final android.widget.ImageView selectedIcon;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public RvIvSelectGradeForHomeworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped. In this layout, slot 0 is the container and slot 1 is the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvSelectGradeForHomeworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot used for viewModel.selected.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.ivUserInfo1.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.schoolView = (android.widget.TextView) bindings[3];
        this.schoolView.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[4];
        this.selectedIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // This must follow the listener creation, because the bit it sets is the only one that
        // attaches mCallback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit here is 0x8, because 0x1 belongs to the watched selected
                // field. The assignment replaces the all-ones start value.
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
        // Ids other than 1 and 2 return false, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectGradeForHomeworkViewModel) variable);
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
            // Bit 0x2 meets neither 0xd nor 0xc nor 0x8, so setting the presenter updates no view.
            // The presenter is read only on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectGradeForHomeworkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xc, so a new view model re-registers selected and
            // reloads the grade.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Only the whole-object notification that ObservableBoolean sends from set is handled.
        // Returning true makes the framework schedule a rebind.
        if (fieldId == com.lornelio.malt.BR._all) {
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
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectGradeForHomeworkViewModel viewModel = mViewModel;
        boolean viewModelSelectedGet = false;
        java.lang.String viewModelGradeSchool = null;
        java.lang.String viewModelGradeAvatar = null;
        java.lang.String viewModelGradeName = null;
        // Mask 0xd is the selected bit, the view-model bit or the full-rebind bit. For example,
        // when only selected changed, dirtyFlags is 0x1: this block reads the boolean, but 0x1 &
        // 0xc is zero, so the grade strings are neither read nor bound.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.ObservableBoolean viewModelSelected = null;
            if (viewModel != null) {
                viewModelSelected = viewModel.selected;
            }
            // This moves the slot-0 observation to the current selected field and drops any
            // earlier one. With null, it only clears the slot, so an old view model's boolean
            // stops causing rebinds.
            updateRegistration(0, viewModelSelected);
            if (viewModelSelected != null) {
                // If the view model or its boolean is missing, the value stays false.
                viewModelSelectedGet = viewModelSelected.get();
            }
            // The grade is read only for a view-model change or a full rebind, never for a
            // selected-only change.
            if ((dirtyFlags & 0xcL) != 0) {
                com.lornelio.malt.api.model.GradeMO viewModelGrade = null;
                if (viewModel != null) {
                    viewModelGrade = viewModel.grade;
                }
                if (viewModelGrade != null) {
                    viewModelGradeSchool = viewModelGrade.school;
                    viewModelGradeAvatar = viewModelGrade.avatar;
                    viewModelGradeName = viewModelGrade.name;
                }
            }
        }
        // This uses the same 0xc test as the read above, so the adapters get the strings read
        // there, including null when the grade is missing.
        if ((dirtyFlags & 0xcL) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelGradeAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelGradeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolView, viewModelGradeSchool);
        }
        // Only the full-rebind bit attaches the listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This runs on any bit in 0xd and passes false when no boolean is bound.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.selectedIcon, viewModelSelectedGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time. sourceId is not consulted, and without a presenter
        // the click does nothing.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectGradeForHomeworkViewModel viewModel = mViewModel;

        boolean onClickPresenterNotNull = false;

        onClickPresenterNotNull = onClickPresenter != null;
        if(onClickPresenterNotNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flags: 0x1 viewModel.selected, 0x2 onClickPresenter, 0x4 viewModel, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
