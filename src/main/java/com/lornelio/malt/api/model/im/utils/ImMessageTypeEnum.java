/*
 * Defines every IM message and command type as a code string plus a version number, and
 * ImMessageTypeConstants copies each code into its own String constant. For every entry the code
 * string is identical to the constant name, so valueOf(code) maps a received code back to its
 * entry. An entry that is renamed must keep the two equal for that to hold. VOICE is the only
 * entry with version 3, and every other entry carries 1.
 */
package com.lornelio.malt.api.model.im.utils;

/**
 * IM消息类型（包括对消息完整的类型定义以及消息指令类型）
 */
public enum ImMessageTypeEnum {
    /**
     * 普通文字消息类型
     */
    TEXT("TEXT", 1),
    /**
     * 包含URL的文字消息类型
     */
    URL("URL", 1),
    /**
     * 语音消息
     */
    VOICE("VOICE", 3),
    /**
     * 图片消息
     */
    PICTURE("PICTURE", 1),
    /**
     * 视频消息
     */
    VIDEO("VIDEO", 1),
    /**
     * 文件消息
     */
    FILE("FILE", 1),
    /**
     * 位置消息
     */
    LOCATION("LOCATION", 1),
    /**
     * 需要加急的任务消息
     */
    TASK("TASK", 1),
    /**
     * 成长动态
     */
    FEED("FEED", 1),
    /**
     * 成长足迹
     */
    TRACK("TRACK", 1),
    /**
     * 成长剪影
     */
    WATCH("WATCH", 1),
    /**
     * 成长资讯
     */
    INFO("INFO", 1),

    /**
     * 打卡消息
     */
    PUNCH("PUNCH", 1),
    /**
     * 打卡通知消息
     */
    PUNCH_NOTICE("PUNCH_NOTICE", 1),
    /**
     * 内部发的通知消息
     */
    NOTICE("NOTICE", 1),
    /**
     * 家长点赞
     */
    PRAISE("PRAISE", 1),
    /**
     * 商品消息
     */
    PRODUCT("PRODUCT", 1),
    /**
     * 采购消息
     */
    PURCHASE("PURCHASE", 1),
    /**
     * 用户行为指令
     */
    USER_ACTION("USER_ACTION", 1),
    /**
     * 删除消息指令
     */
    DELETE_MESSAGE("DELETE_MESSAGE", 1),
    /**
     * 删除消息协议, 是单向协议： UP －》 DOWN
     */
    CANCEL_MESSAGE("CANCEL_MESSAGE",1),
    /**
     * 创建群组指令
     */
    CREATE_CHAT("CREATE_CHAT", 1),
    /**
     * 修改群名称指令
     */
    CHANGE_CHAT_NAME("CHANGE_CHAT_NAME", 1),
    /**
     * 增删群成员指令
     */
    CHANGE_CHAT_MEMBER("CHANGE_CHAT_MEMBER", 1),
    /**
     * 解散群指令
     */
    DISMISS_CHAT("DISMISS_CHAT", 1),
    /**
     * 修改群管理层相关信息（包括群设置、角色及其权限等）
     */
    CHANGE_CHAT_ADMIN_CONFIG("CHANGE_CHAT_ADMIN_CONFIG", 1),
    /**
     * 修改群内自己的相关信息
     */
    CHANGE_CHAT_USER_CONFIG("CHANGE_CHAT_USER_CONFIG", 1),
    /**
     * 修改群成员角色
     */
    CHANGE_USER_ROLE("CHANGE_USER_ROLE", 1),
    /**
     * 修改群禁言成员
     */
    CHANGE_CHAT_SILENT_MEMBER("CHANGE_CHAT_SILENT_MEMBER",1),
    /**
     * 清除聊天用户的聊天记录
     */
    CLEAR_CHAT_USER_MESSAGE("CLEAR_CHAT_USER_MESSAGE", 1),
    /**
     * 已读消息回执的指令业务类型
     */
    READ_MESSAGE_MO("READ_MESSAGE_MO", 1),
    /**
     * 接收到已读回执消息表示其他人已读消息的消息类型
     */
    READ_MESSAGE_MT("READ_MESSAGE_MT", 1),
    /**
     * 群组内追加应用，群主通过该指令修改群内应用的操作权限
     */
    ACTION("ACTION", 1),
    /**
     * 卡片消息
     */
    CARD("CARD", 1),
    /**
     * 模板消息
     */
    TEMPLATE("TEMPLATE", 1)
    ;

    /**
     * Public and not final. ImMessageTypeConstants reads the value once, when it is initialized,
     * and does not see any later assignment.
     */
    public String code;
    /**
     * Set to 1 for every entry except VOICE, which has 3. No code in this enum reads it.
     */
    public int version;

    ImMessageTypeEnum(String code, int version) {
        this.code = code;
        this.version = version;
    }
}
