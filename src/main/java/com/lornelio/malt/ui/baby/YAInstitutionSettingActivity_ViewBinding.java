/*
 * Binds YAInstitutionSettingActivity's views without reflection. It looks up the two
 * LoadingButtons and the info row in source, stores the buttons in the target's fields and sends
 * clicks from all three to onViewClicked through debouncing listeners. unbind reverses this
 * exactly once: it clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.lornelio.malt.ui.baby;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.solnorio.android.views.LoadingButton;

public class YAInstitutionSettingActivity_ViewBinding implements Unbinder {


    private YAInstitutionSettingActivity target;

    /**
     * Kept so that unbind can detach each listener; the info row has no target field, so this is
     * the only reference to it.
     */
    private View deleteView;
    private View leaveView;
    private View institutionInfoView;

    @UiThread
    public YAInstitutionSettingActivity_ViewBinding(YAInstitutionSettingActivity target, View source)
    {
        this.target = target;

        // findRequiredView fails immediately if the layout lacks the id, and the message names the
        // field and method that needed it.
        View delete = Utils.findRequiredView(source, R.id.tv_delete, "field \'tvDelete\' and method \'onViewClicked\'");
        target.tvDelete = Utils.castView(delete, R.id.tv_delete, "field \'tvDelete\'", LoadingButton.class);
        deleteView = delete;
        // DebouncingOnClickListener drops taps that follow too closely, which keeps a double tap
        // from opening two dialogs.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View leave = Utils.findRequiredView(source, R.id.tv_leave, "field \'tvLeave\' and method \'onViewClicked\'");
        target.tvLeave = Utils.castView(leave, R.id.tv_leave, "field \'tvLeave\'", LoadingButton.class);
        leaveView = leave;
        leaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The info row is only bound for clicks, so no cast or target field is involved.
        View institutionInfo = Utils.findRequiredView(source, R.id.view_institution_info, "method \'onViewClicked\'");
        institutionInfoView = institutionInfo;
        institutionInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        YAInstitutionSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above instead of running
        // the clean-up twice.
        this.target = null;

        target.tvDelete = null;
        target.tvLeave = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        leaveView.setOnClickListener(null);
        leaveView = null;
        institutionInfoView.setOnClickListener(null);
        institutionInfoView = null;
    }
}
