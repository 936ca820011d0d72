/*
 * Declares the binding for the item_growth_mine_teacher layout. It exposes five views, stores a
 * click presenter and a GBMineTeacherItemViewModel as bindable fields, and offers static factories
 * that inflate or bind that layout through DataBindingUtil. The setters are abstract, so a
 * concrete subclass chooses which views refresh on change, while the getters return the stored
 * fields with no side effects.
 */
package com.ixderia.growth_book.databinding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.vm.GBMineTeacherItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemGrowthMineTeacherBinding extends ViewDataBinding {
    // 视图点击监听器
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    // 视图模型
    @Bindable
    protected GBMineTeacherItemViewModel mViewModel;

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final RelativeLayout llItem;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTeacherComment;

    /**
     * The views arrive already looked up and cast by a subclass; _localFieldCount goes to
     * ViewDataBinding as the number of observable slots.
     */
    protected ItemGrowthMineTeacherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, CircleImageView ivAvatar, RelativeLayout llItem, TextView tvName, TextView tvTeacherComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.llItem = llItem;
        this.tvName = tvName;
        this.tvTeacherComment = tvTeacherComment;
    }

    /**
     * Abstract: storing the presenter and scheduling any rebind are left to the concrete subclass.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable GBMineTeacherItemViewModel viewModel);
    /**
     * Returns the stored field, which stays null until setViewModel is called.
     */
    @Nullable
    public GBMineTeacherItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemGrowthMineTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both attaching overloads end here, always inflating R.layout.item_growth_mine_teacher.
     */
    @NonNull
    public static ItemGrowthMineTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGrowthMineTeacherBinding>inflate(inflater, R.layout.item_growth_mine_teacher, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGrowthMineTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static ItemGrowthMineTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGrowthMineTeacherBinding>inflate(inflater, R.layout.item_growth_mine_teacher, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_growth_mine_teacher instead of inflating a new one,
     * using the default component.
     */
    public static ItemGrowthMineTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGrowthMineTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGrowthMineTeacherBinding)bind(bindingComponent, view, R.layout.item_growth_mine_teacher);
    }
}
