/*
 * Feed item shared in a message: id, description, media file, organization, biz type and source.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgFeedModel extends BaseReqModel {

    public String feedId;
    public String description;
    public MsgFileModel media;
    //组织
    public String organization;
    public String bizType;
    public String source;
}
