/*
 * Punch task payload; Gson reads the JSON key punchTopicId into punchId, while other keys match
 * field names.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;
import com.google.gson.annotations.SerializedName;

public class MsgPunchModel extends BaseReqModel {

    @SerializedName("punchTopicId")
    public long punchId;
    //打卡标题
    public String title;
    //打卡简短描述
    public String desc;
    public String punchType;
    //打卡数
    public int punchedCount;
    public MsgFileModel media;

    public boolean isPunched;
}
