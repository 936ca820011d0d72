/*
 * Drives the voice-comment dialog. A MediaRecorder writes AAC audio to a cache file, MusicPlayer
 * plays it back as a preview, and OssUploadTask uploads it before the resulting voice is set on
 * voiceViewModel. onClick routes each button tap to record, preview, save or close, while the
 * observable fields mirror the state for the layout. The duration tick and the preview auto-stop
 * share one main-looper handler. The state moves from init to recording to enabled, and initStatus
 * returns it to init.
 */
package com.ixderia.growth_book.vm;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.util.OssUploadTask;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.GBCommentDetailMO.GBCommentVoiceMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.base.BaseDialogViewModel;
import com.lornelio.malt.music.MusicPlayer;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.vm.BaseViewModel;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

/**
 * The voice-comment dialog of the growth book (dialog_growth_voice): record (start/stop), listen
 * to the take ("试听"), then save, which uploads the recording and hands the comment's voice
 * (url, bucket, object key, duration in ms) to whoever observes getVoiceViewModel(); close
 * throws the take away.
 */
public class GBVoiceDialogViewModel extends BaseViewModel {

    private static final String TAG_TRY = "试听";
    private static final String TAG_STOP = "停止";

    private final BaseEnjoyActivity activity;
    private final MutableLiveData<GBCommentVoiceMO> voiceViewModel = new MutableLiveData<>();

    /**
     * isEnable gates preview and save. It turns true only after a take of at least one second
     * stops, and again after a failed upload.
     */
    private final ObservableBoolean isEnable = new ObservableBoolean(false);
    private final ObservableBoolean isPlaying = new ObservableBoolean(false);
    private final ObservableBoolean isRecording = new ObservableBoolean(false);
    private final ObservableBoolean isInit = new ObservableBoolean(true);
    private final ObservableField<String> playStatus = new ObservableField<>(TAG_TRY);
    private final ObservableField<String> voiceDuration = new ObservableField<>("00:00");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;
    private long recordMillis;

