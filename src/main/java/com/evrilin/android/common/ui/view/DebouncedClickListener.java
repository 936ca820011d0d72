/*
 * Drops rapid repeat clicks. A click passes only if more than 500 ms have passed since the last
 * accepted one; it may then play a sound, and onDebouncedClick is called.
 */
package com.evrilin.android.common.ui.view;

import android.view.View;

import com.evrilin.android.common.ui.utils.ButtonSoundPlayer;
import com.evrilin.android.common.ui.utils.UiUtils;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime;

    /**
     * 两次点击之间的间隔时间，以毫秒为单位
     */
    private int minClickInterval = 500;

    /**
     * 记录上一次点击控件的时间
     */
    private long previousClickTime;

    /**
     * 点击按钮是否发出声音
     */
    public static boolean clickSoundEnabled = true;

    @Override
    public void onClick(View v) {
        lastClickTime = System.currentTimeMillis();
         // previousClickTime starts at 0, so the first click passes. Example: after a click
         // accepted at 1000 ms, a tap at 1400 is dropped, and a tap at 1600 passes because
         // rejected taps leave previousClickTime unchanged.
         if (lastClickTime - previousClickTime > minClickInterval) {
             // 记录本次点击时间，用于过滤快速重复点击
             previousClickTime = lastClickTime;
             if (UiUtils.isButtonSoundEnabled() && clickSoundEnabled) {
                 ButtonSoundPlayer.getInstance().playSound();
             }

             onDebouncedClick(v);
         }
    }

    public abstract void onDebouncedClick(View v);
}
