/*
 * Holds a free-form type string; the two factories fix it to FINISH or NO_FINISH, but the public
 * constructor accepts any string, null included.
 */
package com.lornelio.malt.events;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */
public class PunchTargetEvent {
     public String type;

     public PunchTargetEvent(String type) {
          this.type = type;
     }

     public static PunchTargetEvent finish() {
          return new PunchTargetEvent("FINISH");
     }

     public static PunchTargetEvent noFinish() {
          return new PunchTargetEvent("NO_FINISH");
     }
}
