/*
 * Image ad feed holder: its tap and double-tap handlers do nothing, and it inherits release from
 * the image base class.
 */
package com.lornelio.malt.feeds.vh;

import android.view.MotionEvent;
import android.view.View;

/**
 * 广告feed
 */
public abstract class AdImageFeedViewHolder extends BaseImageViewHolder {

    public AdImageFeedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onDoubleClick(View v, MotionEvent e) {
    }

    @Override
    public void onClick(View v) {
    }
}
