package com.lornelio.malt.live_lib.callback;

/**
 * States are plain ints; LivePlayView sends values such as 0, 1, 2, 4 and 14.
 */
public interface LiveStateCallback {
    /**
     * 直播状态监听回调
     * @param state 直播状态
     */
    void onLiveStateChanged(int state);
}
