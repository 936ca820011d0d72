/*
 * Reads a stored location message's address and coordinates from the location part of its JSON
 * content; the summary is a fixed location label.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgLocationModel;
import com.ixderia.module_im.client.message.core.MessageType;

/**
 * 定位
 */
@MessageType(typeId = 4)
public class LocationMessageContent extends MessageContent {

    /**
     * Both coordinates stay 0.0 until a record supplies them.
     */
    public double latitude;
    public double longitude;
    private String title;

    public LocationMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 从消息表记录读取地址和经纬度
     */
    public void loadFromTableInfo(MessageTableInfo tableInfo) {
        // A null record, parsed content or location part returns before anything is set.
        if (tableInfo == null) return;
        MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
        MsgLocationModel locationModel = msgContentModel != null ? msgContentModel.location : null;
        if (locationModel == null) {
            return;
        }
        // The address is copied even when it is null.
        this.title = locationModel.address;
        // The model's coordinates are boxed values; the null checks avoid a NullPointerException
        // on unboxing and keep the earlier value.
        if (locationModel.latitude != null) {
            this.latitude = locationModel.latitude;
        }
        if (locationModel.longitude != null) {
            this.longitude = locationModel.longitude;
        }
    }

    @Override
    public String getSummary(Message message) {
        return "位置";
    }
}
