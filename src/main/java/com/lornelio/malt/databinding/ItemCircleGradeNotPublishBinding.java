/*
 * Binds the item_circle_grade_not_publish layout. It holds a check image, a text view and two
 * bindable variables: a NotPublishGradeViewModel and an OnClickPresenter. The subclass implements
 * both setters. It turns the model's selection flag into the check image state and forwards root
 * clicks to the presenter along with the current model. Instances come from the inflate and bind
 * factories, all of which go through DataBindingUtil with this layout id.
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
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.NotPublishGradeViewModel;

public abstract class ItemCircleGradeNotPublishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvNotPublish;

  /**
   * Read during binding for the check state, and read again at click time, when it is handed to
   * the presenter even if null.
   */
  @Bindable
  protected NotPublishGradeViewModel mViewModel;

  /**
   * Read only when a click arrives, so replacing it takes effect on the next click without any
   * view update.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  protected ItemCircleGradeNotPublishBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, TextView tvNotPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvNotPublish = tvNotPublish;
  }

  public abstract void setViewModel(@Nullable NotPublishGradeViewModel viewModel);

  @Nullable
  public NotPublishGradeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static ItemCircleGradeNotPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCircleGradeNotPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_circle_grade_not_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCircleGradeNotPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCircleGradeNotPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned view is detached; the caller must attach it.
    return DataBindingUtil.inflate(inflater, R.layout.item_circle_grade_not_publish, null, false, component);
  }

  public static ItemCircleGradeNotPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCircleGradeNotPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from item_circle_grade_not_publish for the cast to succeed.
    return (ItemCircleGradeNotPublishBinding)bind(component, view, R.layout.item_circle_grade_not_publish);
  }
}
