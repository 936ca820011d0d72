/*
 * Lets the user pick a cover frame from a video and returns a still-image cover plus GIF cover
 * settings to the calling screen. Once permissions are granted, it either uses the media's local
 * path or downloads its URL into a cache file. Then initPreviewView opens and measures the file,
 * and initShortVideoEditor builds two editors on one edit setting: one holds a paused still frame,
 * and the other replays a short clip from the chosen time. mSelectedProgressMs is the state these
 * parts share: seekTo and the frame strip update it, and both previews and saveSurfaces read it.
 * initPreviewView must run before initShortVideoEditor, because it sets the mMediaFile that the
 * editor setup needs.
 */
package com.lornelio.record.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.record.R;
import com.lornelio.record.utils.MediaUtils;
import com.lornelio.record.view.SquareGLSurfaceView;
import com.lornelio.record.view.VideoFrameCoverView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

public class CoverChooseActivity extends BaseEnjoyActivity {

    public static final String TAG = "CoverChooseActivity";

    /**
     * This handler is static, so the removeCallbacksAndMessages(null) calls in stopGifCover,
     * loopGifCover and onDestroy drop every callback posted through it, not only those from this
     * instance.
     */
    private static Handler mHandler = new Handler();

    /**
     * The GIF size rules in calculateGifSize use this value as the target length of the shorter
     * side. DEFAULT_GIF_HEIGHT only seeds mGifCoverVideoH, and every branch of calculateGifSize
     * overwrites it.
     */
    private static int DEFAULT_GIF_WIDTH = 320;
    private static int DEFAULT_GIF_HEIGHT = 568;

    private SquareGLSurfaceView mPreviewView;
    private SquareGLSurfaceView mPreviewViewGif;
    private TextView mTvTips;
    private TextView mTvSave;
    private VideoFrameCoverView mFrameView;
    private TextView mTvPreviewTips, mTvPreviewGifTips;

    private RelativeLayout mRoot;
    private LinearLayout mLlVideoDownload;
    private ProgressBar mPbDown;
    private TextView mTvDownloadTitle;

    private MaltMediaMO mLocalMedia;
    private PLShortVideoEditor mShortVideoEditor;       // jpeg 视频编辑
    private PLShortVideoEditor mShortVideoEditorGif;     // gif 视频编辑
    private PLMediaFile mMediaFile;
    private AnimatorSet mScaleAnimatorSet;
    /**
     * Absolute position in the source file, in milliseconds. It starts at the incoming
     * surface.start, is moved by seekTo, and is read by both previews and, for videos over 180000
     * ms, by saveSurfaces.
     */
    private long mSelectedProgressMs;
    /**
     * Length of the video in milliseconds. seekTo uses it as the upper clamp and saveGifCover uses
     * it to shorten the GIF span of short clips.
     */
    private long mDuration;
    private boolean mIsPreviewScaled;           // 如果预览图放大

    /**
     * mDownloadPath is set only when a network download starts and is cleared again on error.
     * onDestroy needs both it and a non-zero mTaskId before it clears a partial download.
     */
    private String mMp4path, mDownloadPath;
    private int mTaskId;
    /**
     * Becomes true once a usable file exists, whether downloaded or found in the cache, so that
     * onDestroy keeps it.
     */
    private boolean mIsDownloadSuccess = false;
    private Disposable mDisposable;
    /**
     * Display size after the rotation swap, with a 720x1280 fallback. These are the dimensions
     * used to pull the JPEG cover frame.
     */
    private int mVideoW, mVideoH;
    private int mGifCoverVideoW = DEFAULT_GIF_WIDTH;
    private int mGifCoverVideoH = DEFAULT_GIF_HEIGHT;

    /**
     * Stays false until the frame strip reports its frames are loaded. Until then loopGifCover
     * does nothing, including the call from onResume.
     */
    private boolean mIsFrameReady = false;

    /**
     * GIF surface passed in with the media. Its timeSpan, in seconds, sets how often the GIF
     * preview restarts.
     */
    private SurfaceMO mSurfaceGif;


