/*
 * Shows a centred work clock-in notice. The constructor creates and styles the AlertDialog window,
 * and showClockIn inflates the content view, fills in the time and hint text and shows it. The
 * single button reports the fixed value 0 to the optional listener and then dismisses. The dismiss
 * listener set in the constructor clears the held dialog reference. setListener may be called any
 * time before the button is tapped, because the click handler reads the field when clicked.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;

/**
 * 工作打卡的弹框
 */
public class ClockInDialog {

    /**
     * Each ClockInDialog builds and holds its own dialog, and dismissing clears it.
     */
    private Context context;
    private AlertDialog dialog;
    /**
     * Optional; while it is null the button only dismisses the dialog.
     */
    private ClockInListener listener = null;

    /**
     * Builds the dialog right away with the common theme, but nothing is shown until showClockIn.
     */
    public ClockInDialog(Context DialogContext) {
        this.context = DialogContext;
        if (dialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.dialog_common_theme);
            dialog = dialogBuilder.create();
            Window window = dialog.getWindow();
            // With the window sized to wrap its content and the decor padding zeroed, the dialog
            // is exactly as large as the inflated layout, centred on screen.
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ClockInDialog.this.dialog = null;
                }
            });
        }
    }


    /**
     * A fresh view is inflated on each call and becomes the dialog's content through setView
     * before show.
     */
    public void showClockIn(String time, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_work_clock_in_view, null);
        TextView timeTextView = view.findViewById(R.id.tv_time);
        TextView contentTextView = view.findViewById(R.id.tv_hint);
        contentTextView.setText(content);

        timeTextView.setText(time);
        TextView btn = view.findViewById(R.id.tv_singer);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Always passes 0, whichever view was tapped, so the value does not identify a
                    // view.
                    listener.onSelected(0);
                }
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    public interface ClockInListener {
        void onSelected(int viewId);
    }

    public void setListener(ClockInListener listener) {
        this.listener = listener;

    }

}
