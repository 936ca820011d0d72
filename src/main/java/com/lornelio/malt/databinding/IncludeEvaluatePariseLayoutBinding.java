/*
 * Binding type for include_evaluate_parise_layout that exposes a LikeButton, a FrameLayout and an
 * ImageView. It also holds two bindable variables, an OnClickPresenter and a
 * DoluEvaluateViewModel. The setters are abstract so the concrete subclass can mark dirty flags
 * and schedule a rebind whenever either variable changes. The getters just return the stored
 * field. Static factories inflate or bind the layout through DataBindingUtil, with an optional
 * DataBindingComponent.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel;
import com.like.LikeButton;

public abstract class IncludeEvaluatePariseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LikeButton btnPraise;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final ImageView ivShare;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected DoluEvaluateViewModel mViewModel;

  protected IncludeEvaluatePariseLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LikeButton btnPraise, FrameLayout flList, ImageView ivShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPraise = btnPraise;
    this.flList = flList;
    this.ivShare = ivShare;
  }

  /**
   * The implementation stores the presenter and requests a rebind; null is accepted, and the share
   * icon's click then does nothing.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The layout does not observe the model itself, so later changes to its evaluate data only show
   * after another setViewModel or invalidateAll.
   */
  public abstract void setViewModel(@Nullable DoluEvaluateViewModel viewModel);

  @Nullable
  public DoluEvaluateViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static IncludeEvaluatePariseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeEvaluatePariseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (IncludeEvaluatePariseLayoutBinding)DataBindingUtil.<IncludeEvaluatePariseLayoutBinding>inflate(inflater, R.layout.include_evaluate_parise_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeEvaluatePariseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeEvaluatePariseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent; attach the returned root yourself before setting variables or
    // after, as either order schedules a rebind.
    return (IncludeEvaluatePariseLayoutBinding)DataBindingUtil.<IncludeEvaluatePariseLayoutBinding>inflate(inflater, R.layout.include_evaluate_parise_layout, null, false, component);
  }

  public static IncludeEvaluatePariseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeEvaluatePariseLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (IncludeEvaluatePariseLayoutBinding)bind(component, view, R.layout.include_evaluate_parise_layout);
  }
}
