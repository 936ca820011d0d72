/*
 * Decides on the spot, from Build string fields alone, whether the device looks like an emulator.
 * The shared instance comes through Holder.INSTANCE.
 */
package com.norlemex.lflsdk;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs in an emulator, from the build properties emulators are known by.
 */
public final class EmulatorDetector {

    /**
     * The nested class is loaded on first access, so the single instance is created lazily without
     * locking.
     */
    public static final class Holder {
        public static final EmulatorDetector INSTANCE = new EmulatorDetector();
    }

    private EmulatorDetector() {
    }

    public boolean check(Context context, EmulatorCallback callback) {
        // Null Build fields become "" so the string tests below cannot throw. Any single match
        // returns true, e.g. a fingerprint starting with "generic".
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || product.contains("sdk_gphone") || product.contains("emulator") || product.contains("simulator")
                || (Build.BRAND != null && Build.BRAND.startsWith("generic") && Build.DEVICE != null && Build.DEVICE.startsWith("generic"));
    }
}
