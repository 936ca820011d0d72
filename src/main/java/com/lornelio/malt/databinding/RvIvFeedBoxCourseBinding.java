/*
 * Gives typed access to the views of the rv_iv_feed_box_course layout and holds its two bindable
 * variables, a click presenter and a FeedInfoViewModel. Callers get an instance only through the
 * static inflate and bind methods. Each of those hands the layout id to DataBindingUtil and casts
 * the result to this type. The concrete subclass implements the two abstract setters, so it
 * decides how a newly set variable reaches the views.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.solnorio.android.views.HorizontalScrollListenerView;

public abstract class RvIvFeedBoxCourseBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollListenerView hsCourse;

  @NonNull
  public final LinearLayout llCourseRoot;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observable fields the subclass watches, and it is passed unchanged to ViewDataBinding.
   */
  protected RvIvFeedBoxCourseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollListenerView hsCourse, LinearLayout llCourseRoot, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsCourse = hsCourse;
    this.llCourseRoot = llCourseRoot;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the concrete binding decides whether storing the presenter also marks state
   * dirty and schedules a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The concrete binding stores the model in mViewModel, which the getter below returns as is.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvFeedBoxCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component supplied, the default component held by DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxCourseBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_box_course, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvFeedBoxCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root is not attached and gets no
    // layout params from a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxCourseBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_box_course, null, false, component);
  }

  public static RvIvFeedBoxCourseBinding bind(@NonNull View view) {
    // Binds an already inflated view hierarchy against rv_iv_feed_box_course, using the default
    // component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedBoxCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxCourseBinding)bind(component, view, R.layout.rv_iv_feed_box_course);
  }
}
