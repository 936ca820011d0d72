/*
 * Base binding for the item_growth_mine_teacher_v2 layout. It exposes five located views as public
 * final fields and holds two bindable variables: a click presenter and an item view model. The
 * generated subclass implements the setters for those variables and reads both fields when it
 * binds views or handles a click. Callers get an instance either from the static inflate overloads
 * or by wrapping an already inflated view with bind. Each overload without a component passes
 * DataBindingUtil's default component.
 */
package com.ixderia.plugin_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.plugin_other.growth_book.GBMineTeacherItemViewModelV2;

public abstract class ItemGrowthMineTeacherV2Binding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RelativeLayout llItem;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTeacherComment;

    // variables
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    /**
     * Read by the subclass when it fills the row, and passed along with the clicked view to the
     * presenter.
     */
    @Bindable
    protected GBMineTeacherItemViewModelV2 mViewModel;

    /**
     * localFieldCount is the number of observables the subclass tracks; the shown implementation
     * passes 2.
     */
    protected ItemGrowthMineTeacherV2Binding(DataBindingComponent component, View root, int localFieldCount
        , ImageView ivArrow
        , ImageView ivAvatar
        , RelativeLayout llItem
        , TextView tvName
        , TextView tvTeacherComment
    ) {
        super(component, root, localFieldCount);
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.llItem = llItem;
        this.tvName = tvName;
        this.tvTeacherComment = tvTeacherComment;
    }




    /**
     * Implementations store the value, mark it dirty and request a rebind, so the getter returns
     * the last value set, which may be null.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable GBMineTeacherItemViewModelV2 ViewModel);
    @Nullable
    public GBMineTeacherItemViewModelV2 getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated view is added to root; either way the returned binding
     * belongs to the new layout.
     */
    @NonNull
    public static ItemGrowthMineTeacherV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGrowthMineTeacherV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemGrowthMineTeacherV2Binding>inflate(inflater, com.ixderia.plugin_other.R.layout.item_growth_mine_teacher_v2, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the view is not attached anywhere.
     */
    @NonNull
    public static ItemGrowthMineTeacherV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGrowthMineTeacherV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemGrowthMineTeacherV2Binding>inflate(inflater, com.ixderia.plugin_other.R.layout.item_growth_mine_teacher_v2, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated item_growth_mine_teacher_v2 layout.
     */
    @NonNull
    public static ItemGrowthMineTeacherV2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The base bind call looks the binding up by the layout id, and the result is cast to this
     * type.
     */
    @NonNull
    public static ItemGrowthMineTeacherV2Binding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ItemGrowthMineTeacherV2Binding)bind(bindingComponent, view, com.ixderia.plugin_other.R.layout.item_growth_mine_teacher_v2);
    }

}
