/*
 * Holds one message receiver with optional parent entries and turns them into target ids and a
 * display name.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MsgReceiverMO extends BaseReqModel {
    public long id;
    public long userId;

    public String name;
    public String nickName;
    public String relation;
    public String relationName;
    public String avatar;

    public String chatNickName;

    public String type;
    public String role;

    public ArrayList<MsgReceiverMO> parents;

    public boolean isSelected;
    public boolean needMarginTop;
    public boolean readed;

    /**
     * For type "K", returns the ids of parents whose role is "ADMIN", and parents must not be
     * null; for example, ids 5 (ADMIN) and 6 (other) give [5]. For type "B", returns its own id;
     * any other type gives an empty list.
     */
    public ArrayList<Long> getTargetIds() {
        ArrayList<Long> ids = new ArrayList<Long>();
        if ("K".equals(type)) {
            for (MsgReceiverMO parent : parents) {
                if ("ADMIN".equals(parent.role)) {
                    ids.add(parent.id);
                }
            }
        } else if ("B".equals(type)) {
            ids.add(id);
        }
        return ids;
    }

    /**
     * Takes the first non-empty value of chatNickName, nickName and name; otherwise it builds a
     * label from id, such as "用户_42" for id 42.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(chatNickName)) {
            return chatNickName;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "用户_" + id;
    }
}
