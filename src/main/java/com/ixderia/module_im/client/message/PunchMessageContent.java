/*
 * Fills a punch card's fields from the punch part of a stored message's JSON content, including
 * the first description entry, which is pulled out of a nested JSON array string.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgPunchModel;
import com.ixderia.module_im.client.message.core.MessageType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡信息
 */
@MessageType(typeId = 16)
public class PunchMessageContent extends MessageContent {
    /**
     * 打卡id
     */
    public String punchId;
    /**
     * 标题
     */
    public String title;
    /**
     * 图片
     */
    public String imageUrl;
    /**
     * 图片的高度
     */
    public int imageHeight;
    /**
     * 描述
     */
    public String desc;
    /**
     * 打卡类型
     */
    public String punchType;
    /**
     * 打卡人数
     */
    public int punchedCount;
    /**
     * 是否打卡
     */
    public boolean isPunched;

    public void loadFromTableInfo(MessageTableInfo tableInfo) {
        if (tableInfo == null) return;
        MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
        MsgPunchModel punchModel = msgContentModel != null ? msgContentModel.punch : null;
        if (punchModel == null) {
            return;
        }
        this.title = punchModel.title;
        // The concatenation turns the id into a string, whatever its stored type.
        this.punchId = punchModel.punchId + "";
        this.punchedCount = punchModel.punchedCount;
        this.punchType = punchModel.punchType;
        try {
            // desc holds a JSON array, and a null desc becomes "[]". Only the first element's
            // "content" is read: [{"content":"5 km"}] gives "5 km". An empty array leaves desc
            // unchanged because isNull is true past the end, and a missing key gives "".
            JSONArray jsonArray = new JSONArray(punchModel.desc != null ? punchModel.desc : "[]");
            if (!jsonArray.isNull(0)) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                this.desc = jsonObject.optString("content");
            }
        } catch (JSONException e) {
            // Bad JSON or a first element that is not an object is logged and skipped, so the
            // remaining fields still load.
            e.printStackTrace();
        }

        this.isPunched = punchModel.isPunched;
        // The image URL and height come from the media thumbnail, and only when media is present.
        if (punchModel.media != null) {
            this.imageUrl = punchModel.media.getThumbnailUrl();
            imageHeight = punchModel.media.height;
        }
    }

    @Override
    public String getSummary(Message message) {
        return "";
    }
}
