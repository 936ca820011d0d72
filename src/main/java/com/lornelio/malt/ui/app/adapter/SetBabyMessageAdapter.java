/*
 * Lists push-alert settings, one row per entry with a name and a switch. The name and id come from
 * the entry's baby info, or from its grade info when baby info is absent. Flipping a switch
 * reports the new state, that id, the entry's type and the switch to the listener set by
 * setOnAlertListener; the adapter leaves the entry itself unchanged.
 */
package com.lornelio.malt.ui.app.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MinePushMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SetBabyMessageAdapter extends BaseSimpleAdapter<MinePushMO, BaseViewHolder> {

    /**
     * Called without a null check on every switch change, so it must be set before the user can
     * flip a switch.
     */
    private OnAlertListener onAlertListener;

    public SetBabyMessageAdapter(Context context, int layoutResId, @Nullable List<MinePushMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnAlertListener(OnAlertListener onAlertListener) {
        this.onAlertListener = onAlertListener;
    }

    @Override
    protected void bindView(BaseViewHolder holder, MinePushMO minePushMO) {
        Switch switchAlert = holder.getView(R.id.switch_alert);
        // The old listener is removed before setChecked, so restoring the stored state on a
        // recycled row reports no change.
        switchAlert.setOnCheckedChangeListener(null);
        switchAlert.setChecked(minePushMO.isOpen());
        // Baby info wins when both are present; when neither is, the name keeps its earlier text
        // and the switch gets no listener.
        if (minePushMO.getBabyInfo() != null) {
            holder.setText(R.id.tv_name, minePushMO.getBabyInfo().getName());
            switchAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches pass isChecked as isOpen; the switch fetched through the
                    // holder is the same view as switchAlert.
                    if (isChecked) {
                        onAlertListener.onAlertChanged(true, minePushMO.getBabyInfo().getId(),
                                minePushMO.getType(), holder.getView(R.id.switch_alert));
                    } else {
                        onAlertListener.onAlertChanged(false, minePushMO.getBabyInfo().getId(),
                                minePushMO.getType(), holder.getView(R.id.switch_alert));
                    }
                }
            });
        } else if (minePushMO.getGradeInfo() != null) {
            // Grade entries report the grade's id in the babyId argument.
            holder.setText(R.id.tv_name, minePushMO.getGradeInfo().getName());
            switchAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        onAlertListener.onAlertChanged(true, minePushMO.getGradeInfo().getId(),
                                minePushMO.getType(), holder.getView(R.id.switch_alert));
                    } else {
                        onAlertListener.onAlertChanged(false, minePushMO.getGradeInfo().getId(),
                                minePushMO.getType(), holder.getView(R.id.switch_alert));
                    }
                }
            });
        }
    }

    public interface OnAlertListener {
        void onAlertChanged(boolean isOpen, long babyId, String babyType, Switch switchButton);
    }
}
