/*
 * Message being replied to: id, content, type, author nick name and id, reply type.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class ReplyMessage extends BaseReqModel {
    public Long messageId;
    public MsgContentModel content;
    public String type;
    public String nickName;
    public String userId;
    public String replyType;
}
