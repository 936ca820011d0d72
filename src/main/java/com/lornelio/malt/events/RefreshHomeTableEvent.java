/*
 * Holds one flag, isForceRefresh; the no-argument constructor leaves it false.
 */
package com.lornelio.malt.events;

/**
 * 刷新Home首页
 */
public class RefreshHomeTableEvent {
     public boolean isForceRefresh;

     public RefreshHomeTableEvent() {
     }

     public RefreshHomeTableEvent(boolean isForceRefresh) {
          this.isForceRefresh = isForceRefresh;
     }
}
