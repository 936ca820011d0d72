/*
 * Declares the typed handle for the rv_iv_feed_upload_of_image layout, which holds only a click
 * presenter and a FeedInfoViewModel and has no view fields. Callers obtain it through the static
 * inflate or bind methods, all keyed to that layout id. They set the variables through the
 * abstract setters, which a concrete subclass implements. The getters return the stored values,
 * which are null until set.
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

public abstract class RvIvFeedUploadOfImageBinding extends ViewDataBinding {
  /**
   * This stays null until setOnClickPresenter is called on a concrete subclass.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * No views are passed up, so the layout's views can be reached only through getRoot().
   */
  protected RvIvFeedUploadOfImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * With attachToRoot true the returned root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static RvIvFeedUploadOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedUploadOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedUploadOfImageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_upload_of_image, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and the default binding component.
   */
  @NonNull
  public static RvIvFeedUploadOfImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedUploadOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedUploadOfImageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_upload_of_image, null, false, bindingComponent);
  }

  public static RvIvFeedUploadOfImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static RvIvFeedUploadOfImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedUploadOfImageBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_upload_of_image);
  }
}