    /**
     * Binds views and click handlers, then asks for permissions. All media loading happens in the
     * grant callback, so nothing is opened before the user grants access.
     */
    @Override
    public void onInit(Bundle bundle) {
        setContentView(R.layout.activity_cover_choose);

        if (null != getIntent()) {
            // If the media_key extra is missing, mLocalMedia stays null. The grant callback then
            // shows a toast and hides the editor root.
            mLocalMedia = (MaltMediaMO) getIntent().getSerializableExtra("media_key");
        }

        mTvTips = findViewById(R.id.tv_tips);
        mTvSave = findViewById(R.id.tv_save);
        mRoot = findViewById(R.id.root);
        mLlVideoDownload = findViewById(R.id.ll_video_download);
        mPbDown = findViewById(R.id.pb_down);
        mTvDownloadTitle = findViewById(R.id.tv_download_title);
        mFrameView = findViewById(R.id.frame_view);
        mTvPreviewTips = findViewById(R.id.tv_preview_gif_tips);
        mTvPreviewGifTips = findViewById(R.id.tv_preview_tips);
        mPreviewView = findViewById(R.id.gl_preview);
        mPreviewViewGif = findViewById(R.id.gl_preview_gif);
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSurfaces();
            }
        });
        findViewById(R.id.iv_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The download title works as a retry button. downloadVideo disables it while a download
        // runs, and the error callback enables it again.
        mTvDownloadTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadVideo();
            }
        });

        Logger2.debug(TAG, "start CheckPermission");
        // 先检验权限，再初始化
        PermissionManager.with(this)
                .permissions("android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (null != mLocalMedia) {
                            if (null != mLocalMedia.surface) {
                                // The saved cover time becomes the starting selection, so
                                // reopening a video with a cover lands on the same frame.
                                mSelectedProgressMs = (long) mLocalMedia.surface.start;
                            }

                            if (null != mLocalMedia.gifSurface) {
                                mSurfaceGif = mLocalMedia.gifSurface;
                            }

                            // A non-empty local path wins over the URL and skips the download
                            // entirely.
                            if (!TextUtils.isEmpty(mLocalMedia.path)) {
                                mRoot.setVisibility(View.VISIBLE);
                                mLlVideoDownload.setVisibility(View.GONE);
                                mMp4path = mLocalMedia.path;
                                Logger2.debug(TAG, "mMp4path=" + mMp4path);
                                initPreviewView();
                                initShortVideoEditor();
                            } else if (!TextUtils.isEmpty(mLocalMedia.getUrl())
                                    && (mLocalMedia.getUrl().startsWith("http")
                                    || mLocalMedia.getUrl().startsWith("https"))) {
                                // Only URLs starting with "http" are downloaded, which also covers
                                // "https". If there is no path and the URL has any other form,
                                // nothing is loaded.
                                Logger2.debug(TAG, "mMp4Url=" + mLocalMedia.getUrl());
                                downloadVideo();
                            }
                        } else {
                            ToastUtils.showDeduped(CoverChooseActivity.this, "未找到视频文件，请退出后重试~");
                            mRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showDeduped(CoverChooseActivity.this, getString(R.string.permission_record));
                        finish();
                    }
                }).request();
    }

    /**
     * Swaps the editor root for the download panel, then chooses a cache file name. It uses
     * objectKey when present, so reopening the same object can find an earlier download. Otherwise
     * it builds the name from the current time plus the extension of the URL path.
     */
    private void downloadVideo() {
        Logger2.debug(TAG, "start downloadVideo");
        mTvDownloadTitle.setEnabled(false);
        mTvDownloadTitle.setText("资源连接中，请稍等~");
        mRoot.setVisibility(View.GONE);
        mLlVideoDownload.setVisibility(View.VISIBLE);

        String objKey;
        if (!TextUtils.isEmpty(mLocalMedia.objectKey)) {
            objKey = mLocalMedia.objectKey;
        } else {
            String urlPath = Uri.parse(mLocalMedia.getUrl()).getPath();
            // An extension is taken only when the last dot comes after the last slash. For
            // example, "/v/clip.mov" gives ".mov", while "/v.d/clip" gives "" and falls back to
            // ".mp4".
            String ext = urlPath != null && urlPath.lastIndexOf(".") > urlPath.lastIndexOf("/")
                    ? urlPath.substring(urlPath.lastIndexOf(".")) : "";
            objKey = (TextUtils.isEmpty(ext) ? ".mp4" : ext);
            // Names built from a timestamp differ from call to call, so a file downloaded by an
            // earlier call without objectKey is not reused.
            objKey = System.currentTimeMillis() + objKey;
        }
        final File file = new File(MediaUtils.getVideoCacheDir(this), objKey);
        // Any existing file with this name is treated as complete and used without a network
        // request or a size check.
        if (file.exists()) {
            onDownloadSuccess(file);
        } else {
            // The path and task id are recorded so that onDestroy can delete the file if the
            // download never completed.
            mDownloadPath = file.getAbsolutePath();
            mTaskId = FileDownloader.getImpl().create(mLocalMedia.getUrl())
                    .setPath(file.getAbsolutePath())
                    .setCallbackProgressTimes(300) // 限制触发回调的次数
                    .setMinIntervalUpdateSpeed(400) // 限制更新速度回调的最小时间间隔
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Logger2.debug(TAG, "download pending=" + soFarBytes + "/" + totalBytes);
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                            Logger2.debug(TAG, "download blockComplete");
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Logger2.debug(TAG, "soFarBytes=" + soFarBytes / 1024 + " totalBytes=" + totalBytes / 1024);
                            // The percentage is computed in float and then cut to an int. For
                            // example, 512000 of 2048000 bytes gives 25, which is used for both
                            // the label and the bar.
                            mTvDownloadTitle.setText(getString(R.string.download_process, (int) (soFarBytes * 100.0f / totalBytes)));
                            mPbDown.setProgress((int) (soFarBytes * 100.0f / totalBytes));
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            Logger2.debug(TAG, "download completed=" + file.getAbsolutePath() + "," + file.length() / 1024 + "kb");
                            onDownloadSuccess(file);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Logger2.debug(TAG, "download paused");
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            mTvDownloadTitle.setEnabled(true);
                            mTvDownloadTitle.setText("重试");
                            // Clearing the path and task id means onDestroy does not try to clear
                            // this failed task. The title then offers a retry.
                            mDownloadPath = "";
                            mTaskId = 0;
                            ToastUtils.showDeduped(context, "下载失败");
                            Logger2.error(TAG, "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            Logger2.debug(TAG, "download warn=" + task.toString());
                        }

                    }).start();
        }
    }

    /**
     * Writes the file path back into mLocalMedia so the result bundle and onBackPressed report it,
     * then runs the same setup as the local-path branch.
     */
    private void onDownloadSuccess(File file) {
        mIsDownloadSuccess = true;
        mLocalMedia.path = file.getAbsolutePath();
        mRoot.setVisibility(View.VISIBLE);
        mLlVideoDownload.setVisibility(View.GONE);
        mMp4path = mLocalMedia.path;
        initPreviewView();
        initShortVideoEditor();
    }

    /**
     * Shows both previews at equal square sizes and opens the media file. If opening fails, the
     * activity finishes and mMediaFile stays null, which makes initShortVideoEditor return early.
     */
    private void initPreviewView() {
        mTvSave.setVisibility(View.GONE);
        mPreviewView.setVisibility(View.VISIBLE);
        mPreviewViewGif.setVisibility(View.VISIBLE);

        // Screen width minus 16dp margins on both sides and a 10dp gap, split in two. For example,
        // on a 1080px screen at density 3: 1080 - 96 - 30 = 954, so each preview is a 477px
        // square.
        int width = (ScreenUtils2.getScreenWidth(this) - ScreenUtils2.dp2px(this, 16) * 2 - ScreenUtils2.dp2px(this, 10));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPreviewView.getLayoutParams();
        RelativeLayout.LayoutParams paramsGif = (RelativeLayout.LayoutParams) mPreviewViewGif.getLayoutParams();
        params.width = width / 2;
        params.height = width / 2;
        mPreviewView.setLayoutParams(params);
        paramsGif.width = width / 2;
        paramsGif.height = width / 2;
        mPreviewViewGif.setLayoutParams(paramsGif);

        try {
            mMediaFile = new PLMediaFile(mMp4path);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.showDeduped(this, "视频加载失败，请重新尝试~");
            finish();
            return;
        }
        mVideoW = mMediaFile.getVideoWidth();
        mVideoH = mMediaFile.getVideoHeight();
        mDuration = mMediaFile.getDurationMs();

        // 计算视频宽高（视频可能是旋转了的）
        calculateWHByRotation();
        // mLocalMedia keeps the raw, unrotated dimensions, unlike mVideoW and mVideoH. Its
        // duration is stored in whole seconds, truncated, so 15900 ms becomes 15.
        mLocalMedia.width = mMediaFile.getVideoWidth();
        mLocalMedia.height = mMediaFile.getVideoHeight();
        mLocalMedia.duration = mMediaFile.getDurationMs() / 1000;
        // 计算制作 gif 时的视频宽高，保证横竖屏都不会变得太大
        calculateGifSize();
    }

    /**
     * 视频可能是旋转了的
     */
    private void calculateWHByRotation() {
        // Rotations of 90 and 270 swap the dimensions, so a 1920x1080 file rotated 90 is treated
        // as 1080x1920. Any other value keeps them as they are.
        int rotation = mMediaFile.getVideoRotation();

        Logger2.debug(TAG, "calculateWHByRotation: ori mVideoW*H=" + mVideoW + "," + mVideoH + ",rotation=" + rotation);

        switch (rotation) {
            case 90:
            case 270:
                mVideoW = mMediaFile.getVideoHeight();
                mVideoH = mMediaFile.getVideoWidth();
                Logger2.debug(TAG, "calculateWHByRotation: rotation mVideoW*H=" + mVideoW + "," + mVideoH + ",rotation=" + rotation);
                break;
            default:
                mVideoW = mMediaFile.getVideoWidth();
                mVideoH = mMediaFile.getVideoHeight();
                Logger2.debug(TAG, "calculateWHByRotation: mVideoW*H=" + mVideoW + "," + mVideoH + ",rotation=" + rotation);
                break;
        }

        // If either dimension is 0, it falls back to a 720x1280 portrait size, so the GIF sizing
        // and frame extraction never get a zero side.
        if (mVideoW == 0 || mVideoH == 0) {
            mVideoW = 720;
            mVideoH = 1280;
        }
    }

    /**
     * 计算 Gif 大小
     */
    private void calculateGifSize() {
        // 横屏/竖屏
        if (mVideoW == mVideoH) {
            // Square videos always map to 320x320, even smaller ones such as 240x240. Otherwise
            // the shorter side is capped at 320 and the aspect ratio kept: 1080x1920 gives ratio
            // 0.2963 and 320x568, 1920x1080 gives 568x320, and 240x426 stays as it is.
            mGifCoverVideoW = mGifCoverVideoH = DEFAULT_GIF_WIDTH;
            Logger2.debug(TAG, String.format(Locale.getDefault(), "w=%d == h=%d", mVideoW, mVideoH));
        } else if (mVideoW < mVideoH) {
            // 竖屏
            if (mVideoW > DEFAULT_GIF_WIDTH) {
                float ratio = (DEFAULT_GIF_WIDTH * 1.0f / mVideoW);
                mGifCoverVideoW = DEFAULT_GIF_WIDTH;
                mGifCoverVideoH = (int) (mVideoH * ratio);
                Logger2.debug(TAG, String.format(Locale.getDefault(), "calculateGifSize w=%d < h=%d, ratio=%f gifW=%d gifH=%d", mVideoW, mVideoH, ratio, mGifCoverVideoW, mGifCoverVideoH));
            } else {
                mGifCoverVideoW = mVideoW;
                mGifCoverVideoH = mVideoH;
                Logger2.debug(TAG, String.format(Locale.getDefault(), "calculateGifSize w=%d < h=%d, gifW=%d gifH=%d", mVideoW, mVideoH, mGifCoverVideoW, mGifCoverVideoH));
            }
        } else {
            // 横屏
            if (mVideoH > DEFAULT_GIF_WIDTH) {
                float ratio = (DEFAULT_GIF_WIDTH * 1.0f / mVideoH);
                mGifCoverVideoW = (int) (mVideoW * ratio);
                mGifCoverVideoH = DEFAULT_GIF_WIDTH;
                Logger2.debug(TAG, String.format(Locale.getDefault(), "calculateGifSize w=%d > h=%d, ratio=%f gifW=%d gifH=%d", mVideoW, mVideoH, ratio, mGifCoverVideoW, mGifCoverVideoH));
            } else {
                mGifCoverVideoW = mVideoW;
                mGifCoverVideoH = mVideoH;
                Logger2.debug(TAG, String.format(Locale.getDefault(), "calculateGifSize w=%d > h=%d, gifW=%d gifH=%d", mVideoW, mVideoH, mGifCoverVideoW, mGifCoverVideoH));
            }
        }
    }

    /**
     * 初始化短视频编辑器
     */
    private void initShortVideoEditor() {
        // 视频加载失败时不再初始化
        if (null == mMediaFile) {
            return;
        }
        showProgressDialog(500);

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mMp4path);
        // The output file is named by the current time in seconds inside the app's private
        // directory. Both editors share this one setting object.
        setting.setDestFilepath(new File(getDir("maltfiltermedia1malt", MODE_PRIVATE),
                System.currentTimeMillis() / 1000 + ".mp4").getAbsolutePath());

        mShortVideoEditor = new PLShortVideoEditor(mPreviewView, setting);
        // There is one editor per surface view, both reading the same source. The first shows the
        // still cover and the second shows the GIF preview.
        mShortVideoEditorGif = new PLShortVideoEditor(mPreviewViewGif, setting);
        PLVideoEncodeSetting encodeSetting = new PLVideoEncodeSetting(this);
        encodeSetting.setPreferredEncodingSize(720, 1280);
        encodeSetting.setEncodingBitrate(3072000);
        encodeSetting.setEncodingFps(25);
        encodeSetting.setHWCodecEnabled(true);
        mShortVideoEditor.setVideoEncodeSetting(encodeSetting);
        mShortVideoEditorGif.setVideoEncodeSetting(encodeSetting);
        // The GIF editor does not loop on its own. loopGifCover instead seeks it back to the
        // selected time on a timer.
        mShortVideoEditorGif.setPlaybackLoop(false);

        // For videos over 180000 ms with both crop bounds positive, the strip gets the cropped
        // range and a position relative to cropBeginTime. For example, crop 60000 to 120000 with a
        // selection of 90000 gives total 60000 and relative 30000, while a selection of 0 stays 0.
        if (mMediaFile.getDurationMs() > 180000 && null != mLocalMedia
                && mLocalMedia.cropEndTime > 0 && mLocalMedia.cropBeginTime > 0) {
            long total = mLocalMedia.cropEndTime - mLocalMedia.cropBeginTime;
            long relativeTime = mSelectedProgressMs;
            if (mSelectedProgressMs > 0) {
                relativeTime = mSelectedProgressMs - mLocalMedia.cropBeginTime;
            }
            mFrameView.setVideoSource(mShortVideoEditor, mMediaFile,
                    mLocalMedia.cropBeginTime, relativeTime,
                    0, total, total);
        } else {
            // Every other case passes the whole file with the absolute selection, the crop bounds
            // and the full duration.
            mFrameView.setVideoSource(mShortVideoEditor, mMediaFile,
                    0, mSelectedProgressMs,
                    mLocalMedia.cropBeginTime, mLocalMedia.cropEndTime, mMediaFile.getDurationMs());
        }

        mFrameView.setOnFrameStatusListener(new VideoFrameCoverView.OnFrameStatusListener() {
            @Override
            public void onFramesLoaded() {
                Logger2.debug(TAG, "onReady");
                startJpgCover();

                // The flag must be set before loopGifCover is called, because that method returns
                // early while it is false.
                mIsFrameReady = true;
                loopGifCover();

                mTvPreviewTips.setVisibility(View.VISIBLE);
                mTvPreviewGifTips.setVisibility(View.VISIBLE);
                mTvSave.setVisibility(View.VISIBLE);
                mTvTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchEnd() {
                mTvTips.setText("拖动选择封面");
                Logger2.debug(TAG, "onActionUpAndCancel");
                if (mIsPreviewScaled) {
                    Logger2.debug(TAG, "onActionUpAndCancel-loopGifCover");
                    loopGifCover();
                    // Ends the long-press zoom by scaling both previews from 2x back to 1x. The
                    // still preview pivots on its left edge and the GIF preview on its right edge,
                    // both at the still preview's half height, so each one grows and shrinks away
                    // from the outer side.
                    onScaleAnimation(mPreviewView, 2.0f, 1.0f, 0, mPreviewView.getHeight() / 2);
                    onScaleAnimation(mPreviewViewGif, 2.0f, 1.0f, mPreviewViewGif.getWidth(), mPreviewView.getHeight() / 2);
                    mTvPreviewTips.setVisibility(View.VISIBLE);
                    mTvPreviewGifTips.setVisibility(View.VISIBLE);
                    mIsPreviewScaled = false;
                }
            }

            @Override
            public void onTouchMove() {
                mTvTips.setText("松手查看效果");
            }

            @Override
            public void onLongPress() {
                Logger2.debug(TAG, "onPress");
                // A long press pauses the GIF loop, doubles both previews and hides their tips.
                // mIsPreviewScaled stops a second long press from starting the zoom again before
                // onTouchEnd resets it.
                if (!mIsPreviewScaled) {
                    Logger2.debug(TAG, "onPress-stopGifCover");
                    stopGifCover();
                    onScaleAnimation(mPreviewView, 1.0f, 2.0f, 0, mPreviewView.getHeight() / 2);
                    onScaleAnimation(mPreviewViewGif, 1.0f, 2.0f, mPreviewViewGif.getWidth(), mPreviewView.getHeight() / 2);
                    mTvPreviewTips.setVisibility(View.GONE);
                    mTvPreviewGifTips.setVisibility(View.GONE);
                    mIsPreviewScaled = true;
                }
            }
        });
    }

    /**
     * Pauses the GIF editor and drops the queued restart, so the loop does not start again by
     * itself.
     */
    private void stopGifCover() {
        if (null != mShortVideoEditorGif) {
            mShortVideoEditorGif.pausePlayback();
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 播放 Gif 封面
     */
    private void loopGifCover() {
        // Seeks to the selected time, plays, and schedules itself to run again after the GIF span:
        // a timeSpan of 1.5 s gives 1500 ms, and no GIF surface gives 2000 ms. Removing earlier
        // callbacks first keeps at most one pending restart.
        if (null != mShortVideoEditorGif && mIsFrameReady) {
            mShortVideoEditorGif.seekTo((int) mSelectedProgressMs);
            mShortVideoEditorGif.resumePlayback();
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.debug(TAG, "loopGifCover seekTo=" + mSelectedProgressMs);
                    loopGifCover();
                }
            }, null != mSurfaceGif ? (long) (mSurfaceGif.timeSpan * 1000) : 2000);
        }

    }

    /**
     * 显示该帧
     */
    public void seekTo(long newProgress) {
        // For videos over 180000 ms with both crop bounds positive, newProgress is relative to
        // cropBeginTime and is clamped into the crop range. For example, begin 60000, end 120000
        // and newProgress 70000 gives 130000, clamped to 120000. All other cases treat newProgress
        // as absolute and clamp it to between 0 and mDuration.
        if (mMediaFile.getDurationMs() > 180000) {
            if (null != mLocalMedia && mLocalMedia.cropEndTime > 0 && mLocalMedia.cropBeginTime > 0) {
                mSelectedProgressMs = mLocalMedia.cropBeginTime + newProgress;

                if (mSelectedProgressMs <= mLocalMedia.cropBeginTime) {
                    mSelectedProgressMs = mLocalMedia.cropBeginTime;
                }

                if (mSelectedProgressMs >= mLocalMedia.cropEndTime) {
                    mSelectedProgressMs = mLocalMedia.cropEndTime;
                }

                mShortVideoEditor.seekTo((int) mSelectedProgressMs);

                // While the previews are zoomed, the GIF stays paused. onTouchEnd restarts it.
                if (!mIsPreviewScaled) {
                    loopGifCover();
                }
                return;
            }
        }

        mSelectedProgressMs = newProgress;

        if (mSelectedProgressMs <= 0) {
            mSelectedProgressMs = 0;
        }

        if (mSelectedProgressMs >= mDuration) {
            mSelectedProgressMs = mDuration;
        }

        mShortVideoEditor.seekTo((int) mSelectedProgressMs);

        if (!mIsPreviewScaled) {
            loopGifCover();
        }
    }

    /**
     * 开启 Jpg 封面预览
     */
    private void startJpgCover() {
        // Starts playback, then 20 ms later seeks to the selected time and pauses, leaving the
        // still preview on that frame.
        if (null != mShortVideoEditor) {
            mShortVideoEditor.startPlayback();
            mRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.debug(TAG, "startPlayback seekTo=" + mSelectedProgressMs);
                    mShortVideoEditor.seekTo((int) mSelectedProgressMs);
                    mShortVideoEditor.pausePlayback();
                }
            }, 20);
        }
    }

    /**
     * 保存 Jpg 和 Gif 封面
     */
    private void saveSurfaces() {
        // A second tap within the fast-double-click window is ignored, so only one save runs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        if (null == mFrameView) {
            dismissLoading();
            ToastUtils.showDeduped(this, "封面保存失败，请退出后重新尝试~");
            return;
        }

        showProgressDialog(100);
        // Frame extraction and file writing run on an IO thread, and the bundle is delivered on
        // the main thread. If either save step returns false, nothing is emitted and accept does
        // not run.
        mDisposable = Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> emitter) {
                final Bundle bundle = new Bundle();

                // 选择的时间点
                long startMs = 0;
                // Long videos use mSelectedProgressMs, which seekTo keeps absolute. Shorter ones
                // read the frame view's own selectedProgressMs.
                if (mMediaFile.getDurationMs() > 180000) {
                    startMs = mSelectedProgressMs;
                } else {
                    startMs = mFrameView.selectedProgressMs;
                }

                // 保存 Image Cover
                if (!saveImageCover(bundle, startMs)) {
                    return;
                }

                // 保存 Gif Cover
                if (!saveGifCover(bundle, startMs)) {
                    return;
                }

                emitter.onNext(bundle);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {

                    @Override
                    public void accept(Bundle bundle) {
                        if (null != bundle) {
                            dismissLoading();
                            Intent intent = new Intent();
                            // The video path is added next to the cover keys so the caller also
                            // receives a downloaded file's location.
                            bundle.putString("cache_video_path_key", null != mLocalMedia ? mLocalMedia.path : "");
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.showDeduped(CoverChooseActivity.this, "封面保存失败，请重新尝试~");
                        }
                    }
                });
    }

    /**
     * 生成封面图片
     */
    private boolean saveImageCover(Bundle bundle, long startMs) {
        // Pulls the frame at startMs using the rotated display size, then writes it as a JPEG
        // named by the current time in milliseconds. The bitmap is recycled after it is written.
        Bitmap bitmap = mFrameView.getFrameAt(startMs, mVideoW, mVideoH);
        if (null == bitmap) {
            dismissLoading();
            ToastUtils.showDeduped(this, "封面保存失败，请退出后重新尝试~");
            return false;
        }

        File jpg = new File(getDir("maltfiltermedia1malt", MODE_PRIVATE),
                System.currentTimeMillis() + "_cover.jpg");
        SurfaceMO imageSurface = new SurfaceMO(MediumTypeEnum.HOMEWORK_IMAGE.code);
        imageSurface.start = startMs;
        imageSurface.width = mVideoW;
        imageSurface.height = mVideoH;
        imageSurface.localPath = jpg.getAbsolutePath();
        MediaUtils.saveBitmap(bitmap, jpg.getAbsolutePath());
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // The caller receives the surface object, the JPEG path and the start time under three
        // separate keys.
        bundle.putSerializable("surface_image_key", imageSurface);
        bundle.putString("cover_bitmap_key", jpg.getAbsolutePath());
        bundle.putLong("cover_start_ms_key", startMs);
        Logger2.debug(TAG, "save cover=" + jpg.getAbsolutePath() + ",size=" + (jpg.length() / 1024f) + "kb,start=" + startMs);
        return true;
    }

    /**
     * 生成 Gif 封面参数
     */
    private boolean saveGifCover(Bundle bundle, long startMs) {
        SurfaceMO gifSurface = new SurfaceMO(MediumTypeEnum.GIF.code);
        gifSurface.start = startMs;

        // 视频不足 2 秒时按视频时长截取
        if (mDuration < 2000) {
            // Clips shorter than 2000 ms use their full length, so 1500 ms gives 1.5. All longer
            // clips get exactly 2 seconds.
            gifSurface.timeSpan = mDuration / 1000f;
        } else {
            gifSurface.timeSpan = 2f;
        }

        gifSurface.frameCount = 10;
        gifSurface.width = mGifCoverVideoW;
        gifSurface.height = mGifCoverVideoH;

        bundle.putSerializable("surface_gif_key", gifSurface);
        return true;
    }

    /**
     * Even a cancelled result carries the video path under local_video_key, so the caller can
     * still learn where a downloaded file was saved.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("local_video_key", !TextUtils.isEmpty(mMp4path) ? mMp4path : "");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the GIF loop while the screen is hidden. onResume restarts it, but only once
        // frames are ready.
        stopGifCover();
    }

    @Override
    public void onResume() {
        super.onResume();
        loopGifCover();
    }

    /**
     * Releases the frame view, clears pending loop callbacks, and stops both editors. The media
     * file is released only when both editors exist. It then deletes an unfinished download,
     * disposes of a running save and cancels the last scale animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mFrameView) {
            mFrameView.release();
        }

        mHandler.removeCallbacksAndMessages(null);

        if (null != mShortVideoEditor && null != mShortVideoEditorGif) {
            mShortVideoEditor.stopPlayback();
            mShortVideoEditorGif.stopPlayback();
            mMediaFile.release();
        }

        // A partial file is cleared only when a task was started, its path is still set, and the
        // download has not succeeded. The result of the clear call is logged.
        if (mTaskId != 0) {
            if (!TextUtils.isEmpty(mDownloadPath)) {
                if (!mIsDownloadSuccess) {
                    Logger2.debug(TAG, "onDestroy del downloadPath(" + FileDownloader.getImpl().clear(mTaskId, mDownloadPath) + ")=" + mDownloadPath);
                }
            }
        }

        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        if (null != mScaleAnimatorSet) {
            mScaleAnimatorSet.cancel();
        }
    }

    /**
     * 缩放动画
     */
    private void onScaleAnimation(View view, float from, float to, float pivotX, float pivotY) {
        Logger2.debug(TAG, "onScaleAnimation=" + from + "--" + to);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        mScaleAnimatorSet = new AnimatorSet();
        mScaleAnimatorSet.setDuration(700);
        mScaleAnimatorSet.setInterpolator(new VideoFrameCoverView.ElasticOutInterpolator(1.0f));
        mScaleAnimatorSet.playTogether(animatorX, animatorY);
        mScaleAnimatorSet.start();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * The screen's page name is its log tag.
     */
    @Override
    public String getPageName() {
        return TAG;
    }
}
