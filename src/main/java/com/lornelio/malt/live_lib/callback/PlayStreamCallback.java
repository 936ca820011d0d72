package com.lornelio.malt.live_lib.callback;

import com.lornelio.malt.live_lib.stream.PlayQualityInfo;

/**
 * 拉流回调
 */
public interface PlayStreamCallback {

    /**
     * 拉流状态变更通知
     * @param errorCode 0-拉流成功  其他-拉流失败
     * @param streamId 流ID
     */
    void onPlayState(int errorCode, String streamId);

    /**
     * 拉流事件通知
     * @param eventCode 拉流事件
     * @param streamId 流ID
     */
    void onPlayEvent(int eventCode, String streamId, String streamDict, String url);

    /**
     * 视频分辨率变更回调
     * @param streamId 流ID
     * @param width 视频宽度
     * @param height 视频高度
     */
    void onVideoSizeChanged(String streamId, int width, int height);

    /**
     * 拉流质量通知
     * @param streamId 流ID
     * @param quality 拉流质量信息
     */
    void onPlayQualityUpdate(String streamId, PlayQualityInfo quality);

    /**
     * 拉流额外信息通知回调
     * @param streamId 流ID
     * @param type 额外信息类型
     */
    void onPlayExtra(String streamId, String type, String content);
}
