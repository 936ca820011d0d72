/*
 * Shows a full-window progress dialog that the back key and outside touches cannot close. Callers
 * push percentages through updateProgress, which moves the bar, rewrites the title and closes the
 * dialog at 100, or call showError to switch it into an error state. Both methods return early
 * until onCreate has run initViews, so calls made before the dialog is shown are dropped. Cancel
 * always notifies the listener and dismisses, while confirm is wired only by showError and leaves
 * the dialog open.
 */
package com.lornelio.record.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.record.R;

public class VideoProgressDialog extends Dialog {

    private TextView cancelView, confirmView;
    private ProgressBar progressBar;
    private TextView titleView;
    private View lineView;

    private VideoProgressDialog.VideoProgressListener listener;

    public VideoProgressDialog(Context context) {
        super(context);

    }

    public void setListener(VideoProgressDialog.VideoProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_progress);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        getWindow().setAttributes(lp);
        // Back presses and outside touches do not close it, so it stays up until the cancel
        // button, progress 100 or a direct dismiss.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        lineView = findViewById(R.id.line);
        progressBar = findViewById(R.id.pb_video);
        titleView = findViewById(R.id.title);

        cancelView = findViewById(R.id.cancel);
        confirmView = findViewById(R.id.confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    public void showError() {
        // titleView is assigned only in initViews, so this check drops calls made before the
        // dialog has been created.
        if (titleView == null) {
            return;
        }
        titleView.setText("视频剪辑生成错误！");
        cancelView.setText("关闭");
        // The divider and confirm button become visible only in the error state, and cancel is
        // relabelled as a close action.
        lineView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.VISIBLE);
        // Unlike cancel, confirm only reports to the listener and does not dismiss, so the
        // listener decides what happens next.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void updateProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        // The title shows the same number as the bar, for example 42 gives a title ending in 42%.
        progressBar.setProgress(progress);
        titleView.setText("视频加载中，已完成" + progress + "%");
        // Only exactly 100 dismisses the dialog; any other value just updates the bar and the
        // text.
        if (progress == 100) {
            dismiss();
        }
    }

    public interface VideoProgressListener {
        void onConfirm();

        void onCancel();
    }
}
