/*
 * Shared track payload: album and track ids, title, description, media, biz type and paid flag.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgTrackModel extends BaseReqModel {

    public String albumId;
    public String trackId;
    public String title;
    public String desc;
    public MsgFileModel media;
    public String bizType;
    public boolean isPaid;

}
