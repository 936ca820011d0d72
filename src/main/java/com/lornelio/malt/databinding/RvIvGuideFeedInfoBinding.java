/*
 * Declares the typed binding for the rv_iv_guide_feed_info layout. It exposes six views as final
 * fields: two layout containers, a circular avatar, a Banner for images, a page index text and a
 * video cover container. It also holds a GuideFeedInfoViewModel and an OnClickPresenter, both
 * marked @Bindable, with abstract setters left to an implementing class. The static inflate and
 * bind methods create instances through DataBindingUtil from this layout or from a view that is
 * already inflated.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.GuideFeedInfoViewModel;
import com.ms.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvGuideFeedInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final CircleImageView ivFeedAvatar;

  @NonNull
  public final Banner rvImageList;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final RelativeLayout videoCover;

  /**
   * Assign this through setViewModel so the implementation can mark the binding dirty and schedule
   * a rebind.
   */
  @Bindable
  protected GuideFeedInfoViewModel mViewModel;

  /**
   * Assign this through setOnClickPresenter, the abstract setter that the implementing class
   * supplies.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The subclass locates the views in the inflated tree and passes them in. This constructor only
   * stores them, and because the fields are final they keep these references for the binding's
   * lifetime.
   */
  protected RvIvGuideFeedInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentContainer, RelativeLayout imageContainer,
      CircleImageView ivFeedAvatar, Banner rvImageList, TextView tvPageIndex,
      RelativeLayout videoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.imageContainer = imageContainer;
    this.ivFeedAvatar = ivFeedAvatar;
    this.rvImageList = rvImageList;
    this.tvPageIndex = tvPageIndex;
    this.videoCover = videoCover;
  }

  public abstract void setViewModel(@Nullable GuideFeedInfoViewModel viewModel);

  @Nullable
  public GuideFeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvGuideFeedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads differ only in the parent, the attach flag and the component. The shorter
    // forms use the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGuideFeedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvGuideFeedInfoBinding>inflate(inflater, R.layout.rv_iv_guide_feed_info, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvGuideFeedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGuideFeedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attach false inflates the row detached, so its root layout params are not
    // applied to any parent.
    return DataBindingUtil.<RvIvGuideFeedInfoBinding>inflate(inflater, R.layout.rv_iv_guide_feed_info, null, false, component);
  }

  public static RvIvGuideFeedInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvGuideFeedInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses this layout's id so the library builds the matching binding for an existing view.
    return (RvIvGuideFeedInfoBinding)bind(component, view, R.layout.rv_iv_guide_feed_info);
  }
}
