/*
 * Binds YAAttendanceGroupActivity's three annotated fields to views found in source, and routes
 * clicks on tv_new_attend to onViewClicked through a debounced listener. unbind nulls those
 * fields, removes that listener and can run only once.
 */
package com.lornelio.malt.ui.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YAAttendanceGroupActivity_ViewBinding implements Unbinder {
  private YAAttendanceGroupActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewNewAttend;

  @UiThread
  public YAAttendanceGroupActivity_ViewBinding(final YAAttendanceGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in source.
    view = Utils.findRequiredView(source, R.id.tv_new_attend, "field 'tvNewAttend' and method 'onViewClicked'");
    target.tvNewAttend = Utils.castView(view, R.id.tv_new_attend, "field 'tvNewAttend'", TextView.class);
    viewNewAttend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YAAttendanceGroupActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.swipeTarget = null;
    target.tvNewAttend = null;

    viewNewAttend.setOnClickListener(null);
    viewNewAttend = null;
  }
}
