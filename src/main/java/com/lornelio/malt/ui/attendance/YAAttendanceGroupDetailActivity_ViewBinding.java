/*
 * Binds YAAttendanceGroupDetailActivity's eighteen view fields to views found in source and puts a
 * debounced click listener on nine views. All nine listeners call the same onViewClicked(v), so
 * the activity tells them apart by the view passed in. The ll_edit_name view gets a listener but
 * no field. unbind nulls every field and removes every listener, and a second call throws.
 */
package com.lornelio.malt.ui.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class YAAttendanceGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell a first call from a repeat.
   */
  private YAAttendanceGroupDetailActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove exactly the listeners set
   * here.
   */
  private View viewSelectGroup;

  private View viewSelectAuditor;

  private View viewAttendanceDate;

  private View viewUpWork;

  private View viewDownWork;

  private View viewWorkAddress;

  private View viewScope;

  private View viewDelete;

  private View viewEditName;

  @UiThread
  public YAAttendanceGroupDetailActivity_ViewBinding(final YAAttendanceGroupDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type.
    target.tvAttendanceName = Utils.findRequiredViewAsType(source, R.id.tv_attendance_name, "field 'tvAttendanceName'", TextView.class);
    target.tvSelectGroup = Utils.findRequiredViewAsType(source, R.id.tv_select_group, "field 'tvSelectGroup'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The description names both the field and the method, so a missing view is reported with both
    // uses.
    view = Utils.findRequiredView(source, R.id.ll_select_group, "field 'llSelectGroup' and method 'onViewClicked'");
    target.llSelectGroup = Utils.castView(view, R.id.ll_select_group, "field 'llSelectGroup'", LinearLayout.class);
    viewSelectGroup = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has
    // accepted, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, which lets one handler serve all nine clickable views.
        target.onViewClicked(v);
      }
    });
    target.tvSelectAuditor = Utils.findRequiredViewAsType(source, R.id.tv_select_auditor, "field 'tvSelectAuditor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_auditor, "field 'llSelectAuditor' and method 'onViewClicked'");
    target.llSelectAuditor = Utils.castView(view, R.id.ll_select_auditor, "field 'llSelectAuditor'", LinearLayout.class);
    viewSelectAuditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAttendanceDate = Utils.findRequiredViewAsType(source, R.id.tv_attendance_date, "field 'tvAttendanceDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attendance_date, "field 'llAttendanceDate' and method 'onViewClicked'");
    target.llAttendanceDate = Utils.castView(view, R.id.ll_attendance_date, "field 'llAttendanceDate'", LinearLayout.class);
    viewAttendanceDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpWork = Utils.findRequiredViewAsType(source, R.id.tv_up_work, "field 'tvUpWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_up_work, "field 'llUpWork' and method 'onViewClicked'");
    target.llUpWork = Utils.castView(view, R.id.ll_up_work, "field 'llUpWork'", LinearLayout.class);
    viewUpWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDownWork = Utils.findRequiredViewAsType(source, R.id.tv_down_work, "field 'tvDownWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_down_work, "field 'llDownWork' and method 'onViewClicked'");
    target.llDownWork = Utils.castView(view, R.id.ll_down_work, "field 'llDownWork'", LinearLayout.class);
    viewDownWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
    // tvWorkProvince has no listener; taps in this area are caught by ll_work_address.
    target.tvWorkProvince = Utils.findRequiredViewAsType(source, R.id.tv_work_province, "field 'tvWorkProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_address, "field 'llWorkAddress' and method 'onViewClicked'");
    target.llWorkAddress = Utils.castView(view, R.id.ll_work_address, "field 'llWorkAddress'", LinearLayout.class);
    viewWorkAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scope, "field 'llScope' and method 'onViewClicked'");
    target.llScope = Utils.castView(view, R.id.ll_scope, "field 'llScope'", LinearLayout.class);
    viewScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvDelete is itself the click target rather than a containing row.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit-name row is looked up only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_edit_name, "method 'onViewClicked'");
    viewEditName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YAAttendanceGroupDetailActivity target = this.target;
    // Blocks a repeat unbind, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no view references after unbind.
    target.tvAttendanceName = null;
    target.tvSelectGroup = null;
    target.ivArrow = null;
    target.llSelectGroup = null;
    target.tvSelectAuditor = null;
    target.llSelectAuditor = null;
    target.tvAttendanceDate = null;
    target.llAttendanceDate = null;
    target.tvUpWork = null;
    target.llUpWork = null;
    target.tvDownWork = null;
    target.llDownWork = null;
    target.tvWorkAddress = null;
    target.tvWorkProvince = null;
    target.llWorkAddress = null;
    target.tvScope = null;
    target.llScope = null;
    target.tvDelete = null;

    // Each listener is removed before its stored view is dropped, since the stored view is needed
    // to reach it.
    viewSelectGroup.setOnClickListener(null);
    viewSelectGroup = null;
    viewSelectAuditor.setOnClickListener(null);
    viewSelectAuditor = null;
    viewAttendanceDate.setOnClickListener(null);
    viewAttendanceDate = null;
    viewUpWork.setOnClickListener(null);
    viewUpWork = null;
    viewDownWork.setOnClickListener(null);
    viewDownWork = null;
    viewWorkAddress.setOnClickListener(null);
    viewWorkAddress = null;
    viewScope.setOnClickListener(null);
    viewScope = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewEditName.setOnClickListener(null);
    viewEditName = null;
  }
}
