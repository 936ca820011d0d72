/*
 * Builds a modal confirm-forward dialog showing the target chat's name and avatar plus the content
 * being forwarded, with a text field for an extra note. createForwardDialog shows the dialog first
 * and only then looks up its views, because a layout given to the builder by resource id is
 * inflated when the dialog is shown. Confirm passes the note text to the listener and dismisses;
 * cancel only dismisses.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 转发确认的弹框
 */
public class ForwardAlertDialog {
    private Context context;
    /**
     * Holds the note field of the most recently created dialog; the confirm handler reads it at
     * click time.
     */
    private EditText inputView;

    public ForwardAlertDialog(Context context) {
        this.context = context;
    }


    public AlertDialog createForwardDialog(final String chatName, String chatAvatar, final String content, final ConfirmListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.dialog_common_theme_90);
        // Not cancelable and not closed by an outside tap, so only the two buttons close it.
        final AlertDialog dialog = dialogBuilder
                .setView(R.layout.dialog_forward_alert_view)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        inputView = dialog.findViewById(R.id.editText);
        TextView noticeView = dialog.findViewById(R.id.tv_chatName);
        noticeView.setText(chatName);

        RoundedImageView chatAvatarView = dialog.findViewById(R.id.iv_chat_avatar);
        // Glide loads the avatar asynchronously into the rounded image view.
        Glide.with(context).load(chatAvatar).into(chatAvatarView);

        TextView contentView = dialog.findViewById(com.lornelio.record.R.id.tv_content);
        contentView.setText(content);
        View cancel = dialog.findViewById(R.id.tv_cancel);
        View confirm = dialog.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(inputView.getText().toString());
                }
                dialog.dismiss();
            }
        });
        // The returned dialog is already showing.
        return dialog;
    }


    public interface ConfirmListener {
        void onConfirm(String noteName);
    }

}
