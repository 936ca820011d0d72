/*
 * Asks the user to confirm or decline an action in a centered dialog that cannot be cancelled, and
 * reports the choice through ImeiDialogListener. Each show call builds a new AlertDialog and wires
 * the submit and cancel buttons to the listener. It replaces the layout's title and description
 * only when values were supplied through showWithContent. Those values stay in fields, so a later
 * plain show call reuses them.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.DoubleUtils;

public class ImeiDialog {
    private AlertDialog dialog;
    private ImeiDialogListener listener;
    private String title;
    private String description;

    public ImeiDialog(ImeiDialogListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        // A rapid repeat tap returns early, so two dialogs don't stack.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        dialog = new AlertDialog
                .Builder(context, R.style.dialog_common_theme)
                .setView(R.layout.dialog_request_imei)
                .setCancelable(false)
                .create();
        // Together with setCancelable(false), this means neither back nor an outside tap closes
        // the dialog, so the user must press one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Views given through setView(layoutRes) exist only after show has inflated them, so every
        // lookup must follow dialog.show().
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmit();
                dialog.dismiss();
            }
        });
        TextView titleView = dialog.findViewById(com.luck.picture.lib.R.id.tv_title);
        TextView descriptionView = dialog.findViewById(R.id.tv_del_desc);

        // A null or empty value keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the height is fixed, at 375 dp converted to pixels; the width stays at the theme's
        // value.
        lp.height = com.app.hubert.guide.util.ScreenUtils.dp2px(context, 375);
        window.setAttributes(lp);
    }

    public void showWithContent(Context context, String title, String description) {
        this.title = title;
        this.description = description;
        show(context);
    }

    public interface ImeiDialogListener {
        void onSubmit();
        void onCancel();
    }
}
