/*
 * Holds typed references to the views of the activity_notice_publish_visible_school layout, plus a
 * bindable ObservableBoolean property isAllTabChecked, and offers static inflate and bind
 * factories. The factories resolve the layout through DataBindingUtil or ViewDataBinding and cast
 * the result to this type, using the default component when none is given. The boolean is read
 * through getIsAllTabChecked. Setting it is left abstract, so a concrete subclass decides how a
 * new value reaches the views.
 */
package com.ixderia.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.notice.R;
import com.ixderia.notice.publish.view.NoticePublishSchoolVisibleAllListView;
import com.ixderia.notice.publish.view.NoticePublishSchoolVisibleTeacherListView;

public abstract class ActivityNoticePublishVisibleSchoolBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlTeacher;

  @NonNull
  public final NoticePublishSchoolVisibleAllListView schoolVisibleAllListView;

  @NonNull
  public final NoticePublishSchoolVisibleTeacherListView schoolVisibleTeacherListView;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final ViewAnimator vaContent;

  @Bindable
  protected ObservableBoolean mIsAllTabChecked;

  /**
   * The view parameters are stored in the fields of the same name. _localFieldCount tells the
   * ViewDataBinding base how many observable fields to track.
   */
  protected ActivityNoticePublishVisibleSchoolBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout rlAll, RelativeLayout rlTeacher,
      NoticePublishSchoolVisibleAllListView schoolVisibleAllListView,
      NoticePublishSchoolVisibleTeacherListView schoolVisibleTeacherListView, TitleToolbar toolbarMain,
      TextView tvAll, TextView tvConfirm, TextView tvTeacher, ViewAnimator vaContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAll = rlAll;
    this.rlTeacher = rlTeacher;
    this.schoolVisibleAllListView = schoolVisibleAllListView;
    this.schoolVisibleTeacherListView = schoolVisibleTeacherListView;
    this.toolbarMain = toolbarMain;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
    this.tvTeacher = tvTeacher;
    this.vaContent = vaContent;
  }

  /**
   * Abstract: the concrete binding chooses how the value is stored and when the views rebind. null
   * is allowed.
   */
  public abstract void setIsAllTabChecked(@Nullable ObservableBoolean isAllTabChecked);

  @Nullable
  public ObservableBoolean getIsAllTabChecked() {
    return mIsAllTabChecked;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true.
   */
  @NonNull
  public static ActivityNoticePublishVisibleSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoticePublishVisibleSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityNoticePublishVisibleSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.activity_notice_publish_visible_school, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller places the root view itself.
   */
  @NonNull
  public static ActivityNoticePublishVisibleSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoticePublishVisibleSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityNoticePublishVisibleSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.activity_notice_publish_visible_school, null, false, component);
  }

  public static ActivityNoticePublishVisibleSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view from activity_notice_publish_visible_school. The view must come from
   * that layout for the cast to succeed.
   */
  public static ActivityNoticePublishVisibleSchoolBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityNoticePublishVisibleSchoolBinding)bind(component, view, R.layout.activity_notice_publish_visible_school);
  }
}
