/*
 * Static factories for MaterialDialog: a builder preset with OK and Cancel labels, a save-confirm
 * builder that adds a tip message, and a message dialog.
 */
package com.solnorio.android.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnorio.android.user.library.R;

public class DialogHelper {

    public static MaterialDialog.Builder createSaveConfirmDialog(Context context) {
        MaterialDialog.Builder builder = createOkCancelDialog(context);
        builder.content(R.string.dialog_for_save_tip);
        builder.positiveText(R.string.btn_ok);
        builder.negativeText(R.string.btn_cancel);
        return builder;
    }

    public static MaterialDialog.Builder createOkCancelDialog(Context context) {
        return new MaterialDialog.Builder(context).positiveText(R.string.btn_ok).negativeText(R.string.btn_cancel);
    }

    /**
     * Unlike the builder factories, this shows the dialog at once and returns the shown instance.
     */
    public static MaterialDialog createMessageDialog(Context context, String message) {

        return new MaterialDialog.Builder(context).content(message).show();

    }

}
