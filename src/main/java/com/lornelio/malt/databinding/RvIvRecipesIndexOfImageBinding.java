/*
 * Declares the two view handles and the bindable view model and click presenter for
 * rv_iv_recipes_index_of_image, with static factories that inflate or bind that layout. A caller
 * gets the binding, then sets the view model and presenter through the abstract setters.
 * Subclasses implement those setters to store the value and request a rebind, and the getters read
 * back the protected fields.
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

public abstract class RvIvRecipesIndexOfImageBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once in the constructor from the mapped view hierarchy.
   */
  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  /**
   * Null until setViewModel runs; getViewModel returns whatever value was last stored, including
   * null.
   */
  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  protected RvIvRecipesIndexOfImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, YALikeAnimationView likeAnimationView, FeedGiftGuideView llGiftGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
  }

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
  public static RvIvRecipesIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; pass a different one through the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvRecipesIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvRecipesIndexOfImageBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_recipes_index_of_image, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvRecipesIndexOfImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload inflates a detached root, the same as passing null and false, and
    // the caller must attach that root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvRecipesIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvRecipesIndexOfImageBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_recipes_index_of_image, null, false, component);
  }

  public static RvIvRecipesIndexOfImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvRecipesIndexOfImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view came from rv_iv_recipes_index_of_image.
    return (RvIvRecipesIndexOfImageBinding)bind(component, view, R.layout.rv_iv_recipes_index_of_image);
  }
}
