/*
 * Abstract binding for the rv_iv_feed_image layout that exposes a Fresco drawee for the picture
 * and a text view for the duration. It declares three bindable variables: an image view model, a
 * click presenter and a long-click presenter. Subclasses implement the setters, and the getters
 * return the stored fields. The static inflate and bind overloads all go through DataBindingUtil
 * with the layout id, and the default component is used when none is given.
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
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.ImageViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RvIvFeedImageBinding extends ViewDataBinding {
  /**
   * Fresco SimpleDraweeView that shows the picture; set by the subclass constructor from the
   * mapped slot.
   */
  @NonNull
  public final SimpleDraweeView ivPicture;

  /**
   * Text view for the duration; the subclass fills it and toggles it from the view model's media.
   */
  @NonNull
  public final TextView tvDuration;

  @Bindable
  protected ImageViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Kept separate from the click presenter so a long press can go to a different handler.
   */
  @Bindable
  protected OnLongClickPresenter mOnLongClickPresenter;

  /**
   * Stores the two mapped child views, which the constructor receives already cast.
   */
  protected RvIvFeedImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivPicture, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.tvDuration = tvDuration;
  }

  public abstract void setViewModel(@Nullable ImageViewModel viewModel);

  @Nullable
  public ImageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setOnLongClickPresenter(@Nullable OnLongClickPresenter onLongClickPresenter);

  @Nullable
  public OnLongClickPresenter getOnLongClickPresenter() {
    return mOnLongClickPresenter;
  }

  @NonNull
  public static RvIvFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding; the inflated view is added to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvFeedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must add the root view to a container.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_image, null, false, bindingComponent);
  }

  public static RvIvFeedImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view; the cast holds only for a view inflated from rv_iv_feed_image.
    return (RvIvFeedImageBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_image);
  }
}
