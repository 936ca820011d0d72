/*
 * Callbacks FeedController uses to forward prepare, start, progress and completion; the texture
 * view is null while ExoPlayer is used.
 */
package com.lornelio.malt.medias;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public interface FeedPlaybackListener {
    void onPrepared(PLVideoTextureView videoTexrureView, PlayerHolder playerHolder);
    void onStart(PLVideoTextureView videoTexrureView, PlayerHolder playerHolder);
    void onProgress(PLVideoTextureView videoTexrureView, PlayerHolder playerHolder);
    void onComplete(PLVideoTextureView videoTexrureView, PlayerHolder playerHolder);
}
