/*
 * Offers three ways to send a notice and reports the chosen one as an int code to an optional
 * listener, closing the dialog after any choice. The constructor inflates the layout, wires the
 * three options and builds the dialog once; show() displays it and then sizes its window to 80% of
 * the screen width.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.solnorio.android.common.DensityUtils;

public class NoticeWayDialog {

    private Context context;

    private AlertDialog dialog;
    /**
     * May stay null; each option checks it before reporting and dismisses in either case.
     */
    private OnNoticeWaySelectedListener listener;

    /**
     * Codes sent by the options: 2 for tv_notice_app, 1 for tv_notice_sms, 0 for tv_notice_phone.
     */
    public interface OnNoticeWaySelectedListener {
        void onNoticeWaySelected(int type);
    }

    public void setListener(OnNoticeWaySelectedListener listener) {
        this.listener = listener;
    }

    public NoticeWayDialog(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_notice_way_layout, null);

        // The handlers read the dialog field when clicked, so they can be wired before it is
        // assigned: no click can happen until the dialog exists and is shown.
        contentView.findViewById(R.id.tv_notice_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoticeWaySelected(2);
                }
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_notice_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoticeWaySelected(1);
                }
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_notice_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoticeWaySelected(0);
                }
                dialog.dismiss();
            }
        });

        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme_90).setView(contentView).create();
        // Back press and outside touches close it without calling the listener, so the listener
        // hears only of explicit choices.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public void show() {
        dialog.show();
        // Sized after show(), so the new size is applied to the window the dialog has already set
        // up for display.
        WindowManager.LayoutParams props = dialog.getWindow().getAttributes();
        props.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 80% of DensityUtils.screenWidth, truncated by the cast: a width of 1081 gives 864.8,
        // stored as 864.
        props.width = (int) (DensityUtils.screenWidth * 0.8);
        dialog.getWindow().setAttributes(props);
    }
}
