/*
 * Runs one shared video slot and one image Banner for feed items: the video plays when a
 * controller is attached, and otherwise the Banner auto-plays. init must run before startVideo. It
 * inflates the single videoContainer and keeps either the PLVideoTextureView or the ExoPlayer
 * PlayerView, nulling the other, so every later method picks its branch by which field is
 * non-null. startVideo compares the feed's media name or path with currentSource to decide whether
 * to keep, resume or rebuild playback. The shared muted flag drives applyVolume, which sets player
 * volume and starts or pauses VideoMusicPlayer background music. Player events go to the current
 * FeedPlaybackListener, and progressRunnable reposts itself every 500 ms on the shared handler.
 */
package com.lornelio.malt.medias;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.RequestMessage;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.video.ad.VideoPlayCache;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.Player;
import com.ms.banner.Banner;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频存在的话，视频优先播放；否则Banner自动播放；
 */

public class FeedController {

    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile FeedController instance;
    /**
     * Starts muted; every change fires applyVolume through the callback that getInstance registers
     * once.
     */
    private ObservableBoolean muted = new ObservableBoolean(true);
    private FeedVideoControllerView videoController;
    private Banner banner;
    private PLVideoTextureView textureView;
    private PlayerView playerView;
    private FeedPlaybackListener playbackListener;
    /**
     * Media name or path last loaded into the player; startVideo compares it to tell a new
     * resource from the current one, and pauseVideo keys the saved ExoPlayer position by it.
     */
    private String currentSource;
    /**
     * Pending OSS signing task; disposed before a new one starts so an older result cannot load
     * over a newer feed.
     */
    private io.reactivex.disposables.Disposable loadDisposable;
    /**
     * Inflated once in init and moved between controllers; it must have no parent before
     * startVideo adds it.
     */
    private View videoContainer;
    /**
     * Defaults to ExoPlayer; init overwrites it from the global config when one is present.
     */
    private boolean useNewPlayer = true;

    /**
     * Shared by the 50 ms delayed start and the progress loop, so removeCallbacksAndMessages(null)
     * cancels both at once.
     */
    private Handler handler = new Handler();
    /**
     * Built by setupPlayer and set to null by releasePlayer; a null value makes startVideo treat
     * ExoPlayer playback as dead and rebuild it.
     */
    public SimpleExoPlayer player;
    private FeedController() {

    }

