/*
 * Adds an album option to the conversation menu. It opens the photo and video picker for up to
 * nine items, and when results arrive it turns each picked item into an outgoing video or image
 * message. Each message is passed to preSendMessage as it is built, and then all messages and the
 * picked media list go to the chat media uploader in one call. The picked media objects are shared
 * between the messages and the upload list, so a change to one shows in both.
 */
package com.lornelio.malt.ui.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.tasks.UploadChatMediaTask;
import com.lornelio.malt.ui.im.conversation.ext.core.ConversationExt;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.ixderia.module_im.annotation.ExtContextMenuItem;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.VideoMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageExt extends ConversationExt {
    /**
     * Field initializers run in textual order, so request_code is already 190 when CHOOSE_REQUEST
     * below is computed.
     */
    private int request_code = 190;

    /**
     * Passes a maximum of 9 items and the source im to the picker, then launches it with
     * CHOOSE_REQUEST.
     */
    @ExtContextMenuItem(title = "相册")
    public void pickImage(View v, Conversation conversation) {
        Bundle args = new Bundle();
        args.putInt("photo_select_type", 0);
        args.putInt("photo_select_max_size", 9);
        args.putBoolean("photo_ignore_album_filter", true);
        args.putString("from", "im");
        RouteUtils.startActivityForResult(context, SelectPhotosOrVideoAct.class, args, CHOOSE_REQUEST);
    }

    /**
     * 190 << 7 is 24320, and an OR with 0x8000 (32768) gives 57088.
     */
    private int CHOOSE_REQUEST = (request_code << 7) | 0x8000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results whose requestCode equals request_code (190) are handled; any other code
        // returns here.
        if (resultCode != Activity.RESULT_OK || requestCode != request_code)
            return;
        if (data == null) return;

        // Each entry of the result list drives one message, and index i feeds the local id so ids
        // within one batch differ.
        List<MaltMediaMO> medias = PictureHelper.obtainMultipleResult(data);
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            MaltMediaMO media = medias.get(i);
            // The status is set on the media object that is also attached to the message and later
            // passed to the uploader.
            media.status = 1;

            Message msg = new Message();
            msg.localMessageId = ImClientManager.generateClientMessageId() + i;
            msg.media = media;

            msg.sender = com.lornelio.malt.ui.im.client.dispatch.ImClientManager.getInstance().getSelfUserId();
            msg.conversation = conversation;
            msg.status = MessageStatus.Sending;
            msg.direction = MessageDirection.Send;
            msg.chatId = conversation.chatId;

            // Videos keep the raw path as their source, while images use the encoded path of a
            // file URI built from it. Both carry local path, width, height and size from the
            // picker result.
            if (media.isVideo()) {
                VideoMessageContent content = new VideoMessageContent(media.path);
                content.localPath = media.path;
                content.width = media.width;
                content.height = media.height;
                content.size = media.size;
                msg.content = content;
                msg.msgType = ImMessageTypeConstants.VIDEO_CODE;
                conversationViewModel.preSendMessage(msg);
            } else {

                Uri uri = Uri.fromFile(new File(media.path));
                ImageMessageContent content = new ImageMessageContent(uri.getEncodedPath());
                content.height = media.height;
                content.width = media.width;
                content.localPath = media.path;
                content.size = media.size;
                msg.content = content;
                msg.msgType = ImMessageTypeConstants.PICTURE_CODE;
                conversationViewModel.preSendMessage(msg);
            }

            messages.add(msg);
        }
        // messages and medias have the same length and order here, and the uploader receives them
        // side by side.
        if (medias != null && medias.size() > 0) {
            UploadChatMediaTask.startDefaultUpload(messages, medias);
        }
    }


    @Override
    public int getIconRes() {
        return R.mipmap.ic_func_pic;
    }

    @Override
    public String getTitle(Context context) {
        return "相册";
    }
}
