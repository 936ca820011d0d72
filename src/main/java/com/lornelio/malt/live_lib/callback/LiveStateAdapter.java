package com.lornelio.malt.live_lib.callback;

/**
 * 直播状态回调类
 */
public class LiveStateAdapter implements LiveStateCallback {
    /**
     * 直播状态变化
     * @param state 直播状态
     */
    @Override
    public void onLiveStateChanged(int state) {
    }

    /**
     * 直播错误状态
     * @param code 错误码
     * @param msg 错误消息
     */
    public void onLiveStateError(int code, String msg) {
    }
}
