package com.lornelio.ttslecast.core;

/**
 * Switch of the screen-casting (lecast) module: the app turns it off at start, and the module's
 * screens start it only while enabled is set.
 */
public class LecastInitializer {
    public static volatile boolean enabled = true;
}
