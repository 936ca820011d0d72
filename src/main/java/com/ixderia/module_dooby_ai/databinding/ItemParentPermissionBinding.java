package com.ixderia.module_dooby_ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.module_dooby_ai.viewmodel.ParentPermissionViewModel;

/**
 * Row binding for a parent permission entry. It carries two bindable variables, a click presenter
 * and a view model, whose setters are left to the implementation.
 */
public abstract class ItemParentPermissionBinding extends ViewDataBinding {
    /**
     * These fields are written only through the abstract setters, so the implementation can mark
     * its bindings dirty on change.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected ParentPermissionViewModel mViewModel;

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivIcon;
    @NonNull
    public final TextView tvBaby;
    @NonNull
    public final TextView tvExpire;
    @NonNull
    public final TextView tvExpireDate;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final TextView tvParent;
    @NonNull
    public final TextView tvTitle;

    protected ItemParentPermissionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView ivIcon
        , TextView tvBaby
        , TextView tvExpire
        , TextView tvExpireDate
        , TextView tvGrade
        , TextView tvParent
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvBaby = tvBaby;
        this.tvExpire = tvExpire;
        this.tvExpireDate = tvExpireDate;
        this.tvGrade = tvGrade;
        this.tvParent = tvParent;
        this.tvTitle = tvTitle;
    }
    /**
     * Returns null until setViewModel has been called with a value.
     */
    @Nullable
    public ParentPermissionViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        // Returns null until setOnClickPresenter has been called with a value.
        return mOnClickPresenter;
    }
    /**
     * Null is allowed and clears the presenter.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    /**
     * Null is allowed and clears the view model.
     */
    public abstract void setViewModel(@Nullable ParentPermissionViewModel viewModel);
    /**
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The generated data binding component.
     */
    @NonNull
    public static ItemParentPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent The binding component to be set on the returned binding object
     * @return The generated data binding component.
     */
    @NonNull
    public static ItemParentPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attach, the returned row root is detached for the caller to place.
        return androidx.databinding.DataBindingUtil.<ItemParentPermissionBinding>inflate(inflater, com.ixderia.module_dooby_ai.R.layout.item_parent_permission,
                    null, false, bindingComponent);
    }
    /**
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param root The root viewGroup that the layout is bound to.
     * @return The generated data binding component.
     */
    @NonNull
    public static ItemParentPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param root The root viewGroup that the layout is bound to.
     * @param bindingComponent The binding component to be set on the returned binding object
     * @return The generated data binding component.
     */
    @NonNull
    public static ItemParentPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemParentPermissionBinding>inflate(inflater, com.ixderia.module_dooby_ai.R.layout.item_parent_permission,
                    root, attachToRoot, bindingComponent);
    }

    public static ItemParentPermissionBinding bind(@NonNull android.view.View view) {
        // Binds an existing row view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemParentPermissionBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from item_parent_permission for this cast to hold.
        return (ItemParentPermissionBinding)bind(bindingComponent, view, com.ixderia.module_dooby_ai.R.layout.item_parent_permission);
    }
}
