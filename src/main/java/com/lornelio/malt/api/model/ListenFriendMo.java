/*
 * Describes a listening friend profile: name, intro, photo, online value, album count and id.
 */
package com.lornelio.malt.api.model;

public class ListenFriendMo extends BaseReqModel {

    /**
     * 标题
     */
    public String name;
    public String intro;

    public String photo;
    public int online;
    /**
     * 专辑数
     */
    public int includeAlbumCount;
    public long babyFriendId;

}
