/*
 * Holds a shared link's title, subtitle, image, URL and identify status, filled either by the URL
 * constructor or from the JSON content of a stored record.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.ixderia.module_im.client.message.core.MessageType;

/**
 * 链接消息
 */
@MessageType(typeId = 12)
public class LinkMessageContent extends MessageContent {

    public String title;
    public String subTitle;
    public String imageUrl;
    public String url;
    public String identifyStatus;

    public LinkMessageContent() {
    }

    public LinkMessageContent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The summary is the subtitle, which comes from the model's text field and can be null.
     */
    @Override
    public String getSummary(Message message) {
        return subTitle;
    }

    public void loadFromTableInfo(MessageTableInfo tableInfo) {
        if (tableInfo == null) return;
        MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
        loadFromContentModel(msgContentModel);
    }

    /**
     * A null model leaves every field as it was; otherwise each field is overwritten, including
     * with nulls from the model.
     */
    public void loadFromContentModel(MsgContentModel msgContentModel) {
        if (msgContentModel != null) {
            subTitle = msgContentModel.text;
            imageUrl = msgContentModel.imageUrl;
            url = msgContentModel.url;
            title = msgContentModel.title;
            identifyStatus = msgContentModel.identifyStatus;
        }
    }
}
