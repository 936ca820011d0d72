/*
 * Holds the single TextView of item_feed_add_label together with two bindable variables, a click
 * presenter and a FeedAddLabelViewModel. Callers set these through abstract setters that the
 * concrete subclass implements. The static inflate and bind overloads resolve that subclass
 * through DataBindingUtil from R.layout.item_feed_add_label. When no DataBindingComponent is given
 * they use the default one. The getters return whatever the last setter stored, and either value
 * may be null.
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
import com.lornelio.malt.publish.vm.FeedAddLabelViewModel;

public abstract class ItemFeedAddLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedAddLabelViewModel mViewModel;

  protected ItemFeedAddLabelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FeedAddLabelViewModel viewModel);

  @Nullable
  public FeedAddLabelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFeedAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFeedAddLabelBinding)DataBindingUtil.<ItemFeedAddLabelBinding>inflate(inflater, R.layout.item_feed_add_label, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFeedAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return (ItemFeedAddLabelBinding)DataBindingUtil.<ItemFeedAddLabelBinding>inflate(inflater, R.layout.item_feed_add_label, null, false, bindingComponent);
  }

  public static ItemFeedAddLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an existing view from item_feed_add_label. The layout id is passed so the base
   * class can match the view to this binding.
   */
  public static ItemFeedAddLabelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFeedAddLabelBinding)bind(bindingComponent, view, R.layout.item_feed_add_label);
  }
}
