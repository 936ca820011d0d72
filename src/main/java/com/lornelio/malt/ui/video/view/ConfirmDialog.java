/*
 * Shows a centred, content-sized confirmation dialog that has a toggleable check-box image and two
 * buttons, and reports each tap to a ConfirmListener. The constructor builds the empty AlertDialog
 * through createDialog. showConfirm then inflates fresh content, wires the three click handlers
 * and attaches the content before showing it. A dismiss listener sets the dialog field to null.
 * The check state is held in the instance rather than in the layout.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;

public class ConfirmDialog {

    /**
     * Cleared by the dismiss listener, so it holds a dialog only between creation and dismissal.
     */
    private AlertDialog dialog = null;
    private Context context;

    /**
     * Current check-box state, flipped on each tap of the check-box image. Callers learn of
     * changes only through onCheck, which carries no value, and there is no getter.
     */
    private boolean isChecked;

    public ConfirmDialog(Context context) {
        this.context = context;
        // The field initializer has already run, so the dialog is always null here and
        // createDialog always runs.
        if (dialog == null) {
            createDialog();
        }
    }

    /**
     * Builds a themed window with no content yet: centred, with no decor padding, sized to its
     * content, and not closable by an outside touch. showConfirm supplies the content. The method
     * is public, and each call replaces the dialog field with a new dialog.
     */
    public void createDialog() {
        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Qualified with ConfirmDialog.this because the callback parameter has the same
                // name, so the outer field is the one set to null.
                ConfirmDialog.this.dialog = null;
            }
        });
    }


    public void showConfirm(ConfirmListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_content_confirm, null);
        TextView tvSuspended = layout.findViewById(R.id.tv_suspended);
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        dialog.setCanceledOnTouchOutside(false);
        ImageView ivChoose = layout.findViewById(R.id.iv_choose);
        // Each tap swaps the image between the checked and normal resources, flips the state, and
        // then calls onCheck.
        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    ivChoose.setImageResource(R.mipmap.check_box);
                    isChecked = true;
                } else {
                    ivChoose.setImageResource(R.mipmap.check_box_normal);
                    isChecked = false;
                }
                if (listener != null) {
                    listener.onCheck();
                }
            }
        });
        // The confirm and suspend handlers both notify the listener first and then dismiss, and
        // dismissing sets the dialog field to null through the dismiss listener.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        tvSuspended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSuspend();
                }
                dialog.dismiss();
            }
        });

        if (dialog != null) {
            // The view must be attached before show so the window is laid out with this content.
            dialog.setView(layout);
            dialog.show();
        } else {
            createDialog();
            dialog.setView(layout);
            dialog.show();
        }
    }

    /**
     * Returns null once the dialog has been dismissed.
     */
    public AlertDialog getDialog() {
        return dialog;
    }


    /**
     * Each callback is skipped when showConfirm was given a null listener.
     */
    public interface ConfirmListener {
        void onSuspend();

        void onCheck();

        void onConfirm();
    }
}
