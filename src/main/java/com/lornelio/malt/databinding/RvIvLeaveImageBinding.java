/*
 * Declares the typed view holder for the rv_iv_leave_image list item. It exposes the delete icon,
 * the picture view and the duration label as final fields. It keeps three bindable variables: a
 * click presenter, a long-click presenter and a view model. Their setters are abstract, so a
 * concrete subclass decides when the views refresh. The static inflate overloads pass the
 * rv_iv_leave_image layout to DataBindingUtil.inflate and use the default binding component when
 * none is given. The bind overloads attach to a view that was already inflated from that layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lornelio.malt.ui.vm.LeaveImageViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RvIvLeaveImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final SimpleDraweeView ivPicture;

  @NonNull
  public final TextView tvDuration;

  /**
   * Starts as null and is written only by the subclass setter, so the getter returns null until
   * something is set.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter mOnLongClickPresenter;

  @Bindable
  protected com.lornelio.malt.ui.vm.LeaveImageViewModel mViewModel;

  /**
   * The three views arrive already found in the layout and are stored once; _localFieldCount tells
   * the base class how many observable fields are tracked.
   */
  protected RvIvLeaveImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, SimpleDraweeView ivPicture, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPicture = ivPicture;
    this.tvDuration = tvDuration;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setOnLongClickPresenter(
      @Nullable OnLongClickPresenter OnLongClickPresenter);

  @Nullable
  public OnLongClickPresenter getOnLongClickPresenter() {
    return mOnLongClickPresenter;
  }

  public abstract void setViewModel(@Nullable LeaveImageViewModel ViewModel);

  @Nullable
  public LeaveImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvLeaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed through DataBindingUtil's default, if any, so binding adapters
    // configured there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLeaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot follow LayoutInflater's rules: with attachToRoot false, root only
    // supplies layout params.
    return (RvIvLeaveImageBinding)DataBindingUtil.<RvIvLeaveImageBinding>inflate(inflater, R.layout.rv_iv_leave_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvLeaveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLeaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params; the caller must add it to a parent.
    return (RvIvLeaveImageBinding)DataBindingUtil.<RvIvLeaveImageBinding>inflate(inflater, R.layout.rv_iv_leave_image, null, false, bindingComponent);
  }

  public static RvIvLeaveImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvLeaveImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from rv_iv_leave_image, because that layout id decides
    // which binding type is returned.
    return (RvIvLeaveImageBinding)bind(bindingComponent, view, R.layout.rv_iv_leave_image);
  }
}
