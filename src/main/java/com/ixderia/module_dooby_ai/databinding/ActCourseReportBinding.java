/*
 * Gives typed access to a content container, a toolbar holder and a TitleToolbar in the
 * act_course_report layout. It also offers static factories that get that access either by
 * inflating the layout or by binding a view that is already inflated. The overloads without a
 * DataBindingComponent fetch the default component and hand off to the overloads that take one, so
 * every path ends in one DataBindingUtil call keyed by R.layout.act_course_report.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.module_dooby_ai.R;

public abstract class ActCourseReportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContains;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final TitleToolbar toolbarMain;

  /**
   * Only stores the three view references; _localFieldCount goes to the base class, which sizes
   * its table of observed fields from it.
   */
  protected ActCourseReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContains, FrameLayout flToolbar,
      TitleToolbar toolbarMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContains = flContains;
    this.flToolbar = flToolbar;
    this.toolbarMain = toolbarMain;
  }

  @NonNull
  public static ActCourseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCourseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActCourseReportBinding)DataBindingUtil.<ActCourseReportBinding>inflate(inflater, R.layout.act_course_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActCourseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCourseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and attachToRoot false, so the returned root is not attached and gets no
    // layout params from a parent; the caller must add it to a view hierarchy.
    return (ActCourseReportBinding)DataBindingUtil.<ActCourseReportBinding>inflate(inflater, R.layout.act_course_report, null, false, component);
  }

  public static ActCourseReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActCourseReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from act_course_report, because the result is cast to this type.
    return (ActCourseReportBinding)bind(component, view, R.layout.act_course_report);
  }
}