    /**
     * Double-checked locking: the mute callback is registered inside the lock, so it is added
     * exactly once however many threads race here.
     */
    public static FeedController getInstance() {

        if (instance == null) {
            synchronized (FeedController.class) {
                if (instance == null) {
                    instance = new FeedController();
                    instance.muted.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(Observable sender, int propertyId) {
                            instance.applyVolume();
                        }
                    });
                }
            }
        }

        return instance;
    }

    /**
     * Re-attaching the same controller does nothing; a different one takes over the shared video
     * surface from the previous controller.
     */
    public synchronized static FeedController attachVideoController(FeedVideoControllerView videoController) {
        getInstance();

        if (instance.videoController != videoController) {
            if (instance.videoController != null) {
                //还原之前视频的状态
                instance.videoController.getVideoAttachView().removeAllViews();
                instance.videoController.getIvCover().setVisibility(View.VISIBLE);
            }

            instance.videoController = videoController;
        }
        return instance;
    }

    /**
     * Switching banners stops auto-play on the old one so two banners never rotate at once;
     * attaching the same banner again does nothing.
     */
    public static FeedController attachBanner(Banner banner) {
        getInstance();

        if (instance.banner != banner) {
            if (instance.banner != null) {
                instance.banner.stopAutoPlay();
            }

            instance.banner = banner;
        }
        return instance;
    }

    public ObservableBoolean getMuteState() {
        return muted;
    }

    /**
     * Flipping the flag fires the callback, so volume and background music update before this
     * returns.
     */
    public ObservableBoolean toggleMute() {
        muted.set(!muted.get());
        return muted;
    }

    /**
     * 延迟播放视频
     */
    public void playFeedDelayed(final FeedInfo feedInfo) {
        // Clears every pending task, including the progress loop, so if calls come within 50 ms of
        // each other only the last feed starts.
        handler.removeCallbacksAndMessages(null);

        // Ad feeds skip the auto-play setting and status checks; other feeds that fail them stop
        // the background music and never start.
        if (!feedInfo.isAdBiz()) {
            if (!isAutoPlayAllowed() || !feedInfo.isNormalStatus()) {
                VideoMusicPlayer.getInstance().pause();
                return;
            }
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startVideo(feedInfo);
            }
        }, 50);
    }

    /**
     * Applies the mute flag to whichever player is active and to background music. The music
     * volume comes from the banner's feed, or defaults to 20 for video music and 100 for banner
     * music. When unmuted with both a banner and a video controller set, the banner block runs
     * last, so the banner's music (or a pause when its URL is empty) wins.
     */
    public void applyVolume() {

        FeedInfo feedInfo =null;

        if(banner!=null)
            feedInfo =banner.getFeedInfo().feedInfo;


        // instance is this same singleton, so this reads the field that triggered the callback.
        if (instance.muted.get()) {
            if (textureView != null) {
                textureView.setVolume(0, 0);
                if (Logger2.isDebug()) {
                    Logger2.i("FeedController", "set video volume -> 0");
                }

                VideoMusicPlayer.getInstance().pause();
                if(Logger2.isDebug()) Logger2.i("FeedController","set video bmg volume -> 0");
            } else if(player!=null){
                player.setVolume(0.0f);

                 VideoMusicPlayer.getInstance().pause();

            }

            // Muted: background music is paused whether or not a video player exists.
            if (banner != null) {
                VideoMusicPlayer.getInstance().pause();
                if (Logger2.isDebug()) {
                    Logger2.i("FeedController", "set video bmg volume -> 0");
                }
            }

        } else {
            if (textureView != null) {
                textureView.setVolume(1, 1);
                if (Logger2.isDebug()) {
                    Logger2.i("FeedController", "set video volume -> 1");
                }

                // The video controller supplies its own music URL; an empty URL pauses any music
                // still playing.
                if(instance.videoController !=null)
                {
                    String bgmUrl =instance.videoController.getBgMusic();//播放背景音乐
                    if (TextUtils.isEmpty(bgmUrl)) {
                        VideoMusicPlayer.getInstance().pause();
                    } else {
                        if(feedInfo!=null)
                            VideoMusicPlayer.getInstance().play(bgmUrl, feedInfo.getVolumeOrDefault());
                        else VideoMusicPlayer.getInstance().play(bgmUrl, 20);

                    }
                }



                if(Logger2.isDebug())  Logger2.i("FeedController","set video bmg volume -> 1");
            } else if(player!=null){
                player.setVolume(1.0f);

                if(instance.videoController !=null) {
                    String bgmUrl = instance.videoController.getBgMusic();//播放背景音乐
                    if (TextUtils.isEmpty(bgmUrl)) {
                        VideoMusicPlayer.getInstance().pause();
                    } else {
                        if(feedInfo!=null)
                            VideoMusicPlayer.getInstance().play(bgmUrl, feedInfo.getVolumeOrDefault());
                        else VideoMusicPlayer.getInstance().play(bgmUrl, 20);
                    }
                }
            }

            // Restores the banner's music at the feed volume, or at 100 when the banner has no
            // feed info.
            if (banner != null) {
                if (Logger2.isDebug()) {//还原播放的声音
                    Logger2.i("FeedController", "set image bmg volume -> 1");
                }

                String bgmUrl = banner.getBgMusic();
                if (TextUtils.isEmpty(bgmUrl)) {
                    VideoMusicPlayer.getInstance().pause();
                } else {
                    if(feedInfo!=null)

                        VideoMusicPlayer.getInstance().play(bgmUrl, feedInfo.getVolumeOrDefault());
                    else VideoMusicPlayer.getInstance().play(bgmUrl, 100);
                }
            }
        }
    }

    /**
     * 播放视频
     */
    public void startVideo(FeedInfo feedInfo) {
        // Does nothing until a video controller is attached; feedInfo may be null, which only
        // re-attaches the surface and reapplies volume.
        if (videoController != null) {
            if (feedInfo != null) {

                FeedController.getInstance().videoController.switchFeed(feedInfo.feedId);
            }

            // Adds the container only when it is unattached, centered and filling the attach view;
            // -1 is RelativeLayout.TRUE.
            if (videoContainer.getParent() == null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                videoContainer.setLayoutParams(lp);
                videoController.getVideoAttachView().addView(videoContainer);
            }

            // Texture player branch. Volume is set first so a restarted stream begins at the right
            // level.
            if (textureView != null) {

                if (FeedController.getInstance().getMuteState().get()) {
                    textureView.setVolume(0, 0);
                } else {
                    textureView.setVolume(1, 1);
                }

                if (feedInfo != null && feedInfo.getFirstVideoMedia() != null) {

                    // With no media name, the raw path is both the comparison key and the source;
                    // with a name, the source loads through loadSignedVideo.
                    if (TextUtils.isEmpty(feedInfo.getFirstMediaName())) {

                        //资源匹配需要进行优化
                        if (!TextUtils.isEmpty(feedInfo.getFirstVideoMedia().path)) {
                            // Example: currentSource equals this path and the view is playing, so
                            // only the listener is rebound. A paused view resumes, and any other
                            // state is stopped and reloaded.
                            boolean resourceChanged = !TextUtils.equals(feedInfo.getFirstVideoMedia().path, currentSource);
                            if (!resourceChanged) {
                                if (textureView.isPlaying()) {
                                    playbackListener = videoController;
                                } else if (textureView.getPlayerState() == PlayerState.PAUSED) {
                                    playbackListener = videoController;
                                    resumeVideo();
                                } else {
                                    //dead state
                                    textureView.stopPlayback();
                                    playbackListener = videoController;
                                    configurePlayer();
                                    textureView.setVideoPath(feedInfo.getFirstVideoMedia().path);
                                    textureView.start();
                                    videoController.play();
                                }
                            } else {
                                textureView.stopPlayback();
                                playbackListener = videoController;
                                configurePlayer();
                                textureView.setVideoPath(feedInfo.getFirstVideoMedia().path);
                                textureView.start();

                                // currentSource changes only on a resource switch; the dead-state
                                // reload above keeps it because it already matches.
                                currentSource = feedInfo.getFirstVideoMedia().path;
                                videoController.play();
                            }
                        }

                    } else {
                        //资源匹配需要进行优化
                        boolean resourceChanged = !TextUtils.equals(feedInfo.getFirstMediaName(), currentSource);
                        if (!resourceChanged) {
                            if (textureView.isPlaying()) {
                                playbackListener = videoController;
                            } else if (textureView.getPlayerState() == PlayerState.PAUSED) {
                                playbackListener = videoController;
                                resumeVideo();
                            } else {
                                //dead state
                                textureView.stopPlayback();
                                playbackListener = videoController;
                                configurePlayer();
                                // Signing may run in the background, so the video can start after
                                // videoController.play() has already run.
                                loadSignedVideo(feedInfo, textureView);
                                videoController.play();

                            }
                        } else {
                            textureView.stopPlayback();
                            playbackListener = videoController;
                            configurePlayer();
                            loadSignedVideo(feedInfo, textureView);
                            currentSource = feedInfo.getFirstMediaName();
                            videoController.play();
                        }
                    }
                }

            } else if (playerView != null) {
                if (feedInfo != null && feedInfo.getFirstVideoMedia() != null) {

                    if (TextUtils.isEmpty(feedInfo.getFirstMediaName())) {

                        //资源匹配需要进行优化
                        if (!TextUtils.isEmpty(feedInfo.getFirstVideoMedia().path)) {
                            boolean resourceChanged = !TextUtils.equals(feedInfo.getFirstVideoMedia().path, currentSource);
                            if (!resourceChanged) {


                                if (player != null && player.isPlaying()) {
                                    playbackListener = videoController;
                                    // Clearing the handler before posting keeps one progress loop
                                    // instead of stacking several.
                                    handler.removeCallbacksAndMessages(null);
                                    handler.post(progressRunnable);
                                } else if (player != null && !player.getPlayWhenReady()) {
                                    playbackListener = videoController;
                                    resumeVideo();
                                } else {
                                    //dead state
                                    releasePlayer();
                                    playbackListener = videoController;
                                    setupPlayer(feedInfo);
                                    setVideoSource(feedInfo.getFirstVideoMedia().path);
                                    player.setPlayWhenReady(true);
                                    videoController.play();
                                }
                            } else {

                                releasePlayer();
                                playbackListener = videoController;
                                currentSource = feedInfo.getFirstVideoMedia().path;
                                setupPlayer(feedInfo);
                                setVideoSource(feedInfo.getFirstVideoMedia().path);

                                player.setPlayWhenReady(true);
                                videoController.play();
                            }
                        }

                    } else {
                        //资源匹配需要进行优化
                        boolean resourceChanged = !TextUtils.equals(feedInfo.getFirstMediaName(), currentSource);
                        if (!resourceChanged) {

                            if (player != null && player.isPlaying()) {
                                playbackListener = videoController;
                                handler.removeCallbacksAndMessages(null);
                                handler.post(progressRunnable);
                            } else if (player != null && !player.getPlayWhenReady()) {
                                playbackListener = videoController;
                                resumeVideo();
                            } else {
                                //dead state
                                releasePlayer();
                                playbackListener = videoController;
                                setupPlayer(feedInfo);
                                // The media name goes straight to setVideoSource; an http name is
                                // read through the video cache without signing.
                                setVideoSource(feedInfo.getFirstMediaName());
                                player.setPlayWhenReady(true);
                                videoController.play();

                            }
                        } else {

                            releasePlayer();
                            playbackListener = videoController;
                            setupPlayer(feedInfo);
                            setVideoSource(feedInfo.getFirstMediaName());
                            currentSource = feedInfo.getFirstMediaName();
                            player.setPlayWhenReady(true);
                            videoController.play();

                        }
                    }
                }

                // A rebuilt ExoPlayer does not carry the old volume, so the mute state is applied
                // after any rebuild.
                if(player!=null){

                    if (FeedController.getInstance().getMuteState().get()) {
                        player.setVolume(0.0f);
                    } else {
                        player.setVolume(1.0f);
                    }
                }
            }


            if (Logger2.isDebug()) {
                Logger2.i("FeedController", "video start");
            }
        }
    }

    /**
     * Stops the texture view but keeps it for reuse; the ExoPlayer is released and set to null, so
     * the next startVideo builds a new one.
     */
    public void releasePlayer() {


        if (textureView != null) textureView.stopPlayback();


        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public FeedVideoControllerView getVideoController() {
        return videoController;
    }

    public Banner getBanner() {
        return banner;
    }


    /**
     * The enabled flag is read by startImageBanner, which starts banner music only while it is
     * set.
     */
    public void setBannerActive(boolean active) {
        if (banner != null && banner.getFeedInfo() != null) {
            banner.getFeedInfo().enabled.set(active);
        }
    }

    /**
     * Applies the same auto-play gate as playFeedDelayed (ad feeds bypass it), then resumes only
     * when the controller reports itself playable.
     */
    private void resumeVideo() {

        FeedInfo feedInfo=null;
        if (videoController != null) {
            feedInfo = videoController.getFeedInfo().feedInfo;
        }

        if (feedInfo == null) {
            if (!isAutoPlayAllowed()) {
                return;
            }

            if (videoController != null) {
                if (!videoController.getFeedInfo().feedInfo.isNormalStatus()) {
                    return;
                }
            }
        } else {
            if (!feedInfo.isAdBiz()) {
                if (!isAutoPlayAllowed()) {
                    return;
                }

                if (videoController != null) {
                    if (!videoController.getFeedInfo().feedInfo.isNormalStatus()) {
                        return;
                    }
                }
            }

        }


        if (videoController != null && videoController.isPlayable()) {
            if (textureView != null) {
                textureView.start();

                if (playbackListener != null) {
                    playbackListener.onStart(textureView, new PlayerHolder(playerView, player));
                }
            } else if (playerView != null && player != null) {


                if (feedInfo != null) {
                    // The ExoPlayer position is restored from the value pauseVideo saved; a stored
                    // time of 0 or less leaves the position where it is.
                    final long lastPlayTime = VideoPlayCache.getPlayTime(feedInfo.getFirstMediaName(), 0);
                      if (lastPlayTime > 0L) {
                    player.seekTo(lastPlayTime);
                      }
                }

                player.setPlayWhenReady(true);


                if (playbackListener != null) {
                    playbackListener.onStart(textureView, new PlayerHolder(playerView, player));
                }


            }

            // The controller is told playback started, and the progress loop is posted again.
            videoController.startPlayback(true);
            handler.post(progressRunnable);
        }


        if (Logger2.isDebug()) {
            Logger2.i("FeedController", "video resume");
        }
    }

    /**
     * Starts the image Banner, using the same auto-play gate as video; a refused start also turns
     * off auto-play and pauses music. reportStart controls whether an image-start event is sent.
     */
    public void startImageBanner(boolean reportStart) {
        Map<String, Object> options = new HashMap<>();
        options.put("itemIndex", 0);
        FeedInfo feedInfo=null;

        if(banner!=null)
            feedInfo =banner.getFeedInfo().feedInfo;

        if (feedInfo==null) {

            if (!isAutoPlayAllowed()) {
                banner.setAutoPlay(false);
                banner.stopAutoPlay();

                VideoMusicPlayer.getInstance().pause();
                return;
            }

            if (banner != null) {
                if (!banner.getFeedInfo().feedInfo.isNormalStatus()) {
                    banner.setAutoPlay(false);
                    banner.stopAutoPlay();

                    VideoMusicPlayer.getInstance().pause();
                    return;
                }
            }
        }
        else {
            if (!feedInfo.isAdBiz()) {
                if (!isAutoPlayAllowed()) {
                    banner.setAutoPlay(false);
                    banner.stopAutoPlay();

                    VideoMusicPlayer.getInstance().pause();
                    return;
                }

                if (banner != null) {
                    if (!banner.getFeedInfo().feedInfo.isNormalStatus()) {
                        banner.setAutoPlay(false);
                        banner.stopAutoPlay();

                        VideoMusicPlayer.getInstance().pause();
                        return;
                    }
                }
            }
        }

        if (banner != null) {
            banner.setAutoPlay(true);
            banner.startAutoPlay();

            // If the banner still reports no auto-play after being enabled, its image duration is
            // set to 0.
            if (!banner.isAutoPlay()) {
                banner.setPlayImageDuration(0L);
            }

            if (reportStart) {
                reportImageStart(feedInfo);
            }


            if (Logger2.isDebug()) {
                Logger2.i("FeedController", "image start");
            }

            String bgmUrl = banner.getBgMusic();
            // start image bgm
            if(!TextUtils.isEmpty(bgmUrl) && !muted.get() && banner.getFeedInfo().enabled.get()) {
                if(feedInfo!=null)
                    VideoMusicPlayer.getInstance().play(bgmUrl,  feedInfo.getVolumeOrDefault());
                else VideoMusicPlayer.getInstance().play(bgmUrl,  100);
            }else {
                VideoMusicPlayer.getInstance().pause();
            }
        }

    }


    /**
     * Pauses whichever player is active. For ExoPlayer it saves the position under currentSource
     * so resumeVideo can seek back.
     */
    public void pauseVideo() {

        if (textureView != null && textureView.isPlaying()) {
            textureView.pause();
        }

        // The position is saved only while the player is actually playing; an already paused
        // player keeps its earlier saved value.
        if (playerView != null && player != null && player.isPlaying()) {
            player.setPlayWhenReady(false);
            VideoPlayCache.put(currentSource, player.getCurrentPosition(), 0);
        }

        if (videoController != null) {
            videoController.pause();
        }


        if (Logger2.isDebug()) {
            Logger2.i("FeedController", "video pause");
        }
    }


    /**
     * Same as pauseVideo except that no position is saved and the controller gets pauseVideoView
     * instead of pause.
     */
    public void suspendVideo() {

        if (textureView != null && textureView.isPlaying()) {
            textureView.pause();
        }

        if (playerView != null && player != null && player.isPlaying()) {
            player.setPlayWhenReady(false);
        }

        if (videoController != null) {
            videoController.pauseVideoView();
        }


        if (Logger2.isDebug()) {
            Logger2.i("FeedController", "video pause");
        }
    }

    /**
     * 暂停图片轮播
     */
    public void pauseImageBanner() {
        // Stops rotation and clears the auto-play flag so the banner does not restart by itself.
        if (banner != null) {
            banner.stopAutoPlay();
            banner.setAutoPlay(false);


            if (Logger2.isDebug()) {
                Logger2.i("FeedController", "image pause");
            }
        }
    }

    /**
     * Sends progress to the listener and reposts itself every 500 ms until the handler is cleared.
     * An exception from onProgress skips the repost, which ends the loop.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (playbackListener != null) {
                    playbackListener.onProgress(textureView, new PlayerHolder(playerView, player));
                }

                if (handler != null) {
                    handler.postDelayed(progressRunnable, 500);
                }
            } catch (Exception e) {

            }
        }
    };

    public void setPlaybackListener(FeedPlaybackListener playbackListener) {
        // Replaces the listener that receives all later player events; passing null silences them.
        if (playbackListener != this.playbackListener) {
            this.playbackListener = playbackListener;
        }
    }

    /**
     * 初始化VideoView
     */
    public void init(Context context) {
        // Without a global config, the default ExoPlayer choice stays.
        AppGlobalConfig appGlobalConfig = ApiApplication.getAppGlobalConfig();
        if(appGlobalConfig !=null) {
            useNewPlayer = appGlobalConfig.useNewPlayer;
        }
       // Inflated with no parent; startVideo gives it layout params when it first attaches.
       videoContainer = LayoutInflater.from(context).inflate(R.layout.singleton_video_view, null, false);
       textureView = videoContainer.findViewById(R.id.singleton_video_view);
       playerView = videoContainer.findViewById(R.id.player_view);

       // The unused view is hidden and its field set to null, which is the switch every other
       // method tests.
       if(useNewPlayer) {
           playerView.setVisibility(View.VISIBLE);
           textureView.setVisibility(View.GONE);
           textureView = null;
       }else {
           textureView.setVisibility(View.VISIBLE);
           playerView.setVisibility(View.GONE);
           playerView = null;
       }
    }

    /**
     * Builds a new ExoPlayer bound to playerView and attaches state and error listeners that hold
     * this feedInfo. startVideo calls it only after releasePlayer.
     */
    private void setupPlayer(final FeedInfo feedInfo) {
        player = new SimpleExoPlayer.Builder(playerView.getContext(),new DefaultRenderersFactory(playerView.getContext())).setBandwidthMeter(
                new DefaultBandwidthMeter.Builder(playerView.getContext()).build()).setTrackSelector(new DefaultTrackSelector(playerView.getContext())).setLoadControl(new DefaultLoadControl()).build();

        playerView.setPlayer(player);

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
                switch (playbackState) {
                    case 1:
                        break;
                    case 2:
                        break;
                    // STATE_READY with playWhenReady logs a play event, fires onPrepared then
                    // onStart, and starts the progress loop; this recurs after each buffering
                    // stall or resume.
                    case 3:
                        if (playWhenReady) {
                            Map<String, Object> extras = new HashMap<>();
                            if (feedInfo != null) {
                                extras.put("feedId", feedInfo.feedId);
                                extras.put("videoUrl", feedInfo.getFirstMediaName());
                                extras.put("playType", "ExoPlayer");
                            }
                            AppSdk.sendAliLogWithExtra("FEED_FULL_VIDEO_PLAY", AppSdk.getUserId(), GsonUtils.toJson(extras), true, "");

                            if (playbackListener != null) {
                                playbackListener.onPrepared(textureView, new PlayerHolder(playerView, player));
                            }
                            if (playbackListener != null) {
                                playbackListener.onStart(textureView, new PlayerHolder(playerView, player));
                            }
                            handler.post(progressRunnable);
                        }
                        break;
                    // STATE_ENDED reports the finish, seeks to 0 and plays again, then tells the
                    // listener the media completed.
                    case 4:
                        // The player has finished playing the media.
                        Logger2.i("TAG", "onCompletion");

                        AppSdk.reportFeedDetailVideoPlayFinish(feedInfo.feedId, feedInfo.getBizTypeOrDefault());

                        player.seekTo(0L);
                        player.setPlayWhenReady(true);
                        if (playbackListener != null) {
                            playbackListener.onComplete(textureView, new PlayerHolder(playerView, player));
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(final ExoPlaybackException error) {
                // A playback error is reported only when feedInfo is present; playback is not
                // retried here.
                Map<String, Object> extras = new HashMap<>();
                String errorMsg = error == null ? "" : error.getMessage();
                if (feedInfo != null) {
                    extras.put("feedId", feedInfo.feedId);
                    extras.put("videoUrl", feedInfo.getFirstMediaName());
                    extras.put("playType", "ExoPlayer");
                    extras.put("media", GsonUtils.toJson(feedInfo.getFirstVideoMedia()));
                    ApiApplication.getInstance().getAliReporter().report("FEED_FULL_VIDEO_PLAY",
                            AppSdk.getUserId(),
                            errorMsg,
                            false, extras);
                }

            }
        });
    }

    /**
     * Empty names are ignored. An http or https name streams through VideoCacheHelper's cache;
     * anything else is read as a local file.
     */
    private void setVideoSource(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            if (filename.startsWith("http")) {
                DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(
                        com.google.android.exoplayer2.util.Util.getUserAgent(MediaUtils.getActivity(playerView.getContext()),
                                MediaUtils.getActivity(playerView.getContext()).getPackageName()));
                Cache cache = VideoCacheHelper.getVideoCache(MediaUtils.getActivity(playerView.getContext()));
                // Long.MAX_VALUE as the fragment size writes each cached resource as one file;
                // flag 1 is FLAG_BLOCK_ON_CACHE.
                com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory cacheSinkFactory =
                        new com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory(cache, Long.MAX_VALUE);
                com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory cacheDataSourceFactory =
                        new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(cache, dataSourceFactory, new FileDataSource.Factory(),
                                cacheSinkFactory,
                                1,
                                null);
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(Uri.parse(filename));
                if (player != null) {
                    player.prepare(mediaSource);
                    // REPEAT_MODE_ALL loops the single media item.
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                }
            } else {
                if (!filename.startsWith("file")) {
                    filename = "file://" + filename;
                }
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                        playerView.getContext(),
                        com.google.android.exoplayer2.util.Util.getUserAgent(playerView.getContext(),
                                MediaUtils.getActivity(playerView.getContext()).getPackageName()), null);
                Uri videoUrl = Uri.parse(filename);
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(videoUrl);
                if (player != null) {
                    player.prepare(mediaSource);
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                }
            }
        }
    }

    /**
     * Sets up the texture player's cache options and callbacks. Looping is off because the
     * completion listener restarts playback itself.
     */
    public void configurePlayer() {
        AVOptions options = VideoCacheHelper.applyCacheOptions(null, AppSdk.getContext());
        textureView.setAVOptions(options);
        textureView.setLooping(false);
        textureView.setKeepScreenOn(true);
        textureView.setDisplayAspectRatio(2);
        textureView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {

                // Info code 3 fires onStart and starts the progress loop.
                if (what == 3) {

                    if (playbackListener != null) {
                        playbackListener.onStart(textureView, new PlayerHolder(playerView, player));
                    }
                    handler.post(progressRunnable);
                }
            }
        });
        textureView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                // While offline, every error is consumed with only a log line.
                if (!NetworkUtil.isNetworkConnected()) {
                    Logger2.d("FeedController", "network lost");
                    return true;
                }
                switch (errorCode) {
                    // Code -2 pauses both the view and the controller; -3 is the only code that
                    // returns false.
                    case -2:
                        textureView.pause();
                        if (videoController != null) {
                            videoController.pause();
                        }
                        return true;
                    case -3:
                        return false;
                    case -4:
                        return true;
                    default:
                        return true;
                }
            }
        });
        textureView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {

                if (playbackListener != null) {
                    playbackListener.onPrepared(textureView, new PlayerHolder(playerView, player));
                }

            }
        });
        textureView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {

                // Seeks to 0 and restarts before notifying, so the listener sees onComplete while
                // the next loop is already running.
                textureView.seekTo(0L);
                textureView.start();


                if (playbackListener != null) {
                    playbackListener.onComplete(textureView, new PlayerHolder(playerView, player));
                }
            }
        });

    }

    /**
     * Cancels any earlier signing task. Direct play covers an empty bucket, an empty object key,
     * or a bucket without the "private-" prefix; for example bucket "private-x" with key "a.mp4"
     * gets signed.
     */
    private void loadSignedVideo(final FeedInfo feedInfo, final PLVideoTextureView textureView) {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        final MaltMediaMO maltMediaMO = feedInfo.getFirstVideoMedia();
        // 只有私有bucket的资源需要签名后播放
        boolean directPlay = (!TextUtils.isEmpty(maltMediaMO.bucketName) && !maltMediaMO.bucketName.startsWith("private-"))
                || TextUtils.isEmpty(maltMediaMO.bucketName)
                || TextUtils.isEmpty(maltMediaMO.objectKey);

        if (directPlay) {
            // Direct play rewrites https to http in the media name.
            textureView.setVideoPath(feedInfo.getFirstMediaName().replace("https://", "http://"));
            textureView.start();
        } else {
            final RequestMessage request = new RequestMessage();
            // Signs an OSS GET request off the main thread using the uploader's endpoint and
            // credentials; a signing failure is rethrown and onError ignores it, so the video
            // stays unloaded.
            loadDisposable = RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    request.setMethod(HttpMethod.GET);
                    request.setEndpoint(OssUploader.ossEndpoint);
                    request.setBucketName(maltMediaMO.bucketName);
                    request.setObjectKey(maltMediaMO.objectKey);
                    OSSUtils.addDateHeader(request.getHeaders(), "Date", new Date());
                    request.setCredentialProvider(OssUploader.getUserCredentialProvider());
                    try {
                        OSSUtils.signRequest(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }

                @Override
                public void onDone() {

                    // Loads only if the media name is non-empty and the controller still owns this
                    // texture view; the signed request headers go with the request.
                    if (!TextUtils.isEmpty(feedInfo.getFirstMediaName()) && FeedController.this.textureView == textureView) {
                        Map<String, String> params = new HashMap<>(request.getHeaders());
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            Logger2.d("FeedController", entry.getKey());
                        }

                        String videoPath = feedInfo.getFirstMediaName();
                        textureView.setVideoPath(videoPath, params);
                        textureView.start();
                    }

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }


    }

    /**
     * 是否允许自动播放
     */
    private boolean isAutoPlayAllowed() {
        // Auto-play counts as allowed when either the general auto-play setting or the Wi-Fi video
        // setting is on.
        return AppSdk.isAutoPlay() || AppSdk.isWifiVideoAllowed();
    }

    /**
     * 图片开始播放时触发
     */
    public void reportImageStart(FeedInfo feedInfo) {
        if (feedInfo != null) {
            AppSdk.reportFeedClick(feedInfo.feedId,
                    "NEW_FEED_LIST_IMAGE_PLAY_START", "");
        }


    }
}
