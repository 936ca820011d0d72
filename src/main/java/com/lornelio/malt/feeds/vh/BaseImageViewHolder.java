/*
 * Adds the image area of a feed item: a Banner carousel, its page index label and a small voice
 * player. Releasing the holder frees the carousel and stops voice playback.
 */
package com.lornelio.malt.feeds.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.widgets.FeedSmallVoiceControllerView;
import com.solnorio.android.listener.DoubleClickListener;
import com.ms.banner.Banner;

public abstract class BaseImageViewHolder extends BaseFeedViewHolder implements View.OnClickListener, DoubleClickListener {

    public ViewGroup imageContainer;
    public Banner viewPager;
    public TextView viewPageIndex;
    public FeedSmallVoiceControllerView voiceView;


    public BaseImageViewHolder(View itemView) {
        super(itemView);
        imageContainer = itemView.findViewById(R.id.image_container);
        viewPager = itemView.findViewById(R.id.rv_image_list);
        viewPageIndex = itemView.findViewById(R.id.tv_page_index);
        voiceView = itemView.findViewById(R.id.voice_view);
    }

    @Override
    public void release() {
        // Each view is null when the inflated layout lacks it, so both steps are guarded.
        if (viewPager != null) {
            viewPager.releaseBanner();
        }
        if (voiceView != null) {
            voiceView.stopPlayback();
        }
    }
}
