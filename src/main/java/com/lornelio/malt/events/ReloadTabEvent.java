/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.lornelio.malt.events;

public class ReloadTabEvent {
     public ReloadTabEvent(){}
}
