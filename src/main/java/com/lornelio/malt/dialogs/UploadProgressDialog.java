/*
 * Shows upload progress as a bar with a formatted label in a full-width dialog that cannot be
 * cancelled. The constructor inflates and configures everything once, and callers push updates
 * through setProgress while the dialog is open.
 */
package com.lornelio.malt.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.malt.R;

public class UploadProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView progressText;
    private String title;
    private TextView titleView;

    public UploadProgressDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(getContext(), R.layout.upload_and_publish_progress_dialog, null);
        progressBar = view.findViewById(R.id.pb_upload);
        progressText = view.findViewById(R.id.tv_progress);
        titleView = view.findViewById(com.luck.picture.lib.R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The bar runs from 0 to 100, so setProgress expects a percentage.
        progressBar.setMax(100);
        progressBar.setProgress(0);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        getWindow().setContentView(view);
        // Back presses and outside taps cannot close the dialog; the caller must dismiss it when
        // the upload ends.
        setCancelable(false);
    }



    @Override
    public void show() {
        super.show();
    }

    public void setProgress(int value) {
        // The text and the bar get the same number: 40 formats 40 into the progress string and
        // fills the bar to 40 of 100.
        progressText.setText(getContext().getString(R.string.app_publish_and_uploading_progress, value));
        progressBar.setProgress(value);
    }
}
