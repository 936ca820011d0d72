/*
 * Abstract base that keeps one timestamp. isClickAllowed accepts a click only if 500 ms have
 * passed since the last accepted one.
 */
package com.solnorio.android.dialog;

/**
 * 使用当监听到点击事件时，通过{@link #isClickAllowed()}判断是否需要阻止继续
 */
public abstract class ClickThrottle {

    private long lastClickTime = -1;

    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }

    }
}
