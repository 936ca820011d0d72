/*
 * Binds one list row to a NoticePublishSchoolVisibleOneVM: the check and expand images follow the
 * gradeLevel's checked and isExpand values, the name shows its grade level, and a click on the row
 * or on the expand image goes to an OnClickPresenter with the view model. None of these values is
 * observed, so onFieldChange always returns false. The row updates only when setViewModel or
 * invalidateAll marks it dirty. executeBindings takes and clears the dirty bits under the lock and
 * refreshes views based on them.
 */
package com.ixderia.notice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.notice.NoticeIndexConstants;
import com.ixderia.notice.listener.PositionClickListener;
import com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleOneVM;

public class ItemNoticeVisibleSchoolLevelOneBindingImpl extends ItemNoticeVisibleSchoolLevelOneBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // All four views come from binding tags, so no view needs to be mapped by id.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemNoticeVisibleSchoolLevelOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNoticeVisibleSchoolLevelOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: gradeLevel and its checked and isExpand values are read only during
        // binding, so changing them in place shows nothing until the view model is set again or
        // invalidateAll runs.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.ivCheck.setTag(null);
        this.ivExpand.setTag(null);
        this.rlRoot.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 1);
        // Leaves only the one-time bit 0x4 set, so the first pass fills the views from any view
        // model and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 also falls inside the 0x6 mask, so a full refresh rewrites every view as
                // well as attaching the listeners.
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
        // Returns false for ids this layout does not use; a value of another type fails the cast.
        if (NoticeIndexConstants.MODE_SECOND == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (NoticeIndexConstants.MODE_THIRD == variableId) {
            setViewModel((NoticePublishSchoolVisibleOneVM) variable);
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
            // Bit 0x1 is in no mask of executeBindings; the presenter is read when a click
            // arrives, so no view changes here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(NoticeIndexConstants.MODE_SECOND);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NoticePublishSchoolVisibleOneVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with only this bit set, dirtyFlags is 0x2; 0x2 & 0x6 = 0x2, so all three
            // views refresh, and 0x2 & 0x4 = 0, so the listeners stay as attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(NoticeIndexConstants.MODE_THIRD);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in executeBindings, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ixderia.notice_api.model.NoticeGradeLevelMo viewModelGradeLevel = null;
        com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleOneVM viewModel = mViewModel;
        boolean viewModelGradeLevelChecked = false;
        java.lang.String viewModelGradeLevelGradeLevel = null;
        boolean viewModelGradeLevelIsExpand = false;

        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.gradeLevel
                    viewModelGradeLevel = viewModel.gradeLevel;
                }


                // With a null view model or a null gradeLevel, both images receive false and the
                // name receives null.
                if (viewModelGradeLevel != null) {
                    // read viewModel.gradeLevel.isExpand
                    viewModelGradeLevelIsExpand = viewModelGradeLevel.isExpand;
                    // read viewModel.gradeLevel.checked
                    viewModelGradeLevelChecked = viewModelGradeLevel.checked;
                    // read viewModel.gradeLevel.gradeLevel
                    viewModelGradeLevelGradeLevel = viewModelGradeLevel.getGradeLevel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.utils.BindingAdapters.setViewSelected(this.ivCheck, viewModelGradeLevelChecked);
            com.lornelio.malt.utils.BindingAdapters.setViewSelected(this.ivExpand, viewModelGradeLevelIsExpand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelGradeLevelGradeLevel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh; each listener was built with this object as its
            // callback and its own source id.
            this.ivExpand.setOnClickListener(mCallback6);
            this.rlRoot.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter presenter = mOnClickPresenter;
        // viewModel
        com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleOneVM viewModel = mViewModel;

        // Both cases make the same call, so the presenter can tell the two sources apart only by
        // the view it receives.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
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
