package com.lornelio.record.view.surfaceview;

/**
 * Told by CameraPreview when it has released the camera.
 */
public interface CaptureListener {
    void onCameraReleased();
}
