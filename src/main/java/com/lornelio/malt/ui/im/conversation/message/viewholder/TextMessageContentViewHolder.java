/*
 * Binds a text message to its bubble and adds a copy entry to the message context menu. onBind
 * passes the message text to the emoji helper, which fills contentTextView. clip reads the same
 * text from the message it is given and puts it on the system clipboard.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornelio.malt.R;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ContextMenuItem;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.TextMessageContent;
import com.ixderia.module_im.model.UiMessage;

/**
 * Renders a plain text message, with its emoji, and offers to copy it.
 */
@ViewHolderRegistration
@ContentType(TextMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_text_receive)
@SendLayout(R.layout.module_im_conversation_item_text_send)
public class TextMessageContentViewHolder extends NormalMessageContentViewHolder {
    /**
     * Filled by the generated binding class, which requires a view with this id, so both the send
     * layout and the receive layout must contain one.
     */
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    public TextMessageContentViewHolder(FragmentActivity activity, RecyclerView.Adapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        // The cast holds because the ContentType registration above routes only TextMessageContent
        // to this holder. The text, the zero and the at-me label are passed unchanged to the emoji
        // helper.
        com.lqr.emoji.MoonUtils.identifyFaceExpression(context, contentTextView, ((TextMessageContent) message.message.content).getContent(), 0, getAtMeLabel());
    }

    @ContextMenuItem(title = "复制", tag = "clip", priority = 10)
    public void clip(View view, UiMessage message) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is available, the copy does nothing and gives no feedback.
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("messageContent", ((TextMessageContent) message.message.content).getContent()));
    }
}
