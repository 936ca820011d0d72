/*
 * Pairs a word with the URL of its audio.
 */
package com.valratec.android.common.model;

import java.io.Serializable;

public class LessonInfoWordAudioModel implements Serializable {
    public String audio_url;
    public String word;
}
