/*
 * Abstract binding for the rv_iv_feed_head_info layout that exposes the card view root and two
 * bindable variables, a view model and a click presenter. Subclasses implement the setters, and
 * the getters return whatever value was stored last. Every static inflate and bind overload goes
 * through DataBindingUtil with this layout id, and each overload without a component argument uses
 * the default component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedHeadInfoViewModel;

public abstract class RvIvFeedHeadInfoBinding extends ViewDataBinding {
  /**
   * Root view of the layout, passed in by the subclass constructor and never null.
   */
  @NonNull
  public final CardView cardViewOuter;

  @Bindable
  protected FeedHeadInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * _localFieldCount is the number of observable fields the binding listens to, and the subclass
   * passes it to the parent class unchanged.
   */
  protected RvIvFeedHeadInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewOuter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
  }

  public abstract void setViewModel(@Nullable FeedHeadInfoViewModel viewModel);

  @Nullable
  public FeedHeadInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvFeedHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is true, the inflated view is added to root; in both cases the binding, not
    // the view, is returned.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_head_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvFeedHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching, so layout params from a parent are not resolved.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_head_info, null, false, bindingComponent);
  }

  public static RvIvFeedHeadInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedHeadInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated; the cast only holds if the view came from
    // rv_iv_feed_head_info.
    return (RvIvFeedHeadInfoBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_head_info);
  }
}
