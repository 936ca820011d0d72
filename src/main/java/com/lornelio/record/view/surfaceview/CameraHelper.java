/*
 * Keeps one shared Camera in a static field: openCamera opens the default camera and leaves null
 * if opening throws, and getCamera returns that last result.
 */
package com.lornelio.record.view.surfaceview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class CameraHelper {

    private static Camera mCamera;

    public static Camera openCamera() {
        mCamera = null;
        try {
            mCamera = Camera.open();
        } catch (Exception e) {

        }
        return mCamera;
    }

    public static Camera getCamera() {
        return mCamera;
    }

    public static boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
