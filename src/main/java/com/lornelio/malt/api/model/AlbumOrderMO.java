/*
 * One album purchase entry, stored as five public fields.
 */
package com.lornelio.malt.api.model;

public class AlbumOrderMO extends BaseReqModel {
    //创建时间戳
    public long gmtCreate;
    //修改时间戳
    public long gmtModified;
    //"购买人头像",
    public String avatar;
    //"购买人角色描述"
    public String roleTitle;
    //购买提示文案
    public String title;

}
