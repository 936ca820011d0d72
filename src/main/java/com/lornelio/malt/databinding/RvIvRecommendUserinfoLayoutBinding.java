/*
 * Declares the binding type for the recommend user-info layout. It holds the view model and click
 * presenter that a subclass binds, exposes the user icon and name views, and offers inflate and
 * bind factories. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.rv_iv_recommend_userinfo_layout, and overloads without a DataBindingComponent use the
 * default one. The setters are abstract, so storing a variable and scheduling a rebind is left to
 * the subclass; the getters just return the protected fields.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvRecommendUserinfoLayoutBinding extends ViewDataBinding {
    @Bindable
    protected RecommendInfoViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    protected RvIvRecommendUserinfoLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivWfUserIcon, TextView tvWfUserName
    ) {
        // The local field count tells ViewDataBinding how many observable fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWfUserIcon = ivWfUserIcon;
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
    public final @NonNull de.hdodenhof.circleimageview.CircleImageView ivWfUserIcon;
    public final @NonNull android.widget.TextView tvWfUserName;
    @NonNull
    public static RvIvRecommendUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the root and attach flag through unchanged; with attachToRoot false the root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvIvRecommendUserinfoLayoutBinding>inflate(inflater, R.layout.rv_iv_recommend_userinfo_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvRecommendUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return DataBindingUtil.<RvIvRecommendUserinfoLayoutBinding>inflate(inflater, R.layout.rv_iv_recommend_userinfo_layout, null, false, bindingComponent);
    }
    public static RvIvRecommendUserinfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvRecommendUserinfoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from this layout; the result is cast to this abstract type so callers
        // get the typed view fields.
        return (RvIvRecommendUserinfoLayoutBinding)bind(bindingComponent, view, R.layout.rv_iv_recommend_userinfo_layout);
    }
}
