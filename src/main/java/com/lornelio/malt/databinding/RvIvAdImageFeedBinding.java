/*
 * Binding for the rv_iv_ad_image_feed layout that holds six typed views plus two bindable
 * variables, a FeedInfoViewModel and an OnClickPresenter, which the layout's expressions can read.
 * Callers inflate or bind through the static factories, which route to DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.rv_iv_ad_image_feed. Those factories use the default
 * component when none is given. Callers then supply the variables through the abstract setters.
 * The getters only return the stored fields, so they report null until something has stored a
 * value.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvAdImageFeedBinding extends ViewDataBinding {
  @NonNull
  public final TextView adFeedSponsor;

  @NonNull
  public final ConstraintLayout clAdLocation;

  @NonNull
  public final LinearLayout feedContainer;

  @NonNull
  public final CircleImageView ivFeedAvatar;

  @NonNull
  public final TextView tvAdDistance;

  @NonNull
  public final TextView tvAdLocation;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The six views arrive in a fixed order. adFeedSponsor, tvAdDistance and tvAdLocation share the
   * TextView type, so swapping them would compile but bind the wrong view.
   */
  protected RvIvAdImageFeedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView adFeedSponsor, ConstraintLayout clAdLocation,
      LinearLayout feedContainer, CircleImageView ivFeedAvatar, TextView tvAdDistance,
      TextView tvAdLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFeedSponsor = adFeedSponsor;
    this.clAdLocation = clAdLocation;
    this.feedContainer = feedContainer;
    this.ivFeedAvatar = ivFeedAvatar;
    this.tvAdDistance = tvAdDistance;
    this.tvAdLocation = tvAdLocation;
  }

  /**
   * Abstract, so storing the value is left to the concrete subclass, and null is accepted.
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

  @NonNull
  public static RvIvAdImageFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvAdImageFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, the parent only supplies layout parameters, the usual setting for a
    // RecyclerView item.
    return DataBindingUtil.<RvIvAdImageFeedBinding>inflate(inflater, R.layout.rv_iv_ad_image_feed, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvAdImageFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvAdImageFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent yields a detached view with no layout parameters from a parent.
    return DataBindingUtil.<RvIvAdImageFeedBinding>inflate(inflater, R.layout.rv_iv_ad_image_feed, null, false, component);
  }

  public static RvIvAdImageFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvAdImageFeedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view came from rv_iv_ad_image_feed, and unlike inflate the result is
    // not marked @NonNull.
    return (RvIvAdImageFeedBinding)bind(component, view, R.layout.rv_iv_ad_image_feed);
  }
}
