/*
 * Typed handle for the rv_iv_bind_institution_info layout, exposing a check ImageView and a
 * CircleImageView for the head logo plus a bindable view model and click presenter whose setters a
 * subclass implements. All six static factories reach DataBindingUtil.inflate or
 * ViewDataBinding.bind with this layout id, filling in DataBindingUtil.getDefaultComponent() when
 * the caller gives no component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.BindInstitutionViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvBindInstitutionInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CircleImageView ivHeadLogo;

  /**
   * Read by the getter and assigned only through the subclass setter; null until a view model is
   * set.
   */
  @Bindable
  protected BindInstitutionViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Only two views are exposed here; the root and the name TextView stay private to the subclass.
   */
  protected RvIvBindInstitutionInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, CircleImageView ivHeadLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivHeadLogo = ivHeadLogo;
  }

  public abstract void setViewModel(@Nullable BindInstitutionViewModel viewModel);

  @Nullable
  public BindInstitutionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvBindInstitutionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated root is added to root; the cast requires the
   * layout's binding to be this type.
   */
  @NonNull
  public static RvIvBindInstitutionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvBindInstitutionInfoBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_bind_institution_info, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvBindInstitutionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvBindInstitutionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller adds the returned root itself.
    return (RvIvBindInstitutionInfoBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_bind_institution_info, null, false, component);
  }

  public static RvIvBindInstitutionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout; the layout id tells the base class which
   * binding class to build.
   */
  public static RvIvBindInstitutionInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvBindInstitutionInfoBinding)bind(component, view, R.layout.rv_iv_bind_institution_info);
  }
}
