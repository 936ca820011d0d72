/*
 * Renders a reply whose quoted target is a video. The reply text goes through emoji rendering, and
 * renderReplyUI from the parent lays out the reply area. The target user's name is shown, and the
 * video's cover image is loaded as a center-cropped thumbnail. Unlike the text and image reply
 * holders, this one does no private-marker handling. The forward tag is answered locally, and clip
 * copies reply text.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.ixderia.module_im.annotation.ContextMenuItem;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.ReplyTextMessageContent;
import com.ixderia.module_im.client.message.ReplyVideoMessageContent;
import com.ixderia.module_im.model.UiMessage;

@ViewHolderRegistration
@ContentType(ReplyVideoMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_reply_video_receive)
@SendLayout(R.layout.module_im_conversation_item_reply_video_send)
public class ReplyVideoMessageContentViewHolder extends AbstractRelyMessageContentViewHolder {
    @BindView(R.id.imageView)
    ImageView ivContent;

    @BindView(R.id.tv_name_of_receiver)
    TextView tvReceiverName;

    public ReplyVideoMessageContentViewHolder(FragmentActivity activity, RecyclerView.Adapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        ReplyVideoMessageContent replyVideoMessageContent = (ReplyVideoMessageContent) message.message.content;
        // A null content returns before any view is touched.
        if (replyVideoMessageContent == null) {
            return;
        }
        com.lqr.emoji.MoonUtils.identifyFaceExpression(this.context, this.contentTextView, replyVideoMessageContent.getContent(), 0, this.getAtMeLabel());
        renderReplyUI();
        // The name is set before the file check, so it updates even when no cover can be loaded.
        this.tvReceiverName.setText(replyVideoMessageContent.targetUserName);
        if (replyVideoMessageContent.targetContent == null || replyVideoMessageContent.targetContent.file == null) {
            return;
        }
        // Loads the target file's cover field, not its url, and shows the drawable placeholder
        // until the bitmap arrives.
        Glide.with(this.ivContent.getContext()).asBitmap().load(replyVideoMessageContent.targetContent.file.cover).centerCrop().placeholder(R.drawable.icon_placeholder).into(this.ivContent);
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // forward returns true here; other tags go to the parent filter.
        if (tag.equals("forward")) {
            return true;
        }
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    @ContextMenuItem(order = 12, text = "复制", method = "clip", enabled = false)
    public void clip(View view, UiMessage message) {
        ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is copied when the clipboard service is unavailable.
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("messageContent", ((ReplyTextMessageContent) message.message.content).getContent()));
    }
}
