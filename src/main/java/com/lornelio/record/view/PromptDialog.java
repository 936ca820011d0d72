/*
 * Shows a full-window prompt with a message and a confirm and a cancel button. Each tap goes to an
 * optional PromptListener and then closes the dialog. The message and listener are stored first,
 * and onCreate inflates the layout, stretches the window and wires the buttons, so the listener
 * can be set at any time before a tap.
 */
package com.lornelio.record.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelio.record.R;

public class PromptDialog extends Dialog {

    private PromptListener listener;
    private String message;

    public PromptDialog(Context context, String message) {
        super(context);
        this.message = message;

    }

    public void setListener(PromptListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // A default ColorDrawable is transparent and replaces the dialog's framed background, so
        // only the layout's own background shows across the stretched window.
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        getWindow().setAttributes(lp);
        initViews();
    }

    private void initViews() {
        TextView title = findViewById(R.id.title);
        // A null or empty message leaves the title text from the layout in place.
        if (!TextUtils.isEmpty(message)) {
            title.setText(message);
        }
        TextView cancel = findViewById(R.id.cancel);

        TextView confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                // The dialog closes after either button, even when no listener is set.
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    public interface PromptListener {
        void onConfirm();

        void onCancel();
    }
}
