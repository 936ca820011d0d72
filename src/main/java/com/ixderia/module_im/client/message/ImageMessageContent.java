/*
 * Holds an image message's local path, size and dimensions, its remote URL once available, and a
 * display file name, all read from the JSON file part of a stored message record.
 */
package com.ixderia.module_im.client.message;

import android.text.TextUtils;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.ixderia.module_im.client.message.core.MessageType;

/**
 * 图片消息
 */
@MessageType(typeId = 3)
public class ImageMessageContent extends MediaMessageContent {
    public boolean hasCache;
    public int height;
    public int width;
    public long size;

    public ImageMessageContent() {
    }

    /**
     * Sets only the local path and the image media type; every other field keeps its default.
     */
    public ImageMessageContent(String localPath) {
        this.localPath = localPath;
        this.mediaType = MessageContentMediaType.IMAGE;
    }

    public void loadFromTableInfo(MessageTableInfo tableInfo) {
        if (tableInfo == null) return;
        MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
        MsgFileModel fileModel = msgContentModel != null ? msgContentModel.file : null;
        if (fileModel == null) {
            return;
        }
        localPath = fileModel.localPath;
        height = fileModel.height;
        width = fileModel.width;
        size = fileModel.size;
        size = fileModel.size;
        // Same rule as for files: the remote URL is set only after sending succeeded or the upload
        // is flagged.
        if ("SUCCESS".equals(tableInfo.getSendStatus()) || fileModel.isUploaded) {
            remoteUrl = fileModel.getFullUrl();
        }
        // An empty name is replaced by "exampleapp_" plus the object key, so key "a1b2" gives
        // "exampleapp_a1b2".
        this.fileName = TextUtils.isEmpty(fileModel.name) ? "exampleapp_" + fileModel.objectKey : fileModel.name;
    }

    @Override
    public String getSummary(Message message) {
        return "[图片]";
    }
}
