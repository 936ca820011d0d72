/*
 * Holds a single isBack flag from the constructor: true marks the background case, false the
 * foreground.
 */
package com.lornelio.malt.events;

/**
 * 切换到前台或者后台
 */
public class BackFrontEvent {

    public boolean isBack = false;
    public BackFrontEvent(boolean isBack){
        this.isBack = isBack;
    }
}
