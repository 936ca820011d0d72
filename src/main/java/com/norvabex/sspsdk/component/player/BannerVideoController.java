package com.norvabex.sspsdk.component.player;

import android.content.Context;

/**
 * Controller of a video in a banner: the banner scrolls out and back, so it keeps the position to
 * go on from.
 */
public class BannerVideoController extends VideoController {

    private int seekPosition;

    public BannerVideoController(Context context) {
        super(context);
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    @Override
    public void onPlayStateChanged(int state) {
        // 7: completed, 10: play completed -> the next showing starts over
        if (state == 7 || state == 10) {
            seekPosition = 0;
        }
    }

    @Override
    public void updateProgress(int progress, int position, int duration, int remaining) {
        seekPosition = position;
    }

    @Override
    public void reset() {
        seekPosition = 0;
    }
}
