/*
 * Binds the validation screen's views to fields of its activity and routes taps on the send-code
 * and confirm views to the activity's one onViewClicked handler, using ButterKnife's helpers. The
 * constructor looks up each required view by id and assigns it to the target. unbind reverses
 * this: it clears every assigned field and detaches both click listeners. The binding keeps its
 * own references to the two clickable views, so unbind can still remove their listeners after the
 * target's fields are nulled.
 */
package com.lornelio.malt.ui.app;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.solnorio.android.views.CountDownTextView;

public class YAValidationActivity_ViewBinding implements Unbinder {
  private YAValidationActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the same view is also stored in the
   * target's tvSendVerifyCode field.
   */
  private View viewSendVerifyCode;

  private View viewDetermine;

  @UiThread
  public YAValidationActivity_ViewBinding(final YAValidationActivity target, View source) {
    this.target = target;

    // Holds each view that needs both a field and a listener: it is found once, cast into the
    // field, remembered for unbind, then given a listener.
    View view;
    target.tvGeneralName = Utils.findRequiredViewAsType(source, R.id.tv_general_name, "field 'tvGeneralName'", TextView.class);
    target.tvGeneralNum = Utils.findRequiredViewAsType(source, R.id.tv_general_num, "field 'tvGeneralNum'", TextView.class);
    target.tvWxHint = Utils.findRequiredViewAsType(source, R.id.tv_wx_hint, "field 'tvWxHint'", TextView.class);
    target.llGeneral = Utils.findRequiredViewAsType(source, R.id.ll_general, "field 'llGeneral'", LinearLayout.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tvSendVerifyCode' and method 'onViewClicked'");
    target.tvSendVerifyCode = Utils.castView(view, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'", CountDownTextView.class);
    viewSendVerifyCode = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before calling
    // doClick, and both bound views call the same handler, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View obj) {
        target.onViewClicked(obj);
      }
    });
    target.llCodeNum = Utils.findRequiredViewAsType(source, R.id.ll_code_num, "field 'llCodeNum'", LinearLayout.class);
    // Same pattern as the send-code view; the confirm view also reports to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'onViewClicked'");
    target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    viewDetermine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View obj) {
        target.onViewClicked(obj);
      }
    });
    target.llPhone2 = Utils.findRequiredViewAsType(source, R.id.ll_phone2, "field 'llPhone2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YAValidationActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGeneralName = null;
    target.tvGeneralNum = null;
    target.tvWxHint = null;
    target.llGeneral = null;
    target.tvPhoneHint = null;
    target.edtPhone = null;
    target.llPhone = null;
    target.edtCode = null;
    target.tvSendVerifyCode = null;
    target.llCodeNum = null;
    target.tvDetermine = null;
    target.llPhone2 = null;

    // Listeners are removed through the binding's own references, since the activity's matching
    // fields were just cleared.
    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
  }
}
