/*
 * A group chat record whose fields are all private. Only the numeric type can be read back, and
 * the Object fields take any JSON value.
 */
package com.lornelio.malt.api.model;

/***
 * 微信群聊（小程序群）
 */

public class GroupInfoMO extends BaseReqModel {

    private long id;

    private Object babyId;

    private Object classId;

    private int type;

    private String name;

    private String avatar;

    private String creator;

    private Object summary;

    private int status;

    private String createTime;

    private String updateTime;

    public int getType() {
        return type;
    }
}
