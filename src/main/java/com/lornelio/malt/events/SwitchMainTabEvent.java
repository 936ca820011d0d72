/*
 * Holds one type string in mType; WORK_BENCH_TAB is a value the code offers for it.
 */
package com.lornelio.malt.events;

public class SwitchMainTabEvent {
     public static final String WORK_BENCH_TAB = "WORK_BENCH_TAB";
     public String mType;

     public SwitchMainTabEvent(String type) {
          this.mType = type;
     }
}
