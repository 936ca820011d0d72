/*
 * Shared watch payload: watch and album ids, titles, description, jump url, media and biz type.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgWatchModel extends BaseReqModel {

    public String watchId;
    public String albumId;
    public String title;
    public String desc;
    public String jumpUrl;
    public MsgFileModel media;
    public String bizType;
    public String albumTitle;
}
