/*
 * Adds the video cover and the feed video controller to a feed item, and on release frees the
 * player and stops its reporting.
 */
package com.lornelio.malt.feeds.vh;

import android.view.View;
import android.view.ViewGroup;

import com.lornelio.malt.R;
import com.lornelio.malt.medias.FeedVideoControllerView;
import com.solnorio.android.listener.DoubleClickListener;

public abstract class BaseVideoViewHolder extends BaseFeedViewHolder implements View.OnClickListener, DoubleClickListener {

    public ViewGroup imageContainer;
    public FeedVideoControllerView feedVideoView;

    public BaseVideoViewHolder(View itemView) {
        super(itemView);
        imageContainer = itemView.findViewById(R.id.video_cover);
        feedVideoView = itemView.findViewById(R.id.feed_video_view);
    }

    @Override
    public void release() {
        // Skipped when the layout has no feed video view, since findViewById then returned null.
        if (feedVideoView != null) {
            feedVideoView.release();
            feedVideoView.stopReporting();
        }
    }
}
