/*
 * Binds the annotated views and click method onto the activity. It looks up each required view by
 * id, stores it in the target's fields, and routes clicks on four ids to onViewClicked through
 * debouncing listeners. It keeps its own references to the clicked views so unbind can detach
 * their listeners, and it allows unbind only once.
 */
package com.lornelio.malt.ui.baby;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.solnorio.android.views.LoadingButton;

public class YASchoolSettingActivity_ViewBinding implements Unbinder {
    private YASchoolSettingActivity target;

    private View viewBindBandOrg;
    private View viewDelete;
    private View viewLeave;
    private View viewSchoolInfo;

    @UiThread
    public YASchoolSettingActivity_ViewBinding(final YASchoolSettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout, so a layout change that
        // drops a view fails at bind time.
        target.tvBindBandOrg = Utils.findRequiredViewAsType(source, R.id.tv_bind_band_org, "field 'tvBindBandOrg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bind_band_org, "field 'mBindBandOrg' and method 'onViewClicked'");
        target.mBindBandOrg = Utils.castView(view, R.id.bind_band_org, "field 'mBindBandOrg'", LinearLayout.class);
        viewBindBandOrg = view;
        // The debouncing listener drops quick repeat clicks, so one tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", LoadingButton.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_leave, "field 'mTvLeave' and method 'onViewClicked'");
        target.mTvLeave = Utils.castView(view, R.id.tv_leave, "field 'mTvLeave'", LoadingButton.class);
        viewLeave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has only a method binding and no field, so only the listener reference is
        // kept.
        view = Utils.findRequiredView(source, R.id.view_school_info, "method 'onViewClicked'");
        viewSchoolInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YASchoolSettingActivity target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBindBandOrg = null;
        target.mBindBandOrg = null;
        target.mTvDelete = null;
        target.mTvLeave = null;

        // Detaching the listeners drops their references to the target.
        viewBindBandOrg.setOnClickListener(null);
        viewBindBandOrg = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewLeave.setOnClickListener(null);
        viewLeave = null;
        viewSchoolInfo.setOnClickListener(null);
        viewSchoolInfo = null;
    }
}
