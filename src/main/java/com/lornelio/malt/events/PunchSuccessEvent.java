/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.lornelio.malt.events;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */
public class PunchSuccessEvent {
     public PunchSuccessEvent() {
     }
}
