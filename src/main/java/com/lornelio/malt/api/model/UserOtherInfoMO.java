/*
 * Holds another user's profile as the server returns it to the viewer: names, contact fields,
 * relation, role, home page, and a set of flags for chat, messaging and grade access. Every field
 * is private and read through a getter, and schoolNickName is the only one with a setter. Several
 * getters do not follow the name of the field they read, so check which field a method returns
 * before relying on it.
 */
package com.lornelio.malt.api.model;

public class UserOtherInfoMO extends BaseReqModel {
    /**
     * avatar, avatarUrl and headLogo are three independent image fields, each with its own getter;
     * none falls back to another.
     */
    private String avatar;
    private String avatarUrl;
    private boolean canChat;
    private boolean canSend;
    private String careerName;
    /**
     * canChat() returns this chat field, while the separate canChat field is returned by
     * isCanChat(), so the two checks read different values.
     */
    private boolean chat;
    /**
     * chatEnabled is a third chat flag, read by isChatEnabled() and set independently of chat and
     * canChat.
     */
    private boolean chatEnabled;
    /** Whether the viewer and this user are already friends. */
    private boolean friend;
    private String feedVisibleRange;
    private String firstName;
    private String friendUserId;
    /**
     * Read through hasGrade() rather than an is-getter.
     */
    private boolean grade;
    private boolean gradeAdmin;
    private boolean gradeDynamics;
    private String headLogo;
    private String homePage;
    private String homePageId;
    private String id;
    private String lastName;
    /**
     * mobile and phone are separate fields read by getMobile() and getPhone(); neither falls back
     * to the other.
     */
    private String mobile;
    private String name;
    private String nickName;
    /**
     * nickName and nickname are two separate fields with separate getters, getNickName() and
     * getNickname(); each is set on its own.
     */
    private String nickname;
    private String permission;
    private String phone;
    private String realName;
    private String relation;
    private String relationName;
    private String remarkName;
    private String role;
    private String schoolNickName;
    /**
     * Returned by canSendMessage(); the distinct canSend field is returned by isCanSend().
     */
    private boolean sendMessage;
    private String userId;
    private String userName;
    private String userType;

    public boolean canChat() {
        return chat;
    }

    public boolean canSendMessage() {
        return sendMessage;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCareerName() {
        return careerName;
    }

    public String getFeedVisibleRange() {
        return feedVisibleRange;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public String getHomePage() {
        return homePage;
    }

    public String getHomePageId() {
        return homePageId;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPermission() {
        return permission;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getRelation() {
        return relation;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getRole() {
        return role;
    }

    public String getSchoolNickName() {
        return schoolNickName;
    }

    /** Kept in step with the school nickname the user just saved, so the screen shows it without a reload. */
    public void setSchoolNickName(String schoolNickName) {
        this.schoolNickName = schoolNickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public boolean hasGrade() {
        return grade;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isCanChat() {
        return canChat;
    }

    public boolean isCanSend() {
        return canSend;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isGradeAdmin() {
        return gradeAdmin;
    }

    public boolean isGradeDynamics() {
        return gradeDynamics;
    }

    /** Whether the user's identity is verified (the verified badge on the profile). */
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }
}
