/*
 * Lets the user trim a video, apply a filter, change its speed and mute it, then hands the result
 * back to the calling screen. onInit requests permissions, then takes the media either from a
 * local-video extra (record mode) or from the first video of a feed extra (edit mode); a remote
 * URL is first downloaded into a private app directory. Once a local path exists, initPreviewView
 * reads the media file and sizes the preview, and initShortVideoEditor builds the editor, starts
 * playback and binds the frame strip. Saving goes through the editor and, when the selection
 * differs from the full duration, a second trimmer pass; both end in jumpNext, which rewrites the
 * media model and finishes with RESULT_OK. mFrameView.status is the shared playback state that the
 * start, pause and stop helpers keep in step with the editor.
 */
package com.lornelio.record.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.record.R;
import com.lornelio.record.model.FilterInfo;
import com.lornelio.record.utils.AudioConfig;
import com.lornelio.record.utils.IListenPlayUtils;
import com.lornelio.record.utils.MediaUtils;
import com.lornelio.record.view.VideoFrameView;
import com.lornelio.record.view.VideoProgressDialog;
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
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class VideoEditActivity extends BaseEnjoyActivity implements View.OnClickListener,
        PLVideoSaveListener {

    /**
     * Value of the jump_video_edit_key extra for the record flow: the media comes from
     * local_video_key and goes back under that same key.
     */
    public static final int RECORD_TYPE = 0;

    /**
     * Value for the feed-edit flow: the media is the feed's first video, and the whole feed goes
     * back under feed_key together with its position.
     */
    public static final int EDIT_TYPE = 1;

    private Activity               activity;

    private LinearLayout           mRoot;

    private GLSurfaceView          mPreviewView;

    private FrameLayout            mFlPreview;

    private VideoFrameView         mFrameView;

    private RelativeLayout         mRlVideoClip;

    private LinearLayout           mLyFilter;

    private LinearLayout           mLlSpeed;

    private LinearLayout           mLyPlay;

    private TextView               mTvVideoTime;

    private ImageView              mIvRotate;

    private TextView               mTvClip;

    private TextView               mTvSpeed;

    private TextView               mTvFilter;

    private TextView               mTvClearVoice;

    private ImageView              mIvPlay;

    /**
     * Listener for the second, trimming pass. Its progress fills 50 to 100 on the dialog after the
     * editor save has filled 0 to 50.
     */
    private PLVideoSaveListener    mTrimmerSaveListener;

    /**
     * Set by switchPlay to the state it switches to.
     */
    private boolean                mIsPlay         = true;

    /**
     * Directory name of the last builtin filter tapped. onResume applies it again; an empty value
     * means no filter was chosen.
     */
    private String                 mCurrentFilterName = "";

    private PLShortVideoEditor     mShortVideoEditor;

    private PLShortVideoTrimmer    mShortVideoTrimmer;

    private PLMediaFile            mMediaFile;

    private VideoProgressDialog    mVideoProgressDialog;

    private TextView               mCurrentFilterText;

    private TextView               mCurrentSpeedText;

    /**
     * 0 when the editor save alone produces the result, 1 when a trim pass follows. saveToNext
     * sets it, and the editor's save and progress callbacks read it.
     */
    private int                    mSaveType;

    /**
     * Longest selectable clip, passed to the frame view. It comes from the video_crop_max_time
     * extra and is 180 if the extra is absent.
     */
    private int                    mMaxDuration;

    /**
     * Id of the running download, paired with mDownloadPath. Zero with an empty path means
     * onDestroy has nothing to clear.
     */
    private int                    mTaskId;

    private String                 mDownloadPath;

    private ProgressBar            mPbDown;

    private LinearLayout           mLlVideoDownload;

    private TextView               mTvDownloadTitle;

    private MaltMediaMO            mLocalMedia;

    private int                    mVideoW;

    private int                    mVideoH;

    /**
     * True while the original audio is muted.
     */
    private boolean                mIsClearVoice;

    private List<FilterInfo>       mBuiltinList;

    private String                 mMp4path;

    /**
     * Set by a changed selection, a filter tap, the 2x or 4x speed, or muting. While it is false,
     * the next button returns the source path without re-encoding.
     */
    private boolean                mIsEdit;

    private MenuItem               mMenuNext;

    private int                    mJumpType       = 0;

    /**
     * Whether the separate listen player was playing on entry. It is paused in onInit and resumed
     * in jumpNext and onStop.
     */
    private boolean                mIsListenPlaying;

    private IListenPlayUtils       mListenPlay;

    private FeedInfo               mFeedInfo;

    private int                    mFeedPosition;

    /**
     * Whether the next menu item is shown. It is false while a download is pending and true once a
     * local file is ready.
     */
    private boolean                mIsShowMenu;

    /**
     * Only chooses the menu item's title.
     */
    private boolean                mIsMenuSave;

    /**
     * Editing setup runs only inside the permission-granted callback. Views and the editor
     * therefore stay null until camera and storage access are granted; denial shows a toast and
     * closes the screen.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editor);
        activity = this;
        mMaxDuration = getIntent().getIntExtra("video_crop_max_time", 180);
        mRoot = findViewById(R.id.root);
        mLlVideoDownload = findViewById(R.id.ll_video_download);
        mPbDown = findViewById(R.id.pb_down);
        mIsMenuSave = getIntent().getBooleanExtra("menu_is_save_key", false);
        mTvDownloadTitle = findViewById(R.id.tv_download_title);
        mTvDownloadTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadVideo();
            }
        });
        // The listen player may be absent, so every use is null-checked. If it was playing, it is
        // paused for the editing session.
        mListenPlay = (IListenPlayUtils) ARouter.getInstance().build("/app/listenPlay").navigation();
        if (null != mListenPlay) {
            mIsListenPlaying = mListenPlay.isPlaying();
        }
        if (null != mListenPlay && mIsListenPlaying) {
            mListenPlay.pause();
        }
        PermissionManager.with(activity).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        mJumpType = getIntent().getIntExtra("jump_video_edit_key", 0);
                        if (mJumpType == RECORD_TYPE) {
                            mLocalMedia = (MaltMediaMO) getIntent().getSerializableExtra("local_video_key");
                        } else if (mJumpType == EDIT_TYPE) {
                            mFeedPosition = getIntent().getIntExtra("feed_position_key", 0);
                            mFeedInfo = (FeedInfo) getIntent().getSerializableExtra("feed_key");
                            // A feed without a video leaves mLocalMedia null, which falls through
                            // to hiding the editing root.
                            mLocalMedia = mFeedInfo != null ? mFeedInfo.getFirstVideoMedia() : null;
                        }
                        if (mLocalMedia != null) {
                            // A non-empty local path is edited directly. Otherwise an http(s) URL
                            // is downloaded first, with the menu hidden until completed repeats
                            // this same setup.
                            if (!TextUtils.isEmpty(mLocalMedia.path)) {
                                mRoot.setVisibility(View.VISIBLE);
                                mLlVideoDownload.setVisibility(View.GONE);
                                mMp4path = mLocalMedia.path;
                                mIsShowMenu = true;
                                initPreviewView();
                                initShortVideoEditor();
                                // The screen opens on the clip panel.
                                switchChoose(1);
                            } else if (mLocalMedia != null && !TextUtils.isEmpty(mLocalMedia.getUrl())) {
                                // A URL that is neither empty nor http-prefixed leaves both the
                                // editing root and the download panel in their layout state.
                                if (mLocalMedia.getUrl().startsWith("http") || mLocalMedia.getUrl().startsWith("https")) {
                                    mIsShowMenu = false;
                                    downloadVideo();
                                }
                            }
                        } else {
                            mRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showDeduped(activity, getString(R.string.permission_record));
                        activity.finish();
                    }
                }).request();

    }

    /**
     * Downloads mLocalMedia's URL into the private directory under a timestamped name. The title
     * view doubles as a retry button: it is disabled while the download runs and enabled again by
     * error.
     */
    private void downloadVideo() {
        mTvDownloadTitle.setEnabled(false);
        mRoot.setVisibility(View.GONE);
        mLlVideoDownload.setVisibility(View.VISIBLE);
        // The extension is taken from the URL path only if the last dot comes after the last
        // slash. For example, /v/a.mov gives .mov, while /v.d/clip gives nothing and falls back to
        // .mp4.
        String urlPath = Uri.parse(mLocalMedia.getUrl()).getPath();
        String sufName = "";
        if (urlPath != null && urlPath.lastIndexOf(".") > urlPath.lastIndexOf("/")) {
            sufName = urlPath.substring(urlPath.lastIndexOf("."));
        }
        if (TextUtils.isEmpty(sufName)) {
            sufName = ".mp4";
        }
        File file = context.getDir("maltfiltermedia1malt", Context.MODE_PRIVATE);
        final File videoFile = new File(file, System.currentTimeMillis() + sufName);
        mDownloadPath = videoFile.getAbsolutePath();
        // Progress callbacks are throttled to at most 300 in total, and speed is measured at least
        // 400 ms apart.
        mTaskId = FileDownloader.getImpl().create(mLocalMedia.getUrl())
                .setPath(videoFile.getAbsolutePath())
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Logger2.log("progress", "soFarBytes=" + soFarBytes / 1024 + " totalBytes=" + totalBytes / 1024);
                        // The percentage is computed in float before truncation, because int
                        // division would give 0 until the end. For example, 512 of 2048 bytes
                        // gives 25.
                        mTvDownloadTitle.setText("已完成" + (int) (soFarBytes * 100.0F / totalBytes) + "%");
                        mPbDown.setProgress((int) (soFarBytes * 100.0F / totalBytes));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The downloaded file becomes the media's local path, then the same setup
                        // as the local-path branch in onInit runs.
                        mLocalMedia.path = videoFile.getAbsolutePath();
                        mRoot.setVisibility(View.VISIBLE);
                        mLlVideoDownload.setVisibility(View.GONE);
                        mMp4path = mLocalMedia.path;
                        mIsShowMenu = true;
                        initPreviewView();
                        initShortVideoEditor();
                        switchChoose(1);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Re-enables the title as a retry control and zeroes the task id and path,
                        // so onDestroy does not clear a failed task.
                        mTvDownloadTitle.setEnabled(true);
                        mTvDownloadTitle.setText("重试");
                        mDownloadPath = "";
                        mTaskId = 0;
                        ToastUtils.showDeduped(context, "下载失败");
                        Logger2.log("error", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                }).start();
    }

    /**
     * Binds the editing controls, opens the source as PLMediaFile, writes its display size and
     * duration into mLocalMedia, and sizes the preview container and GL surface. mMp4path must be
     * set before this runs.
     */
    private void initPreviewView() {
        // After a download the menu may already exist, so its visibility is synced here as well as
        // in onCreateOptionsMenu.
        if (mMenuNext != null) {
            if (mIsShowMenu) {
                mMenuNext.setVisible(true);
            } else {
                mMenuNext.setVisible(false);
            }
        }
        mFlPreview = findViewById(R.id.fl_preview);
        mTvVideoTime = findViewById(R.id.tv_video_time);
        mTvClip = findViewById(R.id.tv_clip);
        mRlVideoClip = findViewById(R.id.rl_video_clip);
        mFrameView = findViewById(R.id.frame_view);
        mLlSpeed = findViewById(R.id.ll_speed);
        mTvSpeed = findViewById(R.id.tv_speed);
        mTvFilter = findViewById(R.id.tv_filter);
        mIvPlay = findViewById(R.id.iv_play);
        mLyPlay = findViewById(R.id.ly_play);
        mIvRotate = findViewById(R.id.iv_rotate);
        mPreviewView = findViewById(R.id.preview);
        mPreviewView.setVisibility(View.VISIBLE);
        mLyFilter = findViewById(R.id.ly_filter);
        mTvClearVoice = findViewById(R.id.tv_clear_voice);
        mLyPlay.setOnClickListener(this);
        mIvRotate.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mTvSpeed.setOnClickListener(this);
        mTvClip.setOnClickListener(this);
        mPreviewView.setOnClickListener(this);
        mTvClearVoice.setOnClickListener(this);
        mMediaFile = new PLMediaFile(mMp4path);
        mFrameView.setFrameEditListener(new VideoFrameView.FrameEditListener() {
            @Override
            public void onProgress(long end) {
                // The selected length in ms is divided by speed and then by 1000 to give output
                // seconds, e.g. 10000 ms at speed 2.0 shows 5 seconds. The media duration follows
                // the same value.
                int leftProgress = (int) (end * 1f / mFrameView.getSpeed() / 1000.0);
                mTvVideoTime.setText("已选择" + leftProgress + "秒");
                mLocalMedia.duration = leftProgress;
                // A selection more than 100 ms away from the full media duration counts as an
                // edit.
                if (Math.abs(end - mMediaFile.getDurationMs()) > 100) {
                    mIsEdit = true;
                }
            }
        });
        // The container is screen wide with a 375:360 shape. For example, 1080 px wide gives 1080
        // * 360 / 375 = 1036 px high.
        ViewGroup.LayoutParams layoutParams = mFlPreview.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth(activity);
        layoutParams.height = layoutParams.width * 360 / 375;
        int rotation = mMediaFile.getVideoRotation();
        mFlPreview.setLayoutParams(layoutParams);
        mVideoW = mMediaFile.getVideoWidth();
        mVideoH = mMediaFile.getVideoHeight();
        // A rotation of 90 or 270 degrees swaps width and height so they describe the displayed
        // picture. For example, a 1920x1080 file rotated 90 becomes 1080 wide and 1920 high.
        if (rotation == 90 || rotation == 270) {
            mVideoW = mMediaFile.getVideoHeight();
            mVideoH = mMediaFile.getVideoWidth();
        } else {
            mVideoW = mMediaFile.getVideoWidth();
            mVideoH = mMediaFile.getVideoHeight();
        }
        // A zero dimension falls back to 720x1280, which also keeps the aspect divisions below
        // from dividing by zero.
        if (mVideoW == 0 || mVideoH == 0) {
            mVideoW = 720;
            mVideoH = 1280;
        }
        mLocalMedia.width = mVideoW;
        mLocalMedia.height = mVideoH;
        // Duration is stored in whole seconds, truncated. For example, 15999 ms gives 15.
        mLocalMedia.duration = mMediaFile.getDurationMs() / 1000;
        // Landscape or square video fills the screen width. For example, 1920x1080 on a 1080 px
        // screen gives 1080 x 1080 * 1080 / 1920 = 607 px.
        if (mVideoW >= mVideoH) {
            int w = ScreenUtils2.getScreenWidth(activity);
            int h = w * mVideoH / mVideoW;
            ViewGroup.LayoutParams params = mPreviewView.getLayoutParams();
            params.width = w;
            params.height = h;
            mPreviewView.setLayoutParams(params);
        } else {
            // Portrait video takes the container height plus 2 dp and derives its width from the
            // aspect. For example, a height of 1042 with 1080x1920 gives a width of 1042 * 1080 /
            // 1920 = 586.
            int h = (layoutParams.height + ScreenUtils2.dp2px(activity, 2));
            int w = h * mVideoW / mVideoH;
            ViewGroup.LayoutParams params = mPreviewView.getLayoutParams();
            params.width = w;
            params.height = h;
            mPreviewView.setLayoutParams(params);
        }
    }

    /**
     * Creates the editor rendering into mPreviewView, with output to a timestamped file in the
     * private directory. It then sets up encoding, starts playback, and binds the frame strip, the
     * progress dialog and the trimmer listener. It relies on initPreviewView having already set
     * mPreviewView, mMediaFile and mFrameView.
     */
    private void initShortVideoEditor() {
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mMp4path);
        File filesDir = context.getDir("maltfiltermedia1malt", Context.MODE_PRIVATE);
        final File file = new File(filesDir, (System.currentTimeMillis() / 1000) + ".mp4");
        setting.setDestFilepath(file.getAbsolutePath());
        mShortVideoEditor = new PLShortVideoEditor(mPreviewView, setting);
        PLVideoEncodeSetting encodeSetting = new PLVideoEncodeSetting(activity);
        // The encoding size uses the file's raw dimensions, not the rotation-swapped mVideoW and
        // mVideoH.
        if (mMediaFile != null) {
            encodeSetting.setPreferredEncodingSize(mMediaFile.getVideoWidth(), mMediaFile.getVideoHeight());
        } else {
            encodeSetting.setPreferredEncodingSize(mVideoW, mVideoH);
        }
        // 3,072,000 bits per second at 25 fps, with hardware encoding.
        encodeSetting.setEncodingBitrate(3072 * 1000);
        encodeSetting.setEncodingFps(25);
        encodeSetting.setHWCodecEnabled(true);
        mShortVideoEditor.setVideoEncodeSetting(encodeSetting);
        mShortVideoEditor.setVideoSaveListener(this);
        // startPlayback reads mFrameView.status, so the frame view must already have been found
        // before this call.
        startPlayback();
        // The initial selection comes from the media's stored crop times, with mMaxDuration as the
        // limit passed along.
        mFrameView.setVideo(mShortVideoEditor, mMediaFile, mLocalMedia.cropBeginTime, mLocalMedia.cropEndTime, mMaxDuration);
        mFrameView.playSelectionPadded();
        mVideoProgressDialog = new VideoProgressDialog(this);
        // Confirm runs the whole save again. Cancel stops whichever of the editor save or the trim
        // is running.
        mVideoProgressDialog.setListener(new VideoProgressDialog.VideoProgressListener() {
            @Override
            public void onConfirm() {
                saveToNext();
            }

            @Override
            public void onCancel() {
                if (mShortVideoEditor != null) {
                    mShortVideoEditor.cancelSave();
                }
                if (mShortVideoTrimmer != null) {
                    mShortVideoTrimmer.cancelTrim();
                }
            }
        });
        mFrameView.setVideoOperateListener(new VideoFrameView.OperateListener() {
            @Override
            public void onOperateStart() {
                mIvPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOperateEnd() {
                mIvPlay.setVisibility(View.GONE);
            }
        });
        mTrimmerSaveListener = new PLVideoSaveListener() {

            @Override
            public void onSaveVideoSuccess(final String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped if the screen is already finishing.
                        if (!isFinishing()) {
                            mVideoProgressDialog.dismiss();
                            jumpNext(path);
                        }
                    }
                });
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoProgressDialog.showError();
                        Toast.makeText(activity, "保存视频失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onProgressUpdate(final float percentage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // Trim progress fills 50 to 100. For example, 0.4 gives 70.
                            mVideoProgressDialog.updateProgress((int) (percentage * 50 + 50));
                        }
                    }
                });
            }
        };
    }

    /**
     * The frame view's status decides the direction, so a paused or idle editor starts or resumes.
     */
    private void switchPlay() {
        if (mFrameView.status == VideoFrameView.PLShortVideoEditorStatus.Playing) {
            mIsPlay = false;
            pausePlayback();
        } else {
            mIsPlay = true;
            startPlayback();
        }
    }

    /**
     * Glide transformation that renders a filter preview. It applies a GPUImage lookup filter,
     * built from the filter directory's filter.png, to the thumbnail. It holds the activity only
     * through a weak reference.
     */
    private static class GpuFilterTransform extends BitmapTransformation {

        private final WeakReference<Activity> activityRef;

        private String                        filterName;

        public GpuFilterTransform(Activity activity, String filterName) {
            super();
            activityRef = new WeakReference<Activity>(activity);
            this.filterName = filterName;
        }

        /**
         * Adds nothing to the cache key. initFilter turns off disk caching for these requests.
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                                   int outHeight) {
            jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter pool2 = new jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter();
            // The lookup bitmap is loaded again through MediaUtils on every transform, from
            // filters/<dir>/filter.png.
            Bitmap filterBitmap = MediaUtils.loadAssetBitmap(activityRef.get().getApplicationContext(), "filters/" + filterName + "/filter.png");
            pool2.setBitmap(filterBitmap);
            GPUImage image = new GPUImage(activityRef.get());
            image.setImage(toTransform);
            image.setFilter(pool2);
            return image.getBitmapWithFilterApplied();
        }
    }

    /**
     * Builds one tile per builtin filter in mLyFilter. Each tile shows the video's first frame run
     * through that filter, and tapping it sets the filter on the editor. switchChoose calls this
     * on first use of the filter panel.
     */
    private void initFilter() {
        mBuiltinList = MediaUtils.loadFilters(getApplicationContext());
        // Takes the frame at time 0, scaled to 64 dp square. A null frame leaves thumbnail null,
        // and then no tile is added.
        PLVideoFrame srcFrame = mMediaFile.getVideoFrameByTime(0, true, ScreenUtils2.dp2px(activity, 64), ScreenUtils2.dp2px(activity, 64));
        Bitmap thumbnail = null;
        if (srcFrame != null) {
            thumbnail = srcFrame.toBitmap();
        }
        mLyFilter.removeAllViews();
        // A null list leaves the panel empty. mBuiltinList stays null, so the next switchChoose(2)
        // tries again.
        if (mBuiltinList == null) {
            return;
        }
        for (int i = 0; i < mBuiltinList.size(); i++) {
            final FilterInfo filter = mBuiltinList.get(i);
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_edit_filter_item, null);
            LinearLayout root = view.findViewById(R.id.root);
            FrameLayout.LayoutParams rootlp = (FrameLayout.LayoutParams) root.getLayoutParams();
            ImageView imageView = view.findViewById(R.id.image);
            TextView textView = view.findViewById(R.id.text);
            // The first tile gets a 16 dp leading margin, the last a 16 dp trailing margin, and
            // every later tile 20 dp of spacing. A one-item list takes only the first branch.
            if (i == 0) {
                rootlp.leftMargin = ScreenUtils2.dp2px(activity, 16);
                rootlp.rightMargin = 0;
            } else if (i == mBuiltinList.size() - 1) {
                rootlp.rightMargin = ScreenUtils2.dp2px(activity, 16);
                rootlp.leftMargin = ScreenUtils2.dp2px(activity, 20);
            } else {
                rootlp.rightMargin = 0;
                rootlp.leftMargin = ScreenUtils2.dp2px(activity, 20);
            }
            root.setLayoutParams(rootlp);
            // Skipped entries get margins but are never added to the panel.
            if (filter == null || thumbnail == null) {
                continue;
            }
            // 设置滤镜效果
            RequestOptions option = new RequestOptions()
                    .transform(new GpuFilterTransform(activity, filter.dir))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(ScreenUtils2.dp2px(activity, 64), ScreenUtils2.dp2px(activity, 64));
            // Glide refuses loads for a finishing or destroyed activity, hence the check.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                Glide.with(activity).load(thumbnail).apply(option).into(imageView);
            }
            // The label shows the filter's code and name, separated by a space.
            textView.setText(filter.code + " " + filter.name);
            final TextView finalFilterItemText = textView;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any filter, even the current one, marks the video as edited. The
                    // directory is saved for onResume.
                    mIsEdit = true;
                    mCurrentFilterName = filter.dir;
                    mShortVideoEditor.setBuiltinFilter(filter.dir);
                    mShortVideoEditor.seekTo(mShortVideoEditor.getCurrentPosition());
                    // Only one label is bold at a time: the previous one goes back to normal
                    // weight.
                    if (mCurrentFilterText != null) {
                        mCurrentFilterText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    finalFilterItemText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mCurrentFilterText = finalFilterItemText;
                }
            });
            mLyFilter.addView(view);
        }
    }

    /**
     * Applies one of AudioConfig.SPEEDS at indexes 2, 3 or 4 to both the editor and the frame
     * view, so the frame view rescales the selected seconds. Only the 2x and 4x items mark an
     * edit. An unknown id applies speed 1.0 with no label change.
     */
    public void onSpeedClicked(View v) {
        double speed = 1.0;
        TextView speedText = null;
        int id = v.getId();
        if (id == R.id.ll_speed_1x) {
            speed = AudioConfig.SPEEDS[2];
            // v is the clicked container, so its label is looked up inside it.
            speedText = v.findViewById(R.id.tv_speed_1x);
        } else if (id == R.id.ll_speed_2x) {
            mIsEdit = true;
            speed = AudioConfig.SPEEDS[3];
            speedText = v.findViewById(R.id.tv_speed_2x);
        } else if (id == R.id.ll_speed_4x) {
            mIsEdit = true;
            speed = AudioConfig.SPEEDS[4];
            speedText = v.findViewById(R.id.tv_speed_4x);
        }
        if (speedText != null) {
            if (mCurrentSpeedText != null) {
                mCurrentSpeedText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            speedText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mCurrentSpeedText = speedText;
        }
        mShortVideoEditor.setSpeed(speed, true);
        mFrameView.setSpeed(speed);
    }

    /**
     * Hides all three panels and greys all three tab labels, so switchChoose can highlight just
     * one.
     */
    private void hintAllOperate() {
        mLyFilter.setVisibility(View.GONE);
        mLlSpeed.setVisibility(View.GONE);
        mRlVideoClip.setVisibility(View.GONE);
        mTvClip.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        mTvFilter.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        mTvSpeed.setTextColor(getResources().getColor(R.color.color_9b9b9b));
    }

    /**
     * 1 shows the clip panel, 2 the filter panel (built on first use) and 4 the speed panel. Any
     * other value leaves all of them hidden.
     */
    private void switchChoose(int pos) {
        hintAllOperate();
        switch (pos) {
            case 1:
                mRlVideoClip.setVisibility(View.VISIBLE);
                mTvClip.setTextColor(getResources().getColor(R.color.color_333333));
                break;
            case 2:
                if (mBuiltinList == null) {
                    initFilter();
                }
                mLyFilter.setVisibility(View.VISIBLE);
                mTvFilter.setTextColor(getResources().getColor(R.color.color_333333));
                break;
            case 4:
                mLlSpeed.setVisibility(View.VISIBLE);
                mTvSpeed.setTextColor(getResources().getColor(R.color.color_333333));
                break;
            default:
                break;
        }
    }

    /**
     * Editor save callbacks are posted to the UI thread before touching views. With mSaveType 1,
     * the saved file with filter, speed and mute applied is trimmed to the frame view's selection
     * into another timestamped file.
     */
    @Override
    public void onSaveVideoSuccess(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSaveType == 0) { // 只有保存操作
                    mVideoProgressDialog.dismiss();
                    jumpNext(path);
                } else { // 保存之后，继续裁剪
                    File filesDir = context.getDir("maltfiltermedia1malt", Context.MODE_PRIVATE);
                    final File file = new File(filesDir, (System.currentTimeMillis() / 1000) + ".mp4");
                    // Any earlier trimmer is destroyed before a new one replaces it.
                    if (mShortVideoTrimmer != null) {
                        mShortVideoTrimmer.destroy();
                    }
                    mShortVideoTrimmer = new PLShortVideoTrimmer(activity, path, file.getAbsolutePath());
                    PLShortVideoTrimmer.TRIM_MODE mode = PLShortVideoTrimmer.TRIM_MODE.ACCURATE;
                    // The trim mode comes from the feed_upload config group: ACCURATE unless
                    // pl_trim_mode equals FAST.
                    if (TextUtils.equals(ApiApplication.getAppGlobalConfig().getStringInGroup("feed_upload", "pl_trim_mode", "ACCURATE"), "FAST")) {
                        mode = PLShortVideoTrimmer.TRIM_MODE.FAST;
                    }
                    mShortVideoTrimmer.trim(mFrameView.getmSelectedBeginMs(), mFrameView.getmSelectedEndMs(), mode, mTrimmerSaveListener);
                }
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideoProgressDialog.showError();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideoProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        // A single pass uses 0 to 100. When a trim pass follows, the save uses 0 to 50; for
        // example, 0.6 gives 30.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSaveType == 0) {
                    mVideoProgressDialog.updateProgress((int) (percentage * 100));
                } else {
                    mVideoProgressDialog.updateProgress((int) (percentage * 50));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ly_play) {
            switchPlay();
        } else if (id == R.id.iv_rotate) {
            // the rotate button has no action
        } else if (id == R.id.tv_clear_voice) {
            switchClearVoice();
        } else if (id == R.id.tv_speed) { // 变速
            switchChoose(4);
        } else if (id == R.id.tv_filter) { // 滤镜
            switchChoose(2);
        } else if (id == R.id.tv_clip) { // 剪切视频
            switchChoose(1);
        } else if (id == R.id.preview) {
            // Tapping the preview toggles between playing and paused without updating mIsPlay.
            if (mFrameView.status == VideoFrameView.PLShortVideoEditorStatus.Playing) {
                pausePlayback();
            } else {
                startPlayback();
            }
        }
    }

    /**
     * Toggles muting of the original track and swaps the label and icon to match. Unmuting does
     * not reset mIsEdit.
     */
    private void switchClearVoice() {
        if (mIsClearVoice) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_clear_voice_open);
            mTvClearVoice.setText("消除原声");
            mTvClearVoice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mIsClearVoice = false;
            if (mShortVideoEditor != null) {
                mShortVideoEditor.muteOriginAudio(mIsClearVoice);
            }
        } else {
            mIsEdit = true;
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_clear_voice_close);
            mTvClearVoice.setText("恢复原声");
            mTvClearVoice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mIsClearVoice = true;
            if (mShortVideoEditor != null) {
                mShortVideoEditor.muteOriginAudio(mIsClearVoice);
            }
        }
    }

    /**
     * Stops playback fully, leaving the status Idle, so onResume starts it again from the
     * beginning of the startPlayback Idle branch.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mShortVideoEditor != null) {
            stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShortVideoEditor != null) {
            startPlayback();
        }
        // The chosen filter is set again once playback restarts.
        if (mShortVideoEditor != null && !TextUtils.isEmpty(mCurrentFilterName)) {
            mShortVideoEditor.setBuiltinFilter(mCurrentFilterName);
        }
    }

    /**
     * Releases the frame view and the trimmer, and clears a download task still recorded for
     * mDownloadPath. jumpNext and the error callback zero those fields, so a used or failed
     * download is left alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFrameView != null) {
            mFrameView.release();
        }
        if (mShortVideoTrimmer != null) {
            mShortVideoTrimmer.destroy();
        }

        if (mTaskId != 0 && !TextUtils.isEmpty(mDownloadPath)) {
            FileDownloader.getImpl().clear(mTaskId, mDownloadPath);
        }
    }

    /**
     * Maps the frame view's status to an editor call: Idle starts, Paused resumes. When already
     * Playing, it only resumes the animation and hides the play icon.
     */
    private void startPlayback() {
        mFrameView.resumeAnimation();
        if (mFrameView.status == VideoFrameView.PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor.startPlayback();
            mFrameView.status = VideoFrameView.PLShortVideoEditorStatus.Playing;
        } else if (mFrameView.status == VideoFrameView.PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor.resumePlayback();
            mFrameView.status = VideoFrameView.PLShortVideoEditorStatus.Playing;
        }
        mIvPlay.setVisibility(View.GONE);
    }

    /**
     * Unlike pausePlayback, this leaves the status Idle, so the next startPlayback calls
     * startPlayback rather than resumePlayback.
     */
    private void stopPlayback() {
        mFrameView.pauseAnimation();
        mShortVideoEditor.stopPlayback();
        mFrameView.status = VideoFrameView.PLShortVideoEditorStatus.Idle;
        mIvPlay.setVisibility(View.VISIBLE);
    }

    private void pausePlayback() {
        mFrameView.pauseAnimation();
        mShortVideoEditor.pausePlayback();
        mFrameView.status = VideoFrameView.PLShortVideoEditorStatus.Paused;
        mIvPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.video_edit_title);
    }

    /**
     * This may run before or after the media is ready, so visibility follows mIsShowMenu here and
     * again in initPreviewView.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        mMenuNext = menu.getItem(0);
        if (mMenuNext != null) {
            if (mIsMenuSave) {
                mMenuNext.setTitle("完成");
            } else {
                mMenuNext.setTitle("下一步");
            }
            if (mIsShowMenu) {
                mMenuNext.setVisible(true);
            } else {
                mMenuNext.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_next) {
            // Unedited videos go back as they are, with no save or trim.
            if (mIsEdit) {
                saveToNext();
            } else {
                jumpNext(mMp4path);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignores double taps and cancels any save already running. It then shows the dialog at 0 and
     * starts the editor save. For example, a selection of 0 to 15000 on a 15000 ms video gives
     * type 0, while 2000 to 12000 gives type 1 and a trim pass afterwards.
     */
    private void saveToNext() {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        mShortVideoEditor.cancelSave();
        mVideoProgressDialog.show();
        mVideoProgressDialog.updateProgress(0);
        // 如果右侧拖动条和左侧拖动条，与相差的帧数不一样那就先保存，后面再裁剪出最终的视频
        if (mFrameView.getmSelectedEndMs() - mFrameView.getmSelectedBeginMs() == mShortVideoEditor.getDurationMs()) {
            mSaveType = 0;
        } else {
            mSaveType = 1;
        }
        mShortVideoEditor.save();
    }

    /**
     * Resumes the listen player and forgets the download, so onDestroy keeps the file. It then
     * points path and compressPath at the result and blanks the URL, bucket, object key and cover.
     * Record mode returns the media; edit mode puts it into the feed as the first media and
     * returns the feed with its position.
     */
    private void jumpNext(String path) {
        if (null != mListenPlay && mIsListenPlaying) {
            mListenPlay.play();
        }
        mDownloadPath = "";
        mTaskId = 0;
        mLocalMedia.path = path;
        mLocalMedia.compressPath = path;
        mLocalMedia.setUrl("");
        mLocalMedia.bucketName = "";
        mLocalMedia.objectKey = "";
        mLocalMedia.cover = "";
        if (mJumpType == RECORD_TYPE) {
            Intent intent = new Intent();
            intent.putExtra("VIDEO_EDIT", true);
            intent.putExtra("local_video_key", mLocalMedia);
            setResult(RESULT_OK, intent);
            finish();
        } else if (mJumpType == EDIT_TYPE) {
            Intent intent = new Intent();
            mFeedInfo.replaceFirstMedia(mLocalMedia);
            intent.putExtra("feed_key", mFeedInfo);
            intent.putExtra("VIDEO_EDIT", true);
            intent.putExtra("feed_position_key", mFeedPosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The listen player paused in onInit resumes whenever the screen stops, not only on leaving
     * through jumpNext.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != mListenPlay && mIsListenPlaying) {
            mListenPlay.play();
        }
    }

    @Override
    public String getPageName() {
        return "BaseEnjoyActivity";
    }

}
