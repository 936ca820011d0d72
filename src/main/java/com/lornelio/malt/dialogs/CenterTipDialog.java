/*
 * Shows a short text tip in a centered, content-sized dialog whose single button closes it. The
 * constructor builds the AlertDialog and sizes its window once. Each show call inflates a fresh
 * content view, binds the tip text, wires the button to dismiss, and installs a dismiss listener
 * that forwards to the optional listener set through setListener.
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

public class CenterTipDialog {
    private AlertDialog dialog = null;
    private CenterTipDialogListener listener = null;
    private Context context;

    public CenterTipDialog(Context context) {
        this.context = context;
        // The dialog is built eagerly so its window can be configured before any show call, and
        // the attributes set here carry over to every later show.
        dialog = new AlertDialog
                .Builder(context, R.style.dialog_common_theme)
                .create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Zeroing the decor padding lets the inflated layout define the dialog's edges instead of
        // the theme's default insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // A dialog holds a single dismiss listener, so the one installed in show takes over from
        // this one once show runs.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CenterTipDialog.this.dialog = null;
            }
        });
    }

    public void show(String tip) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_center_tip_view, null);
        TextView textView = view.findViewById(com.lornelio.record.R.id.tv_content);
        textView.setText(tip);
        view.findViewById(R.id.tv_singer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Forwards every dismissal, from the button or from the system, to the listener; the null
        // check lets show run without setListener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        dialog.setView(view);
        dialog.show();
    }

    public void setListener(CenterTipDialogListener listener) {
        this.listener = listener;
    }

    public interface CenterTipDialogListener {
        void onDismiss();
    }
}
