/*
 * Wraps one type string given to the constructor in a public field.
 */
package com.lornelio.malt.events;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */
public class UpdateBHomeWebEvent {

     public String type;

     public UpdateBHomeWebEvent(String type){
          this.type = type;
     }
}
