/*
 * Abstract Data Binding class for the rv_iv_aliyun_ad_container layout. It holds the ad display
 * area view and two bindable variables, a click presenter and a feed view model; a concrete
 * subclass supplies the setters. Callers get an instance from the static inflate or bind
 * factories, which all resolve to DataBindingUtil with this layout's resource id. They then set
 * the variables so the subclass can push feed data into the ad area.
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
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.AliyunAdDisplayArea;

public abstract class RvIvAliyunAdContainerBinding extends ViewDataBinding {
  @NonNull
  public final AliyunAdDisplayArea stAdDisplayArea;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Receives the ad area view already located by the subclass; _localFieldCount is the number of
   * observable fields the base class should track.
   */
  protected RvIvAliyunAdContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AliyunAdDisplayArea stAdDisplayArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stAdDisplayArea = stAdDisplayArea;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvAliyunAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so adapters registered through
    // DataBindingUtil.setDefaultComponent apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvAliyunAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (RvIvAliyunAdContainerBinding)DataBindingUtil.<RvIvAliyunAdContainerBinding>inflate(inflater, R.layout.rv_iv_aliyun_ad_container, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvAliyunAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvAliyunAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return (RvIvAliyunAdContainerBinding)DataBindingUtil.<RvIvAliyunAdContainerBinding>inflate(inflater, R.layout.rv_iv_aliyun_ad_container, null, false, component);
  }

  public static RvIvAliyunAdContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvAliyunAdContainerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated rv_iv_aliyun_ad_container layout, since the binding
    // is looked up by that layout id.
    return (RvIvAliyunAdContainerBinding)bind(component, view, R.layout.rv_iv_aliyun_ad_container);
  }
}
