/*
 * Shows a two-choice gender picker and reports the result through the listener given to the
 * constructor. show builds and displays a new dialog on each allowed call, then wires the two
 * options after show, once the layout exists. Picking an option reports 1 or 2 and dismisses;
 * cancelling calls onCancel.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.solnorio.android.dialog.ClickThrottle;

public class GenderSelectDialog extends ClickThrottle {
    private AlertDialog dialog;

    private GenderSelectListener listener;

    public GenderSelectDialog(GenderSelectListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        // Skips showing when the inherited throttle reports that the call came too soon after the
        // previous one.
        if (!isClickAllowed()) {
            return;
        }
        dialog = new AlertDialog.Builder(context).setView(R.layout.dialog_gender_select).setCancelable(false).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        }).create();
        // On the platform Dialog this also makes the dialog cancelable again, so an outside tap or
        // Back cancels it and calls onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.findViewById(R.id.tv_select_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used without a null check, so the constructor argument must not
                // be null.
                listener.onGenderSelected(1);
                // dismiss does not trigger the cancel listener, so onCancel is not called after a
                // pick.
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_select_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGenderSelected(2);
                dialog.dismiss();
            }
        });
    }


    public interface GenderSelectListener {
        void onGenderSelected(int gender);

        void onCancel();
    }
}
