/*
 * Plays one video full screen over a cover image in a lazily shown fragment, using the media
 * object passed under "media_key". onViewCreated builds the player and then loads the cover and
 * wires the tap and long-press handlers. Playback starts from onVisibleFragment rather than at
 * view creation: startMediaPlay picks a local file source when the media has only a path, and a
 * cached HTTP source otherwise. Taps on the root, onPause and onInvisibleFragment stop playback,
 * and the play button resumes it. The player listener hides the cover once playback is ready and
 * loops at the end, and onDestroyView releases the player.
 */
package com.lornelio.malt.medias;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.ui.video.view.SaveFileDialog;
import com.solnorio.android.support.library.WeLazyFragment;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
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

import java.util.HashMap;

public class VideoPreviewFullScreenFrg extends WeLazyFragment implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "VideoFullScreenFrg";

    private Activity mActivity;
    /**
     * Created in onViewCreated, then cleared and set to null in onDestroyView, so it is null once
     * the view is gone.
     */
    public Handler mHandler;

    /**
     * Its bucketName, objectKey and path decide both whether a cover loads and which data source
     * plays the video.
     */
    private MaltMediaMO mMedia;

    /**
     * Stays null until startMediaPlay first runs; the error listener reads it for logging.
     */
    private String videoUrl;

    private SimpleDraweeView mIvCover;
    private ImageView mIvPlay;
    public PlayerView playerView;
    /**
     * Built in onInitVideo and released in onDestroyView; startMediaPlay prepares a fresh source
     * on it each time.
     */
    public SimpleExoPlayer exoPlayer;

    com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> mDataSource;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frg_video_full_screen_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        mHandler = new Handler();
        // The later methods dereference mMedia without null checks, so the arguments must carry a
        // MaltMediaMO under this key.
        mMedia = (MaltMediaMO) getArgumentByKey("media_key");
        mIvCover = view.findViewById(R.id.iv_video_cover);
        mIvPlay = view.findViewById(R.id.iv_play);
        playerView = view.findViewById(R.id.player_view);
        // 0: fit
        playerView.setResizeMode(0);
        // Must run after playerView is found, because onInitVideo attaches the new player to it.
        onInitVideo();
        onLoadCover();
        // The root layout handles taps (pause) and long presses (save dialog); the play button
        // handles resume.
        ViewGroup mRootView = view.findViewById(R.id.root_layout);
        mRootView.setOnClickListener(this);
        mRootView.setOnLongClickListener(this);
        mIvPlay.setOnClickListener(this);
    }

    private void onLoadCover() {
        // no cover for a local video that only has a path
        if (!TextUtils.isEmpty(mMedia.bucketName) || !TextUtils.isEmpty(mMedia.objectKey)
                || TextUtils.isEmpty(mMedia.path)) {
            // The cover loads only when both dimensions are positive, so media with a width or
            // height of 0 shows no cover at all.
            if (mMedia.width > 0 && mMedia.height > 0) {
                // The spinner appears while the cover URL loads, and FIT_CENTER keeps the image's
                // aspect ratio inside the view.
                CircularProgressDrawable progressDrawable = new CircularProgressDrawable(getActivity());
                progressDrawable.setStrokeWidth(9f);
                progressDrawable.setCenterRadius(30f);
                progressDrawable.setColorSchemeColors(getResources().getColor(R.color.color_ccffffff));
                progressDrawable.start();
                com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(getResources())
                        .setProgressBarImage(progressDrawable).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
                mIvCover.setHierarchy(hierarchy);
                mIvCover.setImageURI(mMedia.getCoverUrl());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        // Drops any queued callbacks before the handler is set to null.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (null != mDataSource) {
            mDataSource.close();
        }
    }

    /**
     * The bundle should hold the MaltMediaMO under "media_key"; the no-argument variant sets no
     * arguments, so its caller must supply them before the view is created.
     */
    public static VideoPreviewFullScreenFrg newInstance(Bundle bundle) {
        VideoPreviewFullScreenFrg frg = new VideoPreviewFullScreenFrg();
        frg.setArguments(bundle);
        return frg;
    }

    public static VideoPreviewFullScreenFrg newInstance() {
        return new VideoPreviewFullScreenFrg();
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public boolean onLongClick(View v) {
        SaveFileDialog saveFileDialog = new SaveFileDialog(getContext(), true, mMedia.getUrl());
        saveFileDialog.show();
        // Returning true consumes the long press, so the root's click (pause) does not fire as
        // well.
        return true;
    }

    @Override
    public void onVisibleFragment() {
        startMediaPlay();
        // The play button is hidden because startMediaPlay sets playWhenReady to true.
        mIvPlay.setVisibility(View.GONE);
    }

    @Override
    public void onInvisibleFragment() {
        // This only pauses, and no null check guards it, so it assumes onInitVideo has already
        // run.
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            // The play button shows whenever playback is paused here, so a tap on it resumes
            // through onClick.
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean prepareVisibleFragment(boolean showError) {
        // showError is ignored and false is always passed up; the inherited isDataInitiated flag
        // is cleared on each call, and the method always returns false.
        super.prepareVisibleFragment(false);
        isDataInitiated = false;
        return false;
    }

    /**
     * Builds a new progressive media source on every call and prepares the player with it, so each
     * return to visibility starts the video again from the beginning.
     */
    private void startMediaPlay() {
        //播放本地视频时 bucketName 和 objectKey 为空，path才有地址
        if (TextUtils.isEmpty(mMedia.bucketName) && TextUtils.isEmpty(mMedia.objectKey)
                && !TextUtils.isEmpty(mMedia.path)) {
            videoUrl = "file://" + mMedia.path;

            // Re-attaches the player to the view before the new source is prepared.
            playerView.setPlayer(exoPlayer);
            ProgressiveMediaSource mediaSource;
            // Produces DataSource instances through which media data is loaded.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mActivity,
                    com.google.android.exoplayer2.util.Util.getUserAgent(mActivity, mActivity.getPackageName()), null);
            // This is the MediaSource representing the media to be played.
            Uri uri = Uri.parse(videoUrl);
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            // Prepare the player with the source.
            exoPlayer.prepare(mediaSource);
            // 2: repeat all
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            exoPlayer.setPlayWhenReady(true);
        } else {
            videoUrl = mMedia.getUrl();
            // The remote source is built only when there is a URL, the fragment is attached and
            // the player exists; otherwise nothing plays.
            if (!TextUtils.isEmpty(videoUrl) && isAdded() && exoPlayer != null) {
                // Produces DataSource instances through which media data is loaded.
                DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(com.google.android.exoplayer2.util.Util.getUserAgent(mActivity, mActivity.getPackageName()));
                // The shared cache comes from VideoCacheHelper; reads go through FileDataSource
                // when data is cached, and HTTP data is written back through the sink.
                Cache videoCache = VideoCacheHelper.getVideoCache(mActivity);
                // A maximum file size of Long.MAX_VALUE keeps the sink from splitting one video
                // across several cache files.
                com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory cacheDataSink =
                        new com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory(videoCache, Long.MAX_VALUE);

                com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory cacheDataSourceFactory = new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(
                        videoCache,
                        dataSourceFactory,
                        new FileDataSource.Factory(),
                        cacheDataSink,
                        1,
                        null);

                // This is the MediaSource representing the media to be played.
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(videoUrl));
                // Prepare the player with the source.
                exoPlayer.prepare(mediaSource);
                // 2: repeat all
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                exoPlayer.setPlayWhenReady(true);
            }
        }
    }

    private void onInitVideo() {
        // The player is built once per view, with the default renderers, bandwidth meter, track
        // selector and load control.
        exoPlayer = new SimpleExoPlayer.Builder(mActivity, new DefaultRenderersFactory(mActivity))
                .setBandwidthMeter(new DefaultBandwidthMeter.Builder(mActivity).build())
                .setTrackSelector(new DefaultTrackSelector(mActivity))
                .setLoadControl(new DefaultLoadControl())
                .build();
        playerView.setPlayer(exoPlayer);

        //状态变化：视频从加载完成到可以播放都会调用
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Each playback error is reported with the URL being played and fixed labels for
                // the player and source type.
                HashMap<String, String> properties = new HashMap<>();

                // A null error is logged with an empty message instead of throwing.
                String errorMessage = error != null ? error.getMessage() : "";
                properties.put("videoUrl", videoUrl);
                properties.put("playType", "ExoPlayer");
                properties.put("sourceType", "视频预览");
                AppSdk.sendAliLogWithExtra("FEED_OTHER_VIDEO_PLAY", AppSdk.getUserId(), GsonUtils.toJson(properties), false, errorMessage);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 1: idle, 2: buffering
                if (playbackState == 1 || playbackState == 2) {
                    // nothing to do while idle or buffering
                } else if (playbackState == 3) { // ready
                    // The cover is hidden only once the video is ready and meant to play, and
                    // nothing here shows it again.
                    if (playWhenReady) {
                        mIvCover.setVisibility(View.GONE);
                    }
                } else if (playbackState == 4) { // ended
                    //恢复循环播放
                    exoPlayer.seekTo(0L);
                    exoPlayer.setPlayWhenReady(true);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_layout:
                // Each branch acts only when exoPlayer.getPlayWhenReady() has the matching value, so repeated
                // taps do nothing and mIvPlay keeps mirroring that state.
                if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                    exoPlayer.setPlayWhenReady(false);
                    mIvPlay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_play:
                // The play button resumes only when the player is paused, and it hides itself to
                // match.
                if (exoPlayer != null && !exoPlayer.getPlayWhenReady()) {
                    exoPlayer.setPlayWhenReady(true);
                    mIvPlay.setVisibility(View.GONE);
                }
                break;
        }
    }

}
