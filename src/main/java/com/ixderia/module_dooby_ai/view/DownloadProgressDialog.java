/*
 * Shows a non-cancelable progress dialog that listens for PreloadProgressEvent on the default
 * EventBus only while it is visible. show starts the loading animation and registers; dismiss
 * stops the animation and unregisters. Each event turns the fractional progress into a whole
 * percent for the bar and the label, and a finish event dismisses the dialog and shows a toast.
 * showIfNeeded uses a stored counter and a stored string to choose between running the caller's
 * normal action and running the pre-show action, raising the counter and showing the dialog.
 */
package com.ixderia.module_dooby_ai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrilin.android.common.ui.view.toast.ToastHelper;
import com.evrilin.android.common.utils.PreferenceStore;
import com.valratec.android.common.R;
import com.valratec.android.common.model.PreloadProgressEvent;
import com.valratec.android.common.utils.AppUtils2;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView progressText;
    private AnimationDrawable loadingAnimation;
    private String title;

    public DownloadProgressDialog(@NonNull Context context) {
        super(context);
        initViews();
    }


    /**
     * Delivered on the main thread, so the view updates below need no posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PreloadProgressEvent event) {
        if (event != null) {
            // The cast truncates: process 0.456 gives 45.
            int percent = (int) (event.process * 100);
            if (event.finish) {
                dismiss();
                ToastHelper.getInstance().show("预加载完成~");
            } else {
                setProgress(percent);
            }
        }
    }

    private void initViews() {
        // A transparent window background lets the inflated layout's own shape show.
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        View view = View.inflate(getContext(), R.layout.download_lesson_resource_dialog, null);
        ImageView loadingView = view.findViewById(R.id.iv_loading);
        // The loading ImageView's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();

        progressBar = view.findViewById(R.id.pb_upload);
        progressText = view.findViewById(R.id.tv_progress);
        TextView titleText = view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        // A max of 100 matches the percent values passed to setProgress.
        progressBar.setMax(100);
        progressBar.setProgress(0);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen width, with height following the content.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        getWindow().setContentView(view);
        // Back press and outside taps cannot close it, so it closes only on a finish event or an
        // explicit dismiss.
        setCancelable(false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        loadingAnimation.stop();

        // The isRegistered checks let show and dismiss be called repeatedly, since EventBus
        // rejects registering the same subscriber twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void show() {
        super.show();
        loadingAnimation.start();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 判断是否弹出下载进度窗口
     *
     * @param normalAction 不显示窗口时执行的任务
     * @param onShowAction 需要显示窗口时，在显示前执行的任务
     * @param critical     为 true 时不显示窗口
     */
    public void showIfNeeded(Runnable normalAction, Runnable onShowAction, boolean critical) {
        // The counter defaults to 1. Values below 3 allow the dialog. With an empty stored string
        // and critical false, a run of calls reads 1 (show, store 2), then 2 (show, store 3), then
        // 3 (normal action, store 1), and the cycle repeats.
        int dialogShowCount = PreferenceStore.getInstance().getInt(AppUtils2.commonDialogTimesKey, 1);
        boolean shouldShowDialog = dialogShowCount < 3;
        if (!shouldShowDialog) {
            // 达到3次不再显示，直接走普通流程并重置计数
            runAction(normalAction);
            PreferenceStore.getInstance().putInt(AppUtils2.commonDialogTimesKey, 1);
        } else {
            // A non-empty string under unzipMd5Key, or critical set to true, skips the dialog and
            // leaves the counter unchanged.
            if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString(AppUtils2.unzipMd5Key, "")) || critical) {
                // 已有记录或 critical 时直接执行普通流程
                runAction(normalAction);
            } else {
                dialogShowCount ++;
                // onShowAction runs before show, which is where the event subscription starts, so
                // progress events posted during it do not reach this dialog.
                runAction(onShowAction);
                PreferenceStore.getInstance().putInt(AppUtils2.commonDialogTimesKey, dialogShowCount);
                // 显示弹窗
                show();
            }
        }
    }

    private void runAction(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * The label shows the number as given, while the bar clamps it to the 0 to 100 range set in
     * initViews.
     */
    public void setProgress(int progress) {
        progressText.setText("已经下载 " + progress + "%");
        progressBar.setProgress(progress);
    }
}
