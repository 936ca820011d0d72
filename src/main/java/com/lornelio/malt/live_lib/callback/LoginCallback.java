package com.lornelio.malt.live_lib.callback;

import com.lornelio.malt.live_lib.stream.StreamInfo;

/**
 * 登录房间回调接口
 */
public interface LoginCallback {
    /**
     * 房间登录结果回调
     * @param errorCode 0-登录成功，其他-登录失败
     * @param streamInfos 直播流信息
     */
    void onLoginCompletion(int errorCode, StreamInfo[] streamInfos);
}
