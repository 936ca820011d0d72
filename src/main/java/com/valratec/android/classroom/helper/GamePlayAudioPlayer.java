package com.valratec.android.classroom.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.evrilin.android.common.utils.AudioRecorder;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.classroom.model.GamePlayAudioModel;
import com.valratec.android.common.utils.AppUtils2;

import java.io.File;

/**
 * Plays back, at the game's request, a recording GameAudioRecorder made: the PCM file named by the
 * model's id in the classroom audio folder, turned into a wav first. One playback at a time.
 */
public class GamePlayAudioPlayer {

    private static final GamePlayAudioPlayer INSTANCE = new GamePlayAudioPlayer();

    public static GamePlayAudioPlayer getInstance() {
        return INSTANCE;
    }

    private MediaPlayer mediaPlayer;

    private GamePlayAudioPlayer() {
    }

    /** Prepares a fresh player for a classroom; a previous one is released. */
    public synchronized void initPlayer() {
        release();
        mediaPlayer = new MediaPlayer();
    }

    /** Plays the recording of model.id, stopping what is playing. A missing recording is logged. */
    public synchronized void play(Context context, GamePlayAudioModel model) {
        try {
            if (model == null || model.id == null) {
                return;
            }
            String pcmPath = AppUtils2.getClassroomAudioDir(context) + File.separator + model.id;
            File wav = AudioRecorder.getInstance().pcmToWav(pcmPath, pcmPath + ".wav");
            if (wav == null) {
                Logger2.logWarn("没有找到要播放的录音: " + pcmPath);
                return;
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(wav.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public synchronized void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public synchronized void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        mediaPlayer = null;
    }
}
