/*
 * Declares the binding type for the rv_iv_add_item_image layout. It exposes the avatar image and
 * its container, and it holds the presenter and view-model variables whose setters a subclass
 * implements. Its static inflate and bind factories pass the layout id and a binding component to
 * DataBindingUtil, using the default component whenever none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.AddItemViewModel;

public abstract class RvIvAddItemImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final RelativeLayout rlAvatar;

    /**
     * Bound as variable id 1; the subclass's click handler reads this field when a click arrives.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * Bound as variable id 2; supplies the text and count shown in the row.
     */
    @Bindable
    protected AddItemViewModel mViewModel;

    /**
     * The subclass resolves the views and passes them in; the local field count is forwarded
     * unchanged to ViewDataBinding.
     */
    protected RvIvAddItemImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAvatar, RelativeLayout rlAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.rlAvatar = rlAvatar;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable AddItemViewModel viewModel);

    @Nullable
    public AddItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. With attachToRoot true, the new view is also added to root.
     */
    @NonNull
    public static RvIvAddItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvAddItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvAddItemImageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_add_item_image, root, attachToRoot, component);
    }

    @NonNull
    public static RvIvAddItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a parent.
     */
    @NonNull
    public static RvIvAddItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (RvIvAddItemImageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_add_item_image, null, false, component);
    }

    /**
     * Wraps a view already inflated from rv_iv_add_item_image, using the default component, and
     * casts the result to this type.
     */
    public static RvIvAddItemImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvAddItemImageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RvIvAddItemImageBinding)bind(component, view, R.layout.rv_iv_add_item_image);
    }
}
