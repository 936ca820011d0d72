/*
 * Binds one list row to a NoticePublishGradeVisibleTwoVM: the check image follows the view model's
 * observable checked flag, the name text shows the baby's display name, and a click on the root
 * layout goes to an OnClickPresenter along with the view model. Setters and observable changes set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the object's lock and updates only the views whose inputs changed. The presenter is read when a
 * click arrives, not while binding, so replacing it redraws nothing.
 */
package com.ixderia.notice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.notice.NoticeIndexConstants;
import com.ixderia.notice.R;
import com.ixderia.notice.listener.PositionClickListener;
import com.ixderia.notice.publish.vm.NoticePublishGradeVisibleTwoVM;

public class ItemNoticeVisibleGradeLevelTwoBindingImpl extends ItemNoticeVisibleGradeLevelTwoBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The expand image has no binding expression, but it is mapped by its view id into slot 3
        // of the bindings array so the constructor can still hand it to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_expand, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created once in the constructor with source id 1; it is attached to the root layout only on
     * a full binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemNoticeVisibleGradeLevelTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four views: slots 0 to 2 come from the layout's binding
        // tags and slot 3 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNoticeVisibleGradeLevelTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, which is the single slot
        // used for viewModel.checked.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are cleared once the views are mapped; the expand image was found by id, so
        // it is left alone.
        this.ivCheck.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Sets only the one-time bit 0x8; the view model and presenter bits stay clear until their
        // setters run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so pending bits are dropped; since 0x8 lies in both
                // masks used by executeBindings, every view is refreshed anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the presenter bit 0x2, which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable does not belong to this
        // layout; a value of the wrong type fails the cast with a ClassCastException.
        if (NoticeIndexConstants.MODE_SECOND == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (NoticeIndexConstants.MODE_THIRD == variableId) {
            setViewModel((NoticePublishGradeVisibleTwoVM) variable);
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
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 is in neither mask of executeBindings, so this rebind request changes no view;
        // the new presenter is used on the next click.
        notifyPropertyChanged(NoticeIndexConstants.MODE_SECOND);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NoticePublishGradeVisibleTwoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model refreshes the check state and the name
            // and re-registers the watch on its checked field; 0x4 & 0x8 is zero, so the click
            // listener is not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(NoticeIndexConstants.MODE_THIRD);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observable registered in executeBindings for
                // viewModel.checked.
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Only a change reported with the id MODE_FIRST marks the check state dirty; returning
        // true makes the base class schedule a rebind, while any other id leaves the views as they
        // are.
        if (fieldId == NoticeIndexConstants.MODE_FIRST) {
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
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBabyDisplayName = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ixderia.notice_api.model.NoticeVisibleBabyMo viewModelBaby = null;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        boolean viewModelCheckedGet = false;
        com.ixderia.notice.publish.vm.NoticePublishGradeVisibleTwoVM viewModel = mViewModel;

        // 0xd means checked, view model or full refresh. For example, after setViewModel alone
        // dirtyFlags is 0x4, and 0x4 & 0xd = 0x4, so this block runs, while 0x4 & 0x8 = 0 skips
        // the listener step below.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Called even when viewModelChecked is null, which drops the watch on a previous
                // view model's checked field, so a reused row stops reacting to its old item.
                updateRegistration(0, viewModelChecked);


                // With a null view model or a null checked field the value stays false, and false
                // is what reaches setViewSelected.
                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
        }
        // 0xc means view model or full refresh only; a change to checked alone (0x1) does not
        // re-read the name.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.baby
                    viewModelBaby = viewModel.baby;
                }


                // With no view model or no baby, the name stays null and is passed to setText as
                // null.
                if (viewModelBaby != null) {
                    // read viewModel.baby.displayName
                    viewModelBabyDisplayName = viewModelBaby.getDisplayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            com.lornelio.malt.utils.BindingAdapters.setViewSelected(this.ivCheck, viewModelCheckedGet);
        }
        // Only a pass after invalidateAll attaches the listener; later passes keep the same
        // listener object in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelBabyDisplayName);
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
        com.ixderia.notice.publish.vm.NoticePublishGradeVisibleTwoVM viewModel = mViewModel;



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
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
