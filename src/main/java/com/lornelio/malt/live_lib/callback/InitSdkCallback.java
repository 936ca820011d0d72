package com.lornelio.malt.live_lib.callback;

/**
 * zegoSDK 初始化回调接口
 */
public interface InitSdkCallback {
    /**
     * 初始化回调
     * @param errorCode 0-初始化成功， 其他-失败
     */
    void onInitSDK(int errorCode);
}
