/*
 * Activity that previews a video and lets the user pick a crop range, then returns it to the
 * caller. onInit reads a MaltMediaMO extra, builds a PLMediaFile and a trimmer for its path, reads
 * the duration and sets up the views. When the preview surface is created, a looping MediaPlayer
 * is prepared and handed, with the media file and the model's earlier crop times, to a
 * YAVideoFrameView; selection changes refresh a seconds label. Tapping the right toolbar text
 * writes the frame view's selected begin and end back into the model and finishes with RESULT_OK;
 * the left icon finishes without setting a result.
 */
package com.lornelio.malt.ui.videoedit;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.ui.videoedit.config.VideoConfig;
import com.lornelio.malt.ui.videoedit.view.RoundLoadingDialog;
import com.lornelio.malt.ui.videoedit.view.YAVideoFrameView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.yalantis.ucrop.util.FileUtils;

import java.io.IOException;

/**
 * 专门给视频裁剪编辑用的界面
 */
public class YAVideoEditActivitys extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "YAVideoEditActivity";
    /**
     * Maximum crop length passed to the frame view; initView replaces it from the
     * video_crop_max_time extra (default 180), and being static, the last value set is shared by
     * every instance.
     */
    public static int DIAL_NUMBER = 180 * 1000;
    /**
     * Whole seconds of the source video, set by getValue; static, so shared by every instance.
     */
    public static int SLICE_COUNT;
    private MaltMediaMO mFeedVideo;
    private String videoPathF = "";// 视频原来的地址
    private String videoTrimPath = "";// 裁剪后的视频地址
    private int maxHight = 1280; // 设置视频高度
    private int maxWight = 1280; // 设置视频宽度

    private ImageView ivLeft;
    private RelativeLayout rlTop;
    private TextView tvTitle, tvNext;
    private PLShortVideoTrimmer mShortVideoTrimmer;
    private PLMediaFile mMediaFile;
    private long mDurationMs;
    private int mSlicesTotalLength;
    private VideoView svPreview;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Width-to-height ratio of the preview, set by makeSurfaceView.
     */
    private float isValues;
    private int numFrame;
    private int errorValue;
    private MediaPlayer videoPlayer = null;
    private String initvideoPath;
    private SurfaceHolder holder;
    private Handler mHandler = new Handler();
    /**
     * Index read from img_position_key and sent back unchanged in the result; -1 until initView
     * reads it.
     */
    public int mPosition = -1;
    private YAVideoFrameView mFrameView;
    private TextView tvDuration;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Without a model or with an empty path there is nothing to edit, so the activity closes
        // before inflating its layout.
        mFeedVideo = getExtraValue(MaltMediaMO.class, "MODEL_KEY");
        if (mFeedVideo == null || TextUtils.isEmpty(mFeedVideo.path)) {
            finish();
            return;
        }
        setContentView(R.layout.act_video_edit);
        videoPathF = mFeedVideo.path;
        initvideoPath = videoPathF;
        mMediaFile = new PLMediaFile(videoPathF);
        // For a missing file the layout is shown but no trimmer, duration or view wiring is set
        // up.
        if (!FileUtils.fileIsExists(videoPathF)) {
            return;
        }
        if (!TextUtils.isEmpty(videoPathF)) {
            // The trimmer's output path is the download directory followed by the current time in
            // milliseconds.
            mShortVideoTrimmer = new PLShortVideoTrimmer(this, videoPathF, StoragePaths.downloadVideoDir + System.currentTimeMillis() + "");
        }
        // getValue reads from mShortVideoTrimmer, so it has to run after the trimmer is created.
        getValue();
        initView();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_titile_video_edit);
    }

    private void initView() {
        DIAL_NUMBER = getIntent().getIntExtra("video_crop_max_time", 180);
        // Zero or negative limits fall back to 180.
        if(DIAL_NUMBER <= 0){
            DIAL_NUMBER = 180;
        }
        //获取传递的图片下标
        mPosition = getExtraValue(Integer.class, "img_position_key");
        ivLeft = findViewById(R.id.iv_left);
        rlTop = findViewById(R.id.rl_head_top);
        rlTop.setBackgroundColor(getResources().getColor(R.color.color_222222));
        tvNext = (TextView) findViewById(R.id.tv_text_right);
        tvNext.setVisibility(View.VISIBLE);
        tvTitle = findViewById(com.luck.picture.lib.R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        svPreview = findViewById(R.id.sv_preview);
        tvTitle.setText(R.string.activity_titile_video_edit);
        tvNext.setText(R.string.complete);
        ivLeft.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvDuration = findViewById(R.id.tv_time);
        holder = svPreview.getHolder();
        // Playback is bound to the surface: the player is built once the surface exists and
        // released when it goes away.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // initVideo runs first so loadVideo receives a prepared, playing player.
                initVideo();
                //加载音频和视频
                mFrameView.loadVideo(videoPlayer, mMediaFile,mFeedVideo.cropBeginTime,mFeedVideo.cropEndTime,DIAL_NUMBER);
                //布局并播放
                mFrameView.layoutAndPlay();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Because the player is released and nulled here, a recreated surface gets a new
                // player from initVideo.
                if (videoPlayer != null) {
                    videoPlayer.reset();
                    videoPlayer.release();
                    videoPlayer = null;
                }
            }
        });
        mFrameView = findViewById(R.id.frame_view);
        mFrameView.setFrameEditListener(new YAVideoFrameView.FrameEditListener() {
            @Override
            public void onSelectionChanged(long time) {
                // The time in milliseconds is divided by the frame view's speed and by 1000, then
                // truncated: 45500 at speed 1 shows 45, at speed 2 shows 22.
                int currentTime = (int) (time * 1f / mFrameView.getSpeed() / 1000.0);
                tvDuration.setText("" + currentTime + "");
            }
        });
    }

    /**
     * 初始化视频播放器
     */
    private void initVideo() {
        if (!FileUtils.fileIsExists(initvideoPath)) {
            return;
        }
        try {

            // A reused player is stopped and reset back to the idle state, where setDataSource may
            // be called again.
            if (videoPlayer == null) {
                videoPlayer = new MediaPlayer();
            } else {
                videoPlayer.stop();
                videoPlayer.reset();
            }
            videoPlayer.setDisplay(holder);
            videoPlayer.setDataSource(initvideoPath);
            // prepare is synchronous; the video size read in makeSurfaceView is only known after
            // it.
            videoPlayer.prepare();
            // 设置surfaceView 播放视频窗口大小
            makeSurfaceView(videoPlayer);
            // 设置视频循环播放
            videoPlayer.setLooping(true);
            // 开始播放
            videoPlayer.start();
        } catch (IOException e) {
            Logger2.log("WPTSelVideoActivity", "视频文件无法播放");
            e.printStackTrace();
        }
    }

    /**
     * 自适应屏幕宽高设置视频播放宽高
     */
    private void makeSurfaceView(MediaPlayer mPlayer) {
        int videoWidth = mPlayer.getVideoWidth();
        int videoHeight = mPlayer.getVideoHeight();
        int dispWidth;
        int dispHeight;
        int width = DensityUtils.screenWidth;
        int height = DensityUtils.screenHeight;
        // scale by the larger ratio so the video fits inside the screen
        float ratio = Math.max(videoWidth / (float) width, videoHeight / (float) height);
        // Example: a 1920x1080 video on a 1080x2340 screen gives ratios 1.778 and 0.462; the
        // larger one wins and the view becomes 1080x608 after ceil.
        dispWidth = (int) Math.ceil(videoWidth / ratio);
        dispHeight = (int) Math.ceil(videoHeight / ratio);
        isValues = (float) dispWidth / (float) dispHeight;

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                dispWidth, dispHeight);
        mLayoutParams.gravity = Gravity.CENTER;
        svPreview.setLayoutParams(mLayoutParams);
    }

    //获取视频基本信息
    public void getValue() {
        mDurationMs = mShortVideoTrimmer.getSrcDurationMs();
        // mDurationMs / 1000 is long division, so the result is already whole: 12999 ms gives 12.
        SLICE_COUNT = (int) Math.floor(mDurationMs / 1000);
    }

    public void play() {
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    private void stopTrackPlayProgress() {
        // Clears every pending callback and message on mHandler.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused, not released, and onResume does not restart it; play() is the
        // method that starts it again.
        pauseVideoAndAudio();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers surfaceDestroyed having already released and nulled the player.
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.reset();
            videoPlayer.release();
            videoPlayer = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // The trimmer is null when the file was missing in onInit.
        if (mShortVideoTrimmer != null) {
            mShortVideoTrimmer.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_text_right:
                processVideoTrim();
                break;
        }
    }

    private void pauseVideoAndAudio() {
        stopTrackPlayProgress();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    public void processVideoTrim() {
        onVideoResult();
    }

    private void onVideoResult() {
        Intent intent = new Intent();
        // Begin and end come from the frame view; the duration below uses integer division, so
        // 2000 to 17500 gives 15 seconds.
        mFeedVideo.cropBeginTime = mFrameView.getmSelectedBeginMs();
        mFeedVideo.cropEndTime = mFrameView.getmSelectedEndMs();
        long duration = (mFeedVideo.cropEndTime - mFeedVideo.cropBeginTime) / 1000;
        // A zero or reversed range leaves the model's earlier duration in place.
        if (duration > 0) {
            mFeedVideo.duration = duration;
        }
        // The result uses the same keys the activity read its input from.
        intent.putExtra("img_position_key", mPosition);
        intent.putExtra("MODEL_KEY", mFeedVideo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showDialog() {
        RoundLoadingDialog.showProgress(this, 0, "");
    }

    private void closeDialog() {
        RoundLoadingDialog.dismissLoadingDialog();
    }

    //设置质量比
    private int getEncodingBitrateLevel(int index) {
        // index must lie within ENCODING_BITRATE_LEVELS, otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        return VideoConfig.ENCODING_BITRATE_LEVELS[index];
    }
}
