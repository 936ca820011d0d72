/*
 * Keeps the level-one grade row in step with its view model. The check icon's selected state
 * follows the observable checked flag, and the expand icon, avatar and name label follow the grade
 * object. viewModel.checked is registered as local field 0 during executeBindings, so a change to
 * it comes back through onFieldChange and sets bit 0x1 without the view model being replaced. The
 * setters and that observer set bits under the object lock, and executeBindings clears them and
 * rebinds only the views those bits cover. Clicks on the row and on the expand icon both go to the
 * presenter with the current view model.
 */
package com.ixderia.notice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.notice.listener.PositionClickListener;
import com.ixderia.notice.NoticeIndexConstants;
import com.ixderia.notice.publish.vm.NoticePublishGradeVisibleOneVM;

public class ItemNoticeVisibleGradeLevelOneBindingImpl extends ItemNoticeVisibleGradeLevelOneBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Id 2, attached to ivExpand; its clicks arrive as case 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Id 1, attached to rlRoot; its clicks arrive as case 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    private long mDirtyFlags = -1L;
    public ItemNoticeVisibleGradeLevelOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 views are indexed as 0 root, 1 check, 2 avatar, 3 name and 4 expand.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNoticeVisibleGradeLevelOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the single slot that updateRegistration(0, ...) uses for
        // viewModel.checked.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.ivCheck.setTag(null);
        this.ivExpand.setTag(null);
        this.ivHead.setTag(null);
        this.rlRoot.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks (0xd, 0x8 and 0xc), so a full invalidation
                // rebinds every view and reattaches the listeners.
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
        if (NoticeIndexConstants.MODE_SECOND == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (NoticeIndexConstants.MODE_THIRD == variableId) {
            setViewModel((NoticePublishGradeVisibleOneVM) variable);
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
            // 0x2 lies in no mask, so a new presenter touches no view; the click cases read the
            // field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(NoticeIndexConstants.MODE_SECOND);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NoticePublishGradeVisibleOneVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x4 & 0xd and 0x4 & 0xc are both nonzero, so a new view model rebinds the
            // check, expand, avatar and name; 0x4 & 0x8 is zero, so the listeners stay as they
            // are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(NoticeIndexConstants.MODE_THIRD);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot; its object is the ObservableBoolean registered in
                // executeBindings.
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Only a change reported with MODE_FIRST marks bit 0x1, and returning true asks the base
        // class for a rebind; any other id is ignored.
        if (fieldId == com.ixderia.notice.NoticeIndexConstants.MODE_FIRST) {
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
        boolean androidDataBindingViewModelChecked = false;
        boolean androidDataBindingViewModelGradeIsExpand = false;
        java.lang.String androidDataBindingViewModelGradeGradeAvatar = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ixderia.notice.publish.vm.NoticePublishGradeVisibleOneVM viewModel = mViewModel;
        com.ixderia.notice_api.model.NoticeVisibleGradeMo androidDataBindingViewModelGrade = null;
        androidx.databinding.ObservableBoolean viewModelChecked = null;

        // 0xd covers checked, viewModel and invalidateAll, and any one of them re-reads checked.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Called even with null, so slot 0 always follows the current view model's checked
                // field and not an earlier one's.
                updateRegistration(0, viewModelChecked);


                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    androidDataBindingViewModelChecked = viewModelChecked.get();
                }
                // The narrower mask 0xc leaves out 0x1: when only checked changed, dirtyFlags is
                // 0x1, 0x1 & 0xc is 0, and the grade reads are skipped.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.grade
                            androidDataBindingViewModelGrade = viewModel.grade;
                        }


                        // Without a grade, the avatar stays null and isExpand stays false, and
                        // these defaults are still bound below.
                        if (androidDataBindingViewModelGrade != null) {
                            // read viewModel.grade.gradeAvatar
                            androidDataBindingViewModelGradeGradeAvatar = androidDataBindingViewModelGrade.getGradeAvatar();
                            // read viewModel.grade.isExpand
                            androidDataBindingViewModelGradeIsExpand = androidDataBindingViewModelGrade.isExpand;
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lornelio.malt.utils.BindingAdapters.setViewSelected(this.ivCheck, androidDataBindingViewModelChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivExpand.setOnClickListener(mCallback4);
            // Attached only on a full invalidation, because the listener objects never change.
            this.rlRoot.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.lornelio.malt.utils.BindingAdapters.setViewSelected(this.ivExpand, androidDataBindingViewModelGradeIsExpand);
            com.ixderia.notice.NoticeBindingAdapters.bindImageUrlNull(this.ivHead, androidDataBindingViewModelGradeGradeAvatar);
            com.ixderia.notice.NoticeBindingAdapters.bindGradeNameAndCount(this.tvName, androidDataBindingViewModelGrade);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Both cases act the same; the presenter tells the clicked view apart by the view
            // argument, and a null presenter drops the click.
            case 1: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.ixderia.notice.publish.vm.NoticePublishGradeVisibleOneVM viewModel = mViewModel;
                // onClickPresenter != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (onClickPresenter) != (null);
                if (viewModelJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.ixderia.notice.publish.vm.NoticePublishGradeVisibleOneVM viewModel = mViewModel;
                // onClickPresenter != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (onClickPresenter) != (null);
                if (viewModelJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
