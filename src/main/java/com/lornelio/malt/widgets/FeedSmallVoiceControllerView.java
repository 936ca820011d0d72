/*
 * A small play and pause control for one audio item, which drives the shared AudioPlayer singleton
 * and shows the time left. setMedia supplies the track and shows its full duration. startPlayback
 * loads or resumes the track and starts a 100ms progress loop on progressHandler, while
 * pausePlayback and stopPlayback halt that loop. The loop checks the player's current path against
 * this track, so the control goes back to its paused look when another track takes over the
 * player. The animated play view shows while playing and pauses on tap; the pause image shows
 * otherwise and starts playback on tap.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.music.AudioPlayer;
import com.solnorio.android.common.DateUtils2;

import java.util.Date;

public class FeedSmallVoiceControllerView extends LinearLayout {

    private LottieAnimationView playView;
    private TextView timeText;

    private MaltMediaMO media;
    /**
     * This handler is created on the first start and dropped by stopPlayback, and every pending
     * progress update is posted to it.
     */
    public Handler progressHandler;

    /**
     * isStarted lets the next start resume instead of reloading, and startPlayback clears it each
     * time; isPaused is set by a pause and cleared when the control resets.
     */
    public boolean isStarted;
    public boolean isPaused;

    // Updates the remaining time every 100ms; resets the view once another track is playing.
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                // If the player now holds another path, the loop clears its own queue and the
                // control returns to the paused look with the full duration.
                if (media != null && !TextUtils.equals(AudioPlayer.getInstance().getPath(), media.getUrl())) {
                    if (progressHandler != null) {
                        progressHandler.removeCallbacksAndMessages(null);
                    }
                    playView.cancelAnimation();
                    playView.cancelAnimation();
                    isPaused = false;
                    playView.setVisibility(GONE);
                    pauseView.setVisibility(VISIBLE);
                    timeText.setText(DateUtils2.formatWithPattern(new Date(media.getDurationMillis()), ""));
                } else {
                    if (timeText != null && media != null) {
                        // Time left is the duration minus the player position, so 30000 - 12000 =
                        // 18000ms; a result of zero or less, or one not below the duration, leaves
                        // the text unchanged.
                        int remaining = (int) media.getDurationMillis() - AudioPlayer.getInstance().getPosition();
                        if (remaining > 0 && remaining < media.getDurationMillis())
                            timeText.setText(DateUtils2.formatWithPattern(new Date(remaining), ""));
                    }

                    // The loop posts itself again only while this track stays loaded and the
                    // handler still exists.
                    if (progressHandler != null)
                        progressHandler.postDelayed(progressUpdater, 100L);
                }
            } catch (Exception e) {
            }
        }
    };

    public boolean isCurrentMediaPlaying() {
        // Without media, an empty path is compared with the player's path.
        String mediaPath = media != null ? media.getUrl() : "";
        return AudioPlayer.getInstance().isPlaying() && TextUtils.equals(mediaPath, AudioPlayer.getInstance().getPath());
    }

    private ImageView pauseView;

    public FeedSmallVoiceControllerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_feed_small_voice_controller, this);
        initViews();
    }

    private void initViews() {
        playView = findViewById(R.id.lav_play);
        timeText = findViewById(R.id.tv_time);
        pauseView = findViewById(R.id.iv_pause);

        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayback();
            }
        });
        pauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayback();
            }
        });
    }

    public void setMedia(MaltMediaMO media) {
        this.media = media;

        if (media != null) {
            timeText.setText(DateUtils2.formatWithPattern(new Date(media.getDurationMillis()), ""));
        }
    }

    public void stopPlayback() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            // Dropping the handler also stops an update that is already running from posting
            // again, because the loop checks for null first.
            progressHandler = null;
        }

        // The player is paused only when this view is visible and owns the current track, so
        // stopping a hidden or idle control leaves other playback alone.
        if (getVisibility() == VISIBLE && media != null && TextUtils.equals(media.getUrl(), AudioPlayer.getInstance().getPath())) {
            playView.cancelAnimation();
            AudioPlayer.getInstance().pause();
            playView.cancelAnimation();
            isPaused = false;
            playView.setVisibility(GONE);
            pauseView.setVisibility(VISIBLE);
            timeText.setText(DateUtils2.formatWithPattern(new Date(media.getDurationMillis()), ""));
        }
    }

    public void startPlayback() {
        if (media == null)
            return;

        // Keeping the handler but clearing its queue leaves only one progress loop running.
        if (progressHandler == null)
            progressHandler = new Handler();
        else
            progressHandler.removeCallbacksAndMessages(null);

        // Resume only when the same track was paused; otherwise load it again.
        if ((isPaused || isStarted) && TextUtils.equals(media.getUrl(), AudioPlayer.getInstance().getPath())) {
            AudioPlayer.getInstance().resume();
            progressHandler.postDelayed(progressUpdater, 100L);
        } else {
            // A fresh load starts the progress loop only once the player reports it is prepared,
            // and an error clears the loop again.
            AudioPlayer.getInstance().load(media.getUrl(), true);
            AudioPlayer.getInstance().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (progressHandler != null)
                        progressHandler.postDelayed(progressUpdater, 100L);
                }
            });
            AudioPlayer.getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (progressHandler != null)
                        progressHandler.removeCallbacksAndMessages(null);
                    return false;
                }
            });
        }

        // The playing look shows at once, even before a fresh load is prepared.
        playView.setVisibility(VISIBLE);
        playView.playAnimation();
        pauseView.setVisibility(GONE);
        isStarted = false;
    }

    public void pausePlayback() {
        // startPlayback does not clear isPaused, so a later start also resumes while the same
        // track stays loaded.
        isPaused = true;
        AudioPlayer.getInstance().pause();
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        playView.pauseAnimation();
        playView.setVisibility(GONE);
        pauseView.setVisibility(VISIBLE);
    }
}
