/*
 * Template message holding a template id, a minimum app version, a description and a JSON string
 * of parameters. loadFromTableInfo parses a stored row into a content model and hands it to
 * loadTemplate. loadTemplate copies the template fields and flattens the JSON object into
 * mParamsHashMap. requiresNewerVersion compares the required version with the running app's
 * version code.
 */
package com.ixderia.module_im.client.message;

import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgTemplateModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.utils.CommonUtils;
import com.ixderia.module_im.client.message.core.MessageType;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板消息：包含模板id，参数（json），描述和所需的版本号。
 */
@MessageType(typeId = 18)
public class TemplateMessageContent extends MessageContent {

    public int requireVersion;//需要的最低版本号
    public String desc;
    public String templateId;
    public String templateParams;

    /**
     * Replaced with a new map on each loadTemplate that finds a template model; stays null if none
     * was ever found.
     */
    public HashMap<String, String> mParamsHashMap;//对应的模板参数和替换参数

    public void loadFromTableInfo(MessageTableInfo sendingMsgInfo) {
        if (sendingMsgInfo == null) {
            return;
        }
        MsgContentModel contentModel = GsonUtils.fromJson(sendingMsgInfo.getContent(), MsgContentModel.class);
        loadTemplate(contentModel);
    }

    /**
     * 当需要版本不允许的时候，需要升级了
     */
    public boolean requiresNewerVersion() {
        // True only when strictly greater: required 120 with installed 118 gives true, required
        // 118 with installed 118 gives false.
        return requireVersion > CommonUtils.getVersionCode(ApiApplication.getInstance());
    }

    public void loadTemplate(MsgContentModel contentModel) {
        MsgTemplateModel templateMessage = null;
        if (contentModel != null) {
            templateMessage = contentModel.templateMessage;
        }
        if (templateMessage == null) {
            return;
        }
        requireVersion = CommonUtils.parseInt(templateMessage.getRequireVersion());
        desc = templateMessage.getDesc();
        templateId = templateMessage.getTemplateId();
        templateParams = templateMessage.getTemplateParams();//json
        // The map is replaced before parsing, so keys from an earlier load never survive, and an
        // empty or absent params string leaves it empty.
        mParamsHashMap = new HashMap<String ,String>();
        if (!TextUtils.isEmpty(templateParams)) {
            try {
                JSONObject jsonObject = new JSONObject(templateParams);
                Iterator iterator = jsonObject.keys();
                String paramKey;
                String pararmValue;

                while (iterator.hasNext()) {
                    paramKey = (String) iterator.next();
                    // getString returns each value as text, so numbers or nested objects are
                    // stored in their string form.
                    pararmValue=jsonObject.getString(paramKey);
                    mParamsHashMap.put(paramKey,pararmValue);
                }

            } catch (JSONException e) {
                // Malformed JSON is logged and swallowed; the map keeps whatever was added before
                // the exception, which is nothing when the JSONObject constructor rejects the
                // text.
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getSummary(Message message) {
        return "";
    }

}
