/*
 * Exposes each IM message and command type code from ImMessageTypeEnum as a String constant, along
 * with external-storage folder paths for the chat files and isRichMessageType, which separates
 * content messages from all other types. Every constant reads the enum's code field when this
 * class is initialized, so the two types must be kept in step: a type added to the enum gets no
 * constant here unless one is added. The path fields call Environment during that same
 * initialization. The first access to any member, even a type code, therefore evaluates the
 * external storage directory.
 */
package com.lornelio.malt.api.model.im.utils;

import android.os.Environment;

/**
 * IM消息类型（包括对消息完整的类型定义以及消息指令类型）
 */
public class ImMessageTypeConstants {

    /**
     * 普通文字消息类型
     */
    public static final String TEXT_CODE = ImMessageTypeEnum.TEXT.code;
    /**
     * 包含URL的文字消息类型
     */
    public static final String URL_CODE = ImMessageTypeEnum.URL.code;

    /**
     * 图片消息
     */
    public static final String PICTURE_CODE = ImMessageTypeEnum.PICTURE.code;
    /**
     * 视频消息
     */
    public static final String VIDEO_CODE = ImMessageTypeEnum.VIDEO.code;
    /**
     * 文件消息
     */
    public static final String FILE_CODE = ImMessageTypeEnum.FILE.code;
    /**
     * 位置消息
     */
    public static final String LOCATION_CODE = ImMessageTypeEnum.LOCATION.code;
    /**
     * 需要加急的任务消息
     */
    public static final String TASK_CODE = ImMessageTypeEnum.TASK.code;
    /**
     * 语音消息
     */
    public static final String VOICE_CODE = ImMessageTypeEnum.VOICE.code;
    /**
     * 成长动态
     */
    public static final String FEED_CODE = ImMessageTypeEnum.FEED.code;
    /**
     * 成长足迹
     */
    public static final String TRACK_CODE = ImMessageTypeEnum.TRACK.code;
    /**
     * 成长剪影
     */
    public static final String WATCH_CODE = ImMessageTypeEnum.WATCH.code;
    /**
     * 成长资讯
     */
    public static final String INFO_CODE = ImMessageTypeEnum.INFO.code;

    /**
     * 打卡消息
     */
    public static final String PUNCH_CODE = ImMessageTypeEnum.PUNCH.code;
    /**
     * 打卡通知消息
     */
    public static final String PUNCH_NOTICE_CODE = ImMessageTypeEnum.PUNCH_NOTICE.code;
    /**
     * 家长点赞
     */
    public static final String PRAISE_CODE = ImMessageTypeEnum.PRAISE.code;
    /**
     * 内部发的通知消息
     */
    public static final String NOTICE_CODE = ImMessageTypeEnum.NOTICE.code;
    /**
     * 商品消息
     */
    public static final String PRODUCT_CODE = ImMessageTypeEnum.PRODUCT.code;
    /**
     * 采购消息
     */
    public static final String PURCHASE_CODE = ImMessageTypeEnum.PURCHASE.code;
    /**
     * 用户行为指令
     */
    public static final String USER_ACTION_CODE = ImMessageTypeEnum.USER_ACTION.code;
    /**
     * 群组内追加应用
     */
    public static final String ACTION_CODE = ImMessageTypeEnum.ACTION.code;
    /**
     * 消息卡片
     */
    public static final String CARD_CODE = ImMessageTypeEnum.CARD.code;
    /**
     * 消息模板
     */
    public static final String TEMPLATE_CODE = ImMessageTypeEnum.TEMPLATE.code;


