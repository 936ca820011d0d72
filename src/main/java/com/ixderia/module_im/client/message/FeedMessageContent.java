/*
 * Turns the feed part of a stored message's JSON content into flat display fields: description,
 * source link, media URL and type, organization name, feed id and business type.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.ixderia.module_im.client.message.core.MessageType;

/**
 * feed消息内容
 */
@MessageType(typeId = 13)
public class FeedMessageContent extends MessageContent {
    public String content;
    public String url;
    public String mediaUrl;
    public String mediaType;
    public String title;
    public String feedId;
    public String bizType;

    /**
     * Nothing is set when the record, the parsed model or its feed part is null.
     */
    public void loadFromTableInfo(MessageTableInfo tableInfo) {
        if (tableInfo == null) return;
        MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
        if (msgContentModel != null && msgContentModel.feed != null) {
            content = msgContentModel.feed.description;
            url = msgContentModel.feed.source;
            if (msgContentModel.feed.media != null) {
                mediaType = msgContentModel.feed.media.fileType;
                // For media type "VIDEO", mediaUrl takes the cover URL; every other type, a null
                // type included, takes the media's full URL.
                if ("VIDEO".equals(mediaType)) {
                    mediaUrl = msgContentModel.feed.media.cover;
                } else {
                    mediaUrl = msgContentModel.feed.media.getFullUrl();
                }
            }
            // title is filled from the feed's organization name, not from a title field.
            title = msgContentModel.feed.organization;
            feedId = msgContentModel.feed.feedId;
            bizType = msgContentModel.feed.bizType;
        }
    }

    @Override
    public String getSummary(Message message) {
        return "[动态]";
    }
}
