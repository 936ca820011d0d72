/*
 * Typed handle over the rv_iv_recommend_duoting layout. It exposes five views and holds a
 * RecommendInfoViewModel and an OnClickPresenter. Every static inflate and bind entry point ends
 * in DataBindingUtil. The setters are abstract: RvIvRecommendDuotingBindingImpl stores each value,
 * marks it dirty and writes it into the views on the next binding pass. The getters only return
 * the last value set, or null before any set.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvRecommendDuotingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flListenContent;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final CircleImageView ivWfUserIcon;

  @NonNull
  public final TextView tvWfUserName;

  /**
   * Last value given to setViewModel; the subclass's binding pass and click handler read it, and
   * it is null until set.
   */
  @Bindable
  protected RecommendInfoViewModel mViewModel;

  /**
   * Receives item clicks from the subclass; while it is null, clicks are ignored.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Only the subclass calls this, passing views taken from the mapped layout; the Impl passes 0 as
   * _localFieldCount.
   */
  protected RvIvRecommendDuotingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flListenContent, RoundedImageView ivCover, ImageView ivType,
      CircleImageView ivWfUserIcon, TextView tvWfUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flListenContent = flListenContent;
    this.ivCover = ivCover;
    this.ivType = ivType;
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

  @NonNull
  public static RvIvRecommendDuotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every attaching overload ends here; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static RvIvRecommendDuotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvRecommendDuotingBinding>inflate(inflater, R.layout.rv_iv_recommend_duoting, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvRecommendDuotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static RvIvRecommendDuotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvRecommendDuotingBinding>inflate(inflater, R.layout.rv_iv_recommend_duoting, null, false, component);
  }

  public static RvIvRecommendDuotingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from rv_iv_recommend_duoting instead of inflating a new one.
   */
  public static RvIvRecommendDuotingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (RvIvRecommendDuotingBinding)bind(component, view, R.layout.rv_iv_recommend_duoting);
  }
}
