// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// records the microphone in sections (each an AAC .m4a in the cache folder), hands the PCM to an audio frame
// listener as it comes, and joins the sections into the output file.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PLShortAudioRecorder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> sections = new ArrayList<>();
    private final List<Long> sectionDurations = new ArrayList<>();
    private PLMicrophoneSetting mic;
    private PLAudioEncodeSetting encode;
    private PLRecordSetting record;
    private PLRecordStateListener stateListener;
    private PLAudioFrameListener frameListener;
    private volatile boolean capturing;
    private volatile AacSectionWriter writer;
    private Thread thread;

    public boolean prepare(Context context, PLMicrophoneSetting mic, PLAudioEncodeSetting encode, PLRecordSetting record) {
        this.mic = mic != null ? mic : new PLMicrophoneSetting();
        this.encode = encode != null ? encode : new PLAudioEncodeSetting();
        this.record = record != null ? record : new PLRecordSetting();
        if (this.record.getVideoCacheDir() == null) this.record.setVideoCacheDir(context.getCacheDir().getAbsolutePath());
        return true;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    public void setAudioFrameListener(PLAudioFrameListener listener) {
        frameListener = listener;
    }

    /** starts the microphone; the state listener hears onReady */
    public void resume() {
        if (capturing || mic == null) return;
        capturing = true;
        thread = new Thread(this::capture, "pl-audio-record");
        thread.start();
    }

    /** stops the microphone (ending a running section) */
    public void pause() {
        endSection();
        capturing = false;
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private long totalMs() {
        long t = 0;
        for (Long d : sectionDurations) t += d;
        return t;
    }

    public synchronized boolean beginSection() {
        if (!capturing || writer != null) return false;
        if (totalMs() >= record.getMaxRecordDuration()) return false;
        String path = new File(record.getVideoCacheDir(), "pl_audio_section_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            new File(record.getVideoCacheDir()).mkdirs();
            writer = new AacSectionWriter(path, mic.getSampleRate(), mic.getChannels(), encode.getBitrate());
        } catch (Exception e) {
            post(l -> l.onError(PLErrorCode.ERROR_SETUP_MICROPHONE_FAILED));
            return false;
        }
        post(PLRecordStateListener::onRecordStarted);
        return true;
    }

    public synchronized boolean endSection() {
        AacSectionWriter w = writer;
        if (w == null) return false;
        writer = null;
        try {
            w.finish();
        } catch (RuntimeException e) {
            new File(w.path).delete();
            post(l -> l.onError(PLErrorCode.ERROR_IO));
            return false;
        }
        long d = w.durationMs();
        sections.add(w.path);
        sectionDurations.add(d);
        final long total = totalMs();
        final int count = sections.size();
        post(PLRecordStateListener::onRecordStopped);
        post(l -> l.onSectionIncreased(d, total, count));
        return true;
    }

    public synchronized boolean deleteLastSection() {
        if (sections.isEmpty()) return false;
        int last = sections.size() - 1;
        new File(sections.remove(last)).delete();
        long d = sectionDurations.remove(last);
        final long total = totalMs();
        final int count = sections.size();
        post(l -> l.onSectionDecreased(d, total, count));
        return true;
    }

    public synchronized boolean deleteAllSections() {
        while (!sections.isEmpty()) deleteLastSection();
        return true;
    }

    /** joins the sections into the record setting's output file */
    public void concatSections(final PLVideoSaveListener listener) {
        final List<String> parts;
        synchronized (this) {
            parts = new ArrayList<>(sections);
        }
        final String dst = record == null ? null : record.getVideoFilepath();
        if (parts.isEmpty() || dst == null) {
            main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_INVALID_ARG));
            return;
        }
        new Thread(() -> {
            try {
                MediaRemux.copy(parts, dst, 0, 0, true, f -> {
                    main.post(() -> listener.onProgressUpdate(f));
                    return true;
                });
                main.post(() -> listener.onSaveVideoSuccess(dst));
            } catch (Exception e) {
                main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_IO));
            }
        }, "pl-audio-concat").start();
    }

    public void destroy() {
        pause();
        deleteAllSections();
    }

    private void capture() {
        int channelConfig = mic.getChannelConfig();
        int minBuf = AudioRecord.getMinBufferSize(mic.getSampleRate(), channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(mic.getAudioSource(), mic.getSampleRate(), channelConfig, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuf, 4096) * 2);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) throw new IllegalStateException("microphone not ready");
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            capturing = false;
            if (frameListener != null) frameListener.onAudioRecordFailed(PLErrorCode.ERROR_SETUP_MICROPHONE_FAILED);
            post(l -> l.onError(PLErrorCode.ERROR_SETUP_MICROPHONE_FAILED));
            return;
        }
        post(PLRecordStateListener::onReady);
        byte[] buf = new byte[Math.max(minBuf, 4096)];
        try {
            while (capturing) {
                int n = audioRecord.read(buf, 0, buf.length);
                if (n <= 0) continue;
                if (frameListener != null) {
                    byte[] copy = new byte[n];
                    System.arraycopy(buf, 0, copy, 0, n);
                    frameListener.onAudioFrameAvailable(copy, System.nanoTime());
                }
                synchronized (this) {
                    // a section is only written and ended under the lock, so endSection cannot finish it mid-write
                    AacSectionWriter w = writer;
                    if (w != null) {
                        w.write(buf, n);
                        final long section = w.durationMs();
                        final long total = totalMs() + section;
                        final int count = sections.size();
                        post(l -> l.onSectionRecording(section, total, count));
                        if (total >= record.getMaxRecordDuration()) {
                            endSection();
                            post(PLRecordStateListener::onRecordCompleted);
                        }
                    }
                }
            }
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
    }

    private interface Call {
        void on(PLRecordStateListener l);
    }

    private void post(Call call) {
        final PLRecordStateListener l = stateListener;
        if (l != null) main.post(() -> call.on(l));
    }
}
