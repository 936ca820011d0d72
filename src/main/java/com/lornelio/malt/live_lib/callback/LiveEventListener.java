package com.lornelio.malt.live_lib.callback;

import java.util.HashMap;

/**
 * 直播事件回调
 */
public interface LiveEventListener {

    /**
     * 直播事件回调
     * @param eventType 直播事件
     * @param params 事件参数
     */
    void onLiveEvent(int eventType, HashMap<String, String> params);
}
