/*
 * Renders one grade entry. The avatar comes from grade.avatar, the two texts from grade.name and
 * grade.school, and the check image from the observed viewModel.selected. The school view is
 * hidden when the school is null or empty. Root clicks travel through a PositionClickListener to
 * _internalCallbackOnClick and on to the presenter with the current model. Setters and the
 * observed boolean mark bits in mDirtyFlags, and executeBindings splits its work by mask. A
 * selection toggle therefore redraws only the check image, while a new model redraws every view.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.PublishCircleGradeViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemCircleGradePublishBindingImpl extends ItemCircleGradePublishBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the linear layout is located by id, in slot 5. Slots 0 to 4 are tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.ll_class, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback258;

    public ItemCircleGradePublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots hold the root, avatar, name, school, check image and the id-mapped layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCircleGradePublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observed local field is the selection boolean.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (RoundedImageView) bindings[1]
            , (LinearLayout) bindings[5]
            );
        this.ivCheck.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback258 = new PositionClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in all three masks executeBindings tests (0xd, 0xc and 0x8), so one
                // pass sets every view and the click listener.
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
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((PublishCircleGradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // 0x2 & 0xd, 0x2 & 0xc and 0x2 & 0x8 are all zero. A new presenter therefore updates
            // no view and is only read on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PublishCircleGradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 hits both 0xd and 0xc, so the next pass redraws the check state and all the
            // grade fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        // Only a value notification with id 0 from the ObservableBoolean marks bit 0x1.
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
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        PublishCircleGradeViewModel viewModel = mViewModel;
        ObservableBoolean viewModelChecked = null;
        boolean viewModelCheckedGet = false;
        String viewModelGradeSchool = null;
        GradeMO viewModelGrade = null;
        String viewModelGradeAvatar = null;
        String viewModelGradeSchool1 = null;
        boolean viewModelGradeSchoolEmpty = false;
        String viewModelGradeName = null;

        // The outer mask 0xd contains the grade mask 0xc (0x4 | 0x8). The grade reads nested below
        // therefore still run whenever they are needed.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelChecked = viewModel.selected;
                }
                // Moves the observation to the current model's boolean. A null boolean clears it,
                // so a replaced model's flag stops triggering rebinds.
                updateRegistration(0, viewModelChecked);

                if (viewModelChecked != null) {
                    // read viewModel.selected.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
            // For example, toggling selection sets only 0x1, and 0x1 & 0xc is 0, so the grade
            // fields are neither reread nor redrawn.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.grade
                    viewModelGrade = viewModel.grade;
                }

                // With a null model or grade, every string stays null and the avatar adapter gets
                // a null URL. TextUtils.isEmpty is true for a null or zero-length school, and that
                // result drives the setGone call below.
                if (viewModelGrade != null) {
                    // read viewModel.grade.school
                    viewModelGradeSchool1 = viewModelGrade.school;
                    // read viewModel.grade.avatar
                    viewModelGradeAvatar = viewModelGrade.avatar;
                    // read viewModel.grade.school
                    viewModelGradeSchool = viewModelGrade.school;
                    // read viewModel.grade.name
                    viewModelGradeName = viewModelGrade.name;
                }

                // read ViewModel.grade.school.empty
                viewModelGradeSchoolEmpty = TextUtils.isEmpty(viewModelGradeSchool1);
            }
        }
        // The check image receives false when no boolean is available.
        if ((dirtyFlags & 0xdL) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivHeadLogo, viewModelGradeAvatar);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGradeName);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelGradeSchool);
            // Text is set before visibility. When the school is empty the view is gone whatever
            // text it holds.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView3, viewModelGradeSchoolEmpty);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidate. Model and presenter changes leave the listener
            // in place.
            this.mboundView0.setOnClickListener(mCallback258);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        PublishCircleGradeViewModel viewModel = mViewModel;

        // The locals capture both fields at click time. With no presenter the click is ignored,
        // and a null model is still passed to onClick.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
