/*
 * Declares the binding for the item_growth_comment layout. It holds the five views the layout
 * exposes, the click presenter and GBCommentItemViewModel variables, and static factories that
 * inflate or attach that layout through DataBindingUtil. The setters are abstract, so a concrete
 * subclass decides which views refresh when a variable changes; the getters just return the stored
 * fields.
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
import com.ixderia.growth_book.vm.GBCommentItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemGrowthCommentBinding extends ViewDataBinding {
    // 视图点击监听器
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    // 视图模型
    @Bindable
    protected GBCommentItemViewModel mViewModel;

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
     * The views arrive already looked up and cast by the subclass; _localFieldCount is the number
     * of observable slots that subclass registers.
     */
    protected ItemGrowthCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, CircleImageView ivAvatar, RelativeLayout llItem, TextView tvName, TextView tvTeacherComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.llItem = llItem;
        this.tvName = tvName;
        this.tvTeacherComment = tvTeacherComment;
    }

    /**
     * ItemGrowthCommentBindingImpl stores the value, sets a dirty bit and requests a rebind rather
     * than updating views here.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable GBCommentItemViewModel viewModel);
    @Nullable
    public GBCommentItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true the inflated row is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ItemGrowthCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflating overload ends here or in the parentless version below, always with
     * R.layout.item_growth_comment.
     */
    @NonNull
    public static ItemGrowthCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGrowthCommentBinding>inflate(inflater, R.layout.item_growth_comment, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no parent.
     */
    @NonNull
    public static ItemGrowthCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGrowthCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGrowthCommentBinding>inflate(inflater, R.layout.item_growth_comment, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from item_growth_comment instead of inflating a new one, using
     * the default component.
     */
    public static ItemGrowthCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGrowthCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGrowthCommentBinding)bind(bindingComponent, view, R.layout.item_growth_comment);
    }
}
