/*
 * Wraps a babyId, kept as a string, set by the constructor.
 */
package com.lornelio.malt.events;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */
public class UpdateTargetHomeEvent {
     public String babyId;
     public UpdateTargetHomeEvent(String babyId){
          this.babyId = babyId;
     }
}
