/*
 * Gives typed access to the report content gap layout, which has no id-tagged views and so exposes
 * no view fields, only the root. It holds two bindable variables: a click presenter and a
 * LessonReportContentGapViewModel. The static inflate and bind methods get an instance through
 * DataBindingUtil against R.layout.layout_report_content_gap. The abstract setters leave flag
 * handling and rebinding to the subclass, while the getters return the protected fields, which are
 * null until set.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.R;

/**
 * Typed holder for layout layout_report_content_gap, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class LayoutReportContentGapBinding extends ViewDataBinding {
  /**
   * Set by the subclass setter and read at click time; null until a presenter is set.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  @Bindable
  protected com.ixderia.module_dooby_ai.viewmodel.LessonReportContentGapViewModel mViewModel;

  /**
   * Takes no view arguments, since the layout has no views with ids beyond the root.
   */
  protected LayoutReportContentGapBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.ixderia.module_dooby_ai.viewmodel.LessonReportContentGapViewModel viewModel);

  @Nullable
  public com.ixderia.module_dooby_ai.viewmodel.LessonReportContentGapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutReportContentGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil, which is null unless
    // one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReportContentGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutReportContentGapBinding>inflate(inflater, R.layout.layout_report_content_gap, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReportContentGapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReportContentGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the caller adds the returned root to a
    // hierarchy.
    return DataBindingUtil.<LayoutReportContentGapBinding>inflate(inflater, R.layout.layout_report_content_gap, null, false, component);
  }

  public static LayoutReportContentGapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutReportContentGapBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view of this layout that already exists rather than inflating, and casts the result
    // to this type.
    return (LayoutReportContentGapBinding)bind(component, view, R.layout.layout_report_content_gap);
  }
}
