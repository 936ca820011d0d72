package com.lornelio.malt.live_lib.callback;

import com.lornelio.malt.live_lib.stream.PublishQualityInfo;

import java.util.HashMap;

/**
 * 房间通知回调
 */
public interface RoomCallback {

    /**
     * 推流开始回调
     */
    void onStart();

    /**
     * 推流状态变化回调
     *
     * @param state     推流状态
     * @param errorCode 错误码
     */
    void onStateChanged(int state, int errorCode);

    /**
     * 推流相关事件回调
     *
     * @param eventOrErrCode 推流事件或其错误码
     * @param streamId       流ID
     */
    void onRoomEvent(int eventOrErrCode, String streamId, String streamDict, String src);

    /**
     * 推流相关信息回调
     *
     * @param type      消息类型
     * @param streamId  流ID
     * @param valuesDic 回调数据
     */
    void onRoomInfo(int type, String streamId, HashMap<String, Object> valuesDic);

    /**
     * 推流质量回调
     *
     * @param streamId 流ID
     * @param quality  推流质量参数
     */
    void onPublishQualityUpdate(String streamId, PublishQualityInfo quality);

    /**
     * 推流结束回调
     */
    void onStop();
}
