/*
 * Shared watch card restored from the watch section of a stored row's JSON. The business type
 * decides which URLs come from the media model. String ids for the album and the item are parsed
 * into longs.
 */
package com.ixderia.module_im.client.message;

import android.text.TextUtils;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 15)
public class WatchMessageContent extends MessageContent {
    public String desc;
    public String title;
    public String bizType;
    public String imageUrl;
    public String videoUrl;
    public String jumpUrl;
    public long _id;
    public long albumId;
    public String albumTitle;

    @Override
    public String getSummary(Message message) {
        return "[多看]";
    }


    public void loadFromTableInfo(MessageTableInfo sendingMsgInfo) {
        if (sendingMsgInfo == null) {
            return;
        }
        MsgContentModel contentModel = GsonUtils.fromJson(sendingMsgInfo.getContent(), MsgContentModel.class);
        if (contentModel != null && contentModel.watch != null) {
            this.desc = contentModel.watch.desc;
            this.bizType = contentModel.watch.bizType;
            if (contentModel.watch.media != null) {
                // For bizType "VIDEO" the media cover becomes the image and its full URL the video
                // link. Any other type, including null, uses the full URL as the image and leaves
                // videoUrl unset.
                if (bizType != null && bizType.equals("VIDEO")) {
                    this.imageUrl = contentModel.watch.media.cover;
                    this.videoUrl = contentModel.watch.media.getFullUrl();
                } else {
                    this.imageUrl = contentModel.watch.media.getFullUrl();
                }
            }
            this.jumpUrl = contentModel.watch.jumpUrl;
            this.albumTitle = contentModel.watch.albumTitle;
            this.title = contentModel.watch.title;
            // Empty id strings skip parsing, so albumId and _id stay at 0 on a fresh instance.
            if(!TextUtils.isEmpty(contentModel.watch.albumId)){
                this.albumId= FormatUtils.parseLong(contentModel.watch.albumId);
            }
            if(!TextUtils.isEmpty(contentModel.watch.watchId)){
                this._id= FormatUtils.parseLong(contentModel.watch.watchId);
            }

        }
    }
}
