/*
 * Backs the voice-recording sheet of the publish page: one button starts and stops recording,
 * another plays the take back, and a third saves it. Recording writes raw audio to a fixed PCM
 * file in the cache, and a main-thread ticker counts seconds up to MAX_SECONDS. Stopping converts
 * the PCM file into the current WAV file. The save button is enabled only when that WAV file
 * exists and at least one second was counted. Saving posts a tape medium to voiceViewModel, picks
 * a fresh WAV name, and dismisses the sheet through the activity's dialog view model.
 */
package com.lornelio.malt.publish.vm;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evrilin.android.common.utils.AudioRecorder;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.base.BaseDialogViewModel;
import com.solnorio.android.vm.BaseViewModel;

import java.io.File;
import java.util.Locale;

/**
 * The voice sheet of the publish page: record (start/stop), listen to the take, record again, and
 * save it as the feed's tape. A saved take is handed out through voiceViewModel; closing or saving
 * dismisses the sheet.
 */
public class VoiceDialogViewModel extends BaseViewModel {
    /**
     * When the ticker reaches this count it stops the take itself, so the duration label ends at
     * "01:00".
     */
    private static final int MAX_SECONDS = 60;

    /** The saved take, as a tape medium of the feed. */
    public final MutableLiveData<MaltMediaMO> voiceViewModel = new MutableLiveData<>();

    private final ObservableBoolean isInit = new ObservableBoolean(true);
    private final ObservableBoolean isRecording = new ObservableBoolean(false);
    private final ObservableBoolean isPlaying = new ObservableBoolean(false);
    /**
     * Gates save(); set only by stopRecording() and cleared by any new start or reset.
     */
    private final ObservableBoolean isEnable = new ObservableBoolean(false);
    private final ObservableField<String> voiceDuration = new ObservableField<>("00:00");
    private final ObservableField<String> playStatus = new ObservableField<>("试听");

    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File pcmFile;
    /**
     * Not final: save() gives it a new timestamped name, so the next take converts into another
     * file and leaves the saved path alone.
     */
    private File wavFile;
    private MediaPlayer player;
    private int seconds;

    /**
     * Runs on the main looper once per second; it reposts itself until the limit, then
     * stopRecording() ends the chain.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            seconds++;
            voiceDuration.set(format(seconds));
            if (seconds >= MAX_SECONDS) {
                stopRecording();
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public VoiceDialogViewModel(FragmentActivity activity) {
        this.activity = activity;
        File dir = new File(activity.getCacheDir(), "publish_voice");
        pcmFile = new File(dir, "voice.pcm");
        wavFile = new File(dir, "voice_" + System.currentTimeMillis() + ".wav");
    }

    @Override
    public int getItemViewLayoutId() {
        return com.ixderia.publish.R.layout.dialog_publish_voice;
    }

    public ObservableBoolean isInit() {
        return isInit;
    }

    public ObservableBoolean isRecording() {
        return isRecording;
    }

    public ObservableBoolean isPlaying() {
        return isPlaying;
    }

    public ObservableBoolean isEnable() {
        return isEnable;
    }

    public ObservableField<String> getVoiceDuration() {
        return voiceDuration;
    }

    public ObservableField<String> getPlayStatus() {
        return playStatus;
    }

    /** Back to an empty sheet before it is shown again: nothing recorded, nothing playing. */
    public void initStatus() {
        // Unlike stopRecording(), this path skips the WAV conversion and leaves save disabled,
        // because a reset discards the take.
        stopPlaying();
        if (isRecording.get()) {
            handler.removeCallbacks(ticker);
            AudioRecorder.getInstance().stop();
            isRecording.set(false);
        }
        seconds = 0;
        voiceDuration.set(format(0));
        isInit.set(true);
        isEnable.set(false);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ixderia.publish.R.id.iv_start_or_stop) {
            if (isRecording.get()) {
                stopRecording();
            } else {
                startRecording();
            }
        } else if (id == com.ixderia.publish.R.id.ll_try) {
            if (isPlaying.get()) {
                stopPlaying();
            } else {
                startPlaying();
            }
        } else if (id == com.ixderia.publish.R.id.ll_save) {
            save();
        } else if (id == com.ixderia.publish.R.id.iv_close) {
            initStatus();
            dismiss();
        }
    }

    /**
     * Playback stops first, and save is disabled until the take is stopped; the first tick comes
     * one second after start.
     */
    private void startRecording() {
        stopPlaying();
        seconds = 0;
        voiceDuration.set(format(0));
        isInit.set(false);
        isEnable.set(false);
        isRecording.set(true);
        AudioRecorder.getInstance().start(pcmFile.getAbsolutePath(), null);
        handler.postDelayed(ticker, 1000L);
    }

    private void stopRecording() {
        // Removing pending ticks first keeps a queued tick from calling stopRecording() a second
        // time.
        handler.removeCallbacks(ticker);
        AudioRecorder.getInstance().stop();
        isRecording.set(false);
        AudioRecorder.getInstance().pcmToWav(pcmFile.getAbsolutePath(), wavFile.getAbsolutePath());
        // A take stopped before the first tick (for example after 0.8 s) leaves seconds at 0, so
        // save stays disabled.
        isEnable.set(seconds > 0 && wavFile.exists());
    }

    private void startPlaying() {
        if (!wavFile.exists()) {
            return;
        }
        // Releases any earlier player before a new one is made.
        stopPlaying();
        try {
            player = new MediaPlayer();
            player.setDataSource(wavFile.getAbsolutePath());
            // When playback ends, the player is released and the button label returns to its idle
            // text.
            player.setOnCompletionListener(mp -> stopPlaying());
            player.prepare();
            player.start();
            isPlaying.set(true);
            playStatus.set("停止");
        } catch (Exception e) {
            // A failure in setDataSource, prepare or start releases the half-built player and
            // resets the labels.
            stopPlaying();
        }
    }

    private void stopPlaying() {
        if (player != null) {
            try {
                // stop() throws IllegalStateException on a player that never started; the
                // exception is swallowed so release() still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        isPlaying.set(false);
        playStatus.set("试听");
    }

    private void save() {
        // Saving during a take stops it first, so the WAV file is written and isEnable is worked
        // out before the check below.
        if (isRecording.get()) {
            stopRecording();
        }
        stopPlaying();
        if (!isEnable.get()) {
            return;
        }
        MaltMediaMO tape = new MaltMediaMO(wavFile.getAbsolutePath(), seconds, MediumTypeEnum.TAPE.code,
                "audio/wav", 0, 0);
        tape.size = wavFile.length();
        voiceViewModel.setValue(tape);
        // The saved medium keeps the old path; later takes go to this new name.
        wavFile = new File(wavFile.getParentFile(), "voice_" + System.currentTimeMillis() + ".wav");
        dismiss();
    }

    private void dismiss() {
        // The dialog host watches the activity-scoped BaseDialogViewModel, so this ViewModel needs
        // the activity, not a view.
        new ViewModelProvider(activity).get(BaseDialogViewModel.class).setDismiss(true);
    }

    static String format(int seconds) {
        // Minutes and seconds, each two digits: 75 gives "01:15". Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
