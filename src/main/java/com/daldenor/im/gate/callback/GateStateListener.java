package com.daldenor.im.gate.callback;

/**
 * Gate状态监听器
 */
public interface GateStateListener {
    /**
     * 初始化错误
     */
    void initFailed();

    /**
     * 连接成功
     */
    void connect();

    /**
     * 已登录
     */
    void login();

    /**
     * 已断开连接
     */
    void disconnect();
}
