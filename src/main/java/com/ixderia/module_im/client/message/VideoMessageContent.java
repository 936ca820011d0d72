/*
 * Video message body created from a local file path or restored from a stored row's JSON file
 * model. Restoring keeps the file model itself and copies its full remote URL, cover, dimensions,
 * size and duration, then picks a file name.
 */
package com.ixderia.module_im.client.message;

import android.text.TextUtils;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 6)
public class VideoMessageContent extends MediaMessageContent {

    public int height;
    public int width;
    public long size;
    public int duration;

    public VideoMessageContent() {
    }

    public VideoMessageContent(String mediaPath) {
        localPath = mediaPath;
        this.mediaType = MessageContentMediaType.VIDEO;
    }

    public void loadFromTableInfo(MessageTableInfo sendingMsgInfo) {
        if (sendingMsgInfo == null) {
            return;
        }
        MsgContentModel contentModel = GsonUtils.fromJson(sendingMsgInfo.getContent(), MsgContentModel.class);
        MsgFileModel videoModule = null;
        if (contentModel != null) {
            videoModule = contentModel.file;
        }

        if (videoModule == null) {
            return;
        }


        this.media = videoModule;
        // The remote URL is taken here without checking send or upload status.
        this.remoteUrl = videoModule.getFullUrl();

        this.cover = videoModule.cover;

        this.height = videoModule.height;
        this.width = videoModule.width;
        this.size = videoModule.size;
        // Narrowing cast of the model's duration to int.
        this.duration = (int) videoModule.duration;
        // A file without a name gets "mediaapp_" plus its object key, so object key abc.mp4 yields
        // mediaapp_abc.mp4.
        if (TextUtils.isEmpty(videoModule.name)) {
            this.fileName = "mediaapp_" + videoModule.objectKey;
        } else {
            this.fileName = videoModule.name;
        }
    }

    @Override
    public String getSummary(Message message) {
        return "[视频]";
    }

}
