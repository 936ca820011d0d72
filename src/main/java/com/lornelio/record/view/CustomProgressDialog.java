/*
 * Shows a spinner above a percentage label. setProgress clamps and stores the value, and the label
 * shows it once the dialog has built its views in onCreate.
 */
package com.lornelio.record.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The dialog shown while a recording is being put together: a spinner and the percentage done.
 * Back cancels it (the owner's cancel listener stops the work).
 */
public class CustomProgressDialog extends Dialog {

    /**
     * Null until onCreate builds the layout, so a setProgress call before the dialog is shown only
     * stores the value.
     */
    private TextView mText;
    private int mProgress;

    public CustomProgressDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels: on a screen of density 3 this is 72.
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(getContext()));
        mText = new TextView(getContext());
        mText.setGravity(Gravity.CENTER);
        root.addView(mText);
        setContentView(root);
        // Shows any progress that was set before the dialog was first shown.
        showProgress();
    }

    /** Percent done, 0 to 100. */
    public void setProgress(int progress) {
        // Kept within 0 to 100, so 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        showProgress();
    }

    public int getProgress() {
        return mProgress;
    }

    private void showProgress() {
        if (mText != null) {
            mText.setText(String.format(Locale.US, "%d%%", mProgress));
        }
    }
}
