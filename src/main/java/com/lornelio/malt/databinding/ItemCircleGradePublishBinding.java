/*
 * Binds the item_circle_grade_publish layout. It holds a check image, a rounded avatar image and a
 * linear layout, with a PublishCircleGradeViewModel and an OnClickPresenter as bindable variables.
 * The subclass shows the model's grade details and selection state and sends root clicks to the
 * presenter together with the model. Every factory delegates to DataBindingUtil, using the default
 * component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.PublishCircleGradeViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemCircleGradePublishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivHeadLogo;

  /**
   * Located by id. The binding itself never writes to this layout.
   */
  @NonNull
  public final LinearLayout llClass;

  /**
   * Read during binding for the selection and grade data, and at click time for the presenter
   * call. A null value leaves the name empty, hides the school line and leaves the check
   * unselected.
   */
  @Bindable
  protected PublishCircleGradeViewModel mViewModel;

  /**
   * Read only when a click arrives, so changing it needs no rebind.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  protected ItemCircleGradePublishBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, RoundedImageView ivHeadLogo, LinearLayout llClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivHeadLogo = ivHeadLogo;
    this.llClass = llClass;
  }

  public abstract void setViewModel(@Nullable PublishCircleGradeViewModel viewModel);

  @Nullable
  public PublishCircleGradeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static ItemCircleGradePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCircleGradePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_circle_grade_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCircleGradePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCircleGradePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the view is returned unattached.
    return DataBindingUtil.inflate(inflater, R.layout.item_circle_grade_publish, null, false, component);
  }

  public static ItemCircleGradePublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCircleGradePublishBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Only works for a view inflated from item_circle_grade_publish.
    return (ItemCircleGradePublishBinding)bind(component, view, R.layout.item_circle_grade_publish);
  }
}
