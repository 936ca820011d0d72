package com.ixderia.growth_book.dialog;

import android.app.Activity;

import com.ixderia.growth_book.R;
import com.solnorio.android.dialog.CenterDialog;

/**
 * Answers the print-order query's business error (msgCode 09010101) with a one-button notice
 * instead of the generic error toast; the button only closes the notice.
 */
public class ErrorCodeHandler {

    public static void handle(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CenterDialog dialog = new CenterDialog(activity);
        dialog.setCallback(position -> dialog.dismiss());
        dialog.showSingleButtonDialog(activity.getString(R.string.gb_print_order_unavailable), "",
                activity.getString(R.string.task_detail_confirm));
    }
}
