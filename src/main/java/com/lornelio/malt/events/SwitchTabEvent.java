/*
 * Pairs a type string with a bizId string, both stored unchecked.
 */
package com.lornelio.malt.events;

public class SwitchTabEvent {

     public String type;
     public String bizId;


     public SwitchTabEvent(String type, String bizId) {
          this.type = type;
          this.bizId = bizId;
     }
}
