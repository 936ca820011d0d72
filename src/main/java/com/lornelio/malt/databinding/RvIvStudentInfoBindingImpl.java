/*
 * Binds one student row: it copies the view model's student avatar, display name, birth date and a
 * formatted subtitle into the row's views, and sends clicks on the content area to the click
 * presenter. Setters and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of those bits, clears them, and refreshes only the views
 * whose mask matches. A click reads the presenter and view model as they are at click time, so
 * changing the presenter never needs a rebind.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.StudentViewModel;

public class RvIvStudentInfoBindingImpl extends RvIvStudentInfoBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so mapBindings finds every bound view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Created once in the constructor with this binding as its ClickCallback2 and source id 1.
     * executeBindings attaches it to the content layout only on a pass that carries bit 0x4.
     */
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;
    // views for binding
    @NonNull
    private final android.widget.LinearLayout mContentLayout;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mAvatarView;
    @NonNull
    private final android.widget.TextView mNameView;
    @NonNull
    private final android.widget.TextView mBirthdayView;
    @NonNull
    private final android.widget.TextView mSubtitleView;

    /**
     * mapBindings fills an array of six views, indexed 0 to 5, with the root at index 0. The
     * private constructor reads the array by these same indices.
     */
    public RvIvStudentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields to the base class because this layout watches no observable objects.
     * Each bound view's tag is then set to null so that later lookups no longer treat it as an
     * unbound binding tag.
     */
    private RvIvStudentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContentLayout = (android.widget.LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mAvatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mAvatarView.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[3];
        this.mNameView.setTag(null);
        this.mBirthdayView = (android.widget.TextView) bindings[4];
        this.mBirthdayView.setTag(null);
        this.mSubtitleView = (android.widget.TextView) bindings[5];
        this.mSubtitleView.setTag(null);
        // Links the root view to this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mItemClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Called last, after every view field and the listener are assigned, so the first
        // scheduled pass can use all of them. It also replaces the all-ones start value of
        // mDirtyFlags with 0x4.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4. The masks 0x4 and 0x6 both contain that bit, so a full refresh
     * re-attaches the click listener and rewrites every view-model view. The presenter bit 0x1 is
     * left out because no view reads the presenter.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set. The layout has no included bindings whose
     * pending state would also need checking.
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
     * Id 1 selects the presenter and id 2 selects the view model. Any other id returns false and
     * changes nothing. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((StudentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in none of the masks that executeBindings tests, so a pass caused only by this
     * setter leaves all views unchanged. The new presenter takes effect on the next click.
     */
    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches mask 0x6, so the avatar and texts are rewritten. It does not match mask 0x4,
     * so the click listener is not attached again.
     */
    @Override
    public void setViewModel(@Nullable StudentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always returns false because no observable field is ever registered, which matches the 0
     * local fields passed to the base class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock that the setters use. A setter
        // called during this pass therefore marks a new bit for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.student.avatar
        java.lang.String viewModelStudentAvatar = null;
        // viewModel.student != null
        boolean viewModelStudentNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel.student.getDisplayName()
        java.lang.String viewModelStudentName = null;
        // viewModel.student.birthYearDay
        java.lang.String viewModelStudentBirthYearDay = null;
        // viewModel
        com.lornelio.malt.ui.vm.StudentViewModel viewModel = mViewModel;
        // viewModel.student != null ? viewModel.student.getDisplayName() : null
        java.lang.String viewModelStudentNameViewModelStudentNull2ViewModelStudentName = null;
        // viewModel.student.dynamics
        int viewModelStudentDynamics = 0;
        // viewModel.student.relatives
        int viewModelStudentRelatives = 0;
        // TextUtils.isEmpty(viewModel.student.birthYearDay)
        boolean viewModelStudentBirthYearDayJavaLangStringEmpty = false;
        // viewModel.student != null ? viewModel.student.birthYearDay : null
        java.lang.String viewModelStudentBirthYearDayViewModelStudentNull2ViewModelStudentBirthYearDay = null;
        // viewModel.student.getSubtitleLabel()
        java.lang.String viewModelStudentSubtitleLabel = null;
        // viewModel.student != null ? viewModel.student.avatar : null
        java.lang.String viewModelStudentAvatarViewModelStudentNull2ViewModelStudentAvatar = null;
        // viewModel.student
        com.lornelio.malt.api.model.StudentMO viewModelStudent = null;

        // Example: after setViewModel alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so this block
        // runs. After setOnClickPresenter alone the flags are 0x1, and 0x1 & 0x6 = 0, so the block
        // is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel
            viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {
                // read viewModel.student
                viewModelStudent = viewModel.student;
            }

            // With a null view model or a null student, every string stays null and both counts
            // stay 0. The name and birthday are then cleared, the avatar loader receives null, and
            // the birthday view is treated as empty.
            viewModelStudentNull = (viewModelStudent) != (null);
            if (viewModelStudentNull) {
                // read viewModel.student.getDisplayName()
                viewModelStudentName = viewModelStudent.getDisplayName();
                // read viewModel.student.birthYearDay
                viewModelStudentBirthYearDay = viewModelStudent.birthYearDay;
                // read viewModel.student.getSubtitleLabel()
                viewModelStudentSubtitleLabel = viewModelStudent.getSubtitleLabel();
                // read viewModel.student.avatar
                viewModelStudentAvatar = viewModelStudent.avatar;
                // read viewModel.student.dynamics
                viewModelStudentDynamics = viewModelStudent.dynamics;
                // read viewModel.student.relatives
                viewModelStudentRelatives = viewModelStudent.relatives;
            }

                // read TextUtils.isEmpty(viewModel.student.birthYearDay)
                viewModelStudentBirthYearDayJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelStudentBirthYearDay);
                // read (viewModel.student != null ? viewModel.student.getDisplayName() : null)
                viewModelStudentNameViewModelStudentNull2ViewModelStudentName = (viewModelStudentNull) ? (viewModelStudentName) : (null);
                // read (viewModel.student != null ? viewModel.student.birthYearDay : null)
                viewModelStudentBirthYearDayViewModelStudentNull2ViewModelStudentBirthYearDay = (viewModelStudentNull) ? (viewModelStudentBirthYearDay) : (null);
                // read (viewModel.student != null ? viewModel.student.avatar : null)
                viewModelStudentAvatarViewModelStudentNull2ViewModelStudentAvatar = (viewModelStudentNull) ? (viewModelStudentAvatar) : (null);
        }
        // Only invalidateAll sets bit 0x4, so the listener is attached on the first pass and on
        // each full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mContentLayout.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setCloudImageLoader(this.mAvatarView, viewModelStudentAvatarViewModelStudentNull2ViewModelStudentAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, viewModelStudentNameViewModelStudentNull2ViewModelStudentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBirthdayView, viewModelStudentBirthYearDayViewModelStudentNull2ViewModelStudentBirthYearDay);
            // TextUtils.isEmpty is true for both a null and an empty birthYearDay, so the birthday
            // view is hidden in either case.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mBirthdayView, viewModelStudentBirthYearDayJavaLangStringEmpty);
            // The format string receives the subtitle label, then relatives, then dynamics. For
            // example, a student with relatives 3 and dynamics 5 gives
            // getString(teacher_grade_students_subtitle, label, 3, 5). With no student it gives
            // getString(..., null, 0, 0).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, this.mSubtitleView.getResources().getString(R.string.teacher_grade_students_subtitle, viewModelStudentSubtitleLabel, viewModelStudentRelatives, viewModelStudentDynamics));
        }
    }

    /**
     * The sourceId is ignored because this row has one clickable view. If the presenter is null
     * the click does nothing. Otherwise the presenter receives the clicked view and the current
     * view model, which may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.StudentViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(view, viewModel);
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
