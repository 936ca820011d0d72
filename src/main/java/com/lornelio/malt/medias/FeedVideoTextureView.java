/*
 * Wraps the PLVideoTextureView player so it also carries data for one feed item: the feed model, a
 * feed id, a background-music string and a minimum visible height that starts at 350. Callers read
 * and write these values through plain getters and setters. Stopping playback clears the
 * background music to "". Registering a buffering indicator also makes that view visible. The feed
 * id is normalized so that null or empty input is stored as "".
 */
package com.lornelio.malt.medias;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.malt.api.model.FeedInfo;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class FeedVideoTextureView extends PLVideoTextureView {

    private String bgMusic;
    /**
     * Starts at 350 and can be replaced through setMinVisibleHeight with no range check.
     */
    protected int minVisibleHeight = 350;
    private long startTime = -1;
    private long endTime = -1;
    private boolean isAutoPlay = false;//自动播放
    private boolean muted;//静音
    private boolean isLooping = false;//无限循环

    public FeedVideoTextureView(Context context) {
        super(context);
    }

    public FeedVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FeedVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private FeedInfo feedInfo;
    private String feedId = "";

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setBufferingIndicator(View v) {
        super.setBufferingIndicator(v);
        // Forced visible after the base class registers it, whatever visibility the base class
        // left it with.
        v.setVisibility(View.VISIBLE);
    }

    public int getMinVisibleHeight() {
        return minVisibleHeight;
    }


    public void setMinVisibleHeight(int minVisibleHeight) {
        this.minVisibleHeight = minVisibleHeight;
    }


    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // Reset after the base stop, so getBgMusic returns "" rather than the previous track until
        // setBgMusic is called again.
        bgMusic = "";
    }

    public String getBgMusic() {
        return bgMusic;
    }

    public void setBgMusic(String bgMusic) {
        this.bgMusic = bgMusic;
    }

    public void setMute(boolean isMute){
        //静音
        this.muted = isMute;
    }

    public void setFeedId(String feedId) {
        // Null and "" both become "", so feedId is never null.
        if (TextUtils.isEmpty((feedId))){
            this.feedId = "";
        }else{
            this.feedId = feedId;
        }
    }
}
