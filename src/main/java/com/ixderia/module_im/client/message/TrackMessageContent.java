/*
 * Shared track card restored from the track section of a stored row's JSON content. It copies
 * description, title, business type, image URL, track and album ids and a paid flag.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 14)
public class TrackMessageContent extends MessageContent {
    public String desc;
    public String title;
    public String bizType;
    public String imageUrl;
    public String trackId;
    public String albumId;
    public boolean isPaid;

    @Override
    public String getSummary(Message message) {
        return "[多听]";
    }

    public void loadFromTableInfo(MessageTableInfo sendingMsgInfo) {
        if (sendingMsgInfo == null) {
            return;
        }
        MsgContentModel contentModel = GsonUtils.fromJson(sendingMsgInfo.getContent(), MsgContentModel.class);
        // Without a track section nothing is copied, so every field keeps its previous value.
        if (contentModel != null&&contentModel.track!=null) {
            this.desc = contentModel.track.desc;
            this.title = contentModel.track.title;
            this.bizType = contentModel.track.bizType;
            // imageUrl is set only when the track has a media model; otherwise it stays as it was,
            // null on a fresh instance.
            if(contentModel.track.media!=null){
                this.imageUrl = contentModel.track.media.getFullUrl();
            }
            this.trackId = contentModel.track.trackId;
            this.albumId = contentModel.track.albumId;
            this.isPaid=contentModel.track.isPaid;
        }
    }
}
