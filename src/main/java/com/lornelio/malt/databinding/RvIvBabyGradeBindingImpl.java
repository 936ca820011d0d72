/*
 * Binds one grade row. A BabyGradeViewModel supplies a GradeDetailMO whose avatar, name, finish
 * state and parent state fill a circular image, two text views and a red-dot view, and taps on the
 * root layout go to the click presenter together with the view model. Setters record dirty bits
 * and request a rebind; executeBindings swaps the bits out under the lock, derives display values
 * and pushes them to the views. Bits 0x8 to 0x40 are added only during a pass to record the parent
 * and finish branches, and only the parent branch consults RedDotManager. The presenter's bit
 * drives no view update, because the click handler reads mOnClickPresenter when the tap happens.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvBabyGradeBindingImpl extends RvIvBabyGradeBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback132;

    public RvIvBabyGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped, matching indices 0 to 4, which are cast below to the root layout,
        // the image, the two texts and the dot view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvBabyGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback132 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets 0x4, and it lies inside the 0x6 mask, so a full rebind
                // refreshes every view and reattaches the click listener.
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
        // Ids 1 and 2 match the ids each setter passes to notifyPropertyChanged; unknown ids
        // return false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.BabyGradeViewModel) variable);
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
            // Bit 0x1 lies outside every mask tested in executeBindings, so this rebind changes no
            // view; the new presenter takes effect at the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.BabyGradeViewModel ViewModel) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean gradeDetailParent = false;
        boolean gradeDetailFinish = false;
        java.lang.String gradeDetailName = null;
        java.lang.String viewModelTitle = null;
        com.lornelio.malt.api.model.GradeDetailMO viewModelGradeDetail = null;
        java.lang.String gradeDetailAvatar = null;
        java.lang.String gradeStatusText = null;
        long gradeDetailId = 0;
        boolean hasRedDot = false;
        boolean redDotVisible = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.BabyGradeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model or a null grade detail leaves the booleans false and the
                // strings null, so the row gets the unfinished label, a null name, a null avatar
                // for the image adapter and false for the dot.
                if (viewModel != null) {
                    // read viewModel.gradeDetail
                    viewModelGradeDetail = viewModel.gradeDetail;
                }


                if (viewModelGradeDetail != null) {
                    // read viewModel.gradeDetail.parent
                    gradeDetailParent = viewModelGradeDetail.isParent();
                    // read viewModel.gradeDetail.finish
                    gradeDetailFinish = viewModelGradeDetail.finish;
                    // read viewModel.gradeDetail.avatar
                    gradeDetailAvatar = viewModelGradeDetail.avatar;
                    // read viewModel.gradeDetail.name
                    gradeDetailName = viewModelGradeDetail.name;
                }
            // These branch bits are set only on the local copy and never stored back; they gate
            // the lookups later in the same pass, adding 0x10 for a parent entry and 0x8
            // otherwise.
            if((dirtyFlags & 0x6L) != 0) {
                if(gradeDetailParent) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(gradeDetailFinish) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // A finish value of true picks the first literal and false picks the second; a
                // missing grade detail counts as not finished.
                gradeStatusText = gradeDetailFinish ? ("已毕业") : ("在读");
        }

        // the red dot is only looked up for parent entries
        if((dirtyFlags & 0x10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }

                if (viewModelGradeDetail != null) {
                    // read viewModel.gradeDetail.id
                    gradeDetailId = viewModelGradeDetail.id;
                }

                // String concatenation turns a null title into "null" and the id into its decimal
                // text, so a title of null with id 0 gives the keys "null" and "0".
                hasRedDot = com.lornelio.malt.utils.RedDotManager.hasRedDotForGrade("ATTENTION_GRADE_FEED", "" + viewModelTitle, "" + gradeDetailId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // For a non-parent entry, hasRedDot was never computed and stays false, and the
                // ternary also forces false. The dot is therefore true only for a parent entry
                // with a recorded red dot.
                redDotVisible = gradeDetailParent ? hasRedDot : false;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback132);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four views are updated together whenever the view model changes or a full
            // invalidate is pending, even if only one value differs.
            com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrlOrDefault(this.mboundView1, gradeDetailAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, gradeDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, gradeStatusText);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView4, redDotVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.BabyGradeViewModel viewModel = mViewModel;



        // Both fields are read once into locals, so the presenter that passed the null check is
        // the one called; the view model passed along may itself be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            // sourceId is not consulted, since this binding creates only one listener.
            onClickPresenter.onClick(view, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !viewModel.gradeDetail.parent
        flag 4 (0x10L): viewModel.gradeDetail.parent
        flag 5 (0x20L): !viewModel.gradeDetail.finish
        flag 6 (0x40L): viewModel.gradeDetail.finish
    flag mapping end*/
}
