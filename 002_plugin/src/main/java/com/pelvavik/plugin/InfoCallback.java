/*
 * Empty BaseCallback implementation, passed by DeviceInfo2 to the emulator check.
 */
package com.pelvavik.plugin;

public class InfoCallback implements BaseCallback {
}
