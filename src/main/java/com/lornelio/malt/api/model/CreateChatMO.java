/*
 * Chat returned by the server: id, name, avatar, business link, member list, roles, status and
 * notification flags. Only the type is exposed; oldestMessageId, latestMessage and the members are
 * untyped Objects.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class CreateChatMO extends BaseReqModel {

	private String chatId;

	private String chatAvatar;

	private String chatName;

	private Object oldestMessageId;

	private Object latestMessage;

	private long createTime;

	private String bizId;

	private String bizType;

	private String chatNickName;

	private String type;

	private int latestMessageCount;

	private String currentUserOperateRole;

	private String operateRole;

	private String userStatus;

	private String status;

	private List<Object> memberList;

	private String creator;

	private boolean quietly;

	private boolean latestAtMe;

	private boolean notifyMode;

	private boolean sticky;

	private boolean onlyAdminAtAll;

	private boolean newMemberSeeHistory;

	public String getType() {
		return type;
	}
}
