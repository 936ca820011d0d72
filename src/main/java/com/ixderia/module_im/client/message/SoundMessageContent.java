/*
 * Builds a voice message body either from a local recording path or from a stored message row
 * whose JSON content is parsed into a content model. loadFromTableInfo copies the file model's
 * local path, duration, object key and voice media type onto the inherited media fields. It sets
 * the remote URL only once the upload is known to be done.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 2)
public class SoundMessageContent extends MediaMessageContent {
    /**
     * Recording length, taken from the file model's duration through a narrowing int cast.
     */
    private int duration;

    public SoundMessageContent() {
    }

    public SoundMessageContent(String mediaPath) {
        localPath = mediaPath;
        this.mediaType = MessageContentMediaType.VOICE;
    }


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public void loadFromTableInfo(MessageTableInfo sendingMsgInfo) {
        if (sendingMsgInfo == null) {
            return;
        }
        MsgContentModel contentModel = GsonUtils.fromJson(sendingMsgInfo.getContent(), MsgContentModel.class);
        MsgFileModel audio = null;
        if (contentModel != null) {
            audio = contentModel.file;
        }

        if (audio == null) {
            return;
        }

        localPath = audio.localPath;
        this.duration = (int) audio.duration;
        this.fileName = audio.objectKey;
        this.mediaType = MessageContentMediaType.VOICE;

        // The remote URL is filled only when the row's send status is "SUCCESS" or the file is
        // flagged uploaded; otherwise remoteUrl keeps whatever value it already had.
        if ("SUCCESS".equals(sendingMsgInfo.getSendStatus()) || audio.isUploaded) {
            remoteUrl = audio.getFullUrl();
        }

    }

    @Override
    public String getSummary(Message message) {
        return "[语音]";
    }
}
