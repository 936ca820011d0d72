/*
 * Exposes the eight id-bearing views of act_report_appeal_layout as final, non-null fields set
 * once in the constructor, so callers reach them without findViewById. The layout has no bindable
 * variables. The static inflate overloads create the views through DataBindingUtil, and the bind
 * overloads wrap a view tree already inflated from this layout; both use DataBindingUtil's default
 * component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout act_report_appeal_layout, with one final field per view id.
 */
public abstract class ActReportAppealLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llReportAppealContent;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView civReportUserIcon;

  @NonNull
  public final android.widget.TextView tvReportUserName;

  @NonNull
  public final android.widget.LinearLayout llReportBack;

  @NonNull
  public final android.widget.TextView tvReportAppeal;

  @NonNull
  public final android.widget.TextView tvReportContent;

  @NonNull
  public final android.widget.TextView tvReportNo;

  @NonNull
  public final android.widget.TextView tvReportStatus;

  /**
   * Arguments must arrive in the order declared here; the subclass fills them from its bindings
   * array by slot, so swapping two TextView parameters would silently put the wrong view in a
   * field.
   */
  protected ActReportAppealLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llReportAppealContent,
      de.hdodenhof.circleimageview.CircleImageView civReportUserIcon,
      android.widget.TextView tvReportUserName,
      android.widget.LinearLayout llReportBack,
      android.widget.TextView tvReportAppeal,
      android.widget.TextView tvReportContent,
      android.widget.TextView tvReportNo,
      android.widget.TextView tvReportStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llReportAppealContent = llReportAppealContent;
    this.civReportUserIcon = civReportUserIcon;
    this.tvReportUserName = tvReportUserName;
    this.llReportBack = llReportBack;
    this.tvReportAppeal = tvReportAppeal;
    this.tvReportContent = tvReportContent;
    this.tvReportNo = tvReportNo;
    this.tvReportStatus = tvReportStatus;
  }

  @NonNull
  public static ActReportAppealLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last stored, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActReportAppealLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ActReportAppealLayoutBinding>inflate(inflater, R.layout.act_report_appeal_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActReportAppealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActReportAppealLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent, so the view is neither attached nor given a parent's layout
    // parameters.
    return DataBindingUtil.<ActReportAppealLayoutBinding>inflate(inflater, R.layout.act_report_appeal_layout, null, false, component);
  }

  public static ActReportAppealLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActReportAppealLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a tree inflated from act_report_appeal_layout; the result is
    // cast to this type.
    return (ActReportAppealLayoutBinding)bind(component, view, R.layout.act_report_appeal_layout);
  }
}
