/*
 * Plays short sound effects from the app's raw resources through one shared SoundPool. init must
 * run first to create the pool and load each clip. Each play method then starts its clip once at
 * full volume and records the stream id, which stopSound uses to halt the most recent sound. Every
 * call logs and swallows its exceptions instead of throwing.
 */
package com.valratec.android.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.R;

public class SoundPlayer {

    private static SoundPlayer instance;
    private SoundPool soundPool;
    /**
     * Sound ids returned by SoundPool.load in init. They stay 0 until init runs, and playing a
     * clip that has not finished loading starts nothing.
     */
    private int guochangSoundId;
    private int reviewWrongSoundId;
    private int reviewRepeatTipsSoundId;
    private int sayAgainSoundId;
    private int bookFlipSoundId;
    private int writeCorrectSoundId;

    private int startRecordSoundId;
    private int stopRecordSoundId;
    private int excellentSoundId;

    // 默认时长
    public static long defaultDuration = 300l;

    // 当前播放的音效的steam id(SoundPool load id不方便获取当前正在播放的是哪一个)
    private int currentStreamId = -1;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private SoundPlayer() {

    }

    public void init(Context context) {
        try {
            // Only one stream plays at a time. When a new clip starts while another plays,
            // SoundPool stops one of them by priority and then by age, and every clip here uses
            // priority 1.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

            // load decodes asynchronously, so a play call made right after init can find the clip
            // not ready yet.
            guochangSoundId = soundPool.load(context, R.raw.guochang1, 1); // 载入音频流，返回一个soundID
            reviewWrongSoundId = soundPool.load(context, R.raw.review_wrong, 1);
            reviewRepeatTipsSoundId = soundPool.load(context, R.raw.review_repeat_tips, 1);
            sayAgainSoundId = soundPool.load(context, R.raw.sayagain, 1);
            bookFlipSoundId = soundPool.load(context, R.raw.bookflip, 1);
            writeCorrectSoundId = soundPool.load(context, R.raw.write_correct, 1);

            startRecordSoundId = soundPool.load(context, R.raw.start_record, 1);
            stopRecordSoundId = soundPool.load(context, R.raw.stop_record, 1);
            excellentSoundId = soundPool.load(context, R.raw.excellent, 1);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void playStartRecord() {
        try {
            // The arguments are left and right volume 1, priority 1, loop 0 (play once) and rate 1
            // (normal speed). Every play method below uses the same values.
            currentStreamId = soundPool.play(startRecordSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void playStopRecord() {
        try {
            currentStreamId = soundPool.play(stopRecordSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void playExcellent() {
        try {
            currentStreamId = soundPool.play(excellentSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }

    }

    public void playBookFlip() {
        try {
            currentStreamId = soundPool.play(bookFlipSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }

    }

    public void playGuochang() {
        try {
            currentStreamId = soundPool.play(guochangSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void playReviewWrong() {
        try {
            currentStreamId = soundPool.play(reviewWrongSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void playSayAgain() {
        try {
            currentStreamId = soundPool.play(sayAgainSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void playReviewRepeatTips() {
        try {
            currentStreamId = soundPool.play(reviewRepeatTipsSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * 播放写正确的音效
     */
    public void playWriteCorrect() {
        try {
            currentStreamId = soundPool.play(writeCorrectSoundId, 1f, 1f, 1, 0, 1f);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * 停止当前正在播放的音效
     */
    public void stopSound() {
        // Stops only the last stream this class started. SoundPool takes no action for a stream id
        // whose clip has already ended.
        if (currentStreamId != -1) {
            try {
                soundPool.stop(currentStreamId);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

}
