/*
 * Shows a task reminder strip at the top of the screen through one shared instance. Callers must
 * call init with a context before show, since init creates the static dialog when none exists and
 * stores the context used for inflation and navigation. show records the task id and creator flag,
 * then fills in and shows the reminder. Tapping the close icon dismisses; tapping the detail area
 * opens the task detail screen and then dismisses. Dismissing clears the dialog and view, so the
 * next init builds them again.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.task.activity.YATaskDetailActivity;

/**
 * 任务提醒的弹框
 */
public class TaskRemindDialog {

    private Context context;
    /**
     * Static, so one dialog is shared across every use of the class; it is null until init runs
     * and again after each dismiss.
     */
    private static AlertDialog dialog;

    private View view;
    private TextView contentView;
    private ImageView chooseIcon;
    private LinearLayout detailLayout;
    /**
     * taskId and taskCreator are read by the detail click handler at click time, so they follow
     * the latest show call.
     */
    private String taskId;
    private boolean taskCreator;

    private static TaskRemindDialog instance;

    public static TaskRemindDialog getInstance() {
        if (instance == null) {
            synchronized (TaskRemindDialog.class) {
                if (instance == null) {
                    instance = new TaskRemindDialog();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the stored context on every call but builds the dialog only when none exists;
     * returns the shared instance so show can be chained.
     */
    public TaskRemindDialog init(Context dialogContext) {
        this.context = dialogContext;
        if (dialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dialogContext, R.style.custom_dialog1);
            dialog = dialogBuilder.create();
            Window window = dialog.getWindow();
            // Top gravity with full width, wrap-content height and no decor padding lays the
            // dialog out as a strip across the top.
            window.setGravity(Gravity.TOP);
            window.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    TaskRemindDialog.this.dialog = null;
                    TaskRemindDialog.this.view = null;
                }
            });
            // Must run after the dialog exists, because disableOutsideCancel uses it without a
            // null check.
            disableOutsideCancel();
        }
        return instance;
    }

    /**
     * 禁用点击外部取消dialog
     */
    public void disableOutsideCancel() {
        // Only outside taps are disabled; Back can still cancel.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 弹框展示
     */
    public void show(String content, String id, boolean isCreator) {
        taskId = id;
        taskCreator = isCreator;
        // The layout and listeners are set up only on the first show after init; later calls just
        // replace the text. The click handler reads the latest isCreator from a field.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_task_remind, null);

            chooseIcon = view.findViewById(R.id.iv_choose);
            contentView = view.findViewById(com.lornelio.record.R.id.tv_content);
            contentView.setText(content);
            detailLayout = view.findViewById(R.id.ll_detail);
            chooseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle extras = new Bundle();
                    extras.putString("TASK_ID", taskId);
                    extras.putBoolean("TASK_IM_TYPE", true);
                    // A creator gets TASK_TYPE "TASK_CREATR" and anyone else "TASK_PROCESS", while
                    // TASK_IM_TYPE is always true here.
                    if (taskCreator) {
                        extras.putString("TASK_TYPE", "TASK_CREATR");
                    } else {
                        extras.putString("TASK_TYPE", "TASK_PROCESS");
                    }
                    // Navigation uses the context from the latest init call.
                    RouteUtils.startActivity(context, YATaskDetailActivity.class, extras);
                    dismissDialog();
                }
            });
        } else {
            contentView.setText(content);
        }
        // While the dialog lives, every show passes the same view to setView again.
        dialog.setView(view);
        dialog.show();
    }


    /**
     * 弹框移除
     */
    public void dismissDialog() {
        // Null-safe, so it can be called after a dismiss or before any init.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
