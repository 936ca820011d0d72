/*
 * Shows an image message bubble in a conversation and reacts to taps on it. onBind sizes the
 * bubble from the content's stated width and height. It then loads a bitmap from the local file if
 * that exists, else from a cached sticker when the remote URL is a sticker-group URL, else from
 * the remote URL with a resize query. Every load keeps its Glide target in localImageTarget, which
 * the next onBind clears before the view is reused. setSendStatus switches the shadow and progress
 * views by direction and status, and preViewImage opens a preview over the adapter's picture
 * messages, starting at this one.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.im.adapter.ConversationMessageAdapter;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.im.ui.MMPreviewActivity;
import com.lqr.emoji.StickerManager;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.model.UiMessage;
import com.ixderia.module_im.widgets.BubbleImageView;
import com.ixderia.module_im.widgets.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentType(ImageMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_image_receive)
@SendLayout(R.layout.module_im_conversation_item_image_send)
@ViewHolderRegistration
public class ImageMessageContentViewHolder extends MediaMessageContentViewHolder {

    /**
     * Tapping this view calls preViewImage, and the binding class wires both the field and the
     * click.
     */
    @BindView(R.id.mediaContentLayout)
    BubbleImageView imageView;
    @BindView(R.id.cpbLoading)
    CircularProgressBar cpbLoading;
    @BindView(R.id.error_load_placeHolder)
    ImageView errorLoadPlaceHolder;
    @BindView(R.id.commonLoading)
    ProgressBar commonLoading;

    /**
     * Target of the load started by the latest onBind; non-null means a request may still deliver
     * a bitmap into imageView, so it must be cleared before the view shows another message.
     */
    private SimpleTarget localImageTarget;

    public ImageMessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(fragmentActivity, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage uiMessage) {
        // RecyclerView reuses holders for other rows, so the previous load is cleared and the old
        // image removed first, or a late bitmap from the earlier message could land in this row.
        // Nulling the field keeps the same target from being cleared twice.
        if (localImageTarget != null) {
            imageView.setImageDrawable(null);
            Glide.with(context).clear(localImageTarget);
            localImageTarget = null;
        }

        // Throws ClassCastException if the bound message carries some other content type.
        ImageMessageContent imageMessageContent = (ImageMessageContent) uiMessage.message.content;
        String remoteUrl = imageMessageContent.remoteUrl;

        // A failed load on an earlier bind leaves the error placeholder visible, so every bind
        // hides it again.
        errorLoadPlaceHolder.setVisibility(View.GONE);
        int[] w_h = new int[2];
        // With both dimensions known, the bubble gets its size before any bitmap arrives; if
        // either is zero or below, sizing waits for the decoded bitmap in the callbacks below.
        if (imageMessageContent.width > 0 && imageMessageContent.height > 0) {
            ViewGroup.LayoutParams sourceViewLayoutParams = imageView.getLayoutParams();
            // Since && binds tighter than ||, the sticker size applies when either the remote URL
            // or the local path contains the sticker-group segment. Such images get a fixed
            // dipToPixels(96) square whatever their stated size, so a sticker stated as 1080 by
            // 1920 still shows square.
            if (!TextUtils.isEmpty(remoteUrl) && remoteUrl.contains("stickers/duoluGroup")
                    || !TextUtils.isEmpty(imageMessageContent.localPath) && imageMessageContent.localPath.contains("stickers/duoluGroup")) {
                w_h[0] = (int) com.like.Utils.dipToPixels(context, 96);
                w_h[1] = (int) com.like.Utils.dipToPixels(context, 96);
            } else {
                // Other images take the [width, height] pair that DisplayUtils.computeScaledSize
                // returns for the stated dimensions.
                w_h = DisplayUtils.computeScaledSize(context, imageMessageContent.width,
                        imageMessageContent.height);
            }
            sourceViewLayoutParams.width = w_h[0];
            sourceViewLayoutParams.height = w_h[1];
            imageView.setLayoutParams(sourceViewLayoutParams);
        }

        // A local file that still exists wins over every remote source, so no network load is
        // needed.
        if (!TextUtils.isEmpty(imageMessageContent.localPath) && new File(imageMessageContent.localPath).exists()) {
            // Glide's into returns the target it was given, so localImageTarget holds this
            // callback for the next bind to clear.
            localImageTarget = Glide.with(context)
                    .asBitmap()
                    .load(imageMessageContent.localPath)
                    .into(new SimpleTarget() {

                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            showBitmap((Bitmap) resource, transition);
                        }

                        public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bubble is sized here only when the message has no stated size,
                            // from getImageSize on the decoded bitmap or the sticker square;
                            // localPath is non-empty in this branch, so contains cannot hit null.
                            if (imageMessageContent.width <= 0 || imageMessageContent.height <= 0) {
                                int[] w_h = new int[2];
                                if (imageMessageContent.localPath.contains("stickers/duoluGroup")) {
                                    w_h[0] = (int) com.like.Utils.dipToPixels(context, 96);
                                    w_h[1] = (int) com.like.Utils.dipToPixels(context, 96);
                                } else {
                                    w_h = getImageSize(resource);
                                }
                                ViewGroup.LayoutParams sourceViewLayoutParams = imageView.getLayoutParams();
                                sourceViewLayoutParams.width = w_h[0];
                                sourceViewLayoutParams.height = w_h[1];
                                imageView.setLayoutParams(sourceViewLayoutParams);
                            }
                            imageView.setImageBitmap(resource);
                        }
                    });
        } else {
            // A sticker-group URL with no local file tries the sticker store before the network.
            if (!TextUtils.isEmpty(remoteUrl) && remoteUrl.contains("stickers/duoluGroup")) {
                // Splitting a path that starts with a slash yields an empty first element, so
                // indices 2 and 3 are the second and third segments: "/a/b/c/d" gives b and c. A
                // path with fewer than three segments throws ArrayIndexOutOfBoundsException.
                String[] contentUrl = Uri.parse(remoteUrl).getPath().split("/");
                String stickerPath = StickerManager.getInstance().getStickerBitmapPath(contentUrl[2], contentUrl[3]);
                // When the sticker store has the file it is loaded from disk and the method
                // returns; otherwise control falls through to the remote load.
                if (new File(stickerPath).exists()) {
                    // 包含特殊表情的情况
                    localImageTarget = Glide.with(context)
                            .asBitmap()
                            .load(stickerPath)
                            .into(new SimpleTarget() {

                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                    showBitmap((Bitmap) resource, transition);
                                }

                                public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // A cached sticker with no stated size always gets the fixed
                                    // square, never the bitmap's own size.
                                    if (imageMessageContent.width <= 0 || imageMessageContent.height <= 0) {
                                        int[] w_h = new int[2];
                                        w_h[0] = (int) com.like.Utils.dipToPixels(context, 96);
                                        w_h[1] = (int) com.like.Utils.dipToPixels(context, 96);
                                        ViewGroup.LayoutParams sourceViewLayoutParams = imageView.getLayoutParams();
                                        sourceViewLayoutParams.width = w_h[0];
                                        sourceViewLayoutParams.height = w_h[1];
                                        imageView.setLayoutParams(sourceViewLayoutParams);
                                    }
                                    imageView.setImageBitmap(resource);
                                }
                            });
                    // Returning keeps the remote load below from replacing this target and drawing
                    // over the cached sticker.
                    return;
                }
            }

            // Reached when there is no local file, the URL is not a sticker, or the sticker is not
            // cached. The appended query carries the screen width from
            // ImageBindingUtils.getScreenWidth. The target is stored in localImageTarget inside
            // the argument itself, before the load is handed over, so the next bind can clear it.
            ImageBindingUtils.loadVideoCover(imageView, remoteUrl + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth(), localImageTarget = new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    showBitmap((Bitmap) resource, transition);
                }

                public void showBitmap(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                    if (imageMessageContent.width <= 0 || imageMessageContent.height <= 0) {
                        int[] w_h = new int[2];
                        // A sticker URL reaches this callback only when its cached file was
                        // missing, and it still gets the fixed square.
                        if (imageMessageContent.remoteUrl.contains("stickers/duoluGroup")) {
                            w_h[0] = (int) com.like.Utils.dipToPixels(context, 96);
                            w_h[1] = (int) com.like.Utils.dipToPixels(context, 96);
                        } else {
                            w_h = getImageSize(resource);
                        }

                        ViewGroup.LayoutParams sourceViewLayoutParams = imageView.getLayoutParams();
                        sourceViewLayoutParams.width = w_h[0];
                        sourceViewLayoutParams.height = w_h[1];
                        imageView.setLayoutParams(sourceViewLayoutParams);
                    }
                    imageView.setImageBitmap(resource);
                }

                // On failure the default background replaces the image, and the error placeholder
                // stays visible until the next onBind hides it.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    imageView.setImageResource(R.mipmap.img_default_video_bg);
                    errorLoadPlaceHolder.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * After the parent's handling, only outgoing messages that are still sending, and are not
     * stickers, show the circular progress; failed and sent outgoing messages and every incoming
     * message hide the progress views and the shadow.
     */
    @Override
    protected void setSendStatus(Message message) {
        super.setSendStatus(message);
        ImageMessageContent content = (ImageMessageContent) message.content;
        boolean isSend = message.direction == MessageDirection.Send;
        if (isSend) {
            if (message.status == MessageStatus.Sending) {
                imageView.setProgressVisible(false);
                progressBar.setVisibility(View.GONE);
                if (content.size > 0 && content.size < 1048576) {
                    cpbLoading.setVisibility(View.GONE);
                } else {
                    cpbLoading.setVisibility(View.VISIBLE);
                }

                // Sticker images drop the shadow and both loading views even while sending.
                if (!TextUtils.isEmpty(content.remoteUrl) && content.remoteUrl.contains("stickers/duoluGroup")
                        || !TextUtils.isEmpty(content.localPath) && content.localPath.contains("stickers/duoluGroup")) {
                    imageView.showShadow(false);
                    cpbLoading.setVisibility(View.GONE);
                    commonLoading.setVisibility(View.GONE);
                } else {
                    imageView.showShadow(true);
                    cpbLoading.setVisibility(View.VISIBLE);
                    // Progress is read from the holder's bound UiMessage, not the message
                    // argument, then shifted down by 5 and floored at 0: 40 shows as 35, and 3
                    // shows as 0.
                    if (this.message.progress > 5) {
                        cpbLoading.setProgress(this.message.progress - 5);
                    } else {
                        cpbLoading.setProgress(0);
                    }
                }
            } else if (message.status == MessageStatus.Send_Failure) {
                imageView.setProgressVisible(false);
                cpbLoading.setVisibility(View.GONE);
                commonLoading.setVisibility(View.GONE);
                imageView.showShadow(false);
            } else if (message.status == MessageStatus.Sent) {
                imageView.setProgressVisible(false);
                cpbLoading.setVisibility(View.GONE);
                commonLoading.setVisibility(View.GONE);
                imageView.showShadow(false);
            }
        } else {
            imageView.setProgressVisible(false);
            cpbLoading.setVisibility(View.GONE);
            commonLoading.setVisibility(View.GONE);
            imageView.showShadow(false);
        }
    }

    @OnClick(R.id.mediaContentLayout)
    void preViewImage() {

        // Scans the whole adapter list, not just the visible rows, for messages that can be
        // previewed.
        List<UiMessage> messages = ((ConversationMessageAdapter) adapter).getMessages();
        final ArrayList<UiMessage> pathList = new ArrayList<UiMessage>();
        for (UiMessage uiMessage : messages) {
            // A message stays only if its msgType equals PICTURE_CODE or its content type is 3 or
            // 6; all others are skipped.
            if (!ImMessageTypeConstants.PICTURE_CODE.equals(uiMessage.message.msgType)
                    && !ImMessageTypeConstants.PICTURE_CODE.equals(uiMessage.message.msgType)
                    && uiMessage.message.content.getType() != 3
                    && uiMessage.message.content.getType() != 6) {
                continue;
            }

            // Content of type 3 is cast to ImageMessageContent, and sticker-group images among it
            // are left out of the preview list.
            if (uiMessage.message.content.getType() == 3) {
                ImageMessageContent imageMessageContent = (ImageMessageContent) uiMessage.message.content;
                if (!TextUtils.isEmpty(imageMessageContent.localPath) && imageMessageContent.localPath.contains("stickers/duoluGroup")
                    || !TextUtils.isEmpty(imageMessageContent.remoteUrl) && imageMessageContent.remoteUrl.contains("stickers/duoluGroup"))
                {
                    continue;
                }
            }
            pathList.add(uiMessage);
        }

        // With nothing to preview, no activity opens.
        if (pathList.isEmpty()) return;

        // Stays 0 if this message is not found in the list.
        int imagePosition = 0;
        for (int i = 0; i < pathList.size(); i++) {
            // A missing local id, either empty or the literal text "null", means matching by
            // server messageId; otherwise matching is by localMessageId. With the list [A, B, C]
            // and this message B, imagePosition becomes 1.
            if (TextUtils.isEmpty(message.message.localMessageId) || "null".equals(this.message.message.localMessageId)) {
                if (message.message.messageId == pathList.get(i).message.messageId) {
                    imagePosition = i;
                    break;
                }
            } else {
                if (TextUtils.equals(message.message.localMessageId, pathList.get(i).message.localMessageId)) {
                    imagePosition = i;
                    break;
                }
            }
        }


        //点击发送的大表情 不支持预览
        ImageMessageContent contentGroup = (ImageMessageContent) message.message.content;
        // A sticker local path blocks the preview only if its file exists, while a sticker remote
        // URL always blocks it.
        if (!TextUtils.isEmpty(contentGroup.localPath) && contentGroup.localPath.contains("stickers/duoluGroup")
                && new File(contentGroup.localPath).exists())
            return;
        if (!TextUtils.isEmpty(contentGroup.remoteUrl) && contentGroup.remoteUrl.contains("stickers/duoluGroup"))
            return;

        // The chat id is read from the first listed message, which is safe because the earlier
        // return guarantees the list is non-empty.
        MMPreviewActivity.startActivity(context, pathList, imagePosition, pathList.get(0).message.chatId);
    }
}
