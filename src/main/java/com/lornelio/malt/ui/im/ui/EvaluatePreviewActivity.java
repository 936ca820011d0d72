/*
 * Shows a full-screen, swipeable preview of a list of media items, plays videos in place and
 * offers a long-press menu that saves the item to the device. The static startActivity stores the
 * list and start index in static fields before launching. onInit then attaches the pager adapter,
 * which inflates one page per item, records it in a three-slot SparseArray keyed by position % 3
 * and binds it through preview. Selecting a page restores any video page to its cover state and
 * binds the new page again. Video controls live in fields that each previewVideo call repoints at
 * its own page, and a Handler loop refreshes the seek bar every 500 ms once playback starts.
 * Saving checks the storage permission, downloads into a folder under DCIM and then asks the media
 * scanner to index the file.
 */
package com.lornelio.malt.ui.im.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.PermissionChecker;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lornelio.base.utils.TransitionUtils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.PhotoMenuDialog;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.im.common2.DownloadManager;
import com.lornelio.malt.ui.im.widget.ViewPagerFixed;
import com.lornelio.malt.utils.DateUtils2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片预览，可以保存至手机
 */
public class EvaluatePreviewActivity extends BaseEnjoyActivity {
    /**
     * Message code for the progress refresh loop in handler: sent when playback starts and after a
     * seek, removed while the user drags the seek bar.
     */
    public static final int UPDATA_VIDEO_NUM = 1;
    /**
     * Static so that startActivity can pass the list without Intent extras. The activity and the
     * adapter both read it, and each launch replaces it.
     */
    static List<MaltMediaMO> listDatas = new ArrayList<>();
    private ViewPagerFixed mViewPager;
    private RelativeLayout mRlayoutTop;
    private LinearLayout mLayoutBack;
    private TextView mCountProgress;
    private static final String TAG = EvaluatePreviewActivity.class.getSimpleName();
    private static final String KEY_INDEX = "index";
    /**
     * Resolved once when the class loads; downloadMedia creates the folder if it does not exist
     * yet.
     */
    private static final String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/mediabox";
    /**
     * Start index set by startActivity. Swiping never updates it, so the download file names carry
     * the launch index and not the page being shown.
     */
    private static int mCurrentPosition = 0;
    /**
     * Page whose video was started by playVideo. onPageSelected and onStop use it to restore that
     * page's cover and play button.
     */
    private View currentVideoView;
    /**
     * Three slots keyed by position % 3. Any three adjacent positions fall into different slots;
     * for example, positions 4, 5 and 6 map to 1, 2 and 0.
     */
    SparseArray<View> views;
    View viewRoot;
    private ProgressBar loadingProgressBar;
    private SeekBar mSeekBarProgress;
    private ImageView mVideoPlayBtn;
    private VideoView videoView;
    private boolean isPlaying = false;
    /**
     * Set once the large play button is tapped. While it is set, the small control button pauses
     * and resumes playback instead of starting it again. resetVideoView clears it.
     */
    private boolean isPlayClick = false;
    /**
     * Set only when onPause pauses a video that is playing, so onResume restarts playback only in
     * that case.
     */
    private boolean pausedOnPause = false;
    private TextView playTime;
    private TextView totalTime;
    private boolean isDrag;
    /**
     * Cover view of the page passed to playVideo; the prepared listener hides it.
     */
    private PhotoView photoVideoView;

