/*
 * Declares typed handles for the course report fragment layout: a header background image, a
 * refresh container and a list. It also declares the static entry points that create a binding for
 * that layout or attach one to an existing view. Every inflate overload fills in defaults and ends
 * in DataBindingUtil.inflate with R.layout.frg_course_report, and both bind overloads end in the
 * base lookup for that same layout.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.module_dooby_ai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FrgCourseReportBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srf;

  /**
   * A subclass passes in views already found in the inflated hierarchy; the fields are final and
   * assigned once here.
   */
  protected FrgCourseReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeadBg, RecyclerView rv, SmartRefreshLayout srf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadBg = ivHeadBg;
    this.rv = rv;
    this.srf = srf;
  }

  @NonNull
  public static FrgCourseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgCourseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static FrgCourseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgCourseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A parent passed with attachToRoot false still supplies layout params to the root without
    // attaching it.
    return DataBindingUtil.<FrgCourseReportBinding>inflate(inflater, R.layout.frg_course_report, root, attachToRoot, bindingComponent);
  }

  public static FrgCourseReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FrgCourseReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is expected to be the root of a frg_course_report layout; the result is cast to
    // this type.
    return (FrgCourseReportBinding)bind(bindingComponent, view, R.layout.frg_course_report);
  }
}
