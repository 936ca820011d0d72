/*
 * Holds typed references to the views of the activity_notice_publish layout used by the notice
 * publishing screen, and offers static inflate and bind factories. Every factory goes through
 * DataBindingUtil or ViewDataBinding with that layout's resource id and casts the result to this
 * type. The overloads without a DataBindingComponent pass DataBindingUtil's default component. The
 * views are final fields set once in the constructor, so a binding keeps the same views for its
 * whole life.
 */
package com.ixderia.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.publish.view.PublishHeaderView;
import com.ixderia.notice.R;
import com.ixderia.notice.publish.view.NoticePublishConfirmView;
import com.ixderia.notice.publish.view.NoticePublishDateView;
import com.ixderia.notice.publish.view.NoticePublishDescView;
import com.ixderia.notice.publish.view.NoticePublishEnclosureListView;
import com.ixderia.notice.publish.view.NoticePublishLabelListView;
import com.ixderia.notice.publish.view.NoticePublishMediaListView;
import com.ixderia.notice.publish.view.NoticePublishTimingView;
import com.ixderia.notice.publish.view.NoticePublishTitleView;
import com.ixderia.notice.publish.view.NoticePublishVisibleView;

/**
 * Abstract, so instances come from the inflate and bind factories rather than from direct
 * construction.
 */
public abstract class ActivityNoticePublishBinding extends ViewDataBinding {
  @NonNull
  public final NoticePublishConfirmView confirmView;

  @NonNull
  public final NoticePublishDateView dateView;

  @NonNull
  public final NoticePublishDescView descView;

  @NonNull
  public final NoticePublishEnclosureListView enclosureListView;

  @NonNull
  public final PublishHeaderView headerView;

  @NonNull
  public final NoticePublishLabelListView labelListView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final NoticePublishMediaListView mediaListView;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final NoticePublishTimingView timingView;

  @NonNull
  public final NoticePublishTitleView titleView;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vSpace;

  @NonNull
  public final NoticePublishVisibleView visibleView;

  /**
   * _localFieldCount is the number of observable fields the ViewDataBinding base tracks for this
   * layout. Each view parameter is stored unchanged in the field of the same name.
   */
  protected ActivityNoticePublishBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NoticePublishConfirmView confirmView, NoticePublishDateView dateView,
      NoticePublishDescView descView, NoticePublishEnclosureListView enclosureListView,
      PublishHeaderView headerView, NoticePublishLabelListView labelListView, LinearLayout llLoading,
      NoticePublishMediaListView mediaListView, NestedScrollView nsvContent,
      NoticePublishTimingView timingView, NoticePublishTitleView titleView, View vLine1, View vLine2,
      View vLine3, View vSpace, NoticePublishVisibleView visibleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmView = confirmView;
    this.dateView = dateView;
    this.descView = descView;
    this.enclosureListView = enclosureListView;
    this.headerView = headerView;
    this.labelListView = labelListView;
    this.llLoading = llLoading;
    this.mediaListView = mediaListView;
    this.nsvContent = nsvContent;
    this.timingView = timingView;
    this.titleView = titleView;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vSpace = vSpace;
    this.visibleView = visibleView;
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true. root may be null,
   * in which case nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static ActivityNoticePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoticePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityNoticePublishBinding)DataBindingUtil.inflate(inflater, R.layout.activity_notice_publish, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself,
   * for example with setContentView.
   */
  @NonNull
  public static ActivityNoticePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater), but with a caller-chosen component; the root is created detached,
   * with a null parent.
   */
  @NonNull
  public static ActivityNoticePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityNoticePublishBinding)DataBindingUtil.inflate(inflater, R.layout.activity_notice_publish, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_notice_publish instead of inflating a new one. The
   * view must come from that layout for the cast to hold.
   */
  public static ActivityNoticePublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNoticePublishBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityNoticePublishBinding)bind(component, view, R.layout.activity_notice_publish);
  }
}
