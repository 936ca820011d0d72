/*
 * Article feed holder on the image base: taps and double taps are ignored, and release frees the
 * banner and the voice player.
 */
package com.lornelio.malt.feeds.vh;

import android.view.MotionEvent;
import android.view.View;

public abstract class ArticleFeedViewHolder extends BaseImageViewHolder {

    public ArticleFeedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onDoubleClick(View v, MotionEvent e) {
    }

    @Override
    public void onClick(View v) {
    }
}
