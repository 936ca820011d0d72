/*
 * Binds a layout that shows one grade from a SelectLeaveGradeViewModel. Its gradeAvatar URL goes
 * to the circular image, gradeName to the first text view and schoolName to the second. A click on
 * the inner linear layout forwards the clicked view and the viewmodel to the presenter. Each
 * setter records a bit in mDirtyFlags and requests a rebind. executeBindings reads and resets
 * those bits to choose which views to update, and the closing invalidateAll in the constructor
 * makes the first pass complete.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvLeaveGradeBindingImpl extends RvIvLeaveGradeBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings relies on binding tags alone to find the five views.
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
    private final View.OnClickListener mCallback102;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RvIvLeaveGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The indices follow the tag numbers: card 0, linear layout 1, circle image 2, the name
        // text 3 and the school text 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvLeaveGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // Removing the binding tags hands the views' tag slots back to other code.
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
        mCallback102 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // This call comes after mCallback102 is built, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The -1 start value is overwritten, leaving only bit 0x4, which covers both the
                // view refresh and the listener.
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
        boolean variableSet = true;
        // Id 1 is the presenter and id 2 the viewmodel; a mismatched value type fails the cast,
        // and any other id yields false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectLeaveGradeViewModel) variable);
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
            // The 0x1 bit triggers a rebind but no view update, since the presenter is used only
            // inside the click handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectLeaveGradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Because 0x2 overlaps the 0x6 mask, the next pass rereads leaveGrade and rebinds all
            // three views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, edits inside leaveGrade are not picked up until setViewModel or
        // invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a concurrent setter leaves its bit
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelLeaveGradeGradeAvatarJavaLangString = null;
        com.lornelio.malt.api.model.LeaveGradeMo viewModelLeaveGrade = null;
        com.lornelio.malt.ui.vm.SelectLeaveGradeViewModel viewModel = mViewModel;
        java.lang.String viewModelLeaveGradeGradeName = null;
        java.lang.String viewModelLeaveGradeSchoolName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null viewmodel or leaveGrade leaves gradeAvatar, gradeName and schoolName
                // null, which clears the image and both texts.
                if (viewModel != null) {
                    // read viewModel.leaveGrade
                    viewModelLeaveGrade = viewModel.leaveGrade;
                }


                if (viewModelLeaveGrade != null) {
                    // read viewModel.leaveGrade.gradeAvatar
                    viewModelLeaveGradeGradeAvatarJavaLangString = viewModelLeaveGrade.gradeAvatar;
                    // read viewModel.leaveGrade.schoolName
                    viewModelLeaveGradeSchoolName = viewModelLeaveGrade.schoolName;
                    // read viewModel.leaveGrade.gradeName
                    viewModelLeaveGradeGradeName = viewModelLeaveGrade.gradeName;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelLeaveGradeGradeAvatarJavaLangString);
            // Note the order: gradeName goes to the first text view and schoolName to the second,
            // even though schoolName is read first above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLeaveGradeGradeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLeaveGradeSchoolName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is fixed for the binding's life, so it is attached only on a full
            // invalidate.
            this.mboundView1.setOnClickListener(mCallback102);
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
        com.lornelio.malt.ui.vm.SelectLeaveGradeViewModel viewModel = mViewModel;



        // sourceId is unused because only one listener exists. With a null presenter nothing
        // happens; otherwise the presenter gets the view and the viewmodel as it is at that
        // moment, which may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

}
