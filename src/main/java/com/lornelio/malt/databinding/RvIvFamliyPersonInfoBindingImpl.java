/*
 * Binds one family-member row of a list. It reads the gradeBaby record from a FamilyInfoViewModel
 * and pushes its avatar URL, display name, active flag, relation and role into the row's views,
 * and it hands taps on the person layout to an OnClickPresenter. Each setter stores its variable,
 * sets a dirty bit (0x1 presenter, 0x2 view model) and requests a rebind; executeBindings later
 * takes and clears the bits under the lock and refreshes only what they cover. Bit 0x4, set by
 * invalidateAll from the constructor, marks the first pass, which also attaches the click
 * listener.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvFamliyPersonInfoBindingImpl extends RvIvFamliyPersonInfoBinding implements  PositionClickListener.ClickCallback2 {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings finds every view through its binding tag.
     */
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
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout personLayout;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView extraView;
    @NonNull
    private final android.widget.TextView relationView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback174;

    public RvIvFamliyPersonInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a seven-slot array indexed by binding position;
        // slots 0 to 5 are kept here and slot 6 goes to the superclass as tvRole.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvFamliyPersonInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once the view has been found, as the tag only served
        // to locate it.
        this.rootLayout.setTag(null);
        this.personLayout = (android.widget.LinearLayout) bindings[1];
        this.personLayout.setTag(null);
        this.avatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.avatarView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.extraView = (android.widget.TextView) bindings[4];
        this.extraView.setTag(null);
        this.relationView = (android.widget.TextView) bindings[5];
        this.relationView.setTag(null);
        this.tvRole.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on the same
        // view returns it instead of mapping again.
        setRootTag(root);
        // listeners
        clickCallback174 = new PositionClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass runs both blocks even while
        // the view model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes both the 0x4 test and the 0x6 test in
                // executeBindings, so every view is refreshed and any pending 0x1 or 0x2 bit would
                // add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by id: 1 is the click presenter and 2 the view model; any other id
        // returns false, so the caller knows this layout has no such variable. A value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FamilyInfoViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that the presenter changed before asking for a rebind; no view
        // in executeBindings depends on this bit alone.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FamilyInfoViewModel ViewModel) {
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
        // Snapshots and clears the dirty bits under the same lock the setters use, so a setter
        // running during this pass sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRelationRoleGetUserAvatarViewModelRelationRoleGetDisplayName = null;
        java.lang.String viewModelRelationRoleName = null;
        com.lornelio.malt.ui.vm.FamilyInfoViewModel viewModel = mViewModel;
        boolean viewModelRelationRoleUserActive = false;
        java.lang.String viewModelRelationRoleGetRelationRole = null;
        com.lornelio.malt.api.model.GradeBabyMO viewModelRelationRole = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String getRoleToTag = null;
        boolean showRole = false;

        // 0x6 covers the view-model bit and the first-pass bit. Example: after only
        // setOnClickPresenter, dirtyFlags is 0x1, 0x1 & 0x6 is 0, and nothing is read or pushed,
        // since the click handler reads the presenter at tap time.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no view model or no gradeBaby, every local keeps its null or false default,
                // so the views below receive empty values rather than keep showing an earlier row.
                if (viewModel != null) {
                    // read viewModel.relationRole
                    viewModelRelationRole = viewModel.gradeBaby;
                }


                // The NameFormatter role check and role name that follow this block run even when
                // the record is null, with a null role string passed in.
                if (viewModelRelationRole != null) {
                    // read viewModel.relationRole.relationRole
                    viewModelRelationRoleGetRelationRole = viewModelRelationRole.getRelationRole();
                    // read viewModel.relationRole.userAvatar
                    viewModelRelationRoleGetUserAvatarViewModelRelationRoleGetDisplayName = viewModelRelationRole.getUserAvatar();
                    // read viewModel.relationRole.displayName
                    viewModelRelationRoleName = viewModelRelationRole.getDisplayName();
                    // read viewModel.relationRole.userActive
                    viewModelRelationRoleUserActive = viewModelRelationRole.userActive;
                }

                    // read NameFormatter.shouldShow(viewModel.relationRole.relationRole)
                    showRole = NameFormatter.isValidRole(viewModelRelationRoleGetRelationRole);
                    // read NameFormatter.format(viewModel.relationRole.relationRole)
                    getRoleToTag = NameFormatter.roleName(viewModelRelationRoleGetRelationRole);
        }

        // The listener never changes, so it is attached only on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.personLayout.setOnClickListener(clickCallback174);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.avatarView, viewModelRelationRoleGetUserAvatarViewModelRelationRoleGetDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelRelationRoleName);
            // extraView's visibility follows the userActive flag through setGone.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.extraView, viewModelRelationRoleUserActive);
            // The relation and relation name are read only when the record is non-null; otherwise
            // both arguments are null.
            MyBindingAdapter.setBabyRelation(this.relationView, viewModelRelationRole == null ? null : viewModelRelationRole.getRelation(), viewModelRelationRole == null ? null : viewModelRelationRole.getRelationName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRole, getRoleToTag);
            // tvRole gets both its text and its visibility, and the visibility comes from
            // isValidRole on the same role string that produced the text.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvRole, showRole);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the presenter and view model at tap time, so a tap sees the latest values even
        // before a rebind. With no presenter the tap is ignored, a null view model is passed on as
        // is, and sourceId is not checked because only one listener exists.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean onClickPresenterJavaLangObjectNull = false;
        com.lornelio.malt.ui.vm.FamilyInfoViewModel viewModel = mViewModel;
        // Nullable onClickPresenter != null
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
