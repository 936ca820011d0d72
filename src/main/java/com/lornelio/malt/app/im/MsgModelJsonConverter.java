/*
 * Converts between a fastjson JSONObject and MsgModel by round-tripping through a JSON string,
 * with Gson doing the MsgModel mapping in both directions.
 */
package com.lornelio.malt.app.im;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.util.GsonUtils;

public class MsgModelJsonConverter {
    public static MsgModel fromJson(JSONObject message) {
        String aa = message.toJSONString();
        return GsonUtils.fromJson(aa, MsgModel.class);
    }

    public static JSONObject toJson(MsgModel message) {
        return JSONObject.parseObject(GsonUtils.toJson(message));
    }
}
