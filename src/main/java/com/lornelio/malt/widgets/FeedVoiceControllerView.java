package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The voice player of a voice feed in the feed list: the same play, pause and progress controls
 * as the small player, and it lets go of playback when its row is released.
 */
public class FeedVoiceControllerView extends FeedSmallVoiceControllerView {

    public FeedVoiceControllerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called when the row is recycled: stops this feed's playback and its progress updates. */
    public void releasePlayer() {
        stopPlayback();
    }
}
