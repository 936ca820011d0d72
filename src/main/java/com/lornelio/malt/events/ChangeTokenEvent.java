/*
 * Empty event with no fields or constructor arguments; its type alone is the message.
 */
package com.lornelio.malt.events;

public class ChangeTokenEvent {

    public ChangeTokenEvent(){


    }
}
