/*
 * Declares the typed binding for the rv_iv_growth_healthy_baby layout. It exposes the card and
 * circular avatar views as final fields and holds a view model and a click presenter marked
 * @Bindable. Their setters are abstract, and the implementing class supplies the dirty-flag logic.
 * The static inflate and bind methods get instances through DataBindingUtil, either by inflating
 * this layout or by attaching to a view that is already inflated.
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
import com.lornelio.malt.ui.vm.SelectGrowthHealthyBabyViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvGrowthHealthyBabyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final CircleImageView ivUserInfo1;

  /**
   * Change this only through setViewModel. The implementation also marks the binding dirty,
   * whereas a direct field write would not cause a rebind.
   */
  @Bindable
  protected SelectGrowthHealthyBabyViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The implementation
   * passes 0.
   */
  protected RvIvGrowthHealthyBabyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewOuter, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  public abstract void setViewModel(@Nullable SelectGrowthHealthyBabyViewModel viewModel);

  @Nullable
  public SelectGrowthHealthyBabyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvGrowthHealthyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads differ only in the parent, the attach flag and the component. These shorter
    // forms fall back to the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGrowthHealthyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvGrowthHealthyBabyBinding>inflate(inflater, R.layout.rv_iv_growth_healthy_baby, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvGrowthHealthyBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGrowthHealthyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the row is inflated detached. The layout params
    // of its root element are then not resolved against any parent.
    return DataBindingUtil.<RvIvGrowthHealthyBabyBinding>inflate(inflater, R.layout.rv_iv_growth_healthy_baby, null, false, component);
  }

  public static RvIvGrowthHealthyBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvGrowthHealthyBabyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Passes this layout's id so the library can create the matching binding for a view that
    // already exists.
    return (RvIvGrowthHealthyBabyBinding)bind(component, view, R.layout.rv_iv_growth_healthy_baby);
  }
}
