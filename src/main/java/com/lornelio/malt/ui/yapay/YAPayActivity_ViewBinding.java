/*
 * Binds YAPayActivity's views for ButterKnife. The constructor finds each required id in source
 * and casts it into the activity's fields. It routes clicks on the two channel rows and the
 * confirm button to onViewClicked, and unbind reverses all of this.
 */
package com.lornelio.malt.ui.yapay;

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

public class YAPayActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
     */
    private YAPayActivity target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View payWechatView;
    private View payAliView;
    private View bottomView;

    @UiThread
    public YAPayActivity_ViewBinding(final YAPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a mismatch fails at bind time rather than on first use.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'llPayWechat' and method 'onViewClicked'");
        target.llPayWechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'llPayWechat'", LinearLayout.class);
        payWechatView = view;
        // The debouncing listener filters rapid repeat clicks, then forwards the clicked view to
        // onViewClicked, whose id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_ali, "field 'llPayAli' and method 'onViewClicked'");
        target.llPayAli = Utils.castView(view, R.id.ll_pay_ali, "field 'llPayAli'", LinearLayout.class);
        payAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onViewClicked'");
        target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        bottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YAPayActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvMoney = null;
        target.tvName = null;
        target.llPayWechat = null;
        target.llPayAli = null;
        target.tvBottom = null;

        target.ivWechat = null;
        target.ivAli = null;

        // Removing the listeners drops the click callbacks, which hold a reference to the
        // activity.
        payWechatView.setOnClickListener(null);
        payWechatView = null;
        payAliView.setOnClickListener(null);
        payAliView = null;
        bottomView.setOnClickListener(null);
        bottomView = null;
    }


}
