/*
 * Pairs a target string with a refresh flag, both public and first set by the constructor.
 */
package com.lornelio.malt.events;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */
public class RefreshEvent {
     public String target;
     public boolean refresh;

     public RefreshEvent(String target, boolean refresh) {
          this.target = target;
          this.refresh = refresh;
     }
}
