/*
 * Punch notice payload whose text serves as the message preview; the JSON key punchTopicId maps to
 * punchId.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;
import com.google.gson.annotations.SerializedName;

public class MsgPunchNoticeModel extends BaseReqModel {

    public long punchMessageId;

    @SerializedName("punchTopicId")
    public long punchId;

    public String text;

    public int punchedCount;

    public boolean isPunched;

    public String schemeText;

    public String chatId;
}