    private final PagerAdapter pagerAdapter = new EvaluatePreviewPagerAdapter(this);

    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(final int i) {
            // Takes the page view that the adapter stored in slot i % 3. If no page has been
            // created there yet, nothing is updated, including the counter.
            final View view = views.get(i % 3);
            //当前如果有视频在播放
            if (view == null) return;
            // Restores the previous video page to its cover before the new page takes over the
            // shared video fields.
            if (null != currentVideoView) {
                resetVideoView(currentVideoView);
                currentVideoView = null;
            }
            MaltMediaMO maltMedia = listDatas.get(i);
            // Binding the page again repoints videoView, the seek bar and the time labels at this
            // page's views.
            preview(view, maltMedia);
            // For example, i = 0 in a list of 5 shows "1/5".
            mCountProgress.setText((i + 1) + "/" + listDatas.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * 预览图片/视频
     */
    final void preview(View view, final MaltMediaMO maltMedia) {
        // preview builds a new dialog on each call. Any menu entry starts the save for this item,
        // because menuIndex is ignored.
        final PhotoMenuDialog menuDialog = new PhotoMenuDialog(this, new PhotoMenuDialog.PhotoMenuListener() {
            @Override
            public void onSelect(int menuIndex) {
                EvaluatePreviewActivity.this.toDownload(maltMedia);
            }
        });
        // For a video, both the VideoView and the cover respond to a long press. For an image,
        // only the cover does.
        if (maltMedia.isVideo()) {
            previewVideo(view, maltMedia);
            //长按监听
            view.findViewById(R.id.videoView).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // FLAG_IGNORE_GLOBAL_SETTING makes the device vibrate even when the user has
                    // turned system haptic feedback off.
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    // Prevents the dialog from attaching to the window of an activity that is
                    // closing.
                    if (!isFinishing()) {
                        menuDialog.show();
                    }
                    return true;
                }
            });
        } else {
            previewImage(view, maltMedia);
        }
        //长按监听
        view.findViewById(R.id.photoView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                if (!isFinishing()) {
                    menuDialog.show();
                }
                return true;
            }
        });
    }

    /**
     * Puts a page back in its cover state: the cover and the large play button are visible and the
     * VideoView is hidden. It also repoints loadingProgressBar at this page and clears
     * isPlayClick, so the small button starts playback again next time.
     */
    private void resetVideoView(View currentVideoView) {
        PhotoView videoThumb = currentVideoView.findViewById(R.id.photoView);
        loadingProgressBar = currentVideoView.findViewById(R.id.loading);
        ImageView playButton = currentVideoView.findViewById(R.id.btnVideo);
        VideoView video = currentVideoView.findViewById(R.id.videoView);
        videoThumb.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        video.setVisibility(View.INVISIBLE);
        isPlayClick = false;
    }

    /**
     * Binds a video page. It repoints the shared control fields at this page, shows a cover and
     * installs listeners for rendering, preparation, seeking and both play buttons.
     */
    private void previewVideo(View view, MaltMediaMO maltMedia) {
        PhotoView videoThumb = view.findViewById(R.id.photoView);
        mSeekBarProgress = view.findViewById(R.id.myProgressBar_preview);
        mVideoPlayBtn = view.findViewById(R.id.iv_preview_video_play);
        playTime = view.findViewById(R.id.tv_preview_play_time);
        totalTime = view.findViewById(R.id.tv_preview_total_time);
        videoThumb.setZoomable(false); // 不可缩放
        String coverUrl = maltMedia.getCoverUrl();
        if (TextUtils.isEmpty(coverUrl)) {
            // With no cover URL, getVideoFirstImg reads a frame from the video URL on the calling
            // thread before the page can show.
            videoThumb.setImageBitmap(getVideoFirstImg(maltMedia.getUrl()));
        } else {
            Glide.with(this).load(coverUrl).into(videoThumb);
        }
        //根据播放的条目来显示视频
        videoView = view.findViewById(R.id.videoView);
        loadingProgressBar = view.findViewById(R.id.loading);
        loadingProgressBar.setVisibility(View.GONE);
        ImageView playButton = view.findViewById(R.id.btnVideo);
        playButton.setVisibility(View.VISIBLE);
        // The item's duration is in seconds. For example, 12 becomes 12000 ms before formatting,
        // and the long literal keeps the product in long. Once the player is prepared, its real
        // duration replaces this value.
        totalTime.setText(DateUtils2.formatMillis(maltMedia.duration * 1000L));
        view.findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Removes the view's background once the first frame renders, so the video becomes
                // visible.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.setBackgroundColor(0x00000000);
                }
                return true;
            }
        });
        // On prepare, the total time is set from the player's duration in ms. The cover and
        // spinner are hidden 500 ms later through photoVideoView and loadingProgressBar, which
        // playVideo set.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                //在开启视频播放之前，先隐藏封面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        photoVideoView.setVisibility(View.GONE);
                        loadingProgressBar.setVisibility(View.GONE);
                    }
                }, 500);
                Logger2.info("currentPosition", "onPrepared-getDuration=" + mediaPlayer.getDuration());
                Logger2.info("currentPosition", "onPrepared-getCurrentPosition=" + mediaPlayer.getCurrentPosition());
                totalTime.setText(DateUtils2.formatMillis(mediaPlayer.getDuration()));
            }
        });
        mSeekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                Logger2.debug("onStopTrackingTouch", "onProgressChanged，progress=" + progress + "；fromUser=" + fromUser);
                // The label shows the player's position, not the thumb position, so during a drag
                // it shows the old time until seekTo runs.
                playTime.setText(DateUtils2.formatMillis(videoView.getCurrentPosition()));
                if (fromUser) {
                    isDrag = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.debug("mSeekBarProgress", "onStartTrackingTouch---开始拖拽");
                // Stops the refresh loop so it does not move the thumb back while the user drags.
                handler.removeMessages(UPDATA_VIDEO_NUM);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.debug("mSeekBarProgress", "onStopTrackingTouch---结束拖拽");
                isDrag = true;//标志正在拖拽进度条
                if (videoView != null) {
                    Logger2.debug("onStopTrackingTouch", "progress---" + seekBar.getProgress());
                    Logger2.debug("onStopTrackingTouch", "videoView---" + videoView.getCurrentPosition());
                    isDrag = false;
                }
                Logger2.info("currentPosition", "currentPosition--stop--->" + videoView.getCurrentPosition());
                // The handler sets the bar's maximum to the duration in ms, so progress is a
                // millisecond position. For example, 30000 seeks to 0:30.
                int force = seekBar.getProgress();
                //将视频移到控制条滑动位置 progress
                videoView.seekTo(force);
                // Restarts the 500 ms refresh loop that the drag stopped.
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);//跳转后主动刷新一次UI
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlayClick = true;
                playVideo(view, maltMedia.getUrl());
            }
        });
        // Until the large button has been tapped, the small button starts playback from the URL
        // instead of toggling it.
        mVideoPlayBtn.setOnClickListener(v -> {
            if (isPlayClick) {
                onVideoState();
            } else {
                playVideo(view, maltMedia.getUrl());
            }
        });
    }

    /**
     * 播放网络视频
     */
    private void playVideo(View view, String url) {
        // Switches the page to playback: it hides the large button, shows the spinner, records the
        // page as currentVideoView, loads the URL and starts the video.
        VideoView video = view.findViewById(R.id.videoView);
        photoVideoView = view.findViewById(R.id.photoView);
        ImageView playButton = view.findViewById(R.id.btnVideo);
        playButton.setVisibility(View.GONE);
        loadingProgressBar = view.findViewById(R.id.loading);
        loadingProgressBar.setVisibility(View.VISIBLE);
        currentVideoView = view;
        video.setVisibility(View.VISIBLE);
        video.setVideoPath(url);
        // Returning true marks the error as handled, so the VideoView shows no dialog of its own
        // and the page returns to its cover.
        video.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(EvaluatePreviewActivity.this, "play error", Toast.LENGTH_SHORT).show();
            resetVideoView(view);
            return true;
        });
        // When playback ends, the small button shows the play icon again and the page returns to
        // its cover.
        video.setOnCompletionListener((mp) -> {
            Logger2.info("setOnCompletionListener", "complete");
            mVideoPlayBtn.setImageResource(R.drawable.ic_play_video);
            resetVideoView(view);
        });
        video.start();
        // Starts the refresh loop, which then reschedules itself.
        handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
        onVideoState();
    }

    /**
     * 预览图片
     */
    private void previewImage(View view, MaltMediaMO maltMedia) {
        // The progress overlay and its cancel button are looked up in the activity layout, not in
        // the page.
        PhotoView videoThumb = view.findViewById(R.id.photoView);
        TextView viewOrigin = view.findViewById(R.id.tv_view_origin);
        RelativeLayout progressRoot = findViewById(R.id.progress_root);
        TextView progress = findViewById(R.id.tv_progress);
        RelativeLayout cancelLoad = findViewById(R.id.cancel_load);

        // If the item is wider than the screen, a resize suffix carrying the screen width is added
        // to the cover URL. For example, a 3000 px wide image on a 1080 px screen asks for s_1080.
        ImageBindingUtils.loadImageIfAlive(this, videoThumb, maltMedia.width > ImageBindingUtils.getScreenWidth() ?
                maltMedia.getCoverUrl() + "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth() : maltMedia.getCoverUrl());

        // Takes every touch, so nothing under the overlay reacts while it is shown.
        progressRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        cancelLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the view-origin label again, hides the overlay and calls cancelAll on the
                // download manager.
                DisplayUtils.runOnUiThread(() -> {
                    viewOrigin.setVisibility(View.VISIBLE);
                    progressRoot.setVisibility(View.GONE);
                    DownloadManager.getInstance().cancelAll();
                });
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen puts the active video page back in its cover state.
        if (null != currentVideoView) {
            resetVideoView(currentVideoView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume……");
        // onVideoState toggles playback, so this call resumes the video that onPause paused.
        if (pausedOnPause) {
            pausedOnPause = false;
            onVideoState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause……");
        // The video is playing here, so onVideoState takes its pause branch.
        if (videoView != null && videoView.isPlaying()) {
            pausedOnPause = true;
            onVideoState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh messages so the 500 ms loop stops for good.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        DownloadManager.getInstance().cancelAll();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_VIDEO_NUM:
                    int currentPosition = videoView.getCurrentPosition();
                    int totalDuration = videoView.getDuration();
                    playTime.setText(DateUtils2.formatMillis(currentPosition));
                    mSeekBarProgress.setMax(totalDuration);
                    mSeekBarProgress.setProgress(currentPosition);
                    handler.sendEmptyMessageDelayed(UPDATA_VIDEO_NUM, 500);
                    break;
                default:
                    break;
            }
        }
    };

    /* *
     * 播放暂停按钮
     */
    public void onVideoState() {
        // Toggles playback. isPlaying records the state before the toggle, and the icon shows the
        // action the button will take next: play while paused, pause while playing.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                isPlaying = true;
                videoView.pause();
                if (mVideoPlayBtn != null) {
                    mVideoPlayBtn.setImageResource(R.drawable.ic_play_video);
                }
            } else {
                isPlaying = false;
                videoView.start();
                if (mVideoPlayBtn != null) {
                    mVideoPlayBtn.setImageResource(R.drawable.ic_pause);
                }
            }
        }
    }

    /**
     * Launches with an empty bundle, since the data travels through the static fields. A null or
     * empty list only logs an error and opens nothing.
     */
    public static void startActivity(Context context, List<MaltMediaMO> list, int currentPosition) {
        if (list != null && !list.isEmpty()) {
            Bundle bundle = new Bundle();
            listDatas = list;
            mCurrentPosition = currentPosition;
            Logger2.info(TAG, "listDatas.size()--1-->" + listDatas.size());
            Logger2.info(TAG, "mCurrentPosition--1-->" + mCurrentPosition);
            RouteUtils.startActivity(context, EvaluatePreviewActivity.class, bundle);
        } else {
            Log.e(TAG, "List<MaltMediaMO> is null or empty");
        }
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onInit(Bundle savedInstanceState) {
        // Keeps the screen on while media is being viewed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setFitsSystemWindows(true);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        setContentView(R.layout.activity_mm_preview);
        views = new SparseArray<View>(3);
        mViewPager = findViewById(R.id.viewPager);
        mRlayoutTop = findViewById(R.id.rl_preview_top);
        mLayoutBack = findViewById(R.id.ll_preview_back);
        mCountProgress = findViewById(R.id.tv_preview_progress);
        mRlayoutTop.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(pagerAdapter);
        TransitionUtils.setTransitionName(mViewPager, "share_evaluate_name");
        Logger2.info(TAG, "listDatas.size()---->" + listDatas.size());
        Logger2.info(TAG, "mCurrentPosition---->" + mCurrentPosition);
        // finish() only schedules closing, so the rest of onInit still runs with an empty list.
        if (listDatas == null || listDatas.size() <= 0) {
            finish();
        }
        pagerAdapter.notifyDataSetChanged();
        // Keeps one page on each side, so at most three pages exist at once, matching the three
        // slots in views.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Index 0 is already selected, so the listener would not fire. It is called by hand after
        // layout, once the adapter has created the page. For other indices, setCurrentItem
        // triggers it.
        if (mCurrentPosition == 0) {
            mViewPager.post(() -> pageChangeListener.onPageSelected(0));
        } else {
            mViewPager.setCurrentItem(mCurrentPosition);
            mCountProgress.setText((mCurrentPosition + 1) + "/" + listDatas.size());
        }
        mLayoutBack.setOnClickListener(view -> finish());
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Fetches a frame from the URL on the calling thread. It returns null when the source is
     * rejected or cannot be read. A failing release is rethrown unchecked.
     */
    private Bitmap getVideoFirstImg(String url) {
        // The overload that takes a header map is the one that accepts network URLs.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            //根据文件路径获取缩略图
            if (Build.VERSION.SDK_INT >= 14)
                retriever.setDataSource(url, new HashMap<String, String>());
            else
                retriever.setDataSource(url);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally, so native resources are freed even when reading fails.
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return bitmap;
    }

    private void toDownload(MaltMediaMO maltMedia) {
        // Without the permission, this call only shows the permission request. The save runs on a
        // later menu choice, once the permission is granted.
        if (isPermissionGranted(this)) {
            //已经获得权限、则直接下载
            downloadMedia(maltMedia);
        } else {
            //未获得权限、则申请权限
            onRequestPermissions(this);
        }
    }

    private void downloadMedia(MaltMediaMO maltMedia) {
        //判断是否有文件夹没有就新建一个
        if (!new File(downloadPath).exists()) {
            new File(downloadPath).mkdirs();
        }
        if (maltMedia == null || TextUtils.isEmpty(maltMedia.getDownloadUrl())) {
            return;
        }
        showProgressDialog();
        // For example, objectKey "a/b.jpg" at index 2 gives "mediabox_2_<millis>_a_b.jpg". The
        // slashes are replaced so the key does not create subfolders. Without a key, the name is
        // "unknow_2_<millis>".
        String fileName = TextUtils.isEmpty(maltMedia.objectKey) ?
                "unknow_" + mCurrentPosition + "_" + System.currentTimeMillis() :
                "mediabox_" + mCurrentPosition + "_" + System.currentTimeMillis() + "_" + maltMedia.objectKey.replace("/", "_");
        DownloadManager.getInstance().download(maltMedia.getDownloadUrl(), downloadPath, fileName,
                new DownloadManager.DownloadListener2() {
                    @Override
                    public void onComplete(File file) {
                        // UI work is posted to the main thread, while the scan request is sent
                        // from the callback's own thread.
                        DisplayUtils.runOnUiThread(() -> onCompleteUi(file));
                        notifyGallery(file);
                    }

                    private void onCompleteUi(File file) {
                        dismissProgressDialog();
                        ToastUtils.showDeduped(EvaluatePreviewActivity.this, "已保存至手机目录：" + file.getPath());
                    }

                    @Override
                    public void onFailure() {
                        // This toast is shown directly from the callback thread; only dismissing
                        // the dialog is posted to the main thread.
                        ToastUtils.showDeduped(EvaluatePreviewActivity.this, "下载失败");
                        DisplayUtils.runOnUiThread(() -> onFailureUi());
                    }

                    private void onFailureUi() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });

    }

    private boolean isPermissionGranted(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context context) {
        PermissionManager.with(context).permissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
            }
        }).request();
    }

    /**
     * Broadcasts a scan request for the file's URI so gallery apps can list it. Any exception is
     * only logged.
     */
    private void notifyGallery(File imgFile) {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(imgFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            Logger2.info(TAG, "notifyGallery--->" + e.getMessage());
        }

    }
}
