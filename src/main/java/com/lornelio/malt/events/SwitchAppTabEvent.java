/*
 * Carries type and bizId strings, plus lastType, which stays at -1 unless the three-argument
 * constructor sets it.
 */
package com.lornelio.malt.events;

public class SwitchAppTabEvent {

     public String type;
     public String bizId;
     public int lastType = -1;

     public SwitchAppTabEvent(String type, String bizId) {
          this.type = type;
          this.bizId = bizId;
     }

     public SwitchAppTabEvent(String type, String bizId, int lastType){
          this.type = type;
          this.bizId = bizId;
          this.lastType = lastType;
     }

}
