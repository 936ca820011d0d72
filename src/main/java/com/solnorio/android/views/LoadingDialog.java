/*
 * Shows and hides one loading dialog kept in a static field. show reuses that dialog while it is
 * still tied to a live Activity and otherwise creates one. dismiss closes it, and the dialog's own
 * dismiss listener clears the field so the next show starts fresh. A dialog whose owner Activity
 * is destroyed is dropped without being dismissed.
 */
package com.solnorio.android.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorio.android.user.library.R;

public class LoadingDialog {
    private static Dialog dialog;

    /**
     * A stale dialog is only forgotten, not dismissed, because its window belongs to a destroyed
     * Activity.
     */
    public static void dismiss() {
        if (dialog != null && isStale(dialog)) {
            dialog = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static boolean isStale(Dialog d) {
        Activity owner = d.getOwnerActivity();
        // A dialog with no owner, as when it was created from a non-Activity context, never counts
        // as stale.
        return owner != null && owner.isDestroyed();
    }

    private static Dialog createDialog(Context context, String hint, DialogInterface.OnKeyListener onKeyListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        TextView textView = view.findViewById(R.id.txt_hint);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // The owner lets show and dismiss tell a dialog of a destroyed screen.
        if (context instanceof Activity) {
            loadingDialog.setOwnerActivity((Activity) context);
        }
        loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.loading_hint_bg);
        // The back key may close it, but touches outside it do not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LoadingDialog.dialog = null;
            }
        });
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(hint)) {
            textView.setText(hint);
        }
        if (onKeyListener != null) {
            loadingDialog.setOnKeyListener(onKeyListener);
        }
        return loadingDialog;
    }

    public static void show(Context context, String hint, DialogInterface.OnKeyListener onKeyListener) {
        if (dialog != null && isStale(dialog)) {
            dialog = null;
        }
        // An existing dialog is reused as it is, so the hint and onKeyListener of a later call are
        // ignored until that dialog is dismissed.
        if (dialog == null) {
            dialog = createDialog(context, hint, onKeyListener);
        }
        if (!dialog.isShowing() && dialog != null) {
            dialog.show();
        }
    }
}
