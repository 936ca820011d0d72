/*
 * Wraps one int screenStatus code passed to the constructor, stored without any check.
 */
package com.lornelio.malt.events;

public class ScreenStatusEvent {
     public int screenStatus;

     public ScreenStatusEvent(int screenStatus) {
          this.screenStatus = screenStatus;
     }
}
