/*
 * Shows an app-wide loading dialog backed by at most one instance. A static reference holds the
 * current dialog and a dismiss listener clears it. showLoadingDialog creates, reuses or replaces
 * that dialog, depending on whether its owning screen is finishing.
 */
package com.lornelio.malt.ui.im.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;

public class LoadingDialog {

  /**
   * Shared by all callers; it is null when no dialog exists or after the last one was dismissed.
   */
  private static Dialog loadingDialog;

  /**
   * 创建Dialog
   */
  private static Dialog createDialog(Context context, String info,
      DialogInterface.OnKeyListener onKeyListener) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.dialog_live_back_dialog_loading, null);// 得到加载view
    TextView text = view.findViewById(R.id.txt_hint);

    Dialog mLoadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

    mLoadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_lb_dialog_loading_bg);

    // The back key cancels the dialog but a touch outside does not; cancelling also dismisses,
    // which clears the static reference.
    mLoadingDialog.setCancelable(true);
    mLoadingDialog.setCanceledOnTouchOutside(false);

    // Clearing on dismiss lets the next show build a fresh dialog with its own message and key
    // listener.
    mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        loadingDialog = null;
      }
    });
    mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

    // An empty or null message leaves the layout's default hint text.
    if (!TextUtils.isEmpty(info)) {
      text.setText(info);
    }

    if (onKeyListener != null) {
      mLoadingDialog.setOnKeyListener(onKeyListener);
    }
    return mLoadingDialog;
  }

  public static void showLoadingDialog(Context context, String msg,
      DialogInterface.OnKeyListener onKeyListener) {
    // While a dialog exists for a screen that is not finishing, later calls reuse it. Their
    // context, message and key listener are ignored until it is dismissed.
    if (loadingDialog != null && isOwnerFinishing(loadingDialog)) {
      // A dialog whose Activity is finishing or destroyed is dropped rather than shown on a dead
      // window.
      loadingDialog = null;
    }
    if (null == loadingDialog) {
      loadingDialog = createDialog(context, msg, onKeyListener);
    }
    if (loadingDialog.isShowing()) {
      return;
    }
    if (loadingDialog != null) {
      loadingDialog.show();
    }
  }

  private static boolean isOwnerFinishing(Dialog dialog) {
    Context base = dialog.getContext();
    // Unwraps wrappers such as the dialog's ContextThemeWrapper until an Activity is reached. For
    // example, a theme wrapper around an Activity yields that Activity. A non-Activity base, such
    // as the application context, returns false, so the dialog is kept.
    while (base instanceof ContextWrapper && !(base instanceof Activity)) {
      base = ((ContextWrapper) base).getBaseContext();
    }
    return base instanceof Activity && (((Activity) base).isFinishing() || ((Activity) base).isDestroyed());
  }
}
