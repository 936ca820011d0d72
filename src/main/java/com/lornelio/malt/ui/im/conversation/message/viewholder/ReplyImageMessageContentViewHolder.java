/*
 * Renders a reply message whose quoted target is an image. The reply text goes through emoji
 * rendering into the inherited content view, and renderReplyUI from the parent lays out the reply
 * area. The target user's name and a center-cropped thumbnail of the target file are then shown.
 * The private-reply marker appears only for private replies when isMalt4C is false. The forward
 * tag is answered here without the parent, and a context-menu clip handler copies reply text to
 * the clipboard.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.sdk.AppSdk;
import com.ixderia.module_im.annotation.ContextMenuItem;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.ReplyImageMessageContent;
import com.ixderia.module_im.client.message.ReplyTextMessageContent;
import com.ixderia.module_im.model.UiMessage;

@ViewHolderRegistration
@ContentType(ReplyImageMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_reply_image_receive)
@SendLayout(R.layout.module_im_conversation_item_reply_image_send)
public class ReplyImageMessageContentViewHolder extends AbstractRelyMessageContentViewHolder {
    @BindView(R.id.imageView_reply)
    ImageView ivContent;

    @BindView(R.id.line_view)
    RelativeLayout verticalLine;

    @BindView(R.id.tv_name_of_receiver)
    TextView tvReceiverName;

    public ReplyImageMessageContentViewHolder(FragmentActivity activity, RecyclerView.Adapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        ReplyImageMessageContent replyImageMessageContent = (ReplyImageMessageContent) message.message.content;
        if (replyImageMessageContent == null) {
            return;
        }
        if (replyImageMessageContent.isPrivateReply() && !AppSdk.isMalt4C()) {
            this.ivPrivate.setVisibility(View.VISIBLE);
        } else {
            this.ivPrivate.setVisibility(View.GONE);
        }
        com.lqr.emoji.MoonUtils.identifyFaceExpression(this.context, this.contentTextView, replyImageMessageContent.getContent(), 0, this.getAtMeLabel());
        renderReplyUI();
        // The receiver name and thumbnail are updated only when the target content and its file
        // both exist; otherwise the method stops after the reply text and renderReplyUI.
        if (replyImageMessageContent == null || replyImageMessageContent.targetContent == null || replyImageMessageContent.targetContent.file == null) {
            return;
        }
        this.tvReceiverName.setText(replyImageMessageContent.targetUserName);
        // Glide loads the target file URL as a bitmap, center-crops it and shows the mipmap
        // placeholder until the bitmap arrives.
        Glide.with(this.ivContent.getContext()).asBitmap().load(replyImageMessageContent.targetContent.file.url).centerCrop().placeholder(R.mipmap.icon_placeholder).into(this.ivContent);
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // forward returns true directly; every other tag defers to the parent filter.
        if (tag.equals("forward")) {
            return true;
        }
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    @ContextMenuItem(order = 12, text = "复制", method = "clip", enabled = false)
    public void clip(View view, UiMessage message) {
        ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, in which case nothing is copied.
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("messageContent", ((ReplyTextMessageContent) message.message.content).getContent()));
    }
}
