/*
 * Shows a centered two-button confirmation dialog with a baby's avatar and name. The constructor
 * builds the AlertDialog and sets its window size, and show puts a newly inflated layout into it.
 * The dismiss listener clears the dialog field, which both methods share. The confirm button
 * reports index 0 to the callback and then dismisses; the cancel button only dismisses.
 */
package com.ixderia.module_dooby_ai.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.module_dooby_ai.R;

/**
 * <p>
 * 描述:绑定宝宝确认弹窗
 */

public class BabyBindDialog {

    private Context context;
    /**
     * When this is null, the confirm button only dismisses.
     */
    private CenterDialog.ClickCallback callback = null;
    /**
     * Each instance holds its own dialog. It is created by the constructor
     * and cleared on dismiss.
     */
    private AlertDialog sharedDialog;

    /**
     * The dialog is created with this instance's context and window settings. After a dismiss,
     * construct again before calling show.
     */
    public BabyBindDialog(Context activity, CenterDialog.ClickCallback callback) {
        this.context = activity;
        this.callback = callback;

        if (sharedDialog == null) {
            sharedDialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();

            Window window = sharedDialog.getWindow();
            // Center gravity, zero decor padding and WRAP_CONTENT make the dialog take the size of
            // the inflated layout, not the theme's default width.
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

            // Runs on every dismiss, whether it comes from either button or from cancelling, so
            // the dialog reference lasts only until the first close.
            sharedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sharedDialog = null;
                }
            });
        }
    }

    public void show(BabyMO babyInfo) {
        // Inflated with no parent on each call, so every show gets new views and new click
        // listeners.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_bind_baby, null);

        // A null baby keeps the layout's default avatar and name, but both buttons are still
        // wired.
        if (babyInfo != null) {
            ImageView avatar = view.findViewById(R.id.iv_avatar);
            TextView title = view.findViewById(R.id.tv_name);

            GlideUtils.loadImageSafely(avatar, babyInfo.avatar);
            title.setText(babyInfo.getNickOrName());
        }

        view.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it runs while the dialog is still on
                // screen; 0 is the only value ever passed.
                if (callback != null) {
                    callback.onClick(0);
                }
                sharedDialog.dismiss();
            }
        });

        // Replaces the created dialog's content before it is shown.
        sharedDialog.setView(view);
        sharedDialog.show();
    }
}
