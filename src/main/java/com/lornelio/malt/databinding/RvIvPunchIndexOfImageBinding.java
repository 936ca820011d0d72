/*
 * Declares the binding for the rv_iv_punch_index_of_image layout, with fields for its
 * like-animation and gift-guide views and two bindable variables, a presenter and a
 * FeedInfoViewModel. Every static inflate and bind overload passes this layout id to
 * DataBindingUtil, and overloads without a component use the default one. Subclasses must
 * implement the setters.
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
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.FeedGiftGuideView;

public abstract class RvIvPunchIndexOfImageBinding extends ViewDataBinding {

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  /**
   * The subclass finds the two views in the layout and passes them here, and the final fields then
   * hold them for the life of the binding.
   */
  protected RvIvPunchIndexOfImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, YALikeAnimationView likeAnimationView, FeedGiftGuideView llGiftGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
  }

  /**
   * The getters return the stored fields directly; storing new values and scheduling a rebind is
   * left to the concrete subclass.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvPunchIndexOfImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPunchIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root's layout parameters are not
    // resolved against any container.
    return DataBindingUtil.<RvIvPunchIndexOfImageBinding>inflate(inflater, R.layout.rv_iv_punch_index_of_image, null, false, bindingComponent);
  }

  @NonNull
  public static RvIvPunchIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPunchIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<RvIvPunchIndexOfImageBinding>inflate(inflater, R.layout.rv_iv_punch_index_of_image, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of a layout inflated from rv_iv_punch_index_of_image, since bind
   * checks it against that layout id.
   */
  public static RvIvPunchIndexOfImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvPunchIndexOfImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvPunchIndexOfImageBinding)bind(bindingComponent, view, R.layout.rv_iv_punch_index_of_image);
  }
}