    /**
     * startTry posts this with a delay of recordMillis, so the preview state resets when the take
     * should have finished playing.
     */
    private final Runnable autoStopTry = this::stopTry;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Shows the time elapsed since recordStart, rewritten each second; after 65400 ms it
            // reads 01:05.
            voiceDuration.set(format(System.currentTimeMillis() - recordStart));
            handler.postDelayed(this, 1000);
        }
    };

    public GBVoiceDialogViewModel(BaseEnjoyActivity activity, GBCommentVoiceMO voice) {
        this.activity = activity;
        voiceViewModel.setValue(voice);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.dialog_growth_voice;
    }

    public MutableLiveData<GBCommentVoiceMO> getVoiceViewModel() {
        return voiceViewModel;
    }

    public ObservableBoolean isEnable() {
        return isEnable;
    }

    public ObservableBoolean isPlaying() {
        return isPlaying;
    }

    public ObservableBoolean isRecording() {
        return isRecording;
    }

    public ObservableBoolean isInit() {
        return isInit;
    }

    public ObservableField<String> getPlayStatus() {
        return playStatus;
    }

    public ObservableField<String> getVoiceDuration() {
        return voiceDuration;
    }

    /** Back to "nothing recorded", as the dialog is opened again. */
    public void initStatus() {
        // The preview stops first, then the recorder is released, which also cancels the tick.
        stopTry();
        releaseRecorder();
        recordFile = null;
        recordMillis = 0;
        isInit.set(true);
        isRecording.set(false);
        isEnable.set(false);
        voiceDuration.set("00:00");
    }

    static String format(long millis) {
        // Integer division drops the partial second: 65999 ms gives 65 s, shown as 01:05.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_start_or_stop) {
            if (isRecording.get()) {
                stopRecord();
            } else {
                startRecord();
            }
        } else if (id == R.id.ll_try) {
            // Without a finished take there is no file to play, so the tap is ignored.
            if (!isEnable.get()) {
                return;
            }
            if (isPlaying.get()) {
                stopTry();
            } else {
                startTry();
            }
        } else if (id == R.id.ll_save) {
            if (isEnable.get()) {
                save();
            }
        } else if (id == R.id.iv_close) {
            // Close discards the take before hiding the dialog, so reopening starts from init.
            initStatus();
            dismiss();
        }
    }

    private void startRecord() {
        stopTry();
        recordFile = new File(activity.getCacheDir(), "growth_voice_" + System.currentTimeMillis() + ".m4a");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            ToastUtils.showDeduped(activity, "录音失败，请检查录音权限");
            return;
        }
        recordStart = System.currentTimeMillis();
        isInit.set(false);
        isEnable.set(false);
        isRecording.set(true);
        // post, not postDelayed, shows 00:00 at once; the tick then repeats every second.
        handler.post(tick);
    }

    private void stopRecord() {
        handler.removeCallbacks(tick);
        recordMillis = System.currentTimeMillis() - recordStart;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: nothing usable
            recordMillis = 0;
        }
        releaseRecorder();
        isRecording.set(false);
        // Takes under one second are rejected and the state goes back to init. This includes a
        // stop that failed above and set the length to 0.
        if (recordMillis < 1000) {
            ToastUtils.showDeduped(activity, "录音时间太短");
            initStatus();
            return;
        }
        // This replaces the last tick with the exact length.
        voiceDuration.set(format(recordMillis));
        isEnable.set(true);
    }

    private void releaseRecorder() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            // Nulling the recorder makes a later release, such as from initStatus after
            // stopRecord, do nothing.
            recorder.release();
            recorder = null;
        }
    }

    private void startTry() {
        MusicPlayer.getPlayer().setPauseOnComplete(true);
        MusicPlayer.getPlayer().load(recordFile.getAbsolutePath(), false);
        isPlaying.set(true);
        playStatus.set(TAG_STOP);
        handler.postDelayed(autoStopTry, recordMillis);
    }

    private void stopTry() {
        handler.removeCallbacks(autoStopTry);
        // The player is paused only when this model started it, so stopping while idle leaves the
        // player alone.
        if (isPlaying.get()) {
            MusicPlayer.getPlayer().pause();
        }
        isPlaying.set(false);
        playStatus.set(TAG_TRY);
    }

    private void save() {
        stopTry();
        // Cleared for the upload so another tap cannot start a second one; onError sets it back.
        isEnable.set(false);
        MaltMediaMO media = new MaltMediaMO(recordFile.getAbsolutePath(), recordMillis,
                MediumTypeEnum.HOMEWORK_VOICE.code, MediumTypeEnum.HOMEWORK_VOICE.code, 0, 0);
        new OssUploadTask(activity)
                .setKeyPrefix("growth_book/voice")
                .setMedias(Collections.singletonList(media))
                .setCallback(new OssUploadTask.UploadCallback() {
                    @Override
                    public void onProgress(int percentage) {
                    }

                    @Override
                    public void onFileUploaded(MaltMediaMO res) {
                        // Posted to the main handler because LiveData.setValue must run on the
                        // main thread.
                        handler.post(() -> {
                            GBCommentVoiceMO voice = new GBCommentVoiceMO(res);
                            // The duration is stored as a string of milliseconds: a 4200 ms take
                            // gives "4200".
                            voice.setDuration(String.valueOf(recordMillis));
                            voiceViewModel.setValue(voice);
                            dismiss();
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        handler.post(() -> {
                            isEnable.set(true);
                            ToastUtils.showDeduped(activity, "语音上传失败，请重试");
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                })
                .start();
    }

    private void dismiss() {
        // Dismisses by setting the flag on the BaseDialogViewModel scoped to the activity.
        new ViewModelProvider(activity).get(BaseDialogViewModel.class).setDismiss(true);
    }
}
