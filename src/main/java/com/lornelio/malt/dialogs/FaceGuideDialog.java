/*
 * Shows a face guide prompt from one static AlertDialog that all instances share, centred and
 * sized to its content. The constructor builds that dialog only when none exists, so a later
 * instance reuses one built with an earlier context. Tapping the guide area calls the listener and
 * then closes the dialog. That close clears the static field through both dismiss() and the
 * dismiss listener.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;

public class FaceGuideDialog {

    private Context context;

    /**
     * Null between a close and the next construction or show.
     */
    private static AlertDialog dialog;
    private FaceGuideListener listener = null;

    public FaceGuideDialog(Context context) {
        this.context = context;
        // An existing dialog is kept even when context is a different screen; only a cleared field
        // leads to a rebuild.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FaceGuideDialog.dialog = null;
                }
            });
        }
    }


    /**
     * show() builds the shared dialog again when a close has cleared it. The listener is stored on
     * each call, so the latest one receives the click.
     */
    public void show(FaceGuideListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_face_guide, null);

        View ll_guide1 = view.findViewById(R.id.ll_guide);

        ll_guide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FaceGuideDialog.this.listener != null) {
                    FaceGuideDialog.this.listener.onGuideClick();
                }
                // The callback runs before the close. Afterwards the shared dialog is null until
                // the next show builds it again.
                dismiss();
            }
        });

        if (dialog == null) {
            // The new object is discarded; the call is made only for the constructor's write to
            // the static field.
            new FaceGuideDialog(context);
        }
        dialog.setView(view);
        dialog.show();

    }

    /**
     * Does nothing when no dialog is held.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface FaceGuideListener {
        void onGuideClick();
    }

}
