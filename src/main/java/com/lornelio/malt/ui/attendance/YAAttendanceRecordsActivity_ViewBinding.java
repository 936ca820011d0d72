/*
 * Connects YAAttendanceRecordsActivity to its layout. The constructor looks up every annotated
 * view by id, casts it into the matching field, and routes clicks on the two clickable rows to
 * onViewClicked. unbind reverses this by clearing the fields and removing both listeners, and it
 * can be called only once per binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class YAAttendanceRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; it is set to null on unbind to mark the
   * binding as cleared.
   */
  private YAAttendanceRecordsActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View llContentView;
  private View llSelectTimeView;

  @UiThread
  public YAAttendanceRecordsActivity_ViewBinding(YAAttendanceRecordsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'ivHeadImage'", RoundedImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    // This id comes from com.lornelio.record.R rather than the app's R, so that module's id must also
    // be in this layout.
    target.tvContent = Utils.findRequiredViewAsType(source, com.lornelio.record.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUpWork = Utils.findRequiredViewAsType(source, R.id.tv_up_work, "field 'tvUpWork'", TextView.class);
    target.tvDownWork = Utils.findRequiredViewAsType(source, R.id.tv_down_work, "field 'tvDownWork'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Found first as a plain View so that one reference serves both the cast into the field and
    // the listener registration.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    llContentView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_up_time_hint, "field 'tvUpTimeHint'", TextView.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id satisfies it.
    target.vLins = Utils.findRequiredView(source, com.lornelio.record.R.id.v_lins, "field 'vLins'");
    target.tvDownTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_down_time_hint, "field 'tvDownTimeHint'", TextView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatusUp = Utils.findRequiredViewAsType(source, R.id.tv_status_up, "field 'tvStatusUp'", TextView.class);
    target.tvStatusDown = Utils.findRequiredViewAsType(source, R.id.tv_status_down, "field 'tvStatusDown'", TextView.class);
    target.llUpWork = Utils.findRequiredViewAsType(source, R.id.ll_up_work, "field 'llUpWork'", LinearLayout.class);
    target.llDownWork = Utils.findRequiredViewAsType(source, R.id.ll_down_work, "field 'llDownWork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YAAttendanceRecordsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.ivHeadImage = null;
    target.tvTeacherName = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvName = null;
    target.tvUpWork = null;
    target.tvDownWork = null;
    target.ivArrow = null;
    target.llContent = null;
    target.tvUpTimeHint = null;
    target.tvUpTime = null;
    target.vLins = null;
    target.tvDownTimeHint = null;
    target.tvDownTime = null;
    target.llSelectTime = null;
    target.tvStatusUp = null;
    target.tvStatusDown = null;
    target.llUpWork = null;
    target.llDownWork = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    llContentView.setOnClickListener(null);
    llContentView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
  }
}
