/*
 * Fills the teacher row from its view model and sends row clicks to the presenter. The constructor
 * maps four views from the root, creates a click callback with source id 1, and calls
 * invalidateAll so the first executeBindings pushes every value. The setters and the observable
 * checked flag each set a bit in mDirtyFlags under the object lock. executeBindings takes and
 * clears those bits in one step, reads the checked state and the teacher fields, and updates only
 * the views whose inputs changed. Clicks on the root layout reach _internalCallbackOnClick, which
 * reads the presenter and view model at click time.
 */
package com.ixderia.notice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNoticeVisibleSchoolTeacherBindingImpl extends ItemNoticeVisibleSchoolTeacherBinding implements com.ixderia.notice.generated.callback.OnClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemNoticeVisibleSchoolTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into an array; index 0 is the root layout and 1 to 3 are
        // the check icon, avatar and name, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNoticeVisibleSchoolTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the checked ObservableBoolean registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivCheck.setTag(null);
        this.ivHead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixderia.notice.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet 0x8 falls inside both masks 0xd and 0xc, so a full
                // invalidation refreshes the icon, the avatar and the name and also attaches the
                // click listener.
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
        // Returns false for ids this layout does not declare, so a shared adapter can set
        // variables on any row type.
        if (com.ixderia.notice.BR.onClickPresenter == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (com.ixderia.notice.BR.viewModel == variableId) {
            setViewModel((com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTeacherVM) variable);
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
            // Bit 0x2 is outside 0xd, 0xc and 0x8, so a new presenter triggers a rebind that
            // changes no view; the presenter is read at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ixderia.notice.BR.onClickPresenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTeacherVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-registers the checked observable
            // and refreshes the icon, avatar and name.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ixderia.notice.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the observable registered by updateRegistration(0, …); its change
                // raises bit 0x1, which lies only in mask 0xd, so only the check icon is rebound.
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Only a change reported with BR._all counts; any other field id is ignored and causes no
        // rebind.
        if (fieldId == com.ixderia.notice.BR._all) {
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
            // Copying and then zeroing the flags under the lock means a change that arrives during
            // the view updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTeacherVM viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        boolean viewModelCheckedGet = false;
        java.lang.String viewModelTeacherTeacherDisplayName = null;
        com.ixderia.notice_api.model.NoticeVisibleTeacherMo viewModelTeacher = null;
        java.lang.String viewModelTeacherTeacherAvatar = null;

        // Mask 0xd covers the checked flag, a new view model and a full invalidation; with a null
        // view model the icon receives false.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.checked;
                    }
                    // Registration is redone on each pass so the listener follows the
                    // ObservableBoolean of the current view model; passing null drops the previous
                    // listener.
                    updateRegistration(0, viewModelChecked);


                    if (viewModelChecked != null) {
                        // read viewModel.checked.get()
                        viewModelCheckedGet = viewModelChecked.get();
                    }
            // When only the checked flag toggled (dirty 0x1), 0x1 & 0xc is 0, so the teacher is
            // not read again and the avatar and name stay as they are.
            if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.teacher
                            viewModelTeacher = viewModel.teacher;
                        }




                        // A null teacher leaves both strings null, and those nulls are still
                        // passed to the avatar and name views.
                        if (viewModelTeacher != null) {
                            // read viewModel.teacher.teacherDisplayName
                            viewModelTeacherTeacherDisplayName = viewModelTeacher.getTeacherDisplayName();
                            // read viewModel.teacher.teacherAvatar
                            viewModelTeacherTeacherAvatar = viewModelTeacher.getTeacherAvatar();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            com.lornelio.malt.utils.BindingAdapters.setViewSelected(this.ivCheck, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.ixderia.notice.NoticeBindingAdapters.bindImageUrlNull(this.ivHead, viewModelTeacherTeacherAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelTeacherTeacherDisplayName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation, because the callback object never changes
            // after construction.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTeacherVM viewModel = mViewModel;



        // If no presenter is set when the row is clicked, the click is dropped; the view model
        // handed on may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            // Passes both the clicked view and the row's view model, so one presenter can serve
            // every row.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
