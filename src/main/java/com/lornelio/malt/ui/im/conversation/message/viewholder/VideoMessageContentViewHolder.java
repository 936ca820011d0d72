/*
 * Shows a video message as a sized cover bubble with a play icon, a duration label and send
 * progress, and opens a media preview on tap. onBind sizes the bubble from the content's width and
 * height when they are known, and otherwise from the loaded cover bitmap. While the message is
 * sending, setSendStatus runs after the parent's version and switches between an indeterminate
 * spinner and a percentage ring. play collects the conversation's media messages from the adapter
 * and opens the preview at this message.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.im.adapter.ConversationMessageAdapter;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.im.ui.MMPreviewActivity;
import com.lornelio.malt.utils.DateUtils2;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.NotificationLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.VideoMessageContent;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.model.UiMessage;
import com.ixderia.module_im.widgets.BubbleImageView;
import com.ixderia.module_im.widgets.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

@ViewHolderRegistration
@NotificationLayout(value = R.layout.module_im_conversation_item_video_send)
@ContentType(VideoMessageContent.class)
public class VideoMessageContentViewHolder extends MediaMessageContentViewHolder {

    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.cpbLoading)
    CircularProgressBar cpbLoading;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.commonLoading)
    ProgressBar commonLoading;


    public VideoMessageContentViewHolder(FragmentActivity fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        VideoMessageContent content = (VideoMessageContent) message.message.content;

        // When both dimensions are positive, the bubble is sized right away through
        // computeScaledSize. Otherwise showCover sizes it from the bitmap after it loads.
        if (content.width > 0 && content.height > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int[] size = DisplayUtils.computeScaledSize(context, content.width, content.height);
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            imageView.setLayoutParams(layoutParams);
        }

        if (content.media != null && !TextUtils.isEmpty(content.media.cover)) {
            // The load is asynchronous, and its callbacks write into imageView later. If the load
            // fails, the default video background is shown.
            ImageBindingUtils.loadVideoCover(imageView, content.media.cover, new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    imageView.setImageResource(R.mipmap.img_default_video_bg);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    showCover(resource, transition);
                }

                public void showCover(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The size is set here only when the content had no usable width or height,
                    // which is the opposite of the check in onBind.
                    if (content.width <= 0 || content.height <= 0) {
                        int[] size = getImageSize(resource);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = size[0];
                        layoutParams.height = size[1];
                        imageView.setLayoutParams(layoutParams);
                    }
                    imageView.setImageBitmap(resource);
                }

            });
            playImageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.mipmap.img_default_video_bg);
            // With no cover, the play icon is hidden only while the message is still sending.
            if (message.message.status == MessageStatus.Sending){
                playImageView.setVisibility(View.GONE);
            } else {
                playImageView.setVisibility(View.VISIBLE);
            }
        }

        // A duration of zero or less hides the label instead of showing a formatted value.
        if (content.duration > 0) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(DateUtils2.formatMillis(content.duration));
        } else {
            tvDuration.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setSendStatus(Message message) {
        super.setSendStatus(message);
        VideoMessageContent content = (VideoMessageContent) message.content;
        // The status comes from the bound UiMessage field, not from the message argument. The
        // parent's progressBar is hidden and one of the two loaders takes its place.
        if (this.message.message.status == MessageStatus.Sending) {
            progressBar.setVisibility(View.GONE);
            // Sizes above 0 and below 1,048,576 bytes get the indeterminate commonLoading. A size
            // of 0, or 1,048,576 bytes and up, gets the ring. For example, 500,000 bytes shows the
            // spinner and 3,000,000 bytes shows the ring.
            if (content.size > 0 && content.size < 1 * 1024 * 1024) {
                commonLoading.setVisibility(View.VISIBLE);
                cpbLoading.setVisibility(View.GONE);
            } else {
                commonLoading.setVisibility(View.GONE);
                cpbLoading.setVisibility(View.VISIBLE);
            }


            // Values above 100 are reduced by 100 and written back to the UiMessage, so 130
            // becomes 30.
            if (this.message.progress > 100) {
                this.message.progress = this.message.progress - 100;
            }

            // The ring shows the stored progress minus 5, and stays at 0 for values up to 5.
            // Progress 60 shows 55 and progress 4 shows 0. With the step above, 103 becomes 3 and
            // shows 0.
            if (this.message.progress > 5) {
                cpbLoading.setProgress(this.message.progress - 5);
            } else {
                cpbLoading.setProgress(0);
            }


        } else {
            imageView.setPercent(100);
            cpbLoading.setVisibility(View.GONE);
            commonLoading.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.mediaContentLayout)
    void play() {
        // Scans every message in the adapter and keeps content types 3 and 6. Type 3 is cast to
        // image content, and such images are skipped when their local path or remote URL contains
        // the sticker path fragment.
        List<UiMessage> messages = ((ConversationMessageAdapter) adapter).getMessages();
        ArrayList<UiMessage> medias = new ArrayList<>();
        for (UiMessage msg : messages) {
            if (msg.message.content.getType() != 3 && msg.message.content.getType() != 6) {
                continue;
            }

            if (msg.message.content.getType() == 3) {
                ImageMessageContent imgContent = (ImageMessageContent) msg.message.content;
                // && binds tighter than ||, so the item is skipped when either the local path or
                // the remote URL is non-empty and contains the fragment.
                if (!TextUtils.isEmpty(imgContent.localPath) && imgContent.localPath.contains("stickers/duoluGroup") || !TextUtils.isEmpty(imgContent.remoteUrl) && imgContent.remoteUrl.contains("stickers/duoluGroup")) {
                    continue;
                }
            }

            medias.add(msg);
        }
        if (medias.isEmpty())
            return;

        // The index stays 0 when no item matches, so the preview then opens at the first media
        // item.
        int index = 0;
        for (int i = 0; i < medias.size(); i++) {
            // 有 localMessageId（且不为 "null"）时按它匹配，否则按 messageId 匹配
            if (TextUtils.isEmpty(this.message.message.localMessageId) || "null".equals(this.message.message.localMessageId)) {
                if (this.message.message.messageId == medias.get(i).message.messageId) {
                    index = i;
                    break;
                }
            } else {
                if (TextUtils.equals(this.message.message.localMessageId, medias.get(i).message.localMessageId)) {
                    index = i;
                    break;
                }

            }

        }

        // The chat id is taken from the first collected item.
        MMPreviewActivity.startActivity(context, medias, index, medias.get(0).message.chatId);
    }
}
