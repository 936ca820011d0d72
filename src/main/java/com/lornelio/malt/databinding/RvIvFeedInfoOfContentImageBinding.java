/*
 * Declares the abstract binding for the rv_iv_feed_info_of_content_image layout. It holds the
 * image container, a Banner for the image list and a small voice controller, plus the same two
 * bindable variables as the content binding. The subclass implements the setters that store a
 * FeedInfoViewModel or OnClickPresenter and schedule a rebind; the getters return whatever was
 * last stored. Every inflate and bind factory resolves through DataBindingUtil with this layout's
 * id and uses the default component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.FeedSmallVoiceControllerView;
import com.ms.banner.Banner;

public abstract class RvIvFeedInfoOfContentImageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final Banner rvImageList;

  @NonNull
  public final FeedSmallVoiceControllerView voiceView;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Takes the three views already located by the subclass; _localFieldCount is the number of
   * observable fields it watches and goes straight to ViewDataBinding.
   */
  protected RvIvFeedInfoOfContentImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout imageContainer, Banner rvImageList,
      FeedSmallVoiceControllerView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.rvImageList = rvImageList;
    this.voiceView = voiceView;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with a null root nothing is
   * attached.
   */
  @NonNull
  public static RvIvFeedInfoOfContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedInfoOfContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id.
    return (RvIvFeedInfoOfContentImageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_content_image, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvFeedInfoOfContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static RvIvFeedInfoOfContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedInfoOfContentImageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_content_image, null, false, component);
  }

  public static RvIvFeedInfoOfContentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for a view already inflated from this layout; the component
   * supplies instances of any non-static binding adapters.
   */
  public static RvIvFeedInfoOfContentImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedInfoOfContentImageBinding)bind(component, view, R.layout.rv_iv_feed_info_of_content_image);
  }
}
