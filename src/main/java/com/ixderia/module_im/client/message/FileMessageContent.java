/*
 * Reads the file part of a stored message record into the inherited media fields plus its own name
 * and size, and maps the stored file type code to a media type. Its type id 5 is what
 * Message.getObjectName maps to the file type code.
 */
package com.ixderia.module_im.client.message;

import android.text.TextUtils;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.ixderia.module_im.client.message.core.MessageType;

/**
 * 文件消息
 */
@MessageType(typeId = 5)
public class FileMessageContent extends MediaMessageContent {
    public long size;
    public String name;

    public FileMessageContent() {
    }

    /**
     * Prefers name and falls back to the inherited fileName only when name is null or empty.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(name)) {
            return this.fileName;
        } else {
            return this.name;
        }
    }

    public long getSize() {
        return size;
    }

    public void loadFromTableInfo(MessageTableInfo tableInfo) {
        if (tableInfo == null) return;
        MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
        MsgFileModel fileModel = msgContentModel != null ? msgContentModel.file : null;
        if (fileModel == null) {
            return;
        }
        media = fileModel;
        // The remote URL is set only when the record's send status is "SUCCESS" or the file model
        // is flagged as uploaded; otherwise remoteUrl keeps its earlier value, which is null on a
        // new object.
        if ("SUCCESS".equals(tableInfo.getSendStatus()) || fileModel.isUploaded) {
            remoteUrl = fileModel.getFullUrl();
        }
        this.name = fileModel.name;
        this.fileName = fileModel.name;
        this.size = fileModel.size;
        localPath = fileModel.localPath;
        // File, video and picture codes map to their media types; any other code leaves mediaType
        // unchanged.
        if (ImMessageTypeConstants.FILE_CODE.equals(fileModel.fileType)) {
            this.mediaType = MessageContentMediaType.FILE;
        } else if (ImMessageTypeConstants.VIDEO_CODE.equals(fileModel.fileType)) {
            this.mediaType = MessageContentMediaType.VIDEO;
        } else if (ImMessageTypeConstants.PICTURE_CODE.equals(fileModel.fileType)) {
            this.mediaType = MessageContentMediaType.IMAGE;
        }
    }

    @Override
    public String getSummary(Message message) {
        return "[文件]";
    }
}
