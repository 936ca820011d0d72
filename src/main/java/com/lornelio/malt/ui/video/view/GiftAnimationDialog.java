/*
 * Plays a Lottie animation loaded from a URL in a centred dialog, together with the sender's name
 * and a hint, and shows a loading indicator until frames start running. The constructor builds the
 * window and calls showDialog immediately, so creating an instance shows the dialog. Reaching the
 * final frame, or failing to load, calls DoneListener.onFinish and then dismissDialog.
 * dismissDialog stops the indicator, cancels the animation and closes the window. If the context
 * is an Activity that is finishing or destroyed, the content is attached but the dialog is not
 * shown.
 */
package com.lornelio.malt.ui.video.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.R;
import com.solnorio.android.common.DLLoadingView;

public class GiftAnimationDialog {

    private LottieAnimationView animationView;

    /**
     * Set to null both by the dismiss listener and by dismissDialog, so a non-null value means the
     * dialog is still open or has not been shown yet.
     */
    private AlertDialog dialog = null;
    private Context context;
    private DLLoadingView loadingView;

    private String animationUrl;
    private String hint;

    private DoneListener listener;

    /**
     * userName is not stored; it is passed straight to showDialog.
     */
    public GiftAnimationDialog(Context context, String animationUrl, String userName, String hint, DoneListener listener) {
        this.context = context;
        this.animationUrl = animationUrl;
        this.hint = hint;
        this.listener = listener;
        // Always true inside the constructor, because the field starts as null.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    GiftAnimationDialog.this.dialog = null;
                }
            });
        }
        showDialog(userName);
    }

    /**
     * Inflates new content on every call, so a second call repoints animationView and loadingView
     * at the new views.
     */
    public void showDialog(String userName) {
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_gift_animation_view, null);
        animationView = content.findViewById(R.id.lottieAnimationView);
        loadingView = content.findViewById(R.id.dll_loading_view);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        TextView tvHint = content.findViewById(R.id.tv_hint);
        tvHint.setText(hint);
        animationView.setAnimationFromUrl(animationUrl);
        animationView.playAnimation();

        // Runs on every frame. The first running frame hides and stops the loader. A fraction of
        // exactly 1 marks the last frame, which reports finish and closes the dialog.
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.isRunning()) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                }
                if (animation.getAnimatedFraction() == 1) {
                    if (listener != null) listener.onFinish();

                    dismissDialog();
                }
            }
        });
        // Load failures are routed to onLoadFailure, then the listener is told and the dialog
        // closes.
        animationView.setFailureListener(t -> {
            onLoadFailure(t);
            if (listener != null) listener.onFinish();
            dismissDialog();
        });
        TextView tvSendName = content.findViewById(R.id.tv_send_name);
        tvSendName.setText(userName);
        // The content is attached before the Activity check, so it is set even when show is
        // skipped.
        dialog.setView(content);
        // Skips show when the Activity can no longer host a window.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dialog.show();

    }

    /**
     * The dialog field is set to null after the first call, so any later call does nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            loadingView.stopLoading();
            animationView.cancelAnimation();
            dialog.dismiss();
            dialog = null;
        }
    }

    private static void onLoadFailure(Throwable t) {

    }

    /**
     * A single callback for both a completed animation and a failed load.
     */
    public interface DoneListener {
        void onFinish();
    }
}
