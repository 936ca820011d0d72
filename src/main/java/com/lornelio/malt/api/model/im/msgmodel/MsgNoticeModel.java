/*
 * Live room notice payload: room and live ids, title, avatar, status, and message, member, praise
 * and product counts.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgNoticeModel extends BaseReqModel {

    public String roomId;
    public String title;
    public long liveId;
    public String avatar;
    public String status;
    public int messageCount;
    public int memberCount;
    public int praiseCount;
    public int productCount;
}
