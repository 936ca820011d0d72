/*
 * Shows one album video full screen inside a lazily shown fragment, playing it through ExoPlayer
 * with a disk cache in front of the network. onViewCreated reads the FeedPhotoMO passed under
 * "media_key", builds the player, sizes its view to the video's aspect ratio and loads the cover
 * image. Playback only starts when the lazy base class reports the page visible. It pauses when
 * the page is hidden or the fragment pauses. The player loops, and its listener hides the cover
 * once frames are ready and playback is requested. setRotating toggles the player view between a
 * 270-degree layout and an upright one, and onDestroyView releases the player and clears the
 * handler.
 */
package com.lornelio.malt.medias;

import android.app.Activity;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.UploadCallback;
import com.lornelio.malt.ui.photos.YAPhotoAlbumFullActivity;
import com.lornelio.malt.ui.update.DownloadManager;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.support.library.WeLazyFragment;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.runly.circularprogressview.ProgressView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;

public class VideoFullScreenDetailFrg extends WeLazyFragment implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "VideoFullScreenFrg";

    /**
     * True while the player view is upright. setRotating reads it to pick the next layout and then
     * flips it, so it starts true and alternates on each call that finds playerView set.
     */
    private boolean mIsVertical = true;
    private Activity mActivity;
    private RelativeLayout mRootLayout;
    private SimpleDraweeView mIvCover;
    private ImageView mIvPlay;
    /**
     * Created once per view in onInitVideo and released in onDestroyView. The lifecycle callbacks
     * below assume it exists between those two points.
     */
    public SimpleExoPlayer exoPlayer;
    public PlayerView playerView;
    com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> mDataSource;
    /**
     * Filled from the media only in startMediaPlay, so getVideoUrl returns null until the page has
     * been shown once.
     */
    private String videoUrl;
    private FeedPhotoMO mMedia;
    public Handler mHandler;
    /**
     * Called by onClick when the root layout is tapped. It stays null unless setOnDoubleClick is
     * called, and in that case root taps do nothing.
     */
    private YAPhotoAlbumFullActivity.FullScreenListener onDoubleClick;

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns the player itself, not a view. It is null before onViewCreated has run.
     */
    public SimpleExoPlayer getmVideoView() {
        return exoPlayer;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_video_full_screen_v2, container, false);
    }

    public void setOnDoubleClick(YAPhotoAlbumFullActivity.FullScreenListener onDoubleClick) {
        this.onDoubleClick = onDoubleClick;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity is kept because onInitVideo builds the player from it and playVideo builds
        // the user agent and cache from it.
        mActivity = getActivity();
        mHandler = new Handler();
        // The media under "media_key" must be present, because onLoadCover reads its video field
        // without a null check.
        mMedia = (FeedPhotoMO) getArgumentByKey("media_key");

        mRootLayout = view.findViewById(R.id.root_layout);
        mIvCover = view.findViewById(R.id.iv_video_cover);
        mIvPlay = view.findViewById(R.id.iv_play);
        playerView = view.findViewById(R.id.player_view);

        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.general_loading, null);
        ProgressView progressView = loadingView.findViewById(R.id.loading_progress);
        progressView.setStrokeWidth(getContext(), 3.0f);
        progressView.setStrokeColors(new int[]{ContextCompat.getColor(getContext(), R.color.color_ccffffff)});
        Logger2.debug("setBufferingIndicator", "setBufferingIndicator");

        // onInitVideo needs playerView and mMedia from the lines above, so it must come after
        // them. Neither call starts playback; that waits for onVisibleFragment.
        onInitVideo();
        onLoadCover();

        mRootLayout.setOnClickListener(this);
        mRootLayout.setOnLongClickListener(this);

    }

    /**
     * The cover is only requested when the media has a positive width and height, and otherwise
     * mIvCover keeps its layout defaults. While the image loads, a spinning circular drawable
     * stands in as the progress image, and the loaded cover is fit inside the view without
     * cropping.
     */
    private void onLoadCover() {
        if (mMedia.video.width > 0 && mMedia.video.height > 0) {
            CircularProgressDrawable placeHolderDrawable = new CircularProgressDrawable(getActivity());
            placeHolderDrawable.setStrokeWidth(9.0f);
            placeHolderDrawable.setCenterRadius(30f);
            placeHolderDrawable.setStrokeCap(Paint.Cap.ROUND);
            placeHolderDrawable.setColorSchemeColors(getResources().getColor(R.color.color_ccffffff));
            placeHolderDrawable.start();
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setProgressBarImage(placeHolderDrawable).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            mIvCover.setHierarchy(hierarchy);
            mIvCover.setImageURI(mMedia.getCover());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A fresh player is made by onInitVideo when the view is created again, so releasing here
        // does not leave the next view without one.
        if (exoPlayer != null) {
            exoPlayer.release();
        }

        // The handler is nulled after its callbacks are removed, so nothing may post to it between
        // onDestroyView and the next onViewCreated.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        if (this.mDataSource != null) {
            this.mDataSource.close();
        }
    }

    /**
     * The bundle should carry the media under "media_key", which onViewCreated reads. The
     * no-argument factory sets no arguments at all.
     */
    public static VideoFullScreenDetailFrg newInstance(Bundle bundle) {
        VideoFullScreenDetailFrg frg = new VideoFullScreenDetailFrg();
        frg.setArguments(bundle);
        return frg;
    }

    public static VideoFullScreenDetailFrg newInstance() {
        return new VideoFullScreenDetailFrg();
    }


    @Override
    public void onVisibleFragment() {
        startMediaPlay();
    }

    @Override
    public void onInvisibleFragment() {
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean prepareVisibleFragment(boolean isVisibleToUser) {
        // Passes false to the base whatever isVisibleToUser is, clears the inherited
        // isDataInitiated flag on every call, and always returns false.
        super.prepareVisibleFragment(false);
        isDataInitiated = false;
        return false;
    }

    /**
     * Does nothing unless the fragment is attached, the player exists and startMediaPlay has set a
     * non-empty URL. Otherwise it builds a cache-backed source for the URL and starts looping
     * playback.
     */
    private void playVideo() {
        if (!isAdded() || exoPlayer == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Produces DataSource instances through which media data is loaded.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(mActivity,
                mActivity.getPackageName()));

        // The sink created below writes into the same Cache instance that the source factory reads
        // from.
        Cache cache = VideoCacheHelper.getVideoCache(this.mActivity);
        // 优先读取缓存，未命中时从网络加载并写入缓存
        CacheDataSinkFactory cacheSinkFactory =
                new CacheDataSinkFactory(cache,
                        Long.MAX_VALUE);
        // FileDataSource reads the cached data. FLAG_BLOCK_ON_CACHE makes a read wait when the
        // cache key is locked by another reader, instead of going straight to the network. The
        // Long.MAX_VALUE sink size means cached data is never split into smaller files.
        CacheDataSourceFactory cacheDataSourceFactory =
                new CacheDataSourceFactory(
                        cache,
                        dataSourceFactory,
                        new FileDataSource.Factory(),
                        cacheSinkFactory,
                        CacheDataSource.FLAG_BLOCK_ON_CACHE, null);
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(videoUrl));
        // prepare resets the position to zero, and REPEAT_MODE_ALL restarts the single item
        // whenever it ends.
        exoPlayer.prepare(videoSource);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.setPlayWhenReady(true);

    }

    /**
     * The URL is copied into videoUrl first, so getVideoUrl reflects it even when playback cannot
     * start. playVideo checks the same conditions again and also skips an empty URL.
     */
    private void startMediaPlay() {
        if (mMedia != null) {
            videoUrl = mMedia.getVideoUrl();
            if (isAdded() && exoPlayer != null) {
                playVideo();
            }
        }
    }


    private void onInitVideo() {
        // Every component is a library default built from the activity: renderers, bandwidth
        // meter, track selector and load control.
        exoPlayer = new SimpleExoPlayer.Builder(mActivity, new DefaultRenderersFactory(mActivity))
                .setBandwidthMeter(new DefaultBandwidthMeter.Builder(mActivity).build())
                .setTrackSelector(new DefaultTrackSelector(mActivity))
                .setLoadControl(new DefaultLoadControl()).build();
        playerView.setPlayer(exoPlayer);

        // Sizing the view needs only the media dimensions, so it runs before any source is
        // prepared.
        initPlayViewWH();

        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(@Nullable ExoPlaybackException error) {
                HashMap<String, Object> params = new HashMap<>();
                // A null error is still reported, with an empty message. Nothing is shown to the
                // user and no retry is made here.
                String errorMsg = error != null ? error.getMessage() : "";
                params.put("videoUrl", videoUrl);
                params.put("playType", "ExoPlayer");
                params.put("sourceType", "云相册");
                AppSdk.sendAliLogWithExtra("FEED_OTHER_VIDEO_PLAY", AppSdk.getUserId(), GsonUtils.toJson(params), false, errorMsg);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        break;
                    case Player.STATE_ENDED:
                        // Reaching the end seeks to the start and plays again, on top of the
                        // repeat mode that playVideo sets.
                        exoPlayer.seekTo(0L);
                        exoPlayer.setPlayWhenReady(true);
                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        // The cover is hidden only when the player is ready and playback is
                        // requested, so a ready but paused player keeps the cover visible. Nothing
                        // in this class makes the cover visible again.
                        if (playWhenReady) {
                            mIvCover.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            if (!exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(true);
            }
        } else if (id == R.id.root_layout) {
            // A tap on the root only hands control to the listener; it neither pauses nor resumes
            // the player.
            if (onDoubleClick != null) {
                onDoubleClick.onFullScreenClick();
            }
        }
    }


    /**
     * Going to landscape rotates the view 270 degrees. For a view taller than wide, its height
     * becomes the screen width and its width keeps the ratio: a 1080x1920 view on a 1080-wide
     * screen gets height 1080 and width 1080*1080/1920 = 607. Going back resets the rotation and
     * reapplies initPlayViewWH.
     */
    public void setRotating() {
        if (playerView != null) {
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            // These are the measured sizes, so a view not yet laid out (0 by 0) skips the resize
            // branch and is only rotated.
            int w = playerView.getWidth();
            int h = playerView.getHeight();
            if (mIsVertical) {
                playerView.setRotation(270);
                if (h > w) {
                    layoutParams.height = DensityUtils.screenWidth;
                    layoutParams.width = (layoutParams.height * w) / h;
                }
                playerView.setLayoutParams(layoutParams);
            } else {
                playerView.setRotation(0);
                initPlayViewWH();
            }

            mIsVertical = !mIsVertical;
        }
    }

    /**
     * Skipped when any input is missing or a dimension is not positive, which also keeps the
     * divisions below away from zero.
     */
    private void initPlayViewWH() {
        if (playerView != null && mMedia != null && mMedia.video != null
                && mMedia.video.width > 0 && mMedia.video.height > 0) {
            //按视频宽高比适配屏幕
            int w = mMedia.video.width;
            int h = mMedia.video.height;
            int displayW = DensityUtils.screenWidth;
            int displayH = DensityUtils.screenHeight;

            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            // A video relatively wider than the screen fills the width. For example, a 1920x1080
            // video on a 1080x2340 screen compares 1.78 > 0.46, so its width is MATCH_PARENT and
            // its height is 1080*1080/1920 = 607.
            if (w * 1.0f / h > displayW * 1.0f / displayH) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (h * displayW) / w;
            } else {
                // Equal ratios land here too, and integer math truncates. A 720x1280 video on a
                // 1080x1920 screen gets width 720*1920/1280 = 1080 and fills the height.
                layoutParams.width = (w * displayH) / h;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            playerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Downloads only when the cache folders can be set up. On success the path goes to
     * DownloadManager with the application context, so that step does not depend on this fragment
     * still being attached.
     */
    public void onLongClick() {
        // mMedia must be set. An empty URL ends the call before any cache folders are prepared.
        String url = mMedia.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (MediaUtils.initCacheDirs(getContext())) {
            AppSdk.downloadFile(url, new UploadCallback() {
                @Override
                public void onSuccess(String path) {
                    DownloadManager.getInstance(AndroidApp.getInstance()).onDownloadSuccess(path);
                }

                @Override
                public void onFailure(String errorValue) {
                    ToastUtils.showDeduped(getContext(), errorValue);
                }
            });
        }
    }


    @Override
    public void onRetryLoad() {

    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes every long press on the root so it goes no further. It does not start the
        // download in the no-argument onLongClick.
        return true;
    }
}
