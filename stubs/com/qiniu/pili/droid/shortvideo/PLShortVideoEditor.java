// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// edits a recorded video: plays it in the preview (MediaPlayer, with loop, speed and the original sound on or
// off) and saves it to the destination file. Saving copies the samples (without the sound when it is muted); the
// built-in colour filters and the encode settings are not applied here.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.util.Collections;

public class PLShortVideoEditor {
    private final PLVideoEditSetting setting;
    private final PreviewSurface preview;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean loop = true;
    private boolean muted;
    private double speed = 1.0;
    private int pendingSeek = -1;
    private String builtinFilter;
    private PLVideoEncodeSetting encodeSetting;
    private PLVideoSaveListener saveListener;
    private volatile boolean saveCancelled;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        this.setting = setting;
        this.preview = new PreviewSurface(preview);
        this.preview.setCallback(new PreviewSurface.Callback() {
            @Override
            public void onSurface(SurfaceTexture texture, Surface surface) {
                if (player != null) player.setSurface(surface);
            }

            @Override
            public void onSurfaceGone() {
                if (player != null) player.setSurface(null);
            }
        });
    }

    public void setVideoEncodeSetting(PLVideoEncodeSetting setting) {
        encodeSetting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public void setBuiltinFilter(String name) {
        builtinFilter = name;
    }

    public void setPlaybackLoop(boolean loop) {
        this.loop = loop;
        if (player != null) player.setLooping(loop);
    }

    public void muteOriginAudio(boolean mute) {
        muted = mute;
        if (player != null) player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    /** playback speed; keepAudioPitch is accepted as given */
    public void setSpeed(double speed, boolean keepAudioPitch) {
        // keepAudioPitch is not read in this stub, unlike the SDK, where it chooses whether the
        // sound keeps its pitch at the new speed; here the speed goes only into MediaPlayer's
        // PlaybackParams.
        this.speed = speed;
        applySpeed();
    }

    public void startPlayback() {
        playWhenReady = true;
        if (player == null) {
            open();
        } else if (prepared) {
            player.start();
            applySpeed();
        }
    }

    private void open() {
        if (setting == null || setting.getSourceFilepath() == null) return;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        prepared = false;
        mp.setLooping(loop);
        if (muted) mp.setVolume(0f, 0f);
        if (preview.getSurface() != null) mp.setSurface(preview.getSurface());
        mp.setOnPreparedListener(p -> {
            if (p != player) return;
            prepared = true;
            if (pendingSeek >= 0) p.seekTo(pendingSeek);
            pendingSeek = -1;
            if (playWhenReady) {
                p.start();
                applySpeed();
            }
        });
        try {
            mp.setDataSource(setting.getSourceFilepath());
            mp.prepareAsync();
        } catch (Exception e) {
            mp.release();
            player = null;
        }
    }

    private void applySpeed() {
        if (player == null || !prepared) return;
        try {
            PlaybackParams params = player.getPlaybackParams().setSpeed((float) speed);
            boolean wasPlaying = player.isPlaying();
            player.setPlaybackParams(params);
            if (!wasPlaying && player.isPlaying()) player.pause();
        } catch (RuntimeException ignored) {
            // speed not supported for this stream
        }
    }

    public void pausePlayback() {
        playWhenReady = false;
        if (player != null && prepared && player.isPlaying()) player.pause();
    }

    public void resumePlayback() {
        startPlayback();
    }

    public void stopPlayback() {
        playWhenReady = false;
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public void seekTo(int timeMs) {
        if (player != null && prepared) player.seekTo(timeMs);
        else pendingSeek = timeMs;
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : Math.max(pendingSeek, 0);
    }

    public long getDurationMs() {
        if (player != null && prepared) return player.getDuration();
        if (setting == null || setting.getSourceFilepath() == null) return 0;
        PLMediaFile file = new PLMediaFile(setting.getSourceFilepath());
        try {
            return file.getDurationMs();
        } finally {
            file.release();
        }
    }

    /** saves the edited video to the destination file; the save listener hears how it goes */
    public void save() {
        final PLVideoSaveListener listener = saveListener;
        final String src = setting == null ? null : setting.getSourceFilepath();
        final String dst = setting == null ? null : setting.getDestFilepath();
        if (src == null || dst == null || src.equals(dst)) {
            if (listener != null) main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_SRC_DST_SAME_FILE_PATH));
            return;
        }
        saveCancelled = false;
        final boolean withAudio = !muted;
        new Thread(() -> {
            try {
                boolean done = MediaRemux.copy(Collections.singletonList(src), dst, 0, 0, withAudio, f -> {
                    if (listener != null) main.post(() -> listener.onProgressUpdate(f));
                    return !saveCancelled;
                });
                if (done) {
                    if (!setting.isKeepOriginFile()) new File(src).delete();
                    if (listener != null) main.post(() -> listener.onSaveVideoSuccess(dst));
                } else {
                    new File(dst).delete();
                    if (listener != null) main.post(listener::onSaveVideoCanceled);
                }
            } catch (Exception e) {
                new File(dst).delete();
                if (listener != null) main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_IO));
            }
        }, "pl-edit-save").start();
    }

    public void cancelSave() {
        saveCancelled = true;
    }
}
