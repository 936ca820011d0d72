package com.norlemex.lflsdk.listener;

/**
 * Result of a WeChat request (payment or sign-in) started through WxToolManager.
 */
public interface OnPayListener {
    void success(String message);

    void fail(String message);
}
