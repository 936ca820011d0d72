/*
 * Gives typed access to six views of the teacher-comment edit layout, held in final fields that
 * the subclass fills once. The layout has no bindable variable, so the binding pushes no values
 * and callers read or write the views directly. Instances come from the inflate overloads, which
 * inflate the layout, or from the bind overloads, which wrap an already inflated root. The default
 * DataBindingUtil component is used when none is given.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;

/**
 * Typed holder for layout act_growth_mine_teacher_comment_edit, with one final field per view id.
 */
public abstract class ActGrowthMineTeacherCommentEditBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views. The other fields follow in slots 2 to 6 in declaration
   * order.
   */
  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final com.solnorio.android.views.ScrollViewEditText etContent;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvTransfer;

  @NonNull
  public final com.ixderia.growth_book.view.GBVoiceView voiceView;

  @NonNull
  public final android.widget.TextView tvTemplate;

  /**
   * Parameter order has to match the argument order in the subclass. Several parameters share the
   * TextView type, so a swap would compile but fill the wrong field.
   */
  protected ActGrowthMineTeacherCommentEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llLoading,
      com.solnorio.android.views.ScrollViewEditText etContent,
      android.widget.TextView tvCount,
      android.widget.TextView tvTransfer,
      com.ixderia.growth_book.view.GBVoiceView voiceView,
      android.widget.TextView tvTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.etContent = etContent;
    this.tvCount = tvCount;
    this.tvTransfer = tvTransfer;
    this.voiceView = voiceView;
    this.tvTemplate = tvTemplate;
  }

  /**
   * Passes the default component on, with root and attachToRoot unchanged.
   */
  @NonNull
  public static ActGrowthMineTeacherCommentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates the teacher-comment edit layout and creates its binding.
   */
  @NonNull
  public static ActGrowthMineTeacherCommentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthMineTeacherCommentEditBinding>inflate(inflater, R.layout.act_growth_mine_teacher_comment_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActGrowthMineTeacherCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or attachment; the caller must place the root.
   */
  @NonNull
  public static ActGrowthMineTeacherCommentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthMineTeacherCommentEditBinding>inflate(inflater, R.layout.act_growth_mine_teacher_comment_edit, null, false, component);
  }

  public static ActGrowthMineTeacherCommentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an inflated teacher-comment edit layout.
   */
  public static ActGrowthMineTeacherCommentEditBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActGrowthMineTeacherCommentEditBinding)bind(component, view, R.layout.act_growth_mine_teacher_comment_edit);
  }
}
