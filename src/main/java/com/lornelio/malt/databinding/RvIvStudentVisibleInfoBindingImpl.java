/*
 * Binds a selectable student row. The student's avatar URL and name fill one avatar view and the
 * name text, and the view model's ObservableBoolean visible drives the selected state of a second
 * avatar view and the visibility of a check mark. Unlike plain setters, visible is watched:
 * updateRegistration subscribes to it, and a change sets bit 0x1 through onFieldChange. That bit
 * makes the next executeBindings refresh only the selection views, not the avatar image or the
 * name. Clicks on the whole row go to the presenter together with the current view model.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.StudentVisibleViewModel;

public class RvIvStudentVisibleInfoBindingImpl extends RvIvStudentVisibleInfoBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Null because the layout has no includes and no views found only by id, so all five bound
     * views are found by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    /**
     * Holds this binding as its callback with source id 1. It is attached to the root layout, so a
     * tap anywhere on the row counts as a click.
     */
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;
    // views for binding
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mAvatarView;
    @NonNull
    private final android.widget.ImageView mCheckView;
    @NonNull
    private final android.widget.TextView mNameView;

    public RvIvStudentVisibleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five entries. Index 0 is the root, index 1 is the public avatar, and
        // indices 2 to 4 are the private views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvStudentVisibleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved because updateRegistration uses slot 0 for
        // viewModel.visible. Slot 1 becomes the public ivAvatar, which is a separate view from
        // mAvatarView in slot 2.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.ivAvatar.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAvatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mAvatarView.setTag(null);
        this.mCheckView = (android.widget.ImageView) bindings[3];
        this.mCheckView.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[4];
        this.mNameView.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // This runs last so the first pass sees every assigned field. It replaces the all-ones
        // start value with 0x8.
        invalidateAll();
    }

    /**
     * Bit 0x8 is contained in masks 0xd, 0xc and 0x8, so this one bit makes the next pass redo the
     * image, the name, the listener and the selection views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 1 is the presenter and id 2 is the view model. Any other id returns false. A value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((StudentVisibleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter bit here is 0x2, which is in none of the tested masks, so views are not
     * rewritten. The new presenter is used from the next click on.
     */
    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches both 0xd and 0xc. A new view model therefore updates the image and the name,
     * and also re-subscribes to its visible flag.
     */
    @Override
    public void setViewModel(@Nullable StudentVisibleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered slot. A change on any other slot number returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 0x1 and returns true, which tells the base class to schedule a
     * rebind. Any other field id is ignored.
     */
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean viewModelSelected, int fieldId) {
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
        // The bits are copied and cleared under the lock so that changes made during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel.student.avatar
        java.lang.String viewModelStudentAvatar = null;
        // viewModel.visible
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        // viewModel.student
        com.lornelio.malt.api.model.StudentMO viewModelStudent = null;
        // viewModel.student.name
        java.lang.String viewModelStudentName = null;
        // viewModel.visible.get()
        boolean viewModelVisibleGet = false;
        // viewModel
        com.lornelio.malt.ui.vm.StudentVisibleViewModel viewModel = mViewModel;

        // Example: a toggle of visible leaves the flags at 0x1. 0x1 & 0xd = 0x1, so visible is
        // read again. 0x1 & 0xc = 0, so the student, the image and the name are left untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.visible
                viewModelVisible = (viewModel != null) ? viewModel.visible : null;

                // This runs even when visible is null. Registering null on slot 0 drops the
                // subscription to the previous view model's flag.
                updateRegistration(0, viewModelVisible);

                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }

            // This nested check limits student reads to passes started by a new view model or a
            // full refresh. A null view model or student leaves the avatar and the name null.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read viewModel.student
                    viewModelStudent = (viewModel != null) ? viewModel.student : null;

                if (viewModelStudent != null) {
                    // read viewModel.student.avatar
                    viewModelStudentAvatar = viewModelStudent.avatar;
                    // read viewModel.student.name
                    viewModelStudentName = viewModelStudent.name;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The URL goes to the public ivAvatar. The selected state further down goes to
            // mAvatarView.
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivAvatar, viewModelStudentAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, viewModelStudentName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRootLayout.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model or a null visible flag leaves viewModelVisibleGet false. The row
            // then shows as not selected and the check mark is hidden.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.mAvatarView, viewModelVisibleGet);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mCheckView, viewModelVisibleGet);
        }
    }

    /**
     * The sourceId is ignored. If the presenter is null the click is dropped. Otherwise the
     * presenter receives the view and the view model, which may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.StudentVisibleViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(view, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
