/*
 * Splits album reminder messages into three lists, one each for buying, editing and viewing an
 * album.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class AlbumRemindConfigMo extends BaseReqModel {
    //购买成长册提示语列表
    public List<AlbumViewRemindMo> buyRemind;
    //编辑成长册提示语列表
    public List<AlbumViewRemindMo> editRemind;
    //浏览成长册提示语列表
    public List<AlbumViewRemindMo> viewRemind;
}
