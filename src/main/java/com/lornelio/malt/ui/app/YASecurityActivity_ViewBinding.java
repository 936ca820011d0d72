/*
 * Binds YASecurityActivity's two TextView fields and its three clickable rows from a source view,
 * sending each row click through a DebouncingOnClickListener to onViewClicked. unbind undoes all
 * of this and may be called only once.
 */
package com.lornelio.malt.ui.app;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class YASecurityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private YASecurityActivity target;

    /**
     * Row views are kept only so unbind can detach their click listeners.
     */
    private View llPhone;
    private View llWxName;
    private View llAccountCancel;

    @UiThread
    public YASecurityActivity_ViewBinding(YASecurityActivity target, View source) {
        this.target = target;

        // ButterKnife throws an IllegalStateException naming the field in quotes if the view is
        // missing or of the wrong type, so a layout without these ids fails at bind time.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        llPhone = view;
        // Debounced, so a second tap that arrives before the first has been handled is dropped;
        // all three rows call the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx_name, "method 'onViewClicked'");
        llWxName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_cancel, "method 'onViewClicked'");
        llAccountCancel = view;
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
        YASecurityActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call is detected even if a later step fails.
        this.target = null;

        target.tvPhone = null;
        target.tvWxName = null;

        llPhone.setOnClickListener(null);
        llPhone = null;
        llWxName.setOnClickListener(null);
        llWxName = null;
        llAccountCancel.setOnClickListener(null);
        llAccountCancel = null;
    }
}
