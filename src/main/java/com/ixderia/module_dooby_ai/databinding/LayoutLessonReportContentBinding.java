/*
 * Gives typed access to the views of the lesson report content layout and holds two bindable
 * variables: a click presenter and a LessonReportContentViewModel. A concrete subclass stores and
 * acts on those variables. The static inflate and bind methods get an instance through
 * DataBindingUtil against R.layout.layout_lesson_report_content. The six public view fields are
 * set once in the constructor from views the subclass has already found in the inflated tree. The
 * setters are abstract so the subclass can mark its state dirty and schedule a rebind, while the
 * getters only read the protected fields.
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
 * Typed holder for layout layout_lesson_report_content, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class LayoutLessonReportContentBinding extends ViewDataBinding {
  /**
   * The six view fields are final and non-null by contract, and they come in the same order as the
   * constructor parameters and as slots 1 to 6 in the subclass's view map. Reordering one list
   * without the others would hand a field the wrong view.
   */
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivIcon;

  @NonNull
  public final com.solnorio.android.views.DinAlternateBoldTextView tvTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  @NonNull
  public final android.widget.LinearLayout llReportRoot;

  @NonNull
  public final android.view.View vSplitToNext;

  @NonNull
  public final android.widget.LinearLayout llAreas;

  /**
   * Written by the subclass setter and read by getOnClickPresenter and by the subclass when a
   * click arrives; it is null until a presenter is set.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Same life cycle as the presenter field: null until setViewModel runs, then read at click time
   * rather than copied into any view.
   */
  @Bindable
  protected com.ixderia.module_dooby_ai.viewmodel.LessonReportContentViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected LayoutLessonReportContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.makeramen.roundedimageview.RoundedImageView ivIcon,
      com.solnorio.android.views.DinAlternateBoldTextView tvTitle,
      androidx.constraintlayout.widget.ConstraintLayout cl,
      android.widget.LinearLayout llReportRoot,
      android.view.View vSplitToNext,
      android.widget.LinearLayout llAreas) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.cl = cl;
    this.llReportRoot = llReportRoot;
    this.vSplitToNext = vSplitToNext;
    this.llAreas = llAreas;
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.ixderia.module_dooby_ai.viewmodel.LessonReportContentViewModel viewModel);

  @Nullable
  public com.ixderia.module_dooby_ai.viewmodel.LessonReportContentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutLessonReportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent held by DataBindingUtil, which is null
    // unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLessonReportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutLessonReportContentBinding>inflate(inflater, R.layout.layout_lesson_report_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLessonReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLessonReportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout params are applied
    // and the caller must add the returned root to a hierarchy.
    return DataBindingUtil.<LayoutLessonReportContentBinding>inflate(inflater, R.layout.layout_lesson_report_content, null, false, component);
  }

  public static LayoutLessonReportContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLessonReportContentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view of this layout that is already inflated instead of inflating a new one, and
    // casts the result to this type.
    return (LayoutLessonReportContentBinding)bind(component, view, R.layout.layout_lesson_report_content);
  }
}
