/*
 * A full-width dialog on a custom layout that serves three stages of an update: prompt, confirm
 * and progress. setMode picks which views are shown and wires the confirm button and close icon to
 * forward clicks to the listener fields, so listeners may be set before or after setMode.
 * setForceUpdate has to come before setMode, because the prompt and confirm modes read the flag at
 * that point to hide the close icon and block cancelling.
 */
package com.lornelio.malt.ui.force;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.malt.R;

public class UpdateDialog extends Dialog {

    /**
     * Mode values for setMode; any other value leaves the views unchanged.
     */
    public static int MODE_PROMPT = 1;

    public static int MODE_CONFIRM = 2;

    public static int MODE_PROGRESS = 3;

    /**
     * Read only inside setMode; changing it afterwards does not update the dialog.
     */
    private boolean forceUpdate;

    private TextView titleText;


    private TextView contentText;

    private LinearLayout progressLayout;

    private ProgressBar progressBar;

    private TextView progressText;

    private ImageView closeIcon;

    private TextView confirmButton;


    /**
     * Called from the confirm button in prompt mode.
     */
    private View.OnClickListener primaryListener;

    /**
     * Called from the close icon, which gets a handler in confirm mode and in non-forced prompt
     * mode.
     */
    private View.OnClickListener closeListener;

    /**
     * Called from the confirm button in confirm mode.
     */
    private View.OnClickListener secondaryListener;

    private LinearLayout resultLayout;

    private TextView apkDownloadedTip;


    public UpdateDialog(@NonNull Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        // A transparent window background lets only the inflated layout draw, without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        View root = View.inflate(getContext(), R.layout.custom_dialog_new, null);
        confirmButton = root.findViewById(R.id.dialog_mandatory_submit);
        progressLayout = root.findViewById(R.id.ll_progress);
        progressBar = root.findViewById(R.id.pb_download);
        progressText = root.findViewById(R.id.tv_progress);
        closeIcon = root.findViewById(R.id.update_dialog_iv_cloose);
        confirmButton = root.findViewById(R.id.dialog_mandatory_submit);
        titleText = root.findViewById(R.id.update_dialog_tv_title);
        contentText = root.findViewById(R.id.update_dialog_tv_content);
        resultLayout = root.findViewById(R.id.ll_update_result);
        apkDownloadedTip = root.findViewById(R.id.update_dialog_tv_apk_downloaded_tip);

        // Progress is kept as a whole percentage, so setProgress expects values from 0 to 100.
        progressBar.setMax(100);
        progressBar.setProgress(0);


        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


        // The layout goes straight into the window; the findViewById calls in setMode rely on it
        // being attached here.
        getWindow().setContentView(root);

    }

    @Override
    public void show() {
        // Sizing is applied again once the window is shown, keeping full width and content height.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }


    public void setMode(int mode) {
        if (mode == MODE_PROMPT) {
            showPromptMode();
        } else if (mode == MODE_CONFIRM) {
            showConfirmMode();
        } else if (mode == MODE_PROGRESS) {
            // Progress mode hides all buttons. INVISIBLE on the close icon keeps its space in the
            // layout while it can't be tapped. Cancelling is left as the caller set it.
            findViewById(R.id.ll_bottom_layout).setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showPromptMode() {
        // A forced prompt gets no close handler and cannot be cancelled by back or an outside tap,
        // so only the confirm button leads on.
        if (forceUpdate) {
            contentText.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            closeIcon.setVisibility(View.INVISIBLE);
            confirmButton.setText(R.string.update_now_string);
        } else {
            confirmButton.setText(R.string.update_now_string);
            closeIcon.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                }
            });
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primaryListener != null) {
                    primaryListener.onClick(v);
                }
            }
        });

    }

    private void showConfirmMode() {
        findViewById(R.id.ll_bottom_layout).setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("");


        // An invisible close icon takes no clicks, so the close handler below only fires for
        // non-forced updates.
        closeIcon.setVisibility(forceUpdate ? View.INVISIBLE : View.VISIBLE);

        setCancelable(!forceUpdate);
        setCanceledOnTouchOutside(!forceUpdate);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondaryListener != null) {
                    secondaryListener.onClick(v);
                }
            }
        });


        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });

        progressLayout.setVisibility(View.GONE);

    }


    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }


    public void setProgress(int progress) {
        // Updates the label and the bar together; e.g. 25 shows as 25% with the bar a quarter
        // full, given the max of 100.
        progressText.setText("" + progress + "%");
        progressBar.setProgress(progress);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setPrimaryListener(View.OnClickListener primaryListener) {
        this.primaryListener = primaryListener;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }


    public void setSecondaryListener(View.OnClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    public void setApkDownloadedTipVisible(boolean visible) {
        // INVISIBLE, not GONE, so the tip's space stays and the layout doesn't shift.
        apkDownloadedTip.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
