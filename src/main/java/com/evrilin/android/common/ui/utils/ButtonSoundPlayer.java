/*
 * Plays a short click sound through a lazily created singleton: init builds a SoundPool with one
 * stream on the music stream and loads the raw button sound, and playSound replays the loaded id.
 * init must run first; playSound before it ends in the logged catch.
 */
package com.evrilin.android.common.ui.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.utils.Logger2;

/**
 * 按钮点击音效。用法：
 *
 * <ol>
 *     <li>调用init初始化</li>
 *     <li>需要播放声音时调用playSound即可</li>
 * </ol>
 *
 */
public class ButtonSoundPlayer {

    private static ButtonSoundPlayer instance;

    private SoundPool soundPool;

    private int soundId;

    private ButtonSoundPlayer() {
    }

    public static ButtonSoundPlayer getInstance() {
        if (instance == null) {
            instance = new ButtonSoundPlayer();
        }
        return instance;
    }

    public void init(Context applicationContext) {
        try {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundId = soundPool.load(applicationContext, R.raw.button_sound, 1);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void playSound() {
        try {
            // Left and right volume 1, priority 1, no loop (0), normal rate 1.
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
