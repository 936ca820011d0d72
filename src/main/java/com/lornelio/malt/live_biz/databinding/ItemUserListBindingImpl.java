/*
 * Binds a user list row to a LiveUserViewModel. It writes the user's name, the role label and that
 * label's visibility, and attaches one click listener to llItem that forwards to the presenter.
 * Setters OR their bits into mDirtyFlags and request a rebind. executeBindings takes a snapshot,
 * clears the mask, and refreshes only what the set bits cover.
 */
package com.lornelio.malt.live_biz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.BindingVariables;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.generated.callback.ClickCallback;

public class ItemUserListBindingImpl extends ItemUserListBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only iv_avatar is found by id, into slot 3. No expression writes to it in this binding.
        sViewsWithIds.put(R.id.iv_avatar, 3);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing inside the view model is observed. After the user
        // changes, the row refreshes only through setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llItem.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks tested in executeBindings, so one invalidation attaches the
                // listener and fills both text views.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.onClickPresenter == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.lornelio.malt.live_biz.adapter.LiveUserViewModel) variable);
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
            // The 0x1 presenter bit is in no mask tested in executeBindings. The presenter is read
            // only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.onClickPresenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.live_biz.adapter.LiveUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.live_biz.adapter.LiveUserViewModel viewModel = mViewModel;
        java.lang.String viewModelUserName = null;
        boolean viewModelUserIsTeacher = false;
        java.lang.String viewModelUserRoleLabel = null;
        com.lornelio.malt.api.model.LiveUserMO viewModelUser = null;

        // The 0x6 mask means the view model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }


                // When the user is null, the name and role label stay null and isTeacher stays
                // false, so mboundView2 receives false.
                if (viewModelUser != null) {
                    // read viewModel.user.name
                    viewModelUserName = viewModelUser.getName();
                    // read viewModel.user.teacher
                    viewModelUserIsTeacher = viewModelUser.isTeacher();
                    // read viewModel.user.roleLabel
                    viewModelUserRoleLabel = viewModelUser.getRoleLabel();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.llItem.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserName);
            // Visibility and text target the same view. Example: a teacher user gets mboundView2
            // set visible and showing roleLabel, while a non-teacher gets it set with false.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelUserIsTeacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserRoleLabel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.live_biz.adapter.LiveUserViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // onClickPresenter != null
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // With a null presenter the click is dropped. Otherwise the presenter receives the clicked
        // view and the current view model.
        if (onClickPresenterJavaLangObjectNull) {


            onClickPresenter.onClick(callbackArg_0, viewModel);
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
