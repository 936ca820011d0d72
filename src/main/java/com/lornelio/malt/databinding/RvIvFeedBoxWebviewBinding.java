/*
 * Gives typed access to the two views of the rv_iv_feed_box_webview layout, a NewLoadingView and a
 * JSScrollWebView, and holds the bindable click presenter and FeedInfoViewModel. Instances are
 * obtained only through the static inflate and bind methods. Each forwards the layout id to
 * DataBindingUtil and casts the result. A concrete subclass implements the two setters and decides
 * how changed variables are applied to the views.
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
import com.lornelio.malt.web.JSScrollWebView;
import com.solnorio.android.views.NewLoadingView;

public abstract class RvIvFeedBoxWebviewBinding extends ViewDataBinding {
  @NonNull
  public final NewLoadingView loadingView;

  @NonNull
  public final JSScrollWebView webView;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Keeps the two views supplied by the subclass. _localFieldCount, the number of observable
   * fields watched, is handed unchanged to ViewDataBinding.
   */
  protected RvIvFeedBoxWebviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      NewLoadingView loadingView, JSScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.webView = webView;
  }

  /**
   * Abstract so the concrete binding determines whether a new presenter leads to a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The concrete binding stores the value in mViewModel, which the getter returns directly.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvFeedBoxWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_box_webview, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvFeedBoxWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_box_webview, null, false, component);
  }

  public static RvIvFeedBoxWebviewBinding bind(@NonNull View view) {
    // Binds an already inflated view tree as rv_iv_feed_box_webview, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is passed so the base bind resolves the hierarchy as rv_iv_feed_box_webview, and
   * the result is cast to this type.
   */
  public static RvIvFeedBoxWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxWebviewBinding)bind(component, view, R.layout.rv_iv_feed_box_webview);
  }
}
