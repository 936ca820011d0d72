/*
 * Shows a swipeable full-screen preview of chat image and video messages. The caller hands the
 * messages over through static fields set by startActivity before the screen opens. onInit copies
 * that list into the pager's data, and each selected page goes through preview, which branches to
 * previewImage or previewVideo and wires the long-press forward/save menu. Video pages share one
 * SimpleExoPlayer: startPlay picks a local, cached or remote source, playVideo builds the player
 * and its controls, and resetVideoView releases it when the user swipes away. A Handler loop
 * refreshes the seek bar and elapsed time every 500 ms, and saving goes through a
 * storage-permission check, DownloadManager and a media-scanner broadcast.
 */
package com.lornelio.malt.ui.im.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.im.common2.DownloadManager;
import com.lornelio.malt.ui.im.common2.FileUtils2;
import com.lornelio.malt.ui.im.widget.ViewPagerFixed;
import com.lornelio.malt.ui.message.YAChooseForwardObjActivity;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.utils.DateUtils2;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.util.Util;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.MediaMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.VideoMessageContent;
import com.ixderia.module_im.model.UiMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class MMPreviewActivity extends BaseEnjoyActivity {

    /**
     * Static so startActivity can hand the list over without an Intent; onDestroy sets it back to
     * null, and the progress Runnable and the seek handler read this list rather than listDatas.
     */
    public static List<UiMessage> messages; //预览视频list
    /**
     * The adapter's own copy of the messages, filled once in onInit; getCount and every page
     * lookup use it.
     */
    private List<UiMessage> listDatas = new ArrayList<>();
    /**
     * Static index of the page to open first and, after that, of the selected page; set by
     * startActivity and updated in onPageSelected.
     */
    private static int currentPosition = -1; //当前视频开始播放位置 开始下标
    private ViewPagerFixed mViewPager;
    /**
     * Page views keyed by position % 3. With an offscreen limit of 1, at most three neighbouring
     * pages are alive, and neighbours fall into different slots, e.g. positions 4, 5, 6 map to
     * keys 1, 2, 0.
     */
    private SparseArray<View> views;
    /**
     * True until the first page is previewed; previewVideo only auto-plays while it is true, and
     * previewImage also clears it, so opening on an image never auto-plays a later video.
     */
    private boolean firstIn = true;
    /**
     * Only one player is meant to be live at a time; playVideo creates it, and resetVideoView or
     * onDestroy release it and set it to null.
     */
    public  SimpleExoPlayer exoPlayer;

    /**
     * Runs the progress Runnable on the main thread; clearing it with
     * removeCallbacksAndMessages(null) stops the refresh loop.
     */
    private Handler mVideoPlayHandler = new Handler();
    /**
     * Page that currently owns the player, so the next page change knows which page to reset.
     */
    private View currentVideoView;
    /**
     * This bar and the elapsed-time label below point at the controls of the page playing now;
     * playVideo rebinds them so the Runnable updates the right page.
     */
    private SeekBar mSeekBar; //进度条
    private TextView mTvCurTime; //预览视频当前已播放时间
    private PlayerView mVideoView;
    /**
     * Static chat id supplied by startActivity and passed on to the media collection screen.
     */
    public static String chatId;
    //页面首次实例化时预览初始媒体
    private boolean pendingPreviewInitialMedia;
    /**
     * Target folder for saved media under the public DCIM directory; downloadMedia creates it when
     * missing, and previewImage checks it for an already saved original.
     */
    String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .toString() + "/dooluu";

    /**
     * One page per message: type 3 inflates the photo layout and every other type inflates the
     * video layout.
     */
    private final PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return listDatas == null ? 0 : listDatas.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            UiMessage uiMessage = listDatas.get(position);
            View view;
            if (uiMessage.message.content.getType() == 3) {
                view = LayoutInflater.from(MMPreviewActivity.this).inflate(R.layout.preview_photo, null);
            } else {
                view = LayoutInflater.from(MMPreviewActivity.this).inflate(R.layout.preview_video, null);
            }

            // The view itself is the key object returned to the pager, which is why
            // isViewFromObject compares by identity.
            container.addView(view);
            // Registers the page so onPageSelected can find it; a later page with the same
            // remainder overwrites the slot.
            views.put(position % 3, view);
            // Set by onInit when it opens on a non-zero position: onPageSelected can fire before
            // any page exists and return on the null view, so the first page the pager creates is
            // previewed here instead, once.
            if (pendingPreviewInitialMedia) {
                preview(view, uiMessage);
                pendingPreviewInitialMedia = false;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; its slot in views keeps the entry until another position
            // with the same remainder replaces it.
            container.removeView((View) object);
        }
    };

    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Looked up by remainder, so this depends on the selected page having been
            // instantiated; if it has not, nothing is previewed.
            View view = views.get(position % 3);
            if (view == null) return;

            // Releases the player of the page being left before previewing the new one, so the old
            // video stops and only one player stays live.
            if (currentVideoView != null) {
                resetVideoView(currentVideoView);
                currentVideoView = null;
            }

            currentPosition = position;
            // Reads listDatas, while the Runnable and the seek handler read messages at the same
            // index; the two hold the same items while messages is unchanged.
            UiMessage uiMessage = listDatas.get(currentPosition);
            preview(view, uiMessage);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * 处理 预览图片/视频
     */
    private void preview(View view, final UiMessage uiMessage){
        // One menu per page: item 0 opens the forward chooser with the serialized message, and any
        // other item saves the media; the dialog closes after either choice.
        final BottomDialog2 dialog = new BottomDialog2(this);
        dialog.setOnItemClickListener(new BottomDialog2.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if(position == 0){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msg", uiMessage.message);
                    bundle.putString("source", "转发选择");
                    RouteUtils.startActivity(context, YAChooseForwardObjActivity.class, bundle);
                } else {
                    toDownload(uiMessage);
                }
                dialog.dismiss();
            }
        });

        // Type 3 is an image, where a single tap on the photo closes the preview. Any other type
        // is treated as video, and long-pressing the player opens the menu.
        if(uiMessage.message.content.getType() == 3){//图片
            previewImage(view, uiMessage);
            View photoView = view.findViewById(R.id.photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {//视频
            previewVideo(view, uiMessage);
            view.findViewById(R.id.videoView).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    if (!isFinishing()) {
                        dialog.addItem("转发", 0);
                        dialog.addItem("保存到手机", 1);
                        dialog.show();
                    }
                    return false;
                }
            });
        }
        // Long-press menus are also attached to the photo view (the cover on video pages) and to
        // the page root, so the menu can be reached from either kind of page.
        view.findViewById(R.id.photoView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                if (!isFinishing()) {
                    dialog.addItem("转发", 0);
                    dialog.addItem("保存到手机", 1);
                    dialog.show();
                }
                return false;
            }
        });
        // The collection screen is opened with the id of the last message in the list, whichever
        // page is showing.
        view.findViewById(R.id.iv_media_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入到收藏列表
                MediaCollectionActivity.startAct(MMPreviewActivity.this, chatId, listDatas.get(listDatas.size() - 1).message.messageId);
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                if (!isFinishing()) {
                    dialog.addItem("转发", 0);
                    dialog.addItem("保存到手机", 1);
                    dialog.show();
                }
                return false;
            }
        });
    }

    /**
     * 取消播放
     */
    private void resetVideoView(View view) {
        // Returns a video page to idle: cover and play button visible, player hidden, bar at 0 and
        // time at 00:00. It then releases the shared player and stops the progress loop;
        // onPlayerError uses the same reset.
        PhotoView photoView = view.findViewById(R.id.photoView);
        ProgressBar loading = view.findViewById(R.id.loading);
        ImageView btnVideo = view.findViewById(R.id.btnVideo);
        PlayerView videoView = view.findViewById(R.id.videoView);
        videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        //重置背景进度
        SeekBar mSeekBar = view.findViewById(R.id.myProgressBar);
        mSeekBar.setProgress(0);
        //重置时间状态
        TextView mTvCuTime = view.findViewById(R.id.tv_play_time);
        if(mTvCuTime != null) mTvCuTime.setText("00:00");
        //重置为播放
        ImageView playStatus = view.findViewById(R.id.iv_player_play);
        if (playStatus != null) playStatus.setImageResource(R.mipmap.icon_player_music_play_white);

        photoView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        btnVideo.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.INVISIBLE);

        // Releasing rather than pausing means a return to this page builds a fresh player through
        // startPlay.
        if(exoPlayer != null){
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
            exoPlayer = null;
        }
        mVideoPlayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 更新Seekbar
     */
    private Runnable runnable = new Runnable() {
        // Reposts itself every 500 ms until its callbacks are removed, and only touches the UI
        // while a player is playing and the selected message is a video.
        @Override
        public void run() {
            if(exoPlayer != null && exoPlayer.isPlaying() && messages != null){ //播放时更新进度条
                Message msg = messages.get(currentPosition).message;
                // Type 6 carries VideoMessageContent, whose duration the percentage needs.
                if(msg.content.getType() == 6){
                    double per = 0;
                    try{
                        // Duration is scaled by 1000 to match the player's milliseconds: at 6,000
                        // ms into a 15-second clip, per = 6000 / 15000 = 0.4, so the bar shows 40
                        // and the label 00:06.
                        per = exoPlayer.getCurrentPosition()*1.0 / (((VideoMessageContent)msg.content).duration*1000);
                    }catch (Exception e){

                    }
                    // Skipped while the user drags the bar, so the periodic refresh does not pull
                    // the thumb away from the finger.
                    if(!trackingTouch){
                        if(mSeekBar != null) mSeekBar.setProgress((int)(per * 100)); //更新播放进度条
                        if(mTvCurTime != null) mTvCurTime.setText(time(exoPlayer.getCurrentPosition()));
                    }

                }
            }
            mVideoPlayHandler.postDelayed(runnable, 500);
        }
    };

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; it gates both seeking and the
     * periodic refresh.
     */
    private boolean trackingTouch;

    /**
     * 预览视频
     */
    private void playVideo(final View currentVideoView, final String url) {
        // Builds a new player for the page, wires its controls and starts playing url. The page
        // becomes currentVideoView so a later swipe resets it.
        mVideoView = currentVideoView.findViewById(R.id.videoView);
        mVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        final PhotoView photoView = currentVideoView.findViewById(R.id.photoView);
        ImageView btnVideo = currentVideoView.findViewById(R.id.btnVideo);

        btnVideo.setVisibility(View.GONE);
        final ImageView playStatus = currentVideoView.findViewById(R.id.iv_player_play);//播放状态
        mSeekBar = currentVideoView.findViewById(R.id.myProgressBar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks only during a user drag, so setProgress calls made elsewhere never move
                // playback. The bar percentage maps back to milliseconds: 40 on a 15-second clip
                // seeks to 40 * 15000 / 100 = 6000 ms.
                if(trackingTouch){
                    int all = seekBar.getProgress();
                    if(mVideoView == null) return;
                    if(messages != null && currentPosition<messages.size()){
                        Message message = messages.get(currentPosition).message;
                        if(message.content.getType() == 6){
                            if(exoPlayer != null){
                                exoPlayer.seekTo((long) (all*
                                        (((VideoMessageContent)message.content).duration*1000) / 100));
                                if(mTvCurTime != null) mTvCurTime.setText(time(exoPlayer.getCurrentPosition()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                trackingTouch = false;
            }
        });

        final ProgressBar loading = currentVideoView.findViewById(R.id.loading);
        // The spinner starts hidden; the player's buffering state shows it again.
        currentVideoView.findViewById(R.id.loading).setVisibility(View.GONE);
        this.currentVideoView = currentVideoView;

        // Starts the refresh loop now; the loop tolerates the player not existing yet because it
        // checks exoPlayer for null.
        mVideoPlayHandler.post(runnable);
        //继续播放按钮
        final ImageView resumeButton = currentVideoView.findViewById(R.id.btn_resume_play);

        mTvCurTime = currentVideoView.findViewById(R.id.tv_play_time);
        final TextView mTvTotalTime = currentVideoView.findViewById(R.id.tv_total_time);

        View mPlay = currentVideoView.findViewById(R.id.fl_player_play);
        // Toggles between pause and play; the resume overlay button appears while paused.
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(exoPlayer == null) return;
                if(exoPlayer.isPlaying()){
                    exoPlayer.setPlayWhenReady(false);
                    resumeButton.setVisibility(View.VISIBLE);
                    playStatus.setImageResource(R.mipmap.icon_player_music_play_white);
                } else {
                    exoPlayer.setPlayWhenReady(true);
                    resumeButton.setVisibility(View.GONE);
                    playStatus.setImageResource(R.mipmap.icon_player_state_pause_white);
                }
            }
        });

        // Besides resuming, this handler posts the refresh Runnable again.
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exoPlayer.setPlayWhenReady(true);
                mVideoPlayHandler.post(runnable);

                resumeButton.setVisibility(View.GONE);
                playStatus.setImageResource(R.mipmap.icon_player_state_pause_white);
            }
        });

        mVideoView.setVisibility(View.VISIBLE);
        // A fresh player per playback, which replaces whatever exoPlayer held.
        exoPlayer = new SimpleExoPlayer.Builder(this,
                new DefaultRenderersFactory(MMPreviewActivity.this))
                .setBandwidthMeter(new DefaultBandwidthMeter.Builder(MMPreviewActivity.this).build())
                .setTrackSelector(new DefaultTrackSelector(MMPreviewActivity.this))
                .setLoadControl(new DefaultLoadControl())
                .build();
        mVideoView.setPlayer(exoPlayer);
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Maps player states to the spinner, shown only while buffering. When ready and
                // meant to play, the cover is hidden so the video surface shows.
                if (playbackState == Player.STATE_IDLE) {
                    loading.setVisibility(View.GONE);
                } else if (playbackState == Player.STATE_BUFFERING) {
                    loading.setVisibility(View.VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    loading.setVisibility(View.GONE);
                    if (playWhenReady) {
                        //播放
                        photoView.setVisibility(View.GONE);
                        resumeButton.setVisibility(View.GONE);
                        playStatus.setImageResource(R.mipmap.icon_player_state_pause_white);
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    //播放结束，回到开头
                    exoPlayer.seekTo(0); //切换播放位置到0
                    // At the end the clip rewinds and plays again on its own. The full bar, the
                    // total time in the elapsed label and the play icon stay until the READY
                    // branch switches the icon back to pause, and the refresh loop restarts with a
                    // fresh 500 ms delay.
                    exoPlayer.setPlayWhenReady(true); //重新开始播放
                    resumeButton.setVisibility(View.VISIBLE);
                    mSeekBar.setProgress(100);
                    mVideoPlayHandler.removeCallbacks(runnable);
                    mVideoPlayHandler.postDelayed(runnable, 500);
                    if(mTvCurTime != null) mTvCurTime.setText(mTvTotalTime.getText());
                    playStatus.setImageResource(R.mipmap.icon_player_music_play_white);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                //播放异常
                resetVideoView(currentVideoView);
                // After resetting the page and showing the error text, the failure is reported
                // with the URL, player type and source as JSON extras; errMsg stays empty when
                // error is null.
                Map<String, String> data = new HashMap<>();
                String errMsg = "";
                if(error != null){
                    errMsg = error.getMessage();
                    Toast.makeText(MMPreviewActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
                data.put("videoUrl", url);
                data.put("playType", "ExoPlayer");
                data.put("sourceType", "视频预览");
                AppSdk.sendAliLogWithExtra("FEED_OTHER_VIDEO_PLAY", AppSdk.getUserId(), GsonUtils.toJson(data), false, errMsg);
            }

        });

        final FrameLayout mExit = currentVideoView.findViewById(R.id.iv_exit);
        final LinearLayout mProgressLL = currentVideoView.findViewById(R.id.ll_music_progress);
        final View empty = currentVideoView.findViewById(R.id.iv_media_collection);

        // Tapping the video shows or hides the progress row, the exit button and the collection
        // button. Each one flips on its own, so they stay in step only if they start with the same
        // visibility.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProgressLL.getVisibility() == View.VISIBLE) {
                    mProgressLL.setVisibility(View.GONE);
                } else {
                    mProgressLL.setVisibility(View.VISIBLE);
                }
                if (mExit.getVisibility() == View.VISIBLE) {
                    mExit.setVisibility(View.GONE);
                } else {
                    mExit.setVisibility(View.VISIBLE);
                }
                if (empty.getVisibility() == View.VISIBLE) {
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called after the listener is attached, so the first buffering and ready states already
        // update the page.
        startVideoPlay(url, mVideoView);
    }

    /**
     * 播放
     */
    private void startVideoPlay(String url, PlayerView mVideoView){
        //开始播放
        if (!url.startsWith("http")) {
            // Any url not starting with "http" is treated as a local path or file URI and read
            // through a plain data source, without the cache.
            mVideoView.setPlayer(exoPlayer);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(MMPreviewActivity.this, getPackageName()), null);
            Uri uri = Uri.parse(url); //本地视频
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            exoPlayer.prepare(videoSource);
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            exoPlayer.setPlayWhenReady(true);
        } else {
            // Remote sources have https rewritten to http and are read through the shared video
            // cache, so fetched data is written there and can be replayed from it; Long.MAX_VALUE
            // puts no practical limit on one cache file's size.
            String path = url.replace("https://", "http://");
            // An empty path or a missing player ends the call without starting playback.
            if (TextUtils.isEmpty(path) || exoPlayer == null) return;
            DefaultHttpDataSourceFactory dataSourceFactory =
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(MMPreviewActivity.this, getPackageName()));
            //开启缓存
            Cache cache = VideoCacheHelper.getVideoCache(this);
            CacheDataSinkFactory cacheSink = new CacheDataSinkFactory(cache, Long.MAX_VALUE);
            CacheDataSourceFactory cacheDataSource = new CacheDataSourceFactory(
                    cache, dataSourceFactory, new FileDataSource.Factory(), cacheSink,
                    1, null);

            ProgressiveMediaSource audioSource =
                    new ProgressiveMediaSource.Factory(cacheDataSource)
                            .createMediaSource(Uri.parse(path));

            exoPlayer.prepare(audioSource);
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            exoPlayer.setPlayWhenReady(true);
        }
    }


    /**
     * 转化当前播放时长
     */
    protected String time(long duration) {
        // Formats milliseconds as minutes and seconds in UTC so the local time zone adds no
        // offset; 75,000 ms gives 01:15. Minutes wrap at the hour, so 3,661,000 ms shows 01:01.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(duration);
        return format.format(calendar.getTime());
    }

    /**
     * 显示暂停状态
     */
    private void showPauseStatus() {
        // onStop uses this to show the play icon and the big play button on the page that owns the
        // player, matching the paused player.
        if (currentVideoView != null) {
            ImageView btnVideo = currentVideoView.findViewById(R.id.btnVideo);
            ImageView mPlayStatus = currentVideoView.findViewById(R.id.iv_player_play);
            if (mPlayStatus != null) mPlayStatus.setImageResource(R.mipmap.icon_player_music_play_white);
            btnVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 预览视频
     */
    private void previewVideo(View view, final UiMessage uiMessage){
        // Prepares a video page without playing it. It loads the cover, hides the player, shows
        // the total duration and the play button, and wires tap, exit and download. It auto-plays
        // only on first entry, for the page matching the opening position.
        final VideoMessageContent content = (VideoMessageContent) uiMessage.message.content;
        PhotoView photoView = view.findViewById(R.id.photoView);
        String cover = content.cover;
        // Covers wider than the screen request a resize to the screen width through a query
        // suffix; narrower covers load from their original URL.
        if(content.width > ImageBindingUtils.getScreenWidth()){
            cover = content.cover + "?x-oss-process=image/resize,s_"+ ImageBindingUtils.getScreenWidth();
        }
        ImageBindingUtils.loadVideoCover(photoView, cover, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                photoView.setImageBitmap(resource);
            }
        });

        final PlayerView videoView = view.findViewById(R.id.videoView);
        videoView.setVisibility(View.INVISIBLE);
        final ImageView btnVideo = view.findViewById(R.id.btnVideo);

        final FrameLayout mExit = view.findViewById(R.id.iv_exit);
        final LinearLayout mProgressLL = view.findViewById(R.id.ll_music_progress);
        final View empty = view.findViewById(R.id.iv_media_collection);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgressLL.getVisibility() == View.VISIBLE) {
                    mProgressLL.setVisibility(View.GONE);
                } else {
                    mProgressLL.setVisibility(View.VISIBLE);
                }
                if (mExit.getVisibility() == View.VISIBLE) {
                    mExit.setVisibility(View.GONE);
                } else {
                    mExit.setVisibility(View.VISIBLE);
                }
                if (empty.getVisibility() == View.VISIBLE) {
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
        final ProgressBar loading = view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);

        // The page starts with no player, so the play button below goes through startPlay and
        // builds one.
        exoPlayer = null;
        final ImageView mPlayStatus = view.findViewById(R.id.iv_player_play);
        if (mPlayStatus != null) mPlayStatus.setImageResource(R.mipmap.icon_player_state_pause_white);
        view.findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTotalTime = view.findViewById(R.id.tv_total_time);
        // content.duration feeds this label as well as the percentage math in the Runnable and the
        // seek handler.
        mTotalTime.setText(DateUtils2.formatDuration(content.duration));
        btnVideo.setVisibility(View.VISIBLE);
        // If a paused player exists, tapping resumes it; otherwise the video is loaded from
        // scratch.
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnVideo.setVisibility(View.GONE);
                if(exoPlayer != null){
                    exoPlayer.setPlayWhenReady(true);
                } else {
                    startPlay(view, uiMessage);
                }
            }
        });

        // Matches by localMessageId against the opening position, and only on first entry, so
        // videos reached later by swiping need a tap to play.
        if(messages != null
                && TextUtils.equals(uiMessage.message.localMessageId, messages.get(currentPosition).message.localMessageId)
                && firstIn){
            startPlay(view, uiMessage);
            firstIn = false;
        }

        //下载
        view.findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDownload(uiMessage);
            }
        });
    }

    /**
     * 开始播放
     */
    private void startPlay(View view, UiMessage uiMessage){
        // Source order: the message's local file if it exists; otherwise the remote URL, when a
        // remote URL is set and no cached copy exists in the cache root's video folder; in every
        // other case the cached file path. The cache name comes from localFileName, falling back
        // to "unknow_" plus the local message id.
        VideoMessageContent content = (VideoMessageContent) uiMessage.message.content;
        String url;
        if(!TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists()){
            url = content.localPath;
            playVideo(view, url);
        } else {
            String fileName = ((VideoMessageContent)uiMessage.message.content).fileName;
            File videoCachePath = new File(FileUtils2.getCacheRoot() + "video/",
                    localFileName(fileName, "unknow_" + uiMessage.message.localMessageId));

            ProgressBar loading = view.findViewById(R.id.loading);
            // Shown here, but playVideo hides it again at once, and the player's buffering state
            // brings it back.
            loading.setVisibility(View.VISIBLE);
            if (!videoCachePath.exists() && !TextUtils.isEmpty(content.remoteUrl)) {
                url = TextUtils.isEmpty(content.remoteUrl) ? videoCachePath.getAbsolutePath() : content.remoteUrl;
                playVideo(view, url);
            }  else {
                playVideo(view, videoCachePath.getAbsolutePath());
            }

        }
    }

    /**
     * step1 ： 点击保存-校验授权是否打开
     * 保存到手机
     */
    private void toDownload(UiMessage uiMessage){
        // Without storage permission only the request runs, and the user has to choose save again
        // after granting.
        if (isPermissionGranted(this)) {
            downloadMedia(uiMessage);
        } else {
            onRequestPermissions(this);
        }
    }

    /**
     * step2：媒体资源下载到手机
     */
    private void downloadMedia(UiMessage uiMessage){
        // Downloads the message's remote file into downloadPath under a sanitized name. On success
        // it toasts the saved path and asks the media scanner to index the file. Nothing is
        // downloaded without a remote URL, even when a local copy exists.
        MediaMessageContent mediaMessageContent = (MediaMessageContent) uiMessage.message.content;
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The folder is created before this check, so it may exist even when nothing is
        // downloaded.
        if (mediaMessageContent == null || TextUtils.isEmpty(mediaMessageContent.remoteUrl)) return;
        showProgressDialog();
        //下载
        DownloadManager.getInstance().download(mediaMessageContent.remoteUrl, downloadPath,
                localFileName(mediaMessageContent.fileName, "unknow_" + uiMessage.message.localMessageId),
                new DownloadManager.DownloadListener2() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(final File file) {
                // Dialog and toast work is posted to the UI thread, while the scan broadcast is
                // sent from the callback's own thread.
                DisplayUtils.runOnUiThread(() -> showSavedToast(file));
                notifyGallery(file);
            }

            private void showSavedToast(File file) {
                dismissProgressDialog();
                ToastUtils.showDeduped(MMPreviewActivity.this, "已保存至手机目录：" + file.getPath());
            }

            @Override
            public void onFailure() {
                ToastUtils.showDeduped(MMPreviewActivity.this, "下载失败");
                DisplayUtils.runOnUiThread(this::dismissProgress);
            }

            private void dismissProgress() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 取消息中文件名的最后一段作为本地文件名
     */
    private static String localFileName(String fileName, String fallback) {
        // Keeps only the last path segment, so the saved file lands directly in the target folder;
        // "a/b/clip.mp4" gives "clip.mp4", while empty names, "." and ".." give the fallback.
        String name = TextUtils.isEmpty(fileName) ? "" : new File(fileName).getName();
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            return fallback;
        }
        return name;
    }

    /**
     * step3：保存到相册
     */
    private void notifyGallery(File file){
        // The broadcast asks the media scanner to add the saved file so it shows in the gallery;
        // any failure is swallowed.
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e){
        }
    }

    /**
     * Written by the background cache check, then read and reset in onDone; one field serves every
     * image page.
     */
    private boolean hasCache;
    /**
     * Loads an image page and decides whether to offer the view-original button, which downloads
     * the full image and swaps it in. The progress overlay, its text and the cancel button are
     * looked up on the activity rather than the page, so all image pages share one overlay.
     */
    private void previewImage(View view, final UiMessage uiMessage){
        final ImageMessageContent imgMsg = (ImageMessageContent) uiMessage.message.content;
        PhotoView photoView = view.findViewById(R.id.photoView);
        final TextView tv_view_origin = view.findViewById(R.id.tv_view_origin);

        final RelativeLayout progressRoot = findViewById(R.id.progress_root);
        final TextView tv_progress = findViewById(R.id.tv_progress);
        RelativeLayout cancel_load = findViewById(R.id.cancel_load);

        // Appends the formatted byte size in parentheses when size is positive; a size of 0 leaves
        // the bare label.
        tv_view_origin.setText("查看原图" + (imgMsg.size > 0 ? String.format("(%s)", Formatter.formatFileSize(context,
                Long.valueOf(imgMsg.size))):""));

        String url = imgMsg.remoteUrl;
        // An image wider than the screen is shown resized, which is what later makes the original
        // button a candidate.
        if(imgMsg.width > ImageBindingUtils.getScreenWidth()){
            url = imgMsg.remoteUrl + "?x-oss-process=image/resize,s_"+ ImageBindingUtils.getScreenWidth();
        }

        // A local file takes precedence over the remote URL as the source; loading is otherwise
        // the same.
        if(!TextUtils.isEmpty(imgMsg.localPath) && new File(imgMsg.localPath).exists()){
            url = imgMsg.localPath;
            ImageBindingUtils.loadVideoCover(photoView, url, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    photoView.setImageBitmap(resource);
                }
            });
        } else {
            ImageBindingUtils.loadVideoCover(photoView, url, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    photoView.setImageBitmap(resource);
                }
            });
        }

        //下载
        view.findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDownload(uiMessage);
            }
        });

        // No original button when the shown image already is the original, that is a local file or
        // a URL without the resize suffix. Otherwise it stays hidden if a copy was already saved
        // in downloadPath, or if there is no URL.
        if((!TextUtils.isEmpty(imgMsg.localPath) && new File(imgMsg.localPath).exists()) ||
                (!TextUtils.isEmpty(url) && !url.contains("?x-oss-process"))){
            tv_view_origin.setVisibility(View.GONE);
        } else {//判断本地是否已保存
            if(new File(downloadPath + File.separator + imgMsg.fileName).exists()){
                tv_view_origin.setVisibility(View.GONE);
            } else {
                if(TextUtils.isEmpty(url)){
                    tv_view_origin.setVisibility(View.GONE);
                } else {
                    //检查缓存是否存在
                    RxSchedulers.execute(new BackgroundTask() {
                        // Asks Glide for the full remote image from the cache only, off the main
                        // thread. A cache miss throws and leaves hasCache false, so onDone shows
                        // the button.
                        @Override
                        public void onTask() throws Exception {
                            try{
                                ImageMessageContent imgMsg = (ImageMessageContent) uiMessage.message.content;
                                File file = Glide
                                        .with(MMPreviewActivity.this)
                                        .asFile()
                                        .load(imgMsg.remoteUrl)
                                        .apply(new RequestOptions().onlyRetrieveFromCache(true))
                                        .submit()
                                        .get();
                                hasCache = file != null;
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDone() {
                            // Cleared after use so the next page's check starts from false.
                            if(hasCache){
                                hasCache = false;
                                tv_view_origin.setVisibility(View.GONE);
                            } else {
                                tv_view_origin.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            }
        }

        // Downloads the original into downloadPath and shows the shared overlay with percentage
        // progress. On success the overlay hides and the photo is replaced by the downloaded file;
        // on failure the button comes back.
        tv_view_origin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPermissionGranted(MMPreviewActivity.this)){
                    tv_view_origin.setVisibility(View.GONE);
                    progressRoot.setVisibility(View.VISIBLE);
                    String fileName = imgMsg.fileName;
                    if (TextUtils.isEmpty(imgMsg.remoteUrl)) {
                        progressRoot.setVisibility(View.GONE);
                        return;
                    }

                    //下载
                    DownloadManager.getInstance().download(imgMsg.remoteUrl, downloadPath,
                            localFileName(fileName, "unknow_" + uiMessage.message.localMessageId), new DownloadManager.DownloadListener2() {
                                @Override
                                public void onProgress(final int progress) {
                                    DisplayUtils.runOnUiThread(() -> {
                                        // Progress arrives as a percentage and is posted to the UI
                                        // thread.
                                        if (tv_progress != null) {
                                            tv_progress.setText(progress + "%");
                                        }
                                    });

                                }

                                @Override
                                public void onComplete(final File file) {
                                    final RelativeLayout ll = progressRoot;
                                    final ImageView iv = photoView;
                                    DisplayUtils.runOnUiThread(() -> {
                                        // Skipped once the activity is finishing, so Glide is not
                                        // started for a closing screen.
                                        if (ll != null && !isFinishing()) {
                                            ll.setVisibility(View.GONE);
                                            Glide.with(MMPreviewActivity.this).load(file).into(iv);//替换为本地图片
                                        }
                                    });
                                }

                                @Override
                                public void onFailure() {
                                    DisplayUtils.runOnUiThread(() -> {
                                        if (tv_view_origin != null && progressRoot != null) {
                                            tv_view_origin.setVisibility(View.VISIBLE);
                                            progressRoot.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            });
                } else {
                    onRequestPermissions(MMPreviewActivity.this);
                }
            }
        });

        // Consuming every touch keeps the pager and the page underneath from reacting while the
        // overlay is up.
        progressRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Cancel restores the button and hides the overlay, and it cancels every download in
        // DownloadManager, not only this image's.
        cancel_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.runOnUiThread(() ->{
                    tv_view_origin.setVisibility(View.VISIBLE);
                    progressRoot.setVisibility(View.GONE);
                    DownloadManager.getInstance().cancelAll();
                });
            }
        });
        // Any image preview ends the first entry, so auto-play in previewVideo can no longer
        // trigger.
        firstIn = false;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // views is created before the adapter can instantiate pages, and the data is copied before
        // notifyDataSetChanged so the pager sees the full count; opening without messages finishes
        // right away.
        setContentView(R.layout.activity_mm_preview);
        views = new SparseArray<>(3);
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setAdapter(pagerAdapter);

        listDatas.clear();
        if(messages != null){
            listDatas.addAll(messages);
        } else {
            finish();
        }
        pagerAdapter.notifyDataSetChanged();

        // Keeps one page alive on each side, three at most, which the position % 3 keys in views
        // depend on.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Position 0 is selected by default and fires no onPageSelected, so it is called once
        // layout runs. Other positions jump there and set the flag so instantiateItem previews the
        // first page it creates.
        if (currentPosition == 0) {
            //位置为0时不会回调onPageSelected，手动调用
            mViewPager.post(() -> pageChangeListener.onPageSelected(0));
        } else {
            mViewPager.setCurrentItem(currentPosition);
            pendingPreviewInitialMedia = true;
        }

        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback stays paused on return to the screen; the user resumes it with the play
        // controls.
        if(exoPlayer!=null){
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Gives the page controls the paused look along with pausing the player.
        showPauseStatus();
        if(exoPlayer != null){
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static hand-off so the list is not held once the screen is gone, and stops
        // the refresh loop before releasing the player.
        messages = null;
        mVideoPlayHandler.removeCallbacks(runnable);
        if(exoPlayer != null){
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Entry point that stores the position, the list reference and the chat id in static fields,
     * then opens the screen with no extras. A null or empty list logs a warning and opens nothing.
     */
    public static void startActivity(Context context, ArrayList<UiMessage> messageList, int position, String chatId) {
        if (messageList == null || messageList.isEmpty()) {
            Log.w(MMPreviewActivity.class.getSimpleName(), "message is null or empty");
            return;
        }

        currentPosition = position;
        messages = messageList;
        MMPreviewActivity.chatId = chatId;
        RouteUtils.startActivity(context, MMPreviewActivity.class, null);
    }

    private boolean isPermissionGranted(Context context) {
        // Only WRITE_EXTERNAL_STORAGE is checked; both save paths and the original-image download
        // go through this check.
        int result = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context context) {
        // Both callbacks are empty, so granting the permission does not resume the action that
        // asked for it.
        PermissionManager.with(context)
                .permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                })
                .request();
    }

}
