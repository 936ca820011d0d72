/*
 * Shows a centered, wrap-content message dialog whose two tappable views report 0 or 1 to a
 * callback the caller supplies. The AlertDialog lives in a static field, so every instance shares
 * one dialog. The constructor builds it only when none is held, and each open call swaps in a
 * freshly inflated view and shows it. A dismissal or close clears the field, so the next
 * constructor or open call builds a new dialog.
 */
package com.netease.nim.uikit.business.team.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.nim.uikit.R;

public class DialogEditNameUtil {
    /**
     * Used to inflate each view. A dialog built by this instance is tied to this context.
     */
    private Context context;

    public DialogEditNameUtil(Context context) {
        this.context = context;
        // Skipped while another instance's dialog is still held, so that dialog is reused along
        // with the context it was built with.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The identity check stops a late dismiss of an older dialog from clearing a
                    // newer one that has since been stored in the shared field.
                    if (mDialog == dialogInterface) {
                        mDialog = null;
                    }
                }
            });
        }
    }

    /**
     * One dialog for all instances of this class, so an open from one instance replaces the view
     * of a dialog shown by another.
     */
    private static AlertDialog mDialog;

    /**
     * Receives 0 for a tap on the right-hand view and 1 for a tap on the left-hand view.
     */
    public interface OnDialogClick {
        void onClick(int i);
    }

    /**
     * Needs a held dialog, so call it after construction and before the dialog is dismissed or
     * closed.
     */
    public void setCanceledOnTouchOutside() {
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Uses the same layout but attaches no click listeners, so its buttons never reach the
     * callback. An empty title or content keeps the layout's text.
     */
    public void openSingle(String title, String content) {
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message_view, null);
        TextView tvTitle = mDialogView.findViewById(R.id.tv_title);
        TextView tvContent = mDialogView.findViewById(R.id.edt_content);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        mDialog.setView(mDialogView);
        mDialog.show();
    }

    public void openWithBtnName(String title, String btnName) {
        // Like the overloads below, this fills the arguments it lacks with empty strings and zero
        // colors, then delegates to the full open.
        open(title, "", "", "", btnName, 0, 0);
    }

    public void open(String title, String content) {
        open(title, content, "", "", "", 0, 0);
    }

    public void open(String title, String content, String okName, String btnName) {
        open(title, content, okName, btnName, "", 0, 0);
    }


    public void open(String title, String content, String okName) {
        open(title, content, okName, "", "", 0, 0);
    }

    public void open(String title, String content, String okName, String btnName, String btnOk, int textOkColor, int textColor) {
        // Inflating a new view on each call keeps text and listeners from an earlier open from
        // carrying over.
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message_view, null);
        TextView tvTitle = mDialogView.findViewById(R.id.tv_title);
        TextView tvContent = mDialogView.findViewById(R.id.edt_content);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        TextView tvOkBtn = mDialogView.findViewById(R.id.tv_left);
        TextView okCancelBtn = mDialogView.findViewById(R.id.tv_right);
        okCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialogClick is read when the view is tapped, not when the listener is attached,
                // so setDialogClick may come before or after open. The dialog is not dismissed
                // here, so the callback must call close if it should go away.
                dialogClick.onClick(0);
            }
        });

        tvOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClick.onClick(1);
            }
        });
        if (mDialog != null) {
            mDialog.setView(mDialogView);
            mDialog.show();
        } else {
            // Rebuilds the shared dialog with the constructor's window settings, because close or
            // a dismissal has cleared it since construction.
            mDialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (mDialog == dialogInterface) {
                        mDialog = null;
                    }
                }
            });

            mDialog.setView(mDialogView);
            mDialog.show();
        }
    }


    private OnDialogClick dialogClick = null;

    public void close() {
        if (null != mDialog) {
            // The field is cleared right away rather than waiting for the dismiss listener, so
            // isShowing and open see the change at once.
            mDialog.dismiss();
            mDialog = null;
        }

    }


    /**
     * Affects only the currently held dialog. A dialog rebuilt later by open is cancelable again,
     * as dialogs are by default.
     */
    public void setCancelable() {
        if (mDialog != null) {
            mDialog.setCancelable(false);
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void setDialogClick(OnDialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }
}
