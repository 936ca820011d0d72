/*
 * Binds one grade row of a list: it shows the grade's avatar, name and school, plus a count line
 * that switches between a teacher count and a student count by the view model's selected flag.
 * Taps on the inner row go to a presenter. Setters store a variable, mark a dirty bit and request
 * a rebind, and executeBindings later takes and clears those bits under the lock and pushes only
 * the affected values into the views. The presenter is read at click time, not during binding.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvChooseGradeInvateParentBindingImpl extends RvIvChooseGradeInvateParentBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 onClickPresenter, 0x2 viewModel, 0x4 full rebind, 0x8 / 0x10 viewModel.selected false / true
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public RvIvChooseGradeInvateParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps exactly six views out of the inflated layout, so the indices used below (0 to 5)
        // must stay within that count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvChooseGradeInvateParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are watched; index 0 is the root card
        // and index 2 the avatar image.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Replaces the all-ones starting value of the dirty bits with just 0x4, so the first
        // executeBindings fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending 0x1 or 0x2 bit is dropped, which loses
                // nothing because 0x4 alone passes the 0x6 test in executeBindings and reruns
                // every view update.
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
        // Dispatches by variable id: 1 goes to the presenter setter and 2 to the view model
        // setter, each cast from Object, so a value of the wrong type throws ClassCastException;
        // any other id returns false and changes nothing.
        boolean variableSet = true;
        // 1: onClickPresenter, 2: viewModel
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.InviteOfGradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // The 0x1 bit alone matches no branch in executeBindings, because the presenter is only
        // read when a click arrives.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.InviteOfGradeViewModel ViewModel) {
        // Setting the view model, even to the same object or to null, marks 0x2 so the next pass
        // rereads all of its values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a setter that runs during this
            // pass marks fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.InviteOfGradeViewModel viewModel = mViewModel;
        java.lang.String viewModelValue = null;
        java.lang.String viewModelValueContainer = null;
        boolean viewModelIsSelectedContainer = false;
        java.lang.String viewModelAvatarContainer = null;
        com.lornelio.malt.api.model.GradeMO viewModelGrade = null;

        // Mask 0x6 covers both a new view model and a full rebind. With a null view model,
        // selected stays false and grade stays null, so the texts and avatar become null and the
        // count line takes the student form.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.grade
                    viewModelGrade = viewModel.grade;
                    // read viewModel.selected
                    viewModelIsSelectedContainer = viewModel.selected;
                }


                if((dirtyFlags & 0x6L) != 0) {
                    // The 0x10 or 0x8 bit is added only to the local copy and picks which count
                    // string is formatted below. Example: selected true gives 0x2|0x10, so only
                    // the teacher count is formatted and the student string stays null.
                    if(viewModelIsSelectedContainer) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                if (viewModelGrade != null) {
                    // read viewModel.grade.school
                    viewModelValue = viewModelGrade.school;
                    // read viewModel.grade.avatar
                    viewModelAvatarContainer = viewModelGrade.avatar;
                    // read viewModel.grade.name
                    viewModelValueContainer = viewModelGrade.name;
                }
        }
        java.lang.String stringFormatMboundView4ResourcesGetStringTeacherGradeTeachersCountViewModelGradeTeachers = null;
        java.lang.String viewModelIsSelectedViewModelGradeBabyCountOfGradeViewModelIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectedViewModelGradeTeachersMboundView4ResourcesGetStringTeacherGradeTeachersCountViewModelGradeTeachersMboundView4ResourcesGetStringBabyCountOfGradeViewModelGradeStudents = null;
        java.lang.String stringFormatMboundView4ResourcesGetStringBabyCountOfGradeViewModelGradeStudents = null;

        // Runs only when selected is true; the teachers number goes into the
        // teacher_grade_teachers_count format, or 0 when grade is null.
        if ((dirtyFlags & 0x10L) != 0) {
                int viewModelGradeTeachers = 0;
                if (viewModelGrade != null) {
                    // read viewModel.grade.teachers
                    viewModelGradeTeachers = viewModelGrade.teachers;
                }
                // read @string/teacher_grade_teachers_count
                stringFormatMboundView4ResourcesGetStringTeacherGradeTeachersCountViewModelGradeTeachers = mboundView4.getResources().getString(R.string.teacher_grade_teachers_count, viewModelGradeTeachers);
        }

        // Runs when selected is false, including a null view model; the students number, or 0
        // without a grade, goes into the baby_count_of_grade format.
        if ((dirtyFlags & 0x8L) != 0) {
                int viewModelGradeStudents = 0;
                if (viewModelGrade != null) {
                    // read viewModel.grade.students
                    viewModelGradeStudents = viewModelGrade.students;
                }
                // read @string/baby_count_of_grade
                stringFormatMboundView4ResourcesGetStringBabyCountOfGradeViewModelGradeStudents = mboundView4.getResources().getString(R.string.baby_count_of_grade, viewModelGradeStudents);
        }

        // Exactly one of the two strings was built above, and the same selected flag picks that
        // one.
        if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel.selected ? @string/teacher_grade_teachers_count : @string/baby_count_of_grade
                viewModelIsSelectedViewModelGradeBabyCountOfGradeViewModelIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectedViewModelGradeTeachersMboundView4ResourcesGetStringTeacherGradeTeachersCountViewModelGradeTeachersMboundView4ResourcesGetStringBabyCountOfGradeViewModelGradeStudents = viewModelIsSelectedContainer ? stringFormatMboundView4ResourcesGetStringTeacherGradeTeachersCountViewModelGradeTeachers : stringFormatMboundView4ResourcesGetStringBabyCountOfGradeViewModelGradeStudents;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // mboundView3 gets the grade name, mboundView4 the chosen count line and mboundView5
            // the school; all four updates run together whenever the view model changed or a full
            // rebind was asked for.
            ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelAvatarContainer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelValueContainer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelIsSelectedViewModelGradeBabyCountOfGradeViewModelIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectedViewModelGradeTeachersMboundView4ResourcesGetStringTeacherGradeTeachersCountViewModelGradeTeachersMboundView4ResourcesGetStringBabyCountOfGradeViewModelGradeStudents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on the full rebind; a
            // later setViewModel does not reattach it.
            this.mboundView1.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.InviteOfGradeViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull = false;



        // A click that arrives while no presenter is set is ignored.
        androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull) {




            // sourceId is not checked because this row has one clickable view; the presenter gets
            // the tapped view and the view model as it is at click time, possibly null.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
