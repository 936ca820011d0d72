/*
 * Plays one feed item's video full screen for subclasses, picking one of two back ends when the
 * view is created: an ExoPlayer bound to a PlayerView, or a texture-view player. The view of the
 * back end not in use is dropped. startMediaPlay builds the chosen player, starts the video and
 * any music track, and starts a 100 ms handler loop that copies the playback position into a
 * shared seek bar and elapsed-time label. pauseMediaPlay, stopMediaPlay and onDestroyView undo
 * this in stages. Most playback methods pick their path by testing whether exoPlayer or
 * mYAVideoView is non-null. Taps go through a 400 ms single/double-tap detector that toggles pure
 * mode and slides the progress bar in or out.
 */
package com.lornelio.malt.ui.video;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.listen.player.manager.AudioFocusManager;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.video.ad.VideoPlayCache;
import com.lornelio.malt.ui.video.view.MyRelativeLayout;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.GlideUtils;
import com.github.runly.circularprogressview.ProgressView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Date;
import java.util.HashMap;

/**
 * 大图看到和详情的公共父类
 */
public abstract class FullBaseVideoFeedFragment extends BaseFullFeedFragment implements MyRelativeLayout.SlidingListener {

    /**
     * Called by onCreateView right after the content view is inflated; onCreateView does not read
     * the boolean it returns.
     */
    public abstract boolean onInitBiz();

    /**
     * Runs after onInitBiz and before initBaseData and initVideoView, so the player, cover and
     * seek-bar fields are not yet looked up here.
     */
    public abstract void onInit();

    public abstract void initImage();

    /**
     * Receives isPureMode as it was before the single-tap handler flips it.
     */
    public abstract void pureMode(boolean isPure);

    /**
     * Called when the ExoPlayer reaches its ended state and at the end of replay.
     */
    public abstract void setZoomImage();

    /**
     * The returned root must contain ll_video_progress with its play button, seek bar and time
     * labels, because initVideoView dereferences them without null checks.
     */
    protected abstract View onInitContentView(LayoutInflater inflater, ViewGroup container);


    /**
     * Progress and max are both in milliseconds, taken from whichever player is active; both back
     * ends share this bar.
     */
    private SeekBar mProgressBar;
    /**
     * Set to null by initVideoView when the texture player is chosen, and that null later keeps
     * Exo-only code such as setRotating from running.
     */
    public PlayerView playerView; //exoPlayer's view
    /**
     * Null until startMediaPlay runs on the Exo path. stopMediaPlay and onDestroyView release and
     * null it, so the next start builds a fresh player.
     */
    public SimpleExoPlayer exoPlayer;
    private ImageView ivCoverimg;

    protected LinearLayout mflVideoProgressRoot;
    private ImageView imgVideoPlay;
    private TextView playTime;
    protected TextView totalTime;
    /**
     * Re-armed by startMediaPlay so that stopMediaPlay releases the player at most once per start.
     */
    private boolean isRelease = true;
    /**
     * While true the position loop stops writing to the seek bar, so it does not fight the user's
     * thumb. A user change sets it and a completed seek clears it.
     */
    private boolean isDrag;

    /**
     * Zero means no tap is pending; the delayed single-tap runnable resets it to zero 400 ms after
     * a tap.
     */
    private long firstClickTime = 0;//双击时间 记录1次点击时间
    protected long secondClickTime = 0; //双击时间 记录2次的时间
    /**
     * Makes the saved position restore happen only on the first ready-and-playing state of this
     * fragment.
     */
    private boolean isInitCacheTime = true;
    /**
     * Nulled in onDestroyView, which stops the position loop; initPlVideo, initExo and
     * onClickFullScreen recreate it lazily.
     */
    public Handler handler = new Handler();

