/*
 * Declares the binding type for the recommend user-info layout with a like control. It holds the
 * view model and click presenter and exposes the like button, user icon, like container, like
 * count and user name views. It also offers inflate and bind factories for
 * R.layout.rv_iv_recommend_userinfo_praise_layout. The factories without a DataBindingComponent
 * delegate to the ones that take one, using DataBindingUtil's default component. The setters are
 * abstract, so a subclass decides how a new view model or presenter reaches these views.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;

public abstract class RvIvRecommendUserinfoPraiseLayoutBinding extends ViewDataBinding {
    /**
     * May be null; a subclass assigns it in setViewModel and getViewModel returns it as is.
     */
    @Bindable
    protected RecommendInfoViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * The five views are stored in the public final fields below in the order given, so callers
     * must pass them as like button, icon, like container, like count, name.
     */
    protected RvIvRecommendUserinfoPraiseLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.like.LikeButton btnWfLike, de.hdodenhof.circleimageview.CircleImageView ivWfUserIcon
        , android.widget.LinearLayout llWfLike, android.widget.TextView tvWfLikeNum, android.widget.TextView tvWfUserName
    ) {
        // _localFieldCount is forwarded for ViewDataBinding's observable-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWfLike = btnWfLike;
        this.ivWfUserIcon = ivWfUserIcon;
        this.llWfLike = llWfLike;
        this.tvWfLikeNum = tvWfLikeNum;
        this.tvWfUserName = tvWfUserName;
    }
    public abstract void setViewModel(@Nullable RecommendInfoViewModel viewModel);
    @Nullable
    public RecommendInfoViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public final @NonNull com.like.LikeButton btnWfLike;
    public final @NonNull de.hdodenhof.circleimageview.CircleImageView ivWfUserIcon;
    public final @NonNull android.widget.LinearLayout llWfLike;
    public final @NonNull android.widget.TextView tvWfLikeNum;
    public final @NonNull android.widget.TextView tvWfUserName;
    @NonNull
    public static RvIvRecommendUserinfoPraiseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attach flag and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendUserinfoPraiseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvIvRecommendUserinfoPraiseLayoutBinding>inflate(inflater, R.layout.rv_iv_recommend_userinfo_praise_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvRecommendUserinfoPraiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendUserinfoPraiseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, so the returned root gets no layout parameters from a container and
        // is not attached to one.
        return DataBindingUtil.<RvIvRecommendUserinfoPraiseLayoutBinding>inflate(inflater, R.layout.rv_iv_recommend_userinfo_praise_layout, null, false, bindingComponent);
    }
    public static RvIvRecommendUserinfoPraiseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvRecommendUserinfoPraiseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses the same layout id as inflate, so an existing view is bound as this layout; the
        // cast gives callers the typed view fields.
        return (RvIvRecommendUserinfoPraiseLayoutBinding)bind(bindingComponent, view, R.layout.rv_iv_recommend_userinfo_praise_layout);
    }
}
