/*
 * Shows a hint dialog with a success or failure icon and an optional message, keeping at most one
 * instance in a static field. show builds the dialog only when none is held, so while one exists
 * later calls leave its message, icon and key listener as they were. The dismiss listener clears
 * the field so the next show builds a new dialog, and dismiss acts only on a dialog that is
 * showing.
 */
package com.solnorio.android.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorio.android.user.library.R;

public class CenterHintDialog {
    private static Dialog hintDialog;

    public static void dismiss() {
        if (null != hintDialog && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }
    }

    /**
     * Builds without showing: the back key dismisses the dialog but touches outside do not. An
     * empty message keeps the layout's default text, and a null key listener leaves key handling
     * to the dialog itself.
     */
    private static Dialog createDialog(Context context, String message, boolean isSuccess,
        DialogInterface.OnKeyListener onKeyListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.center_hint, null);
        TextView txt = v.findViewById(R.id.txt_hint);
        ImageView iv = v.findViewById(R.id.iv_hint);
        if (isSuccess) {
            iv.setImageResource(R.mipmap.icon_pick_up);
        } else {
            iv.setImageResource(R.mipmap.icon_failure);
        }
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_bf000000);// 设置窗口背景
        loadingDialog.setCancelable(true);// 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(false);// 点击加载框以外的区域不消失
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                hintDialog = null;
            }
        });
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        if (!TextUtils.isEmpty(message)) {
            txt.setText(message);
        }

        if (onKeyListener != null) {
            loadingDialog.setOnKeyListener(onKeyListener);
        }
        return loadingDialog;
    }

    public static void show(Context context, String message, boolean isSuccess,
        DialogInterface.OnKeyListener onKeyListener) {
        if (null == hintDialog) {
            hintDialog = createDialog(context, message, isSuccess, onKeyListener);
        }
        // Skips show while the dialog is already visible, so repeated calls do not show it twice.
        if (!hintDialog.isShowing()) {
            if (null != hintDialog) {
                hintDialog.show();
            }
        }
    }
}
