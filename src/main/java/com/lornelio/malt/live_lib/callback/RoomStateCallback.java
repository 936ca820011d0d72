package com.lornelio.malt.live_lib.callback;

import com.lornelio.malt.live_lib.stream.StreamInfo;

/**
 * 房间状态回调
 */
public interface RoomStateCallback {

    /**
     * 房间连接断开通知
     * @param errorCode 错误码
     * @param roomId 房间ID
     */
    void onDisconnect(int errorCode, String roomId);

    /**
     * 踢出房间回调
     * @param reason 原因
     * @param roomId 房间ID
     * @param customReason 自定义原因
     */
    void onKickOut(int reason, String roomId, String customReason);

    /**
     * 流更新回调
     * @param type 流更新类型
     * @param streamInfos 对应第一个参数而言的流（新增流或删除流）信息
     * @param roomId 房间ID
     */
    void onStreamUpdated(int type, StreamInfo[] streamInfos, String roomId);

    /**
     * 收到自定义指令
     */
    void onCustomCommand(String fromUserId, String fromUserName, String roomId, String command);

    /**
     * 流扩展信息更新通知
     */
    void onStreamExtraInfoUpdated(StreamInfo[] streamInfos, String roomId);

    /**
     * 重连回调
     * @param t  错误码
     * @param roomId 房间ID
     */
    void onReconnect(int t, String roomId);

    /**
     * 临时中断回调
     * @param errorCode 错误码
     * @param roomId 房间ID
     */
    void onTempBroken(int errorCode, String roomId);

}