    /**
     * Polls whichever player exists, preferring ExoPlayer, then reposts itself every 100 ms until
     * handler is null. An exception thrown before the repost ends the loop, because the repost
     * sits inside the try.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (exoPlayer != null && mProgressBar != null && playTime != null && !isDrag) {
                    int currentPosition;
                    // The long millisecond position is cast to int. For example, 65000 ms becomes
                    // progress 65000 and a label formatted from a Date 65 seconds after the epoch.
                    currentPosition = (int) exoPlayer.getCurrentPosition();
                    mProgressBar.setProgress(currentPosition);
                    playTime.setText(DateUtils2.formatWithPattern(new Date(currentPosition), ""));

                } else if (mYAVideoView != null && mProgressBar != null && playTime != null && !isDrag) {
                    int currentPosition;
                    currentPosition = (int) mYAVideoView.getCurrentPosition();
                    mProgressBar.setProgress(currentPosition);
                    playTime.setText(DateUtils2.formatWithPattern(new Date(currentPosition), ""));

                }

                // After onDestroyView nulls handler this check stops the repost, which ends the
                // loop.
                if (handler != null) {
                    handler.postDelayed(runnable, 100);
                }

            } catch (Exception ex) {
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle arg2) {
        // The root view is stored first because every later setup step looks views up in v.
        v = onInitContentView(inflater, container);
        mContext = getContext();
        // The back end is read once from a static flag; changing the flag later does not affect a
        // fragment whose view already exists.
        mIsUseExoPlay = FocusOnVideoDetailListFragment2.sUseNewPlayer;
        onInitBiz();
        onInit();
        initBaseData(v);
        initVideoView();
        return v;
    }


    @Override
    protected void initReportSetTag() {
        super.initReportSetTag();

        MyBindingAdapter.setViewTrackTag(imgVideoPlay, mFeedInfo.getPlayButtonTrack());
        MyBindingAdapter.setViewTrackTag(playerView, mFeedInfo.getFirstMainItemTrack());
    }


    /**
     * Fixed in onCreateView; it decides which player view initVideoView keeps.
     */
    private boolean mIsUseExoPlay;
    private PLVideoTextureView mYAVideoView;//平离内核播放器
    /**
     * Built in initVideoView through VideoCacheHelper and applied to the texture player in
     * initPlVideo before its path is set.
     */
    private AVOptions options;

    /**
     * Keeps a reference only to the chosen back end's view. Nulling the other one is what steers
     * later null checks to the right player.
     */
    private void initVideoView() {
        playerView = v.findViewById(R.id.player_view);
        mYAVideoView = v.findViewById(R.id.video_view);

        if (mIsUseExoPlay) {
            if (playerView != null) {
                playerView.setVisibility(View.VISIBLE);
            }
            mYAVideoView = null;
        } else {
            if (mYAVideoView != null) {
                mYAVideoView.setVisibility(View.VISIBLE);
            }
            playerView = null;
        }

        ivCoverimg = v.findViewById(R.id.iv_coverimg);//封面
        tvMusicName = v.findViewById(R.id.tv_music_name); //音乐名称

        // The current value, null on first use, is passed in and the returned options replace it.
        options = VideoCacheHelper.applyCacheOptions(options, mContext);
        mflVideoProgressRoot = v.findViewById(R.id.ll_video_progress);
        imgVideoPlay = mflVideoProgressRoot.findViewById(R.id.iv_video_play);
        imgVideoPlay.setOnClickListener(this);
        mProgressBar = mflVideoProgressRoot.findViewById(R.id.myProgressBar);
        playTime = mflVideoProgressRoot.findViewById(R.id.tv_play_time);
        totalTime = mflVideoProgressRoot.findViewById(R.id.tv_total_time);
        // Duration is given in seconds and multiplied by 1000L to get milliseconds as a long. For
        // example, 15 becomes 15000 ms.
        if (mFeedInfo.getFirstVideoMedia() != null) {
            totalTime.setText(DateUtils2.formatWithPattern(new Date(mFeedInfo.getFirstMediaDuration() * 1000L), ""));
        }

        // Must follow the lookup of ivCoverimg, which onLoadCover sizes and fills.
        onLoadCover();
    }


    /**
     * One-shot request set by startVideoOnResume and cleared after the next onResume uses it.
     */
    private boolean playOnResume;

    @Override
    public void onResume() {
        super.onResume();
        if (playOnResume) {
            startMediaPlay();
            playOnResume = false;
        }
    }


