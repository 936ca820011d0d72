/*
 * Shows a centered, wrap-content message dialog with an optional title, content and two tappable
 * views whose taps reach a caller-supplied callback as 0 or 1. Button labels and text colors can
 * be overridden per call. The AlertDialog lives in a static field, so every instance shares one
 * dialog. Each open or openSingle inflates a new view into it and shows it, and a dismissal or
 * close clears the field so a later constructor or open call builds it again. openSingle differs
 * by hiding empty parts and the two-button row.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.nim.uikit.R;

public class DialogMessageUtil {
    /**
     * Used to inflate each view. A dialog built by this instance keeps this context.
     */
    private Context context;

    public DialogMessageUtil(Context context) {
        this.context = context;
        // Skipped while a dialog from any instance is still held, so that dialog and its context
        // are reused.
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
                    // Only the dialog currently stored is cleared. A late dismiss of an older
                    // dialog leaves a newer one in place.
                    if (mDialog == dialogInterface) {
                        mDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Shared by all instances of this class, so opening from one instance replaces the view of a
     * dialog shown by another.
     */
    private static AlertDialog mDialog;

    /**
     * Receives 0 for the right-hand view and 1 for the left-hand view.
     */
    public interface OnDialogClick {
        void onClick(int i);
    }

    public void setCanceledOnTouchOutside() {
        // Needs a held dialog, so call it after construction and before any dismissal or close.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Hides the title and content views when their text is null or empty. It also hides the
     * ll_double row and attaches no click listeners, leaving a dialog that only shows text.
     */
    public void openSingle(String title, String content) {
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message_view, null);
        TextView tvTitle = mDialogView.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView tvContent = mDialogView.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        LinearLayout llDouble = mDialogView.findViewById(R.id.ll_double);
        llDouble.setVisibility(View.GONE);
        mDialog.setView(mDialogView);
        mDialog.show();
    }

    public void openWithBtnName(String title, String btnName) {
        // btnName labels the left-hand view, which reports 1 when tapped. For example,
        // openWithBtnName("Tip", "OK") shows "Tip", empty content and an "OK" left view.
        open(title, "", "", btnName, "", 0, 0);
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

    /**
     * Title and content are set even when empty, unlike in openSingle. The right-hand view takes
     * okName and textOkColor, and the left-hand view takes btnName and textColor. An empty label
     * or a zero color keeps what the layout defines.
     */
    public void open(String title, String content, String okName, String btnName, String btnOk, int textOkColor, int textColor) {
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message_view, null);
        TextView tvTitle = mDialogView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        EditText tvContent = mDialogView.findViewById(R.id.edt_content);
        tvContent.setText(content);

        TextView tvOkBtn = mDialogView.findViewById(R.id.tv_left);
        TextView okCancelBtn = mDialogView.findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(okName)) {
            okCancelBtn.setText(okName);
        }
        if (textOkColor != 0) {
            okCancelBtn.setTextColor(textOkColor);
        }

        if (textColor != 0) {
            tvOkBtn.setTextColor(textColor);
        }
        // dialogClick is looked up at tap time, so the callback may be set after open. The dialog
        // stays open after a tap unless the callback calls close.
        okCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClick.onClick(0);
            }
        });
        if (!TextUtils.isEmpty(btnName)) {
            tvOkBtn.setText(btnName);
        }
        if (textColor > 0) {
            tvOkBtn.setTextColor(textColor);
        }
        tvOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClick.onClick(1);
            }
        });
        // The else branch rebuilds the dialog with the constructor's window settings when close or
        // a dismissal has cleared it since this instance was made.
        if (mDialog != null) {
            mDialog.setView(mDialogView);
            mDialog.show();
        } else {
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

    /**
     * Clears the field immediately instead of relying on the dismiss listener, so isShowing
     * returns false right after this call.
     */
    public void close() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }

    }


    /**
     * Applies only to the currently held dialog. One rebuilt later by open starts cancelable
     * again.
     */
    public void setCancelable() {
        if (mDialog != null) {
            mDialog.setCancelable(false);
        }
    }

    /**
     * Safe to call when nothing was ever opened, since a null field yields false.
     */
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
