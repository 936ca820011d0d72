/*
 * Declares the abstract binding type for the rv_iv_growth_baby layout. It exposes the outer
 * CardView and a CircleImageView as public final fields that the constructor sets once. It keeps a
 * SelectGrowthabyViewModel and an OnClickPresenter as bindable fields whose setters a subclass
 * implements. Its static inflate and bind methods build an instance or attach one to a view, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.lornelio.malt.ui.vm.SelectGrowthabyViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvGrowthBabyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final CircleImageView ivUserInfo1;

  /**
   * The subclass finds both views in the inflated tree and passes them here; being final, they are
   * never reassigned.
   */
  protected RvIvGrowthBabyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewOuter, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  /**
   * The subclass setter writes this field; getViewModel returns it as it stands, null included.
   */
  @Bindable
  protected SelectGrowthabyViewModel mViewModel;

  public abstract void setViewModel(@Nullable SelectGrowthabyViewModel viewModel);

  @Nullable
  public SelectGrowthabyViewModel getViewModel() {
    return mViewModel;
  }

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvGrowthBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGrowthBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A non-null root supplies the layout parameters for the inflated view, and attachToRoot true
    // also adds the view to it.
    return DataBindingUtil.<RvIvGrowthBabyBinding>inflate(inflater, R.layout.rv_iv_growth_baby, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvGrowthBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGrowthBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned view to a
    // parent.
    return DataBindingUtil.<RvIvGrowthBabyBinding>inflate(inflater, R.layout.rv_iv_growth_baby, null, false, bindingComponent);
  }

  public static RvIvGrowthBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvGrowthBabyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view's layout is rv_iv_growth_baby.
    return (RvIvGrowthBabyBinding)bind(bindingComponent, view, R.layout.rv_iv_growth_baby);
  }
}