    /**
     * Returns early until onCreateView has set v. The order matters: stop the shared music player,
     * request audio focus, build and start the video, then restart the feed's own music track from
     * its beginning.
     */
    @Override
    public void startMediaPlay() {
        if (v == null) {
            return;
        }
        netWorkWifi();
        reportVideoStart();
        isManualPause = false;

        // Silences any track left over from another item before this item's video and music begin.
        VideoMusicPlayer.getInstance().pause();

        // A new AudioFocusManager is created on every start and not kept in a field.
        AudioFocusManager audioFocusManager = new AudioFocusManager(AndroidApp.getAppContext());
        audioFocusManager.requestFocus();

        if (mIsUseExoPlay) {
            initExo();
        } else {
            initPlVideo();
        }
        // Re-arms the one-time release in stopMediaPlay for this playback session.
        isRelease = true;
        videoPlay();

        if (tvMusicName != null) {
            tvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        imgVideoPlay = v.findViewById(R.id.iv_video_play);
        imgVideoPlay.setImageResource(R.drawable.ic_pause);

        // 开启音乐 有video的就开启
        if (mFeedInfo != null && !TextUtils.isEmpty(mFeedInfo.getMusicUrl())) {
            // Music always restarts from the start at the feed's volume, not from where it was
            // paused.
            VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
        }
        // The follow button is shown only when the creator is not yet followed, and only for feeds
        // where the attention container exists.
        if (mFeedInfo != null && mFeedInfo.isDooluuAny() && mFeedInfo.dooluu != null
                && mFlAttention != null) {
            if (mFeedInfo.dooluu.isFollowed()) {
                mFlAttention.setVisibility(View.GONE);
            } else {
                mFlAttention.setVisibility(View.VISIBLE);
            }
        }
        startGiftAnim();
    }


    /**
     * 初始化exoPlay播放器
     */
    private void initExoPlay() {
        // Builds the player from default renderers, bandwidth meter, track selector and load
        // control. initExo calls this before initExoPlayVideo, which needs exoPlayer to exist to
        // prepare a source.
        exoPlayer = new SimpleExoPlayer.Builder(mContext, new DefaultRenderersFactory(mContext)).setBandwidthMeter(new DefaultBandwidthMeter.Builder(mContext).build()).setTrackSelector(new DefaultTrackSelector(mContext))
                .setLoadControl(new DefaultLoadControl()).build();
        // Zero width and height make initPlayViewWH fall back to the media's own dimensions.
        initPlayViewWH(0, 0);
        playerView.setPlayer(exoPlayer);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    isDrag = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the thumb position in milliseconds, then clears isDrag so the 100 ms
                // loop resumes updating the bar.
                isDrag = true;
                if (exoPlayer != null) {
                    exoPlayer.seekTo((long) seekBar.getProgress());
                    isDrag = false;
                }
            }
        });

        //错误回调
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException exoPlaybackException) {
                HashMap<String, String> extra = new HashMap<String, String>();
                String errorInfo = exoPlaybackException != null ? exoPlaybackException.getMessage() : "";
                if (mFeedInfo != null) {
                    extra.put("feedId", mFeedInfo.feedId);
                    extra.put("videoUrl", mFeedInfo.getVideoUrl());
                    extra.put("playType", "ExoPlayer");
                    // Sends a failure report only when feed data exists; feed id, URL and back-end
                    // name go in as a JSON map, with the exception message as the error text.
                    ApiApplication.getInstance().getAliReporter().report("FEED_FULL_VIDEO_PLAY",
                            AppSdk.getUserId(),
                            GsonUtils.toJson(extra),
                            mFeedInfo.getFirstVideoMedia(), false, errorInfo);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The case values are ExoPlayer's state constants: 1 idle, 2 buffering, 3 ready, 4
                // ended.
                switch (playbackState) {

                    case 1: // 空闲
                        break;
                    case 3: // 就绪
                        // Ready plus playWhenReady means frames are about to be shown, so the
                        // cover can go and the duration is known.
                        if (playWhenReady) {

                            //重置上一次播放的进度
                            if (isInitCacheTime) {
                                // Looks up a position saved by pauseMediaPlay, keyed by URL with
                                // type 1, and seeks only when it is greater than zero.
                                long time = VideoPlayCache.getPlayTime(mFeedInfo.getVideoUrl(), 1);
                                if (time > 0) {
                                    exoPlayer.seekTo(time);
                                }
                                // Cleared even when nothing was saved, so later ready states after
                                // buffering or seeks do not jump back.
                                isInitCacheTime = false;
                            }

                            ivCoverimg.setVisibility(View.GONE);
                            mProgressBar.setProgress((int) exoPlayer.getCurrentPosition());
                            // The duration in milliseconds becomes the seek-bar max, matching the
                            // millisecond progress the loop writes.
                            mProgressBar.setMax((int) exoPlayer.getDuration());
                            HashMap<String, String> extra = new HashMap<String, String>();
                            if (mFeedInfo != null) {
                                extra.put("feedId", mFeedInfo.feedId);
                                extra.put("videoUrl", mFeedInfo.getVideoUrl());
                                extra.put("playType", "ExoPlayer");
                            }
                            // The success log is sent each time the player re-enters ready while
                            // playing, including after rebuffering.
                            AppSdk.sendAliLogWithExtra("FEED_FULL_VIDEO_PLAY",
                                    AppSdk.getUserId(),
                                    GsonUtils.toJson(extra), true, "");
                        }
                        break;
                    case 2: // 缓冲
                        break;
                    case 4: // 播放结束
                        Logger2.debug("TAG", "onCompletion");
                        AppSdk.reportFeedDetailVideoPlayFinish(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault());
                        reportVideoFinish();
                        // A new start is reported right after the finish, so the next loop counts
                        // as a fresh play.
                        reportVideoStart();
                        setZoomImage();//初始化的视频播放封面
                        break;
                }
            }
        });
    }


    /**
     * 初始化平离播放器
     */
    private void initPlVideo() {
        if (handler == null) {
            handler = new Handler();
        }
        // stopMediaPlay nulls mYAVideoView, so the view is looked up again in v to let a later
        // start reuse the same widget.
        mYAVideoView = v.findViewById(R.id.video_view);
        mProgressBar = v.findViewById(R.id.myProgressBar);

        if (mYAVideoView != null) {
            mYAVideoView.setOnErrorListener(new PLOnErrorListener() {
                @Override
                public boolean onError(int errorCode) {
                    Logger2.debug("BaseEnjoyListFragment", "Error happened, errorCode = " + errorCode);
                    // Offline, a network toast is shown and true is returned. Online, -4 returns
                    // true with no toast, -3 shows a throttled toast and returns false, and every
                    // other code shows a deduplicated toast and returns true.
                    if (NetworkUtil.isNetworkConnected()) {
                        switch (errorCode) {
                            case -4:
                                return true;
                            case -3:
                                ToastUtils.showThrottled(mContext, "");
                                return false;
                            case -2:
                                ToastUtils.showDeduped(mContext, "");
                                break;
                            default:
                                ToastUtils.showDeduped(mContext, "");
                                break;
                        }
                    } else {
                        ToastUtils.showThrottled(mContext, "当前网络环境不佳");
                    }
                    return true;
                }
            });
            // Options are applied before the video path is set in onInitPlVideoUrl.
            mYAVideoView.setAVOptions(options);
            mYAVideoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int code, int extra) {
                    switch (code) {
                        case 10001: // 视频旋转角度变化
                            // The view is turned by the complement of the reported angle. For
                            // example, an extra of 90 gives 270.
                            mYAVideoView.setDisplayOrientation(360 - extra);
                            break;
                    }
                }
            });

            mYAVideoView.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int i) {
                    // Once prepared, the bar gets the start position and the duration in
                    // milliseconds as its max.
                    mProgressBar.setProgress((int) mYAVideoView.getCurrentPosition());
                    mProgressBar.setMax((int) mYAVideoView.getDuration());
                }
            });
            // The position loop starts here, before the URL is set; it keeps running until handler
            // is nulled.
            handler.post(runnable);

            //播放完成
            mYAVideoView.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    Logger2.debug("TAG", "onCompletion");
                    AppSdk.reportFeedDetailVideoPlayFinish(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault());
                    reportVideoFinish();
                    reportVideoStart();
                    // The subclass decides what follows completion; only a true result restarts
                    // the video from zero.
                    boolean isNext = onPlayComplete();
                    if (isNext) {
                        replay();//重复播放
                    }
                }
            });

            // The player shows ivCoverimg as the cover; replay clears it so the cover does not
            // come back on a restart.
            mYAVideoView.setCoverView(ivCoverimg); //视频封面
            // The inflated buffering spinner has no parent and gets a 3-wide stroke before the
            // player takes it as its indicator.
            View buffer2 = LayoutInflater.from(getContext()).inflate(R.layout.general_loading,
                    null);
            ProgressView progress2 = buffer2.findViewById(R.id.loading_progress);
            progress2.setStrokeWidth(getContext(), 3.0F);
            progress2.setStrokeColors(new int[]{ContextCompat.getColor(getContext(),
                    R.color.color_ccffffff)});
            Logger2.debug("setBufferingIndicator", "setBufferingIndicator4");
            mYAVideoView.setBufferingIndicator(buffer2);

            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        isDrag = true;
                    }
                    Logger2.info("YAVideoView", "onProgressChanged " + progress + fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Logger2.info("YAVideoView", "onStartTrackingTouch ");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDrag = true;
                    if (mYAVideoView != null) {
                        mYAVideoView.seekTo(seekBar.getProgress());
                        isDrag = false;
                    }
                    Logger2.info("YAVideoView", "onStopTrackingTouch ");
                }
            });

            // The URL is set last, after all listeners are attached, so callbacks fired by
            // preparation reach them.
            onInitPlVideoUrl();
        }
    }

    /**
     * 初始化平离播放器的 url
     */
    private void onInitPlVideoUrl() {
        // The isAdded check keeps a detached fragment from starting playback.
        String url = mFeedInfo.getVideoUrl();
        if (isAdded() && mYAVideoView != null) {
            mYAVideoView.setVideoPath(url);
            mYAVideoView.start();
        }
    }


    /**
     * Fits the PlayerView to the screen while keeping the video's aspect ratio, and does nothing
     * unless the media has positive width and height. For example, 1920x1080 on a 1080x2340
     * screen: 1.78 > 0.46, so the width matches the parent and the height is 1080*1080/1920 = 607.
     * Integer division truncates.
     */
    private void initPlayViewWH(int videoW, int videoH) {
        if (playerView != null && mFeedInfo.getFirstVideoMedia() != null) {
            if (mFeedInfo.getFirstVideoMedia().width > 0
                    && mFeedInfo.getFirstVideoMedia().height > 0) {
                int videoWidth = videoW;
                int videoHeight = videoH;
                if (videoW == 0 || videoH == 0) {
                    videoWidth = mFeedInfo.getFirstVideoMedia().width;
                    videoHeight = mFeedInfo.getFirstVideoMedia().height;
                }
                int screenW = DensityUtils.screenWidth;
                int screenH = DensityUtils.screenHeight;
                // 换算后的高宽
                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                // For 720x1280 on 1080x1920 the ratios are equal (0.5625), so the else branch
                // runs: width = 720*1920/1280 = 1080 and the height matches the parent.
                if (1.0f * videoWidth / videoHeight > 1.0f * screenW / screenH) {
                    // 若视频本身的宽高比，比手机屏幕的宽高比更宽（更肥），则用满手机的横向宽
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = videoHeight * screenW / videoWidth;
                } else {
                    // 若视频本身的宽高比，比手机屏幕的宽高比更长（更胖），则用满手机的纵向高
                    layoutParams.width = videoWidth * screenH / videoHeight;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                playerView.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Stops the position loop before either player is released, so the runnable never reads a
     * player in the middle of teardown.
     */
    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mDataSource != null) {
            mDataSource.close();
        }

        //自定义的播放器
        if (mYAVideoView != null) {
            mYAVideoView.stopPlayback();
            // Ends playback-time recording for the texture player; the Exo branch below releases
            // its player without doing so.
            onRecordingVideoTimeStop();
            mYAVideoView = null;
        }

        //exoplay播放器
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroyView();
    }


    /**
     * Wraps the HTTP source in a cache: reads come from VideoCacheHelper's cache, and misses are
     * fetched over HTTP and written back. A fragment size of Long.MAX_VALUE keeps each cached
     * resource in a single file.
     */
    private void initExoPlayVideo() {

        // Produces DataSource instances through which media data is loaded.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(com.google.android.exoplayer2.util.Util.getUserAgent(mContext,
                mContext.getPackageName()));

        // The cache instance comes from VideoCacheHelper; the read side and the write sink below
        // share it.
        Cache simpleCache = VideoCacheHelper.getVideoCache(mContext);

        com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory cacheSink = new com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory(simpleCache, Long.MAX_VALUE);

        //资源工厂，将数据改为缓存数据查询
        com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory cacheDataSourceFactory = new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(
                simpleCache, dataSourceFactory, new FileDataSource.Factory(), cacheSink, 1, null);

        String url = mFeedInfo.getVideoUrl();

        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(Uri.parse(url));
        // Prepare the player with the source.
        exoPlayer.prepare(videoSource);

        // Loops the single source until paused or released.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
    }


    /**
     * 初始化 exo
     */
    private void initExo() {
        if (exoPlayer == null) {
            initExoPlay();
            initExoPlayVideo();
        }
        if (handler == null) {
            handler = new Handler();
        }
        mProgressBar = v.findViewById(R.id.myProgressBar);
        if (playerView == null) {
            playerView = v.findViewById(R.id.play_view);
        }
        handler.post(runnable);
    }


    /**
     * 重新播放
     */
    public void replay() {
        if (exoPlayer != null) {
            exoPlayer.seekTo(0L);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.retry();
        }
        if (mYAVideoView != null) {
            // The cover view is removed so the restarted texture player does not show the cover
            // again.
            mYAVideoView.setCoverView(null);
            mYAVideoView.seekTo(0L);
            mYAVideoView.start();
        }
        setZoomImage();
    }

    /**
     * 视频 或者 音乐开始播放
     */
    private void videoPlay() {
        //视频开始播放

        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);//开始播放
            onRecordingVideoTimeStart();

        }

        if (mYAVideoView != null) {
            mYAVideoView.start();
            onRecordingVideoTimeStart();
        }
    }


    /**
     * Acts only on video-type feeds. For ExoPlayer, the current position is saved under the URL
     * before pausing, so the first ready state can restore it later.
     */
    @Override
    public void pauseMediaPlay() {
        VideoMusicPlayer.getInstance().pause();

        if (tvMusicName != null) {
            tvMusicName.setEllipsize(null);
        }

        if (exoPlayer != null && mFeedInfo.isVideoType()) {
            onRecordingVideoTimeStop();
            //保存视频的播放进度
            VideoPlayCache.put(mFeedInfo.getVideoUrl(), exoPlayer.getCurrentPosition(), 1);
            exoPlayer.setPlayWhenReady(false);
        }

        if (mYAVideoView != null && mFeedInfo.isVideoType()) {
            onRecordingVideoTimeStop();
            mYAVideoView.pause();
        }
    }


    /**
     * The isRelease guard makes repeated stops harmless: only the first stop after each start
     * releases and nulls the player.
     */
    @Override
    public void stopMediaPlay() {
        VideoMusicPlayer.getInstance().pause();

        if (exoPlayer != null && mFeedInfo.isVideoType() && isRelease) {
            isRelease = false;
            // The player is stopped before it is released, and the field is nulled afterwards so
            // initExo rebuilds it on the next start.
            exoPlayer.stop();//资源重置
            exoPlayer.release();//资源释放
            exoPlayer = null;
            onRecordingVideoTimeStop();
        }

        if (mYAVideoView != null && mFeedInfo.isVideoType() && isRelease) {
            isRelease = false;
            mYAVideoView.stopPlayback();
            onRecordingVideoTimeStop();
            mYAVideoView = null;

        }
        // The cover is shown again so the stopped view shows the poster instead of a blank frame.
        ivCoverimg.setVisibility(View.VISIBLE);
        stopGiftAnim();
    }

    private TextView tvMusicName;

    /**
     * True means the next setRotating call turns the video to 270 degrees; each effective call
     * flips it.
     */
    private boolean mIsVertical = true;

    /**
     * 屏幕 旋转90度
     */
    @Override
    public void setRotating() {

        if (playerView != null) {
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();

            int mVideoWidth = playerView.getWidth();
            int mVideoHeight = playerView.getHeight();

            // Falls back to 1080x1920 when screen size is still unset, avoiding division by zero
            // below; this writes into the shared static values.
            if (DensityUtils.screenWidth == 0) {
                DensityUtils.screenWidth = 1080;
                DensityUtils.screenHeight = 1920;
            }

            // For example, a 1080x607 box on a 1080x1920 screen gives scaleX 607/1080 ≈ 0.56 and
            // scaleY 1080/1920 = 0.5625.
            float scaleX = mVideoHeight * 1.0f / DensityUtils.screenWidth;
            float scaleY = mVideoWidth * 1.0f / DensityUtils.screenHeight;

            View videoSurfaceView = playerView.getVideoSurfaceView();
            if (videoSurfaceView instanceof TextureView) {
                ViewGroup.LayoutParams params = videoSurfaceView.getLayoutParams();
                if (mIsVertical) {
                    if (mVideoHeight >= mVideoWidth) {
                        playerView.setRotation(270f);
                        layoutParams.height = DensityUtils.screenWidth;
                        layoutParams.width = layoutParams.height * mVideoWidth / mVideoHeight;
                    } else {
                        layoutParams.height = DensityUtils.screenHeight;
                        layoutParams.width = DensityUtils.screenWidth;
                        videoSurfaceView.setRotation(270f);
                        videoSurfaceView.setScaleX(scaleX);
                        videoSurfaceView.setScaleY(scaleY);
                    }
                    playerView.setLayoutParams(layoutParams);
                } else {
                    // Turning back undoes every transform on both views and re-fits the view with
                    // initPlayViewWH.
                    playerView.setRotation(0f);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoSurfaceView.setLayoutParams(params);
                    videoSurfaceView.setRotation(0f);
                    videoSurfaceView.setTranslationX(0);
                    videoSurfaceView.setTranslationY(0);
                    videoSurfaceView.setScaleX(1);
                    videoSurfaceView.setScaleY(1);
                    initPlayViewWH(0, 0);
                }
                mIsVertical = !mIsVertical;
            }
        }

        // The texture player flips the same flag, but only one back end is non-null after
        // initVideoView, so only one flip happens per call.
        if (mYAVideoView != null) {

            if (mIsVertical) {
                mYAVideoView.setDisplayOrientation(270); //旋转270度
            } else {
                mYAVideoView.setDisplayOrientation(0); //旋转0度
            }
            mIsVertical = !mIsVertical;
        }
    }


    /**
     * 是否要在resume时候自动播放
     *
     * @param play
     */
    public void startVideoOnResume(boolean play) {
        playOnResume = play;
    }

    /**
     * 封面图片
     */
    private void onLoadCover() {
        MaltMediaMO media = mFeedInfo.getFirstVideoMedia();
        if (media != null && !TextUtils.isEmpty(media.cover)) {
            if (media.width > 0 && media.height > 0) {
                //按视频宽高调整封面布局
                int videoWidth = media.width;
                int videoHeight = media.height;
                int screenW = DensityUtils.screenWidth;
                int screenH = DensityUtils.screenHeight;

                // 换算后的高宽
                ViewGroup.LayoutParams layoutParams = ivCoverimg.getLayoutParams();

                if (1.0f * videoWidth / videoHeight > 1.0f * screenW / screenH) {
                    // 若视频本身的宽高比，比手机屏幕的宽高比更宽（更肥），则用满手机的横向宽
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    //根据 宽高比计算 高度
                    layoutParams.height = videoHeight * screenW / videoWidth;
                } else {
                    // 若视频本身的宽高比，比手机屏幕的宽高比更长（更胖），则用满手机的纵向高
                    layoutParams.width = videoWidth * screenH / videoHeight;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                ivCoverimg.setLayoutParams(layoutParams);
            }

            GlideUtils.loadImageWithoutTransform(ivCoverimg, GlideUtils.appendResizeParam(
                    media.cover, GlideUtils.getImageTargetWidth()));
        }
    }


    /**
     * 处理点击事物
     */
    public void onClickFullScreen() {
        do {
            //双击时间处理
            if (firstClickTime > 0) {
                secondClickTime = System.currentTimeMillis();
                if (secondClickTime - firstClickTime < 400) {
                    // The second tap becomes the new first tap, so a third quick tap also counts
                    // as a double.
                    firstClickTime = secondClickTime;
                    isDoubleClick = true;
                    onDoubleLike();
                    break;
                }
            }
            isDoubleClick = false;
            firstClickTime = System.currentTimeMillis();
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstClickTime = 0;
                    // A double tap, or an ad feed, cancels the pending single-tap toggle.
                    if (isDoubleClick || mFeedInfo.isAdBiz()) { //双击  上锁
                        return;
                    }
                    if (isPureMode) {
                        pureMode(isPureMode);
                        if (onHideTitle != null) {
                            onHideTitle.onTitleStateChanged(3);
                        }

                        if (mflVideoProgressRoot != null) {
                            //显示视频进度条
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 200, 0);
                            translateAnimation.setDuration(400);
                            mflVideoProgressRoot.startAnimation(translateAnimation);
                            mflVideoProgressRoot.setVisibility(View.VISIBLE);
                        }
                        if (onHideTitle != null) {
                            onHideTitle.onTitleReset();
                        }
                    } else {
                        pureMode(isPureMode);
                        if (onHideTitle != null) {
                            onHideTitle.onTitleStateChanged(3);
                        }
                        if (mflVideoProgressRoot != null) {

                            //隐藏视频进度条
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 1, 200);
                            translateAnimation.setDuration(400);
                            mflVideoProgressRoot.startAnimation(translateAnimation);
                            mflVideoProgressRoot.setVisibility(View.GONE);
                        }
                        if (onHideTitle != null) {
                            onHideTitle.onTitleReset();
                        }
                    }
                    // The flag is flipped after pureMode has received the old value.
                    isPureMode = !isPureMode;
                }
            }, 400);
        } while (false);
    }

    /**
     * 播放完成逻辑
     */
    public abstract boolean onPlayComplete();

    /**
     * The base class handles the click first; this then routes a cover tap to the tap detector and
     * the play button to videoState.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_view) { //点击封面打开控制面板
            onClickFullScreen();
        } else if (v.getId() == R.id.iv_video_play) { //播放 暂停
            videoState();
        }
    }

    /**
     * video 播放 暂停
     */
    public void videoState() {
        //播放状态
        if (exoPlayer != null) {
            if (exoPlayer.getPlayWhenReady()) {
                isManualPause = true;
                pauseMediaPlay();
                VideoMusicPlayer.getInstance().pause();

                if (imgVideoPlay != null) {
                    imgVideoPlay.setImageResource(R.drawable.ic_play_video);
                }
                if (tvMusicName != null) {
                    tvMusicName.setEllipsize(null);
                }
            } else {
                isManualPause = false;
                if (imgVideoPlay != null) {
                    imgVideoPlay.setImageResource(R.drawable.ic_pause);
                }
                if (tvMusicName != null) {
                    tvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
                exoPlayer.setPlayWhenReady(true);
                onRecordingVideoTimeStart();
                VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
            }
        }

        //播放状态
        if (mYAVideoView != null) {
            if (mYAVideoView.isPlaying()) {
                isManualPause = true;
                pauseMediaPlay();
                Logger2.info("YAVideoView---pause", mYAVideoView.getCurrentPosition() + "");
                VideoMusicPlayer.getInstance().pause();

                if (imgVideoPlay != null) {
                    imgVideoPlay.setImageResource(R.drawable.ic_play_video);
                }
                if (tvMusicName != null) {
                    tvMusicName.setEllipsize(null);
                }
            } else {
                isManualPause = false;
                videoPlay();
                if (imgVideoPlay != null) {
                    imgVideoPlay.setImageResource(R.drawable.ic_pause);
                }
                if (tvMusicName != null) {
                    tvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
                Logger2.info("YAVideoView---start", mYAVideoView.getCurrentPosition() + "");
                VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
            }
        }
    }


    @Override
    public void onStartSliding() {

    }

    /**
     * Double clicks reported by the sliding layout go through the same tap detector, where each
     * counts as one tap.
     */
    @Override
    public void onDoubleClick() {
        onClickFullScreen();
    }

    @Override
    public void onSlidingClosed() {

    }
}
