/*
 * Holds the tv TextView of item_feed_label together with two bindable variables, a click presenter
 * and a FeedLabelViewModel. The abstract setters are implemented by the concrete subclass. That
 * subclass also binds views the abstract class does not expose, which is why only one view appears
 * here. The static inflate and bind overloads resolve the subclass through DataBindingUtil from
 * R.layout.item_feed_label. When no DataBindingComponent is given they use the default one.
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
import com.lornelio.malt.publish.vm.FeedLabelViewModel;

public abstract class ItemFeedLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv;

  /**
   * Read by the subclass at click time, so it may be changed at any point before a click.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedLabelViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of watched observables. The
   * subclass passes 1.
   */
  protected ItemFeedLabelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The subclass's implementation marks the view-model bit, which causes tv's text, selection and
   * visibility to be recomputed.
   */
  public abstract void setViewModel(@Nullable FeedLabelViewModel viewModel);

  @Nullable
  public FeedLabelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFeedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFeedLabelBinding)DataBindingUtil.<ItemFeedLabelBinding>inflate(inflater, R.layout.item_feed_label, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFeedLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return (ItemFeedLabelBinding)DataBindingUtil.<ItemFeedLabelBinding>inflate(inflater, R.layout.item_feed_label, null, false, bindingComponent);
  }

  public static ItemFeedLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an existing view from item_feed_label. The layout id is passed so the base class
   * can match the view to this binding.
   */
  public static ItemFeedLabelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemFeedLabelBinding)bind(bindingComponent, view, R.layout.item_feed_label);
  }
}
