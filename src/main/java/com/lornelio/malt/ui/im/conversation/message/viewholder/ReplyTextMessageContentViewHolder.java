/*
 * Renders a reply whose quoted target is text. The reply's own text and the quoted text both go
 * through emoji rendering with the at-me label, and renderReplyUI from the parent lays out the
 * reply area. The target user's name is shown as well. The private marker appears only for private
 * replies when isMalt4C is false. The forward tag is answered here, and clip copies the reply text
 * to the clipboard.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.sdk.AppSdk;
import com.ixderia.module_im.annotation.ContextMenuItem;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.ReplyTextMessageContent;
import com.ixderia.module_im.model.UiMessage;

@ViewHolderRegistration
@ContentType(ReplyTextMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_reply_text_receive)
@SendLayout(R.layout.module_im_conversation_item_reply_text_send)
public class ReplyTextMessageContentViewHolder extends AbstractRelyMessageContentViewHolder {
    @BindView(R.id.reply_content)
    LinearLayout replyContent;

    @BindView(R.id.tv_name_of_receiver)
    TextView tvReceiverName;

    @BindView(R.id.tv_reply_msg)
    TextView tvReplyContent;

    public ReplyTextMessageContentViewHolder(FragmentActivity activity, RecyclerView.Adapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        ReplyTextMessageContent replyTextMessageContent = (ReplyTextMessageContent) message.message.content;
        if (replyTextMessageContent.isPrivateReply() && !AppSdk.isMalt4C()) {
            this.ivPrivate.setVisibility(View.VISIBLE);
        } else {
            this.ivPrivate.setVisibility(View.GONE);
        }
        com.lqr.emoji.MoonUtils.identifyFaceExpression(this.context, this.contentTextView, ((ReplyTextMessageContent) message.message.content).getContent(), 0, this.getAtMeLabel());
        renderReplyUI();
        // The receiver name is set before the target check, so it shows even when the quoted
        // content is absent.
        this.tvReceiverName.setText(replyTextMessageContent.targetUserName);
        // Without target content, the quoted-text view is not updated.
        if (replyTextMessageContent.targetContent == null) {
            return;
        }
        MsgContentModel targetContent = replyTextMessageContent.targetContent;
        if (targetContent != null) {
            // The quoted text is rendered the same way as the reply text, but into tvReplyContent.
            com.lqr.emoji.MoonUtils.identifyFaceExpression(this.context, this.tvReplyContent, targetContent.text, 0, this.getAtMeLabel());
        }
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // forward is answered true here; every other tag goes to the parent.
        if (tag.equals("forward")) {
            return true;
        }
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    @ContextMenuItem(order = 12, text = "复制", method = "clip", enabled = false)
    public void clip(View view, UiMessage message) {
        ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null clipboard service means nothing is copied.
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("messageContent", ((ReplyTextMessageContent) message.message.content).getContent()));
    }
}
