/*
 * A friend card message together with its business type string.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.im.msgmodel.MsgCardModel;

public class ShareFriendCardMo extends BaseReqModel {
    public MsgCardModel card; // 卡片
    public String bizType;
}
