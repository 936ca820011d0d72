// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// records camera video with sound in sections: the camera previews in place of the GLSurfaceView given,
// each section is an MP4 made by MediaRecorder in the cache folder, and the sections are joined into the output
// file. Filters and face beauty are not applied here; recording speed is kept as a setting.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class PLShortVideoRecorder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> sections = new ArrayList<>();
    private final List<Long> sectionDurations = new ArrayList<>();
    private PreviewSurface preview;
    private PLCameraSetting cameraSetting;
    private PLVideoEncodeSetting videoSetting;
    private PLAudioEncodeSetting audioSetting;
    private PLRecordSetting recordSetting;
    private PLRecordStateListener stateListener;
    private PLFocusListener focusListener;
    private Camera camera;
    private int cameraId;
    private MediaRecorder recorder;
    private String recordingPath;
    private long sectionStart;
    private boolean flash;
    private double recordSpeed = 1.0;
    private String builtinFilter;
    private volatile boolean concatCancelled;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            long section = SystemClock.elapsedRealtime() - sectionStart;
            long total = totalMs() + section;
            if (stateListener != null) stateListener.onSectionRecording(section, total, sections.size());
            if (total >= recordSetting.getMaxRecordDuration()) {
                endSection();
                if (stateListener != null) stateListener.onRecordCompleted();
                return;
            }
            main.postDelayed(this, 100);
        }
    };

    public void prepare(GLSurfaceView glSurfaceView, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting video, PLAudioEncodeSetting audio, PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        cameraSetting = camera != null ? camera : new PLCameraSetting();
        videoSetting = video != null ? video : new PLVideoEncodeSetting(glSurfaceView.getContext());
        audioSetting = audio != null ? audio : new PLAudioEncodeSetting();
        recordSetting = record != null ? record : new PLRecordSetting();
        if (recordSetting.getVideoCacheDir() == null) recordSetting.setVideoCacheDir(glSurfaceView.getContext().getCacheDir().getAbsolutePath());
        cameraId = findCamera(cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        preview = new PreviewSurface(glSurfaceView);
        preview.setCallback(new PreviewSurface.Callback() {
            @Override
            public void onSurface(SurfaceTexture texture, Surface surface) {
                startPreview();
            }

            @Override
            public void onSurfaceGone() {
                releaseCamera();
            }
        });
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        return 0;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        focusListener = listener;
    }

    public void setBuiltinFilter(String name) {
        builtinFilter = name;
    }

    public void setRecordSpeed(double speed) {
        recordSpeed = speed;
    }

    public void resume() {
        startPreview();
    }

    public void pause() {
        endSection();
        releaseCamera();
    }

    private void startPreview() {
        if (camera != null || preview == null || preview.textureView.getSurfaceTexture() == null) return;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters p = camera.getParameters();
            List<String> modes = p.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(p);
            camera.setDisplayOrientation(orientation());
            camera.setPreviewTexture(preview.textureView.getSurfaceTexture());
            camera.startPreview();
            applyFlash();
            if (stateListener != null) main.post(stateListener::onReady);
        } catch (Exception e) {
            releaseCamera();
            if (stateListener != null) main.post(() -> stateListener.onError(PLErrorCode.ERROR_SETUP_CAMERA_FAILED));
        }
    }

    private int orientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - info.orientation % 360) % 360 : info.orientation;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private long totalMs() {
        long t = 0;
        for (Long d : sectionDurations) t += d;
        return t;
    }

    public boolean beginSection() {
        if (camera == null || recorder != null) return false;
        if (totalMs() >= recordSetting.getMaxRecordDuration()) return false;
        File dir = new File(recordSetting.getVideoCacheDir());
        dir.mkdirs();
        recordingPath = new File(dir, "pl_video_section_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        MediaRecorder r = new MediaRecorder();
        try {
            camera.unlock();
            r.setCamera(camera);
            r.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            r.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            CamcorderProfile profile = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)
                    ? CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P) : CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
            // The frame size comes from the camera's 720p profile, or its high profile when there
            // is no 720p one, not from the encode setting's preferred size as in the SDK.
            r.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
            r.setVideoEncodingBitRate(videoSetting.getEncodingBitrate());
            r.setVideoFrameRate(videoSetting.getVideoEncodingFps());
            r.setAudioEncodingBitRate(audioSetting.getBitrate());
            r.setAudioSamplingRate(audioSetting.getSamplerate());
            r.setAudioChannels(audioSetting.getChannels());
            r.setOrientationHint(orientation());
            r.setOutputFile(recordingPath);
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            camera.lock();
            if (stateListener != null) main.post(() -> stateListener.onError(PLErrorCode.ERROR_SETUP_CAMERA_FAILED));
            return false;
        }
        recorder = r;
        sectionStart = SystemClock.elapsedRealtime();
        if (stateListener != null) stateListener.onRecordStarted();
        main.postDelayed(ticker, 100);
        return true;
    }

    public boolean endSection() {
        MediaRecorder r = recorder;
        if (r == null) return false;
        recorder = null;
        main.removeCallbacks(ticker);
        long duration = SystemClock.elapsedRealtime() - sectionStart;
        boolean ok = true;
        try {
            r.stop();
        } catch (RuntimeException e) {
            ok = false; // too short to hold a frame
        } finally {
            r.release();
            if (camera != null) camera.lock();
        }
        if (!ok) {
            new File(recordingPath).delete();
            if (stateListener != null) stateListener.onDurationTooShort();
            return false;
        }
        sections.add(recordingPath);
        sectionDurations.add(duration);
        if (stateListener != null) {
            stateListener.onRecordStopped();
            stateListener.onSectionIncreased(duration, totalMs(), sections.size());
        }
        return true;
    }

    public boolean deleteLastSection() {
        if (sections.isEmpty()) return false;
        int last = sections.size() - 1;
        new File(sections.remove(last)).delete();
        long d = sectionDurations.remove(last);
        if (stateListener != null) stateListener.onSectionDecreased(d, totalMs(), sections.size());
        return true;
    }

    public boolean deleteAllSections() {
        while (!sections.isEmpty()) deleteLastSection();
        return true;
    }

    public void concatSections(final PLVideoSaveListener listener) {
        final List<String> parts = new ArrayList<>(sections);
        final String dst = recordSetting == null ? null : recordSetting.getVideoFilepath();
        if (parts.isEmpty() || dst == null) {
            main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_INVALID_ARG));
            return;
        }
        concatCancelled = false;
        new Thread(() -> {
            try {
                boolean done = parts.size() == 1
                        ? MediaRemux.copy(Collections.singletonList(parts.get(0)), dst, 0, 0, true, f -> !concatCancelled)
                        : MediaRemux.copy(parts, dst, 0, 0, true, f -> {
                    main.post(() -> listener.onProgressUpdate(f));
                    return !concatCancelled;
                });
                if (done) {
                    main.post(() -> listener.onSaveVideoSuccess(dst));
                } else {
                    new File(dst).delete();
                    main.post(listener::onSaveVideoCanceled);
                }
            } catch (Exception e) {
                main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_IO));
            }
        }, "pl-video-concat").start();
    }

    public void cancelConcat() {
        concatCancelled = true;
    }

    public void destroy() {
        pause();
        deleteAllSections();
    }

    public void switchCamera() {
        if (recorder != null) return;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraId = findCamera(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        releaseCamera();
        startPreview();
    }

    public boolean setFlashEnabled(boolean enabled) {
        flash = enabled;
        return applyFlash();
    }

    private boolean applyFlash() {
        if (camera == null) return false;
        try {
            Camera.Parameters p = camera.getParameters();
            List<String> modes = p.getSupportedFlashModes();
            String mode = flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes == null || !modes.contains(mode)) return false;
            p.setFlashMode(mode);
            camera.setParameters(p);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public int getMaxExposureCompensation() {
        return camera == null ? 0 : camera.getParameters().getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        return camera == null ? 0 : camera.getParameters().getMinExposureCompensation();
    }

    public void setExposureCompensation(int value) {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            p.setExposureCompensation(Math.max(p.getMinExposureCompensation(), Math.min(p.getMaxExposureCompensation(), value)));
            camera.setParameters(p);
        } catch (RuntimeException ignored) {
            // not supported
        }
    }

    /** focuses on the point (x, y) of a view of width x height */
    public void manualFocus(int width, int height, int x, int y) {
        if (camera == null || width <= 0 || height <= 0) {
            if (focusListener != null) focusListener.onManualFocusStart(false);
            return;
        }
        try {
            Camera.Parameters p = camera.getParameters();
            if (p.getMaxNumFocusAreas() <= 0) {
                if (focusListener != null) focusListener.onManualFocusStart(false);
                return;
            }
            int cx = x * 2000 / width - 1000;
            int cy = y * 2000 / height - 1000;
            android.graphics.Rect area = new android.graphics.Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100),
                    Math.min(1000, cx + 100), Math.min(1000, cy + 100));
            p.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(p);
            if (focusListener != null) focusListener.onManualFocusStart(true);
            camera.autoFocus((success, cam) -> {
                if (focusListener != null) focusListener.onManualFocusStop(success);
            });
        } catch (RuntimeException e) {
            if (focusListener != null) focusListener.onManualFocusStart(false);
        }
    }
}
