/*
 * Binds one list row to a NoticePublishSchoolVisibleTwoVM: the check image follows grade.checked,
 * the head image loads grade.gradeAvatar, the name is built from the whole grade object, and a
 * click on the root layout goes to an OnClickPresenter with the view model. Nothing is observed,
 * so views change only when setViewModel or invalidateAll marks them dirty. executeBindings takes
 * and clears the dirty bits under the lock and writes all three views whenever a new view model or
 * a full refresh is pending.
 */
package com.ixderia.notice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.notice.NoticeIndexConstants;
import com.ixderia.notice.R;
import com.ixderia.notice.listener.PositionClickListener;
import com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTwoVM;

public class ItemNoticeVisibleSchoolLevelTwoBindingImpl extends ItemNoticeVisibleSchoolLevelTwoBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The expand image carries no binding, so it is mapped into slot 4 by its view id; this
        // class gives it no value and no listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_expand, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Built with source id 1 and attached to the root layout only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ItemNoticeVisibleSchoolLevelTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, check image, head image and name come from binding tags, and the
        // expand image comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNoticeVisibleSchoolLevelTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so grade.checked and the avatar are read only when a rebind is
        // requested.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivCheck.setTag(null);
        this.ivHead.setTag(null);
        // The base class has no field for the root layout, so it is kept here to carry the click
        // listener.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new PositionClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first pass writes every view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4; since that bit is also inside the 0x6 mask,
                // every view is rewritten and the listener is attached.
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
            setViewModel((NoticePublishSchoolVisibleTwoVM) variable);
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
    public void setViewModel(@Nullable NoticePublishSchoolVisibleTwoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with only this bit set, dirtyFlags is 0x2; 0x2 & 0x6 = 0x2, so all three
            // views refresh, and 0x2 & 0x4 = 0, so the listener is not attached again.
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
        boolean viewModelGradeCheckedSafeUnbox = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTwoVM viewModel = mViewModel;
        java.lang.Boolean viewModelGradeChecked = null;
        com.ixderia.notice_api.model.NoticeVisibleGradeMo viewModelGrade = null;
        java.lang.String viewModelGradeGradeAvatar = null;

        // 0x6 covers a new view model (0x2) or a full refresh (0x4); a presenter change (0x1)
        // alone skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.grade
                    viewModelGrade = viewModel.grade;
                }


                // Without a grade, the avatar stays null and checked stays null; the name adapter
                // below still receives the null grade.
                if (viewModelGrade != null) {
                    // read viewModel.grade.gradeAvatar
                    viewModelGradeGradeAvatar = viewModelGrade.getGradeAvatar();
                    // read viewModel.grade.checked
                    viewModelGradeChecked = viewModelGrade.checked;
                }


                // a missing checked value counts as false
                viewModelGradeCheckedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGradeChecked);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.utils.BindingAdapters.setViewSelected(this.ivCheck, viewModelGradeCheckedSafeUnbox);
            com.ixderia.notice.NoticeBindingAdapters.bindImageUrlNull(this.ivHead, viewModelGradeGradeAvatar);
            // bindGradeNameAndCount receives the grade object itself, which may be null, rather
            // than a single field.
            com.ixderia.notice.NoticeBindingAdapters.bindGradeNameAndCount(this.tvName, viewModelGrade);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the root layout gets a click listener; the expand image gets none here.
            this.mboundView0.setOnClickListener(mCallback8);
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
        com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTwoVM viewModel = mViewModel;



        // A null presenter makes the click do nothing; the view model is passed even when it is
        // null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onClick(callbackArg_0, viewModel);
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
