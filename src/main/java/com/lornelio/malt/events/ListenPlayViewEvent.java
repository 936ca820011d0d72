/*
 * Carries one flag, isPauseShow, that chooses which single playback button is shown.
 */
package com.lornelio.malt.events;

public class ListenPlayViewEvent {

    public boolean isPauseShow; // true 只显示暂停按钮；  false， 只显示播放按钮；

    public ListenPlayViewEvent(boolean isPauseShow){

        this.isPauseShow = isPauseShow;

    }
}
