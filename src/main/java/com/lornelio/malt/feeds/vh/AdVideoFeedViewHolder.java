/*
 * Video ad feed holder: its tap and double-tap handlers do nothing, and release comes from the
 * video base, which frees the player.
 */
package com.lornelio.malt.feeds.vh;

import android.view.MotionEvent;
import android.view.View;

/**
 * 广告feed
 */
public abstract class AdVideoFeedViewHolder extends BaseVideoViewHolder {

    public AdVideoFeedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onDoubleClick(View v, MotionEvent e) {
    }

    @Override
    public void onClick(View v) {
    }
}
