/*
 * Deprecated holder for a chat's settings: history, notification, quiet, sticky and at-all flags,
 * the chat's name and nickname, its member list and the current user's role in it. Only type,
 * bizType, bizId and status are public and no accessors are declared, so the private fields can be
 * filled or read only through reflection.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;

import java.util.List;

@Deprecated
public class ChatConfigMO extends BaseReqModel {

    private boolean newMemberSeeHistory;
    private boolean notifyMode;
    private boolean quietly;
    private boolean sticky;
    private boolean onlyAdminAtAll;
    private String chatName;
    public String type;
    private String chatId;
    private String chatNickName;
    private List<MsgUserModel> memberList;
    private String currentUserOperateRole;  //当前登录人在群的角色

    public String bizType;//对应conversation的bizType
    public String bizId;
    public String status;
}
