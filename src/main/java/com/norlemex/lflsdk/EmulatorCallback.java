/*
 * Declares an empty interface; DeviceInfoBridge passes an anonymous instance of it to the emulator
 * check.
 */
package com.norlemex.lflsdk;

public interface EmulatorCallback {
}