    /**
     * 删除消息指令
     */
    public static final String DELETE_MESSAGE_CODE = ImMessageTypeEnum.DELETE_MESSAGE.code;
    /**
     * 删除消息协议, 是单向协议： UP －》 DOWN
     */
    public static final String CANCEL_MESSAGE_CODE = ImMessageTypeEnum.CANCEL_MESSAGE.code;
    /**
     * 创建群组指令
     */
    public static final String CREATE_CHAT_CODE = ImMessageTypeEnum.CREATE_CHAT.code;
    /**
     * 修改群名称指令
     */
    public static final String CHANGE_CHAT_NAME_CODE = ImMessageTypeEnum.CHANGE_CHAT_NAME.code;
    /**
     * 增删群成员指令
     */
    public static final String CHANGE_CHAT_MEMBER_CODE = ImMessageTypeEnum.CHANGE_CHAT_MEMBER.code;
    /**
     * 解散群指令
     */
    public static final String DISMISS_CHAT_CODE = ImMessageTypeEnum.DISMISS_CHAT.code;
    /**
     * 修改群管理层相关信息（包括群设置、角色及其权限等）
     */
    public static final String CHANGE_CHAT_ADMIN_CONFIG_CODE = ImMessageTypeEnum.CHANGE_CHAT_ADMIN_CONFIG.code;
    /**
     * 修改群内自己相关信息
     */
    public static final String CHANGE_CHAT_USER_CONFIG_CODE = ImMessageTypeEnum.CHANGE_CHAT_USER_CONFIG.code;
    /**
     * 修改群成员角色
     */
    public static final String CHANGE_USER_ROLE_CODE = ImMessageTypeEnum.CHANGE_USER_ROLE.code;
    /**
     * 修改群里禁言的成员
     */
    public static final String CHANGE_CHAT_SILENT_MEMBER_CODE = ImMessageTypeEnum.CHANGE_CHAT_SILENT_MEMBER.code;
    /**
     * 清除聊天用户的聊天记录
     */
    public static final String CLEAR_CHAT_USER_MESSAGE_CODE = ImMessageTypeEnum.CLEAR_CHAT_USER_MESSAGE.code;
    /**
     * 已读消息回执的指令业务类型
     */
    public static final String READ_MESSAGE_MO_CODE = ImMessageTypeEnum.READ_MESSAGE_MO.code;
    /**
     * 接收到已读回执消息表示其他人已读消息的消息类型
     */
    public static final String READ_MESSAGE_MT_CODE = ImMessageTypeEnum.READ_MESSAGE_MT.code;

    /**
     * Each path appends a fixed folder to the external storage root. audioDir and fileDir nest
     * chat/audio and chat/file under that same folder, so changing the root folder means editing
     * all four strings. These are plain strings, and nothing here creates the folders.
     */
    public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dooluu";
    public static final String audioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dooluu/chat/audio";
    /**
     * Holds the same path as appDir, computed separately from the same root and suffix.
     */
    public static final String appRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dooluu";
    public static final String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dooluu/chat/file";

    /**
     * Returns true only for the fourteen content types listed, matched case-sensitively against
     * the exact code string. INFO, PUNCH_NOTICE, PRAISE, NOTICE, PRODUCT, PURCHASE, USER_ACTION,
     * ACTION and every chat command code return false. Each comparison calls equals on the
     * constant, so a null messageType throws nothing and yields false, and "text" also returns
     * false for TEXT.
     */
    public static boolean isRichMessageType(String messageType) {
        return TEXT_CODE.equals(messageType) ||
                PICTURE_CODE.equals(messageType) ||
                VIDEO_CODE.equals(messageType) ||
                FILE_CODE.equals(messageType) ||
                TASK_CODE.equals(messageType) ||
                VOICE_CODE.equals(messageType) ||
                LOCATION_CODE.equals(messageType) ||
                URL_CODE.equals(messageType) ||
                FEED_CODE.equals(messageType) ||
                TRACK_CODE.equals(messageType) ||
                WATCH_CODE.equals(messageType) ||
                PUNCH_CODE.equals(messageType) ||
                CARD_CODE.equals(messageType) ||
                TEMPLATE_CODE.equals(messageType);
    }

}
