/*
 * Shows the live camera feed in a SurfaceView and ties the camera's lifetime to the surface.
 * surfaceCreated opens the shared camera through CameraHelper, sets orientation and a preview
 * size, starts the preview and runs one autofocus; surfaceDestroyed unhooks the view and releases
 * the camera. resumeShakeCapture starts the process-wide ShakeDetector so each shake triggers
 * another autofocus, and pauseShakeCapture stops it. Because surfaceDestroyed removes this view as
 * holder callback, resumeShakeCapture re-adds it so a new surface can open the camera again.
 */
package com.lornelio.record.view.surfaceview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solnorio.android.common.DensityUtils;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static String TAG = CameraPreview.class.getName();
    private SurfaceHolder holder;
    private Camera camera;

    private Context context;
    private CaptureListener captureListener;

    private ShakeDetector shakeDetector;

    public CameraPreview(Context context) {
        super(context);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        holder = getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        shakeDetector = ShakeDetector.getInstance(context.getApplicationContext());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null camera means opening failed, so the surface stays blank and no setup runs.
        camera = CameraHelper.openCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameter = camera.getParameters();
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
                // 同时设置parameters
                parameter.setRotation(90);
            } else {
                camera.setDisplayOrientation(0);
                parameter.setRotation(0);
            }
            List<Camera.Size> sizeList = parameter.getSupportedPreviewSizes();
            Camera.Size bestSize = findBestPreviewSize(sizeList, DensityUtils.dp2px(getContext(), 1080.0F), DensityUtils.dp2px(getContext(), 1920.0F));
            // The 1080x1920 dp target is converted to pixels, so on a density 3 screen it becomes
            // 3240x5760. The closest supported size is applied; if setParameters throws, the
            // catch below retries.
            if (bestSize != null) {
                parameter.setPreviewSize(bestSize.width, bestSize.height);
            }
            camera.setParameters(parameter);
            camera.startPreview();
            // Autofocus needs a running preview, so it comes after startPreview.
            takePhoto();
        } catch (Exception e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
            // The retry repeats only the orientation setup and keeps the camera's default preview
            // size, so a rejected size no longer blocks the preview.
            try {
                Camera.Parameters parameter = camera.getParameters();
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                    // 同时设置parameters
                    parameter.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    parameter.setRotation(0);
                }
                camera.setParameters(parameter);
                camera.startPreview();
                takePhoto();
            } catch (Exception e2) {
                // When the retry also fails, the camera is released and cleared, so takePhoto,
                // toggleFlash and restartPreview then do nothing.
                e2.printStackTrace();
                camera.release();
                this.camera = null;
                return;
            }
        }
    }

    /**
     * Picks the supported size whose height is closest to targetPreviewHeight, first among sizes
     * whose width/height ratio is within 0.1 of the target ratio, then among all sizes; on equal
     * gaps the earlier size wins, and a null or empty list gives null.
     */
    private Camera.Size findBestPreviewSize(List<Camera.Size> sizeList, int targetPreviewWidth, int targetPreviewHeight) {
        double targetRatio = (double) targetPreviewWidth / targetPreviewHeight;

        if (sizeList == null)
            return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizeList) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > 0.1)
                continue;
            if (Math.abs(size.height - targetPreviewHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetPreviewHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            // Example: at density 3 the targets give ratio 0.5625 and height 5760; sizes 1920x1080
            // and 1280x720 both have ratio 1.78, so neither passed above, and here 1920x1080 wins
            // with a gap of 4680 against 5040.
            for (Camera.Size size : sizeList) {
                if (Math.abs(size.height - targetPreviewHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetPreviewHeight);
                }
            }
        }
        return optimalSize;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        holder.removeCallback(this);
        releaseCamera();
    }

    /**
     * The null check makes a second call do nothing; the capture listener is told once and then
     * dropped.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            if (captureListener != null) {
                captureListener.onCameraReleased();
                captureListener = null;
            }
        }
    }

    /**
     * Only requests one autofocus pass with no callback; no picture is taken, and any exception is
     * logged and dropped.
     */
    public void takePhoto() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (Exception e) {
                Log.d(TAG, "takePhoto " + e);
            }
        }
    }

    /**
     * Returns true only when torch was just turned on; any mode other than off is switched to off,
     * and with no camera the result is false.
     */
    public boolean toggleFlash() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            String currentFlashMode = parameters.getFlashMode();
            if (currentFlashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                return true;
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                return false;
            }
        }

        return false;
    }

    public void restartPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * start() resets the detector first, and the listener is set afterwards because stop() clears
     * it.
     */
    public void resumeShakeCapture() {
        reattachHolderCallback();
        if (shakeDetector != null) {
            shakeDetector.start();
            shakeDetector.setListener(new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    takePhoto();
                }
            });
        }
    }

    public void pauseShakeCapture() {
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }

    public void reattachHolderCallback() {
        if (holder != null) {
            holder.addCallback(this);
        }
    }
}
