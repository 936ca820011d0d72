/*
 * Binds a layout that shows one student from an InviteOfStudentViewModel. The student's avatar URL
 * goes to the circular image, its display name to one text view, and a subtitle built from its
 * relatives and dynamics counts to the other. A click on the inner linear layout is passed to the
 * click presenter together with the viewmodel. Each setter stores a variable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views they cover. The constructor must end with invalidateAll so that the first pass
 * attaches the listener and fills every view.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvInviteGradeBabyBindingImpl extends RvIvInviteGradeBabyBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views found by id alone,
        // so mapBindings locates all five views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback103;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RvIvInviteGradeBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns five views indexed by tag number: 0 is the card, 1
        // the linear layout, 2 the circle image, and 3 and 4 the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvInviteGradeBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // Clearing each tag removes the binding tag that mapBindings used, so the view's tag is
        // free for other code.
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback103 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // This call comes after the listener is created. It sets bit 0x4, which the first
        // executeBindings uses to attach mCallback103. Because 0x4 lies inside the 0x6 mask, that
        // same pass also fills the image and both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces every bit, including the -1 start value, with 0x4 alone, and 0x4
                // forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 go to the typed setters, and a value of the wrong type throws
        // ClassCastException. Any other id returns false so the caller knows this layout has no
        // such variable.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.InviteOfStudentViewModel) variable);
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
            // Bit 0x1 is in neither mask that executeBindings tests, because the click handler
            // reads mOnClickPresenter when the click happens. A new presenter therefore takes
            // effect without any view being updated.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.InviteOfStudentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rereads the student and
            // refreshes the image and both texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false because no observable fields are tracked (super receives 0). Edits
        // inside the viewmodel or student show only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock the setters use. A setter that runs
            // during binding therefore leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelStudentRelativesInt1 = null;
        java.lang.Object viewModelStudentDynamicsInt1 = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelStudentDisplayName = null;
        java.lang.String viewModelStudentAvatarJavaLangString = null;
        android.content.res.Resources mboundView4Resources = null;
        int viewModelStudentDynamics = 0;
        int viewModelStudentRelatives = 0;
        com.lornelio.malt.ui.vm.InviteOfStudentViewModel viewModel = mViewModel;
        java.lang.String mboundView4Resources1 = null;
        com.lornelio.malt.api.model.StudentMO viewModelStudent = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null viewmodel or student, the strings stay null and both counts stay 0.
                // The views are then cleared and the subtitle is formatted with 0 and 0.
                if (viewModel != null) {
                    // read viewModel.student
                    viewModelStudent = viewModel.student;
                }


                if (viewModelStudent != null) {
                    // read viewModel.student.avatar
                    viewModelStudentAvatarJavaLangString = viewModelStudent.avatar;
                    // read viewModel.student.displayName
                    viewModelStudentDisplayName = viewModelStudent.getDisplayName();
                    // read viewModel.student.dynamics
                    viewModelStudentDynamics = viewModelStudent.dynamics;
                    // read viewModel.student.relatives
                    viewModelStudentRelatives = viewModelStudent.relatives;
                }


                // read @{@string/choose_grade_students_subtitle, viewModel.student.relatives, viewModel.student.dynamics}
                viewModelStudentRelativesInt1 = viewModelStudentRelatives;
                // read @{@string/choose_grade_students_subtitle, viewModel.student.relatives, viewModel.student.dynamics}
                viewModelStudentDynamicsInt1 = viewModelStudentDynamics;


                // read @{@string/choose_grade_students_subtitle, viewModel.student.relatives, viewModel.student.dynamics}
                mboundView4Resources = mboundView4.getResources();
                // The boxed counts fill the format arguments in order, relatives first. For
                // example, relatives 3 and dynamics 5 give getString(id, 3, 5).
                mboundView4Resources1 = mboundView4Resources.getString(R.string.choose_grade_students_subtitle, viewModelStudentRelativesInt1, viewModelStudentDynamicsInt1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All three views are set together whenever bit 0x2 or 0x4 is present, even if only
            // one value changed.
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelStudentAvatarJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStudentDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4Resources1);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidate, because it is one fixed object
            // that reads the current presenter and viewmodel at click time.
            this.mboundView1.setOnClickListener(mCallback103);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.InviteOfStudentViewModel viewModel = mViewModel;



        // sourceId is ignored because this layout has a single listener. With no presenter set the
        // click does nothing; otherwise the presenter receives the clicked view and the current
        // viewmodel, which may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

}
