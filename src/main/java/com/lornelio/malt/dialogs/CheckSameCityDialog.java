/*
 * Shows a confirm-or-cancel tip built from a CheckSameCityMo, naming a city and, when one is
 * available, a distance. Each show call builds a new dialog. Confirm calls the listener's
 * onConfirm and then closes the dialog, while cancel only closes it.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CheckSameCityMo;

public class CheckSameCityDialog implements View.OnClickListener {

    private Context context;
    private AlertDialog dialog;
    private CheckSameCityListener listener;

    /**
     * Returns without showing anything when mo is null. The views are looked up after show(),
     * because a layout given by resource id is installed only when the dialog is shown. Each
     * lookup is null-checked, so a layout lacking one of the views still works.
     */
    public void show(Context ctx, CheckSameCityMo mo) {
        if (mo == null) {
            return;
        }
        context = ctx;
        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme)
            .setView(R.layout.dialog_check_city_tips).setCancelable(true).create();
        // setCancelable(true) still lets the back key close the dialog; only taps outside it are
        // ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView mTvCity = dialog.findViewById(R.id.tv_city);
        TextView mTvDistance = dialog.findViewById(R.id.tv_distance);
        TextView mTvSubmit = dialog.findViewById(R.id.tv_submit);
        TextView mTvCancel = dialog.findViewById(R.id.tv_cancel);

        if (mTvCity != null) {
            mTvCity.setText(mo.cityName);
        }

        if (mTvDistance != null) {
            String distance = mo.formatDistance();
            // An empty formatted distance hides the line instead of showing the bare prefix.
            if (!TextUtils.isEmpty(distance)) {
                mTvDistance.setVisibility(View.VISIBLE);
                mTvDistance.setText("距离你" + distance);
            } else {
                mTvDistance.setVisibility(View.GONE);
            }
        }

        if (mTvSubmit != null) {
            mTvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                }
            });
        }

        if (mTvCancel != null) {
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Empty; the buttons use their own listeners, not this one.
     */
    @Override
    public void onClick(View v) {

    }

    public void setListener(CheckSameCityListener listener) {
        this.listener = listener;
    }

    public interface CheckSameCityListener {
        void onConfirm();
    }

}
