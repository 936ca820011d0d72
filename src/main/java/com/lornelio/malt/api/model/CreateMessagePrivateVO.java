/*
 * Request for creating a private message thread: a type, a business type and id, the member list
 * and each member's operate role keyed by user id.
 */
package com.lornelio.malt.api.model;

import java.util.HashMap;
import java.util.List;

//消息中心id生成
public class CreateMessagePrivateVO extends BaseReqModel {

    /*{"type":"PRIVATE","bizType":"PERSON","bizId":"1179",
            "memberOperateRoles":{"1179":"OWNER"."1159":"ADMIN"},
            "memberList":["1179","1159"]}*/

    private String type;//类型
    private String bizType;
    private String bizId;//uid
    /**
     * Maps each member user id to a role, for example one OWNER and one ADMIN as in the sample
     * above.
     */
    private HashMap<String, String> memberOperateRoles;
    private List<String> memberList;

    public void setMemberList(List<String> memberList) {
        this.memberList = memberList;
    }

    /**
     * The type is the only field with a getter; the rest are write-only from the outside.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setMemberOperateRoles(HashMap<String, String> memberOperateRoles) {
        this.memberOperateRoles = memberOperateRoles;
    }
}
