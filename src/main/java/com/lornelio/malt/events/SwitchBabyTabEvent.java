/*
 * Wraps a single long babyId given to the constructor.
 */
package com.lornelio.malt.events;

/**
 * 切换宝宝
 */

public class SwitchBabyTabEvent {
     public long babyId;

     public SwitchBabyTabEvent(long babyId) {
          this.babyId = babyId;
     }
}
